/*
 * Two-button dialog with a fixed title and message that passes the chosen button on to an
 * AlertListener.
 */
package com.drabedex.legacystb.setting;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class BasicAlert extends AlertDialog {

    private AlertListener listener;

    public BasicAlert(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
    }

    public void setButtonsName(String yes, String no) {
        // The listener is read only when a button is clicked, so setListener may be called after
        // this; a click with no listener set throws NullPointerException.
        setButton(BUTTON_POSITIVE, yes, (dialog, which) -> listener.onYes());
        setButton(BUTTON_NEGATIVE, no, (dialog, which) -> listener.onNo());
    }

    public void setListener(AlertListener listener) {
        this.listener = listener;
    }
}
