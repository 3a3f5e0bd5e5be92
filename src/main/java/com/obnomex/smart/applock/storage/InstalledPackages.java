/*
 * Lists installed packages via the application context's package manager, passing flags 0 so no
 * optional details are filled in.
 */
package com.obnomex.smart.applock.storage;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obnomex.smart.applock.AppContextHolder;

import java.util.List;

public class InstalledPackages {
    public static List<PackageInfo>
    getInstalledPackages() {
        PackageManager pm = AppContextHolder.appContext.getPackageManager();
        return pm.getInstalledPackages(0);
    }
}
