/*
 * Preference category built from XML through the two-argument constructor; binding only defers to
 * the support library, so it looks and behaves like a plain PreferenceCategory.
 */
package com.obnomex.smart.applock.customview;

import android.content.Context;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;

public class ColorfulPreferenceCategory extends PreferenceCategory {

    public ColorfulPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }
}
