/*
 * Names the shared-preference keys that LockStore reads and writes, plus databaseName, the SQLite
 * file LockStore.openDatabase opens. The fields are static but not final, so assigning one would
 * change the key every later read and write uses. Changing a key string's text makes values saved
 * under the old text unreachable.
 */
package com.obnomex.smart.applock.storage;

public class PrefKeys {
    public static String disableLockForNext = "disable_lock_for_next";
    public static String shortcutAdded = "shortcut_added";
    public static String lastAppVersion = "last_app_version";
    public static String versionOneUpdateCompleted = "version_one_update_completed";
    public static String theme = "theme";
    public static String lockRecommendApps = "lock_recommend_apps";
    public static String installedRecommendedPackageName = "installed_recommended_package_name";
    public static String themeChangeWaiting = "theme_change_waiting";
    public static String lockType = "lock_type";
    public static String pin = "pin";
    public static String pattern = "pattern";
    public static String patternVibration = "pattern_vibration";
    public static String fingerprintUnlock = "fingerprint_unlock";
    public static String rateToUnlockCompleted = "rate_to_unlock_completed";
    public static String hidePattern = "hide_pattern";
    public static String notifyNewAppInstalled = "notify_new_app_installed";

    public static String databaseName = "applockdb";
}
