package com.velnenia.smart.applock.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the vault screens; layouts route their buttons here with android:onClick="onClick".
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
