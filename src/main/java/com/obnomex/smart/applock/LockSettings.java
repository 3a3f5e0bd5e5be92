package com.obnomex.smart.applock;

/**
 * Lock tokens shared by ForegroundMonitor and LockService. Each starts as "none" so that the
 * equals checks on them never see null.
 */
public class LockSettings {
    public static String lockPattern = "none";
    public static String lockSecurityQuestion = "none";
    public static String lockFingerprint = "none";
    public static String lockPin = "none";
    public static String lockPassword = "none";
}
