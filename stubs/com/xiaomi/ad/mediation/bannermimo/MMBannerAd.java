package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for a loaded mediation banner: it shows as a placeholder in the config's banner
 * container, and a tap reports a click.
 */
public class MMBannerAd {
    private final MMAdConfig config;
    private final String adId;
    private View view;

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdClicked();

        void onAdDismissed();
    }

    MMBannerAd(MMAdConfig config, String adId) {
        this.config = config;
        this.adId = adId;
    }

    public void show(AdBannerActionListener listener) {
        view = StandInAd.into(config.bannerContainer, adId, 0xFF1565C0, v -> listener.onAdClicked());
        listener.onAdShow();
    }

    public void destroy() {
        StandInAd.remove(view);
    }
}
