/*
 * Pattern setup, started for a result with the ".CREATE_PATTERN" action. The user draws a pattern
 * of at least four dots, then draws it again. A matching second drawing returns RESULT_OK with the
 * pattern's SHA-1 (PatternUtils.patternToSha1) as the ".PATTERN" char array, the form LockService
 * compares with; a different one starts over. Back returns RESULT_CANCELED.
 */
package com.obnomex.smart.applock.locksystem.lockpattern;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.locksystem.lockpattern.widget.LockPatternView;
import com.obnomex.smart.applock.locksystem.lockpattern.widget.PatternUtils;

import java.util.List;

public class LockPatternActivity extends AppCompatActivity {

    private static final int MIN_CELLS = 4;

    private LockPatternView patternView;
    private TextView titleView;
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_lock_pattern);
        titleView = (TextView) findViewById(R.id.lock_pattern_title);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
            }

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                onPatternDrawn(pattern);
            }
        });
    }

    private void onPatternDrawn(List<LockPatternView.Cell> pattern) {
        String sha1 = PatternUtils.patternToSha1(pattern);
        if (firstPattern == null) {
            if (pattern.size() < MIN_CELLS) {
                titleView.setText(R.string.pattern_too_short);
            } else {
                firstPattern = sha1;
                titleView.setText(R.string.pattern_confirm);
            }
        } else if (firstPattern.equals(sha1)) {
            setResult(RESULT_OK, new Intent().putExtra(".PATTERN", sha1.toCharArray()));
            finish();
            return;
        } else {
            firstPattern = null;
            titleView.setText(R.string.pattern_does_not_match);
        }
        patternView.clearPattern();
    }
}
