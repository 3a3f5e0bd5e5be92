/*
 * An ImageView whose picture follows the Action it holds: setAction stores the action and shows
 * its drawable, and every new view starts with a BackAction.
 */
package com.velnenia.smart.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Toolbar icon that shows its current Action (back or close).
 */
public class ActionView extends ImageView {
    public static final int ROTATE_CLOCKWISE = 0;
    public static final int ROTATE_COUNTER_CLOCKWISE = 1;

    /**
     * Never null once constructed, because the constructor sets a BackAction.
     */
    private Action action;

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAction(new BackAction(), ROTATE_CLOCKWISE);
    }

    public void setAction(Action action, int rotation) {
        this.action = action;
        setImageResource(action.getDrawable());
    }

    public Action getAction() {
        return action;
    }
}
