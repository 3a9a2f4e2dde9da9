/*
 * Translates numbered commands from the game, passed to readMethod with one string argument, into
 * calls on the Xiaomi game-center SDK, the Xiaomi ad SDK and Umeng analytics. Startup runs in
 * order: command 1 checks the network, asks for the phone-state permission and starts ad SDK init.
 * Its success callback runs initSDK, which calls onUserAgreed and then logs in, and a successful
 * startup login can open the splash screen. Ad commands fetch the matching ad object through
 * getInstance and mostly call loadAD; the banner and interstitial loads show their ad as soon as
 * it arrives. Exit goes through miAppExit, and the blocking dialogs can kill the process.
 */
package com.meltevia.module.platform.xiaomi;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.AdBase.BannerAD;
import com.meltevia.module.platform.xiaomi.AdBase.InsertAD;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.BannerADImplA;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.InsertADImplA;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.MiNativeAd;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.RewardADImplA;
import com.meltevia.module.platform.xiaomi.XiaoMiAD.HorizonSplashAdActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class XMSDK extends PlatformBase {

    String TAG = "XM_SDK";
    AlertDialog dialog = null;
    /**
     * Splash ad ID saved by command 4; the startup login hands it to SplashAD, so while it is
     * empty no splash opens from that path.
     */
    private String SplashID = "";
    /**
     * While this is true, SplashAD returns without opening the splash activity.
     */
    public static boolean splashed = false;
    private int first = 0;

    /**
     * super.readMethod runs first for every command, and codes without a case are ignored. What P1
     * holds depends on the code: an app key for command 1, an ad ID for the ad commands, and
     * nothing for others.
     */
    @Override
    public void readMethod(int Method, String P1) {
        Log.d(TAG, "readMethod: " + Method + "---参数==" + P1);
        super.readMethod(Method, P1);
        switch (Method) {
            case 1://初始化广告SDK
                initADSDK(P1);
                SPUtils.remove(mactivity, "Hilp_agree");
                SPUtils.remove(mactivity, "agree");
                break;
            case 2://初始化应用SDK
                initSDK(P1);
                break;
            case 3://登录
                login(false);
                break;
            case 4:
                SplashID = P1;
                // The ID is saved first so that login(true), once it succeeds, can open the splash
                // with the same ID.
                SplashAD(P1);
                break;
            case 5:
                NativeAD(P1);
                break;
            case 6:
                InsertAD(P1);
                break;
            case 7:
                BannerAD(P1);
                break;
            case 8:
                RewardVideoAd(P1);
                break;
            case 9:
                ICONAD(P1);
                break;
            case 10:
                // Command 10 only loads the reward ad; it skips the five-second throttle that
                // command 8 applies.
                RewardADImplA.getInstance(mactivity, P1, m_JsCAll).loadAD();
                break;

            case -1://退出APP
                finishApp(P1);
                break;

            case -2://onResume
                // Umeng lifecycle calls run only when WindowHelper.UMENG is non-empty, the same
                // condition that guards Umeng init in initADSDK.
                if (!WindowHelper.UMENG.equals("")) {
                    MobclickAgent.onResume(mactivity);
                }
                break;
            case -3://onPause
                if (!WindowHelper.UMENG.equals("")) {
                    MobclickAgent.onPause(mactivity);
                }

                break;
            case -7://关闭广告
                // closeBanner goes through getInstance, so once a banner exists P1 is ignored;
                // before any banner exists, this call creates one and then hides it.
                closeBanner(P1);
                break;

            case 101:
                moreGame();
                break;
        }
    }

    private void moreGame() {

    }

    private void closeBanner(String p1) {
        BannerADImplA.getInstance(mactivity, p1).hideAD();
    }

    private void createDialog(String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
        builder.setTitle(title)
                .setMessage(text)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        login(false);
                    }
                })
                .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        android.os.Process.killProcess(android.os.Process.myPid());   //结束当前进程
                        mactivity.finish();
                        mactivity = null;
                        System.exit(0);   //返回值为0代表正常退出
                    }
                }).setCancelable(false);
        dialog = builder.create();

    }

    private void finishApp(String ID) {
        MiCommplatform.getInstance().miAppExit(mactivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // The process ends only when the exit callback reports 10001; any other code
                // leaves the app running.
                if (code == 10001) {//退出
                    android.os.Process.killProcess(android.os.Process.myPid());   //结束当前进程
                    mactivity.finish();
                    mactivity = null;
                    System.exit(0);   //返回值为0代表正常退出
                }
            }
        });
    }

    /**
     * Time in milliseconds of the last accepted reward request; it is static, so every XMSDK
     * object shares the same throttle.
     */
    public static long LastVideoTime = 0;

    /**
     * synchronized stops two simultaneous requests on the same object from both passing the time
     * check.
     */
    private synchronized void RewardVideoAd(String ID) {
        long now = System.currentTimeMillis();
        // Requests within 5000 ms of the last accepted one are refused with a toast. With
        // LastVideoTime at 10000, a call at 15000 is refused (15000 <= 15000) and one at 15001
        // proceeds. Refused calls do not move the timestamp.
        if (now <= LastVideoTime + 5000) {
            Toast.makeText(mactivity, "操作过快，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        LastVideoTime = System.currentTimeMillis();
        /**
         rewardID有值则直接展示广告，没有值就先加载广告
         */
        if (WindowHelper.rewardID == null) {
            RewardADImplA.getInstance(mactivity, ID, m_JsCAll).loadAD();
        } else {
            RewardADImplA.getInstance(mactivity, ID, m_JsCAll).showAD();
        }
    }

    private void ICONAD(String p1) {

    }

    public static Long NativeTime = 0L;

    private void NativeAD(String ID) {
        MiNativeAd nativeAD = MiNativeAd.getInstance(mactivity, ID);
        if (nativeAD.isShowing()) return;
        nativeAD.loadAD();
    }

    private void InsertAD(String ID) {
        InsertAD insertAD = InsertADImplA.getInstance(mactivity, ID);
        // InsertADImplA's isShowing turns true only once the SDK reports the ad on screen, so a
        // request made while an earlier load is still pending starts another load.
        if (insertAD.isShowing()) return;
        insertAD.loadAD();
    }

    private void BannerAD(String ID) {
        BannerAD bannerAD = BannerADImplA.getInstance(mactivity, ID);
        // This is the same guard as for the interstitial: a banner on screen blocks a reload, but
        // one still loading does not.
        if (bannerAD.isShowing()) return;
        bannerAD.loadAD();
    }

    private void SplashAD(String ID) {
        // Nothing opens when splashed is true or the ID is null or empty; otherwise the ID reaches
        // the splash activity as the "splashid" extra.
        if (splashed) return;
        if (ID != null && !ID.equals("")) {
            Intent intent = new Intent(mactivity, HorizonSplashAdActivity.class);
            intent.putExtra("splashid", ID);
            mactivity.startActivity(intent);
        }
    }

    private void login(boolean start) {
        // Only result code 0 is handled; any other code does nothing, so neither a retry nor a
        // splash follows.
        MiCommplatform.getInstance().miLogin(mactivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo info) {
                if (code == 0) {
                    info.getUid();//获取用户的登陆后的 UID（即用户唯一标识）
                    info.getSessionId();//获取用户的登陆的Session

                    // Only the startup login (start true, from initSDK) opens the splash; the
                    // retry from createDialog's confirm button passes false.
                    if (start) SplashAD(SplashID);
                }
            }
        });
    }

    /**
     * P1 is not read, so command 2 and the ad SDK success callback (which passes null) act the
     * same: onUserAgreed first, then a startup login.
     */
    private void initSDK(String P1) {
        MiCommplatform.getInstance().onUserAgreed(mactivity);
        login(true);
    }

    private void initADSDK(String APP_KEY) {
        //判断网络是否可用
        if (!WindowHelper.phoneOnLine(mactivity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
            builder.setTitle("网络异常")
                    .setMessage("请检查您的网络，登录小米账号后方能进入游戏")
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initADSDK(APP_KEY);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            android.os.Process.killProcess(android.os.Process.myPid());   //结束当前进程
                            mactivity.finish();
                            mactivity = null;
                            System.exit(0);   //返回值为0代表正常退出

                        }
                    })
                    .setCancelable(false);
            builder.show();
            return;
        }
        // The permission request is asynchronous and its result is not awaited, so init goes on
        // whether or not the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mactivity, Manifest.permission.READ_PHONE_STATE)
                    != PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mactivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
        String appid = WindowHelper.getMetaDate(mactivity.getApplicationContext(), "miGameAppId");
        // Without the miGameAppId meta-data the method stops here, which skips ad SDK init, the
        // login its callback would trigger, and Umeng init.
        if (appid == null || appid.equals("")) return;
        // Strips "mi_" from the stored value, e.g. "mi_12345" becomes "12345".
        appid = appid.replace("mi_", "");
        /*
        广告SDK初始化，成功后在回调里初始化应用SDK。
         */
        MiMoNewSdk.init(mactivity, appid, WindowHelper.getAppName(mactivity),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(true)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "小米广告SDK初始化成功");
                        initSDK(null);
                    }

                    @Override
                    public void onFailed(int i) {
                        // Failure is only logged; initSDK is not called, so no login follows from
                        // this path.
                        Log.d(TAG, "小米广告SDK初始化失败===》" + i);

                    }
                });

        // Umeng init starts right after the ad SDK init call, without waiting for that callback,
        // and only when the Umeng key is non-empty; preInit runs before init.
        if (!WindowHelper.UMENG.equals("")) {
            UMConfigure.preInit(mactivity, WindowHelper.UMENG, "XIAOMI");
            UMConfigure.init(mactivity, WindowHelper.UMENG,"XIAOMI", UMConfigure.DEVICE_TYPE_PHONE,null);// 统计初始化

        }
    }

}
