/*
 * Robolectric tests of the main app list. install puts fake packages into the shadow package
 * manager before MainActivity is built, and rows lays out the RecyclerView to read the labels it
 * shows. The first test checks the start-up side effects, the recommended-apps dialog,
 * tap-to-toggle locking with its broadcasts and the search filter; the second checks that a list
 * load still finishing when the screen is paused shows its rows after resume.
 */
package com.obnomex.smart.applock;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.obnomex.smart.applock.activities.MainActivity;
import com.obnomex.smart.applock.engine.lock.ForegroundMonitor;
import com.obnomex.smart.applock.storage.LockStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.obnomex.smart.applock.LockTestSupport.app;
import static com.obnomex.smart.applock.LockTestSupport.broadcasts;
import static com.obnomex.smart.applock.LockTestSupport.idle;
import static com.obnomex.smart.applock.LockTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app list, its lock toggle, search and the recommended-apps offer. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /** Installs a package; with a launcher activity when launchable. */
    static void install(String pkg, String label, boolean launchable) {
        // Only the package name and a fixed label are set, which is what the list reads for each
        // row.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.installPackage(info);
        // The MAIN/LAUNCHER filter makes the package show up in launcher queries; a package
        // installed without it, like "Daemon" below, is expected to stay out of the list.
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Measuring and laying out forces the RecyclerView to bind rows; only rows that fit in the
     * 2000px height become children, so a long list would be read only partly.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.list_app_name_textview)).getText().toString());
        }
        return labels;
    }

    @Test
    public void appListLocksByTapAndFiltersBySearch() {
        install("com.example.zeta", "Zeta", true);
        install("com.whatsapp", "WhatsApp", true);
        install("com.example.alpha", "alpha", true);
        install("com.example.daemon", "Daemon", false);
        // The inline executor runs each AsyncTask at once, so the app list is loaded by the time
        // setup returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Set before launch so the assertion after setup shows that starting MainActivity clears
        // the flag.
        LockStore.setThemeChangeWaiting(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        assertEquals(ForegroundMonitor.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertFalse(LockStore.isThemeChangeWaiting());

        // The recommended-apps offer is the latest dialog; before accepting it the Play Store
        // package is already locked while WhatsApp is not, and the positive button locks WhatsApp
        // and records the choice.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(LockStore.isAppLocked("com.android.vending"));
        assertFalse(LockStore.isAppLocked("com.whatsapp"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(LockStore.isAppLocked("com.whatsapp"));
        assertTrue(LockStore.isLockRecommendApps());
        assertEquals(main.getString(R.string.recommended_apps_locked), toast());

        RecyclerView list = main.findViewById(R.id.app_recyclerview);
        // Rows are expected in label order ignoring case, with the non-launchable package left
        // out.
        assertEquals(Arrays.asList("alpha", "WhatsApp", "Zeta"), rows(list));
        // The third row is Zeta; a first tap locks it and sends one APP_LOCKED broadcast, a second
        // tap unlocks it and sends one APP_UNLOCKED.
        list.getChildAt(2).performClick();
        idle(300);
        assertTrue(LockStore.isAppLocked("com.example.zeta"));
        assertEquals(1, broadcasts("APP_LOCKED").size());
        list.getChildAt(2).performClick();
        idle(300);
        assertFalse(LockStore.isAppLocked("com.example.zeta"));
        assertEquals(1, broadcasts("APP_UNLOCKED").size());

        SearchView search = main.findViewById(R.id.action_search);
        search.setIconified(false);
        // The query matches regardless of case: "WHATS" keeps only WhatsApp.
        search.setQuery("WHATS", false);
        assertEquals(Arrays.asList("WhatsApp"), rows(list));
    }

    @Test
    public void listCutShortByLeavingTheScreenLoadsOnReturn() {
        install("com.example.alpha", "alpha", true);
        final List<Runnable> queued = new ArrayList<>();
        // This executor only collects tasks, so the list load is still pending when the activity
        // is paused and resumed.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().resume();
        // The loop runs a copy, so a task that queues another while running does not change the
        // list being walked.
        for (Runnable load : new ArrayList<>(queued)) {
            load.run();
        }
        idle(100);
        assertEquals(Arrays.asList("alpha"), rows((RecyclerView) main.get().findViewById(R.id.app_recyclerview)));
    }
}
