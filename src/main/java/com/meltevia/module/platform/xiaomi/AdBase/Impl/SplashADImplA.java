/*
 * Loads a splash ad that the mediation SDK draws over the activity's decor view and ties the
 * activity's life to it. loadAD builds a new splash loader and starts the load; the listener sets
 * XMSDK.splashed when the ad appears and finishes the activity when the ad is dismissed or an
 * error occurs. showAD and hideAD do nothing, so loading is the only step a caller takes.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.meltevia.module.platform.xiaomi.AdBase.InstanceAD;
import com.meltevia.module.platform.xiaomi.XMSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashADImplA implements InstanceAD {

    private MMAdConfig adConfig;
    private String ADID;
    private Activity mactivity;
    private MMAdSplash mAdSplash ;
    String TAG = "SplashAD";


    /**
     * Shared instance; arguments passed after the first getInstance call are ignored.
     */
    private static volatile SplashADImplA splashADImplA;
    public SplashADImplA(Activity activity,String ID)
    {
        mactivity = activity;
        ADID = ID;
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The decor view is the root of the window, so the splash is laid over the whole window,
        // content view included.
        adConfig.setSplashContainer((ViewGroup) activity.getWindow().getDecorView());
        adConfig.setSplashActivity(activity);
    }
    public static SplashADImplA getInstance(Activity activity,String ID)
    {
        if (splashADImplA == null) {
            synchronized (RewardADImplA.class) {
                if (splashADImplA == null) {
                    splashADImplA = new SplashADImplA(activity,ID);
                }
            }
        }
        return splashADImplA;
    }

    @Override
    public void hideAD() {

    }

    @Override
    public void loadAD() {
        mAdSplash = new MMAdSplash(mactivity, ADID);
        mAdSplash.onCreate();
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip: ");
            }

            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, "onError: " + error.toString());
                // Finishing on error as well as on dismissal means the activity closes whether or
                // not an ad was ever shown.
                mactivity.finish();
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
                XMSDK.splashed = true;
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed: ");
                mactivity.finish();
            }
        });

    }

    @Override
    public void showAD() {

    }


}
