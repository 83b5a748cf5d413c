/*
 * Concrete activity taking all of its behaviour unchanged from WXEntry.
 */
package com.netease.djs.single.wxapi;

import com.netease.ntsharesdk.platform.WXEntry;

public class WXEntryActivity extends WXEntry {
}
