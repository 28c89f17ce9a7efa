/*
 * Builds and shows the update dialog in one step, then offers chainable setters that change the
 * inflated views in place. Because the dialog is shown in the constructor, every setter updates a
 * dialog that is already visible. Empty title or button text collapses that view with GONE.
 * getDialog hands out the Dialog so callers can dismiss or further tune it.
 */
package com.selvovel.updatelib.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvovel.updatelib.R;

/**
 * The update dialog: a title, a body and a cancel and a confirm button. It is shown by the
 * constructor; the setters fill the dialog that is already showing.
 */
public class AlertDialogHelper {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView bodyView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    /**
     * @param context an Activity, not the application
     */
    public AlertDialogHelper(Context context) {
        dialog = new Dialog(context);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.update_dialog, null);
        titleView = (TextView) view.findViewById(R.id.update_dialog_title);
        bodyView = (TextView) view.findViewById(R.id.update_dialog_body);
        cancelButton = (TextView) view.findViewById(R.id.update_dialog_cancel);
        confirmButton = (TextView) view.findViewById(R.id.update_dialog_confirm);
        dialog.setContentView(view);
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public AlertDialogHelper setGravity(int bodyGravity, int titleGravity) {
        bodyView.setGravity(bodyGravity);
        titleView.setGravity(titleGravity);
        return this;
    }

    /**
     * An empty title hides the title.
     */
    public AlertDialogHelper setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Shows the lines one below the other.
     */
    public AlertDialogHelper setBody(String[] lines) {
        // A null array shows an empty body; for example, {"Fixes", "Speed"} becomes two lines.
        bodyView.setText(lines == null ? "" : TextUtils.join("\n", lines));
        return this;
    }

    /**
     * An empty text hides the button.
     */
    public AlertDialogHelper setCancel(String text, View.OnClickListener listener) {
        setButton(cancelButton, text, listener);
        return this;
    }

    /**
     * An empty text hides the button.
     */
    public AlertDialogHelper setConfirm(String text, View.OnClickListener listener) {
        setButton(confirmButton, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        // The listener is set even when the button ends up hidden, and passing null replaces any
        // earlier listener with none.
        button.setOnClickListener(listener);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
