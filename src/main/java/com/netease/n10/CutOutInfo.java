/*
 * Holds notch-screen data: whether a cutout exists, and four safe-area distances left at -1 until
 * assigned.
 */
package com.netease.n10;

//刘海屏信息
class CutOutInfo {
    public boolean mIsCutOut = false; //是否刘海屏
    public int mSafeAreaLeft = -1; //安全区域距离屏幕左边的距离 单位：px
    public int mSafeAreaRight = -1; //安全区域距离屏幕右边的距离 单位：px
    public int mSafeAreaTop = -1; //安全区域距离屏幕顶部的距离 单位：px
    public int mSafeAreaBottom = -1; //安全区域距离屏幕底部的距离 单位：px

    public CutOutInfo() {
    }
}
