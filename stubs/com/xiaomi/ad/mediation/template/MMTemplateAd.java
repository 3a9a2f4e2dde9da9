package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for a loaded mediation template ad: it shows as a placeholder in the config's template
 * container, and a tap reports a click.
 */
public class MMTemplateAd {
    private final MMAdConfig config;
    private final String adId;
    private View view;

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }

    MMTemplateAd(MMAdConfig config, String adId) {
        this.config = config;
        this.adId = adId;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        view = StandInAd.into(config.templateContainer, adId, 0xFF00838F, v -> listener.onAdClicked());
        listener.onAdShow();
    }

    public void destroy() {
        StandInAd.remove(view);
    }
}
