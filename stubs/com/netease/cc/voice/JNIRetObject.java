/*
 * Stand-in for the CC voice engine's return holder: the text a call hands back, or null.
 */
package com.netease.cc.voice;

public class JNIRetObject {
    public String result = null;
}
