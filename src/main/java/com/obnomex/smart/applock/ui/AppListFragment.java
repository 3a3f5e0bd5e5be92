/*
 * Shows the launchable installed apps in a list that can be searched by package name. LoadAppsTask
 * builds the list off the main thread, sorts it by label and stores it in installedApps; its
 * completion shows the list, registers a receiver for lock broadcasts and only then enables the
 * options menu, so search works on a loaded list. Each query or tab click filters installedApps
 * into a fresh AppListAdapter. While the recommend-lock flag is unset, a dialog offers to lock a
 * fixed list of packages and then reloads. Lifecycle methods cancel the load on pause or destroy
 * and restart it on resume if it never finished.
 */
package com.obnomex.smart.applock.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnomex.smart.applock.AppContextHolder;
import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.appinfo.AppListAdapter;
import com.obnomex.smart.applock.engine.preventuninstall.UninstallGuard;
import com.obnomex.smart.applock.engine.theme.ThemeColors;
import com.obnomex.smart.applock.storage.InstalledPackages;
import com.obnomex.smart.applock.storage.LockStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Installed-app list with search and an all-apps filter tab.
 */
public class AppListFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Inflated in onCreateView; initViews finds every other view inside it.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar loadingProgressBar;
    private TextView allAppsText;
    private RelativeLayout allAppsTab;
    private LinearLayout filterTab;
    /**
     * Listens for the APP_LOCKED and APP_UNLOCKED actions and recounts locked apps on each one.
     */
    private BroadcastReceiver lockReceiver;
    /**
     * Replaced, not updated, on every load, search and tab click.
     */
    private AppListAdapter adapter;
    /**
     * Replaced wholesale by LoadAppsTask once the new list is filled and sorted. The search filter
     * always reads whatever list is current.
     */
    private List<PackageInfo> installedApps = new ArrayList<>();
    /**
     * Set in onCreateView and afterwards only replaced with a new task, which the cancel calls in
     * onPause and onDestroy depend on.
     */
    private LoadAppsTask loadTask;
    private MenuItem searchItem;
    private SearchView searchView;


    /**
     * Returning false leaves a submit to the search view itself; filtering already happened as the
     * text changed.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<PackageInfo> filteredPackages = filterApps(installedApps, newText);
        recyclerView.scrollToPosition(0);
        adapter = new AppListAdapter(
                filteredPackages,
                getActivity()
        );
        recyclerView.setAdapter(adapter);
        return true;
    }

    /**
     * Matches on package name, not the visible label, after lower-casing both sides; e.g. "Not"
     * becomes "not" and keeps com.example.notes. An empty text is contained in every name, so it
     * returns a new list holding every loaded app, which showAllApps relies on. A null text would
     * throw at toLowerCase.
     */
    private List<PackageInfo>
    filterApps(List<PackageInfo> installedPackages, String text) {
        text = text.toLowerCase();
        List<PackageInfo> filteredPackages = new ArrayList<>();
        for (PackageInfo pack : installedPackages) {
            String packageName = pack.packageName.toLowerCase();
            if (packageName.contains(text)) {
                filteredPackages.add(pack);
            }
        }
        return filteredPackages;
    }

    /**
     * Cancel is disabled so the user must choose; either button sets the lock-recommend flag, so
     * onCreateView does not show the dialog again.
     */
    private void showRecommendDialog() {
        android.support.v7.app.AlertDialog.Builder
                builder = new android.support.v7.app.AlertDialog.Builder(getActivity()).
                setCancelable(false).
                setTitle(R.string.lock_recommended_apps).
                setMessage(R.string.lock_recommended_apps_detail).
                setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // A fixed list of package names; a name that is not installed still gets a
                        // row, since lockApp does not check installation.
                        ArrayList<String> packages = new ArrayList<>();
                        packages.add("com.android.vending");
                        packages.add("com.facebook.katana");
                        packages.add("com.instagram.android");
                        packages.add("com.snapchat.android");
                        packages.add("com.facebook.orca");
                        packages.add("com.whatsapp");
                        packages.add("com.google.android.talk");
                        packages.add("com.viber.voip");
                        packages.add("com.skype.raider");
                        packages.add("com.turkcell.bip");
                        packages.add("com.twitter.android");
                        packages.add("com.google.android.apps.photos");
                        packages.add("com.android.settings");
                        packages.add("com.turkcell.bip");
                        packages.add("com.estrongs.android.pop");
                        packages.add("com.google.android.apps.plus");
                        packages.add("tv.periscope.android");
                        packages.add("com.google.android.apps.messaging");
                        packages.add("com.tencent.mm");
                        packages.add("jp.naver.line.android");
                        packages.add("com.android.mms");
                        packages.add("com.sec.android.gallery3d");
                        packages.add("com.sec.android.app.myfiles");
                        packages.add("org.telegram.messenger");
                        packages.add("com.google.android.gm");
                        packages.add("com.google.android.apps.tachyon");
                        packages.add("com.google.android.apps.fireball");


                        // lockApp skips names already stored, so a repeated name or an app locked
                        // earlier adds no second row.
                        for (String pack : packages)
                            LockStore.lockApp(pack);
                        // Replaces the running load with a new one, so the list and its adapter
                        // are rebuilt after the locks are written.
                        loadTask.cancel(true);
                        loadTask = new LoadAppsTask();
                        loadTask.execute();
                        Toast.makeText(getActivity(), R.string.recommended_apps_locked, Toast.LENGTH_SHORT).show();
                        LockStore.enableLockRecommendApps();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        LockStore.enableLockRecommendApps();
                    }
                }).setIcon(R.drawable.icon_applockk);
        builder.show();

    }

    private void bindFilterClick() {
        allAppsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAllApps();
            }
        });
    }


    /**
     * Resets the filter to all apps, marks the tab with a black background and white text, and
     * rebuilds the adapter from an empty-text filter, which keeps every loaded app. It also runs
     * when the search icon opens the search view.
     */
    private void showAllApps() {
        selectedFilter = 0;
        allAppsTab.setBackgroundColor(Color.parseColor("#000000"));
        allAppsText.setTextColor(getResources().getColor(R.color.white));
        List<PackageInfo> filteredPackages = filterApps(installedApps, "");
        adapter.notifyDataSetChanged();
        adapter = new AppListAdapter(
                filteredPackages,
                getActivity()
        );
        recyclerView.setAdapter(adapter);
    }

    /**
     * Looks up the views inside rootView and gives the list a fresh layout manager; onResume calls
     * it again, so the fields are re-read from rootView each time.
     */
    private void initViews() {
        LinearLayoutManager
                layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.app_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        loadingProgressBar = (com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar)
                rootView.findViewById(R.id.AppLoadingProgressBar);
        loadingProgressBar.setColorSchemeColors(ThemeColors.getAccentColor());
        allAppsTab = (RelativeLayout) rootView.findViewById(R.id.filter_tab_allapps);
        allAppsText = (TextView) rootView.findViewById(R.id.filter_tab_allapps_text);
        filterTab = (LinearLayout) rootView.findViewById(R.id.filter_tab);
    }

    private void registerLockReceiver() {
        // Registered once; each reload keeps the same receiver, and onDestroy releases it.
        if (lockReceiver != null) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("APP_LOCKED");
        intentFilter.addAction("APP_UNLOCKED");
        lockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshLockedCount();
            }
        };
        // Registration errors are swallowed, for example when getActivity() returns null, so a
        // failure only means the count is not refreshed by broadcasts.
        try {
            getActivity().registerReceiver(lockReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    /**
     * Re-reads the number of rows in the locked-apps table into lockedAppCount.
     */
    public void refreshLockedCount() {
        lockedAppCount = LockStore.getLockedAppCount();
        if (!isAdded()) return;
    }


    /**
     * Runs only once onPostExecute has called setHasOptionsMenu(true), so the search view is wired
     * up after installedApps has been filled.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_apps));
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAllApps();
            }
        });
    }

    /**
     * Starts the first load right away; while the recommend flag is still unset it also shows the
     * dialog and calls UninstallGuard.lockInstallers.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_applist, container, false);
        initViews();
        bindFilterClick();
        loadTask = new LoadAppsTask();
        loadTask.execute();
        if (!LockStore.isLockRecommendApps()) {
            showRecommendDialog();
            UninstallGuard.lockInstallers();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load still running, then unregisters the receiver; unregistering one that
        // was never registered throws, and the empty catch absorbs that.
        loadTask.cancel(true);
        try {
            getActivity().unregisterReceiver(lockReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause can stop a load before it finishes; onResume then starts a new one.
        loadTask.cancel(true);
    }

    /**
     * showAllApps sets it to 0.
     */
    private int selectedFilter = 0;
    /**
     * Last row count read by refreshLockedCount.
     */
    private int lockedAppCount = 0;


    @Override
    public void onResume() {
        super.onResume();
        // initViews runs again so the view fields are re-read before the tab color is set.
        initViews();
        allAppsText.setTextColor(getResources().getColor(R.color.white));
        // A load cancelled by onPause before it showed the list is started again.
        if (loadTask.isCancelled() && loadingProgressBar.getVisibility() == View.VISIBLE) {
            // A cancelled AsyncTask never runs onPostExecute, so the spinner left visible by
            // onPreExecute is what marks an unfinished load.
            loadTask = new LoadAppsTask();
            loadTask.execute();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground on a worker
     * thread; while loading, the list and filter tab are hidden and the spinner is shown.
     */
    class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recyclerView.setVisibility(View.GONE);
            filterTab.setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The application's package manager stays at hand if the fragment is detached meanwhile.
            final PackageManager pm = AppContextHolder.appContext.getPackageManager();
            List<PackageInfo> allPackages = InstalledPackages.getInstalledPackages();
            List<PackageInfo> loadedApps = new ArrayList<>();
            for (PackageInfo installedPack : allPackages) {
                // Keeps only packages that have a launcher entry, and drops the package named like
                // this app's own.
                if (pm.getLaunchIntentForPackage(installedPack.packageName) != null
                        && !installedPack.packageName.equals("com.obnomex.smart.applock"))

                    loadedApps.add(installedPack);
            }
            // Sorts by lower-cased visible label, looked up on every comparison.
            Collections.sort(loadedApps, new Comparator<PackageInfo>() {
                @Override
                public int compare(PackageInfo packageInfo, PackageInfo packageInfo2) {
                    // For example the labels "Zebra" and "apple" are compared as "zebra" and
                    // "apple", so apple sorts first regardless of case.
                    String labelA = pm.
                            getApplicationLabel(packageInfo.applicationInfo).toString().toLowerCase();
                    String labelB = pm.
                            getApplicationLabel(packageInfo2.applicationInfo).toString().toLowerCase();
                    return labelA.compareTo(labelB);
                }
            });
            // The field is swapped in one assignment after sorting, so a search during the load
            // reads the previous list rather than a half-built one.
            installedApps = loadedApps;
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            recyclerView.setVisibility(View.VISIBLE);
            // The filter tab stays hidden after loading; only the list and its new adapter are
            // shown.
            filterTab.setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.GONE);
            adapter = new AppListAdapter(installedApps, getActivity());
            recyclerView.setAdapter(adapter);
            // registerLockReceiver returns early after the first load; the count is read right
            // away instead of waiting for a broadcast.
            registerLockReceiver();
            refreshLockedCount();
            // Enabling the menu here leads to onCreateOptionsMenu, so search appears only once a
            // list exists to filter.
            setHasOptionsMenu(true);
        }
    }
}
