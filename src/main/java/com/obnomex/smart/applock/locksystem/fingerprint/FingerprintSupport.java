/*
 * Reports whether fingerprint unlock can be offered, checking the Android version, then the
 * permission, then the hardware, and logs each answer.
 */
package com.obnomex.smart.applock.locksystem.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.obnomex.smart.applock.AppContextHolder;

public class FingerprintSupport {
    /**
     * Returns false below Android M, without the fingerprint permission, or without fingerprint
     * hardware or service; true does not require any enrolled fingerprints.
     */
    public static boolean isSupported() {
        boolean fingerprintSupport = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getSystemService may return null here, which the null check below turns into false.
            FingerprintManager fingerprintManager = (FingerprintManager) AppContextHolder.appContext.getSystemService(Context.FINGERPRINT_SERVICE);
            // The permission is checked before any FingerprintManager query, because those calls
            // need USE_FINGERPRINT.
            if (ActivityCompat.checkSelfPermission(AppContextHolder.appContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                fingerprintSupport = false;
            } else {
                if (fingerprintManager == null || !fingerprintManager.isHardwareDetected())
                    fingerprintSupport = false;
                else if (!fingerprintManager.hasEnrolledFingerprints())
                    fingerprintSupport = true;
                else
                    fingerprintSupport = true;
            }
        }
        // Logs at warning level on every call, including normal true results.
        Log.w("fingerprint support?", fingerprintSupport + " ");
        return fingerprintSupport;
    }
}
