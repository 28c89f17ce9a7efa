/*
 * Shows one vehicle photo in a RecyclerView row and reports taps on it to a VehiclePicOnClick.
 * bind stores the Pic_list and loads its image. The click handler forwards whichever item was
 * bound last, so a recycled row reports its current picture.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;

public class VehiclePicViewHolder extends RecyclerView.ViewHolder {
    private ImageView picImage;
    private Pic_list picItem;
    private VehiclePicOnClick clickListener;

    public interface VehiclePicOnClick {
        void onPicClick(Pic_list picList);
    }

    public VehiclePicViewHolder(Context context, View itemView, VehiclePicOnClick clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        picImage = (ImageView) itemView.findViewById(R.id.ivChildItem);
        ViewGroup.LayoutParams params = picImage.getLayoutParams();
        // The image spans the screen minus 40dp at a 3:2 ratio. For example, a 1080px screen at
        // density 3 gives 960px wide and 640px high, using integer division.
        params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 40f);
        params.height = params.width * 2 / 3;
        picImage.setLayoutParams(params);

        picImage.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View v)
            {
                VehiclePicViewHolder.this.clickListener.onPicClick(picItem);
            }
        });
    }

    public void bind(Pic_list picList) {
        picItem = picList;
        ImageLoader.showImageDefault(picImage, picList.getPic_src());
    }
}
