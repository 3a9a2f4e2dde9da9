package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the MiMo ad SDK's template ad: a load answers later (an empty position id fails),
 * and the ad shows as a placeholder in the given container; a tap reports a click.
 */
public class TemplateAd {
    private String upId;
    private View view;

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMessage);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int errorCode, String errorMsg);
    }

    public void loadAd(ADParams params, TemplateAdLoadListener listener) {
        upId = params.upId;
        StandInAd.load(upId, listener::onAdLoaded,
                () -> listener.onAdLoadFailed(StandInAd.NO_ID, StandInAd.NO_ID_MESSAGE));
    }

    public void showAd(ViewGroup container, TemplateAdInteractionListener listener) {
        view = StandInAd.into(container, upId, 0xFF00838F, v -> listener.onAdClick());
        listener.onAdShow();
    }

    public void destroy() {
        StandInAd.remove(view);
    }
}
