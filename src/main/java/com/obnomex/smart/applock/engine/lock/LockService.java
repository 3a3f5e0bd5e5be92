/*
 * Puts a full-screen overlay over a locked app and asks for the PIN or pattern chosen by
 * LockStore.getLockType(), with optional fingerprint unlock alongside. onCreate does all the setup
 * in order: it reads the target package from the shared launcher intent, starts fingerprint
 * authentication, inflates and wires the lock layout, registers the fingerprint result receiver,
 * and only then adds the overlay. A correct PIN, pattern or fingerprint goes through unlockApp,
 * which removes the overlay, stops the service and broadcasts "applocker.unlocked" after recording
 * the package in LockSettings. Fingerprint results arrive as broadcasts rather than direct calls,
 * and onDestroy cancels authentication and unregisters the receiver.
 */
package com.obnomex.smart.applock.engine.lock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obnomex.smart.applock.LockSettings;
import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.activities.ResetPatternActivity;
import com.obnomex.smart.applock.activities.StartUpActivity;
import com.obnomex.smart.applock.appinfo.AppInfoHelper;
import com.obnomex.smart.applock.locksystem.fingerprint.FingerprintAuthCallback;
import com.obnomex.smart.applock.locksystem.fingerprint.FingerprintSupport;
import com.obnomex.smart.applock.locksystem.lockpattern.widget.LockPatternView;
import com.obnomex.smart.applock.locksystem.lockpattern.widget.PatternUtils;
import com.obnomex.smart.applock.locksystem.pin.PinView;
import com.obnomex.smart.applock.permission.PermissionHelper;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.storage.PrefKeys;
import com.obnomex.smart.applock.storage.Prefs;
import com.obnomex.smart.applock.system.SystemUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class LockService extends Service {

    private WindowManager windowManager;
    private View lockView;
    /**
     * Filled from the launcher intent's "locked_app" extra and used only for the pattern screen's
     * icon and label; the unlock broadcast uses LockSettings.lockingPackage instead.
     */
    private String lockedPackage = "";
    private ImageView appIconView;
    private TextView appNameView;
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    /**
     * Text under the fingerprint icon: onCreate sets the scan prompt, and initFingerprintUnlock
     * replaces it with the reason fingerprint cannot be used.
     */
    private String statusMessage;
    private ImageView fingerprintIcon;
    private TextView fingerprintText;
    private BroadcastReceiver fingerprintReceiver;
    /**
     * The crypto object, keystore, cipher and key generator are filled by createFingerprintKey and
     * initFingerprintCipher, and the cipher must be ready before authentication starts.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    private KeyStore keyStore;
    private Cipher cipher;
    private KeyGenerator keyGenerator;
    WindowManager.LayoutParams overlayParams;
    private PinView pinView;
    private LockPatternView patternView;
    private RelativeLayout appInfoLayout;

    /**
     * Removes the overlay before broadcasting, so the screen is cleared first.
     */
    private void unlockApp() {
        removeLockView();
        sendUnlockBroadcast();
    }

    /**
     * Reads views from the inflated layout, so it must run after the lock-type switch in onCreate;
     * the pin layout leaves fingerprintText and appIconView unassigned, so the first try ends
     * there and the layout change is skipped.
     */
    private void initFingerprintReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FINGERPRINT_SUCCESFULL");
        intentFilter.addAction("FINGERPRINT_WRONG");
        try {
            fingerprintText.setText(statusMessage);
            if (!FingerprintSupport.isSupported() || !LockStore.isFingerprintUnlock()) {
                fingerprintText.setVisibility(View.GONE);
                fingerprintIcon.setVisibility(View.GONE);
                // With fingerprint hidden, the app icon loses ALIGN_PARENT_TOP (a rule value of 0
                // clears it) and is centred instead.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appIconView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                appIconView.setLayoutParams(params);

            }
        } catch (Exception e) {

        }
        fingerprintReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();

                // Only the two actions added to the filter reach this switch.
                switch (action) {
                    case "FINGERPRINT_WRONG":
                        try {
                            fingerprintText.setText(intent.getStringExtra("message"));
                        } catch (Exception e) {
                        }
                        break;
                    case "FINGERPRINT_SUCCESFULL":
                        unlockApp();
                        break;
                }
            }
        };
        try {
            // Because of the permission argument, broadcasts are delivered only from senders
            // holding "<package>.permission.FINGERPRINT_RESULT".
            registerReceiver(fingerprintReceiver, intentFilter, getPackageName() + ".permission.FINGERPRINT_RESULT", null);
        } catch (Exception e) {

        }
    }


    private void applyPatternSettings() {
        // Stealth mode is off by default and vibration is on by default when no preference is
        // stored.
        patternView.setInStealthMode(Prefs.getBoolean(PrefKeys.hidePattern, false));
        patternView.setTactileFeedbackEnabled(Prefs.getBoolean(PrefKeys.patternVibration, true));
    }


    /**
     * Called from unlockApp and again from onDestroy, so removeViewImmediate can find the view
     * detached, or never added when the overlay was skipped; that exception is caught and printed.
     */
    private void removeLockView() {
        try {
            stopSelf();
            stopService(LockServiceLauncher.lockServiceIntent);
            windowManager.removeViewImmediate(lockView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // Compares the stored pattern hash with the hash of the drawn cells, using "none" when
            // no pattern is stored.
            if (Prefs.getString(PrefKeys.pattern, "none").equals(PatternUtils.patternToSha1(pattern))) {

                Log.d("applocker", "lockpettern matched");
                unlockApp();
            } else {
                try {
                    // On a mismatch the app info block swings for 500 ms and the pattern is
                    // cleared so the user can draw again.
                    YoYo.with(Techniques.Swing).duration(500).playOn(lockView.findViewById(R.id
                            .lock_pattern_app_info_layout));
                } catch (Exception e) {
                }
                patternView.clearPattern();
            }
        }
    };

    /**
     * Writes the package to both LockSettings fields before the broadcast goes out, so receivers
     * see the updated values.
     */
    private void sendUnlockBroadcast() {
        Intent unlockIntent = new Intent("applocker.unlocked");
        unlockIntent.putExtra("unlocked_app", LockSettings.lockingPackage);
        LockSettings.lastUnlockedPackage = LockSettings.lockingPackage;
        LockSettings.unlockedPackage = LockSettings.lockingPackage;
        Log.w("unlocked, token is:", LockSettings.unlockedPackage);
        sendBroadcast(unlockIntent);
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    private void initFingerprintUnlock() {
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        // The checks run in order (secure keyguard, permission, enrolled fingerprints), and the
        // first one that fails sets statusMessage; authentication starts only when all three pass.
        if (!keyguardManager.isKeyguardSecure()) {
            // Show a message that the user hasn't set up a lock screen.
            statusMessage = getString(R.string.lock_screen_security_not_enabled);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            statusMessage = getString(R.string.fingerprint_permission_not_enabled);
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            // This happens when no fingerprints are registered.
            statusMessage = getString(R.string.register_at_least_one_fingerprint);
        } else {
            try {
                createFingerprintKey();
                // When the cipher cannot be initialised, no authentication is started and
                // statusMessage keeps the scan prompt.
                if (initFingerprintCipher()) {
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    FingerprintAuthCallback authCallback = new FingerprintAuthCallback(this);
                    authCallback.startAuthentication(fingerprintManager, cryptoObject);

                }
            } catch (Exception e) {
                // Any failure while creating the key or starting authentication falls back to the
                // "register a fingerprint" message.
                e.printStackTrace();
                statusMessage = getString(R.string.register_at_least_one_fingerprint);
            }
        }
    }

    /**
     * Generates an AES key under the alias "fingerprint_key" that can only be used after user
     * authentication; its CBC mode and PKCS7 padding must match the transformation in
     * initFingerprintCipher.
     */
    @TargetApi(android.os.Build.VERSION_CODES.M)
    protected void createFingerprintKey() {
        try {

            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception ise) {
            ise.printStackTrace();
        }
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException ise) {
        }

        try {
            // An AndroidKeyStore instance must be loaded before use; if getInstance failed,
            // keyStore is null and the exception here is not in the multi-catch, so it reaches
            // initFingerprintUnlock's catch.
            keyStore.load(null);

            keyGenerator.init(
                    new KeyGenParameterSpec.Builder("fingerprint_key",
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(
                                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException exc) {
        }
    }

    /**
     * Returns true only when the AES/CBC/PKCS7 cipher is initialised for encryption with the
     * stored key; a missing key or any other failure during init returns false.
     */
    @TargetApi(android.os.Build.VERSION_CODES.M)
    public boolean initFingerprintCipher() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
        }
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("fingerprint_key", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears the pattern and then tells the listener, whose onPatternCleared does nothing.
     */
    private final Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
            patternListener.onPatternCleared();
        }
    };

    public LockService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is used through start and stop calls only, so binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.d("lockservice", "oncreate");
        stopForeground(true);
        // onCreate receives no intent, so the package is read from the static launcher intent; the
        // caller must set "locked_app" on it before starting the service.
        lockedPackage = LockServiceLauncher.lockServiceIntent.getStringExtra("locked_app");
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Full-screen translucent system-alert window laid out over the whole screen.
        overlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);

        overlayParams.gravity = Gravity.CENTER;
        // Fixes the overlay to the screen orientation current at creation.
        overlayParams.screenOrientation = SystemUtils.getScreenOrientation();
        statusMessage = getString(R.string.scan_your_fingerprint_to_unlock);
        // Fingerprint is set up only when the device supports it and the user enabled it, and a
        // failure here still lets the lock screen appear.
        if (FingerprintSupport.isSupported() && LockStore.isFingerprintUnlock()) {
            try {
                initFingerprintUnlock();
            } catch (Exception e) {
            }
        }



        // Only "pin_lock" and "pattern_lock" inflate a layout; any other value leaves lockView
        // null.
        switch (LockStore.getLockType()) {
            case "pin_lock":
                lockView = View.inflate(getBaseContext(), R.layout.pin_layout, null);
                pinView = (PinView) lockView.findViewById(R.id.pinview);
                pinView.setOnPINEnteredListener(new PinView.PinEnteredListener() {
                    @Override
                    public void onPinEntered(String pin) {
                        String targetPin = LockStore.getPin();
                        // A PIN is checked only once its length equals the stored one: with "1234"
                        // stored, "123" is ignored, "1235" shakes and clears, and "1234" unlocks.
                        if (targetPin.length() == pin.length()) {
                            if (pin.equals(targetPin)) {
                                unlockApp();

                            } else {
                                pinView.clearWithShake();
                            }
                        }
                    }
                });
                break;
            case "pattern_lock":
                lockView = View.inflate(getBaseContext(), R.layout.lock_pattern_layout, null);
                patternView = (LockPatternView) lockView.findViewById(R.id.lock_pattern);
                patternView.setOnPatternListener(patternListener);
                appIconView = (ImageView) lockView.findViewById(R.id.lock_pattern_app_icon);
                appIconView.setImageDrawable(AppInfoHelper.getAppIcon(lockedPackage));
                appNameView = (TextView) lockView.findViewById(R.id.lock_pattern_app_name);
                appNameView.setText(AppInfoHelper.getAppLabel(lockedPackage));
                fingerprintText = (TextView) lockView.findViewById(R.id.fingerprint_text);
                fingerprintIcon = (ImageView) lockView.findViewById(R.id.fingerprint_icon);
                appInfoLayout = (RelativeLayout) lockView.findViewById(R.id.lock_pattern_app_info_layout);
                TextView forgetPatternText = (TextView) lockView.findViewById(R.id.pattern_forget_pattern_text);
                forgetPatternText.setVisibility(View.VISIBLE);
                forgetPatternText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the lock type to "pin_lock", goes to the home screen, opens
                        // ResetPatternActivity after 1000 ms and restores "pattern_lock" after
                        // 2500 ms, so a LockService created within that window shows the PIN
                        // layout.
                        LockStore.setLockType("pin_lock");
                        Intent start = new Intent(Intent.ACTION_MAIN);
                        start.addCategory(Intent.CATEGORY_HOME);
                        start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(start);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getApplicationContext(), ResetPatternActivity.class).addFlags(Intent
                                        .FLAG_ACTIVITY_NEW_TASK));
                            }
                        }, 1000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LockStore.setLockType("pattern_lock");
                            }
                        }, 2500);
                    }
                });
                applyPatternSettings();
                break;
        }

        initFingerprintReceiver();

        // The overlay is shown only when both the accessibility service and overlay permission are
        // granted; otherwise StartUpActivity opens instead.
        if (PermissionHelper.isAccessibilityServiceEnabled(this) && PermissionHelper.canDrawOverlays(this)) {
            // The disable-once flag is cleared here, so it skips the overlay for exactly one
            // service creation.
            if (LockStore.isDisableLockForNext()) {
                LockStore.clearDisableLockForNext();
            } else {
                windowManager.addView(lockView, overlayParams);
            }

        } else {
            startActivity(new Intent(this, StartUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fingerprint API exists only from Android M, so cancellation is guarded by the SDK
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (FingerprintSupport.isSupported()) {
                FingerprintAuthCallback.cancelAuthentication();
            }
        }

        removeLockView();
        // The receiver registered in onCreate is released here.
        unregisterReceiver(fingerprintReceiver);
        Log.w("lockService", "onDestroy");


    }

    @SuppressLint("InlinedApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }
}
