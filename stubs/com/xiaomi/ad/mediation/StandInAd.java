package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in helper, part of no Xiaomi SDK: what the stand-in ad SDKs in stubs/ share. They answer
 * later on the main looper, and an ad shows as a plain placeholder: a solid colour with the word
 * "AD" and its position id.
 */
public final class StandInAd {
    /** The error code when the position id (or app id) is empty or null. */
    public static final int NO_ID = -1;
    public static final String NO_ID_MESSAGE = "empty position id";
    /** How long a stand-in reward video plays before it rewards. */
    public static final long PLAY_MS = 3000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** What a stand-in reward video reports. */
    public interface Video {
        void ended();

        void closed(boolean ended);
    }

    private StandInAd() {
    }

    /** Later on the main looper: failed when the id is empty or null, else loaded. */
    public static void load(String id, Runnable loaded, Runnable failed) {
        MAIN.post(id == null || id.isEmpty() ? failed : loaded);
    }

    public static MMAdError noId() {
        return new MMAdError(NO_ID, NO_ID_MESSAGE);
    }

    /** Puts the placeholder into the container; a tap runs tapped. */
    public static View into(ViewGroup container, String id, int color, View.OnClickListener tapped) {
        TextView view = new TextView(container.getContext());
        view.setText("AD\n" + id);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setMinHeight(120);
        view.setOnClickListener(tapped);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Puts the placeholder into the container; a tap takes it away and runs closed. */
    public static View closable(ViewGroup container, String id, int color, Runnable closed) {
        return into(container, id, color, v -> {
            remove(v);
            closed.run();
        });
    }

    /** A full-screen placeholder over the activity's content; a tap takes it away. */
    public static View over(Activity activity, String id, int color, Runnable closed) {
        return closable((ViewGroup) activity.findViewById(android.R.id.content), id, color, closed);
    }

    /** A placeholder video over the activity: it ends after PLAY_MS; a tap closes it. */
    public static void play(Activity activity, String id, Video video) {
        boolean[] ended = {false};
        View view = over(activity, id, 0xFF2E7D32, () -> video.closed(ended[0]));
        MAIN.postDelayed(() -> {
            if (view.getParent() != null) {
                ended[0] = true;
                video.ended();
            }
        }, PLAY_MS);
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
