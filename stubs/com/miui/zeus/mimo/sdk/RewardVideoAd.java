package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the MiMo ad SDK's reward video: a load answers later (an empty position id fails);
 * shown, a placeholder over the activity "plays" for StandInAd.PLAY_MS, then rewards; a tap
 * closes it, and closed before its end it rewards nothing.
 */
public class RewardVideoAd {
    private String upId;

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdLoadSuccess();
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();

        void onVideoSkip();
    }

    public void loadAd(String upId, RewardVideoLoadListener listener) {
        this.upId = upId;
        StandInAd.load(upId, () -> {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        }, () -> listener.onAdLoadFailed(StandInAd.NO_ID, StandInAd.NO_ID_MESSAGE));
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        StandInAd.play(activity, upId, new StandInAd.Video() {
            @Override
            public void ended() {
                listener.onVideoComplete();
                listener.onReward();
            }

            @Override
            public void closed(boolean ended) {
                if (!ended) {
                    listener.onVideoSkip();
                }
                listener.onAdDismissed();
            }
        });
        listener.onAdPresent();
        listener.onVideoStart();
    }
}
