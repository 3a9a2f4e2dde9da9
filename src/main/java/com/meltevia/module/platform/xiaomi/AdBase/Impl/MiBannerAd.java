/*
 * Shows a banner ad inside a non-focusable PopupWindow anchored to the bottom centre of the
 * activity's window. getInstance keeps one shared instance, so the activity and ad id from the
 * first call are used for its whole life. loadAD replaces any earlier ad object and, once loading
 * succeeds, calls showAD. showAD opens the popup and hands its inflated layout to the SDK as the
 * ad container. Load failure, render failure and the ad's own close button all end in hideAD,
 * which dismisses the popup.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.BannerAD;
import com.meltevia.module.platform.xiaomi.R;
import com.miui.zeus.mimo.sdk.BannerAd;

/***
 * 作为PopupWindow
 * 单例模式
 *
 */
public class MiBannerAd extends PopupWindow implements BannerAD {
    private String TAG="MIbanner";
    private View mview;
    private Activity mactivity;
    private BannerAd bannerAd;
    /**
     * Set once by getInstance and never cleared here, so later getInstance calls ignore their
     * arguments.
     */
    private static MiBannerAd miBannerAd;
    String adId;
    public MiBannerAd(Context context,Activity activity,String ADID){
        super(context);
        this.adId=ADID;
        Log.d("MIbanner", "MiBannerAd: 初始化");
        //初始化,加载布局
        mactivity=activity;
        // Inflated with no parent; the same view is the ad container on every showAD.
        mview= LayoutInflater.from(context).inflate(R.layout.mi_banner,null);
        setContentView(mview);
        //配置PopupWindow的布局参数
        DisplayMetrics displayMetrics= WindowHelper.getDisplayMetrics(mactivity);
        // In landscape the popup spans half the screen width, e.g. 2400 px gives 1200; in portrait
        // it spans the full width.
        if(displayMetrics.widthPixels>displayMetrics.heightPixels){
            //横屏
            setWidth((int) (displayMetrics.widthPixels*0.5));
        }else{
            //竖屏
            setWidth(displayMetrics.widthPixels);
        }
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));//背景透明
        // Not focusable, so key events such as back stay with the activity underneath.
        setFocusable(false);//PopupWindow不获取焦点
        setOutsideTouchable(false);//点击PopupWindow之外的区域不关闭PopupWindow
    }

    public static MiBannerAd getInstance(Activity activity,String ADId){
        if(miBannerAd==null){
            // The popup gets the application context, while the activity is kept for display
            // metrics, the anchor view and the SDK show call.
            miBannerAd= new MiBannerAd(activity.getApplicationContext(),activity,ADId);
        }
        return miBannerAd;
    }

    @Override
    public void showAD() {
        Log.d(TAG, "showAD: ");
        // Does nothing until loadAD has created bannerAd.
        if (bannerAd == null) return;
        // Opens the popup over the decor view before the SDK fills it; offsets 0,0 keep it flush
        // with the bottom edge and centred horizontally.
        showAtLocation(mactivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        // A new listener is passed on each show; its dismiss and render-fail callbacks both close
        // the popup through hideAD.
        bannerAd.showAd(mactivity,  (ViewGroup) mview, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            /**
             * 点击关闭按钮的回调
             */
            @Override
            public void onAdDismiss() {
                Log.d(TAG, "onAdDismiss: ");
                hideAD();
            }

            @Override
            public void onRenderSuccess() {
                Log.d(TAG, "onRenderSuccess: ");
            }

            @Override
            public void onRenderFail(int errorCode, String errorMsg) {
                Log.e(TAG, "onRenderFail errorCode " + errorCode + " errorMsg " + errorMsg);
                hideAD();
            }
        });
    }

    @Override
    public void loadAD() {
        // Destroys the previous ad before replacing it, so repeated loadAD calls keep only one
        // live ad object.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd=new BannerAd();
        bannerAd.loadAd(adId, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                Log.e(TAG, "onBannerAdLoadSuccess ");
                // Shows as soon as loading succeeds, so callers do not need to call showAD
                // themselves.
                showAD();
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.e(TAG, "errorCode " + errorCode + " errorMsg " + errorMsg);
                // Dismissing here closes a popup left open from an earlier show.
                hideAD();
            }
        });
    }
    @Override
    public void hideAD() {
        // Only dismisses the popup; bannerAd stays alive until the next loadAD destroys it, so
        // showAD can open it again.
        dismiss();
    }
}
