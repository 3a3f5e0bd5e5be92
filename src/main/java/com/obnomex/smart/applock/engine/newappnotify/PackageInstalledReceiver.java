/*
 * Handles package broadcasts whose data URI names a package. A fresh install of the package
 * LockStore records as recommended is launched at once; any other fresh install that is not locked
 * opens the lock prompt when new-app notification is enabled. Updates are ignored.
 */
package com.obnomex.smart.applock.engine.newappnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnomex.smart.applock.storage.LockStore;

public class PackageInstalledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // For a URI such as "package:com.example.app", this yields "com.example.app".
        String packageName = intent.getData().getEncodedSchemeSpecificPart();
        // Updates carry EXTRA_REPLACING set to true, and both branches skip them.
        boolean isAppReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (packageName.equals(LockStore.getInstalledRecommendedPackageName()) && !isAppReplacing) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                // NEW_TASK is needed to start an activity from a receiver context, and the other
                // two flags keep the launched app out of history and recents.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(launchIntent);
            }
        } else if (!LockStore.isAppLocked(packageName) && !isAppReplacing && LockStore.isNotifyNewAppInstalled()) {
            // Sets the flag that makes the next LockService creation skip its overlay once.
            LockStore.setDisableLockForNext();
            context.startActivity(new Intent(context, NewAppInstalledDialogActivity.class).putExtra("packageName", packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
