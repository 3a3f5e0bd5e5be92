/*
 * Keeps the views of one inflated app_row layout so that AppListAdapter can bind the name, icon
 * and lock indicator without searching the view tree again on each bind.
 */
package com.obnomex.smart.applock.appinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnomex.smart.applock.R;

class AppRowHolder extends RecyclerView.ViewHolder {

    TextView appNameView;
    ImageView appIconView;
    ImageView checkboxView;
    RelativeLayout rowView;

    AppRowHolder(View v) {
        super(v);
        appNameView = (TextView) v.findViewById(R.id.list_app_name_textview);
        appIconView = (ImageView) v.findViewById(R.id.list_app_icon_imageview);
        checkboxView = (ImageView) v.findViewById(R.id.list_app_checkbox);
        // rowView receives the row's click listener, and this cast requires the app_row view to be
        // a RelativeLayout.
        rowView = (RelativeLayout) v.findViewById(R.id.app_row);


    }

}
