/*
 * Looks up the display label and icon of an installed package by its name. If the package cannot
 * be read, it falls back to a placeholder label or to the app's own drawable. AppListAdapter calls
 * both methods for every row it binds.
 */
package com.obnomex.smart.applock.appinfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.obnomex.smart.applock.AppContextHolder;
import com.obnomex.smart.applock.R;

public class AppInfoHelper {
    /**
     * This is set once, when the class first loads, so AppContextHolder.appContext must already be
     * assigned before either method is first called.
     */
    private static PackageManager packageManager = AppContextHolder.appContext.getPackageManager();

    public static String getAppLabel(String packageName){
        ApplicationInfo ai;
        try {
            ai = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        // Without an ApplicationInfo, for example for a package that is no longer installed, the
        // returned label is "???".
        return (String) (ai != null ? packageManager.getApplicationLabel(ai) : "???");
    }

    public static Drawable getAppIcon(String packageName){
        Drawable icon ;
        try{
            icon = packageManager.getApplicationIcon(packageName);
        }catch (Exception e){
            // Any exception, not only a missing package, leads to this fallback icon.
            icon = ContextCompat.getDrawable(AppContextHolder.appContext, R.drawable.icon_applockk);
        }
        return icon;
    }
}
