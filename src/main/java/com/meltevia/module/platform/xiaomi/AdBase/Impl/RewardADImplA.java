/*
 * Loads and plays a rewarded video through the mediation SDK and tells the JavaScript side when
 * the player earned a reward. loadAD clears the reward flag and requests a video; once it arrives
 * it is kept and played at once only if showNow is set, otherwise showAD plays it later. The
 * reward callback sets the flag, and on close a background thread waits one second and then sends
 * the callback codes to JavaScript. One shared instance comes from getInstance, and hideAD does
 * nothing.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.util.Log;

import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.InstanceAD;
import com.meltevia.module.platform.xiaomi.XMSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardADImplA implements InstanceAD{

    String TAG = "RewardAD";
    private boolean showing = false;
    private MMAdConfig adConfig;
    /**
     * Fixed in the constructor: true when WindowHelper.rewardID was null at that moment, which
     * makes every successful load start playing right away.
     */
    private boolean showNow = false;
    private Activity mactivity;
    /**
     * Cleared by each loadAD and set by onAdReward; onAdClosed reads it to decide whether to
     * report the reward, so a reward is reported only for the video of the current load.
     */
    private boolean reward = false;
    private String ADID;
    private JsCall m_jsCall;
    /**
     * Process-wide instance; arguments passed to getInstance after it is first created are
     * ignored.
     */
    private static volatile RewardADImplA rewardAD;
    public RewardADImplA(Activity activity, String ID, JsCall jsCall)
    {
        mactivity = activity;
        ADID = ID;
        m_jsCall = jsCall;
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.setRewardVideoActivity(mactivity);
        if(WindowHelper.rewardID == null)
            showNow = true;
    }

    public static RewardADImplA getInstance(Activity activity, String ID, JsCall jsCall)
    {
        if (rewardAD == null) {
            synchronized (RewardADImplA.class) {
                if (rewardAD == null) {
                    rewardAD = new RewardADImplA(activity,ID,jsCall);
                }
            }
        }
        return rewardAD;
    }
    @Override
    public void hideAD() {

    }

    @Override
    public void loadAD(){
        reward = false;
        // A new loader is built on every call rather than reusing the previous one.
        rewardVideo = new MMAdRewardVideo(mactivity, ADID);
        rewardVideo.onCreate();
        rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // A null ad is only logged and leaves rewardVideoAd unchanged.
                if(ad != null)
                {
                    rewardVideoAd = ad;
                   if(showNow)
                       showAD();
                }else {
                    Log.e(TAG, "广告请求成功，但无填充" );
                }
            }
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.e(TAG, "广告加载失败" + error.toString());
            }
        });
    }
    private MMAdRewardVideo rewardVideo;
    private MMRewardVideoAd rewardVideoAd;
    @Override
    public void showAD() {
        // Returns silently when no ad has loaded since the last one closed; it does not start a
        // load.
        if(rewardVideoAd == null)
        {
            return;
        }
        // The listener is set again on every showing, before showAd, so its callbacks are in place
        // when playback starts.
        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                // A closed video is used up; the next showAD needs a new load.
                rewardVideoAd = null;
                if(reward) {
                    // The report runs on a new thread after a one-second sleep, so the close
                    // callback does not wait for it; an interrupt during the sleep is rethrown as
                    // a RuntimeException on that thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                m_jsCall.CallBackToJS(10004, 93006, null);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                reward = true;
            }

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                // Stamps the shared XMSDK.LastVideoTime with the moment the video appeared.
                XMSDK.LastVideoTime = System.currentTimeMillis();
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }
        });
        rewardVideoAd.showAd(mactivity);
    }

}
