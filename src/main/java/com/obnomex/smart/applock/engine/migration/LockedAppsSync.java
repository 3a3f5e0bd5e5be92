/*
 * Runs once per sync version. It compares the stored version with SystemUtils.getSyncVersion and,
 * for a stored 0, restores legacy locked apps when a mail setting exists. The current version is
 * written afterwards in every case, so later calls do nothing until the sync version changes.
 */
package com.obnomex.smart.applock.engine.migration;

import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.storage.Prefs;
import com.obnomex.smart.applock.system.SystemUtils;

// brings the stored locked apps up to the current sync version
public class LockedAppsSync {

    private static int currentVersion = 0, storedVersion = 0;

    public static void syncLockedApps() {



        storedVersion = LockStore.getLastAppVersion();
        currentVersion = SystemUtils.getSyncVersion();
        // Only a stored 0 has a step; any other mismatch just saves the new version.
        if (storedVersion != currentVersion) {
            switch (storedVersion) {
                case 0: {
                    migrateLegacy();

                    if (hasMailSetting() && !LockStore.isVersionOneUpdateCompleted()) {
                        restoreLockedApps();
                    }
                    break;
                }
            }
        }

        // now save the last version that was synced
        LockStore.setLastAppVersion(SystemUtils.getSyncVersion());

    }

    private static void migrateLegacy() {
    }


    private static boolean hasMailSetting() {
        String mailAddress = Prefs.getString("mail", "nomail");
        return !mailAddress.equals("nomail");
    }

    private static void restoreLockedApps() {

        String legacyString = Prefs.getString("lockedappskey", "");

        // The legacy list is space-separated; "com.a  com.b" splits into "com.a", "" and "com.b",
        // and the empty entry is skipped.
        String[] lockedApps = legacyString.split(" ");
        for (String lockedApp : lockedApps) {
            if (!lockedApp.isEmpty()) {
                LockStore.lockApp(lockedApp);
            }
        }

        LockStore.clearVersionOneUpdateCompleted();
    }


}
