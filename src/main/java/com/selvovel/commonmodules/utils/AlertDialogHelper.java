/*
 * Builds a custom dialog from the common_dialog layout and shows it as soon as it is constructed.
 * The chainable setters then fill in or hide the title, body text, item list and two bottom
 * buttons of the already visible dialog. Each setter returns the same helper so calls can be
 * chained, and getDialog exposes the AlertDialog for dismissing or further tuning. Listeners are
 * attached exactly as given and never close the dialog themselves.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

public class AlertDialogHelper {
    private final Context context;
    private final AlertDialog dialog;

    private final TextView titleView;
    private final View titleLine;
    private final View bottomView;
    private final View bodyView;
    private final View bottomLine;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private final View bodyLine;
    private final LinearLayout bodyList;
    private final View editContainer;
    private final EditText bodyEdit;
    private final TextView unitView;
    private final TextView subContentView;
    private final TextView bodyContent;


    /**
     * @param context 不要使用application的
     */
    public AlertDialogHelper(Context context) {
        this.context = context;
        // The dialog is created with the theme_dialog style; the context passed in is kept for
        // inflating item rows later.
        dialog = new AlertDialog.Builder(this.context,R.style.theme_dialog).create();
        View view = View.inflate(this.context, R.layout.common_dialog, null);
        bodyView = view.findViewById(R.id.alertdialog_body);
        titleView = (TextView) view.findViewById(R.id.alertdialog_title);
        titleLine = view.findViewById(R.id.alertdialog_title_line);
        bodyContent = (TextView) view.findViewById(R.id.alertdialog_body_content);
        bottomView = view.findViewById(R.id.alertdialog_bottom);
        bottomLine = view.findViewById(R.id.alertdialog_bottom_line);
        bodyLine = view.findViewById(R.id.alertdialog_body_line);
        bodyList = (LinearLayout) view.findViewById(R.id.alertdialog_body_list);
        cancelButton = (TextView) view.findViewById(R.id.alertdialog_cancel);
        confirmButton = (TextView) view.findViewById(R.id.alertdialog_confirm);
        editContainer = view.findViewById(R.id.alertdialog_body_edit_rl);
        bodyEdit = (EditText) view.findViewById(R.id.alertdialog_body_edit);
        unitView = (TextView) view.findViewById(R.id.alertdialog_body_unit);
        subContentView = (TextView) view.findViewById(R.id.alertdialog_body_subcontent);
        // show() runs the AlertDialog's own content setup first, so the custom view must be set
        // after it or it would be replaced; as a result the dialog is on screen before any setter
        // runs.
        dialog.show();
        dialog.setContentView(view);



    }
    /**
     * A null title hides both the title text and its divider line; any non-null text, even empty,
     * shows them.
     */
    public AlertDialogHelper setTitle(CharSequence title) {
        if(title == null){
            titleView.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        }else {
            titleView .setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
        }
        return this;
    }
    /**
     * Only the single-line body text and the title are affected; list rows keep the gravity from
     * their own layout.
     */
    public AlertDialogHelper setGravity(int bodyGravity, int titleGravity) {
        bodyContent.setGravity(bodyGravity);
        titleView.setGravity(titleGravity);
        return this;
    }

    public AlertDialogHelper setCanceledOnTouchOutside(boolean touchOutside) {
        dialog.setCanceledOnTouchOutside(touchOutside);
        return this;
    }

    public AlertDialogHelper setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }


    /**
     * Zero or null items hide only the bottom divider line and leave the body as the layout
     * defines it.
     */
    public AlertDialogHelper setItems(CharSequence[] items, View.OnClickListener... listeners) {
        if (items == null || items.length == 0) {
            bottomLine.setVisibility(View.GONE);
            return this;
        }
        bodyView.setVisibility(View.VISIBLE);
        // One item goes into the plain body text and the list is hidden, so listeners are not used
        // in this case.
        if(items.length == 1){
            bodyList.setVisibility(View.GONE);
            bodyContent.setText(items[0]);
        }else{
            // With two or more items, the body text and its divider are hidden and one inflated
            // row is added per item.
            bodyLine.setVisibility(View.GONE);
            bodyContent.setVisibility(View.GONE);
            for(int i = 0;i<items.length;i++){
                View view = View.inflate(context, R.layout.common_dialog_item, null);
                TextView itemTextView = (TextView) view.findViewById(R.id.alertdialog_body_item_text);
                // Listeners are matched to items by index, and missing or null entries leave a row
                // without a click action; for example, three items with two listeners give the
                // third row none.
                if(listeners != null && listeners.length > i && listeners[i]!= null){
                    view.setOnClickListener(listeners[i]);
                }
                itemTextView.setText(items[i]);
                // Rows are appended, so calling setItems twice with several items shows both sets.
                bodyList.addView(view);
            }
        }
        return this;
    }

    public AlertDialogHelper setConfirmButton(CharSequence text, View.OnClickListener listener) {
        // Null or empty text hides this button and the bottom divider line but leaves the other
        // button as it is.
        if (TextUtils.isEmpty(text)) {
            confirmButton.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            return this;
        }
        // Any non-empty text makes the whole bottom area visible, even if it was hidden by the
        // layout.
        bottomView.setVisibility(View.VISIBLE);
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public AlertDialogHelper setCancelButton(CharSequence text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            cancelButton.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            return this;
        }
        bottomView.setVisibility(View.VISIBLE);
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Callers use this to dismiss the dialog, for example from a button listener, since clicks do
     * not close it.
     */
    public AlertDialog getDialog() {
        return dialog;
    }


}
