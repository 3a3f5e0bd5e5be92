/*
 * Home screen that shows six tiles, reads item counts from four storage classes, and sends each
 * tile tap to its screen, putting a full-screen interstitial ad in front when one is ready.
 * onCreate builds the views and stores, queries the counts, starts the first ad load and wires the
 * tiles; onResume queries the counts again. All tile handlers share the one interstitialAd field.
 * When an ad is loaded it is shown, and the target screen starts from the ad's close callback,
 * which also begins loading the next ad. Otherwise the screen starts at once.
 */
package com.velnenia.smart.applock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velnenia.smart.applock.activity.AudioHideActivity;
import com.velnenia.smart.applock.activity.FileHideActivity;
import com.velnenia.smart.applock.activity.PicHideActivity;
import com.velnenia.smart.applock.activity.VideoHideActivity;
import com.velnenia.smart.applock.storage.AppStore;
import com.velnenia.smart.applock.storage.AudioVault;
import com.velnenia.smart.applock.storage.FileVault;
import com.velnenia.smart.applock.storage.VideoHideManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obnomex.smart.applock.R;

public class LauncherActivity extends AppCompatActivity {
    /**
     * Created in onCreate and reused by onResume, which reads them without a null check, so they
     * must exist before the first resume.
     */
    private FileVault  fileStore;
    private AudioVault audioStore;
    private AppStore             imageStore;
    private VideoHideManager     videoStore;
    /**
     * Each loadInterstitialAd call replaces this with a fresh instance; the click handlers test
     * isLoaded on whichever instance is current at tap time.
     */
    private InterstitialAd       interstitialAd;
    LinearLayout appButton, photoButton, videoButton, audioButton, fileButton, settingButton;
    /**
     * Set true by the app tile and false by the settings tile; the other tiles leave it unchanged.
     */
    boolean isAppMode;
    /**
     * Queried in onCreate and again in every onResume.
     */
    int     imageCount;
    int videoCount;
    int audioCount;
    int fileCount;
    /**
     * Loading is asynchronous, so isLoaded stays false until the request completes, and taps made
     * before then skip the ad and open their screen directly.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added; with the fullscreen flag it hides both the title bar and the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_activity);
        // Each cast requires that id to be a LinearLayout in main_activity; any other view type
        // throws ClassCastException here.
        appButton     = (LinearLayout)findViewById(R.id.app);
        photoButton   = (LinearLayout)findViewById(R.id.photo);
        videoButton   = (LinearLayout)findViewById(R.id.video);
        audioButton   = (LinearLayout)findViewById(R.id.audio);
        fileButton    = (LinearLayout)findViewById(R.id.file);
        settingButton = (LinearLayout)findViewById(R.id.setting);

        // The stores take the activity as their context and must be built before the counts below
        // are read from them.
        audioStore = new AudioVault(this);
        fileStore = new FileVault(this);
        imageStore = new AppStore(this);
        videoStore = new VideoHideManager(this);
        imageCount = imageStore.count();
        videoCount = videoStore.countVideos();
        audioCount = audioStore.count();
        fileCount = fileStore.count();
        // Starting the load here gives the ad time to arrive before the user's first tap.
        loadInterstitialAd();
        if(imageCount > 0){

        }
        if(videoCount > 0){

        }
        if(audioCount > 0){

        }
        if(fileCount > 0){

        }
        // Example: a tap before the ad has loaded goes straight to the app list; a tap after
        // loading shows the ad, and the list opens only once the user closes it.
        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAppMode = true;
                if (interstitialAd.isLoaded()) {
                    // The listener is set at tap time, so its close callback opens the screen of
                    // the tile tapped most recently.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // A shown interstitial cannot be shown again, so a new one is
                            // requested before navigating, ready for the next tile tap.
                            loadInterstitialAd();
                            startActivity(new Intent(LauncherActivity.this,
                                    com.obnomex.smart.applock.activities.MainActivity.class));
                        }
                    });
                    interstitialAd.show();
                }
                else{
                    startActivity(new Intent(LauncherActivity.this,
                            com.obnomex.smart.applock.activities.MainActivity.class));
                }
            }
        });
        // Same ad-then-navigate sequence as the app tile, opening the photo hiding screen; this
        // tile leaves isAppMode unchanged.
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            startActivity(new Intent(LauncherActivity.this, PicHideActivity.class));
                        }
                    });
                    interstitialAd.show();
                }
                else{
                    startActivity(new Intent(LauncherActivity.this, PicHideActivity.class));
                }
            }
        });
        // Clears isAppMode, then opens the lock settings screen behind the same ad gate.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAppMode = false;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            startActivity(new Intent(LauncherActivity.this, setting.class));
                        }
                    });
                    interstitialAd.show();
                }
                else{
                    startActivity(new Intent(LauncherActivity.this, setting.class));
                }
            }
        });

        // Same gate, opening the video hiding screen.
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            startActivity(new Intent(LauncherActivity.this, VideoHideActivity.class));
                        }
                    });
                    interstitialAd.show();
                }
                else{
                    startActivity(new Intent(LauncherActivity.this, VideoHideActivity.class));
                }
            }
        });

        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            startActivity(new Intent(LauncherActivity.this, AudioHideActivity.class));
                        }
                    });
                    interstitialAd.show();
                }
                else{
                    startActivity(new Intent(LauncherActivity.this, AudioHideActivity.class));
                }
            }
        });
        // Same gate, opening the hidden-file screen.
        fileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            startActivity(new Intent(LauncherActivity.this, FileHideActivity.class));
                        }
                    });
                    interstitialAd.show();
                }
                else{
                    startActivity(new Intent(LauncherActivity.this, FileHideActivity.class));
                }
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * Re-reads all four counts because items may have been hidden or restored in a screen launched
     * from here; onResume also runs right after onCreate, so the first launch queries each store
     * twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        imageCount = imageStore.count();
        videoCount = videoStore.countVideos();
        audioCount = audioStore.count();
        fileCount = fileStore.count();
    }
}
