package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for a loaded mediation reward video: a placeholder over the activity that "plays" for
 * StandInAd.PLAY_MS, then rewards; a tap closes it, and closed before its end it rewards nothing.
 */
public class MMRewardVideoAd {
    private final String adId;
    private RewardVideoAdInteractionListener listener;

    public interface RewardVideoAdInteractionListener {
        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);
    }

    MMRewardVideoAd(String adId) {
        this.adId = adId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        // No path here calls onAdClicked or onAdError: a tap only closes the video, whereas a real
        // reward video reports a tap as a click.
        StandInAd.play(activity, adId, new StandInAd.Video() {
            @Override
            public void ended() {
                listener.onAdReward(MMRewardVideoAd.this, new MMAdReward());
                listener.onAdVideoComplete(MMRewardVideoAd.this);
            }

            @Override
            public void closed(boolean ended) {
                if (!ended) {
                    listener.onAdVideoSkipped(MMRewardVideoAd.this);
                }
                listener.onAdClosed(MMRewardVideoAd.this);
            }
        });
        listener.onAdShown(this);
    }
}
