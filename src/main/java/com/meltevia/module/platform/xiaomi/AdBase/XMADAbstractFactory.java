/*
 * Abstract factory with one getter per ad kind (banner, native, interstitial); each getter takes
 * an XMADFactory.AD_TYPE and the host activity.
 */
package com.meltevia.module.platform.xiaomi.AdBase;

import android.app.Activity;

/**
 * 广告抽象工厂
 */
public abstract class XMADAbstractFactory {
    public abstract BannerAD getBanner(XMADFactory.AD_TYPE ad_type, Activity activity);

    public abstract NativeAD getNative(XMADFactory.AD_TYPE ad_type, Activity activity);

    public abstract InsertAD getInsert(XMADFactory.AD_TYPE ad_type, Activity activity);
}
