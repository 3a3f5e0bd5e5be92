/*
 * Robolectric tests of locking at run time: foreground changes seen by ForegroundMonitor raise
 * LockService, whose overlay unlocks by pattern, PIN or fingerprint. They also cover the broadcast
 * interface other apps use to lock, unlock and list apps, the prompt shown for a newly installed
 * app, and the start-up import of an older locked-app list. setUp stores both grants, one locked
 * app and a pattern hash before each test, and the lock overlays are found as views added to the
 * shadow window manager.
 */
package com.obnomex.smart.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.obnomex.smart.applock.activities.ResetPatternActivity;
import com.obnomex.smart.applock.activities.StartUpActivity;
import com.obnomex.smart.applock.engine.api.UnlockAppDialogActivity;
import com.obnomex.smart.applock.engine.lock.ForegroundMonitor;
import com.obnomex.smart.applock.engine.lock.LockService;
import com.obnomex.smart.applock.engine.newappnotify.NewAppInstalledDialogActivity;
import com.obnomex.smart.applock.locksystem.fingerprint.FingerprintAuthCallback;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.storage.PrefKeys;
import com.obnomex.smart.applock.storage.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static com.obnomex.smart.applock.FirstRunTest.open;
import static com.obnomex.smart.applock.FirstRunTest.sha1;
import static com.obnomex.smart.applock.FirstRunTest.typePin;
import static com.obnomex.smart.applock.LockTestSupport.app;
import static com.obnomex.smart.applock.LockTestSupport.broadcasts;
import static com.obnomex.smart.applock.LockTestSupport.draw;
import static com.obnomex.smart.applock.LockTestSupport.grant;
import static com.obnomex.smart.applock.LockTestSupport.idle;
import static com.obnomex.smart.applock.LockTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lock screen, requests from other apps, new-app prompt and start-up sync. */
@RunWith(RobolectricTestRunner.class)
public class LockEngineTest {

    /**
     * The one app every test starts out locked, with its pattern set to cells 0, 1, 2, 5.
     */
    private static final String LOCKED = "com.example.locked";
    private ForegroundMonitor monitor;

    @Before
    public void setUp() {
        grant(true, true);
        // the unlock tokens are static and outlive a test
        LockSettings.unlockedPackage = "none";
        // Both tokens reset to "none" so an app unlocked in an earlier test does not skip the lock
        // here.
        LockSettings.lastSwitchedPackage = "none";
        AppListTest.install(LOCKED, "Locked", true);
        LockStore.lockApp(LOCKED);
        Prefs.saveString(PrefKeys.pattern, sha1(0, 1, 2, 5));
        // Only created, not bound, so tests feed it accessibility events directly.
        monitor = Robolectric.buildService(ForegroundMonitor.class).create().get();
    }

    private Intent toFront(String pkg) {
        return toFront(pkg, pkg + ".MainActivity");
    }

