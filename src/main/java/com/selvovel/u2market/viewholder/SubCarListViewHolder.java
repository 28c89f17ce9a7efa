/*
 * Renders the subscribed filters as tappable chips in an AutoLineFeedLayout. The constructor
 * stores the two callbacks and the initial tag list from a SubscriptionTagConnect. bindTags
 * rebuilds every chip from a new list and reports each chip to the optional search-pop callback. A
 * chip tap goes to a deletion callback, and the reset view calls onResetFilter.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;
import com.selvovel.xplan.commonbeans.car.SubKeyValuePair;
import com.selvovel.u2market.bean.SubscriptionTagConnect;
import com.selvovel.u2market.view.AutoLineFeedLayout;

import java.util.List;

/**
 * <pre>
 *     desc   : 已订阅车列表头
 * </pre>
 */
public class SubCarListViewHolder {
    private Context context;
    private MarketRecommendRecycleViewAdapter.IsubCarList callback;
    /**
     * This callback is optional, since bindTags skips every onAddSearchPop call when it is null.
     * callback, by contrast, is used without a null check on chip and reset taps.
     */
    private MarketRecommendRecycleViewAdapter.AdapterAddSearchPop searchPopCallback;

    private SubscriptionTagConnect tagConnect;
    private List<SubKeyValuePair> subTags;
    AutoLineFeedLayout tagLayout;
    private TextView resetView;
    private String entrance;

    /**
     * data must be non-null, because its tag list is read here.
     */
    public SubCarListViewHolder(Context context, View view, MarketRecommendRecycleViewAdapter.IsubCarList callback, SubscriptionTagConnect data,MarketRecommendRecycleViewAdapter.AdapterAddSearchPop searchPopCallback) {
        this.context = context;
        this.callback = callback;
        this.searchPopCallback = searchPopCallback;
        tagConnect = data;
        subTags = tagConnect.getSubTagList();
        tagLayout = (AutoLineFeedLayout) view.findViewById(R.id.mysub_content_headid);
        resetView = (TextView) view.findViewById(R.id.tv_reset);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean enabled = false;


    /**
     * Rebuilds every chip from scratch. Call setEntrance first, because the filter below reads it.
     */
    public void bindTags(List<SubKeyValuePair> subTags) {
        // The list is kept by reference and the filter below removes from it, so the caller's own
        // list is changed.
        this.subTags = subTags;
        // Old chips are cleared first so repeated calls do not stack chips.
        tagLayout.removeAllViews();
        tagLayout.setChildHeightSpace(context.getResources().getDimensionPixelSize(R.dimen.c2));
        tagLayout.setChildViewWidthSpace(context.getResources().getDimensionPixelSize(R.dimen.me_fragment_linLayTopText_marginLeft));
        tagLayout.setChildPaddingTopHeight(context.getResources().getDimensionPixelSize(R.dimen.c24));
        tagLayout.setLines(20);




        // A null entrance also lands in this branch; the equals calls are made on the literals, so
        // they never throw.
        if (!("web_runCarList".equals(entrance)||"recognize_runcarlist".equals(entrance)||"subscript_enter_advance".equals(entrance)||"market_half_price".equals(entrance))) {
            for (int i = 0 ; i<this.subTags.size();i++){
                SubKeyValuePair data = subTags.get(i);
                int value = data.value;
                String key = data.key;
                if("分期购".equals(key)){
                    this.subTags.remove(i);
                }
            }
        }


        // Only the first onAddSearchPop call of a rebuild gets true, whichever branch makes it;
        // every later call gets false.
        boolean first = true;
        for (int i = 0; i < this.subTags.size(); i++) {
            final SubKeyValuePair tag = this.subTags.get(i);
            final int value = tag.value;
            String key = tag.key;
            // value 2 marks a key that holds several names joined by "=", and each piece becomes
            // its own chip. For example, "A=B" gives chips "A" and "B", each reported as new
            // SubKeyValuePair(piece, 2).
            if (value == 2) {
                String keyTmp = key;
                String[] seriesArr = keyTmp.split("=");
                for (final String s : seriesArr) {
                    if (s == null) {
                        continue;
                    }
                    View recommendHotView = View.inflate(context, R.layout.item_search_recommend_text, null);
                    TextView tvRecommendHot = ((TextView)recommendHotView.findViewById(R.id.tvSearchHistory));
                    tvRecommendHot.setBackgroundResource(R.drawable.bg_mystu_tag_item);
                    tvRecommendHot.setText(s);

                    // Each chip is 25dp tall, converted to pixels, with equal left and right
                    // padding and no vertical padding.
                    tvRecommendHot.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(context, 25f)));
                    int padding = context.getResources().getDimensionPixelSize(R.dimen.item_list_pic_padding);
                    tvRecommendHot.setGravity(Gravity.CENTER);
                    tvRecommendHot.setPadding(padding, 0, padding, 0);
                    tvRecommendHot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback gets both the whole entry and the tapped piece, so the
                            // receiver can tell which name to drop.
                            callback.onSubCarBrandDeleted(tag, s);
                        }
                    });
                    tagLayout.addView(recommendHotView);

                    if (searchPopCallback != null) {
                        searchPopCallback.onAddSearchPop(first, new SubKeyValuePair(s, value));
                        if(first){
                            first = false;
                        }

                    }

                }
            } else {

                // Any other value gives one chip showing the whole key, and the original entry is
                // reported unchanged.
                if (searchPopCallback != null) {
                    searchPopCallback.onAddSearchPop(first, tag);
                    if(first){
                        first = false;
                    }

                }

                View recommendHotView = View.inflate(context, R.layout.item_search_recommend_text, null);
                TextView tvRecommendHot = ((TextView)recommendHotView.findViewById(R.id.tvSearchHistory));
                tvRecommendHot.setBackgroundResource(R.drawable.bg_mystu_tag_item);
                tvRecommendHot.setText(key);

                tvRecommendHot.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(context, 25f)));
                int padding = context.getResources().getDimensionPixelSize(R.dimen.item_list_pic_padding);
                tvRecommendHot.setGravity(Gravity.CENTER);
                tvRecommendHot.setPadding(padding, 0, padding, 0);
                tvRecommendHot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping this chip deletes the whole entry, not one piece of it.
                        callback.onSubFilterDeleted(tag);
                    }
                });
                tagLayout.addView(recommendHotView);
            }
        }
        // This counts entries, not chips: a lone value-2 entry "A=B" makes two chips yet leaves
        // reset hidden.
        if (this.subTags.size() > 1) {
            resetView.setVisibility(View.VISIBLE);
            resetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onResetFilter();
                }
            });
        } else {
            resetView.setVisibility(View.GONE);
        }



    }

    /**
     * Only the 分期购 filter in bindTags reads this, so a new value shows at the next rebuild.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }




}
