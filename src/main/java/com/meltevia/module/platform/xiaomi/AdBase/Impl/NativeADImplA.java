/*
 * Shows a template native ad inside a white container view that the constructor inflates and adds
 * to the activity's content, hidden until an ad is shown. loadAD builds a fresh template loader,
 * and the first ad it delivers is shown at once through showAD, which makes the container visible.
 * hideAD hides the container and destroys the current ad; it runs when the ad is dismissed, fails
 * to render or fails to load. One instance per process is handed out by getInstance.
 */
package com.meltevia.module.platform.xiaomi.AdBase.Impl;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltevia.module.platform.xiaomi.AdBase.NativeAD;
import com.meltevia.module.platform.xiaomi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class NativeADImplA implements NativeAD {
    private MMAdConfig adConfig;
    private String ADID;
    View mview;
    private Activity mactivity;
    private FrameLayout.LayoutParams layoutParams;
    MMAdTemplate mmAdTemplate ;
    String TAG = "NativeAD";
    /**
     * Process-wide instance; getInstance creates it with the first activity and ID, and arguments
     * passed on later calls are ignored.
     */
    private static volatile NativeAD nativeAD;
    /**
     * Becomes true only when the SDK reports the ad on screen and is cleared by hideAD, so it
     * stays false while an ad is loading or rendering.
     */
    private boolean showing = false;
    public NativeADImplA(Activity activity, String ID)
    {

        mactivity = activity;
        ADID = ID;
        mview = LayoutInflater.from(activity).inflate(R.layout.mi_templatead, null);
        mview.setBackgroundColor(Color.WHITE);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The SDK renders the template into this same container, so the view is attached to the
        // activity once and afterwards only switched between visible and invisible.
        adConfig.setTemplateContainer((ViewGroup) mview);
        adConfig.setTemplateActivity(activity);
        activity.addContentView(mview, layoutParams);
        // Attached invisible so nothing shows until showAD has an ad to render.
        mview.setVisibility(View.INVISIBLE);

    }

    public static NativeAD getInstance(Activity activity,String ID)
    {
        if (nativeAD == null) {
            synchronized (NativeADImplA.class) {
                if (nativeAD == null) {
                    nativeAD = new NativeADImplA(activity,ID);
                }
            }
        }

        return nativeAD;
    }

    /**
     * Ad taken from the last successful load; null before any load succeeds and again after hideAD
     * destroys it.
     */
    MMTemplateAd templateAd ;
    @Override
    public void showAD() {
        // With no loaded ad, or after hideAD, the call does nothing and the container stays
        // hidden.
        if(templateAd == null)
            return;
        mview.setVisibility(View.VISIBLE);
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                showing = true;
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {
               hideAD();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRenderFailed() {
                hideAD();
            }

            @Override
            public void onError(MMAdError error) {

            }
        });


    }

    @Override
    public void loadAD() {
        // Each call builds a new loader, so calling loadAD again replaces the previous one instead
        // of reusing it.
        mmAdTemplate = new MMAdTemplate(mactivity, ADID);
        mmAdTemplate.onCreate();
        mmAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {

                // Only the first ad of the list is kept; a null or empty list is logged and leaves
                // templateAd as it was.
                if (ads != null && ads.size() > 0) {
                    templateAd = ads.get(0);
                    showAD();
                }else {
                    Log.e(TAG,"加载广告失败，无广告填充");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.e(TAG,"加载广告失败, "+ error.toString());
                hideAD();
            }
        });
    }

    @Override
    public void hideAD() {
        mview.setVisibility(View.INVISIBLE);
        // Destroys and drops the current ad and resets showing. The container stays attached but
        // invisible.
        if(templateAd != null)
        {
            templateAd.destroy();
            templateAd = null;
        }

        showing = false;
    }
    @Override
    public boolean isShowing() {
        return showing;
    }

}
