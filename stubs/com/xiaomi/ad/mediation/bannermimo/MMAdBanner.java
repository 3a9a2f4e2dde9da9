package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad mediation SDK's banner loader: a request answers later with one
 * banner made for the position id, or an error when the id is empty.
 */
public class MMAdBanner {
    private final String adId;

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        StandInAd.load(adId,
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, adId))),
                () -> listener.onBannerAdLoadError(StandInAd.noId()));
    }
}
