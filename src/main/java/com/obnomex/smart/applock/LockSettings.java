package com.obnomex.smart.applock;

/**
 * Package names shared by ForegroundMonitor and LockService: the package last seen in front, the
 * package just unlocked, the package last switched to, the package being locked and the package
 * last unlocked. Each starts as "none" so that the equals checks on them never see null.
 */
public class LockSettings {
    public static String foregroundPackage = "none";
    public static String unlockedPackage = "none";
    public static String lastSwitchedPackage = "none";
    public static String lockingPackage = "none";
    public static String lastUnlockedPackage = "none";
}
