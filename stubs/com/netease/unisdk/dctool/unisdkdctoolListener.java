/*
 * Stand-in for the network diagnosis tool's listener: told the ID of each uploaded report.
 */
package com.netease.unisdk.dctool;

public interface unisdkdctoolListener {
    void onUploadID(String strID);
}
