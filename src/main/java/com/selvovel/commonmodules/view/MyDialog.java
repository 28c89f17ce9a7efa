/*
 * Confirmation dialog assembled by the nested Builder: setters store texts and listeners, and
 * create inflates the confirm layout, fills it and hides whatever was not supplied. Each create
 * call builds a new dialog from the builder's current values.
 */
package com.selvovel.commonmodules.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

public class MyDialog extends Dialog {

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String title;
		private String positiveText;
		private String negativeText;
		private View.OnClickListener positiveListener;
		private View.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveText,
				View.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeText,
				View.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * The listeners are attached as given and no other click handler is added, so a click
		 * closes the dialog only if the listener dismisses it.
		 */
		public MyDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final MyDialog dialog = new MyDialog(context,
					R.style.umeng_socialize_popup_dialog);
			View layout = inflater.inflate(R.layout.common_confirm_dialog , null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the confirm button
			Button confirm = ((Button) layout.findViewById(R.id.bt_confirm_ok));
			Button cancel = ((Button) layout.findViewById(R.id.bt_confirm_cancel));
			TextView messageT = ((TextView) layout
					.findViewById(R.id.tvDialogMessage));
			TextView titleT = ((TextView) layout
					.findViewById(R.id.tvDialogTitle));
			// A null text hides the button. A text without a listener shows the button with no
			// click handler.
			if (positiveText != null) {
				confirm.setText(positiveText);
				if (positiveListener != null) {
					confirm
							.setOnClickListener(positiveListener);
				}
			} else {
				// if no confirm button just set the visibility to GONE
				confirm.setVisibility(View.GONE);
			}

			if(negativeText != null){
				cancel.setText(negativeText);
				if(negativeListener != null){
					cancel.setOnClickListener(negativeListener);
				}
			}else {
				cancel.setVisibility(View.GONE);
			}

			// set the content message
			if (message != null) {
				// With a null message the layout's own text is left in place.
				messageT.setText(message);
			}
			// The title row is shown only for a non-null title; otherwise GONE removes it from the
			// layout.
			if (title != null) {
				titleT.setText(title);
				titleT.setVisibility(View.VISIBLE);
			} else {
				titleT.setVisibility(android.view.View.GONE);
			}

			dialog.setContentView(layout);

			return dialog;
		}
	}
}
