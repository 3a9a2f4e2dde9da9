package com.meltevia.module.platform.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltevia.layagame.MainActivity;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.BannerADImplA;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.InsertADImplA;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.MiInterstitialAd;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.MiNativeAd;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.RewardADImplA;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.SplashADImplA;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Permission;

/**
 * Starts the game shell as the launcher does and drives XMSDK through it as the game's script
 * would. The module's singletons live as long as the process, so each test starts with none.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    /**
     * These singletons outlive a test, so each class's static fields that can hold the class are
     * cleared before every test.
     */
    private static final Class<?>[] SINGLETONS = {BannerADImplA.class, InsertADImplA.class,
            RewardADImplA.class, SplashADImplA.class, MiNativeAd.class, MiInterstitialAd.class,
            MiCommplatform.class};
    protected ActivityController<MainActivity> controller;
    protected MainActivity game;

    @Before
    public void startGame() throws IllegalAccessException {
        for (Class<?> type : SINGLETONS) {
            for (Field field : type.getDeclaredFields()) {
                // The type test matches fields declared as the class or as any supertype, Object
                // included. All other statics keep their values.
                if (Modifier.isStatic(field.getModifiers()) && field.getType().isAssignableFrom(type)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // These statics are reset by hand. A leftover splashed flag blocks the next splash, and a
        // leftover LastVideoTime refuses a quick video request.
        XMSDK.splashed = false;
        XMSDK.LastVideoTime = 0;
        // setup() runs create, start and resume, so the module is already initialised when a test
        // begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    /** Hands the game's command to the start, then lets the main looper run what is due. */
    protected void send(int code, String param) {
        game.readMethod(code, param);
        idle();
    }

    /** Whether the module's log holds this message under the tag. */
    protected static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in ad placeholder that shows this id under the root, or null. */
    protected static View ad(View root, String id) {
        // contentEquals also matches a styled CharSequence. The search is depth-first and returns
        // the first match.
        if (root instanceof TextView && ("AD\n" + id).contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = ad(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected View ad(String id) {
        // Searching the whole decor view catches placeholders laid over the content as well as
        // those inside a banner container.
        return ad(game.getWindow().getDecorView(), id);
    }

    /** Runs the step and tells whether it called System.exit, which is stopped here. */
    protected static boolean exits(Runnable step) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only exit is refused. This needs a JVM that still
        // lets a security manager be installed at runtime.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            step.run();
            // A normal return gives false. Any SecurityException, not only one from exit, gives
            // true.
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // The previous manager comes back even when an exit was stopped.
            System.setSecurityManager(before);
        }
    }
}
