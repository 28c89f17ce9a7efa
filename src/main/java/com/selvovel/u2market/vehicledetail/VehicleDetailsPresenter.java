/*
 * Builds the ordered section list behind the vehicle detail page and drives the detail,
 * similar-car and favourite requests for it. start() must run first because it creates
 * pageDataSets, which buildPageData and appendRecommend both fill. A detail request goes through
 * the HTTP module's cache loader. On a successful delivery, buildPageData lays out the sections,
 * the car is added to browse history, the view receives the list, and a similar-car request
 * follows. When that request returns, appendRecommend adds a recommendation block at the end of
 * the same list and hands the whole list to the view again.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.MyBrowseBean;
import com.selvovel.u2market.bean.SimilarCarBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.URLUtils;
import com.selvovel.xplan.api.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VehicleDetailsPresenter implements DetailPageContract.Presenter {

    /**
     * Shared across all instances; each requestCarDetail call clears it and then appends
     * millisecond timestamps as strings at request build, before the cache load, and on successful
     * delivery.
     */
    public static ArrayList<String> timestamps = new ArrayList<>();
    DetailPageContract.View view;
    /**
     * One entry per page section, in display order; the integer index on each entry tells the view
     * which kind of section it is. Null until start() runs.
     */
    ArrayList<DetailsPageDataSet> pageDataSets;
    boolean isLoaded = false;
    /**
     * Set inside the cache validity check and passed to the view with every detail result.
     */
    boolean isCacheFresh = false;

    /**
     * Holds the last similar-car list; showCarDetail reuses it without requesting again.
     */
    private List<SearchViewListData> recommendList = new ArrayList<SearchViewListData>();

    /**
     * Registers itself with the view so the view can call back into this presenter.
     */
    public VehicleDetailsPresenter(DetailPageContract.View view) {
        this.view = view;
        view.setPresenter(this);

    }

    /**
     * Must be called before any request or showCarDetail, otherwise buildPageData dereferences a
     * null list.
     */
    @Override
    public void start() {
        pageDataSets = new ArrayList<>();
    }


    /**
     * Does nothing for a null bean. The BrowseInfo fields are serialized into the MyBrowseBean,
     * while the history DAO receives only the car id as a string.
     */
    private void saveBrowseHistory(CarDetailView detailBean) {
        if (detailBean == null) return;

        MyBrowseBean bean = new MyBrowseBean();
        bean.setCarid(String.valueOf(detailBean.getCarid()));

        MyBrowseBean.BrowseInfo info = new MyBrowseBean.BrowseInfo();
        // A car id that is not numeric is stored as 0 here.
        info.setCarid(TypeConversionUtils.parseIntOrZero(detailBean.getCarid()));

        info.setCarname(detailBean.getCarname());
        info.setCarserie(detailBean.getSerialname());
        info.setPrice(detailBean.getPrice());
        try {
            // An empty or null picture list throws, and the image URL is then left unset.
            info.setImgurl(detailBean.getPic_list().get(0).getPic());
        } catch (Exception e) {
        }
        info.setStatus(detailBean.getStatus());
        info.setStatus_show(detailBean.getStatus_show());

        info.setMaliage(detailBean.getMileage());
        info.setCarnotime(detailBean.getRegist_date());

        bean.setData(U2Global.gson.toJson(info));
        // The footprint dialog and the compare page's seen tab read browsed cars from the history DAO.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().getHistoryDao().addVehicle(String.valueOf(detailBean.getCarid()));
        }
    }

    /**
     * Builds the request parameters, then loads through the cache callback below, whose fetchBean
     * does the network call and whose deliver parses the result and updates the view.
     */
    @Override
    public void requestCarDetail(final Context context, String carid) {
        timestamps.clear();
        timestamps.add(System.currentTimeMillis() + "");
        TreeMap<String, String> map = RequestParamsUtilsU2Market.buildParams();
        map.put("carid", String.valueOf(carid));
        if (UserUtils.isLoggedIn()) {
            // userid is sent only for a logged-in user.
            map.put("userid", CommonGlobal.userLoginInfo.getUserid());
        }
        // The search city from the current city view is always sent, so results can differ per
        // selected city.
        map.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());


        // The key combines the detail URL with the full parameter map, so a different city or user
        // gives a different cache entry.
        CacheKey key = new CacheKey(MarketURLConfig.getCardetailView().getUrl(), map);

        timestamps.add(System.currentTimeMillis() + "");
        U2MarketModuleImpl.getU2HttpModule().loadFromCache(context, key, new CacheCallback(key) {
            @Override
            public boolean isValid(UxinCacheBean cacheBean) {

                // Math.abs treats a cached timestamp in the future the same as one in the past.
                // For example, 120000 ms either side counts as fresh.
                boolean valid = false;

                // 5分钟内的缓存视为新鲜
                if (cacheBean != null && Math.abs(cacheBean.ts - System.currentTimeMillis()) < 300000L) {
                    valid = true;
                }


                isCacheFresh = valid;
                // Always returns false, whatever was recorded in isCacheFresh above.
                return false;
            }

            // Requests the detail synchronously. An empty response yields null, which deliver
            // treats as failure. Otherwise the raw response is wrapped together with the module's
            // error message for it and the current time.
            @Override
            public UxinCacheBean fetchBean(CacheKey key) {
                String reqUrl = URLUtils.appendParams(key.baseUrl, key.params);
                String value = U2MarketModuleImpl.getU2HttpModule().requestSync(context, key.baseUrl, key.params);
                Log.e("VehicleDetailsPresenter", "load-value=" + value);

                if (TextUtils.isEmpty(value)) {
                    return null;
                }

                UxinCacheBean bean = new UxinCacheBean();
                bean.errMessage = U2MarketModuleImpl.getU2HttpModule().getErrorMessage(key.baseUrl, value); // 判断错误信息
                bean.cacheKey = reqUrl;
                bean.cacheValue = value;
                bean.ts = System.currentTimeMillis();
                return bean;
            }

            @Override
            public void deliver(UxinCacheBean bean) {
                // Success requires a bean with an empty error message. A null bean or any error
                // text goes to onCarDetailDataFailure.
                if (bean != null && TextUtils.isEmpty(bean.errMessage)) {
                    timestamps.add(System.currentTimeMillis() + "");
                    Log.e("VehicleDetailsPresenter", "requestCarDetail-onSuccess-result=" + bean.cacheValue);
                    view.onNetWorkOk();
                    JsonBean<CarDetailView> jsonBean = new JsonBean<CarDetailView>();
                    try {
                        // If parsing throws, jsonBean keeps the empty instance created above, and
                        // the data check below decides whether this counts as a failure.
                        jsonBean = U2Global.gson.fromJson(bean.cacheValue, new TypeToken<JsonBean<CarDetailView>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Gson returns null for empty JSON, so a null bean is handled here as well as
                    // a missing data field.
                    if (jsonBean == null || jsonBean.getData() == null) {
                        view.onCarDetailDataFailure();
                        return;
                    }

                    CarDetailView detailBean = jsonBean.getData();
                    if (detailBean != null) {
                        // buildPageData must run before onCarDetailDataOk, because it refills
                        // pageDataSets and the tab list that the view receives.
                        buildPageData(detailBean);
                        saveBrowseHistory(detailBean);
                        view.onCarDetailDataOk(detailBean, pageDataSets, isCacheFresh);
                        // Starts the similar-car request only after the page is shown. Its result
                        // is appended to the list later.
                        requestRecommend(context, detailBean);
                    } else {
                        view.onCarDetailDataFailure();
                    }
                } else {
                    // Logs the error only when a bean exists; a null bean fails silently apart
                    // from the view callback.
                    if (bean != null) {
                        Log.e("VehicleDetailsPresenter", "requestCarDetail-onFailure-errMessage=" + bean.errMessage);
                    }
                    view.onCarDetailDataFailure();
                }
            }
        });

    }

    /** Fills recommendList with the car's similar cars and appends them as the 推荐 section. */
    private void requestRecommend(Context context, final CarDetailView detailBean) {
        // The similar-car request uses only the common parameters plus the car id, with no city or
        // user.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", detailBean.getCarid());
        U2MarketModuleImpl.getU2HttpModule().request(context, MarketURLConfig.getSimilarList(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response, String url) {
                try {
                    JsonBean<SimilarCarBean> jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<SimilarCarBean>>() {
                    }.getType());
                    // If parsing fails or data is missing, the exception is caught and
                    // recommendList keeps its previous contents.
                    recommendList = jsonBean.getData().getList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called even after a parse failure; appendRecommend returns at once for a null or
                // empty list.
                appendRecommend(recommendList, detailBean);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String response, String url) {
            }
        });
    }

    /**
     * Rebuilds the page from an already-loaded bean without any request, then re-appends the
     * recommendations kept from the last similar-car response.
     */
    @Override
    public void showCarDetail(Context context, CarDetailView detailBean) {
        buildPageData(detailBean);
        view.onCarDetailDataOk(detailBean, pageDataSets,isCacheFresh);
        appendRecommend(recommendList, detailBean);
    }


    /*返回检测报告中关键检测项的数量*/
    @Override
    public int getTabCount() {
        // Finds the first section with index 7 and returns the size of its key detail items. It
        // returns 0 when no such section exists or when any part of the chain is null.
        int count = 0;
        for (int i = 0; i < pageDataSets.size(); i++) {

            DetailsPageDataSet dataSet = pageDataSets.get(i);
            if (7 != dataSet.getIndex()) {
                continue;
            }
            try {
                count = dataSet.getCarDetail().getReport_data().getKey_detail_items().size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        return count;
    }

    /**
     * isCollected is the current state. False posts to the add path and true to the delete path,
     * both under the app module's base URL.
     */
    @Override
    public void collectCar(final Context context, String id, final boolean isCollected) {
        TreeMap<String, String> map = RequestParamsUtilsU2Market.buildParams();
        map.put("carid", id);
        String urlPath = U2MarketModuleImpl.getU2AppModule().getBaseUrl();
        if (!isCollected) {
            urlPath = urlPath.concat("/").concat(Api.Collect.addCollectPath);
        } else {
            urlPath = urlPath.concat("/").concat(Api.Collect.delCollectPath);
        }


        U2MarketModuleImpl.getU2HttpModule().request(context, new UrlBean(false, urlPath, 0), map, new BaseU2HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int requestCode, String result, String url) {
                // Reports the flipped state on success, without reading the response body.
                view.onResponseCollect(!isCollected);
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String errMessage, String url) {
                // On failure a short toast is shown and the view state is not changed.
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 过滤掉类型大于1000的图片
     */
    private ArrayList<Pic_list> filterPictures(List<Pic_list> pic_list) {
        // Returns null for null input, and buildPageData then skips the picture sections. Works on
        // a copy, so the bean's own list is not changed.
        if (pic_list == null) return null;
        ArrayList<Pic_list> tempPicsList = new ArrayList<>();
        tempPicsList.addAll(pic_list);
        for (int i = 0; i < pic_list.size(); i++) {
            // A null pic_type keeps the picture. A non-numeric pic_type makes Integer.parseInt
            // throw NumberFormatException out of this method. For example, types "3" and "1002"
            // leave only "3".
            if (pic_list.get(i).getPic_type() != null && Integer.parseInt(pic_list.get(i).getPic_type()) > 1000) {
                tempPicsList.remove(pic_list.get(i));
            }
        }
        return tempPicsList;
    }

    /*构造车辆详情页数据*/
    private void buildPageData(CarDetailView carDetailBean) {
        // Both lists are reset because every addTab call below records pageDataSets.size() as the
        // tab's start position. Stale entries would shift every tab.
        pageDataSets.clear();
        view.clearTab();

        String status = carDetailBean.getStatus();

        //第一步:车源信息
        DetailsPageDataSet topPicsSection = new DetailsPageDataSet();
        topPicsSection.setIndex(0);
        topPicsSection.setCarDetail(carDetailBean);
        topPicsSection.setTopPicPosition(0);
        // Passes the size before the add, so the tab points to the section it labels: 0 here.
        view.addTab("车辆", pageDataSets.size());
        pageDataSets.add(topPicsSection);

        //第二步:车源顶部注意事项
        if (!TextUtils.isEmpty(carDetailBean.getTop_banner_text())) {
            DetailsPageDataSet topDataSet = new DetailsPageDataSet();
            topDataSet.setIndex(23);
            topDataSet.setCarDetail(carDetailBean);
            pageDataSets.add(topDataSet);
        }


        //第三步:车源信息(标题和价格)
        DetailsPageDataSet dataSet = new DetailsPageDataSet();
        dataSet.setIndex(1);
        dataSet.setCarDetail(carDetailBean);
        pageDataSets.add(dataSet);
        //第四步:广告
        if (!TextUtils.isEmpty(carDetailBean.getAd_text())) {
            DetailsPageDataSet conductSection = new DetailsPageDataSet();
            conductSection.setIndex(22);
            conductSection.setCarDetail(carDetailBean);
            pageDataSets.add(conductSection);
        }

        //第七步:认证备案
        if (carDetailBean.getIs_verify_record_show() == 1 && carDetailBean.getVerify_record() != null) {
            DetailsPageDataSet approveDataSet = new DetailsPageDataSet();
            approveDataSet.setIndex(2);
            approveDataSet.setCarDetail(carDetailBean);
            pageDataSets.add(approveDataSet);
        }

        //第七步半: 若为下架车源直接return
        if ("-1".equals(status) && !carDetailBean.isShowAll()) {
            // An offline car ("-1") ends the page after the title, ad and verification sections
            // unless the bean asks to show everything. In that case there is no archive, report,
            // seller or picture section and no further tabs.
            return;
        }


        //第八步:车辆档案(list)
        DetailsPageDataSet archiveSection = new DetailsPageDataSet();
        archiveSection.setIndex(4);
        archiveSection.setCarDetail(carDetailBean);
        view.addTab("档案", pageDataSets.size());
        pageDataSets.add(archiveSection);

        //第九步:车辆配置和介绍
        DetailsPageDataSet highlightsSection = new DetailsPageDataSet();
        highlightsSection.setIndex(5);
        highlightsSection.setCarDetail(carDetailBean);
        pageDataSets.add(highlightsSection);
        //第十步:六证
        int quality_auth_type = 0;
        // A missing or empty quality_auth type stays 0, so none of the accident-related sections
        // below appear.
        if (carDetailBean.getQuality_auth() != null && !TextUtils.isEmpty(carDetailBean.getQuality_auth().getType())) {
            quality_auth_type = TypeConversionUtils.parseIntOrZero(carDetailBean.getQuality_auth().getType());
        }
        // Section 6 needs accident_status "1" and type 1. Types 5 and 2 with the same status add
        // sections 8 and 10 further down, so at most one of these three appears.
        if ("1".equals(carDetailBean.getAccident_status())) {
            DetailsPageDataSet dataSetSix = new DetailsPageDataSet();
            if (1 == quality_auth_type) {
                dataSetSix.setIndex(6);
                dataSetSix.setCarDetail(carDetailBean);
                pageDataSets.add(dataSetSix);
            }
        }

        //检测报告
        if (carDetailBean.getIs_show_car_detection() == 1) {
            // A detection report adds sections 7 and 20, plus 19 for maintenance. Without a
            // report, maintenance gets section 21 instead. Either way the history tab label is the
            // same.
            DetailsPageDataSet checkReportSection = new DetailsPageDataSet();
            checkReportSection.setIndex(7);
            checkReportSection.setCarDetail(carDetailBean);
            view.addTab("检测", pageDataSets.size());
            pageDataSets.add(checkReportSection);

            DetailsPageDataSet dataSetFoot = new DetailsPageDataSet();
            dataSetFoot.setIndex(20);
            dataSetFoot.setCarDetail(carDetailBean);
            pageDataSets.add(dataSetFoot);

            //检测报告v2
            if (carDetailBean.getIs_show_maintenance() == 1) {
                DetailsPageDataSet historySection = new DetailsPageDataSet();
                historySection.setIndex(19);
                historySection.setCarDetail(carDetailBean);
                view.addTab("历史", pageDataSets.size());
                pageDataSets.add(historySection);
            }
        } else {
            //维修记录
            if (carDetailBean.getIs_show_maintenance() == 1) {
                DetailsPageDataSet historyV2Section = new DetailsPageDataSet();
                historyV2Section.setIndex(21);
                historyV2Section.setCarDetail(carDetailBean);
                view.addTab("历史", pageDataSets.size());
                pageDataSets.add(historyV2Section);
            }
        }


        //真实性和海立方
        if (carDetailBean.getIs_gouchezhushou() == 1) {
            DetailsPageDataSet purchaseAssistantSection = new DetailsPageDataSet();
            purchaseAssistantSection.setIndex(9);
            purchaseAssistantSection.setCarDetail(carDetailBean);
            pageDataSets.add(purchaseAssistantSection);
        }
        //事故记录
        if (("1".equals(carDetailBean.getAccident_status()) && 5 == quality_auth_type) ) {
            DetailsPageDataSet authReportSection = new DetailsPageDataSet();
            authReportSection.setIndex(8);
            authReportSection.setCarDetail(carDetailBean);
            pageDataSets.add(authReportSection);
        }
        //水泡火烧
        if (("1".equals(carDetailBean.getAccident_status()) && 2 == quality_auth_type)) {
            DetailsPageDataSet merchantWarrantySection = new DetailsPageDataSet();
            merchantWarrantySection.setIndex(10);
            merchantWarrantySection.setCarDetail(carDetailBean);
            pageDataSets.add(merchantWarrantySection);
        }

        //第十五步:车商信息
        if (carDetailBean.getCar_source() == 2) {//   如果 是车商 显示 车商详情
            // car_source 2 selects seller section 12; any other value selects 11.
            DetailsPageDataSet sellerSection = new DetailsPageDataSet();
            sellerSection.setIndex(12);
            sellerSection.setCarDetail(carDetailBean);
            pageDataSets.add(sellerSection);
        } else {
            DetailsPageDataSet sellerSection = new DetailsPageDataSet();
            sellerSection.setIndex(11);
            sellerSection.setCarDetail(carDetailBean);
            pageDataSets.add(sellerSection);
        }


        //第十八步:车源图片
        ArrayList<Pic_list> picsList = filterPictures(carDetailBean.getPic_list());

        // The picture tab starts at the title section 13, which carries no car detail.
        if (picsList != null && picsList.size() > 0) {
            //第一块头
            DetailsPageDataSet picsTitleSection = new DetailsPageDataSet();
            picsTitleSection.setIndex(13);
            view.addTab("车图", pageDataSets.size());
            pageDataSets.add(picsTitleSection);
            // With labels on, pictures are grouped by pic_title key: one header section 14 holding
            // the title and count, followed by one section 15 per picture of that type. Pictures
            // whose type matches no key are not shown.
            if ("1".equals(carDetailBean.getIs_show_pic_label())) {
                Map<String, String> titleMap = carDetailBean.getPic_title();
                // Groups follow the map's iteration order.
                for (String key : titleMap.keySet()) {
                    // Reaching key "1006" ends buildPageData at once, so groups whose keys come
                    // later in the iteration are not added.
                    if ("1006".equals(key) && titleMap != null && titleMap.size() > 0) {
                        return;
                    } else {
                        String title = titleMap.get(key);
                        DetailsPageDataSet vClass = new DetailsPageDataSet();
                        vClass.setIndex(14);
                        List<Pic_list> picCarList = new ArrayList<Pic_list>();
                        for (int i = 0; i < picsList.size(); i++) {
                            Pic_list bean = picsList.get(i);
                            // Records each picture's position in the filtered list, not its
                            // position within its group.
                            bean.setPicLoaction(i);
                            if (key.equals(bean.getPic_type())) {
                                picCarList.add(bean);
                            }
                        }
                        VehicleClasses vehicles = new VehicleClasses();
                        vehicles.setFolded(0);
                        vehicles.setPicType(key);
                        vehicles.setTitle(title);
                        // picCount is the number of pictures in this group.
                        vehicles.setPicCount(picCarList.size());
                        vClass.setVehicleClasses(vehicles);
                        pageDataSets.add(vClass);
                        for (int i = 0; i < picCarList.size(); i++) {
                            DetailsPageDataSet carDetailSet = new DetailsPageDataSet();
                            carDetailSet.setIndex(15);
                            carDetailSet.setPicList(picCarList.get(i));
                            pageDataSets.add(carDetailSet);
                        }
                    }
                }
            } else {
                // Without labels, every filtered picture becomes one section 15, in list order.
                for (int i = 0; i < picsList.size(); i++) {
                    Pic_list bean = picsList.get(i);
                    bean.setPicLoaction(i);
                    DetailsPageDataSet picDataSet = new DetailsPageDataSet();
                    picDataSet.setIndex(15);
                    picDataSet.setPicList(bean);
                    pageDataSets.add(picDataSet);
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise it removes any earlier recommendation block
     * and rebuilds it at the end of the page.
     */
    private void appendRecommend(List<SearchViewListData> list, CarDetailView detailBean) {
        if (list == null || list.size() <= 0) {
            return;
        }

        DetailsPageDataSet recommendSet = new DetailsPageDataSet();
        recommendSet.setIndex(16);
        recommendSet.setCarDetail(detailBean);
        boolean hadRecommendHeader = false;
        // The loop keeps count and i in step with removals. Once the header 16 is found, it and
        // every entry after it are deleted. For example, sections [0,1,4,16,17,17] become [0,1,4].
        int count = pageDataSets.size();
        for (int i = 0; i < count; i++) {
            if (hadRecommendHeader) {
                pageDataSets.remove(i);
                i--;
                count--;
            } else {
                DetailsPageDataSet ds = pageDataSets.get(i);
                if (ds != null && ds.getIndex() == 16) {
                    pageDataSets.remove(i);
                    i--;
                    count--;
                    hadRecommendHeader = true;//之前没有该头部需要加新头部，之前有头部，不加头部
                }
            }
        }

        // The tab is added only when no header was found, so repeated calls do not create a second
        // recommendation tab. Its position is the header's new index.
        if (hadRecommendHeader == false) {
            view.addTab("推荐", pageDataSets.size());
        }

        // The header goes in after the old block is removed, so it always sits right after the
        // detail sections.
        pageDataSets.add(recommendSet);


        for (int i = 0; i < list.size(); i++) {
            SearchViewListData bean = list.get(i);
            if (bean == null) {
                continue;
            }
            bean.setClickPosition(i);
            // Used cars become section 17. New cars appear only as section 24 and only when zhizu
            // is "1"; other new cars are skipped. viewType and clickPosition keep the position in
            // the source list, so skipped entries leave gaps.
            if (bean.getIs_newcar() != 1) {
                DetailsPageDataSet recommendCarSection = new DetailsPageDataSet();
                recommendCarSection.setIndex(17);
                recommendCarSection.setSearchData(bean);
                recommendCarSection.setViewType(i);
                pageDataSets.add(recommendCarSection);
            } else {
                if ("1".equals(bean.getZhizu())) {
                    DetailsPageDataSet recommendCarSection = new DetailsPageDataSet();
                    recommendCarSection.setIndex(24);
                    recommendCarSection.setSearchData(bean);
                    recommendCarSection.setViewType(i);
                    pageDataSets.add(recommendCarSection);
                }
            }
        }

        // Hands over the whole list, detail sections included, not just the appended part.
        view.onRecommendDataOk(pageDataSets);
    }
}
