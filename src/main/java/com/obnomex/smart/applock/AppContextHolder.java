/*
 * The Application class. It publishes the application context for the static helpers, then opens
 * the preferences and the lock database, syncs the locked apps and prepares the device admin, in
 * that order, before any screen, service or receiver runs.
 */
package com.obnomex.smart.applock;

import android.app.Application;
import android.content.Context;

import com.obnomex.smart.applock.engine.migration.LockedAppsSync;
import com.obnomex.smart.applock.engine.preventuninstall.UninstallGuard;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.storage.Prefs;

public class AppContextHolder extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Prefs.init();
        LockStore.openDatabase(this);
        LockedAppsSync.syncLockedApps();
        UninstallGuard.initDeviceAdmin();
    }
}
