package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad mediation SDK's template ad loader: a request answers later with one
 * ad made for the position id, or an error when the id is empty.
 */
public class MMAdTemplate {
    private final String adId;

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        StandInAd.load(adId,
                () -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config, adId))),
                () -> listener.onTemplateAdLoadError(StandInAd.noId()));
    }
}
