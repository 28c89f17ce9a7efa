// Stand-in for the wheel view's IPickerViewData (com.contrarywind.interfaces), not part of the app:
// an option that gives the text a picker column shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
