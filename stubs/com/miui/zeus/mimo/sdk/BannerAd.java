package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the MiMo ad SDK's banner: a load answers later (an empty position id fails), and
 * the banner shows as a placeholder in the given container; a tap reports a click.
 */
public class BannerAd {
    private String upId;
    private View view;

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int errorCode, String errorMsg);
    }

    public void loadAd(String upId, BannerLoadListener listener) {
        this.upId = upId;
        StandInAd.load(upId, listener::onBannerAdLoadSuccess,
                () -> listener.onAdLoadFailed(StandInAd.NO_ID, StandInAd.NO_ID_MESSAGE));
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        view = StandInAd.into(container, upId, 0xFF1565C0, v -> listener.onAdClick());
        listener.onAdShow();
        listener.onRenderSuccess();
    }

    public void destroy() {
        StandInAd.remove(view);
    }
}
