/*
 * Static helpers that read system state through the application context in AppContextHolder: app
 * labels, running services, display orientation and the default keyboard. They also send the
 * launcher shortcut broadcast and supply the sync version that LockedAppsSync compares against the
 * stored one.
 */
package com.obnomex.smart.applock.system;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.Surface;
import android.view.WindowManager;

import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.AppContextHolder;
import com.obnomex.smart.applock.activities.StartUpActivity;

public class SystemUtils {


    // version the stored locked apps are brought up to
    public static int getSyncVersion() {
        // Raising this number makes LockedAppsSync treat the stored version as stale on the next
        // sync.
        return 1;
    }

    /**
     * Returns "(unknown)" when the package is not installed instead of throwing, so callers can
     * put the result straight into toasts and dialogs.
     */
    public static String getAppLabel(String appPackageName) {
        final PackageManager pm = AppContextHolder.appContext.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ai = null;
        }
        return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
    }


    /**
     * Sends the legacy INSTALL_SHORTCUT launcher broadcast. The shortcut opens StartUpActivity
     * with ACTION_MAIN and carries the app name and icon.
     */
    public static void createShortcut(Activity activity) {
        Intent shortcutIntent = new Intent(activity, StartUpActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon_applockk);

        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        activity.sendBroadcast(intent);
    }


    /**
     * Checks the class name of each running service, passing Integer.MAX_VALUE so the list is not
     * cut short; a match is by class name only.
     */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) AppContextHolder.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Combines the rotation with the current configuration to find the display's natural
     * orientation. Rotation 0 with landscape, or rotation 90 with portrait, means a naturally
     * landscape device. Rotation 0 with portrait, or rotation 90 with landscape, gives portrait.
     * Any other case, such as an undefined orientation, also gives portrait.
     */
    public static int getScreenOrientation() {
        WindowManager windowManager = (WindowManager) AppContextHolder.appContext.getSystemService(Context.WINDOW_SERVICE);
        Configuration configuration = AppContextHolder.appContext.getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();

        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            return Configuration.ORIENTATION_LANDSCAPE;
        } else if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            return Configuration.ORIENTATION_PORTRAIT;
        } else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * The setting holds the keyboard component in "package/class" form, so ForegroundMonitor
     * matches a package against it by substring.
     */
    public static String getDefaultInputMethod() {
        return Settings.Secure.getString(AppContextHolder.appContext.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    }


}
