/*
 * Fetches hot brands, all brands, series lists and a last-choice summary over HTTP, and hands the
 * parsed results to the contract view. Each request starts from the market module's common params,
 * adds its own keys, picks a URL from the URL config and parses the JSON with the shared Gson
 * inside the success callback. The view's origin string decides the series URL, the flag
 * parameter, and whether header rows are added or the "★" brand group is dropped. Parse errors go
 * to the HTTP module's reportError; for all-brand and series requests they also trigger the view's
 * failure callback. The constructor registers itself on the view, so the view must accept
 * setPresenter during construction.
 */
package com.selvovel.commonmodules.brand;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.bean.SerieList;
import com.selvovel.commonmodules.bean.SerieTpgView;
import com.selvovel.commonmodules.bean.SerieView;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.CommonLibModuleImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 选择品牌车系的presenter
 */
public class BrandFilterPresenter implements BrandFilterContract.Presenter {
    /**
     * Every callback writes to this view, so it must stay usable until the requests it started
     * have completed.
     */
    private BrandFilterContract.View view;

    public BrandFilterPresenter(BrandFilterContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void requestHotBrandList() {
        TreeMap<String, String> params = CommonLibModuleImpl.getU2MarketModule().getCommonParams();
        UrlBean url = CommonLibModuleImpl.getUrlConfigModule().getHotBrandUrl();
        CommonLibModuleImpl.getU2HttpModule().request(CommonGlobal.appContext, url, params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, final String response, String url) {
                Type type = new TypeToken<JsonBean<List<Brand>>>() {
                }.getType();
                // The list goes to the view unchanged, with no header rows added. If parsing
                // fails, the error is reported against the hot-brand URL and the view keeps its
                // list.
                try {
                    List<Brand> dataList = ((JsonBean<List<Brand>>) CommonGlobal.gson.fromJson(response, type)).getData();
                    view.setHotBrandList(dataList);
                } catch (Exception e) {
                    CommonLibModuleImpl.getU2HttpModule().reportError(CommonGlobal.appContext, CommonLibModuleImpl.getUrlConfigModule().getHotBrandUrl().getUrl(), url, response, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String response, String url) {
                // A network failure only toasts the raw response text; the hot-brand list already
                // shown is left as it is.
                view.showToast(response);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void requestAllBrandList() {
        TreeMap<String, String> params = CommonLibModuleImpl.getU2MarketModule().getCommonParams();
        UrlBean url = CommonLibModuleImpl.getUrlConfigModule().getAllBrandUrl();
        CommonLibModuleImpl.getU2HttpModule().request(CommonGlobal.appContext, url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // The view is told before the request runs, so it can show a loading state ahead
                // of the success or failure callback.
                view.startRequestAllBrandList();
            }

            @Override
            public void onSuccess(int statusCode, String response, String url) {
                try {
                    // If parsing fails, the error is reported against the all-brand URL and the
                    // view gets the failure callback.
                    List<Brand> dataList = parseBrandMap(response);
                    view.successRequestAllBrandList(dataList);
                } catch (Exception e) {
                    CommonLibModuleImpl.getU2HttpModule().reportError(CommonGlobal.appContext, CommonLibModuleImpl.getUrlConfigModule().getAllBrandUrl().getUrl(), url, response, e);
                    view.failureRequestAllBrandList();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String response, String url) {
                // Network failures skip reportError and only notify the view, unlike parse
                // failures above.
                view.failureRequestAllBrandList();
            }
        });
    }

    @Override
    public void loadLastChoose(String brandId, String serieId) {
        TreeMap<String, String> params = CommonLibModuleImpl.getU2MarketModule().getCommonParams();
        // "0" means nothing chosen, and a series id is only sent with a brand id: brandId "0" with
        // serieId "12" sends neither key.
        if (!"0".equals(brandId)) {
            params.put("brandid", brandId);
            if (!"0".equals(serieId)) {
                params.put("serieid", serieId);
            }
        }

        //返回搜索条件中文文字 通过SearchView -> brandtext
        params.put("onlycount", "1");
        // The city id comes from the market module's current city view.
        params.put("search_cityid", CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).getSearch_cityid());

        CommonLibModuleImpl.getU2HttpModule().request(CommonGlobal.appContext, CommonLibModuleImpl.getUrlConfigModule().getLastChooseUrl(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response, String url) {
                try {
                    Type type = new TypeToken<JsonBean<SearchView>>() {
                    }.getType();
                    SearchView searchView = ((JsonBean<SearchView>) CommonGlobal.gson.fromJson(response, type)).getData();
                    // Missing data leaves the view unchanged, and the empty catch below also
                    // leaves it unchanged on any parse error.
                    if (searchView == null) return;
                    view.showLastBrandCount(searchView.getBrandtext());
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String response, String url) {
            }
        });
    }

    @Override
    public void loadSerieList(final String brandId) {
        TreeMap<String, String> params = CommonLibModuleImpl.getU2MarketModule().getCommonParams();
        params.put("brandid", brandId);
        // The origin is read once here to build the request; parseSerieList reads it again when
        // the response arrives.
        String origin = view.getOrigin();
        //半价直卖
        if ("half_price_direct".equals(origin)) {
            // Every origin except "half_price_direct", including null, gets "fullprice".
            params.put("flag", "half");
        } else {
            params.put("flag", "fullprice");
        }

        params.put("showcounter", "1");
        if ("seller_car_collection".equals(origin)) {
            params.put("showmodel", "1");
        }

        UrlBean url;
        // The URL choice must match the response shape parseSerieList expects: "market" returns a
        // SerieTpgView, every other origin a SerieView.
        if ("market".equals(origin)) {
            url = CommonLibModuleImpl.getUrlConfigModule().getMarketSerieUrl();
        } else {
            url = CommonLibModuleImpl.getUrlConfigModule().getSerieUrl();
        }
        CommonLibModuleImpl.getU2HttpModule().request(CommonGlobal.appContext, url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.startRequestSerieList();
            }

            @Override
            public void onSuccess(int statusCode, String response, String url) {
                try {
                    ArrayList<Serie> dataList = parseSerieList(response);
                    view.successRequestSerieList(dataList);
                } catch (final Exception e) {
                    Log.e("tester", "onSuccess====origin = [" + statusCode + "], result = [" + response + "]");
                    // The error is reported against the general series URL for every origin, and
                    // the requested brandId is passed back so the view knows which brand failed.
                    CommonLibModuleImpl.getU2HttpModule().reportError(CommonGlobal.appContext, CommonLibModuleImpl.getUrlConfigModule().getSerieUrl().getUrl(), url, response, e);
                    view.failureRequestSerieList(brandId);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String response, String url) {
                view.failureRequestSerieList(brandId);
            }
        });
    }

    private ArrayList<Serie> parseSerieList(String result) {
        String origin = view.getOrigin();
        ArrayList<Serie> dataList;
        if ("market".equals(origin)) {
            Type type = new TypeToken<JsonBean<SerieTpgView>>() {
            }.getType();
            SerieTpgView serieTpgView = ((JsonBean<SerieTpgView>) CommonGlobal.gson.fromJson(result, type)).getData();
            dataList = flattenSerieTpgView(serieTpgView);
        } else {
            Type type = new TypeToken<JsonBean<SerieView>>() {
            }.getType();
            SerieView serieView = ((JsonBean<SerieView>) CommonGlobal.gson.fromJson(result, type)).getData();
            dataList = flattenSerieView(serieView);
        }
        // Four origins get the list exactly as returned. Every other origin gets two header rows,
        // both inserted at index 0 and in reverse order, so [A, B] becomes [★ title, 不限车系 content
        // with id "0", A, B].
        if (!"c2b_seller_car".equals(origin)
                && !"wish_list_brand".equals(origin)
                && !"seller_car_collection".equals(origin)
                && !"ask_question_brand".equals(origin)) {
            dataList.add(0, new Serie("0", "不限车系", Serie.TYPE_CONTENT));
            dataList.add(0, new Serie("0", "★", Serie.TYPE_TITLE));
        }

        return dataList;
    }


    /**
     * 压“平”SerieView结构的字段
     */
    private ArrayList<Serie> flattenSerieView(SerieView serieView) {
        // Each category adds one title row carrying its make name, then all of its series:
        // categories X with 2 series and Y with 1 give 5 rows.
        ArrayList<Serie> flattened = new ArrayList<Serie>();

        for (SerieList category : serieView.getSerie()) {
            // 添加“分类”项
            flattened.add(new Serie("0", category.getMakeName(), Serie.TYPE_TITLE));

            // 添加该分类下的所有车系
            flattened.addAll(category.getSerielist());
        }

        return flattened;
    }

    /**
     * 压“平”SerieTpgView结构的字段
     */
    private ArrayList<Serie> flattenSerieTpgView(SerieTpgView serieTpgView) {
        // This shape has no categories, so no title rows are added here; only parseSerieList's
        // header rows can precede the series.
        ArrayList<Serie> serieList = new ArrayList<Serie>();
        // 添加所有车系
        serieList.addAll(serieTpgView.getSerielist());
        return serieList;
    }

    private List<Brand> parseBrandMap(String result) {
        List<Brand> dataList = new ArrayList<Brand>();
        Type type = new TypeToken<JsonBean<Map<String, List<Brand>>>>() {
        }.getType();
        Map<String, List<Brand>> brandMap = ((JsonBean<Map<String, List<Brand>>>) CommonGlobal.gson.fromJson(result, type)).getData();
        // The groups are appended in the order the parsed map returns its keys, and the origin is
        // re-read for each key.
        for (String key : brandMap.keySet()) {
            String origin = view.getOrigin();
            // For these four origins the "★" group is skipped entirely; every other origin keeps
            // all groups.
            if ("c2b_seller_car".equals(origin)
                    || "wish_list_brand".equals(origin)
                    || "seller_car_collection".equals(origin)
                    || "ask_question_brand".equals(origin)) {
                //★不显示
                if (!"★".equals(key)) {
                    addBrandGroup(dataList, brandMap, key);
                }
            } else {
                addBrandGroup(dataList, brandMap, key);
            }
        }
        return dataList;
    }

    /**
     * Inserts a title Brand at the front of the parsed group list itself and then appends that
     * group to the output. The title carries the group key as its brandename, so key "A" with 3
     * brands appends 4 entries.
     */
    private void addBrandGroup(List<Brand> brands, Map<String, List<Brand>> brandMap, String groupKey) {
        List<Brand> brandListInsideGroup = brandMap.get(groupKey);
        Brand groupTitle = new Brand();
        groupTitle.itemType = Brand.TITLE;
        groupTitle.setBrandename(groupKey);
        brandListInsideGroup.add(0, groupTitle);
        brands.addAll(brandListInsideGroup);
    }

}
