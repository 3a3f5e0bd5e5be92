/*
 * Robolectric tests of first launch: the route from StartUpActivity through PIN setup and pattern
 * setup to the permission screen, each setup screen's checks, and the permission screen itself.
 * The static helpers are shared with LockEngineTest: launcher resolves the app's launcher intent,
 * open builds an activity after checking the intent targets it, typePin taps digit buttons, and
 * sha1 hashes a pattern the way the app stores it. Results between separately built activities are
 * passed by hand through receiveResult.
 */
package com.obnomex.smart.applock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obnomex.smart.applock.activities.PermissionCheckerActivity;
import com.obnomex.smart.applock.activities.ResetPINActivity;
import com.obnomex.smart.applock.activities.StartUpActivity;
import com.obnomex.smart.applock.locksystem.lockpattern.LockPatternActivity;
import com.obnomex.smart.applock.locksystem.lockpattern.widget.LockPatternView;
import com.obnomex.smart.applock.locksystem.lockpattern.widget.PatternUtils;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.storage.PrefKeys;
import com.obnomex.smart.applock.storage.Prefs;
import com.velnenia.smart.applock.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.obnomex.smart.applock.LockTestSupport.app;
import static com.obnomex.smart.applock.LockTestSupport.broadcasts;
import static com.obnomex.smart.applock.LockTestSupport.draw;
import static com.obnomex.smart.applock.LockTestSupport.grant;
import static com.obnomex.smart.applock.LockTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First-run routing, PIN setup, pattern setup and the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * Broadcast action for adding a home-screen shortcut; first run is expected to send it once.
     */
    private static final String SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * Resolves the app's own launcher activity and makes the intent explicit, so tests start from
     * the same intent the home screen would send.
     */
    static Intent launcher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(launch, 0).get(0);
        return launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early when a started intent aims at a different screen than expected, then builds
        // and fully starts the activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void typePin(View pinView, String digits) {
        for (char d : digits.toCharArray()) {
            // Digit buttons are found by resource name "pin_button_<digit>", so this works on any
            // view holding the PIN pad, including the lock overlay.
            pinView.findViewById(app().getResources().getIdentifier("pin_button_" + d, "id", app().getPackageName())).performClick();
        }
    }

    /**
     * Turns cell ids into LockPatternView cells and hashes them with PatternUtils, giving the same
     * string the app saves under PrefKeys.pattern and returns in the ".PATTERN" extra.
     */
    static String sha1(Integer... ids) {
        LockPatternView.Cell[] cells = new LockPatternView.Cell[ids.length];
        for (int i = 0; i < ids.length; i++) {
            cells[i] = LockPatternView.Cell.fromId(ids[i]);
        }
        return PatternUtils.patternToSha1(Arrays.asList(cells));
    }

    @Test
    public void firstRunSetsPinThenPatternThenOpensPermissions() {
        ActivityController<StartUpActivity> start = Robolectric.buildActivity(StartUpActivity.class, launcher()).setup();
        // With no PIN stored, the launcher start goes first to PIN setup; the PIN must be entered
        // twice and is saved once both entries match.
        ResetPINActivity pin = open(ResetPINActivity.class, shadowOf(start.get()).getNextStartedActivity());
        View pinView = pin.findViewById(R.id.create_pin_pinview);
        typePin(pinView, "1234");
        pin.findViewById(R.id.create_pin_continue_button).performClick();
        typePin(pinView, "1234");
        pin.findViewById(R.id.create_pin_continue_button).performClick();
        assertTrue(pin.isFinishing());
        assertEquals("1234", LockStore.getPin());

        // Resuming StartUpActivity after PIN setup is what makes it ask for a pattern, started for
        // a result with the ".CREATE_PATTERN" action.
        start.pause().resume();
        Intent create = shadowOf(start.get()).getNextStartedActivityForResult().intent;
        assertEquals(".CREATE_PATTERN", create.getAction());
        LockPatternActivity pattern = open(LockPatternActivity.class, create);
        // The same four cells drawn twice finish pattern setup; the result is handed back by hand
        // because Robolectric does not deliver it between the two activities.
        draw(pattern.findViewById(R.id.lock_pattern_view), 0, 1, 2, 5);
        draw(pattern.findViewById(R.id.lock_pattern_view), 0, 1, 2, 5);
        assertTrue(pattern.isFinishing());
        shadowOf(start.get()).receiveResult(create, shadowOf(pattern).getResultCode(), shadowOf(pattern).getResultIntent());
        assertEquals(sha1(0, 1, 2, 5), Prefs.getString(PrefKeys.pattern, "none"));

        // With PIN and pattern both stored, the restarted StartUpActivity goes on to the
        // permission screen, finishes itself and sends one shortcut broadcast.
        StartUpActivity again = open(StartUpActivity.class, shadowOf(start.get()).getNextStartedActivity());
        assertEquals(PermissionCheckerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(1, broadcasts(SHORTCUT).size());
    }

    @Test
    public void cancelledPatternSetupClosesTheApp() {
        // A stored PIN skips PIN setup, so the pattern request is the first thing started.
        LockStore.setPin("1234");
        StartUpActivity start = open(StartUpActivity.class, launcher());
        Intent create = shadowOf(start).getNextStartedActivityForResult().intent;
        // Cancelling pattern setup makes StartUpActivity finish without starting anything beyond
        // the pattern request itself, and no pattern is saved.
        shadowOf(start).receiveResult(create, Activity.RESULT_CANCELED, null);
        assertTrue(start.isFinishing());
        assertEquals(".CREATE_PATTERN", shadowOf(start).getNextStartedActivity().getAction());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("none", Prefs.getString(PrefKeys.pattern, "none"));
    }

    @Test
    public void pinSetupRefusesEmptyShortAndMismatchedEntries() {
        ResetPINActivity pin = Robolectric.buildActivity(ResetPINActivity.class).setup().get();
        View pinView = pin.findViewById(R.id.create_pin_pinview);
        Button next = pin.findViewById(R.id.create_pin_continue_button);
        TextView title = pin.findViewById(R.id.create_pin_title_text);
        // An empty entry is refused first with the valid-PIN toast.
        next.performClick();
        assertEquals(pin.getString(R.string.please_enter_a_valid_pin), toast());
        // Three digits are refused as too short; the digits stay in the field, so adding "4" gives
        // "1234" and moves to the confirm step, changing title and button text.
        typePin(pinView, "123");
        next.performClick();
        assertEquals(pin.getString(R.string.minimum_four_digits), toast());
        typePin(pinView, "4");
        next.performClick();
        assertEquals(pin.getString(R.string.confirm_your_pin), title.getText().toString());
        assertEquals(pin.getString(R.string.confirm), next.getText().toString());
        // In the confirm step both an empty entry and a different PIN ("1243") fail as a mismatch,
        // and nothing is saved, so the stored PIN still reads "0".
        next.performClick();
        assertEquals(pin.getString(R.string.does_not_match), toast());
        typePin(pinView, "1243");
        next.performClick();
        assertEquals(pin.getString(R.string.does_not_match), toast());
        assertEquals("0", LockStore.getPin());

        // Reset returns to the first step, where an empty entry is again refused; a fresh PIN
        // typed the same twice is saved and closes the screen with a success toast.
        pin.findViewById(R.id.create_pin_reset_button).performClick();
        assertEquals(pin.getString(R.string.enter_your_pin), title.getText().toString());
        next.performClick();
        assertEquals(pin.getString(R.string.please_enter_a_valid_pin), toast());
        typePin(pinView, "5678");
        next.performClick();
        typePin(pinView, "5678");
        next.performClick();
        assertEquals(pin.getString(R.string.pin_configured_succesfully), toast());
        assertEquals("5678", LockStore.getPin());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void patternSetupNeedsFourDotsAndTheSamePatternTwice() {
        Intent create = new Intent(".CREATE_PATTERN", null, app(), LockPatternActivity.class);
        LockPatternActivity pattern = open(LockPatternActivity.class, create);
        View view = pattern.findViewById(R.id.lock_pattern_view);
        TextView title = pattern.findViewById(R.id.lock_pattern_title);
        // Three cells are refused as too short; four cells move to the confirm step.
        draw(view, 0, 1, 2);
        assertEquals(pattern.getString(R.string.pattern_too_short), title.getText().toString());
        draw(view, 0, 1, 2, 5);
        assertEquals(pattern.getString(R.string.pattern_confirm), title.getText().toString());
        // A different pattern at confirm shows the mismatch text and keeps the screen open; the
        // pattern is then drawn twice, once to start again and once to confirm.
        draw(view, 0, 3, 6, 7);
        assertEquals(pattern.getString(R.string.pattern_does_not_match), title.getText().toString());
        assertFalse(pattern.isFinishing());
        draw(view, 0, 3, 6, 7);
        draw(view, 0, 3, 6, 7);
        // Success returns RESULT_OK with the hash of the pattern as a char array under ".PATTERN".
        assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
        assertEquals(sha1(0, 3, 6, 7), new String(shadowOf(pattern).getResultIntent().getCharArrayExtra(".PATTERN")));

        LockPatternActivity back = open(LockPatternActivity.class, create);
        // Leaving pattern setup with back finishes with RESULT_CANCELED.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void permissionScreenAsksForEachMissingGrantThenOpensHome() {
        // grant's first flag controls the overlay card and its second the accessibility card, as
        // the visibility checks after each call show.
        grant(false, false);
        ActivityController<PermissionCheckerActivity> screen = Robolectric.buildActivity(PermissionCheckerActivity.class).setup();
        PermissionCheckerActivity activity = screen.get();
        View overlay = activity.findViewById(R.id.enable_permission_overlay_cardview);
        View accessibility = activity.findViewById(R.id.enable_permission_accesibility_cardview);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, accessibility.getVisibility());
        // The overlay card opens the overlay-permission settings for this package and shows a
        // toast.
        overlay.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.obnomex.smart.applock", settings.getDataString());
        assertEquals(activity.getString(R.string.request_overlay_toast), toast());

        grant(true, false);
        // The grants are checked again on resume, so the overlay card hides once that grant is
        // present.
        screen.pause().resume();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, accessibility.getVisibility());
        // The accessibility card finishes the screen and starts accessibility settings, then
        // queues this screen again to check once more on return.
        accessibility.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(PermissionCheckerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.request_accesibility_toast), toast());

        grant(true, true);
        // With both grants present the screen closes at once and opens LauncherActivity.
        PermissionCheckerActivity granted = Robolectric.buildActivity(PermissionCheckerActivity.class).setup().get();
        assertTrue(granted.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
    }
}
