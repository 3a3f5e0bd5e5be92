/*
 * Two-step PIN setup: the user enters a PIN of at least four characters and then enters it again.
 * Only a matching second entry is saved with LockStore.setPin, which also closes the screen.
 * PinView reports each entry through its listener into pin. The continue button's listener is
 * swapped between the enter and confirm actions. The reset button always returns to the enter step
 * and restores the original listener.
 */
package com.obnomex.smart.applock.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obnomex.smart.applock.R;
import com.obnomex.smart.applock.locksystem.pin.PinView;
import com.obnomex.smart.applock.storage.LockStore;

public class ResetPINActivity extends AppCompatActivity {

    PinView pinView;
    Button resetButton, continueButton;
    TextView titleView;

    String pin, confirmPin;
    int step = STAGE_ENTER_PIN;

    final static int STAGE_ENTER_PIN = 0;
    final static int STAGE_CONFIRM_PIN = 1;

    private Activity activity;



    private void setPinListener(){
        pinView.setOnPINEnteredListener(new PinView.PinEnteredListener() {
            @Override
            public void onPinEntered(String pin) {
                // This overwrites pin on each entry PinView reports, and both continue actions
                // read it.
                ResetPINActivity.this.pin = pin;
            }
        });
    }

    private void setButtonListeners(){
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetToEnterStep();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enter-step check: null means no entry has been reported yet. The length rule
                // rejects "123" with minimum_four_digits, while "1234" moves on to confirmation.
                if(pin == null){
                    Toast.makeText(activity, R.string.please_enter_a_valid_pin, Toast.LENGTH_SHORT).show();
                }else if(pin.length() < 4){
                    Toast.makeText(activity, R.string.minimum_four_digits, Toast.LENGTH_SHORT).show();
                }else{
                    startConfirmation();
                }
            }
        });
    }

    private void findViews(){
        pinView = (PinView)findViewById(R.id.create_pin_pinview);
        resetButton =  (Button) findViewById(R.id.create_pin_reset_button);
        continueButton =  (Button) findViewById(R.id.create_pin_continue_button);
        titleView =  (TextView) findViewById(R.id.create_pin_title_text);
    }

    private void startConfirmation(){
        // The first PIN is copied to confirmPin before the view and pin are cleared, so only a new
        // entry is compared with it.
        confirmPin = pin;
        showConfirmStep();

    }

    private void showConfirmStep(){
        pinView.clearPin();
        pin = null;
        step = STAGE_CONFIRM_PIN;
        titleView.setText(R.string.confirm_your_pin);
        continueButton.setText(R.string.confirm);
        // This replaces the enter-step listener. A mismatch only shows a toast and stays on this
        // step so the user can retry; only a match saves and finishes.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(confirmPin.equals(pin)){
                    LockStore.setPin(pin);
                    Toast.makeText(activity, R.string.pin_configured_succesfully, Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(activity, R.string.does_not_match, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void resetToEnterStep(){
        step = STAGE_ENTER_PIN;
        pinView.clearPin();
        pin = null;
        titleView.setText(R.string.enter_your_pin);
        continueButton.setText(R.string.continue_text);
        // restore the enter-step action of the continue button
        setButtonListeners();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.create_pin_activity_layout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViews();
        setPinListener();
        setButtonListeners();
    }
}
