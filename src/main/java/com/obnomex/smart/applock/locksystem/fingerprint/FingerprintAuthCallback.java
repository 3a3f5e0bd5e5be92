/*
 * Runs a fingerprint authentication and reports each outcome as a broadcast limited to this app's
 * package, with the text in a "message" extra. startAuthentication stores a new static
 * cancellation signal and clears the static cancelled flag. The static cancelAuthentication
 * cancels whichever run is current and sets that flag, so the error that follows is not broadcast.
 * A success sends FINGERPRINT_SUCCESFULL and every other callback sends FINGERPRINT_WRONG, so a
 * listener tells them apart by action alone.
 */
package com.obnomex.smart.applock.locksystem.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.v4.app.ActivityCompat;

import com.obnomex.smart.applock.R;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * The signal is static so cancelAuthentication can reach it without an instance. Each
     * startAuthentication replaces it, so only the latest run can be cancelled.
     */
    private static CancellationSignal cancellationSignal;
    private static boolean cancelled;
    private Context context;

    public FingerprintAuthCallback(Context context) {
        this.context = context;
    }

    public static void cancelAuthentication(){
        if(cancellationSignal != null){
            // The flag is set before cancel() because the cancel makes the system report an error,
            // and onAuthenticationError reads this flag.
            cancelled = true;
            cancellationSignal.cancel();
            // Clearing the signal makes a second cancelAuthentication call do nothing.
            cancellationSignal = null;
        }
    }

    private void broadcastMessage(String event, String message){
        Intent intent = new Intent();
        intent.setAction(event);
        // setPackage restricts delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }

    public void startAuthentication(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission it returns without a broadcast, so listeners get no event at
            // all.
            return;
        }
        cancellationSignal = new CancellationSignal();
        // Resetting the flag lets errors from this new run be broadcast again after an earlier
        // cancel.
        cancelled = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Errors, failed matches and help hints all go out as the same FINGERPRINT_WRONG action;
        // only the message extra differs. The error that reports our own cancel is not sent.
        if (!cancelled) {
            broadcastMessage("FINGERPRINT_WRONG", errString.toString());
        }
    }

    @Override
    public void onAuthenticationFailed() {
        broadcastMessage("FINGERPRINT_WRONG", context.getString(R.string.authentication_failed));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        broadcastMessage("FINGERPRINT_WRONG", helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        broadcastMessage("FINGERPRINT_SUCCESFULL", context.getString(R.string.authentication_succeeded));
    }

}
