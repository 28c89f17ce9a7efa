/*
 * Title row for one picture class, showing the class title, its picture count in parentheses and
 * an expand/collapse icon. Taps on the title text, the icon or the root layout all call the same
 * listener with the bound VehicleClasses. That bean is read at tap time, so the latest bind wins.
 * setClickListener must be called before any tap, because every handler dereferences the listener.
 */
package com.selvovel.u2market.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.vehicledetail.VehicleClasses;

public class DetailPicClassTitleViewHolder extends RecyclerView.ViewHolder{
    private RelativeLayout titleRoot=null;
    private TextView parentTitleText=null;
    private TextView parentNumText=null;
    private ImageView expandIcon=null;

    private VehicleClasses vehicleClass=null;
    private DetailPicClassTitleClickListener clickListener=null;

    public DetailPicClassTitleViewHolder(View view){
        super(view);

        titleRoot=(RelativeLayout) view.findViewById(R.id.pic_title_root);
        parentTitleText=(TextView)view.findViewById(R.id.tvParentTitle);
        parentNumText=(TextView)view.findViewById(R.id.tvParentNum);
        expandIcon=(ImageView)view.findViewById(R.id.ivExpand);

        // Separate listeners on the title and the icon, as well as the root, route a tap on any of
        // these views to onClassClick.
        parentTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClassClick(vehicleClass);
            }
        });

        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClassClick(vehicleClass);
            }
        });

        titleRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClassClick(vehicleClass);
            }
        });
    }

    public void bind(VehicleClasses bean){
        // Stored so the click handlers report this bean rather than one from an earlier bind.
        vehicleClass=bean;

        parentTitleText.setText(bean.getTitle());
        // The picture count is shown in parentheses, e.g. 5 pictures give "(5)".
        parentNumText.setText("("+bean.getPicCount()+")");
        // A folded value of 1 picks button_tongyong_zhankai; any other value, including 0, picks
        // button_tongyong_shouqi.
        if(bean.getFolded()!=1){//展开
            expandIcon.setImageResource(R.drawable.button_tongyong_shouqi);
        }else{
            expandIcon.setImageResource(R.drawable.button_tongyong_zhankai);
        }
    }

    public void setClickListener(DetailPicClassTitleClickListener clickListener){
        this.clickListener=clickListener;
    }

    /**
     * Receives the VehicleClasses bound to the row that was tapped.
     */
    public interface DetailPicClassTitleClickListener{
        public void onClassClick(VehicleClasses bean);
    }
}
