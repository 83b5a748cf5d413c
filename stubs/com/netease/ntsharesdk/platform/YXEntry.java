/*
 * Plain stand-in for the share SDK's Yixin callback activity; see ShareEntry.
 */
package com.netease.ntsharesdk.platform;

public class YXEntry extends ShareEntry {
    public YXEntry() {
        super("Yixin");
    }
}
