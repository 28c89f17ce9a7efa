/*
 * Shows pictures in sectioned grid cells and lets the user pick up to maxSelectCount of them.
 * selectedPositions holds the layout positions of the picks in pick order, and each picked cell
 * displays its index plus one. A tap toggles the cell, sets the picture's selected flag, and
 * notifies every item with a payload so only check state is redrawn. It then reports the big
 * picture url to the listener. Once the limit is reached, unpicked cells are greyed.
 */
package com.selvovel.xplan.listcomponent.collect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.collect.JiugonggeItemInfo;
import com.selvovel.xplan.commonbeans.collect.JiugonggeSectionInfo;
import com.selvovel.xplan.listcomponent.R;

import java.util.ArrayList;
import java.util.List;

public class JiugonggeSectionAdapter extends BaseSectionQuickAdapter{

    private Context context;
    private int itemWidth;
    private int itemHeight;
    private final int maxSelectCount;//最大选择图片数量
    /**
     * The list keeps pick order, which drives the numbers on picked cells.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    private OnSelectItemListener listener;

    /**
     * Overload resolution picks the BaseViewHolder version below, which chooses between a full
     * bind and a check-state-only bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder((BaseViewHolder) holder , position,payloads);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, SectionEntity item) {
        bindHeaderInfo(holder,(JiugonggeSectionInfo)item);
    }

    /**
     * Picture cells and headers are both JiugonggeSectionInfo, and the picture data sits in its t
     * field.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPicItem(holder,(JiugonggeSectionInfo)item);
    }

    public interface OnSelectItemListener{
        void onPicSelected(String picUrl ,boolean selected);
    }

    public JiugonggeSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List data,
                                   int itemWidth,int itemHeight ,int maxSelectCount) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.maxSelectCount = maxSelectCount;
    }

    protected void bindHeaderInfo(BaseViewHolder holder , JiugonggeSectionInfo item){
        holder.setText(R.id.tv_item_title,item.header);
    }

    protected void bindPicItem(final BaseViewHolder holder , final JiugonggeSectionInfo info){
        //高 宽
        View itemView = holder.getConvertView();
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Set on every bind, so each cell, recycled or not, keeps the fixed size given to the
        // constructor.
        lp.width = itemWidth;
        lp.height = itemHeight;
        itemView.setLayoutParams(lp);


        //图片
        ImageView ivItemImage = holder.getView(R.id.iv_item_image);
        ImageOptions options = new ImageOptions.Builder(ivItemImage,info.t.pic_src_small)
                .build();
        ImageLoader.getInstance().display(options);

        //选中标记
        updateCheckState(holder);

        holder.setOnClickListener(R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //本地逻辑处理

                final int position = holder.getLayoutPosition();
                if(selectedPositions.contains(position)){
                    //取消
                    int selectPosition = selectedPositions.indexOf(position);
                    // The position is found with indexOf and removed by that index, because remove
                    // with the raw int would treat it as an index. For example, with picks [3, 7],
                    // a tap on 3 removes index 0 and leaves [7], and 7 now shows 1.
                    selectedPositions.remove(selectPosition);
                    info.t.selected = false;
                    // A payload on every item makes each cell rerun updateCheckState, since
                    // numbers and grey state can change anywhere.
                    notifyItemRangeChanged(0,mData.size(),new Object());
                    if(listener != null){
                        listener.onPicSelected(info.t.pic_src_big , false);
                    }
                }else {
                    //选择  大于最大选择数量不做变化
                    if(selectedPositions.size() < maxSelectCount){
                        selectedPositions.add(position);
                        info.t.selected = true;
                        notifyItemRangeChanged(0,mData.size(),new Object());

                        if(listener != null){
                            listener.onPicSelected(info.t.pic_src_big , true);
                        }
                    }
                }
            }
        });


    }

    /**
     * 处理选择逻辑
     */
    private void updateCheckState(BaseViewHolder holder){
            // With maxSelectCount 3 and picks [5, 2, 9], cell 2 shows "2" without grey. Every
            // unpicked cell is greyed because the size has reached 3.
            if(selectedPositions.contains(holder.getLayoutPosition())){
                  holder.setVisible(R.id.rl_pic_check_container,true);
                  holder.setText(R.id.tv_pic_selected_num , (selectedPositions.indexOf(holder.getLayoutPosition())+1) + "");
                  holder.setVisible(R.id.iv_pic_uncheck_logo,false);
                  holder.setVisible(R.id.iv_item_gray_bg,false);

            }else {
                holder.setVisible(R.id.rl_pic_check_container,false);
                holder.setVisible(R.id.iv_pic_uncheck_logo,true);
                //达到maxSelectCount时全部为灰色,除了已选中的
                if(selectedPositions.size() == maxSelectCount){
                    holder.setVisible(R.id.iv_item_gray_bg,true);
                }else {
                    holder.setVisible(R.id.iv_item_gray_bg,false);
                }
            }
    }


    /**
     * Full binds go through the base two-argument onBindViewHolder, while the partial path touches
     * only the check views.
     */
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads){
        //分组头部或无payload时完整绑定
        if(1092 == holder.getItemViewType()||payloads.isEmpty()){
            onBindViewHolder(holder , position);
        }else {
            updateCheckState(holder);
        }
    }

    /**
     * Without a listener, taps still change the selection and only the report is skipped.
     */
    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.listener = listener;
    }
}
