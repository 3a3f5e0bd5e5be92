/*
 * Main screen: it colours the status bar black on API 21 and above, hosts AppListFragment in
 * fragment_content and shows a banner ad. On every resume it starts ForegroundMonitor and applies
 * any theme change flagged in LockStore through the drawer, when one is built, clearing the flag so
 * the change runs once. The ad view is paused, resumed and destroyed in step with the activity's
 * own lifecycle callbacks.
 */
package com.obnomex.smart.applock.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.engine.lock.ForegroundMonitor;
import com.obnomex.smart.applock.permission.PermissionHelper;
import com.obnomex.smart.applock.storage.LockStore;
import com.obnomex.smart.applock.ui.AppListFragment;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;

public class MainActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;
    private final int permissionRequestCode = 22;
    private int pendingActions = 0;
    private AdView adView;

    /**
     * Kept from onCreate so that addContentFragment can tell a first launch from a recreation.
     */
    private Bundle savedState;
    private Activity activity;

    private Drawer drawer = null;
    private AccountHeader accountHeader = null;
    private Drawer drawerItemHolder = null;


    private void initViews(){
    }

    private void initState(){

    }

    private void addContentFragment(){
        // On recreation the fragment manager restores the fragment that is already there, so
        // adding it again here would stack a second copy.
        if (savedState == null) {
            fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(R.id.fragment_content, new AppListFragment()).commit();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // setStatusBarColor exists only from API 21. The translucent flag must be cleared and the
        // bar-background flag set for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.md_black_0));

        }

        savedState = savedInstanceState;
        setContentView(R.layout.activity_mainlock);
        initViews();
        addContentFragment();
        initState();

        // AdMob
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Visibility is switched on only after a successful load; a failed load leaves the
                // view as the layout defined it.
                adView.setVisibility(View.VISIBLE);
            }
        });

        adView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only request code 3 is handled. A denial or an empty result array leads to a new
            // request through PermissionHelper under code 22.
            case 3:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    PermissionHelper.requestPermissions(activity, permissionRequestCode);
                }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume. Calling startService on a service that is already running
        // does not create a second instance; it only delivers another start command.
        this.startService(new Intent(this, ForegroundMonitor.class));
        // The flag is cleared right after the call, so each flagged change is applied only once.
        if(LockStore.isThemeChangeWaiting()){
            if (drawerItemHolder != null) {
                drawerItemHolder.setSelection(3L, true);
            }
            LockStore.setThemeChangeWaiting(false);
        }

        if (adView != null) {
            adView.resume();
        }
    }


}
