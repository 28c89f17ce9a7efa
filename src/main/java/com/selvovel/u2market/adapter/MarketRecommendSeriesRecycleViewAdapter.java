/*
 * Binds recommendation cards of four numeric types: price (1), body category (2), year and style
 * (3), and series (4), with types 2 and 4 sharing one card layout. Binding fills the text and
 * images and gives only the last card an extra right margin. A click first writes the card's
 * filter choices into either the module's filter bean (when pageSource is "home_new_market") or
 * CommonGlobal.filteUiBean, and then calls the RecommendCardClickListener, so the listener sees
 * the updated filter. setCards replaces the list, redraws it and, when U2Global.isFirstLaunch is
 * set, sends an exposure event whose parameters are built from the type of the first card.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.xplan.commonbeans.car.RadioBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.SSEventUtils;

import java.util.ArrayList;

public class MarketRecommendSeriesRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null list means zero items; getItemViewType only returns 0 for this case, and getItemCount
     * already reports 0 then.
     */
    private ArrayList<RecommendCardData> cards;
    private Context context;
    private FilteUIBean filterUI;

    public MarketRecommendSeriesRecycleViewAdapter(Context context) {
        this.context = context;
        this.filterUI = CommonGlobal.filteUiBean;
    }

    /**
     * When this is "home_new_market", clicks write to the module's FilteUIBean instead of
     * CommonGlobal.filteUiBean.
     */
    private String pageSource = "";

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the card's own type from getItemViewType: 2 and 4 inflate the series
        // layout, 1 the price layout and 3 the year/style layout. Any other value leaves the
        // holder null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 4:
                viewHolder = new MyRecommendSeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_recommend_series, parent, false));
                break;
            case 1:
                viewHolder = new MyRecommendPriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_recommend_price, parent, false));
                break;
            case 3:
                viewHolder = new MyRecommendYearStyleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_recommend_year_style, parent, false));
                break;
            case 2:
                viewHolder = new MyRecommendSeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_recommend_series, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (cards == null) {
            return 0;
        }
        // Layout is chosen per card, so one list can mix types; only setCards' logging looks at
        // the first card alone.
        return cards.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecommendCardData card = cards.get(position);
        if (holder instanceof MyRecommendSeriesViewHolder) {
            final MyRecommendSeriesViewHolder recommendSeriesHolder = (MyRecommendSeriesViewHolder) holder;
            // Only the last card gets the b3 right margin. The else branch resets the margin to 0
            // because holders are reused, and a holder that once showed the last card would
            // otherwise keep the gap.
            if (position == cards.size() - 1) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) recommendSeriesHolder.container.getLayoutParams();
                lp.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.b3);
            } else {
                ((RecyclerView.LayoutParams) recommendSeriesHolder.container.getLayoutParams()).rightMargin = 0;
            }
            if (cards != null && card != null) {
                // Type 2 picks one of the bundled drawables by an exact match on the card name; a
                // name with no matching case leaves whatever image the reused holder last showed.
                if (card.type == 2) {
                    recommendSeriesHolder.seriesText.setText(card.name);
                    switch (card.name) {
                        case "SUV": {
                            recommendSeriesHolder.carImage.setImageResource(R.drawable.shaixuan_mg_suv);
                            String typeName = Filters.categoryTexts[8];
                            break;
                        }
                        case "\u4e24\u53a2\u8f7f\u8f66":
                            recommendSeriesHolder.carImage.setImageResource(R.drawable.shaixuan_mg_liangxiang);
                            break;
                        case "\u4e09\u53a2\u8f7f\u8f66":
                            recommendSeriesHolder.carImage.setImageResource(R.drawable.shaixuan_mg_sanxiang);
                            break;
                        case "MPV": {
                            recommendSeriesHolder.carImage.setImageResource(R.drawable.shaixuan_mg_mpv);
                            String typeName = Filters.categoryTexts[7];
                            break;
                        }
                        case "\u8dd1\u8f66": {
                            recommendSeriesHolder.carImage.setImageResource(R.drawable.shaixuan_mg_paoche);
                            String typeName = Filters.categoryTexts[9];
                            break;
                        }
                        case "\u9762\u5305\u8f66": {
                            recommendSeriesHolder.carImage.setImageResource(R.drawable.shaixuan_mg_mianbaoche);
                            String typeName = Filters.categoryTexts[10];
                            break;
                        }

                        case "\u76ae\u5361": {
                            recommendSeriesHolder.carImage.setImageResource(R.drawable.shaixuan_mg_pika);
                            String typeName = Filters.categoryTexts[11];
                            break;
                        }
                    }

                    // Type 2 click copies category id, structure id and the card name into lei_bie
                    // and structure of the chosen filter bean. If that bean or card.param is null,
                    // the writes are skipped, but the listener is still called.
                    recommendSeriesHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null && card != null) {
                                if ("home_new_market".equals(pageSource)) {
                                    if (U2MarketModuleImpl.getU2AppModule().getFilter() != null && card.param != null) {
                                        U2MarketModuleImpl.getU2AppModule().getFilter().lei_bie.setId(card.param.category);
                                        U2MarketModuleImpl.getU2AppModule().getFilter().structure.setId(card.param.structure);
                                        U2MarketModuleImpl.getU2AppModule().getFilter().lei_bie.setText(card.name);
                                    }
                                } else {
                                    if (CommonGlobal.filteUiBean != null && card.param != null) {
                                        CommonGlobal.filteUiBean.lei_bie.setId(card.param.category);
                                        CommonGlobal.filteUiBean.structure.setId(card.param.structure);
                                        CommonGlobal.filteUiBean.lei_bie.setText(card.name);
                                    }
                                }
                                clickListener.onRecommendCardClickListener(card.position, card);
                            }
                        }
                    });
                } else if (card.type == 4) {
                    recommendSeriesHolder.seriesText.setText(card.name);
                    ImageLoader.showImageDefault(recommendSeriesHolder.carImage, card.img);
                    recommendSeriesHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null && card != null) {
                                if ("home_new_market".equals(pageSource)) {
                                    if (U2MarketModuleImpl.getU2AppModule().getFilter() != null && card.param != null) {
                                        U2MarketModuleImpl.getU2AppModule().getFilter().pin_pai.setId(card.param.brandid);
                                        U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.setId(card.param.serieid);
                                        U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.setText(card.name);
                                    }
                                } else {
                                    if (CommonGlobal.filteUiBean != null && card.param != null) {
                                        CommonGlobal.filteUiBean.pin_pai.setId(card.param.brandid);
                                        CommonGlobal.filteUiBean.che_xi.setId(card.param.serieid);
                                        CommonGlobal.filteUiBean.che_xi.setText(card.name);
                                    }
                                }
                                clickListener.onRecommendCardClickListener(card.position, card);
                            }
                        }
                    });
                }
            }

        } else if (holder instanceof MyRecommendPriceViewHolder) {
            final MyRecommendPriceViewHolder recommendPriceHolder = (MyRecommendPriceViewHolder) holder;
            if (position == cards.size() - 1) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) recommendPriceHolder.priceContainer.getLayoutParams();
                lp.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.b3);
            } else {
                ((RecyclerView.LayoutParams) recommendPriceHolder.priceContainer.getLayoutParams()).rightMargin = 0;
            }
            // An empty name leaves whatever text the reused holder already had.
            if (card != null && !TextUtils.isEmpty(card.name)) {
                recommendPriceHolder.priceText.setText(card.name);
            }
            recommendPriceHolder.priceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && card != null) {
                        // The guard checks CommonGlobal.filteUiBean even for the home page. On the
                        // home page, a null module bean makes the else branch write the global
                        // bean instead.
                        if (CommonGlobal.filteUiBean != null && card.param != null) {
                            // A missing bound becomes 0. For example, pricemin "5" and pricemax ""
                            // set left index 5 and right index 0. Integer.parseInt throws
                            // NumberFormatException on a non-numeric string.
                            int min = 0;
                            int max = 0;
                            if (!TextUtils.isEmpty(card.param.pricemin)) {
                                min = Integer.parseInt(card.param.pricemin);
                            }
                            if (!TextUtils.isEmpty(card.param.pricemax)) {
                                max = Integer.parseInt(card.param.pricemax);
                            }

                            if ("home_new_market".equals(pageSource) && U2MarketModuleImpl.getU2AppModule().getFilter() != null) {
                                U2MarketModuleImpl.getU2AppModule().getFilter().jia_ge.setLeftIndex(min);
                                U2MarketModuleImpl.getU2AppModule().getFilter().jia_ge.setRightIndex(max);
                            } else {
                                CommonGlobal.filteUiBean.jia_ge.setLeftIndex(min);
                                CommonGlobal.filteUiBean.jia_ge.setRightIndex(max);
                            }

                        }
                        clickListener.onRecommendCardClickListener(card.position, card);
                    }
                }
            });
        } else if (holder instanceof MyRecommendYearStyleViewHolder) {
            final MyRecommendYearStyleViewHolder recommendYearStyleHolder = (MyRecommendYearStyleViewHolder) holder;
            if (position == cards.size() - 1) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) recommendYearStyleHolder.container.getLayoutParams();
                lp.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.b3);
            } else {
                ((RecyclerView.LayoutParams) recommendYearStyleHolder.container.getLayoutParams()).rightMargin = 0;
            }
            // Empty year or style strings leave the reused holder's previous text in place.
            if (card != null) {
                if (!TextUtils.isEmpty(card.name)) {
                    recommendYearStyleHolder.yearText.setText(card.name);
                }
                if (!TextUtils.isEmpty(card.second_name)) {
                    recommendYearStyleHolder.styleText.setText(card.second_name);
                }
            }
            recommendYearStyleHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && card != null) {
                        if ("home_new_market".equals(pageSource)) {
                            if ((U2MarketModuleImpl.getU2AppModule().getFilter() != null) && (card.param != null)) {
                                // The current series id is saved in U2Global.previousSeriesId before
                                // card.param.serieid replaces it.
                                U2Global.previousSeriesId = U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.getId();
                                U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.setId(card.param.serieid);
                                // generation is replaced with a new RadioBean rather than changed
                                // in place, so code still holding the old object keeps the old
                                // value.
                                U2MarketModuleImpl.getU2AppModule().getFilter().generation = new RadioBean(card.param.generation, 25);
                            }
                        } else {
                            if ((CommonGlobal.filteUiBean != null) && (card.param != null)) {
                                // Same save-then-replace order as the home branch, applied to the
                                // global bean.
                                U2Global.previousSeriesId = CommonGlobal.filteUiBean.che_xi.getId();
                                CommonGlobal.filteUiBean.che_xi.setId(card.param.serieid);
                                CommonGlobal.filteUiBean.generation = new RadioBean(card.param.generation, 25);
                            }
                        }
                        clickListener.onRecommendCardClickListener(card.position, card);
                    }
                }
            });
        }

    }

    /**
     * While this is null, every click listener above does nothing at all, including the filter
     * writes, because they sit inside the null check.
     */
    private RecommendCardClickListener clickListener;

    public interface RecommendCardClickListener {
        public void onRecommendCardClickListener(int position, RecommendCardData card);
    }

    public void setRecommendCardClickListener(RecommendCardClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    public class MyRecommendSeriesViewHolder extends RecyclerView.ViewHolder {

        public TextView seriesText;
        public ImageView carImage;
        public RelativeLayout container;


        public MyRecommendSeriesViewHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.iv_car_img);
            seriesText = (TextView) itemView.findViewById(R.id.tv_car_series);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_series);
        }
    }

    public class MyRecommendPriceViewHolder extends RecyclerView.ViewHolder {

        public TextView priceText;
        public RelativeLayout priceContainer;

        public MyRecommendPriceViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.tv_recommend_price);
            priceContainer = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_price);
        }
    }

    public class MyRecommendYearStyleViewHolder extends RecyclerView.ViewHolder {

        public TextView yearText;
        public TextView styleText;
        public LinearLayout container;

        public MyRecommendYearStyleViewHolder(View itemView) {
            super(itemView);
            yearText = (TextView) itemView.findViewById(R.id.tv_recommend_year);
            styleText = (TextView) itemView.findViewById(R.id.tv_recommend_style);
            container = (LinearLayout) itemView.findViewById(R.id.ll_recommend_year_style);
        }
    }

    /**
     * Replaces the list by reference and redraws before logging. pageName is u2_91 for marketType
     * "5" and u2_3 otherwise; "2" keeps the initial u2_3.
     */
    public void setCards(ArrayList<RecommendCardData> cards) {
        this.cards = cards;
        notifyDataSetChanged();
        String pageName = "u2_3";
        if ("2".equals(U2Global.marketType)) {

        } else if ("5".equals(U2Global.marketType)) {
            pageName = "u2_91";
        } else {
            pageName = "u2_3";
        }
        // Each card adds a 1-based entry, and entries are joined by ";". For example, two price
        // cards named A and B give "p#1,price#A;p#2,price#B". Types 3 and 4 read card.param, so
        // every card of those types needs it set. A first-card type outside 1 to 4 leaves the
        // parameters empty.
        if (cards != null && cards.size() > 0) {
            int type = cards.get(0).type;
            StringBuilder page_params = new StringBuilder();
            switch (type) {
                case 1:
                    for (int i = 0; i < cards.size(); i++) {
                        RecommendCardData card = cards.get(i);
                        page_params.append("p#" + (i + 1) + "," + "price#" + card.name);
                        if (i < cards.size() - 1) {
                            page_params.append(";");
                        }
                    }
                    break;
                case 2:
                    for (int i = 0; i < cards.size(); i++) {
                        RecommendCardData card = cards.get(i);
                        page_params.append("p#" + (i + 1) + "," + "cartype#" + card.name);
                        if (i < cards.size() - 1) {
                            page_params.append(";");
                        }
                    }
                    break;

                case 3:
                    for (int i = 0; i < cards.size(); i++) {
                        RecommendCardData card = cards.get(i);
                        page_params.append("p#" + (i + 1) + "," + "g#" + card.param.generation + ",s#" + card.param.serieid);
                        if (i < cards.size() - 1) {
                            page_params.append(";");
                        }
                    }
                    break;

                case 4:
                    for (int i = 0; i < cards.size(); i++) {
                        RecommendCardData card = cards.get(i);
                        page_params.append("p#" + (i + 1) + "," + "s#" + card.param.serieid);
                        if (i < cards.size() - 1) {
                            page_params.append(";");
                        }
                    }
                    // Type 4 sends suggest_series_expo in addition to the series_card_expo below,
                    // so a series list logs two events on first launch.
                    if (U2Global.isFirstLaunch) {
                        SSEventUtils.sendEventFull("e", "",
                                "suggest_series_expo#page=" + U2Global.marketType, page_params.toString(),
                                pageName, false);
                    }
                    break;
            }
            // Sent only while U2Global.isFirstLaunch is true; this class never clears that flag.
            if (U2Global.isFirstLaunch) {
                SSEventUtils.sendEventFull("e", "",
                    "series_card_expo#page=" + U2Global.marketType, page_params.toString(),
                    pageName, false);
            }
        }

    }
}
