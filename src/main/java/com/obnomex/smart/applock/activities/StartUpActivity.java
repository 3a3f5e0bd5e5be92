/*
 * Routes the user on every resume unless it is finishing. It goes to PIN setup while LockStore's PIN equals "0",
 * otherwise to pattern creation while the saved pattern reads "none" (the default passed to the
 * read), and otherwise to PermissionCheckerActivity. It sets no layout. In the PIN branch it stays
 * open, so when PIN setup closes it resumes and routes to the next step.
 */
package com.obnomex.smart.applock.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obnomex.smart.applock.locksystem.lockpattern.LockPatternActivity;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.storage.PrefKeys;
import com.obnomex.smart.applock.storage.Prefs;
import com.obnomex.smart.applock.system.SystemUtils;

public class StartUpActivity extends Activity {

    private String pattern = "";
    private void routeToStartScreen(){
        if(LockStore.getPin().equals("0")){
            startActivity(new Intent(this, ResetPINActivity.class));
        }else if(Prefs.getString(PrefKeys.pattern, "none").equals("none")){
            Intent intent = new Intent(".CREATE_PATTERN", null, getApplicationContext(), LockPatternActivity.class);
            intent.putExtra("RESET_LOCK", true);
            startActivityForResult(intent, 1);

        }else{
            startActivity(new Intent(this, PermissionCheckerActivity.class));
            finish();
        }
        // This runs after every routing decision, but the LockStore flag limits shortcut creation
        // to the times when the flag is unset.
        if(!LockStore.isShortcutAdded()){
            SystemUtils.createShortcut(this);
            LockStore.markShortcutAdded();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finishing instance has handed routing on, as onActivityResult does.
        if (!isFinishing()) {
            routeToStartScreen();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    pattern = new String(data.getCharArrayExtra(".PATTERN"));
                    Prefs.saveString(PrefKeys.pattern, pattern);
                    // After a pattern is saved, a new instance starts and this one finishes.
                    // Routing then runs again, finds the stored pattern and moves on to the
                    // permission screen.
                    startActivity(new Intent(this, StartUpActivity.class));

                }
                break;
        }
        finish();
    }
}
