/*
 * Shows a native ad as a centred PopupWindow built from a custom layout, filled in by hand from
 * the ad data the SDK returns. getInstance keeps one shared instance. loadAD destroys any earlier
 * ad and requests a new one sized to the screen. The load listener copies title, description,
 * images and button text into the layout's views, registers the whole layout with the ad, then
 * calls showAD. A failed load starts loading the shared interstitial with the same id and hides
 * this popup. The close icon and any ad click also call hideAD, which destroys the ad and
 * dismisses the popup.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.NativeAD;
import com.meltevia.module.platform.xiaomi.R;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.nostra13.universalimageloader.core.ImageLoader;

/***
 * 作为PopupWindow
 * 单例模式
 */
public class MiNativeAd extends PopupWindow implements NativeAD {
    private View mview;
    private TextView mTvAdContent;
    private NativeAd mNativeAd;
    private Activity mactivity;
    //原生广告内容
    private TextView title;
    private TextView desc;
    private ImageView mainImage;
    private ImageView iconImage;
    private Button clickBtn;
    private ImageView closeBtn;
    /**
     * Copies of the latest ad's fields, overwritten on each successful load.
     */
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adImage;
    private String btnTitle;
    /**
     * Ad unit id set once by the constructor, used for every load and for the interstitial
     * fallback.
     */
    private String mUpId;
    //单例模式
    public static MiNativeAd miNativeAd;
    public static MiNativeAd getInstance(Activity activity,String AdID) {
        if (miNativeAd == null) {
            miNativeAd = new MiNativeAd(activity,AdID);
        }
        return miNativeAd;
    }

