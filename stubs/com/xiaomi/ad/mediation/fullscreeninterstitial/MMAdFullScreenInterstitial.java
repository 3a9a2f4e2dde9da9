package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader: a request answers
 * later with one ad made for the position id, or an error when the id is empty.
 */
public class MMAdFullScreenInterstitial {
    private final String adId;

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        StandInAd.load(adId,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(adId)),
                () -> listener.onFullScreenInterstitialAdLoadError(StandInAd.noId()));
    }
}
