/*
 * Sets up, under Robolectric, the device state the lock tests depend on, and replays user input.
 * It covers overlay and accessibility grants, pattern drawing as touch events, and readers for
 * toasts, sent broadcasts and the main looper clock. Every method is static and works on the one
 * Robolectric application, so state set by grant lasts for the rest of the test.
 */
package com.obnomex.smart.applock;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.obnomex.smart.applock.engine.lock.ForegroundMonitor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Host state a device would have, and the user's gestures, for the app lock tests. */
public class LockTestSupport {

    /**
     * The Robolectric application of the running test; grant and broadcasts read and write host
     * state through it.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Draws through the view's touch handling, cell by cell (ids row * 3 + column). */
    public static void draw(View view, int... ids) {
        // A view that has not been laid out has width 0, which would put every touch at (0, 0). A
        // 300 by 300 layout gives 100-pixel cells.
        if (view.getWidth() == 0) {
            view.layout(0, 0, 300, 300);
        }
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        // Sends ids.length + 1 events: DOWN on the first cell, MOVE on each later cell, then UP on
        // the last cell again. For ids 6, 7, 8, 5 on a 300-wide view: DOWN at (50, 250), moves to
        // (150, 250), (250, 250) and (250, 150), and UP at (250, 150). At least one id is
        // required, because an empty array makes ids[-1] throw.
        for (int i = 0; i <= ids.length; i++) {
            int id = ids[Math.min(i, ids.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ids.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event keeps down time t and advances its event time by 1 ms. A cell's centre
            // is (column + 0.5, row + 0.5) times the cell size.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (id % 3 + .5f) * cell, (id / 3 + .5f) * cell, 0));
        }
    }

    /** Overlay grant and the app's accessibility service switched on, as in system settings. */
    public static void grant(boolean overlay, boolean accessibility) {
        ShadowSettings.setCanDrawOverlays(overlay);
        List<AccessibilityServiceInfo> enabled = new ArrayList<>();
        if (accessibility) {
            AccessibilityServiceInfo info = new AccessibilityServiceInfo();
            // setComponentName is hidden from the SDK, so it is called by reflection. The info
            // then names this app's ForegroundMonitor component.
            ReflectionHelpers.callInstanceMethod(info, "setComponentName",
                    ReflectionHelpers.ClassParameter.from(ComponentName.class, new ComponentName(app(), ForegroundMonitor.class)));
            enabled.add(info);
        }
        // When accessibility is false the list stays empty, so the service reads as switched off.
        shadowOf((AccessibilityManager) app().getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(enabled);
        // Written on every call, whatever the two flags are.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.example.keyboard/.Ime");
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Scans every broadcast the application sent during the test. An intent without an action
     * never matches, and action itself must not be null.
     */
    public static List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return Collections.unmodifiableList(found);
    }

    /**
     * Moves the paused main looper's clock forward by millis, running each task due within that
     * window.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