    /**
     * 构造函数
     *
     * @param activity
     */
    public MiNativeAd(Activity activity,String AdID) {
        // The popup and inflater use the application context, while the activity supplies display
        // metrics and the anchor for showAtLocation.
        super(activity.getApplicationContext());
        mactivity = activity;
        mUpId=AdID;
        //加载广告视图
        mview = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.mi_native, null);
        //配置PopupWindow的布局参数
        DisplayMetrics displayMetrics = WindowHelper.getDisplayMetrics(mactivity);
        // Landscape uses half the screen width, portrait 80%, e.g. 1080 px gives 864; only the
        // width is set here.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            //横屏
            setWidth((int) (displayMetrics.widthPixels * 0.5));
        } else {
            //竖屏
            setWidth((int) (displayMetrics.widthPixels * 0.8));
        }
        setContentView(mview);
        // Must run after inflation, since it looks up every child view in mview and wires the
        // close icon.
        initView();
    }

    private void initView() {
        mTvAdContent = mview.findViewById(R.id.nativecontent);
        title = mview.findViewById(R.id.title_tv);//标题
        desc = mview.findViewById(R.id.desc_tv);//描述
        mainImage = mview.findViewById(R.id.img_iv);//大图片
        iconImage = mview.findViewById(R.id.logo_iv);//logo
        closeBtn = mview.findViewById(R.id.close_iv);//关闭按钮
        clickBtn = mview.findViewById(R.id.click_bn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the icon destroys the ad as well as dismissing the popup.
                hideAD();
            }
        });

    }

    @Override
    public void showAD() {
        // Only opens the popup centred over the decor view; the content comes from the last
        // successful load, and the load listener calls this method itself.
        showAtLocation(mactivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }



    @Override
    public void loadAD() {
        // Destroys the previous ad before replacing it, so only one ad object is live per
        // instance.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }

        mNativeAd = new NativeAd();

        ADParams.Builder builder = new ADParams.Builder();
        builder.setUpId(mUpId);
        DisplayMetrics displayMetrics= WindowHelper.getDisplayMetrics(mactivity);
        // The requested ad size is 60% by 80% of the screen in landscape and 80% by 50% in
        // portrait, separate from the popup width set in the constructor.
        if(displayMetrics.widthPixels>displayMetrics.heightPixels){
            //横屏
            builder.setAdSize((int) (displayMetrics.widthPixels*0.6),(int) (displayMetrics.heightPixels*0.8));
        }else{
            //竖屏
            builder.setAdSize((int) (displayMetrics.widthPixels*0.8),(int) (displayMetrics.heightPixels*0.5));
        }
        // The result arrives in mNativeAdLoadListener, which fills the views and shows the popup.
        mNativeAd.loadAd(builder.build(), mNativeAdLoadListener);
    }
    @Override
    public void hideAD(){
        if(mNativeAd!=null) {
            mNativeAd.destroy();
        }
        dismiss();
    }

    private NativeAd.NativeAdLoadListener mNativeAdLoadListener = new NativeAd.NativeAdLoadListener() {
        /**
         * 请求成功的回调
         * @param nativeAdData 返回的广告信息
         */
        @Override
        public void onAdLoadSuccess(final NativeAdData nativeAdData) {
            Log.d(TAG, "onAdLoadSuccess");
            // A null result is only logged; the popup and views stay as they were.
            if (nativeAdData == null) {
                Log.e(TAG, "onAdLoadSuccess nativeAdData is null");
                return;
            }
            adTitle = nativeAdData.getTitle();
            adDesc = nativeAdData.getDesc();
            adIcon = nativeAdData.getIconUrl();
            // An ad with no images (icon-only or video) leaves the main image empty.
            adImage = nativeAdData.getImageList().isEmpty() ? null : nativeAdData.getImageList().get(0);
            btnTitle = nativeAdData.getButtonText();
            //填充数据
            title.setText(adTitle);
            desc.setText(adDesc);
            // Both images are fetched and displayed through the ImageLoader singleton rather than
            // decoded here.
            showImage(adImage,mainImage);
            showImage(adIcon,iconImage);
            clickBtn.setText(btnTitle);
            //汇总广告信息，显示并输出日志
            String text = "广告标题:" + nativeAdData.getTitle()
                    + "\n"
                    + "广告描述:" + nativeAdData.getDesc()
                    + "\n"
                    + "广告主图:" + nativeAdData.getImageList()
                    + "\n"
                    + "广告标识:" + nativeAdData.getAdMark()
                    + "\n"
                    + "操作按钮文案:" + nativeAdData.getButtonText()
                    + "\n"
                    + "广告图标:" + nativeAdData.getIconUrl()
                    + "\n"
                    + "视频地址:" + nativeAdData.getVideoUrl()
                    + "\n"
                    + "广告类别:" + nativeAdData.getAdStyle() + getAdStyleName(nativeAdData.getAdStyle())
                    + "\n"
                    + "广告类型:" + nativeAdData.getAdType() + getAdTypeName(nativeAdData.getAdType())
                    + "\n";
            mTvAdContent.setText(text);
            Log.d(TAG, text);
            //给承载广告的容器注册视图，同时注册点击事件
            mNativeAd.registerAdView(mview/*背景view*/, mNativeAdInteractionListener);
            showAD();
        }
        @Override
        public void onAdLoadFailed(int errorCode, String errorMsg) {
            Log.d(TAG, "onAdLoadFailed===" + errorCode + "=======" + errorMsg);
            //原生广告失败则准备插屏广告
            MiInterstitialAd.getInstance(mactivity,mUpId).loadAD();
            // Destroys the failed ad and closes any popup still open from an earlier ad.
            hideAD();
        }
    };

    private NativeAd.NativeAdInteractionListener mNativeAdInteractionListener = new NativeAd.NativeAdInteractionListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onRenderFail(int errorCode, String errorMsg) {
            // Render failure only logs; the popup stays open.
            Log.d(TAG, "onRenderFail: " + errorCode + "===" + errorMsg);
        }

        @Override
        public void onAdClosed() {

        }

        // hideAD also destroys the ad, not only the view.
        @Override
        public void onAdClick() {
            //当广告被点击，则隐藏当前视图
            hideAD();
        }

    };
    private final static String TAG = "MiNativeAd";
    private final static String NATIVE_AD_1 = "YOUR_NATIVE_AD_ID_1";
    private final static String NATIVE_AD_2 = "YOUR_NATIVE_AD_ID_2";
    private final static String NATIVE_AD_3 = "YOUR_NATIVE_AD_ID_3";
    private final static String NATIVE_AD_4 = "YOUR_NATIVE_AD_ID_4";
    private final static String NATIVE_AD_5 = "YOUR_NATIVE_AD_ID_5";
    ImageLoader mImageLoader;

    private void showImage(String url, ImageView imageView) {
        // Delegates to the ImageLoader singleton, which has to be initialised before the first
        // load.
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Maps style codes 211 to 215 to readable labels for the summary; any other code gives 未知.
     */
    private String getAdStyleName(int type) {
        if (type == 211) {
            return "大图";
        } else if (type == 212) {
            return "小图";
        } else if (type == 213) {
            return "组图";
        } else if (type == 214) {
            return "视频";
        } else if (type == 215) {
            return "图片和视频";
        }
        return "未知";
    }

    /**
     * Maps type 1 and 2 to labels; anything else gives 未知.
     */
    private String getAdTypeName(int type) {
        if (type == 1) {
            return "外链";
        } else if (type == 2) {
            return "下载";
        }
        return "未知";
    }
}
