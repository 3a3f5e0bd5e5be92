/*
 * Shows a yes/no dialog asking whether to unlock the package passed in the "packageName" extra.
 * Yes removes the lock, shows a toast and rebroadcasts the locked list. Yes, no and cancel each
 * finish the activity, so nothing is left on screen after the choice.
 */
package com.obnomex.smart.applock.engine.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.system.SystemUtils;

public class UnlockAppDialogActivity extends AppCompatActivity {


    /**
     * Holds this activity so the click listener can hand it to Toast, since "this" inside the
     * listener is the listener itself.
     */
    Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        final String packageName = getIntent().getStringExtra("packageName");
        final String label = SystemUtils.getAppLabel(packageName);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.unlock_app_dialog_title))
                .setMessage(label)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                        // Unlock before broadcasting, so the launcher receives a list that no
                        // longer holds this package.
                        LockStore.unlockApp(packageName);
                        Toast.makeText(activity, label + getString(R.string.x_app_unlocked), Toast.LENGTH_SHORT).show();

                        APIBroadcast.broadcastLockedApps();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // A back press or an outside tap cancels the dialog; finishing here keeps an
                    // empty activity from staying open behind it.
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        finish();
                    }
                })
                .setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();

    }


}
