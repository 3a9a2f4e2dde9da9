package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the Xiaomi ad mediation SDK's splash: a request shows, later, a placeholder in the
 * config's splash container, which a tap dismisses; an empty position id fails.
 */
public class MMAdSplash {
    private final String adId;

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    public MMAdSplash(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        StandInAd.load(adId, () -> {
            StandInAd.closable(config.splashContainer, adId, 0xFFEF6C00, listener::onAdDismissed);
            listener.onAdShow();
        }, () -> listener.onError(StandInAd.noId()));
    }
}
