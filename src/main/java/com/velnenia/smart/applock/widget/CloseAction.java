/*
 * Action whose icon is the close drawable.
 */
package com.velnenia.smart.applock.widget;

import com.obnomex.smart.applock.R;

public class CloseAction extends Action {
    @Override
    int getDrawable() {
        return R.drawable.action_close;
    }
}
