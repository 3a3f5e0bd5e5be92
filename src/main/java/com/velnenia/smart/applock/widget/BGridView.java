/*
 * GridView that sets its column count and equal horizontal and vertical spacing, then returns the
 * cell width that fills the display width.
 */
package com.velnenia.smart.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Grid whose columns fill the screen width; measureColumns returns the cell width in px.
 */
public class BGridView extends GridView {

    public BGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int measureColumns(WindowManager wm, int numColumns, int spacing) {
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        setNumColumns(numColumns);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        // Integer division drops any remainder: a 1080px display, 3 columns and 10px spacing give
        // (1080 - 20) / 3 = 353px.
        return (metrics.widthPixels - spacing * (numColumns - 1)) / numColumns;
    }
}
