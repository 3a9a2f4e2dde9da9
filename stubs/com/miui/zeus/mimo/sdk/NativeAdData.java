package com.miui.zeus.mimo.sdk;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a MiMo native ad's data, made for its position id; its image and icon are drawables
 * of the platform, which load offline.
 */
public class NativeAdData {
    private final String upId;

    NativeAdData(String upId) {
        this.upId = upId;
    }

    public String getTitle() {
        return "AD " + upId;
    }

    public String getDesc() {
        return "Stand-in ad for " + upId;
    }

    public String getButtonText() {
        return "Open";
    }

    public List<String> getImageList() {
        return Collections.singletonList("drawable://" + android.R.drawable.star_big_on);
    }

    public String getIconUrl() {
        return "drawable://" + android.R.drawable.presence_online;
    }

    public String getAdMark() {
        return "AD";
    }

    public String getVideoUrl() {
        return null;
    }

    /** 211: one large image. */
    public int getAdStyle() {
        return 211;
    }

    /** 1: opens a link. */
    public int getAdType() {
        return 1;
    }
}
