/*
 * Draws a car's price-analysis card: an inspection summary, six price labels, five year labels, a
 * price curve handed to PriceAnalysisCurveView, and dot markers plus a larger current-car marker
 * placed over priceLineLayout. bind fills the labels, derives priceBounds, offsetX and yearWidth,
 * and maps price_list entries to pixels through priceToYPixel and yearToX before passing them to
 * the curve view. The curve view answers with a Region. The first region callback after each bind
 * runs drawSandianMarks, which filters the dots and calls addMarker. Added markers are tracked in
 * markerViews so the next reloading bind removes them.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Region;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarRatingBean;
import com.selvovel.u2market.bean.SandianBean;
import com.selvovel.u2market.bean.TradingRecordBean;
import com.selvovel.u2market.bean.TransactionRecordBean;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.price_analysis.PriceAnalysisDataSet;
import com.selvovel.u2market.view.PriceAnalysisCurveView;

import java.util.ArrayList;
import java.util.List;

public class VehiclePriceAnalyseViewHolder extends RecyclerView.ViewHolder {
    private TextView masterName, masterRole, carStatus, checkDatetime;
    private RelativeLayout type1Layout, priceLevelLayout,priceLineLayout,checkInfoLayout;
    private ImageView masterPic;
    private TextView label, priceLevel1, currentCarPrice, carName;
    /**
     * Price-axis labels, filled in y_data order. Index 0 is also measured to position the chart.
     */
    private TextView[] priceLevelViews = new TextView[6];
    /**
     * Year-axis labels. Five labels leave four equal gaps, which matches the division by 4 in
     * yearToX.
     */
    private TextView[] timeViews = new TextView[5];
    /**
     * yearWidth is the year axis width in dp. baseYear is the int value of the first x_data entry
     * and is the zero point of yearToX.
     */
    private int yearWidth = 0, baseYear = 0;
    private View rootView, divider;
    private RelativeLayout currentCarLabel,titleLayout;
    /**
     * Car id of the last bind; a bind with the same id returns early.
     */
    private String lastDataKey = null;
    /**
     * Price bounds in ascending order, the reverse of y_data. Index 0 is the bottom of the axis
     * and index 5 the top; both are used by priceToY and by the range checks in addMarker.
     */
    private float priceBounds[] = new float[6];
    private RelativeLayout emptyLayout;
    private PriceAnalysisCurveView curveView;

    private Context context;
    private PriceAnalysisDataSet dataSet;
    /**
     * Index in x_data that matches the current car's age, or -1. A matching entry is left out of
     * the year labels.
     */
    private int currentIndex = -1;
    private List<String> yData = new ArrayList<>();
    private List<String> xData = new ArrayList<>();
    /**
     * Area reported by the curve view; dots whose px position falls inside it are not drawn.
     */
    private Region clickRegion = new Region();
    /**
     * Chart origin in dp. offsetX is recomputed on each bind from the first year label's width;
     * offsetY stays 9.5.
     */
    private float offsetX = 0, offsetY = 9.5f;
    /**
     * Marks are drawn once per bind, on the first region callback from the curve view after it.
     * A new bind removes the previous marks.
     */
    private boolean regionDrawn = false;
    /**
     * Views added to priceLineLayout by addMarker, kept so a later bind can remove them.
     */
    private List<View> markerViews = new ArrayList<>();

    public VehiclePriceAnalyseViewHolder(View itemView)
    {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View itemView)
    {
        rootView = itemView;

        carStatus = (TextView) itemView.findViewById(R.id.tvCarStatus);
        masterPic = (ImageView) itemView.findViewById(R.id.imgMasterPic);
        masterName = (TextView) itemView.findViewById(R.id.tvMasterName);
        masterRole = (TextView) itemView.findViewById(R.id.tvMasterRole);
        checkDatetime = (TextView) itemView.findViewById(R.id.tvCheckDatetime);

        currentCarPrice = (TextView) itemView.findViewById(R.id.tvCurrentCarPrice);
        carName = (TextView) itemView.findViewById(R.id.tvCarName);
        label = (TextView) itemView.findViewById(R.id.tvLabel);
        currentCarLabel = (RelativeLayout) itemView.findViewById(R.id.rlCurrentCarLabel);

        priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.pricelevelrl);
        titleLayout = (RelativeLayout) itemView.findViewById(R.id.rlTitle);
        emptyLayout = (RelativeLayout) itemView.findViewById(R.id.rlEmpty);
        priceLevel1 = (TextView) itemView.findViewById(R.id.pricelevel1);
        curveView = (PriceAnalysisCurveView) itemView.findViewById(R.id.curveView);

        TextView priceLevel2 = (TextView) itemView.findViewById(R.id.pricelevel2);
        TextView priceLevel3 = (TextView) itemView.findViewById(R.id.pricelevel3);
        TextView priceLevel4 = (TextView) itemView.findViewById(R.id.pricelevel4);
        TextView priceLevel5 = (TextView) itemView.findViewById(R.id.pricelevel5);
        TextView priceLevel6 = (TextView) itemView.findViewById(R.id.pricelevel6);
        TextView time1 = (TextView) itemView.findViewById(R.id.time01);
        TextView time2 = (TextView) itemView.findViewById(R.id.time02);
        TextView time3 = (TextView) itemView.findViewById(R.id.time03);
        TextView time4 = (TextView) itemView.findViewById(R.id.time04);
        TextView time5 = (TextView) itemView.findViewById(R.id.time05);

        priceLevelViews[0] = priceLevel1;
        priceLevelViews[1] = priceLevel2;
        priceLevelViews[2] = priceLevel3;
        priceLevelViews[3] = priceLevel4;
        priceLevelViews[4] = priceLevel5;
        priceLevelViews[5] = priceLevel6;
        timeViews[0] = time1;
        timeViews[1] = time2;
        timeViews[2] = time3;
        timeViews[3] = time4;
        timeViews[4] = time5;

        divider = itemView.findViewById(R.id.hhline);

        type1Layout = (RelativeLayout) itemView.findViewById(R.id.type1rl);

        priceLineLayout = (RelativeLayout) itemView.findViewById(R.id.pricelinerl);
        checkInfoLayout = (RelativeLayout) itemView.findViewById(R.id.checkinforl);

        titleLayout = (RelativeLayout) itemView.findViewById(R.id.rlTitle);
        // Each region change replaces clickRegion, but marks are drawn only once per bind.
        // regionDrawn is set only after drawSandianMarks returns, so if it throws (for example on
        // a price that won't parse) the next callback tries again.
        curveView.setRegionListener(new PriceAnalysisCurveView.RegionListener()
        {
            @Override
            public void onRegionChanged(Region region)
            {
                clickRegion = region;

                try
                {
                    if (!regionDrawn)
                    {
                        drawSandianMarks();
                        regionDrawn = true;
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    public void bind(Context context, final PriceAnalysisDataSet dataSet)
    {
        this.context = context;
        this.dataSet = dataSet;
        boolean reload = false;
        String key = dataSet.getCarId();
        // Binds are skipped while the car id is unchanged, so data sets must differ by car id to
        // refresh.
        if (lastDataKey == null || !lastDataKey.equals(key))
        {
            reload = true;
        }

        lastDataKey = key;
        if(!reload)
        {
            return;
        }
        if(dataSet == null)
        {
            return;
        }
        // Removes the previous car's markers and clears regionDrawn, so the next region callback
        // draws this car's marks.
        for (View marker : markerViews)
        {
            priceLineLayout.removeView(marker);
        }
        markerViews.clear();
        regionDrawn = false;
        // Sections are hidden when empty and shown again otherwise.
        if (dataSet.getVerifyRecord() == null || (TextUtils.isEmpty(dataSet.getVerifyRecord().getMastername()) &&
            TextUtils.isEmpty(dataSet.getVerifyRecord().getCarstatus()) && TextUtils.isEmpty(dataSet.getVerifyRecord().getCheckdatetime()) &&
            TextUtils.isEmpty(dataSet.getVerifyRecord().getMasterrole())))
        {
            checkInfoLayout.setVisibility(View.GONE);
             divider.setVisibility(View.GONE);
        } else
        {
            checkInfoLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }


        // Each text is set only when non-empty, so an empty field keeps what the recycled view
        // showed before.
        if (dataSet.getVerifyRecord() != null)
        {
            if (!TextUtils.isEmpty(dataSet.getVerifyRecord().getMastername()))
            {
                masterName.setText(dataSet.getVerifyRecord().getMastername());
            }

            if (!TextUtils.isEmpty(dataSet.getVerifyRecord().getMasterrole()))
            {
                masterRole.setText(dataSet.getVerifyRecord().getMasterrole());
            }

            if (!TextUtils.isEmpty(dataSet.getVerifyRecord().getCarstatus()))
            {
                carStatus.setText(dataSet.getVerifyRecord().getCarstatus());
            }

            if (!TextUtils.isEmpty(dataSet.getVerifyRecord().getCheckdatetime()))
            {
                checkDatetime.setText(dataSet.getVerifyRecord().getCheckdatetime());
            }
            if (!TextUtils.isEmpty(dataSet.getVerifyRecord().getMaseterpic()))
            {
                ImageLoader.showRoundImage(masterPic,dataSet.getVerifyRecord().getMaseterpic(),
                        ContextCompat.getDrawable(context, R.drawable.head_car_source));
            }
        }

        TradingRecordBean data = dataSet.getTradingRecord();
        // Without a trading record, the chart part keeps its previous content.
        if (data == null)
        {
            return;
        }
        // is_show 0 hides the chart sections and the divider, even when the inspection section
        // above made the divider visible. The rest of bind still runs.
        if (data.getIs_show() == 0)
        {
            type1Layout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else
        {
            type1Layout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }

        TransactionRecordBean currentCarBean = null;
        if (data.getCurrent_car() != null)
        {
            currentCarBean = data.getCurrent_car();
            currentCarPrice.setText(currentCarBean.getPrice());
            carName.setText(dataSet.getChartTitle());
        }

        yData = data.getY_data();  //价位
        xData = data.getX_data();  //年


        if (xData != null && currentCarBean != null)
        {
            // find the current car's position on the year axis
            currentIndex = -1;
            for (int i = 0; i < xData.size(); i++)
            {
                // The age matches a fractional x_data entry, such as 2.5 against "2.5", or an
                // entry equal to 0. Whole-number entries such as "3" or "3.0" never match unless
                // the age is 0.
                if (currentCarBean.getCar_age().floatValue() == Float.parseFloat(xData.get(i)) && xData.get(i).contains(".")
                        && !xData.get(i).contains(".0") && !xData.get(i).contains(".00"))
                {
                    currentIndex = i;
                    break;
                }
                if (currentCarBean.getCar_age().floatValue() == Float.parseFloat(xData.get(i)) && currentCarBean.getCar_age().floatValue() == 0.0)
                {
                    currentIndex = i;
                    break;
                }
            }

            // The matching entry is skipped in the labels. For example, x_data
            // ["1","2","2.5","3","4","5"] with age 2.5 gives currentIndex 2 and labels 1, 2, 3, 4,
            // 5年, fitting six entries onto five views.
            if (currentIndex != -1)
            {
                for (int i = 0; i < currentIndex; i++)
                {
                    timeViews[i].setText(xData.get(i) + "年");
                }
                for (int i = currentIndex; i < xData.size() - 1; i++)
                {
                    timeViews[i].setText(xData.get(i + 1) + "年");
                }
            } else
            {
                // With no match every entry gets a label, so x_data needs at most five entries
                // here.
                for (int i = 0; i < xData.size(); i++)
                {
                    timeViews[i].setText(xData.get(i) + "年");
                }
            }

            // The first entry must be whole-number text, because it is parsed as an int.
            baseYear = Integer.parseInt(xData.get(0));
        }



       // A non-empty y_data needs at least six entries, one per label.
       if(yData!=null) {
           if (yData.size() > 0) {
               for (int i = 0; i < 6; i++) {
                   priceLevelViews[i].setText(yData.get(i));
               }
           }
       }

        // Reversed into ascending bounds: y_data ["30万","25万","20万","15万","10万","5万"] gives
        // priceBounds 5, 10, 15, 20, 25, 30. An empty entry leaves its slot at the value from an
        // earlier bind.
        List<String> xY = data.getY_data();
        if(xY!=null && xY.size()>0){
          for(int i= 5;i>=0;i--){
              if(!TextUtils.isEmpty(xY.get(i))){
                  priceBounds[5-i] = Float.parseFloat(stripUnit(xY.get(i)));
              }
          }
        }

        // UNSPECIFIED specs measure the labels at their natural text width before layout, so the
        // widths are usable right away.
        final int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
        final int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
        priceLevel1.measure(w, h);
        timeViews[0].measure(w, h);

        // Puts the point for baseYear under the centre of the first year label, plus 6dp.
        offsetX = ScreenUtils.px2dip(context, timeViews[0].getMeasuredWidth() / 2f)+6;
        offsetY = 9.5f;
        // The year axis spans the screen minus 71dp and both label widths, in dp. For example, a
        // 360dp screen with 30dp labels gives 229dp, so each of the four gaps is about 57dp.
        yearWidth = ScreenUtils.px2dip(this.context, ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dip2px(context, 71f) - priceLevel1.getMeasuredWidth() - timeViews[0].getMeasuredWidth());

        List<CarRatingBean> priceList = data.getPrice_list();
        // A curve is built only when every x_data entry has a price. Its points are the first
        // entry, each entry with current_car 1, and the last entry, all converted from dp to px.
        if (priceList != null && priceList.size() > 0 && xData != null && priceList.size()== xData.size())
        {
            ArrayList<Point> pointList = new ArrayList<>();
            // Because the year equals baseYear when the first entry is whole, this point lies at x
            // = offsetX.
            double x = yearToX(Float.parseFloat(xData.get(0)));
            double y = priceToYPixel(Float.parseFloat(priceList.get(0).getPrice()));
            Point point = new Point(ScreenUtils.dip2px(context, (float) x), ScreenUtils.dip2px(context, (float) y));
            pointList.add(point);
            Point realPoint=null;
            for(int i=0;i<priceList.size();i++){
                if(priceList.get(i).getCurrent_car()==1){
                     realPoint = new Point(ScreenUtils.dip2px(context,yearToX(Float.parseFloat(xData.get(i)))),
                             ScreenUtils.dip2px(context, (float)priceToYPixel(Float.parseFloat(priceList.get(i).getPrice()))));
                    pointList.add(realPoint);
                }

            }

            Point endPoint = new Point(ScreenUtils.dip2px(context,yearToX(Float.parseFloat(xData.get(xData.size()-1)))),
                    ScreenUtils.dip2px(context, (float)priceToYPixel(Float.parseFloat(priceList.get(xData.size()-1).getPrice()))));
            pointList.add(endPoint);

            // The px gap between the car's own price and its curve point. Without a current car or
            // a price_list entry with current_car 1 (realPoint stays null) the gap is 0.
            double coefficient = currentCarBean == null || realPoint == null ? 0 : ScreenUtils.dip2px(context, (float) priceToYPixel(Float.parseFloat(stripUnit(currentCarBean.getPrice())))) - realPoint.y;
            // The curve width is the year axis plus 20dp, converted to px.
            curveView.setCurvePoints(pointList, ScreenUtils.dip2px(context,yearWidth+20),(int)coefficient);
        }
    }

    /**
     * Filters the dot list in three passes: dots overlapping a later dot, dots near the current
     * car, and dots whose px position lies in clickRegion. The remaining dots get markers, and the
     * current car's marker is added last so it draws above them.
     */
    private void drawSandianMarks()
    {

        if(dataSet.getTradingRecord() == null)
        {
            return;
        }

        if(dataSet.getTradingRecord().getsandian_carlist() == null)
        {
            return;
        }

        List<SandianBean> dataSandians = dataSet.getTradingRecord().getsandian_carlist();
        List<SandianBean> removeList = new ArrayList<>();
        // A dot within 6.1dp of any later dot on both axes is dropped, so of a close pair the
        // later one stays. For example, dots at (100,50) and (104,53) keep only the second.
        for(int i = 0; i < dataSandians.size(); i++)
        {
            for(int j = i+1; j < dataSandians.size(); j++)
            {
                SandianBean one = dataSandians.get(i);
                SandianBean another = dataSandians.get(j);
                if(one == null || another == null)
                {
                    continue;
                }
                int x1 = yearToX(one.getCar_age());
                int y1 = priceToY(Float.parseFloat(stripUnit(one.getPrice())));
                int x2 = yearToX(another.getCar_age());
                int y2 = priceToY(Float.parseFloat(stripUnit(another.getPrice())));
                if(Math.abs(x1 - x2) < 6.1 && Math.abs(y1 - y2) < 6.10)
                {
                    removeList.add(one);
                    break;
                }
            }
        }
        dataSandians.removeAll(removeList);
        removeList.clear();

        // With no current car the reference point stays at (0,0), so only dots within 20dp of the
        // chart corner are dropped.
        int x = 0, y = 0;
        TransactionRecordBean currentCar = dataSet.getTradingRecord().getCurrent_car();
        if(currentCar != null)
        {
            x = yearToX(currentCar.getCar_age());
            y = priceToY(Float.parseFloat(stripUnit(currentCar.getPrice())));
        }
        for(int ii = 0; ii < dataSandians.size(); ii++)
        {
            SandianBean sandian = dataSandians.get(ii);
            if(sandian == null)
            {
                continue;
            }
            int otherX = yearToX(sandian.getCar_age());
            int otherY = priceToY(Float.parseFloat(stripUnit(sandian.getPrice())));
            if(Math.abs(otherX - x) < 20 && Math.abs(otherY - y) < 20)
            {
                removeList.add(sandian);
            }
        }
        dataSandians.removeAll(removeList);
        removeList.clear();

        for(int i = 0; i < dataSandians.size(); i++)
        {
            SandianBean sandian = dataSandians.get(i);
            int xx = yearToX(sandian.getCar_age());
            int yy  =priceToY(Float.parseFloat(stripUnit(sandian.getPrice())));
            // clickRegion is compared in px, so the dp positions are converted first.
            xx = ScreenUtils.dip2px(context, (float) xx);
            yy = ScreenUtils.dip2px(context, (float) yy);
            if(clickRegion.contains(xx, yy))
            {
                removeList.add(sandian);
            }
        }
        dataSandians.removeAll(removeList);

        // Markers are placed by index; addMarker reads the dot list again through
        // getsandian_carlist().
        for(int jj = 0; jj < dataSandians.size(); jj++)
        {
            addMarker(jj, false);
        }
        addMarker(0, true);

    }

    /**
     * Adds one ImageView to priceLineLayout, centred on the dp point from yearToX and priceToY by
     * subtracting half its size. Points outside priceBounds, or before the first or after the last
     * x_data year, are skipped.
     */
    private void addMarker(int resultIndex, boolean isCurrent)
    {
        if (isCurrent)
        {
            ImageView imageView = new ImageView(context);
            TransactionRecordBean data = dataSet.getTradingRecord().getCurrent_car();
            if(data == null)
            {
                return;
            }
            float price =  Float.parseFloat(stripUnit(data.getPrice()));
            float year = data.getCar_age();
            if(price > priceBounds[5]||year>Float.parseFloat(stripUnit(xData.get(xData.size() - 1))))
            {
                return;
            }
            if(price < priceBounds[0]||year<Float.parseFloat(stripUnit(xData.get(0))))
            {
                return;
            }
            // The 25dp icon is offset by 12.5dp so its centre sits on the point. For example, a
            // point at (120,90) gives margins of 107.5dp and 77.5dp.
            RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 25f),
                    ScreenUtils.dip2px(context, 25f));
            int  x = yearToX(year);
            int  y = priceToY(price);
            parames.setMargins(ScreenUtils.dip2px(context, (float) (x - 12.50)),
                    ScreenUtils.dip2px(context, (float) (y - 12.50)), 0, 0);
            imageView.setLayoutParams(parames);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.u2market_price_analysis_current_car2));
            priceLineLayout.addView(imageView);
            markerViews.add(imageView);

            // The label moves with the marker: its left margin sits 35dp left of the point plus
            // the price-label width, and its height reaches 40dp below the point.
            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) currentCarLabel.getLayoutParams();
            labelParams.leftMargin = ScreenUtils.dip2px(context, x - 35) + priceLevel1.getMeasuredWidth();
            labelParams.height = ScreenUtils.dip2px(context, y + 40);
            currentCarLabel.setLayoutParams(labelParams);
        } else {
            SandianBean sandianBean = dataSet.getTradingRecord().getsandian_carlist().get(resultIndex);
            dataSet.getTradingRecord().getPrice_list();

            if (sandianBean == null) return;

            ImageView icon = new ImageView(context);
            // A 13dp dot, centred with a 6.5dp offset.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 13f),
                    ScreenUtils.dip2px(context, 13f));
            Float price =  Float.parseFloat(stripUnit(sandianBean.getPrice()));
            if(price > priceBounds[5]||sandianBean.getCar_age()>Float.parseFloat(stripUnit(xData.get(xData.size() - 1))))
            {
               return;
            }
            if(price < priceBounds[0]||sandianBean.getCar_age()<Float.parseFloat(stripUnit(xData.get(0))))
            {
                return;
            }
            params.setMargins(ScreenUtils.dip2px(context, (float) (yearToX(sandianBean.getCar_age()) - 6.50)),
                    ScreenUtils.dip2px(context, (float) (priceToY(price) - 6.50)), 0, 0);
            icon.setLayoutParams(params);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.u2market_price_analysis_sandian));

            priceLineLayout.addView(icon);
            markerViews.add(icon);
        }
    }

    /**
     * Returns the number text with a trailing 万 or 千 removed; every occurrence of that character
     * goes. For example, "12.5万" becomes "12.5", and the value is not rescaled. Null or empty
     * input gives "", which Float.parseFloat rejects with NumberFormatException.
     */
    private String stripUnit(String strValue)
    {
        if (strValue == null || strValue.isEmpty())
        {
            return "";
        }

        if (strValue.endsWith("万"))
        {
            return strValue.replace("万", "");
        } else if (strValue.endsWith("千"))
        {
            return strValue.replace("千", "");
        } else
        {
            return strValue;
        }
    }
    /**
     * Maps a price to a dp y within a 162.5dp band, with the top bound at offsetY. For example,
     * bounds 5..30 and price 20 give 162.5/25*10 + 9.5 = 74.5, cast to 74.
     */
    private int priceToY(float price)//价格映射y
    {
        return (int)(162.5F/(priceBounds[5]-priceBounds[0])*(priceBounds[5]-price)+offsetY);
    }
    /**
     * Same mapping as priceToY; bind uses it for the curve points.
     */
    private int priceToYPixel(float price)
    {
        return (int)(162.5F/(priceBounds[5]-priceBounds[0])*(priceBounds[5]-price)+offsetY);
    }
    /**
     * Maps a year to a dp x, a quarter of yearWidth per year from baseYear. For example, baseYear
     * 1, yearWidth 229, offsetX 21 and year 2.5 give 1.5*57.25 + 21 = 106.875, cast to 106.
     */
    private int yearToX(float year)//年份映射x
    {
        int x = (int)((year - baseYear)*((float)(yearWidth))/4L + offsetX);
        return x;
    }
}
