/*
 * Shows one card for each missing permission, overlay drawing and the accessibility service, and
 * hides a card once its permission is granted. Every resume checks both again, so coming back from
 * system settings updates the screen. Once both are granted, the screen finishes and opens
 * LauncherActivity.
 */
package com.obnomex.smart.applock.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.velnenia.smart.applock.LauncherActivity;
import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.permission.PermissionHelper;

public class PermissionCheckerActivity extends AppCompatActivity {

    Activity activity;
    CardView overlayCard, accessibilityCard;

    private void setButtonListeners(){

        overlayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cards are refreshed before leaving for the overlay request; the outcome is
                // picked up again in onResume on return.
                refreshPermissionState();
                PermissionHelper.requestOverlayPermission(activity);
            }
        });

        accessibilityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen closes and a new instance starts before accessibility settings open,
                // so coming back lands on a fresh instance whose onResume checks again.
                finish();
                startActivity(new Intent(getApplicationContext(), PermissionCheckerActivity.class));
                PermissionHelper.enableAccessibilityService(activity);
            }
        });
    }

    private void findCards(){
        overlayCard = (CardView) findViewById(R.id.enable_permission_overlay_cardview);
        accessibilityCard = (CardView) findViewById(R.id.enable_permission_accesibility_cardview);
    }

    private void refreshPermissionState(){
        if(PermissionHelper.isAccessibilityServiceEnabled(this)){
            accessibilityCard.setVisibility(View.GONE);
        }else{
            accessibilityCard.setVisibility(View.VISIBLE);
        }

        if(PermissionHelper.canDrawOverlays(this)){
            overlayCard.setVisibility(View.GONE);
        }else{
            overlayCard.setVisibility(View.VISIBLE);
        }
        // Both checks are run again rather than reusing the results above. Only when both pass
        // does the flow move on, and finish removes this screen from the back stack.
        if(PermissionHelper.canDrawOverlays(this)
                && PermissionHelper.isAccessibilityServiceEnabled(this)){
            finish();
            startActivity(new Intent(this, LauncherActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_permissions);



        findCards();
        setButtonListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshPermissionState();
    }
}
