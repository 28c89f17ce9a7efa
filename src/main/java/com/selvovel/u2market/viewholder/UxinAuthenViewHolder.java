/*
 * Shows a tabbed car quality-assurance card inside a RecyclerView row. A RadioGroup with four
 * buttons swaps one of four content views into a single FrameLayout, and each swap sends a
 * "uxin_standard" analytics event whose rank (1 to 4) identifies the chosen tab. The constructor
 * inflates and shows the baotui pane up front. The other three panes are inflated lazily, during
 * bind or on their first tab selection, and are cached in fields so later switches reuse them.
 * bind stores the car id used in every event string and wires the baotui and baoxui link buttons
 * to open web pages from the Quality_auth URLs through the app module.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.Quality_auth;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.URLUtils;

public class UxinAuthenViewHolder extends RecyclerView.ViewHolder implements RadioGroup.OnCheckedChangeListener{
    private View itemView;
    private Context context;
    private FrameLayout authenFrame;
    private LayoutInflater inflater;
    private View baotuiView;
    private TextView zixunText;
    private View baoxuiView;
    private View paicha315View;
    private View lianbaoView;
    private boolean selected = false;
    /**
     * Set by bind and read only when a click or tab change happens, so events report the most
     * recently bound car; it is null until the first bind.
     */
    private String carId;

    public UxinAuthenViewHolder(Context ctx, View itemView, View.OnClickListener click) {
        super(itemView);
        this.context = ctx;
        this.itemView = itemView;

        inflater = LayoutInflater.from(ctx);
        authenFrame = (FrameLayout) itemView.findViewById(R.id.authen_frame);
        // The baotui pane is inflated and added here so the default tab has content before any
        // bind or tab change; the baotui branch of onCheckedChanged depends on this because it
        // does not inflate.
        baotuiView = inflater.inflate(R.layout.include_authen_baotui, null);
        authenFrame.addView(baotuiView);

        zixunText = (TextView) itemView.findViewById(R.id.authen_zixun);
        // The consult text forwards its click to the caller's listener, so that handling lives
        // outside this holder.
        zixunText.setOnClickListener(click);

        RadioGroup buttonRadioGroup = (RadioGroup) itemView.findViewById(R.id.auth_group);
        // With this holder as the listener, every tab change runs onCheckedChanged, which replaces
        // the frame's child.
        buttonRadioGroup.setOnCheckedChangeListener(this);
    }


    /**
     * Expects non-null data. Each call replaces the link listeners in the baotui and baoxui panes
     * so they capture this call's Quality_auth; the other two panes only get fixed text.
     */
    public void bind(CarDetailView data) {
        this.carId = data.getCarid();
        Quality_auth qualAuth = data.getQuality_auth();
        bindBaotui(qualAuth);
        bindBaoxui(qualAuth);
        bindPaicha315(qualAuth);
        bindLianbao(qualAuth);
    }

    private void bindBaotui(final Quality_auth qualAuth) {
        // The constructor already set this view, so this inflation runs only if the field is null.
        if (baotuiView == null) {
            baotuiView = inflater.inflate(R.layout.include_authen_baotui, null);
        }
        TextView tip1dot = (TextView) baotuiView.findViewById(R.id.baotui_tip1_dot);
        TextView tip1 = (TextView) baotuiView.findViewById(R.id.baotui_tip1);
        TextView tip2 = (TextView) baotuiView.findViewById(R.id.baotui_tip2);
        TextView tip3 = (TextView) baotuiView.findViewById(R.id.baotui_tip3);
        // The first tip's bullet sits in its own view, coloured through a font tag by
        // Html.fromHtml, while tips 2 and 3 carry the coloured bullet inline before their text.
        tip1dot.setText(Html.fromHtml("<font color=#F85D00>• </font>"));
        tip1.setText("发动机舱前尾板 纵梁及横梁 避震器塔座 ABC柱有修整或变形痕迹的");
        tip2.setText(Html.fromHtml("<font color=#F85D00>• </font>因撞击导致气囊弹出"));
        tip3.setText(Html.fromHtml("<font color=#F85D00>• </font>水泡车 、火烧车"));
        baotuiView.findViewById(R.id.baotui_shigu_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When qualAuth is null or has no URL for this link, the click does nothing:
                // neither the page nor the event fires.
                if (qualAuth != null && !TextUtils.isEmpty(qualAuth.getShigugaikuang_wap())) {
                    Intent intent = new Intent();
                    // The web view page gets the URL after it passes through URLUtils.buildUrl,
                    // plus a flag of 1 that turns on the share button.
                    intent.putExtra("webview_goto_url", URLUtils.buildUrl(qualAuth.getShigugaikuang_wap()));
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    // If the app module is absent, no page opens, but the event below is still
                    // sent; the cast requires the holder's context to be an Activity.
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openWebViewPage((Activity) context, intent);
                    }
                    // Baotui links report operation=1 and baoxui links report operation=2; the
                    // shigu link uses uxin_detail and the tuiche link uses uxin_refund_detail.
                    SSEventUtils.sendEventWithFlag("c","uxin_detail#carid=" + carId + "/operation=1","u2_4",true);
                }
            }
        });
        baotuiView.findViewById(R.id.baotui_tuiche_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same guard and page launch as the link above, but with the tuicheliucheng URL.
                if (qualAuth != null && !TextUtils.isEmpty(qualAuth.getTuicheliucheng_wap())) {
                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url", URLUtils.buildUrl(qualAuth.getTuicheliucheng_wap()));
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openWebViewPage((Activity) context, intent);
                    }
                    SSEventUtils.sendEventWithFlag("c","uxin_refund_detail#carid=" + carId + "/operation=1","u2_4",true);
                }
            }
        });
    }

    private void bindBaoxui(final Quality_auth qualAuth) {
        if (baoxuiView == null) {
            baoxuiView = inflater.inflate(R.layout.include_authen_baoxui, null);
        }
        GridView grid = (GridView) baoxuiView.findViewById(R.id.baoxui_grid);
        baoxuiView.findViewById(R.id.baoxui_xitong_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the baotui links, except the event carries operation=2.
                if (qualAuth != null && !TextUtils.isEmpty(qualAuth.getBaoxiuxitong_wap())){
                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url", URLUtils.buildUrl(qualAuth.getBaoxiuxitong_wap()));
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openWebViewPage((Activity) context, intent);
                    }
                    SSEventUtils.sendEventWithFlag("c","uxin_detail#carid=" + carId + "/operation=2","u2_4",true);
                }
            }
        });
        baoxuiView.findViewById(R.id.baoxui_liucheng_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qualAuth != null && !TextUtils.isEmpty(qualAuth.getBaoxiuliucheng_wap())){
                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url", URLUtils.buildUrl(qualAuth.getBaoxiuliucheng_wap()));
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openWebViewPage((Activity) context, intent);
                    }
                    SSEventUtils.sendEventWithFlag("c","uxin_refund_detail#carid=" + carId + "/operation=2","u2_4",true);
                }

            }
        });
        // A new adapter is set on each bind; the grid it shows is fixed and does not depend on
        // qualAuth.
        grid.setAdapter(new BaseAdapter() {

            // names and icons are parallel arrays of 15 entries, and position i shows icons[i]
            // beside names[i], so both must be edited together to keep their lengths and order
            // matched.
            String[] names = new String[]{
                    "发动机系统", "变速箱系统", "差速器系统", "分动箱系统", "润滑系统",
                    "驱动系统", "转向系统", "制动系统", "悬挂系统", "燃油系统",
                    "冷却系统", "空调系统", "安全系统", "电控系统", "电气系统"
            };
            int[] icons = new int[]{
                    R.drawable.baoxui_fadongji, R.drawable.baoxui_biansuxiang, R.drawable.baoxui_biansuqi,
                    R.drawable.baoxui_fenxiang, R.drawable.baoxui_runhua, R.drawable.baoxui_qudongqi,
                    R.drawable.baoxui_zhuanxiang, R.drawable.baoxui_zhidong, R.drawable.baoxui_xuangua,
                    R.drawable.baoxui_ranyou, R.drawable.baoxui_leng, R.drawable.baoxui_kongtiao,
                    R.drawable.baoxui_anquan, R.drawable.baoxui_diankong, R.drawable.baoxui_dianqi
            };

            @Override
            public int getCount() {
                // The count comes from names alone, so a shorter icons array would throw
                // ArrayIndexOutOfBoundsException in getView.
                return names.length;
            }

            @Override
            public Object getItem(int position) {
                // No item objects or ids are exposed; the grid only needs the views.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new item view is inflated on every call, and convertView is not reused.
                View item = inflater.inflate(R.layout.item_authen_baoxui, null);
                ImageView icon = (ImageView) item.findViewById(R.id.baoxui_item_icon);
                TextView text = (TextView) item.findViewById(R.id.baoxui_item_name);
                icon.setImageResource(icons[position]);
                text.setText(names[position]);
                return item;
            }
        });
    }

    private void bindPaicha315(Quality_auth qualAuth) {
        if (paicha315View == null) {
            // Inflates include_authen_lianbao, the same layout the lianbao pane uses, so both read
            // the paicha_* ids and differ only in the fixed texts set below; qualAuth is not read.
            paicha315View = inflater.inflate(R.layout.include_authen_lianbao, null);
        }
        TextView title = (TextView) paicha315View.findViewById(R.id.paicha_title);
        TextView subtitle = (TextView) paicha315View.findViewById(R.id.paicha_subtitle);
        TextView content = (TextView) paicha315View.findViewById(R.id.paicha_content);
        title.setText("315项深度检测 全程视频透明");
        subtitle.setText("专业质检，让买车更放心");
        content.setText(R.string.paicha315);
    }

    private void bindLianbao(Quality_auth qualAuth) {
        if (lianbaoView == null) {
            lianbaoView = inflater.inflate(R.layout.include_authen_lianbao, null);
        }
        TextView title = (TextView) lianbaoView.findViewById(R.id.paicha_title);
        TextView subtitle = (TextView) lianbaoView.findViewById(R.id.paicha_subtitle);
        TextView content = (TextView) lianbaoView.findViewById(R.id.paicha_content);
        title.setText("保修服务遍布300+城市");
        subtitle.setText("随时随地保修，让出行更自由");
        content.setText(R.string.lianbao);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch empties the frame before adding its pane, because the frame shows one pane
        // at a time and a view can have only one parent. Example: choosing authen_315xiang
        // detaches the current pane, adds paicha315View and sends rank=3.
        if (checkedId == R.id.authen_baotui) {
            authenFrame.removeAllViews();
            // There is no null check here; this branch relies on the constructor having inflated
            // baotuiView.
            authenFrame.addView(baotuiView);
            SSEventUtils.sendEventWithFlag("c","uxin_standard#carid=" + carId + "/rank=1","u2_4",true);
        } else if (checkedId == R.id.authen_baoxui) {
            // Lazy inflation covers a tab picked before bind. A pane inflated this way shows its
            // layout defaults until the next bind fills this same cached view.
            if (baoxuiView == null) {
                baoxuiView = inflater.inflate(R.layout.include_authen_baoxui, null);
            }
            authenFrame.removeAllViews();
            authenFrame.addView(baoxuiView);
            SSEventUtils.sendEventWithFlag("c","uxin_standard#carid=" + carId + "/rank=2","u2_4",true);
        } else if (checkedId == R.id.authen_315xiang) {
            if (paicha315View == null) {
                paicha315View = inflater.inflate(R.layout.include_authen_lianbao, null);
            }
            authenFrame.removeAllViews();
            authenFrame.addView(paicha315View);
            SSEventUtils.sendEventWithFlag("c","uxin_standard#carid=" + carId + "/rank=3","u2_4",true);
        } else if (checkedId == R.id.authen_lianbao) {
            if (lianbaoView == null) {
                lianbaoView = inflater.inflate(R.layout.include_authen_lianbao, null);
            }
            authenFrame.removeAllViews();
            authenFrame.addView(lianbaoView);
            SSEventUtils.sendEventWithFlag("c","uxin_standard#carid=" + carId + "/rank=4","u2_4",true);
        }
    }
}
