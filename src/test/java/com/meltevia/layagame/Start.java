package com.meltevia.layagame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start, not part of the plain test run: MainActivity under Robolectric (the Android
 * host), with this class in the script engine's place. It hands the start the game's commands,
 * given as -Dcommands="CODE:PARAM;CODE:PARAM", lets the main looper run after each, and prints
 * the module's log on stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        // Robolectric's log goes to stdout so the answers that MainActivity only logs can be read.
        ShadowLog.stream = System.out;
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unset property gives "", so no commands run. Blank pieces are skipped, e.g.
        // "7:id;;-7:id" runs 7, then -7.
        for (String command : System.getProperty("commands", "").split(";")) {
            if (command.trim().isEmpty()) {
                continue;
            }
            // A limit of 2 keeps colons inside the param: "8:a:b" gives 8 and "a:b". With no colon
            // the param is null.
            String[] codeAndParam = command.split(":", 2);
            // A code that is not an integer throws NumberFormatException and ends the run.
            game.readMethod(Integer.parseInt(codeAndParam[0].trim()), codeAndParam.length > 1 ? codeAndParam[1] : null);
            // This runs the work each command posted before the next command goes out.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
