/*
 * Concrete factory that declares the AD_TYPE choices NATIVE, SELFRENDER and OTHER. Each getter
 * returns null, and getBanner first prints the requested type to standard output.
 */
package com.meltevia.module.platform.xiaomi.AdBase;

import android.app.Activity;

public class XMADFactory extends XMADAbstractFactory {
    public enum AD_TYPE {
        NATIVE,
        SELFRENDER,
        OTHER
    }
    @Override
    public BannerAD getBanner(AD_TYPE type,Activity activity)
    {
        System.out.println("banner广告类型======"+type);
        return null;
    }

    @Override
    public InsertAD getInsert(AD_TYPE ad_type, Activity activity) {
        return null;
    }

    @Override
    public NativeAD getNative(AD_TYPE ad_type, Activity activity) {
        return null;
    }
}
