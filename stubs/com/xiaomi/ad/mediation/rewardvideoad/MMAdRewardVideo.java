package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the Xiaomi ad mediation SDK's reward video loader: a request answers later with one
 * video made for the position id, or an error when the id is empty.
 */
public class MMAdRewardVideo {
    private final String adId;

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public MMAdRewardVideo(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        StandInAd.load(adId,
                () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(adId)),
                () -> listener.onRewardVideoAdLoadError(StandInAd.noId()));
    }
}
