/*
 * Watches window changes through accessibility events to learn which app is in front, and starts
 * the lock service when that app is locked. Each window state or content change sets the shared
 * static package and class names. System, keyboard, ad and transient windows are then dropped. Any
 * other window broadcasts "applocker.launched", records the foreground package in LockSettings and
 * runs onAppSwitched. There, LockSettings.unlockedPackage acts as a token that is reset once the
 * user moves to another package, so a locked app asks again after being left.
 */
package com.obnomex.smart.applock.engine.lock;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.obnomex.smart.applock.LockSettings;
import com.obnomex.smart.applock.AppContextHolder;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.system.SystemUtils;

public class ForegroundMonitor extends AccessibilityService {

    private String lastPackage = "NONE";
    /**
     * Kept so onAppSwitched can check whether the window that caused the switch is full screen.
     */
    private AccessibilityEvent lastEvent;


    /**
     * Public statics, so other code can read the last window seen; they are written on each
     * handled event before the filter runs.
     */
    public static String currentPackageName;
    public static String currentClassName;
    private static int recordCount = 0;

    //We listen to the following events.
    //TYPE_WINDOW_STATE_CHANGED: Reports the change in the window state of a node in the view tree.
    // TYPE_WINDOW_CONTENT_CHANGED: Reports that the content of the user's current window has changed in some way.

    @Override
    public void onAccessibilityEvent(final AccessibilityEvent event) {

        this.lastEvent = event;

        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED ||
                event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            {
                // Any exception, such as toString on a null package or class name, is caught below
                // and only that event is dropped.
                try {

                    if(event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
                            || event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED){
                        return;
                    }

                    //we suppose the new screen should be the package name of the last event
                    currentPackageName = event.getPackageName().toString();
                    currentClassName = event.getClassName().toString();
                    recordCount = event.getRecordCount();
                    Log.d("switched package", currentPackageName);
                    Log.d("switched class", currentClassName);

                    //filterout events that occur suddenly or should be allowed to,
                    if (currentPackageName == null
                            || currentPackageName.isEmpty()
                            || currentPackageName.equals("android")
                            || currentPackageName.equals("com.android.systemui")
                            || (currentPackageName.equals("com.obnomex.smart.applock") && currentClassName.equals("com.google.android.gms.ads.AdActivity")) //The InterstitialAdActivity
                            || (currentPackageName.equals("com.obnomex.smart.applock") && currentClassName.contains("android"))
                            || (currentPackageName.equals("com.obnomex.smart.applock") && currentClassName.equals("com.obnomex.smart.applock.engine.newappnotify.NewAppInstalledDialogActivity"))
                            || (SystemUtils.getDefaultInputMethod().contains(currentPackageName))
                            || (currentPackageName.contains("packageinstaller") && currentClassName.contains("permission"))
                            || (recordCount != 0 && currentClassName.contains("android"))
                            || (!event.isFullScreen() && currentClassName.contains("widget"))
                    ) {
                        // ignore transient windows
                        LockStore.clearDisableLockForNext();
                    } else {

                        // Tells other receivers which package came to the front before the lock
                        // check runs.
                        final Intent intent = new Intent();
                        intent.setAction("applocker.launched");
                        intent.putExtra("launched_app", currentPackageName);

                        LockSettings.foregroundPackage = currentPackageName;


                        sendBroadcast(intent);
                        onAppSwitched(currentPackageName);
                        lastPackage = currentPackageName;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }


    @Override
    public void onInterrupt() {

    }

    /**
     * Decides whether newPackage needs the lock screen. Example: the token is "com.a" after
     * unlocking it and lastSwitchedPackage is "com.a". A switch to "com.b" resets the token to
     * "none" and sets lastSwitchedPackage to "com.b". Returning to "com.a" no longer matches the
     * token, so it is locked again. A repeated event for the same package leaves the token alone.
     * Both LockSettings fields must be non-null for the equals calls.
     */
    private void onAppSwitched(String newPackage) {

        if (!LockSettings.unlockedPackage.equals(newPackage)) {

            if (!LockSettings.lastSwitchedPackage.equals(newPackage)) {
                //corrupt the lock token
                Log.w("token was:", LockSettings.unlockedPackage);
                LockSettings.unlockedPackage = "none";
                Log.w("token is:", "none");

                LockSettings.lastSwitchedPackage = newPackage;
                Log.w("token is corrupted by:", newPackage);


            }

        }

        Log.i("applock", "launch broadcast taken: " + newPackage);
        // A static intent held by LockServiceLauncher, so the extra written below stays on it for
        // later starts and stops.
        Intent lockIntent = LockServiceLauncher.lockServiceIntent;

        // This app itself is treated as locked, so its own screens also need the token to pass.
        if (LockStore.isAppLocked(newPackage)
                || newPackage.equals("com.obnomex.smart.applock")) {
            if (newPackage.equals(LockSettings.unlockedPackage)
                    ) {

                //not locked
            } else {
                Log.i("applock", "locked app detected: " + newPackage);

                lockIntent.putExtra("locked_app", newPackage);

                // Only a fresh start gets the new extra and sets lockingPackage; a service that is
                // already running is left as it is.
                if (SystemUtils.isServiceRunning(LockService.class)) {
                    // service is already running
                } else {
                    AppContextHolder.appContext.startService(lockIntent);
                    LockSettings.lockingPackage = newPackage;
                }
                return;
            }

        }

        // stop the lock service when a fullscreen window is on top
        if (lastEvent.isFullScreen()) {
            AppContextHolder.appContext.stopService(lockIntent);
        }

    }

}
