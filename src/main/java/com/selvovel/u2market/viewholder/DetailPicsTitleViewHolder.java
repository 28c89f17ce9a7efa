/*
 * Holds the icon, title and picture-count views of a pictures header row. It looks them up once in
 * the constructor and sets no content on them itself.
 */
package com.selvovel.u2market.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.u2market.R;

public class DetailPicsTitleViewHolder extends RecyclerView.ViewHolder{
    private final View rootView;
    private ImageView iconView;
    private TextView picTitleText;
    private TextView picNumText;

    public DetailPicsTitleViewHolder(View itemView) {
        super(itemView);
        rootView=itemView;

        iconView=(ImageView)rootView.findViewById(R.id.ivVehicleDetailsIcon9);
        picTitleText=(TextView)rootView.findViewById(R.id.tv_car_real_pic);
        picNumText=(TextView)rootView.findViewById(R.id.tv_car_real_pic_num);
    }



}
