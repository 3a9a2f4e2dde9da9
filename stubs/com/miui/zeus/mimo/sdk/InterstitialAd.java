package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the MiMo ad SDK's interstitial: a load answers later (an empty position id fails),
 * and the ad shows as a placeholder over the activity's content; a tap closes it.
 */
public class InterstitialAd {
    private String upId;
    private View view;

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onRenderFail(int errorCode, String errorMsg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    public void loadAd(ADParams params, InterstitialAdLoadListener listener) {
        upId = params.upId;
        StandInAd.load(upId, () -> {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        }, () -> listener.onAdLoadFailed(StandInAd.NO_ID, StandInAd.NO_ID_MESSAGE));
    }

    public void showAd(Activity activity, InterstitialAdInteractionListener listener) {
        view = StandInAd.over(activity, upId, 0xFF6A1B9A, listener::onAdClosed);
        listener.onAdShow();
    }

    public void destroy() {
        StandInAd.remove(view);
    }
}
