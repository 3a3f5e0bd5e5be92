/*
 * Sets up static device-admin handles and adds the package installers and the Play Store to the
 * lock list through LockStore. Neither method calls the other, so the caller decides the order.
 */
package com.obnomex.smart.applock.engine.preventuninstall;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.obnomex.smart.applock.AppContextHolder;
import com.obnomex.smart.applock.storage.LockStore;

public class UninstallGuard {
    /**
     * Both handles are shared statics that stay null until initDeviceAdmin runs, and that method
     * needs AppContextHolder.appContext to be set already.
     */
    private static DevicePolicyManager devicePolicyManager;
    private static ComponentName adminComponent;

    public static void initDeviceAdmin(){
        devicePolicyManager = (DevicePolicyManager) AppContextHolder.appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(AppContextHolder.appContext, DeviceAdminHelper.class);
    }

    public static void lockInstallers(){
        // The installer package name varies between Android builds, so both known names are locked
        // along with the store app.
        LockStore.lockApp("com.android.packageinstaller");
        LockStore.lockApp("com.google.android.packageinstaller");
        LockStore.lockApp("com.android.vending");
    }
}
