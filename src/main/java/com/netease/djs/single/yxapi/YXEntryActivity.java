/*
 * Concrete activity taking all of its behaviour unchanged from YXEntry.
 */
package com.netease.djs.single.yxapi;

import com.netease.ntsharesdk.platform.YXEntry;

public class YXEntryActivity extends YXEntry {
}