    /**
     * Sends the monitor a window-state change for the package and window, as the system does when
     * an app comes to the front, and returns the service it started, or null when it started none.
     */
    private Intent toFront(String pkg, String window) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(window);
        monitor.onAccessibilityEvent(event);
        return shadowOf(app()).getNextStartedService();
    }

    /**
     * Lock screens are overlay windows, so the views in the shadow window manager are the lock
     * screens now showing.
     */
    private static List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    /**
     * Brings the locked app to the front, checks that this starts LockService and creates the
     * service from that same intent.
     */
    private ServiceController<LockService> raiseLock() {
        Intent start = toFront(LOCKED);
        assertEquals(LockService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(LockService.class, start).create();
    }

    @Test
    public void lockedAppAsksForThePatternUntilItIsDrawnRight() {
        ServiceController<LockService> lock = raiseLock();
        // Raising the lock announces the launched package, and the overlay shows the app's label.
        assertEquals(LOCKED, broadcasts("applocker.launched").get(0).getStringExtra("launched_app"));
        View overlay = overlays().get(0);
        assertEquals("Locked", ((TextView) overlay.findViewById(R.id.lock_pattern_app_name)).getText().toString());
        // A wrong, three-cell pattern leaves the overlay up; the stored pattern removes it,
        // broadcasts the unlocked package and stops the service.
        draw(overlay.findViewById(R.id.lock_pattern), 0, 1, 2);
        assertEquals(1, overlays().size());
        draw(overlay.findViewById(R.id.lock_pattern), 0, 1, 2, 5);
        assertTrue(overlays().isEmpty());
        assertEquals(LOCKED, broadcasts("applocker.unlocked").get(0).getStringExtra("unlocked_app"));
        assertTrue(shadowOf(lock.get()).isStoppedBySelf());

        // The unlock holds while the app stays in front, and switching to an unlocked app starts
        // nothing; coming back after that locks it again, naming the package in "locked_app".
        assertNull(toFront(LOCKED));
        assertNull(toFront("com.example.other"));
        assertEquals(LOCKED, toFront(LOCKED).getStringExtra("locked_app"));
    }

    @Test
    public void pinModeUnlocksOnlyWithTheStoredPin() {
        LockStore.setLockType("pin_lock");
        LockStore.setPin("1234");
        raiseLock();
        View overlay = overlays().get(0);
        // A wrong PIN clears the field and keeps the overlay; only the stored PIN removes it.
        typePin(overlay, "1243");
        assertEquals("", ((EditText) overlay.findViewById(R.id.enterPinEditText)).getText().toString());
        assertEquals(1, overlays().size());
        typePin(overlay, "1234");
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void lockScreenNeedsTheGrantsAndSkipsOnceWhenDisabled() {
        // Without the first grant no overlay is shown and StartUpActivity is opened instead.
        grant(false, true);
        raiseLock();
        assertTrue(overlays().isEmpty());
        assertEquals(StartUpActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        grant(true, true);
        // The skip flag lets one lock pass without an overlay and is cleared by that use.
        LockStore.setDisableLockForNext();
        raiseLock();
        assertTrue(overlays().isEmpty());
        assertFalse(LockStore.isDisableLockForNext());
    }

    @Test
    public void forgotPatternSwitchesToPinAndOpensPatternReset() {
        raiseLock();
        // Forgot-pattern switches the lock type to PIN and sends the user home; after idle(1000)
        // the pattern reset screen is opened, and after a further idle(1500) the type is back to
        // pattern.
        overlays().get(0).findViewById(R.id.pattern_forget_pattern_text).performClick();
        assertEquals("pin_lock", LockStore.getLockType());
        assertTrue(shadowOf(app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        idle(1000);
        assertEquals(ResetPatternActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        idle(1500);
        assertEquals("pattern_lock", LockStore.getLockType());
    }

    @Test
    public void fingerprintResultsReachTheLockScreen() {
        ServiceController<LockService> lock = raiseLock();
        View overlay = overlays().get(0);
        // Each callback is built on the running service; a failure shows the failed text on the
        // overlay, and a success removes it, with no result object needed.
        new FingerprintAuthCallback(lock.get()).onAuthenticationFailed();
        idle(10);
        assertEquals(app().getString(R.string.authentication_failed),
                ((TextView) overlay.findViewById(R.id.fingerprint_text)).getText().toString());
        new FingerprintAuthCallback(lock.get()).onAuthenticationSucceeded(null);
        idle(10);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void otherAppsGetTheLockedListAndLockOrUnlockThroughTheApi() {
        // While no PIN is stored and the app is not installed, a lock request opens
        // StartUpActivity and locks nothing.
        app().sendBroadcast(new Intent("launcher.request.lock").putExtra("lockthisapp", "com.example.chat"));
        idle(10);
        assertEquals(StartUpActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LockStore.isAppLocked("com.example.chat"));

        LockStore.setPin("1234");
        AppListTest.install("com.example.chat", "Chat", true);
        // Now the request locks the app and toasts its label with the locked text.
        app().sendBroadcast(new Intent("launcher.request.lock").putExtra("lockthisapp", "com.example.chat"));
        idle(10);
        assertTrue(LockStore.isAppLocked("com.example.chat"));
        assertEquals("Chat" + app().getString(R.string.x_app_locked), toast());
        // A list request is answered with a "lockedapps.request" broadcast whose list holds each
        // locked package followed by a comma, in the order they were locked.
        app().sendBroadcast(new Intent("launcher.request"));
        idle(10);
        List<Intent> lists = broadcasts("lockedapps.request");
        assertEquals(LOCKED + ",com.example.chat,", lists.get(lists.size() - 1).getStringExtra("lockedapps"));

        // A lock request for an app already locked opens a confirm dialog instead; accepting it
        // unlocks the app, toasts, and a fresh list leaves it out.
        app().sendBroadcast(new Intent("launcher.request.lock").putExtra("lockthisapp", "com.example.chat"));
        idle(10);
        UnlockAppDialogActivity ask = open(UnlockAppDialogActivity.class, shadowOf(app()).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(LockStore.isAppLocked("com.example.chat"));
        assertEquals("Chat" + app().getString(R.string.x_app_unlocked), toast());
        lists = broadcasts("lockedapps.request");
        assertEquals(LOCKED + ",", lists.get(lists.size() - 1).getStringExtra("lockedapps"));
        assertTrue(ask.isFinishing());
    }

    @Test
    public void newlyInstalledAppIsOfferedForLocking() {
        AppListTest.install("com.example.fresh", "Fresh", true);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh"));
        // Robolectric registers manifest receivers by action alone, so the system's delivery of a
        // package: intent is done by hand to the receivers the manifest declares for it
        for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(added)) {
            // Receiving the install sets the skip-next-lock flag and opens the dialog offering to
            // lock the new app.
            receiver.onReceive(app(), added);
        }
        assertTrue(LockStore.isDisableLockForNext());
        NewAppInstalledDialogActivity ask = open(NewAppInstalledDialogActivity.class, shadowOf(app()).getNextStartedActivity());
        // The app's own dialog coming to the front starts no lock service.
        assertNull(toFront(app().getPackageName(), NewAppInstalledDialogActivity.class.getName()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(LockStore.isAppLocked("com.example.fresh"));
        assertEquals("Fresh" + app().getString(R.string.x_app_locked), toast());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void startUpSyncRestoresTheLegacyLockedListOnce() {
        // A fresh install already records version 1; setting it to 0 makes the next Application
        // onCreate treat the stored prefs as coming from an older version.
        assertEquals(1, LockStore.getLastAppVersion());
        Prefs.saveString("mail", "user@example.com");
        // The older format keeps locked packages in one space-separated string under
        // "lockedappskey"; onCreate turns each entry into a lock.
        Prefs.saveString("lockedappskey", "com.example.a com.example.b");
        LockStore.setLastAppVersion(0);
        ((AppContextHolder) app()).onCreate();
        assertTrue(LockStore.isAppLocked("com.example.a"));
        assertTrue(LockStore.isAppLocked("com.example.b"));
        // After one import, running onCreate again does not re-lock an app the user has since
        // unlocked.
        LockStore.unlockApp("com.example.a");
        ((AppContextHolder) app()).onCreate();
        assertFalse(LockStore.isAppLocked("com.example.a"));
    }
}
