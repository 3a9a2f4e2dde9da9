/*
 * Contract for a native ad: load it, show it, hide it, and report whether it is showing.
 */
package com.meltevia.module.platform.xiaomi.AdBase;

public interface NativeAD {
    /*
    下载广告
     */
    void loadAD();
    /*
    展示广告
     */
    void showAD();

    /*隐藏广告*/
    void hideAD();

    /*检测广告是否展示出来了*/
    boolean isShowing();

}
