/*
 * Shows one bottom-centred banner ad from the Xiaomi mediation SDK inside a container view that is
 * added to the activity once. getInstance creates the shared object, and its constructor sizes the
 * container and builds the load config that points the SDK at it. loadAD fetches ads and, when one
 * arrives, calls showAD at once. showAD makes the container visible and registers a listener that
 * sets the showing flag on display or calls hideAD on click, render failure or dismissal. hideAD
 * hides the container and destroys the ad, so showing it again needs another loadAD.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.BannerAD;
import com.meltevia.module.platform.xiaomi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerADImplA implements BannerAD {
    /**
     * Holds the single instance returned by getInstance; volatile pairs with the double-checked
     * null test there.
     */
    private static volatile BannerAD bannerAD;
    private Activity mactivity;
    private FrameLayout.LayoutParams sl;
    View mview;
    /**
     * Set true only by the SDK's onAdShow callback and cleared by hideAD; XMSDK reads it to skip a
     * new load while a banner is up.
     */
    private boolean showing=false;
    private String ADID;
    String TAG="BannerAD";
    private MMAdConfig adConfig;
    private MMAdBanner mmAdBanner;
    private MMBannerAd mmBannerAd;

    /**
     * Inflates the banner container, places it bottom-centre in the activity's content view, and
     * keeps it hidden until an ad is shown.
     */
    public BannerADImplA(Activity activity, String ADID) {
        this.mactivity = activity;
        this.ADID=ADID;

        mview = LayoutInflater.from(activity).inflate(R.layout.mi_banner,null);
        mview.setBackgroundColor(Color.WHITE);
        sl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        DisplayMetrics dm = WindowHelper.getDisplayMetrics(mactivity);
        if(WindowHelper.isLandscape(mactivity))
        {
            // In landscape the container takes 70% of the screen width, e.g. 1920 px gives
            // (int)(1920 * 0.7) = 1344 px; in portrait it spans the full width.
            sl.width= (int) (dm.widthPixels * 0.7);
        }else
            sl.width=dm.widthPixels;
        sl.gravity= Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;//放于底部中间
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;//传入的图片尺寸与返回的图片无关，选填
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 300;//布局上的宽和高
        adConfig.viewHeight = 45;
        adConfig.setBannerContainer((ViewGroup) mview);//横幅的父容器，必须包含
        adConfig.setBannerActivity(mactivity);//必填
        mactivity.addContentView(mview,sl);
        // Added as INVISIBLE so the empty white container stays out of sight until showAD makes it
        // visible.
        mview.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the object on the first call only; later calls return it unchanged and ignore their
     * arguments, so the banner stays bound to the first activity and ad ID.
     */
    public static BannerAD getInstance(Activity activity, String ADID) {
        if (bannerAD == null) {
            synchronized (BannerADImplA.class) {
                if (bannerAD == null) {
                    bannerAD = new BannerADImplA(activity,ADID);
                }
            }
        }
        return bannerAD;
    }

    @Override
    public void loadAD() {
        // Each call builds a new MMAdBanner and runs its onCreate before load; the result arrives
        // later in the listener below.
        mmAdBanner = new MMAdBanner(mactivity, ADID);
        mmAdBanner.onCreate();
        mmAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Log.d(TAG,"onBannerAdLoaded: ");
                // Only the first returned ad is kept; a null or empty list leaves mmBannerAd as it
                // was and shows nothing new.
                if (list != null && list.size() > 0) {
                    mmBannerAd = list.get(0);
                    // Display follows the load directly, so callers only need loadAD.
                    showAD();
                }

            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.e(TAG,"onBannerAdLoadError: "+mmAdError.errorCode+"===="+mmAdError.errorMessage);
            }
        });
    }

    @Override
    public void hideAD() {
        mview.setVisibility(View.INVISIBLE);
        // Destroys the ad and drops it, so showAD does nothing until a new load.
        if (mmBannerAd != null) {
            mmBannerAd.destroy();
            mmBannerAd = null;
        }
        showing=false;
    }

    @Override
    public void showAD() {
        if(mmBannerAd==null) return;
        mview.setVisibility(View.VISIBLE);
        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                // showing becomes true only here, once the SDK reports the ad on screen, so
                // between loadAD and this callback isShowing still returns false.
                showing=true;
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                hideAD();
            }

            @Override
            public void onAdClicked() {
        hideAD();
            }

            @Override
            public void onAdDismissed() {
                hideAD();
            }
        });
    }

    @Override
    public boolean isShowing() {
        return showing;
    }
}
