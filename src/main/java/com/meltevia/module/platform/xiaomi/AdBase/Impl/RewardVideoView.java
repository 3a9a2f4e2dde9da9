/*
 * Plays a rewarded video through RewardVideoAd and notifies JavaScript after a rewarded dismissal.
 * loadAD clears loaded and requests an ad for posID; on success it sets loaded and, when showNow
 * is true, plays at once. showAD plays only while loaded is true and otherwise asks for another
 * load. Every showing uses one shared interaction listener that tracks the reward and, after
 * dismissal, reports it to JavaScript a second later from a new thread. Several callbacks stamp
 * XMSDK.LastVideoTime with the current time.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.InstanceAD;
import com.meltevia.module.platform.xiaomi.XMSDK;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

/**
 * MiMo rewarded video kept as a singleton. Unless showNow is set, it reloads itself after a
 * dismissal or a failed showing so the next ad is ready.
 */
public class RewardVideoView implements InstanceAD {

    private static final String PORTRAIT_POS_ID = "YOUR_PORTRAIT_POS_ID";
    private static final String LANDSCAPE_POS_ID = "YOUR_LANDSCAPE_POS_ID";
    private RewardVideoAd mRewardVideoAd;
    private JsCall m_jsCall;
    String TAG = "RewardVideoDemoActivity";
    private String posID;
    private boolean reward = false;


    boolean isScreenPortrait = false;
    Activity mactivity;
    private static volatile RewardVideoView rewardVideoView;
    /**
     * True only between a successful load and the next loadAD or dismissal; showAD checks it
     * before playing.
     */
    private boolean loaded = false;
    private boolean showNow = false;
    public RewardVideoView(Activity activity, String ID, JsCall jsCall)
    {
        mactivity = activity;
        m_jsCall = jsCall;
        if (mactivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isScreenPortrait = false;
            posID = LANDSCAPE_POS_ID;
        } else if (mactivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isScreenPortrait = true;
        }
        // The ID passed in becomes the placement used by every later load.
        posID = ID;
        mRewardVideoAd = new RewardVideoAd();
        if(WindowHelper.rewardID == null)
            showNow = true;
    }

    /**
     * Every caller gets the first instance created; arguments given on later calls are ignored.
     */
    public static synchronized RewardVideoView getInstance(Activity activity,String ID,JsCall jsCall)
    {
        if (rewardVideoView == null) {
            synchronized (RewardVideoView.class) {
                if (rewardVideoView == null) {
                    rewardVideoView = new RewardVideoView(activity,ID,jsCall);
                }
            }
        }

        return rewardVideoView;
    }
    @Override
    public void hideAD() {

    }

    @Override
    public void loadAD() {
        loaded = false;
        // A failed load leaves loaded false and does not retry by itself; the next showAD asks for
        // a new load unless showNow is set.
        mRewardVideoAd.loadAd(posID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                Log.i(TAG, "onAdRequestSuccess");
            }

            @Override
            public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                // Posted with runOnUiThread so the toast is shown on the UI thread whichever
                // thread delivers this callback.
                mactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       XMSDK.LastVideoTime = System.currentTimeMillis();
                        Toast.makeText(mactivity, "暂无广告,请稍后再试!", Toast.LENGTH_LONG).show();
                    }
                });

                Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            }

            @Override
            public void onAdLoadSuccess() {
                Log.i(TAG, "onAdLoadSuccess");
                loaded = true;
                if(showNow)
                    showAD();

            }
        });

    }

    /**
     * One listener object serves every showing, so the reward and loaded flags it touches belong
     * to this instance, not to a single ad.
     */
    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        @Override
        public void onAdPresent() {
            Log.i(TAG, "onAdPresent");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            XMSDK.LastVideoTime = System.currentTimeMillis();
            // Cleared here too because reload does nothing when showNow is set, and showAD must
            // not replay the dismissed ad.
            loaded = false;
            reload();
            if(reward)
            {
                // The report runs on a new thread after a one-second sleep; an interrupt during
                // the sleep is rethrown as a RuntimeException on that thread.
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
        public void onAdFailed(String s) {
            Log.i(TAG, "onAdFailed");
            // A failed showing leaves loaded true; unless showNow is set, reload starts a new
            // load, which clears it first.
            reload();
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
        }

        @Override
        public void onPicAdEnd() {
            Log.i(TAG, "onPicAdEnd");
        }

        @Override
        public void onReward() {
            Log.i(TAG, "onReward");
            reward = true;
            XMSDK.LastVideoTime = System.currentTimeMillis();
        }

        @Override
        public void onVideoSkip() {

        }
    };

    @Override
    public void showAD() {
        if(loaded) {
            XMSDK.LastVideoTime = System.currentTimeMillis();
            // The reward flag is reset per showing, so a reward earned on an earlier video is not
            // reported again after this one.
            reward = false;
            mRewardVideoAd.showAd(mactivity, mRewardVideoInteractionListener);
        }else {
            reload();
        }
    }

    private void reload() {
        // With showNow set, loads happen only through explicit loadAD calls, so showAD without a
        // loaded ad does nothing.
        if(showNow)
            return;
        loadAD();
    }
}
