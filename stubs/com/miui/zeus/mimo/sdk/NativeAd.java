package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the MiMo ad SDK's native ad: a load answers later with the data of one ad made for
 * the position id (an empty id fails); the view that the caller registers reports shown, and a
 * tap on it reports a click.
 */
public class NativeAd {
    private View view;

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onRenderFail(int errorCode, String errorMsg);

        void onAdClosed();

        void onAdClick();
    }

    public void loadAd(ADParams params, NativeAdLoadListener listener) {
        StandInAd.load(params.upId, () -> listener.onAdLoadSuccess(new NativeAdData(params.upId)),
                () -> listener.onAdLoadFailed(StandInAd.NO_ID, StandInAd.NO_ID_MESSAGE));
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        this.view = view;
        view.setOnClickListener(v -> listener.onAdClick());
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null) {
            view.setOnClickListener(null);
        }
    }
}
