/*
 * Shows a short centered toast using a custom layout. One static Toast is created with the first
 * caller's context and reused; each call inflates a new view holding the text and sets it on that
 * toast.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.R;

/**
 * 自定义Toast
 *
 */
public class CustomToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String s) {

        View view = LayoutInflater.from(context).inflate(R.layout.common_layout_custom_toast, null);

        TextView textView = (TextView) view.findViewById(R.id.tvText);

        textView.setText(s);

        if (toast == null) {
            // The plain text given here is replaced by the custom view set just below.
            toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        }
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

}
