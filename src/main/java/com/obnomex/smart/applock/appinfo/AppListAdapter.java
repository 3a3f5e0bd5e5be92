/*
 * Shows one RecyclerView row per PackageInfo, with the app's icon, its label and a lock indicator
 * read from LockStore. Tapping a row runs the chained call on the indicator. 200 ms later it flips
 * the app's lock state in LockStore, redraws the indicator from the new state and broadcasts
 * "APP_LOCKED" or "APP_UNLOCKED". The adapter holds the list reference it was given, so
 * getItemCount and the click handlers read the caller's list directly.
 */
package com.obnomex.smart.applock.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.storage.LockStore;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    private List<PackageInfo> appList ;
    private Context context;
    private Drawable lockedIcon, unlockedIcon;

    PackageManager packageManager;

    public AppListAdapter(List<PackageInfo> appList, Context context) {
        this.appList = appList;
        this.context = context;
        packageManager = context.getPackageManager() ;
        // Both indicator drawables are built once here and shared by every row, not rebuilt on
        // each bind.
        lockedIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_lock)
                .color(ContextCompat.getColor(context, R.color.mycolor))
                .sizeDp(20);
        unlockedIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_unlock)
                .color(ContextCompat.getColor(context, R.color.lock_disabled_dark))
                .sizeDp(20);
    }

    public AppRowHolder createRowHolder(ViewGroup parent, int viewType){
        return new AppRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_row, parent, false));
    }

    public void bindRow(final AppRowHolder holder, final int position){
        String packageName = appList.get(position).packageName;
        // The icon and label are fetched through AppInfoHelper on every bind and are not cached in
        // the adapter.
        holder.appIconView.setImageDrawable(AppInfoHelper.getAppIcon(packageName));
        holder.appNameView.setText(AppInfoHelper.getAppLabel(packageName));
        if(LockStore.isAppLocked(packageName)){
            holder.checkboxView.setImageDrawable(lockedIcon);
        }else{
            holder.checkboxView.setImageDrawable(unlockedIcon);
        }

        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.FlipOutX)
                        .duration(200L)
                        .playOn(holder.checkboxView);
                // The Handler is created inside a click callback, so it binds to the main thread's
                // looper. The toggle and the icon change therefore run on the UI thread 200 ms
                // later, the same amount passed to the chained call above.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                LockStore.toggleAppLock(appList.get(position).packageName);
                                // The state is read back from LockStore after toggling rather than
                                // inverted locally, so the icon and the broadcast always match
                                // what LockStore holds.
                                if(LockStore.isAppLocked(appList.get(position).packageName)){
                                    holder.checkboxView.setImageDrawable(lockedIcon);
                                    context.sendBroadcast(new Intent("APP_LOCKED"));
                                }else{
                                    holder.checkboxView.setImageDrawable(unlockedIcon);
                                    context.sendBroadcast(new Intent("APP_UNLOCKED"));
                                }
                                YoYo.with(Techniques.FlipInX)
                                        .duration(500L)
                                        .playOn(holder.checkboxView);

                            }
                        },
                        200
                );

            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns AppRowHolder instances.
        bindRow((AppRowHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }
}
