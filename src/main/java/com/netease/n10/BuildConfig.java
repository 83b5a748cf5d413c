package com.netease.n10;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
