/*
 * Plain stand-in for the share SDK's WeChat callback activity; see ShareEntry.
 */
package com.netease.ntsharesdk.platform;

public class WXEntry extends ShareEntry {
    public WXEntry() {
        super("WeChat");
    }
}
