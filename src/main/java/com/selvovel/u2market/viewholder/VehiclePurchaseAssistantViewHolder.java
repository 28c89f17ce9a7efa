/*
 * Fills the purchase-assistant card on a car detail page. The constructor wires the caller's click
 * listener to the consult text and the details area. bind lays out the car's premium services as a
 * three-column GridLayout of inflated cells. Binding is skipped while the car id matches the
 * previous bind, so the grid is built only when a different car arrives. The card is shown only
 * when is_gouchezhushou is 1 and hidden otherwise.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.PurchaseAssistantBean;

import java.util.ArrayList;

public class VehiclePurchaseAssistantViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout rootLayout;
    private TextView consultView;
    private GridLayout content;
    private String carId = null;
    /**
     * Car id of the previous bind that got past the null check. It is null until then, so the
     * first bind always proceeds.
     */
    private String lastCarId = null;

    public VehiclePurchaseAssistantViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.llRoot);
        content = (GridLayout) itemView.findViewById(R.id.glServiceContent);
        RelativeLayout detail = (RelativeLayout) itemView.findViewById(R.id.rlCarAssistantDetails);
        consultView = (TextView) itemView.findViewById(R.id.tvServiceConsult);

        // The consult text and the details area use one listener, which must tell them apart by
        // the clicked view.
        consultView.setOnClickListener(clickListener);
        detail.setOnClickListener(clickListener);
    }

    public void bind(Context context, CarDetailView carDetailView) {
        if (carDetailView == null) {
            return;
        }
        carId = carDetailView.getCarid();

        if (lastCarId != null && lastCarId.equals(carId)) {
            return;
        }
        // Recorded before the data check, so a car whose assistant data is null is not retried
        // when bound again.
        lastCarId = carId;
        PurchaseAssistantBean data = carDetailView.getGouchezhushou_data();
        if(data == null)return;
        if (carDetailView.getIs_gouchezhushou() == 1) {
            rootLayout.setVisibility(View.VISIBLE);
            ArrayList<PurchaseAssistantBean.Premium_services> list = data.getPremium_services();
            if(list != null) {
                int size = list.size();
                int lastRowCells;
                int rowCount;
                // The row count is size / 3 rounded up, and lastRowCells is how many cells the
                // short last row holds. For example, 7 services give 3 rows with 1 cell in the
                // last row, while 6 give 2 full rows and lastRowCells 0.
                lastRowCells = size % 3;
                if (lastRowCells == 0) {
                    rowCount = size / 3;
                } else {
                    rowCount = size / 3 + 1;
                }

                content.setColumnCount(3);
                int index = 0;
                for (int i = 0; i < rowCount; i++) {
                    int cellsInRow = 3;
                    if (i == rowCount - 1 && lastRowCells != 0) {//最后一行
                        cellsInRow = lastRowCells;
                    }
                    for (int j = 0; j < cellsInRow; j++) {
                        View v = LayoutInflater.from(context).inflate(R.layout.item_service, content, false);
                        TextView title = (TextView) v.findViewById(R.id.tvService);
                        // index walks the list across rows and ends exactly at size, because the
                        // row counts cover each element once.
                        title.setText(list.get(index++).getTitle());

                        GridLayout.Spec spec_x = GridLayout.spec(j, 1f);
                        GridLayout.Spec spec_y = GridLayout.spec(i, 1f);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(spec_y, spec_x);
                        // Columns align left, centre and right, pushing the three cells to the
                        // edges and the middle of each row. j stays below 3, so the default branch
                        // is not reached.
                        switch (j) {
                            case 0:
                                params.setGravity(Gravity.LEFT);
                                break;
                            case 1:
                                params.setGravity(Gravity.CENTER);
                                break;
                            case 2:
                                params.setGravity(Gravity.RIGHT);
                                break;
                            default:
                                params.setGravity(Gravity.CENTER);
                        }
                        // A 14dp top margin separates the rows.
                        params.topMargin = ScreenUtils.dip2px(context, 14);
                        content.addView(v, params);
                    }
                }
            }
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

}
