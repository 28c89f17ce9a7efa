// Stand-in for PickerView's OnOptionsSelectListener (com.bigkoo.pickerview), not part of the app:
// told the chosen index of each column (and the view tapped) when the user confirms a picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
