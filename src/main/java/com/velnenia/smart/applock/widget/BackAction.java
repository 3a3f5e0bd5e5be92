/*
 * Action whose icon is the back drawable.
 */
package com.velnenia.smart.applock.widget;

import com.obnomex.smart.applock.R;

public class BackAction extends Action {
    @Override
    int getDrawable() {
        return R.drawable.action_back;
    }
}
