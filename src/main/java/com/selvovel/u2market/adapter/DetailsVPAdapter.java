/*
 * Supplies the top image pager of a vehicle detail page: each page loads one picture, and the
 * first page can show a video badge. Tapping a page sends several tracking events and opens the
 * gallery activity at the tapped index. Tapping the badge calls openGallery, which opens the
 * gallery at index 0 with direct play. Both paths serialize carDetail into a shared global and
 * remove the first picture when it is flagged as a copy. The gallery only opens when carDetail is
 * set and the context is a BaseActivity.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.vehicledetail.usedcargallery.UsedCarGalleryActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 详情页，顶部viewPager的适配器
 * <p>
 *
 */

public class DetailsVPAdapter extends PagerAdapter {

    //数据
    private List<Pic_list> picList;
    private Context context;
    private String mortgage;
    private String carId;
    /**
     * Boxed, and null until setHasVideo is called. instantiateItem unboxes it for the first page,
     * so setHasVideo has to run before that page is built.
     */
    private Boolean hasVideo;
    //图集来源
    private String origin;
    private String picListTitle = "";
    private CarDetailView carDetail;
    private String carState;//车辆状态，用来判断是否已下架

    /**
     * 构造方法
     *
     * @param context
     * @param picList
     */
    public DetailsVPAdapter(Context context, List<Pic_list> picList) {
        // Keeps the caller's list reference, so removing the copied first picture on a tap also
        // changes the caller's list.
        this.picList = picList;
        this.context = context;
    }

    public void setCarDetail(CarDetailView carDetail) {
        this.carDetail = carDetail;
    }

    /**
     * 条目总数
     *
     * @return
     */
    @Override
    public int getCount() {
        return picList == null ? 0 : picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 1.创建条目，将条目对象添加到container容器中
     */
    @Override
    public Object instantiateItem(View container, final int position) {
        //加载条目布局
        RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.item_vehicle_details_viewpager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivVehicleDetailsTop);
        ImageView videoSign = (ImageView) view.findViewById(R.id.imVideoIconVehicleDetail);
        // Only the first page can show the badge, and only when hasVideo is true.
        if (position == 0 && hasVideo) {
            videoSign.setVisibility(View.VISIBLE);
        } else {
            videoSign.setVisibility(View.GONE);
        }
        videoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the badge do nothing for a sold car.
                if (SoldCarController.isSold(carState)) {
                    return;
                }
                openGallery();
            }
        });

        String pictureUrl = picList.get(position).getPic_src();

        try {
            // The first page uses the shared placeholder bitmap when one exists, otherwise the
            // default loading drawable. Other pages use the loader's default placeholder.
            if (position == 0) {
                ImageLoader.showImage(imageView, pictureUrl, U2Global.placeholderBitmap != null ? new
                        BitmapDrawable(U2Global.placeholderBitmap) : context.getResources().getDrawable(R.drawable.icon_car_loding_default));
            } else {
                ImageLoader.showImageDefault(imageView, pictureUrl);
            }
        } catch (Exception e) {
            // Load failures are only logged, and the page is still added.
            e.printStackTrace();
        }


        //为图片条目设置监听器
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //车辆状态为-2或-1时不响应点击
                if ("-2".equals(carState) || "-1".equals(carState)) {
                    return;
                }
                String pid = "";
                if (context instanceof BaseActivity) {
                    pid = ((BaseActivity) context).getPid();
                }
                // Example: car id 123 with an is_zg_car value of 1 gives
                // "pic_browse#carid=123/type=1/button=1". A null carDetail leaves the type empty.
                SSEventUtils.sendEventWithFlag("c", "pic_browse#carid=" + carId + "/type=" + (carDetail
                        == null ? "" : carDetail.getIs_zg_car()) + "/button=1", pid, true);
                StatisticEventUtils.onEvent(context, "Cardetails_pic_enter");
                // A mortgage value of "1" selects the half-car event name; any other value,
                // including null, selects the regular one.
                if ("1".equals(mortgage)) {
                    StatisticEventUtils.onEvent(context, "Halfcar_detail_picture");
                } else {
                    StatisticEventUtils.onEvent(context, "Car_detail_picture");
                }
                try {
                    JSONObject jsonObject = ZhuGeEvent.newProperties();
                    jsonObject.put("城市", CityInfoProvider.getCityView(U2Global
                            .appContext).getCityname());
                    jsonObject.put("车辆ID", carId);
                    // Any failure while building or sending this event is ignored, so the gallery
                    // still opens.
                    ZhuGeEvent.track(context, "C-车辆详情页-查看大图", jsonObject);
                } catch (Exception e) {
                }

                Intent intent = new Intent(context, UsedCarGalleryActivity.class);
                // Passes the tapped page index as click_item.
                intent.putExtra("click_item", position);
                intent.putExtra("car_id", carId);
                intent.putExtra("mortgage", mortgage);
                intent.putExtra("isTopPicRunGallery", "top");
                if (!TextUtils.isEmpty(origin)) {
                    intent.putExtra("origin", origin);
                }

                intent.putExtra("pic_list_title", picListTitle);
                // Without carDetail the tap stops here, after the events have been sent, and no
                // gallery opens.
                if (carDetail == null) return;
                // The detail is passed as JSON through a shared global field, not through the
                // intent.
                U2Global.carDetailJson = U2Global.gson.toJson(carDetail);

                //第一张为复制的图片时，移除第一项
                List<Pic_list> list = picList;
                if (null != list && list.size() > 0) {
                    boolean copyPic = list.get(0).Iscopypic();
                    if (copyPic) {
                        // Removing the copied first picture shifts every later index down by one
                        // before the gallery starts.
                        list.remove(0);
                        notifyDataSetChanged();
                    }
                }
                ((BaseActivity) context).startActivityForResult(intent, 2, 0, 0);
            }
        });

        ((ViewPager) container).addView(view);
        return view;
    }

    /**
     * Opens the gallery at index 0 with directplay set to "1". It repeats the page-tap steps
     * without the tracking events, and returns without opening anything when carDetail is null.
     */
    public void openGallery() {
        Intent intent = new Intent(context, UsedCarGalleryActivity.class);
        intent.putExtra("click_item", 0);
        intent.putExtra("car_id", carId);
        intent.putExtra("mortgage", mortgage);
        intent.putExtra("directplay", "1");
        intent.putExtra("isTopPicRunGallery", "top");
        if (!TextUtils.isEmpty(origin)) {
            intent.putExtra("origin", origin);
        }
        //图集的标题
        intent.putExtra("pic_list_title", picListTitle);
        if (carDetail == null) return;
        U2Global.carDetailJson = U2Global.gson.toJson(carDetail);

        //第一张为复制的图片时，移除第一项
        List<Pic_list> list = this.picList;
        if (null != list && list.size() > 0) {
            boolean copyPic = list.get(0).Iscopypic();
            if (copyPic) {
                list.remove(0);
                notifyDataSetChanged();
            }
        }
        ((BaseActivity) context).startActivityForResult(intent, 2, 0, 0);
    }

    public void setPicListTitle(String picListTitle) {
        this.picListTitle = picListTitle;
    }

    /**
     * Read when the badge or a page is tapped: "-1" and "-2" block page taps, and
     * SoldCarController decides for the badge.
     */
    public void setCarState(String state) {
        this.carState = state;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * 2、销毁条目
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setHasVideo(boolean has) {
        hasVideo = has;
    }
}
