/*
 * Loads and shows an interstitial ad sized to a fraction of the screen, with one shared instance
 * from getInstance. loadAD builds a fresh ad object, sets the position id and size on the request
 * parameters, and calls showAD as soon as loading succeeds. The interaction listener keeps the
 * showing flag: it becomes true when the SDK reports the ad shown. hideAD resets it, destroys the
 * ad and drops the reference; it is reached from close, from render failure or from a direct call.
 * After that, every further show needs a new load.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.InsertAD;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MiInterstitialAd implements InsertAD {
    private static final String POSITION_ID = "YOUR_POSITION_ID";
    private static final String POSITION_ID_FULL_SCREEN = "YOUR_POSITION_ID_FULL_SCREEN";
    private static final String POSITION_ID_HALF_VIDEO = "YOUR_POSITION_ID_HALF_VIDEO";
    private static final String POSITION_ID_HALF_VIDEO_IMAGE = "YOUR_POSITION_ID_HALF_VIDEO_IMAGE";
    String TAG="MiInterstitialAd";
    private InterstitialAd mInterstitialAd;
    /**
     * Initial value only; the constructor replaces it with the id passed in.
     */
    private String mPositionId = POSITION_ID;
    private Activity mactivity;
    /**
     * Created lazily; the first activity and position id passed to getInstance are kept for the
     * instance's whole life.
     */
    public static MiInterstitialAd miInterstitialAd = null;
    public MiInterstitialAd(Activity ac,String positionId){
        mactivity=ac;
        mPositionId=positionId;
    }
    public static MiInterstitialAd getInstance(Activity ac,String posID){
        if (miInterstitialAd == null) {
            miInterstitialAd = new MiInterstitialAd(ac,posID);
        }
        return miInterstitialAd;
    }
    @Override
    public void showAD() {
        // Does nothing until loadAD has delivered an ad, and again after hideAD.
        if (mInterstitialAd == null) return;
        // Every show uses the same listener field, so all shows update the one showing flag.
        mInterstitialAd.showAd(mactivity, mInterstitialAdInteractionListener);
    }


    @Override
    public void loadAD() {
        //加载广告
        mInterstitialAd=new InterstitialAd();
        ADParams.Builder builder = new ADParams.Builder();
        builder.setUpId(mPositionId);
        DisplayMetrics displayMetrics= WindowHelper.getDisplayMetrics(mactivity);
        // Landscape asks for 60% width by 80% height, portrait for 80% by 50%; e.g. 1080x2340
        // portrait gives 864x1170 after truncation to int.
        if(displayMetrics.widthPixels>displayMetrics.heightPixels){
            //横屏
            builder.setAdSize((int) (displayMetrics.widthPixels*0.6),(int) (displayMetrics.heightPixels*0.8));
        }else{
            //竖屏
            builder.setAdSize((int) (displayMetrics.widthPixels*0.8),(int) (displayMetrics.heightPixels*0.5));
        }
        mInterstitialAd.loadAd(builder.build(), new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.e(TAG, "onAdLoadSuccess");
                showAD();
            }

            @Override
            public void onAdRequestSuccess() {
                Log.d(TAG, "onAdRequestSuccess");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                // A failed load only logs and leaves mInterstitialAd non-null.
                Log.e(TAG, "onAdLoadFailed errorMsg=" + errorMsg);
            }
        });
    }



    /**
     * True from the SDK's onAdShow until hideAD; showAD never sets it, so it stays false while an
     * ad is requested but not yet displayed.
     */
    private boolean  showing=false;
    @Override
    public void hideAD(){
        showing=false;
        // The destroyed ad is dropped; a new loadAD is needed.
        if (mInterstitialAd != null) mInterstitialAd.destroy();
        mInterstitialAd = null;
    }
    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * One listener shared by every show; it sets showing and routes close and render failure to
     * hideAD.
     */
    private InterstitialAd.InterstitialAdInteractionListener mInterstitialAdInteractionListener =
            new InterstitialAd.InterstitialAdInteractionListener() {
                /**
                 * 广告被点击的回调
                 */
                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                /**
                 * 插屏广告展示的回调
                 */
                @Override
                public void onAdShow() {
                    showing=true;
                    Log.e(TAG, "onAdShow");
                }

                /**
                 * 广告关闭的回调
                 */
                @Override
                public void onAdClosed() {
                    Log.e(TAG, "onAdClosed");
                    // Closing destroys the ad, so a later showAD does nothing until loadAD runs
                    // again.
                    hideAD();

                }

                /**
                 * 广告渲染失败的回调
                 * @param errorCode 错误码
                 * @param errorMsg 错误信息
                 */
                @Override
                public void onRenderFail(int errorCode, String errorMsg) {
                    Log.e(TAG, "onRenderFail" + errorCode + "===" + errorMsg);
                    // Treated like a close: the flag is reset and the ad destroyed.
                    hideAD();
                }

                /**
                 * 视频开始播放的回调
                 */
                @Override
                public void onVideoStart() {
                    Log.e(TAG, "onVideoStart");
                }

                /**
                 * 视频播放暂停的回调
                 */
                @Override
                public void onVideoPause() {
                    Log.e(TAG, "onVideoPause");
                }

                /**
                 * 视频继续播放的回调
                 */
                @Override
                public void onVideoResume() {
                    Log.e(TAG, "onVideoResume");
                }

                /**
                 * 视频播放结束的回调
                 */
                @Override
                public void onVideoEnd() {
                    Log.e(TAG, "onVideoEnd");
                }
            };

}
