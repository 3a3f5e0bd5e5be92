/*
 * Asks whether to lock the newly installed package named in the "packageName" extra, using a
 * yes/no dialog that cannot be cancelled. Yes locks the package through LockStore and shows a
 * toast, and every close path finishes the activity, so it never stays open without its dialog.
 */
package com.obnomex.smart.applock.engine.newappnotify;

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

public class NewAppInstalledDialogActivity extends AppCompatActivity {

    Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        activity = this;
        final String packageName = getIntent().getStringExtra("packageName");
        // The label is looked up once and used in both the dialog message and the toast.
        final String appLabel = SystemUtils.getAppLabel(packageName);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.dialog_lock_app)).setMessage(appLabel + " ?")
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // The package is locked before the toast and finish, so the lock is saved
                        // even if the activity closes right away.
                        LockStore.lockApp(packageName);
                        Toast.makeText(activity, appLabel + getString(R.string.x_app_locked), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();

            }
        }).setCancelable(false).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        }).setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();



    }
}
