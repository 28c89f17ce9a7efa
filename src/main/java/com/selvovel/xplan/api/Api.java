/*
 * Holds the server address and the relative endpoint paths of the app's HTTP API, grouped into
 * nested static classes by feature. The baseUrl field is computed once by resolveBaseUrl when Api
 * is first initialised. setBaseUrl can change it at runtime and saves the new value through
 * SPUtils, so a later resolveBaseUrl can read it back. isTestEnvironment compares the current
 * value with the test address. Every nested class holds only public static String paths.
 */
package com.selvovel.xplan.api;

import android.text.TextUtils;

import com.selvovel.support.coreutils.filesystem.SPUtils;

public class Api {


    /**
     * Computed once, when Api is first initialised. Later changes come only through setBaseUrl or
     * direct assignment, since the field is public and not final.
     */
    public static String baseUrl = resolveBaseUrl();

    /**
     * Has no trailing slash, unlike the addresses resolveBaseUrl returns, so any path joined to it
     * must supply the separator itself.
     */
    public static String uploadBaseUrl = "https://upload.carplatform.example";

    /**
     * Picks the address in up to three steps. It takes the fixed production address when the build
     * check holds, otherwise a non-empty value saved under config_base_url_key, otherwise the test
     * address. All three built-in results end in a slash.
     */
    public static String resolveBaseUrl() {
        if ("release".equalsIgnoreCase("release")) {
            return "https://api.carplatform.example/";
        }
        // Reached only when the build check fails. A missing or empty saved value falls through to
        // the test address below.
        String configUrl = SPUtils.getInstance().getString("config_base_url_key");
        if (!TextUtils.isEmpty(configUrl)) {
            return configUrl;
        }
        return "http://test.carplatform.example/";
    }

    /**
     * Ignores an empty url and does nothing while the build check holds. Otherwise it replaces
     * baseUrl in memory and also persists it, so the choice survives a restart.
     */
    public static void setBaseUrl(String url) {
        // only non-release builds may switch the server address
        if (TextUtils.isEmpty(url) || "release".equalsIgnoreCase("release")) {
            return;
        }
        Api.baseUrl = url;
        // Must use the exact key that resolveBaseUrl reads, or the saved address is never picked
        // up on the next start.
        SPUtils.getInstance().put("config_base_url_key", url);
    }

    public static boolean isTestEnvironment() {
        return Api.baseUrl.equals("http://test.carplatform.example/");
    }

    /**
     * Paths for login, account, wallet, bank-card and commission calls. Like every group here they
     * are relative with no leading slash, matching the trailing slash on the baseUrl values.
     */
    public static class User {
        public static String signinPath = "login/signin";//用户登录
        public static String signoutPath = "login/signout";//用户登出
        public static String avatorPath = "user/avator";//商家-我的
        public static String walletPath = "user/wallet";//我的钱包-佣金
        public static String addCardPath = "user/add_card";//添加银行卡
        public static String delCardPath = "user/del_card";//删除银行卡
        public static String banksPath = "user/get_banks";//返回银行数据
        public static String zhihangPath = "user/zhihang";//返回支行
        public static String cityPath = "user/get_city";//返回城市
        public static String getCodePath = "login/get_code";//手机验证码
        public static String useDocumentPath = "config/get_use_document";//使用文档
        public static String billPath = "user/bill";//佣金账单
        public static String editPwdPath = "user/edit_pwd";//渲染修改密码
        public static String setPwdPath = "login/set_pwd";//设置密码
        public static String checkCodeFromAppPath = "login/check_code_from_app";//获取Token
        public static String takeMoneyPath = "user/take_money";//确认提现
        public static String deviceLogPath = "user_device_log/index";
        public static String commissionDetailPath = "commission/detail";// 佣金明细
    }

    public static class Order {
        public static String orderListPath = "order/get_list";
    }

    //收藏
    public static class Collect {
        public static String shareListPath = "collect/share_list";
        public static String delCollectPath = "collect/del_collect";
        public static String tagsPath = "collect/get_tags";
        public static String listsPath = "collect/get_lists";
        public static String addTagPath = "collect/add_tag";
        public static String addCollectTagPath = "collect/add_collect_tag";
        public static String addCollectPath = "collect/add_collect";
        /**
         * Sits in the Collect group although its prefix is config/, like useDocumentPath and
         * tel400Path elsewhere.
         */
        public static String bannerListPath = "config/get_banner_list";
        public static String clearPath = "collect/clear";
        public static String delTagPath = "collect/del_tag";
        public static String sharePicPath = "collect/share_pic";
        /**
         * Uses the share/ prefix rather than collect/, unlike the rest of this group.
         */
        public static String shareViewPath = "share/view";
    }

    //    城市
    public static class City {
        public static String cityListPath = "city/viewall";
        public static String cityNamePath = "city/get_city_name";
        public static String showCityPath = "city/get_show_city";
    }

    //    品牌
    public static class Brand {
        public static String brandViewPath = "brand/view";
        public static String seriesViewPath = "series/view";
        public static String hotBrandPath = "brand/hot";
    }

    //    车源
    public static class CarList {
        /**
         * The only path in Api that ends in a slash.
         */
        public static String searchPath = "car_search/search/";
    }

    //    顾问
    public static class Clue {
        public static String clueListPath = "clues/get_list";
        public static String clueDetailPath = "clues/personal_detail";
        public static String addCluePath = "clues/add";
        /**
         * Uses the clues_user/ prefix, as does checkMobilePath, instead of the clues/ prefix of
         * the other entries in this group.
         */
        public static String userClueListPath = "clues_user/get_list";
        public static String checkMobilePath = "clues_user/check_mobile";
        public static String delCluePath = "clues/del";
        public static String creditUrlPath = "credit/get_credit_url";// 评估买车能力
    }

    public static class Search {
        public static String suggestPath = "search/suggest";// 搜索关键字
    }

    public static class Message {
        public static String messageListPath = "message/get_message_list";//消息列表
        public static String messageDetailPath = "message/get_message_detail";//消息详情
        public static String unreadCountPath = "message/get_unread_count";
    }

    public static class Server {
        public static String tel400Path = "config/get_400_tel";//获取400电话
    }
}
