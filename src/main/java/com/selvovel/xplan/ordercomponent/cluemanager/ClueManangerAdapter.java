/*
 * Sectioned list adapter for the clue screen. Date header rows show their header text. Car rows
 * show status, name, year and mileage, price and image, plus a swipe delete button. Clicks go to
 * an OnItemClickCallback: the card opens the item, and the delete button either reports the row
 * for deletion or reports that deletion is blocked, depending on is_del.
 */
package com.selvovel.xplan.ordercomponent.cluemanager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.selvovel.support.coreutils.format.StringUtils;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.clue.ClueDetailBean;
import com.selvovel.xplan.ordercomponent.R;

import java.util.List;

public class ClueManangerAdapter extends BaseSectionQuickAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The adapter is a raw type, so each item comes in as Object and is cast back to the clue
        // section entry.
        bindClueCard(baseViewHolder,(SectionEntity<ClueDetailBean.CluesListBean.ListBean>)o);
    }

    /**
     * ClueManagerActivity implements this to open items, delete rows and show the blocked-delete
     * tip.
     */
    public interface OnItemClickCallback {
        void OnItemClick(SectionEntity<ClueDetailBean.CluesListBean.ListBean> entity);
        void OnDeleteClick(SectionEntity<ClueDetailBean.CluesListBean.ListBean> entity, int position);
        void OnUnableDelete();

    }

    private  OnItemClickCallback callback;
    private List<SectionEntity<ClueDetailBean.CluesListBean.ListBean>> entities;
    public ClueManangerAdapter(Context context, List<SectionEntity<ClueDetailBean.CluesListBean.ListBean>> mEntities, OnItemClickCallback cback) {
        // Car rows use the first layout and date headers the second.
        super(R.layout.order_item_clue_manager_car, R.layout.order_item_date_clue, mEntities);
       this.context = context;
       this.callback = cback;
       this.entities = mEntities;
    }
    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, SectionEntity sectionEntity) {
        baseViewHolder.setText(R.id.tv_clue_date, sectionEntity.header);
    }
    protected void bindClueCard(final BaseViewHolder holder, final SectionEntity<ClueDetailBean.CluesListBean.ListBean> entity) {
        // img_status is visible only when is_support_video is "1". btnDelete takes one color when
        // is_del is "1" and another otherwise. tv_car_des joins two fields: carnotime "X" and
        // mileage "Y" give "X / Y".
        holder
                .setText(R.id.tv_clue_status, entity.t.clues_status_text)
                .setGone(R.id.img_status, StringUtils.equals(entity.t.is_support_video, "1"))
                .setBackgroundColor(R.id.btnDelete, (StringUtils.equals(entity.t.is_del, "1") ? context.getResources().getColor(R.color.color_f85d00) : context.getResources().getColor(R.color.color_video_a0cecece)))
                .setText(R.id.tv_car_name, entity.t.carname)
                .setText(R.id.tv_car_des, entity.t.carnotime + " / " + entity.t.mileage)
                .setText(R.id.tv_car_price, entity.t.price);
       ImageView imageView = (ImageView) holder.getView(R.id.img_car);
    // Loads carimg into img_car on every bind, so a recycled row gets the current car's image.
    ImageOptions options = new ImageOptions.Builder(imageView, entity.t.carimg)
      .build();
    ImageLoader.getInstance().display(options);
                    // Tapping the card area reports the row's entry to the callback, if one is
                    // set.
                    holder.setOnClickListener(R.id.cl_content, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(callback != null)
            callback.OnItemClick(entity);

        }
    });
    holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // is_del "1" reports the row with holder.getAdapterPosition(), and "0" reports that it
            // cannot be deleted. Any other value does nothing.
            if ("1".equals(entity.t.is_del)) {
                if(callback != null)
                callback.OnDeleteClick(entity,holder.getAdapterPosition());
            }
            if ("0".equals(entity.t.is_del)) {
                if(callback != null)
                callback.OnUnableDelete();
            }

        }
    });
    }
}
