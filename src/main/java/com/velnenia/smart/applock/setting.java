/*
 * Screen for choosing between PIN and pattern locking and for opening the PIN or pattern reset
 * screens. The current type is read from LockStore as a string and shown by a tick. Choosing an
 * option writes the new type back and swaps which tick is visible. A native express ad is loaded
 * into the adsView slot.
 */
package com.velnenia.smart.applock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.activities.ResetPINActivity;
import com.obnomex.smart.applock.activities.ResetPatternActivity;
import com.obnomex.smart.applock.storage.LockStore;

public class setting extends AppCompatActivity {
    LinearLayout pinButton,patternButton,pinOption,patternOption;
    ImageView pinTick, patternTick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settinglock);
        pinButton = (LinearLayout) findViewById(R.id.pin);
        patternButton = (LinearLayout) findViewById(R.id.pattern);
        pinOption = (LinearLayout) findViewById(R.id.pinch);
        patternOption = (LinearLayout) findViewById(R.id.patternch);
        pinTick = (ImageView)findViewById(R.id.piimg);
        patternTick = (ImageView)findViewById(R.id.paimg);
        // Any stored value other than "pattern_lock" shows the PIN tick, so an unrecognised type
        // is displayed as PIN.
        if(LockStore.getLockType().equals("pattern_lock"))
            patternTick.setVisibility(View.VISIBLE);
        else
            pinTick.setVisibility(View.VISIBLE);

        pinOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved as soon as the option is tapped, with no confirmation step.
                LockStore.setLockType("pin_lock");
                pinTick.setVisibility(View.VISIBLE);
                patternTick.setVisibility(View.GONE);
            }
        });
        patternOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockStore.setLockType("pattern_lock");
                // Hiding the other tick leaves only the chosen option marked.
                patternTick.setVisibility(View.VISIBLE);
                pinTick.setVisibility(View.GONE);
            }
        });
        // Requires the layout to contain a NativeExpressAdView with id adsView; the request
        // carries no targeting.
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adsView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        pinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the PIN reset screen; the lock type chosen above is not changed by this
                // tap.
                setting.this.startActivity(new Intent(setting.this, ResetPINActivity.class));
            }
        });
        patternButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.this.startActivity(new Intent(setting.this, ResetPatternActivity.class));
            }
        });
    }
}
