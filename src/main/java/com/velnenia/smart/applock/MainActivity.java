/*
 * Activity that only inflates the activity_mainlock layout; it wires no views and keeps no state.
 */
package com.velnenia.smart.applock;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnomex.smart.applock.R;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainlock);
    }
}
