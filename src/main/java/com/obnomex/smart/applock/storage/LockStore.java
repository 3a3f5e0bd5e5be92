/*
 * Keeps the lock state: locked package names live in a one-column SQLite table reached through
 * DatabaseHolder, while settings such as lock type, PIN and one-shot flags live in shared
 * preferences through Prefs. openDatabase must run before any table method and Prefs.init before
 * any setting method, since both work through static handles that start out null. The class
 * inherits its key names from PrefKeys, so they appear unqualified. Locking and unlocking first
 * ask isAppLocked, which keeps one row per name as long as writes go through these methods.
 */
package com.obnomex.smart.applock.storage;

import android.content.Context;
import android.database.Cursor;

public class LockStore extends PrefKeys {


    /**
     * Joins the first column, packagename, of every row into one string with a comma after each,
     * e.g. rows a.b and c.d give "a.b,c.d,"; an empty table or a read error yields an empty
     * string.
     */
    public static String getLockedApps() {
        String lockedPackages = "";
        Cursor c = DatabaseHolder.database.rawQuery("SELECT * FROM lockedapps WHERE 1", null);
        try {
            while (c.moveToNext()) {
                lockedPackages += c.getString(0) + ",";
            }
        } catch (Exception e) {
            c.close();
            return "";    //dont lock any apps
        }
        c.close();
        return lockedPackages;

    }

    public static void setLastAppVersion(int versionCode) {
        Prefs.saveInt(lastAppVersion, versionCode);
    }

    public static void openDatabase(Context appContext) {
        // The table is created only if absent, so calling this again keeps stored rows.
        DatabaseHolder.database = appContext.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
        DatabaseHolder.database.execSQL("CREATE TABLE IF NOT EXISTS lockedapps(packagename VARCHAR);");
    }

    public static void setThemeChangeWaiting(boolean waiting) {
        Prefs.saveBoolean(themeChangeWaiting, waiting);
    }

    /**
     * A name counts as locked when at least one row matches it; a null name is bound as the text
     * "null" by String.valueOf.
     */
    public static boolean isAppLocked(String packageName) {
        Cursor c = DatabaseHolder.database.rawQuery("SELECT `packagename` FROM lockedapps WHERE `packagename`=?",
                new String[]{String.valueOf(packageName)});
        c.moveToFirst();
        boolean locked = c.getCount() != 0;
        c.close();
        return locked;
    }

    public static int getLockedAppCount() {
        Cursor c = DatabaseHolder.database.rawQuery("SELECT `packagename` FROM lockedapps", null);
        int count = c.getCount();
        c.close();
        return count;
    }


    public static void lockApp(String packageName) {
        // Inserting only after the lookup fails keeps one row per name, since the table itself has
        // no unique constraint.
        if (!isAppLocked(packageName)) {
            DatabaseHolder.database.execSQL("INSERT INTO lockedapps VALUES(?);",
                    new Object[]{String.valueOf(packageName)});
        }
    }

    public static String getLockType() {
        return Prefs.getString(lockType, "pattern_lock");
    }



    public static void unlockApp(String packageName) {
        if (isAppLocked(packageName)) {
            DatabaseHolder.database.execSQL("DELETE FROM lockedapps WHERE `packagename`=?",
                    new Object[]{String.valueOf(packageName)});
        }
    }

    public static String getPin() {
        return Prefs.getString(pin, "0");
    }


    public static void toggleAppLock(String packageName) {
        if (isAppLocked(packageName)) {
            unlockApp(packageName);
        } else {
            lockApp(packageName);
        }
    }

    /**
     * Sets a one-shot flag read by isDisableLockForNext; clearDisableLockForNext resets it to
     * false.
     */
    public static void setDisableLockForNext() {
        Prefs.saveBoolean(disableLockForNext, true);
    }

    public static void setLockType(String type) {
        Prefs.saveString(lockType, type);
    }

    public static void setPin(String newPin) {
        Prefs.saveString(pin, newPin);
    }


    public static boolean isDisableLockForNext() {
        return Prefs.getBoolean(disableLockForNext, false);
    }

    public static void clearDisableLockForNext() {
        Prefs.saveBoolean(disableLockForNext, false);
    }

    public static void markShortcutAdded() {
        Prefs.saveBoolean(shortcutAdded, true);
    }

    public static boolean isShortcutAdded() {
        return Prefs.getBoolean(shortcutAdded, false);
    }


    /**
     * Defaults to true when never saved, as isFingerprintUnlock does too.
     */
    public static boolean isNotifyNewAppInstalled() {
        return Prefs.getBoolean(notifyNewAppInstalled, true);
    }

    public static int getLastAppVersion() {
        return Prefs.getInt(lastAppVersion, 0);
    }

    public static void enableLockRecommendApps() {
        Prefs.saveBoolean(lockRecommendApps, true);

    }

    public static boolean isLockRecommendApps() {
        return Prefs.getBoolean(lockRecommendApps, false);
    }

    public static boolean isThemeChangeWaiting() {
        return Prefs.getBoolean(themeChangeWaiting, false);
    }

    public static String getInstalledRecommendedPackageName() {
        return Prefs.getString(installedRecommendedPackageName, "nopackage");
    }


    public static void clearVersionOneUpdateCompleted() {
        Prefs.saveBoolean(versionOneUpdateCompleted, false);
    }

    public static boolean isVersionOneUpdateCompleted() {
        return Prefs.getBoolean(versionOneUpdateCompleted, false);

    }


    public static boolean isFingerprintUnlock() {
        return Prefs.getBoolean(fingerprintUnlock,true);
    }
}
