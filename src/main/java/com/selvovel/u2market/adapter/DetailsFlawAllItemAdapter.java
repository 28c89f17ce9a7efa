/*
 * Fills a list with one row per flaw description. Each row shows a yellow breathing dot and a line
 * of text built from the flaw type and name. getView reuses recycled rows through ViewHolder and
 * applies the dot's style, size and the text margins again on every bind, so a recycled row never
 * keeps settings from the row it showed before.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.usedcar.videoplaylib.DeviceUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.FlawPointDesc;
import com.selvovel.u2market.view.BreatheView;

import java.util.List;

/**
 * 详情页的瑕疵，adapter
 *
 */

public class DetailsFlawAllItemAdapter extends BaseAdapter {

    //数据
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept as the list passed in; a null list shows no rows.
     */
    private List<FlawPointDesc> flawPoints;

    public DetailsFlawAllItemAdapter(Context context, List<FlawPointDesc> flawPoints) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.flawPoints = flawPoints;
    }

    @Override
    public int getCount() {
        return flawPoints == null ? 0 : flawPoints.size();
    }

    @Override
    public Object getItem(int position) {
        return flawPoints;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //加载的条目xml
            convertView = inflater.inflate(R.layout.item_details_flawall_listview, parent, false);
            viewHolder = new ViewHolder();
            //查找所有的控件
            viewHolder.findViews(convertView);
            //将viewHolder设置给convertView，存储到converView中
            convertView.setTag(viewHolder);
        } else {
            //取出缓存的viewHolder对象及内部控件
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The dot's radii and colors are reset on every bind, and the view is then forced to 16 dp
        // square.
        viewHolder.breatheView.setVisibility(View.VISIBLE);
        viewHolder.breatheView.setInnerRadius(20F)
                .setOuterRadius(35F)
                .setBreatheColor(Color.parseColor("#f4d333"))
                .setInnerColor(Color.parseColor("#f4d333"));
        LinearLayout.LayoutParams breatheViewLp = (LinearLayout.LayoutParams) viewHolder.breatheView.getLayoutParams();
        // Example: at a density of 3.0, 16 dp gives 48.5, which the int cast truncates to 48 px.
        breatheViewLp.height = dpToPx(context, 16.00);
        breatheViewLp.width = dpToPx(context, 16.00);
        viewHolder.breatheView.setLayoutParams(breatheViewLp);

        LinearLayout.LayoutParams typeViewLp = (LinearLayout.LayoutParams) viewHolder.typeView.getLayoutParams();
        // Top and bottom margins of 5 dp around the text are set on every bind. They use the
        // DeviceUtils conversion rather than dpToPx.
        typeViewLp.setMargins(0, DeviceUtils.dip2px(context, 5f), 0, DeviceUtils.dip2px(context, 5f));
        viewHolder.typeView.setLayoutParams(typeViewLp);


        StringBuilder sb = new StringBuilder();
        // Example: type "Scratch" with name "Left door" gives "Scratch : Left door". An empty name
        // leaves just "Scratch", and an empty type with a name gives " : Left door".
        if (!TextUtils.isEmpty(flawPoints.get(position).getFlaw_type())) {
            sb.append(flawPoints.get(position).getFlaw_type());
        }
        if (!TextUtils.isEmpty(flawPoints.get(position).getFlaw_name())) {
            sb.append(" : ");
            sb.append(flawPoints.get(position).getFlaw_name());
        }
        viewHolder.typeView.setText(sb.toString());
        //返回条目View对象
        return convertView;
    }

    //dp到px转换
    public int dpToPx(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; at
        // density 1.5, 16 dp gives 24.5, which becomes 24.
        return (int) (dp * scale + 0.5);
    }

    /* ViewHolder缓存条目中的控件，减少findViewById的调用次数
     */
    class ViewHolder {
        private BreatheView breatheView;
        private TextView typeView;

        //封装findViewById
        void findViews(View view) {
            breatheView = (BreatheView) view.findViewById(R.id.brv_num);
            typeView = (TextView) view.findViewById(R.id.tv_flaw_item_type);
        }
    }
}
