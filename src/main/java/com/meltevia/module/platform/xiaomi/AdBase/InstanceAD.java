/*
 * Contract with load, show and hide operations only, and no check of whether the ad is showing.
 */
package com.meltevia.module.platform.xiaomi.AdBase;

public interface InstanceAD {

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

}
