// Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview), not part of the app: a
// bottom dialog with a title bar (cancel, title, confirm) and one or two wheel columns, handed on
// to the platform's NumberPicker. The second column lists the options of the item chosen in the
// first. Confirm tells the listener the chosen indexes and closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker first;
    private final NumberPicker second;
    private final LinearLayout root;
    private final LinearLayout bar;
    private final TextView cancel;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, String title, int titleColor, int submitColor) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancel = button(context, "取消", submitColor);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setGravity(Gravity.CENTER);
        final TextView submit = button(context, "确定", submitColor);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        first = new NumberPicker(context);
        second = new NumberPicker(context);
        second.setVisibility(View.GONE);
        wheels.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        dialog.setContentView(root);

        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && options1 != null && !options1.isEmpty()) {
                    // The third index is always 0 because this stub has at most two columns, while
                    // the library's setPicker also accepts a third list of options and reports its
                    // index here.
                    listener.onOptionsSelect(first.getValue(), options2 == null ? 0 : second.getValue(), 0, v);
                }
            }
        });
    }

    /** Colours of the cancel button, the title bar and the sheet, and the wheels' text (size in sp). */
    public void applyStyle(int cancelColor, int titleBgColor, int bgColor, int textColor, int textSizeSp) {
        cancel.setTextColor(cancelColor);
        bar.setBackgroundColor(titleBgColor);
        root.setBackgroundColor(bgColor);
        float px = textSizeSp * root.getResources().getDisplayMetrics().scaledDensity;
        for (NumberPicker picker : new NumberPicker[]{first, second}) {
            // Below API 29 the wheels keep the platform's text colour and size, because
            // NumberPicker has these setters only from 29; the library draws its own wheel view
            // and styles it on every version.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(textColor);
                picker.setTextSize(px);
            }
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
        fill(first, options1);
        second.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        fillSecond();
    }

    private void fillSecond() {
        if (options2 != null) {
            fill(second, first.getValue() < options2.size() ? options2.get(first.getValue()) : null);
        }
    }

    /** Shows the items' texts in a column (an empty list leaves one blank row). */
    private static void fill(NumberPicker picker, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public void show() {
        dialog.show();
    }
}
