/*
 * Shows the recommendation cards above the car list, with five card kinds mapped to their own
 * layouts by item type: 1 single text, 2 body style, 3 double text, 4 series, -1 other. The base
 * adapter inflates the layout registered for each bean's type, and convert dispatches on the
 * holder's view type to the matching bind method. Each bind fills its texts or image and shows the
 * padding view only on the last card. It also wires a click that reports the card's type number
 * and bean to the listener, which may be null.
 */
package com.selvovel.xplan.listcomponent.car.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.car.CarRecommendCardBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

/**
 * 车源列表 推荐卡片adapter
 */
public class CarListRecommendHeaderAdapter extends BaseMultiItemQuickAdapter<CarRecommendCardBean, BaseViewHolder> {

    private OnCardItemClickListener callback;

    /**
     * The numbers registered here must match the values beans report as their item type and the
     * cases in convert, and the same numbers are passed back in clicks.
     */
    public CarListRecommendHeaderAdapter(List<CarRecommendCardBean> data,OnCardItemClickListener callback) {
        super(data);
        addItemType(1, R.layout.list_car_list_recommend_header_single_text_layout);
        addItemType(2, R.layout.list_car_list_recommend_header_car_style_layout);
        addItemType(3, R.layout.list_car_list_recommend_header_double_text_layout);
        addItemType(4, R.layout.list_car_list_recommend_header_car_serial_layout);
        addItemType(-1, R.layout.list_car_list_recommend_header_other_layout);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarRecommendCardBean item) {
        // Cases are keyed by view type, not by position, so cards of any kind can appear anywhere
        // in the list.
        int type=helper.getItemViewType();
        switch (type){
            case 1:
                //单文字
                bindSingleTextCard(helper,item);
                break;
            case 2:
                //车型
                bindCarStyleCard(helper,item);
                break;
            case 4:
                //车系
                bindSerialCard(helper,item);
                break;
            case 3:
                //双文本
                bindDoubleTextCard(helper,item);
                break;
            case -1:
                //其他
                bindOtherCard(helper,item);
                break;
        }
    }

    private void bindSerialCard(BaseViewHolder helper, final CarRecommendCardBean item) {
        // Fills the series name and its remote image. The padding view appears only when
        // getLayoutPosition equals the last data index; for example, with five cards only position
        // 4 gets it.
        helper.setText(R.id.tv_car_series,item.name);
        //车系图片
        ImageView carImage = helper.getView(R.id.iv_car_img);
        ImageOptions options = new ImageOptions.Builder(carImage, item.img).build();
        ImageLoader.getInstance().display(options);
        //最后一个item显示右侧留白
        if (helper.getLayoutPosition() == getData().size() - 1)
            helper.setGone(R.id.padding_view,true);
        else
            helper.setGone(R.id.padding_view,false);

        helper.setOnClickListener(R.id.rl_recommend_series, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null)
                    callback.OnCardItemClick(4,item);
            }
        });
    }

    /**
     * Each of the two lines is hidden when its text is null or empty, so a card with only
     * second_name shows a single line.
     */
    private void bindDoubleTextCard(BaseViewHolder helper, final CarRecommendCardBean item) {
        //第一行文字
        if (!TextUtils.isEmpty(item.name)) {
            helper.setGone(R.id.tv_first_line, true);
            helper.setText(R.id.tv_first_line, item.name);
        } else
            helper.setGone(R.id.tv_first_line, false);
        //第二行文字
        if (!TextUtils.isEmpty(item.second_name)) {
            helper.setGone(R.id.tv_second_line, true);
            helper.setText(R.id.tv_second_line, item.second_name);
        } else
            helper.setGone(R.id.tv_second_line, false);
        //最后一个item显示右侧留白
        if (helper.getLayoutPosition() == getData().size() - 1)
            helper.setGone(R.id.padding_view,true);
        else
            helper.setGone(R.id.padding_view,false);

        // Uses the same rl_recommend_price click area id as the single-text layout but reports
        // type 3.
        helper.setOnClickListener(R.id.rl_recommend_price, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null)
                    callback.OnCardItemClick(3,item);
            }
        });

    }

    private void bindCarStyleCard(BaseViewHolder helper, final CarRecommendCardBean item) {
        // Switching on a String requires name to be non-null. Only the seven listed body-style
        // names set a bundled drawable; any other name keeps whatever image the view already has.
        helper.setText(R.id.tv_car_series,item.name);
        switch (item.name) {
            case "三厢轿车":
                helper.setImageResource(R.id.iv_car_img, R.drawable.shaixuan_mg_sanxiang);
                break;
            case "SUV":
                helper.setImageResource(R.id.iv_car_img, R.drawable.shaixuan_mg_suv);
                break;
            case "两厢轿车":
                helper.setImageResource(R.id.iv_car_img, R.drawable.shaixuan_mg_liangxiang);
                break;
            case "MPV":
                helper.setImageResource(R.id.iv_car_img, R.drawable.shaixuan_mg_mpv);
                break;
            case "跑车":
                helper.setImageResource(R.id.iv_car_img, R.drawable.shaixuan_mg_paoche);
                break;
            case "面包车":
                helper.setImageResource(R.id.iv_car_img, R.drawable.shaixuan_mg_mianbaoche);
                break;
            case "皮卡":
                helper.setImageResource(R.id.iv_car_img, R.drawable.shaixuan_mg_pika);
                break;
        }
        //最后一个item显示右侧留白
        if (helper.getLayoutPosition() == getData().size() - 1)
            helper.setGone(R.id.padding_view,true);
        else
            helper.setGone(R.id.padding_view,false);

        // Uses the same rl_recommend_series id as the series card but reports type 2.
        helper.setOnClickListener(R.id.rl_recommend_series, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null)
                    callback.OnCardItemClick(2,item);
            }
        });
    }

    private void bindSingleTextCard(BaseViewHolder helper, final CarRecommendCardBean item) {
        //车源列表 推荐卡片 单文本
        helper.setText(R.id.tv_recommend_price, item.name);
        //最后一个item显示右侧留白
        if (helper.getLayoutPosition() == getData().size() - 1)
            helper.setGone(R.id.padding_view,true);
        else
            helper.setGone(R.id.padding_view,false);

        // Reports type 1; with a null listener the tap is ignored.
        helper.setOnClickListener(R.id.rl_recommend_price, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.OnCardItemClick(1,item);
                }
            }
        });
    }

    /**
     * Other cards bind nothing, so they show their layout as inflated and get no click handler
     * from this adapter.
     */
    private void bindOtherCard(BaseViewHolder helper, final CarRecommendCardBean item) {
    }

    /**
     * The type argument repeats the card kind, 1 to 4, so one handler can tell cards apart without
     * inspecting the bean.
     */
    public interface OnCardItemClickListener{
        void OnCardItemClick(int type,CarRecommendCardBean item);
    }

}
