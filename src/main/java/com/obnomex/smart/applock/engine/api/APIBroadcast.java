/*
 * Receives launcher requests and answers them from LockStore. A "launcher.request" is answered by
 * broadcasting the locked-app list. A "launcher.request.lock" toggles the lock on the named
 * package: it either locks the package at once or opens UnlockAppDialogActivity to confirm an
 * unlock. Each change is followed by a fresh list broadcast, so the launcher stays in step with
 * the store.
 */
package com.obnomex.smart.applock.engine.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.activities.StartUpActivity;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.AppContextHolder;
import com.obnomex.smart.applock.system.SystemUtils;

public class APIBroadcast extends BroadcastReceiver {

    /**
     * Static so UnlockAppDialogActivity can resend the list after an unlock; it sends through the
     * application context, so no receiver context is needed.
     */
    public static void broadcastLockedApps() {
        Intent lockedAppsIntent = new Intent("lockedapps.request");
        lockedAppsIntent.putExtra("lockedapps", LockStore.getLockedApps());
        AppContextHolder.appContext.sendBroadcast(lockedAppsIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.w("API ACTION", action);
        switch (action) {
            case "launcher.request": {
                broadcastLockedApps();
                break;
            }
            case "launcher.checkpin": {

                break;
            }
            // With a stored PIN of "0" the start-up screen opens instead and nothing is locked or
            // unlocked. NEW_TASK is required because a receiver context has no task to start an
            // activity in.
            case "launcher.request.lock": {
                if (LockStore.getPin().equals("0")) {
                    Intent startUpIntent = new Intent(context, StartUpActivity.class);
                    startUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(startUpIntent);
                    break;
                }

                // Package to toggle; its label is fetched only for the toast, and a package that
                // is not installed shows as "(unknown)".
                String lockThisPackageName = intent.getStringExtra("lockthisapp");
                String lockThisAppName = SystemUtils.getAppLabel(lockThisPackageName);
                // if the app is already locked, ask whether to unlock it

                if (LockStore.isAppLocked(lockThisPackageName)) {

                    Intent unlockDialogIntent = new Intent(context, UnlockAppDialogActivity.class);
                    unlockDialogIntent.putExtra("packageName", lockThisPackageName);
                    unlockDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(unlockDialogIntent);

                } else {
                    LockStore.lockApp(lockThisPackageName);
                    broadcastLockedApps();
                    Toast.makeText(context, lockThisAppName + context.getString(R.string.x_app_locked), Toast.LENGTH_SHORT).show();
                }

                break;
            }

        }
    }


}
