/*
 * Hosts a RecyclerView that lays DetailVideoItemBean chips out in wrapping horizontal rows, and
 * forwards data, selection and click-listener calls to a RecycleFlowAdapter. Each constructor
 * inflates the same layout into this view and builds the adapter through initView, so every public
 * setter can rely on recyclerView and adapter being set.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.DetailVideoItemBean;

import java.util.List;

public class RecycleFlowView extends LinearLayout {

    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private RecycleFlowAdapter adapter;
    private List<DetailVideoItemBean> datas;

    public RecycleFlowView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecycleFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RecycleFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public RecycleFlowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_usedcar_gallery_child_videoitems, this, true);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.video_children_recycleview);
        final ChipsLayoutManager chipsLayoutManager =
                ChipsLayoutManager.newBuilder(getContext())
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .build();
        recyclerView.setLayoutManager(chipsLayoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, the full refresh the adapter posts on each selection redraws
        // chips without a change animation.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        // Puts 20 px of spacing between chips.
        recyclerView.addItemDecoration(new SpacingItemDecoration(20, 20));
        adapter = new RecycleFlowAdapter(context);
        // datas is still null here, so the adapter starts empty.
        adapter.setItems(datas);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置数据
     */
    public void setDatas(List<DetailVideoItemBean> list) {
        // Scrolls back to the first chip before the new items replace the old ones. setItems also
        // clears the selection.
        recyclerView.scrollToPosition(0);
        this.datas = list;
        adapter.setItems(datas);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Makes the same adapter call as setSelectedPosition.
     */
    public void setItemSelected(int position) {
        adapter.setSelectedPosition(position);
    }

    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
