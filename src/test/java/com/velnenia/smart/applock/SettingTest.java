/*
 * Drives the lock settings screen through choosing PIN or pattern, and through both reset paths.
 * Activities are built one at a time, and results are handed between them by hand. The pattern
 * reset goes settings, reset screen, pattern screen, then back to the reset screen with the drawn
 * result.
 */
package com.velnenia.smart.applock;

import android.content.Intent;
import android.view.View;

import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.activities.ResetPINActivity;
import com.obnomex.smart.applock.activities.ResetPatternActivity;
import com.obnomex.smart.applock.locksystem.lockpattern.LockPatternActivity;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.storage.PrefKeys;
import com.obnomex.smart.applock.storage.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obnomex.smart.applock.LockTestSupport.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lock settings choose the lock type and reset the PIN or the pattern. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsChooseTheLockTypeAndOpenTheResets() {
        // A pattern is already stored before the screen opens, and the screen then starts with the
        // pattern tick shown. The value "old" is later checked against what the reset writes.
        Prefs.saveString(PrefKeys.pattern, "old");
        setting screen = Robolectric.buildActivity(setting.class).setup().get();
        View pinTick = screen.findViewById(R.id.piimg);
        View patternTick = screen.findViewById(R.id.paimg);
        assertEquals(View.GONE, pinTick.getVisibility());
        assertEquals(View.VISIBLE, patternTick.getVisibility());
        // Each choice saves the lock type and moves the tick in the same click: exactly one of the
        // two ticks is visible at a time.
        screen.findViewById(R.id.pinch).performClick();
        assertEquals("pin_lock", LockStore.getLockType());
        assertEquals(View.VISIBLE, pinTick.getVisibility());
        assertEquals(View.GONE, patternTick.getVisibility());
        screen.findViewById(R.id.patternch).performClick();
        assertEquals("pattern_lock", LockStore.getLockType());
        assertEquals(View.GONE, pinTick.getVisibility());
        assertEquals(View.VISIBLE, patternTick.getVisibility());

        screen.findViewById(R.id.pin).performClick();
        assertEquals(ResetPINActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.pattern).performClick();
        // The reset screen is not started automatically, so it is built from the intent that the
        // settings screen queued.
        Intent reset = shadowOf(screen).getNextStartedActivity();
        ResetPatternActivity resetPattern = Robolectric.buildActivity(ResetPatternActivity.class, reset).setup().get();
        // The reset screen starts the pattern screen for a result, so its intent is read from the
        // for-result queue.
        Intent create = shadowOf(resetPattern).getNextStartedActivityForResult().intent;
        assertEquals(LockPatternActivity.class.getName(), create.getComponent().getClassName());
        LockPatternActivity pattern = Robolectric.buildActivity(LockPatternActivity.class, create).setup().get();
        // The same four-cell path, bottom row left to right and then up to the middle right, is
        // drawn twice through the real touch handling.
        draw(pattern.findViewById(R.id.lock_pattern_view), 6, 7, 8, 5);
        draw(pattern.findViewById(R.id.lock_pattern_view), 6, 7, 8, 5);
        // Robolectric does not route results between separately built activities, so the pattern
        // screen's result code and data are passed in by hand.
        shadowOf(resetPattern).receiveResult(create, shadowOf(pattern).getResultCode(), shadowOf(pattern).getResultIntent());
        assertNotEquals("old", Prefs.getString(PrefKeys.pattern, "none"));
        // The stored pattern must equal the ".PATTERN" char-array extra read as a String,
        // replacing "old".
        assertEquals(new String(shadowOf(pattern).getResultIntent().getCharArrayExtra(".PATTERN")),
                Prefs.getString(PrefKeys.pattern, "none"));
        assertTrue(resetPattern.isFinishing());
    }
}
