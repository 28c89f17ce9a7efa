/*
 * Builds an AlertDialogHelper guide dialog with a title, content lines that have no click
 * handlers, and two buttons. The button taps are routed to an OnGuideClickListener.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.selvovel.commonmodules.utils.AlertDialogHelper;

public class PushGuideDialog {
    private AlertDialogHelper dialogHelper;
    private boolean autoDismiss;

    public PushGuideDialog(Context context, String title, String[] contentItem, final OnGuideClickListener listener) {
        autoDismiss = false;
        dialogHelper = new AlertDialogHelper(context);
        dialogHelper.setTitle(title);
        dialogHelper.setItems(contentItem, new View.OnClickListener[0]);
        dialogHelper.setGravity(Gravity.LEFT, Gravity.CENTER);
        // Each button dismisses the dialog before calling the listener, and a null listener is
        // skipped.
        dialogHelper.setConfirmButton("立即开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.getDialog().dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialogHelper.setCancelable(true);
        dialogHelper.setCancelButton("暂不开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.getDialog().dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public interface OnGuideClickListener {
        void onConfirm();

        void onCancel();
    }
}
