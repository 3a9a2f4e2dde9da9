/*
 * Shows a template ad that the SDK renders into a container layout, added to the activity's
 * content when the instance is built. getInstance keeps one shared instance. loadAD destroys any
 * previous ad, requests a new one at a screen-relative size, and calls showAD on load. showAD
 * hands the container and the interaction listener to the SDK. The showing flag turns true when
 * the SDK reports the ad shown, which also pushes XMSDK.NativeTime eight seconds ahead; it turns
 * false on load failure, dismissal or render failure.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.NativeAD;
import com.meltevia.module.platform.xiaomi.R;
import com.meltevia.module.platform.xiaomi.XMSDK;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.TemplateAd;

public class MiTemplateAd  implements NativeAD {
    private TemplateAd mTemplateAd;
    private static final String TAG = "MiTemplateAd";
    private Activity mactivity;
    private String mUpid;
    //单例模式
    public static MiTemplateAd templateAd;
    private boolean showing=false;
    /**
     * Returns the same flag as isShowing.
     */
    public boolean IsShowing(){
        return showing;
    }
    public static MiTemplateAd getInstance(Activity activity,String posId) {
        if (templateAd == null) {
            templateAd = new MiTemplateAd(activity,posId);
        }
        return templateAd;
    }
    LinearLayout ll_native;//广告容器布局，以视图形式加入mactivity
    private FrameLayout.LayoutParams sl;//视图参数


    public MiTemplateAd(Activity activity,String ADID) {
        this.mUpid=ADID;
        this.mactivity=activity;
        // Inflated with no parent; addContentView below attaches it once, and the same container
        // receives every ad.
        ll_native=(LinearLayout) activity.getLayoutInflater().inflate(R.layout.mi_templatead,null);
        //配置广告容器的布局参数
        DisplayMetrics displayMetrics = WindowHelper.getDisplayMetrics(mactivity);
        // The container uses the same fractions as the ad request, e.g. landscape 2400x1080 gives
        // 1440x864.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            //横屏
            sl=new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels*0.6),(int) (displayMetrics.heightPixels*0.8));
        } else {
            //竖屏
            sl=new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels*0.8),(int) (displayMetrics.heightPixels*0.5));
        }
        sl.gravity= Gravity.CENTER;//居中显示视图
        // Added in the constructor, so creating the instance places the container on the activity
        // before any ad loads; nothing here removes it.
        mactivity.addContentView(ll_native,sl);
    }

    @Override
    public void showAD() {
        // Needs mTemplateAd from loadAD; the load listener calls this once loading succeeds.
        mTemplateAd.showAd(ll_native,mTemplateAdInteractionListener);
    }


    @Override
    public void loadAD() {
        // Destroys the previous ad before replacing it, so only one is live.
        if (mTemplateAd != null) {
            mTemplateAd.destroy();
        }
        mTemplateAd = new TemplateAd();
        ADParams.Builder builder = new ADParams.Builder();
        builder.setUpId(mUpid);
        DisplayMetrics displayMetrics= WindowHelper.getDisplayMetrics(mactivity);
        if(displayMetrics.widthPixels>displayMetrics.heightPixels){
            //横屏
            builder.setAdSize((int) (displayMetrics.widthPixels*0.6),(int) (displayMetrics.heightPixels*0.8));
        }else{
            //竖屏
            builder.setAdSize((int) (displayMetrics.widthPixels*0.8),(int) (displayMetrics.heightPixels*0.5));
        }
        mTemplateAd.loadAd(builder.build(), mTemplateAdLoadListener);
    }
    private TemplateAd.TemplateAdLoadListener mTemplateAdLoadListener = new TemplateAd.TemplateAdLoadListener() {
        @Override
        public void onAdLoaded() {
            Log.e(TAG, "onAdLoaded");
            showAD();
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ", errorMessage=" + errorMessage);
            // A failed reload clears the flag even if an earlier ad was marked as showing.
            showing=false;
        }
    };
    private TemplateAd.TemplateAdInteractionListener mTemplateAdInteractionListener = new TemplateAd.TemplateAdInteractionListener() {
        @Override
        public void onAdShow() {
            // Sets XMSDK.NativeTime to 8000 ms after the moment the ad is shown.
            XMSDK.NativeTime=System.currentTimeMillis()+8000;

            showing=true;
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.e(TAG, "onAdDismissed");
            showing=false;
        }

        @Override
        public void onAdRenderFailed(int errorCode, String errorMsg) {
            Log.e(TAG, "onAdRenderFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            showing=false;
        }
    };

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hideAD() {

    }

}
