/*
 * Confirmation dialog with a title, a message, an accept button and an optional cancel button,
 * built from dialog_material. The constructor and setters only store text and listeners. onCreate
 * finds the views, applies the stored title and message, and wraps the accept and cancel listeners
 * so that each click dismisses the dialog first. The cancel button is shown only when
 * setCancelButton ran before onCreate.
 */
package com.velnenia.smart.applock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnomex.smart.applock.R;

public class ConfirmDialog extends Dialog {

    TextView acceptButton;
    TextView cancelButton;
    TextView titleView;
    TextView messageView;
    View contentView;
    String message;
    View.OnClickListener acceptListener;
    View.OnClickListener cancelListener;
    String title;
    String cancelText;

    Context context;

    public ConfirmDialog(Context context, String title, String message) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.context = context;
        this.message = message;
        this.title = title;
    }

    public TextView getAcceptButton() {
        return acceptButton;
    }

    public void setAcceptListener(View.OnClickListener acceptListener) {
        // Before onCreate the listener is only stored, and the wrapper calls it after dismissing.
        // Once acceptButton exists, the listener is set directly and replaces that wrapper, so a
        // click no longer dismisses the dialog by itself.
        this.acceptListener = acceptListener;
        if (acceptButton != null) {
            acceptButton.setOnClickListener(acceptListener);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        // messageView is assigned only in onCreate, which calls this right after finding the view;
        // the text reaches the screen only once the dialog has been created.
        messageView.setText(message);
    }

    public void setCancelButton(String cancelText, View.OnClickListener clickListener) {
        // Only stores the text and listener; onCreate is what reads cancelText, so calling this
        // after the dialog is created does not show the button.
        this.cancelText = cancelText;
        cancelListener = clickListener;
    }

    public void setTitle(String title) {
        this.title = title;
        // A null title hides the title view entirely rather than showing empty text; like
        // setMessage, this needs titleView, which is found in onCreate.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is added, so it runs ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_material);
        contentView = (RelativeLayout) findViewById(R.id.contentDialog);
        titleView = (TextView) findViewById(R.id.title);
        setTitle(title);
        messageView = (TextView) findViewById(R.id.message);
        setMessage(message);
        acceptButton = (TextView) findViewById(R.id.button_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss runs before the listener, so the listener sees a dialog that is already
                // closing.
                dismiss();
                if (acceptListener != null) {
                    acceptListener.onClick(v);
                }
            }
        });

        // A null cancelText leaves the cancel view untouched and without a click handler.
        if (cancelText != null) {
            cancelButton = (TextView) findViewById(R.id.button_cancel);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
        }
    }

}
