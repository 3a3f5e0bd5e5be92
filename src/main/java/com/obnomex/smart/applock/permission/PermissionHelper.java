/*
 * Checks and requests what the lock needs: overlay drawing, runtime account and location
 * permissions, and the ForegroundMonitor accessibility service. Runtime permissions go through
 * ActivityCompat, and the result arrives in the activity's permission callback. Overlay and
 * accessibility access can only be granted by the user in system settings, so those methods open
 * the settings screen and show a toast.
 */
package com.obnomex.smart.applock.permission;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.engine.lock.ForegroundMonitor;

import java.util.List;

public class PermissionHelper {

    /**
     * Needs API 23 or later for Settings.canDrawOverlays; the settings screen for this package
     * opens only when the permission is missing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestOverlayPermission(Activity activity) {
        if (!Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            Toast.makeText(activity, R.string.request_overlay_toast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks only for what is missing. If neither is granted, it requests accounts, contacts and
     * coarse location together; if one is granted, it requests the other alone; if both are
     * granted, it requests nothing. The grant dialog is asynchronous, so the later checks still
     * see the state from before the first request, and at most one request is made.
     */
    public static void requestPermissions(Activity activity, int requestCode) {

        if (!PermissionHelper.hasGetAccountsPermission(activity)
                && !PermissionHelper.hasCoarseLocationPermission(activity)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    requestCode);
        }

        if (PermissionHelper.hasGetAccountsPermission(activity)
                && !PermissionHelper.hasCoarseLocationPermission(activity)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    requestCode);
        }

        if (!PermissionHelper.hasGetAccountsPermission(activity)
                && PermissionHelper.hasCoarseLocationPermission(activity)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.GET_ACCOUNTS},
                    requestCode);
        }


    }

    /**
     * Matches each enabled service id against ForegroundMonitor in "package/.class" form; returns
     * true on the first match, and false when nothing matches or the list is empty.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> accessibilityServices = accessibilityManager
                .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for (AccessibilityServiceInfo info : accessibilityServices) {
            Log.d("iddddd", "iddddddcom.obnomex.smart.applock/.engine.lock.ForegroundMonitor       " + info.getId());
            if ("com.obnomex.smart.applock/.engine.lock.ForegroundMonitor".equals(info.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts ForegroundMonitor, then opens accessibility settings; NEW_TASK lets a context that is
     * not an activity start it. Does nothing once the service is enabled.
     */
    public static void enableAccessibilityService(Context context) {
        if (isAccessibilityServiceEnabled(context)) {
            return;
        }
        context.startService(new Intent(context, ForegroundMonitor.class));
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Toast.makeText(context, R.string.request_accesibility_toast, Toast.LENGTH_LONG).show();
    }

    public static boolean hasGetAccountsPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canDrawOverlays(Context context) {
        // Below API 23 overlays need no runtime grant, so this returns true there without calling
        // Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }


}
