/*
 * Fills the private-seller block of a vehicle detail page from a CarDetailView. The constructor
 * looks up the views and attaches the caller's click listener to the phone text only. bindData
 * then writes the description, the inspection and insurance dates, and the seller's name, address
 * and phone label.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.Person_data;

public class PersonalDetailViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;
    private ImageView iconView;
    private TextView descView;
    private TextView inspectionDateView;
    private TextView insureDateView;
    private TextView sellerNameView;
    private TextView locationView;
    private TextView phoneView;
    private LinearLayout personalLayout;

    public PersonalDetailViewHolder(View itemView, View.OnClickListener customOnClickListener) {
        super(itemView);
        rootView = itemView;
        personalLayout = (LinearLayout) rootView.findViewById(R.id.llPersonalDetail);
        iconView = (ImageView) rootView.findViewById(R.id.ivVehicleDetailsIcon4);
        descView = (TextView) rootView.findViewById(R.id.tvSellerDesc);
        insureDateView = (TextView) rootView.findViewById(R.id.tvInsureDate);
        inspectionDateView = (TextView) rootView.findViewById(R.id.tvInspectionDate);
        sellerNameView = (TextView) rootView.findViewById(R.id.tvPersonalName);
        locationView = (TextView) rootView.findViewById(R.id.tvWatchCarLocation);
        phoneView= (TextView) rootView.findViewById(R.id.tv_phone);
        // The phone view forwards taps to the supplied listener; the holder itself handles no
        // taps.
        phoneView.setOnClickListener(customOnClickListener);
    }
    public void bindData(Context context, CarDetailView data) {

        // The description is written only when person data exists. An empty description still goes
        // through the sellcar_desc string, with 未填写 as the placeholder.
        if (data.getPerson_data() != null) {
            descView.setText(TextUtils.isEmpty(data.getPerson_data().getDesc()) ? context.getResources().getString(R.string.sellcar_desc,"未填写") :
                             context.getResources().getString(R.string.sellcar_desc,data.getPerson_data().getDesc()));
        }

        // Both dates fall back to 未填写 when null or empty, whether or not person data exists.
        inspectionDateView.setText(TextUtils.isEmpty(data.getExamine_expiredate()) ? "未填写" : data.getExamine_expiredate());
        insureDateView.setText(TextUtils.isEmpty(data.getCompulsory_insurance()) ? "未填写" : data.getCompulsory_insurance());
        Person_data personData = data.getPerson_data();

        if (personData != null) {
            sellerNameView.setText(personData.getContact_name());
            locationView.setText(personData.getAddress());
            // The phone view shows a fixed string resource parsed as HTML, not the seller's own
            // number.
            phoneView.setText(android.text.Html.fromHtml(context.getResources().getString(R.string.phone)));
        }
    }
}
