/*
 * Opens LockPatternActivity with the ".CREATE_PATTERN" action. On RESULT_OK it stores the returned
 * ".PATTERN" char array under PrefKeys.pattern as a string. It finishes after any result, so it
 * only passes through and never shows a layout of its own.
 */
package com.obnomex.smart.applock.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnomex.smart.applock.locksystem.lockpattern.LockPatternActivity;
import com.obnomex.smart.applock.storage.PrefKeys;
import com.obnomex.smart.applock.storage.Prefs;

public class ResetPatternActivity extends AppCompatActivity {

    private String pattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivityForResult(new Intent(".CREATE_PATTERN", null, getApplicationContext(),
                LockPatternActivity.class), 1);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The pattern is saved as a String built from the returned char array. On any
                    // other result nothing is written, so the stored pattern stays as it was.
                    pattern = new String(data.getCharArrayExtra(".PATTERN"));
                    Prefs.saveString(PrefKeys.pattern, pattern);
                }
                break;
        }
        finish();
    }
}
