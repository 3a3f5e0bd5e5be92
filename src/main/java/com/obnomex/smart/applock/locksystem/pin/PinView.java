/*
 * Custom PIN pad that inflates its own layout, keeps the typed digits in a string, and mirrors
 * that string into a text field after each key. Digit keys append a digit, the delete key drops
 * the last one, and each such change reports the field's text to the registered listener. The two
 * clear methods reset the digits and the field without notifying the listener; one of them also
 * plays a swing animation as feedback.
 */
package com.obnomex.smart.applock.locksystem.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obnomex.smart.applock.R;

public class PinView extends LinearLayout {

    private TextView deleteButton;

    private ImageView button1, button2, button3, button4, button5,
            button6, button7, button8, button9, button0;

    private EditText pinEditText;
    private Context context;

    private PinEnteredListener listener;

    /**
     * Holds the digits typed so far, starting empty; the text field only displays it, so every
     * change goes through this field first.
     */
    private String enteredPin = "";

    /**
     * Inflates the layout before findViews, and finds the views before setupClickListeners,
     * because the listeners attach to those found views.
     */
    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this layout, so findViewById
        // can reach them.
        inflater.inflate(R.layout.pinview, this);

        findViews();
        setupClickListeners();
    }

    /**
     * Returns null or an empty string unchanged, so delete on an empty PIN changes nothing but
     * still refreshes the display.
     */
    private String removeLastChar(String s) {
        if (s == null || s.length() == 0)
            return s;
        return s.substring(0, s.length() - 1);
    }

    /**
     * Each digit key appends its own digit in press order, so pressing 1 then 2 gives "12".
     */
    private void setupClickListeners() {
        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin = removeLastChar(enteredPin);
                updatePinDisplay();
            }
        });

        button1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "1";
                updatePinDisplay();
            }
        });

        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "2";
                updatePinDisplay();
            }
        });

        button3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "3";
                updatePinDisplay();
            }
        });

        button4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "4";
                updatePinDisplay();
            }
        });

        button5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "5";
                updatePinDisplay();
            }
        });

        button6.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "6";
                updatePinDisplay();
            }
        });

        button7.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "7";
                updatePinDisplay();
            }
        });

        button8.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "8";
                updatePinDisplay();
            }
        });

        button9.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "9";
                updatePinDisplay();
            }
        });

        button0.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                enteredPin += "0";
                updatePinDisplay();
            }
        });
    }

    /**
     * Shows the current digits, then passes the field's text to the listener, if one is set, after
     * every key press including delete.
     */
    private void updatePinDisplay() {
        pinEditText.setText(enteredPin);
        if (listener != null)
            listener.onPinEntered(pinEditText.getText().toString());
    }

    /**
     * The casts require the layout to define these ids with these view types; a mismatch fails
     * during construction.
     */
    private void findViews() {
        button1 = (ImageView) findViewById(R.id.pin_button_1);
        button2 = (ImageView) findViewById(R.id.pin_button_2);
        button3 = (ImageView) findViewById(R.id.pin_button_3);
        button4 = (ImageView) findViewById(R.id.pin_button_4);
        button5 = (ImageView) findViewById(R.id.pin_button_5);
        button6 = (ImageView) findViewById(R.id.pin_button_6);
        button7 = (ImageView) findViewById(R.id.pin_button_7);
        button8 = (ImageView) findViewById(R.id.pin_button_8);
        button9 = (ImageView) findViewById(R.id.pin_button_9);
        button0 = (ImageView) findViewById(R.id.pin_button_0);
        deleteButton = (TextView) findViewById(R.id.pin_button_del);
        pinEditText = (EditText) findViewById(R.id.enterPinEditText);
    }

    /**
     * Resets the digits and plays a 500 ms swing on the field; the listener is not told.
     */
    public void clearWithShake() {
        enteredPin = "";
        pinEditText.setText(enteredPin);
        YoYo.with(Techniques.Swing).duration(500L)
                .playOn(pinEditText);
    }

    /**
     * Same reset, without animation or a listener callback.
     */
    public void clearPin() {
        enteredPin = "";
        pinEditText.setText("");
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public void setOnPINEnteredListener(PinEnteredListener listener) {
        this.listener = listener;
    }

    public interface PinEnteredListener {
        void onPinEntered(String pin);
    }
}
