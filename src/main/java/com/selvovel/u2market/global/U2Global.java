package com.selvovel.u2market.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.selvovel.modules.dependence.bean.LocationInfo;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.GuessLikeFeedbackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局变量类
 */

public class U2Global {

    /**
     * 模式变量区分,默认2
     */
    public static String marketType = "2";
    /**
     * 来源关键字
     */
    public static String homeSourceTag = "HomeFragment";


    /**
     * App Context
     */
    public static Context appContext;
    /**
     * App 屏幕宽度
     */
    public static int screenWidth;
    /**
     * App 屏幕高度
     */
    public static int screenHeight;
    /**
     * 用户id
     */
    public static String userId;
    /**
     * 城市id
     */
    public static String cityId;
    /**
     * 交给下一页的车源详情 JSON
     */
    public static String carDetailJson;
    /**
     * 1 when the last market result had local or range-three cars
     */
    public static int localResultFlag;
    /**
     * gson全局对象
     */
    public static Gson gson;
    /**
     * 定位信息
     */
    public static LocationInfo locationInfo;

    // 首次启动
    public static boolean isFirstLaunch = true;

    /**
     * Series id before a year/style card replaced it
     */
    public static String previousSeriesId;
    /**
     * 从底商品牌入口点击进入市场
     */
    public static boolean isDisRecommand = false;

    /**
     * 市场页初始化完成 (set by the market page; its next show reloads the list once)
     */
    public static boolean isInitialized;

    /**
     * 占位图
     */
    public static Bitmap placeholderBitmap;

    /*
     * 猜你喜欢反馈提交信息
     * */
    public static List<GuessLikeFeedbackBean> guessLikeFeedbacks = new ArrayList<>();

    /**
     * app Global初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // The application context is stored rather than the one passed in, so an Activity given as
        // context is not held by this static field.
        appContext = context.getApplicationContext();
        gson = new Gson();
        // Width and height are captured once, here, from the default display.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // Without the app module, userId and cityId keep their earlier values, which are null
        // before the first successful init.
        if(U2MarketModuleImpl.getU2AppModule() != null){
            userId = U2MarketModuleImpl.getU2AppModule().getUserId();
            cityId = U2MarketModuleImpl.getU2AppModule().getCityId();
        }
    }

}
