/*
 * Shows a dialog listing sub-cities and reports the pick. Callers construct it with the list and
 * an optional first-item name, set a listener, then call show(), which builds a fresh Dialog and
 * SubcityDialogAdapter on every call. A tap stores the chosen city, notifies the listener and
 * closes the dialog. The callback carries no argument, so the listener reads the pick through
 * getSelectedCity.
 */
package com.selvovel.commonmodules.city;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selvovel.commonmodules.R;
import com.selvovel.modules.dependence.bean.BaseCityView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for sub-city choosen.
 */
public class SubcityDialogHelper implements AdapterView.OnItemClickListener {

    //<editor-fold desc="FIELDS">

    private Context context;

    private SubcityDialogAdapter adapter;
    private OnSubcityChoosenListener listener;
    private List<BaseCityView> cityList = new ArrayList<>();
    private Dialog dialog;
    private ListView listView;
    /**
     * Null until the first pick, then the list's own object at the tapped position.
     */
    private BaseCityView selectedCity;
    private String firstItemName;

    //</editor-fold>

    //<editor-fold desc="METHODS">

    /**
     * Constructor method for SubcityDialogHelper
     *
     * @param cityList        - sub city list.
     * @param firstItemString - name given to the first item when it is chosen.
     */
    public SubcityDialogHelper(Context context, List<BaseCityView> cityList, String firstItemString) {
        this.context = context;
        this.cityList = cityList;
        this.firstItemName = firstItemString;
    }

    public void setOnSubcityChoosenListener(OnSubcityChoosenListener listener) {
        this.listener = listener;
    }

    /**
     * Show sub-city choose dialog.
     */
    public void show() {
        dialog = new Dialog(context, R.style.umeng_socialize_popup_dialog);
        RelativeLayout rl_root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.common_dialog_subcity_listview, null);
        listView = (ListView) rl_root.findViewById(R.id.lvSubcity);
        ImageView ivClose = (ImageView) rl_root.findViewById(R.id.ivDialogClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only while it is showing, so repeated taps on the close
                // button are harmless.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        listView.setOnItemClickListener(this);
        adapter = new SubcityDialogAdapter(cityList, context);
        listView.setAdapter(adapter);
        dialog.setContentView(rl_root);
        dialog.show();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedCity = cityList.get(position);
        if (position == 0 && this.firstItemName != null) {
            // This renames the list's own object, so the new name also appears in
            // getSelectedCity's result and in later show() calls that use the same list.
            selectedCity.setCityname(firstItemName);
        }
        // setOnSubcityChoosenListener must be called before a pick is possible. The listener runs
        // before the dialog is dismissed.
        listener.onSubcityChosen();
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Return user-choosed city.
     *
     * @return Choosed city.
     */
    public BaseCityView getSelectedCity() {
        return this.selectedCity;
    }

    public interface OnSubcityChoosenListener {
        void onSubcityChosen();
    }

}
