package com.velnenia.smart.applock.widget;

/**
 * An icon state shown by ActionView.
 */
public abstract class Action {
    abstract int getDrawable();
}
