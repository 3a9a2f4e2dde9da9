/*
 * Loads and shows a full-screen interstitial ad from the Xiaomi mediation SDK through one shared
 * object. The constructor adds a centred template view to the activity and builds a config whose
 * orientation follows the screen at that moment. loadAD creates a fresh loader each time. When an
 * ad arrives it is stored, and showAD displays it straight away with a listener attached. Closing
 * the ad calls hideAD, which destroys and clears it and resets the showing flag, so isShowing
 * guards callers only while an ad is on screen.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.InsertAD;
import com.meltevia.module.platform.xiaomi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InsertADImplA implements InsertAD {

    String TAG="NativeAD";
    /**
     * Set by onAdShown and cleared by hideAD; a render failure leaves it false.
     */
    private boolean showing=false;
    MMFullScreenInterstitialAd fullScreenInterstitialAd;
    View mview;
    private MMAdConfig adConfig;
    private Activity mactivity;
    private FrameLayout.LayoutParams sl;
    MMAdFullScreenInterstitial interstitial;
    private String ADID;
    /**
     * Single instance behind getInstance; volatile pairs with its double-checked locking.
     */
    private static volatile InsertADImplA insertAD;


    /**
     * Adds a centred template view to the activity, then fills a config that requests 1080×1920
     * for both image and view and is tied to this activity.
     */
    public InsertADImplA(Activity activity, String ADID) {
        this.mactivity=activity;
        this.ADID=ADID;
        mview= LayoutInflater.from(activity).inflate(R.layout.mi_templatead,null);
        sl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        sl.gravity= Gravity.CENTER;
        mactivity.addContentView(mview,sl);

        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;//传入的图片尺寸与返回的图片无关，选填
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;//布局上的宽和高
        adConfig.viewHeight = 1920;
        // Orientation is read only once, here, so an instance built in portrait keeps
        // ORIENTATION_VERTICAL for every later load, even after the screen rotates.
        if(WindowHelper.isLandscape(mactivity))
        {
            //横屏
            adConfig.interstitialOrientation=MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;

        }else
        {
            //竖屏
            adConfig.interstitialOrientation=MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
            /*
            开屏广告、全屏插屏广告, 传入当前front activity,必填
             */
        adConfig.setInsertActivity(activity);
    }
    /**
     * Creates the object on the first call; later calls return it and ignore their arguments, so
     * the first activity and ADID stay in use.
     */
    public static InsertADImplA getInstance(Activity activity,String ADID) {
        if (insertAD == null) {
            synchronized (InsertADImplA.class) {
                if (insertAD == null) {
                    insertAD = new InsertADImplA(activity,ADID);
                }
            }
        }
        return insertAD;
    }

    @Override
    public void showAD() {
        // Needs a finished load first; loadAD shows the ad once it has loaded.
        if(fullScreenInterstitialAd==null) return;
        // The listener is attached before showAd so that the shown and closed events reach this
        // object.
        fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                showing=true;
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMsg) {
                // A render failure is only logged: the ad stays stored and showing stays false, so
                // the next XMSDK request starts a fresh load.
                Log.e(TAG,"onAdRenderFail: "+errorCode+"======"+errorMsg);
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                hideAD();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }
        });
        // Shows the ad on the activity captured when this object was built, not on whichever
        // activity the caller is using now.
        fullScreenInterstitialAd.showAd(mactivity);
    }

    @Override
    public void loadAD() {
        interstitial = new MMAdFullScreenInterstitial(mactivity, ADID);
        interstitial.onCreate();
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // A null ad counts as no fill; it is logged and nothing is shown.
                if (mmFullScreenInterstitialAd != null) {
                    fullScreenInterstitialAd=mmFullScreenInterstitialAd;
                    showAD();
                } else {
                    Log.e(TAG, "加载广告失败，无广告填充");
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                // On a load error, whatever ad was stored before, if any, stays in place.
                Log.e(TAG, "加载广告失败, " + mmAdError.toString());
            }
        };
        // The outcome comes only through the listener above, never as a return value.
        interstitial.load(adConfig,listener);
    }

    @Override
    public void hideAD() {
        // Destroys the ad and drops it, so showAD must follow a fresh load.
        if(fullScreenInterstitialAd!=null)
        fullScreenInterstitialAd.onDestroy();
        fullScreenInterstitialAd=null;
        showing=false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }
}
