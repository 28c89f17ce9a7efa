/*
 * Holds, in one shared object, the addresses of the server endpoints and web pages the app calls.
 * Each address is a host string joined to a fixed path. Construction or switchEnvironment first
 * assigns every host field for either the test or the production environment, then initUrls joins
 * those hosts with their paths into UrlBean objects kept in fields, which callers read through
 * getters or the public fields. A switch rebuilds every endpoint as a new object, so a UrlBean
 * fetched before the switch keeps its old address while later getter calls see the new one. A few
 * getters, such as getProsellIntroUrl, getSelectPlanUrl and getQaDetailUrl, join their string on
 * each call from the current hosts instead of storing it.
 */
package com.selvovel.xplan.detailcomponent.u2market.global;

import android.content.Context;

import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.detailcomponent.u2market.utils.URLUtils;

/**
 * The latest of construction or switchEnvironment decides every host and endpoint, and nothing
 * remembers an earlier environment. Getters hand back whatever their field holds at the moment of
 * the call.
 */
public class URLConfig {
    /**
     * Set by the first getInstance call and not cleared anywhere in this class. Switching
     * environment changes the fields of this same object rather than replacing it, so code that
     * holds the instance sees the switch.
     */
    private static URLConfig instance=null;


    /**
     * Only the first call uses its arguments. Every later call returns the same object and ignores
     * context and useStoredEnvironment. To move to another environment after that, call
     * switchEnvironment on the returned instance. Constructing a second URLConfig directly does not
     * replace the one returned here.
     */
    public static URLConfig getInstance(Context context,boolean useStoredEnvironment) {
        // The constructor calls initUrls on both of its paths before it returns. The first caller
        // therefore gets an object whose endpoint fields are already filled.
        if (instance == null)
            instance = new URLConfig(context,useStoredEnvironment);
        return instance;
    }


    /**
     * Endpoint fields start as null and are filled by initUrls. Each later switchEnvironment call
     * assigns new UrlBean objects instead of editing the existing ones. A reference a caller keeps
     * from before a switch goes on pointing at the previous environment.
     */
    private UrlBean homeTotal;
    private UrlBean rentOrHalf;
    private UrlBean cityView;
    private UrlBean cityViewAll;
    private UrlBean newcarCityView;
    private UrlBean brandView;
    private UrlBean newcarKindsListBrand;
    private UrlBean brandHot;
    private UrlBean newcarKindsListBrandHot;
    private UrlBean serieView;
    private UrlBean newcarKindsListSeries;
    private UrlBean searchTip;
    private UrlBean searchDealerTip;
    private UrlBean dealerCarList;
    private UrlBean seriePhotoRecognise;
    private UrlBean carListFootprint;
    private UrlBean compareOldCarList;
    private UrlBean searchView;
    /**
     * Built on appApiHost, while most neighbouring search entries use apiBase. Both hosts come
     * from the same trimming of Api.baseUrl, so the resulting addresses share one host unless one
     * of those fields is set differently.
     */
    private UrlBean carSearch;
    private UrlBean newcarListSearch;
    private UrlBean classLevel;
    private UrlBean country;

    /**
     * Not the same endpoint as maintenanceService further down. This one is an apiBase path under
     * customer, and the other is a page path on mainWebHost, so the two follow different hosts
     * when the environment changes.
     */
    private UrlBean customerMaintenanceService;

    private UrlBean bibleView;
    private UrlBean qaListsBible;
    private UrlBean informationLists;
    private UrlBean qaSearchList;
    private UrlBean qaListByCategory;
    private UrlBean bnameSname;
    private UrlBean subAdd;
    private UrlBean subStatus;
    private UrlBean subList;
    private UrlBean searchHotSearch;
    private UrlBean searchHotKeywordSearch;
    private UrlBean dealerView;
    private UrlBean searchSelect;
    private UrlBean bubbleCarDetail;
    private UrlBean cardetailView;

    private UrlBean reportView;
    private UrlBean reportCar;
    private UrlBean dealerDetailView;
    private UrlBean reportDealer;
    private UrlBean discoverView;
    private UrlBean articleView;
    private UrlBean feedbackAdd;
    private UrlBean wishOrder;
    private UrlBean getCaptchaCode;
    private UrlBean sameCarSource;
    private UrlBean similarRecommend;
    private UrlBean priceData;
    private UrlBean searchRecommend;
    private UrlBean seriesDetailView;
    private UrlBean carDetailIconContent;
    private UrlBean buycarTopAds;
    private UrlBean userFavCar;
    private UrlBean userFavDealer;
    private UrlBean userReserve;
    /**
     * Public, like listBanner and several fields further down, and reassigned by every initUrls
     * run. Code that reads the field directly gets the object for the current environment,
     * provided it reads it after the switch.
     */
    public UrlBean customerTel;
    public UrlBean listBanner;
    private UrlBean webankUserInfo;
    private UrlBean apisCreditAuth;
    // 半价用户，半价用户基本信息
    private UrlBean halfpriceMemberInfo;
    private UrlBean qaHome;
    private UrlBean qaPlan;
    private UrlBean teleLog;
    private UrlBean apiOutCall;
    private UrlBean halfprice;
    private UrlBean carIws;
    private UrlBean messageAddComment;
    private UrlBean messageCommentList;
    private UrlBean activationCommon;
    private UrlBean getImInfo;
    private UrlBean messageCommentInfo;    //详情页评价
    /**
     * Unlike most paths here, the stored address ends in an underscore with no trailing slash.
     * Anything appended to it is joined straight onto that underscore. compareNewConfig has the
     * same shape.
     */
    private UrlBean configPage;
    private UrlBean compareNewConfig;
    private UrlBean chengnuo;
    // 激活成诺 url
    private UrlBean commonActivate;
    // 半价用户激活url
    private UrlBean halfActiveGuide;
    private UrlBean personalCarIndex;
    private UrlBean userCars;
    private UrlBean noVinExist;
    private UrlBean customConfigs;
    private UrlBean manCars;
    private UrlBean refund;
    private UrlBean carEditSave;
    /**
     * userSendCode and userSendCode2 are built with identical arguments, so they hold equal
     * addresses as two separate objects. getUserSendCode returns userSendCode2.
     */
    private UrlBean userSendCode;
    private UrlBean userCenterSmsCode;
    private UrlBean userSendCode2;
    private UrlBean b2cEnquiryCaptcha;  //b2c询价获取验证码
    private UrlBean b2cEnquiryTimes;   //b2c询价获取验证码剩余次数
    private UrlBean b2cEnquirySave;   //b2c询价提交
    private UrlBean sendCheckCode;
    private UrlBean settingSmsCode;
    private UrlBean settingCheckStepOneSmsCode;
    private UrlBean settingChangeMobile;
    private UrlBean userCenterLogin;
    private UrlBean userCenterOneKeyLogin;

    private UrlBean userFavCarList;
    private UrlBean userFavDealerList;
    private UrlBean userReserveList;

    private UrlBean activationList;
    private UrlBean userPolicy;
    private UrlBean userUploadAvatar;
    private UrlBean latestCarConfig;
    private UrlBean newcarTel400;
    private UrlBean userCenterLogout;
    private UrlBean userGetLoginInfo;
    private UrlBean subcarsAddSub;
    private UrlBean userUpgrade;
    private UrlBean userVipInfo;
    private UrlBean getUserCreditWebank;
    public UrlBean homeGuessYouLike;
    private UrlBean evaluateSaleCar;
    private UrlBean carEdit;
    private UrlBean carAdd;
    private UrlBean suggestPrice;
    private UrlBean bookstudioIndex;

    private UrlBean spBankcard;
    private UrlBean getUserCreditWb;
    private UrlBean creditReportWb;
    // 用户半价类型
    private UrlBean userHalfType;
    // 半价合同
    private UrlBean signContract;
    private UrlBean loanContract;
    private UrlBean hirePurchaseAgreement;
    private UrlBean entrustDeductionAgreement;
    private UrlBean signContractConfirm;
    private UrlBean signContractConfirmPre;
    // 半价流程
    private UrlBean halfOrder;
    // 合同查看
    private UrlBean contractList;
    private UrlBean signature;
    // 我的半价
    private UrlBean myNewDebt;
    //电子合同签名
    private UrlBean electronicSignatureContract;
    //所有电子合同
    private UrlBean allElectronicContract;
    // 借款凭证
    private UrlBean iouInfo;
    private UrlBean webankSendCode;
    // 评估流程
    private UrlBean evaluateNewDetail;
    /**
     * evaluateNewDetail, evaluateNewDetail2 and evaluateNewDetail3 are built from the same host,
     * path and arguments. They are distinct objects with equal addresses.
     */
    private UrlBean evaluateNewDetail2;
    private UrlBean evaluateGroup;
    private UrlBean evaluateSameMode;
    // 维修保养
    private UrlBean maintenanceCheckList;
    private UrlBean maintenancePrice;
    private UrlBean maintenanceCheckSubmit;
    private UrlBean maintenanceGPay;
    private UrlBean maintenanceResult;
    private UrlBean maintenanceHotBrands;
    private UrlBean maintenanceBrandView;
    private UrlBean maintenanceSeriesView;
    // 违章查询
    private UrlBean weizhangCarNo;
    private UrlBean weizhangCityAll;
    private UrlBean weizhangCity;
    /**
     * Unlike the three entries above it, which are built on padApiHost, this one is built on
     * apiBase. It therefore follows Api.baseUrl rather than the padApiHost chosen for the
     * environment.
     */
    private UrlBean weizhangQuery;
    // 卖车
    private UrlBean cashAdd;
    private UrlBean carAppraisalResult;
    private UrlBean cashingData;
    private UrlBean cashAgreePrice;
    private UrlBean cashUpdateData;
    private UrlBean cashReviewApply;
    private UrlBean listAd;

    private UrlBean creditAuth;

    private UrlBean infoAuth;
    private UrlBean personEaccountContract;
    private UrlBean wbghStatus;
    private UrlBean replacementRecordList;
    private UrlBean homeTop;
    private UrlBean alipayAppPay;
    private UrlBean wxAppPay;
    private UrlBean bfbAppPayParams;
    /**
     * Built on payHost, while the other pay_online endpoints such as alipayAppPay and
     * queryPayByPaysn are built on apiXinHost. In the test environment the two hosts are picked
     * together by the same sub-branch.
     */
    private UrlBean createPay;
    private UrlBean createRefundRecord;
    private UrlBean maintenanceWxPay;
    private UrlBean maintenanceFreeMessage;
    private UrlBean queryPayByPaysn;
    /**
     * Its address is a fixed literal in initUrls, not joined from any host field, so it is the
     * same in the test and production environments.
     */
    private UrlBean trackingGif;
    private UrlBean maintenanceService;
    private UrlBean dealer4sUpgrade;
    private UrlBean intelligentSearch; // 智能搜索
    private UrlBean topProduct;    // 顶车产品列表
    private UrlBean topPrice; // 顶车定价查询
    private UrlBean createTopOrder;  // 顶车生成订单
    private UrlBean getCoupon;  // 生成顶车优惠券
    private UrlBean getPayStatus;   // 顶车支付状态
    private UrlBean cancelOrder;    // 顶车取消订单
    private UrlBean getPersonUpno;

    private UrlBean categoryLists;  // 问答搜索-分类
    private UrlBean askCategory;    // 问答搜索-分类
    private UrlBean askQuestion;    // 问答保存
    private UrlBean personalQaLists ;    // 我的问答列表
    private UrlBean myQuestionResult;    // 我的问答 - 问题
    private UrlBean answerIsBest;   // 问答设置为最佳答案
    private UrlBean answerVoteHate;

    private UrlBean carIntro;

    //半价详情页初始化
    private UrlBean halfFq;

    private UrlBean qaLists;    // 问答列表页 半价

    private UrlBean qaResult;       // 问答结果页 半价

    private UrlBean terminalInfo;

    //首页顶部各种Ad
    private UrlBean topAd;

    private UrlBean userIdfaImei;

    private UrlBean qaSearchTips;
    private UrlBean qaHotSearch;

    private UrlBean searchViewCount;
    private UrlBean cityProperty;

    private UrlBean carNewDetail;

    private UrlBean replacementCardList;
    private UrlBean replacementUsername;
    private UrlBean replacementSmsCode;
    private UrlBean replacementBankUpdate;
    private UrlBean halfCarDebt;
    private UrlBean freeCallSubmitInfo;
    //C2b
    private UrlBean c2bCashSubmit;
    private UrlBean c2bTel;
    private UrlBean c2bCashResult;
    private UrlBean c2bSaleCarStatus;
    private UrlBean c2bAgreePrice;
    private UrlBean questionTabList;
    private UrlBean tokenDel;  //token删除

    private UrlBean crmTele;
    private UrlBean userFinancialPlan;

    private UrlBean unreadMessageCount;    //未读消息数量
    private UrlBean updateMessageStatus;    //更新消息状态
    private UrlBean seriesDetailNew;

    private UrlBean informationShareCollection;    //资讯详情-收藏
    private UrlBean qaShareFocus;    //问答详情-收藏
    private UrlBean informationCollection;    //资讯收藏列表-取消收藏
    private UrlBean qaFocus;    //问答收藏列表-取消收藏
    private UrlBean qaChaseAsk;    //收藏问答追问
    private UrlBean imRegisterUser;    //环信用户注册

    private UrlBean modeDetail;
    private UrlBean dealerSort;
    private UrlBean dealerSortNew;
    private UrlBean enquiryLists;
    private UrlBean newcarPicList;
    private UrlBean picHeader;
    private UrlBean categoryPic;
    private UrlBean picCarInfo;
    private UrlBean colorList;
    private UrlBean colorListNew;
    private UrlBean modeList;
    private UrlBean seriesList;
    private UrlBean enquirySubmit;
    private UrlBean hotRecommend;
    private UrlBean hotHome;

    private UrlBean c2bSubmitNew;
    private UrlBean customerChangeDate;
    private UrlBean getAppointDate;    // 获取提交时间可选和已选时间
    private UrlBean editAppointment;    // 编辑提交预约
    private UrlBean c2bCarNew;    // 获取c2b车型信息
    private UrlBean subListSearch;

    private UrlBean clientLogAdd;
    private UrlBean homeTopBanner;
    private UrlBean buttonShow;

    private UrlBean bestChoiceCar;
    private UrlBean homeBrand;
    private UrlBean homeConfig;
    private UrlBean compareUrl;
    private UrlBean isSubmitDirectRent;
    private UrlBean uploadAccreditData;
    private UrlBean opList;
    private UrlBean entryPrize;
    private UrlBean zhizuOrderList;
    private UrlBean c2bCar;
    private UrlBean c2bMaterial;
    private UrlBean tenth;
    private UrlBean tenth891;
    private UrlBean appointmentCreate;
    private UrlBean appointmentSucc;
    private UrlBean submitC2bPlan;
    private UrlBean submitAppointment;
    private UrlBean exceptionLog; // 异常上报
    private UrlBean customerSignature;
    private UrlBean firstStart;  //用户统计
    private UrlBean choiceCarConfig;
    private UrlBean choiceRecommendSeries;
    private  UrlBean planListTotal;
    private UrlBean abTest;
    private UrlBean verifyCaptcha;
    private UrlBean feedbackChoose;
    private UrlBean submitFeedback;
    private UrlBean userC2bList;
    /**
     * A plain String rather than a UrlBean. initUrls joins it from financeFinApiHost and a fixed
     * path and replaces it on each switch.
     */
    private String cashLoanShowUrl;

    private UrlBean visitingTime;
    private UrlBean submitVisitingData;
    private UrlBean c2bVisitingCity;

    /**
     * Same path as serieView but joined onto appApiHost instead of apiBase. Both hosts are trimmed
     * from Api.baseUrl in every shown path, so the two addresses are equal strings held in
     * different objects.
     */
    private UrlBean serieViewApi;

    private UrlBean reportVideoDetail;

    private UrlBean shopSpecial;

    private UrlBean carCheckLists;

    private UrlBean priceAnalysisDetail;

    private UrlBean similarList;

    private UrlBean timeReport;

    private UrlBean inspectorCarList;
    private UrlBean inspectorInfo;

    private UrlBean carViewAddCar;
    private UrlBean carViewTotal;
    private UrlBean carViewIsAdded;
    private UrlBean wishlistNums;
    private UrlBean carViewListCar;
    private UrlBean carViewDelCar;

    // 车型详情页 动态预约
    private UrlBean carReservationSubmit;
    private UrlBean evaluateNewDetail3;
    private UrlBean carReservationNearCarlist;
    private UrlBean carReservationPlanList;
    private UrlBean carReservationLikesCar;
    private UrlBean b2cEnquiryCarBargain;
    private UrlBean b2cEnquiryEditPhone;
    private UrlBean b2cEnquirySaveSpace;
    /**
     * Same host and path as b2cEnquiryEditPhone. The two differ only in the first UrlBean
     * constructor argument, which is true here and false there.
     */
    private UrlBean b2cEnquiryEditPhoneTrue;

    private UrlBean modeParamsView;
    private UrlBean activityEntranceUserCenter;
    private UrlBean activityEntranceBuycar;
    private UrlBean activityRecordList;
    private UrlBean userCenterCaptcha;
    // 首页购车获取更多车型
    public UrlBean newcarEnter;
    // 官网推荐车型
    public UrlBean brandRecommend;
    // 相似推荐车型
    public UrlBean serieSimilarSeries;
    // 搜索框热词
    public UrlBean searchGuideWord;
    public UrlBean questionPrompt;
    // 获取我卖的车接口
    public UrlBean myCar;
    public UrlBean insuranceDesc;
    public UrlBean carInsurance;
    public UrlBean downPriceInform;
    public UrlBean carStatusChoose;
    public UrlBean deviceLog;
    public UrlBean departureFee;
    public UrlBean oneMessage;
    public UrlBean userMessage;
    public UrlBean messageDetail;
    public UrlBean updateUserMessage;
    public UrlBean deleteUserMessage;
    public UrlBean shopB;
    public UrlBean homeTabbarIcon;
    public UrlBean freeFlowSijiParams;
    public UrlBean freeFlowActivation;

    /**
     * Api.baseUrl with its last character removed. For a base of H followed by "/", apiBase is H,
     * and each path here starts with "/" to restore the separator. An empty Api.baseUrl makes
     * substring(0, -1) throw StringIndexOutOfBoundsException, so the base must have at least one
     * character.
     */
    private String apiBase;
    /**
     * Computed exactly like apiBase on every shown path, so the two always hold equal strings.
     * Which of them an endpoint uses decides only which field it reads.
     */
    private String appApiHost;
    /**
     * A complete address rather than a bare host. compareUrl wraps it with no path added.
     */
    private String h5CompareUrl;
    /**
     * Read only by the three weizhang entries that start with weizhangCarNo.
     */
    private String padApiHost;
    /**
     * Read by the web-page entries in initUrls. It is also read at call time by getProsellIntroUrl
     * and getQaDetailUrl, so those two follow a switch without a rebuild.
     */
    private String mainWebHost;
    private String apiXinHost;
    /**
     * Assigned the same value as mainWebHost in both environments and in the constructor, but kept
     * as its own field. Within this class only getMWebHost reads it.
     */
    private String mWebHost;
    /**
     * Host for most finance endpoints in initUrls: user half type, webank, contracts, replacement
     * cards and insurance.
     */
    private String financeApiHost;
    /**
     * Read only by terminalInfo in initUrls.
     */
    private String financeWebHost;
    /**
     * The stored value ends in "?", so a query string can be appended directly. abPostApiUrl ends
     * the same way, while abPostCacheUrl does not.
     */
    private String abCollectUrl;
    private String abPostApiUrl;
    private String abPostCacheUrl;
    private String payHost;
    private String financeMHost;
    /**
     * Read only when cashLoanShowUrl is built.
     */
    private String financeFinApiHost;
    private String agreementUrl;
    /**
     * Read only by isSubmitDirectRent and uploadAccreditData. In production it holds the same
     * string as financeApiHost, but the test branch gives it a host of its own.
     */
    private String directRentApiHost;
    private String commonApiAppHost;

    /**
     * The getters below return the field itself, with no copy and no rebuild. A value fetched
     * after a switch is the rebuilt object, and one fetched before is the old object.
     */
    public UrlBean getModeParamsView() {
        return modeParamsView;
    }
    public UrlBean getClientLogAdd() {
        return clientLogAdd;
    }
    public UrlBean getHomeGuessYouLike() {
        return homeGuessYouLike;
    }
    public UrlBean getSearchGuideWord() {
        return searchGuideWord;
    }
    public UrlBean getSerieSimilarSeries() {
        return serieSimilarSeries;
    }
    /**
     * Points at the videoDetail path on appApiHost, rebuilt with every other endpoint on a switch.
     */
    public UrlBean getReportVideoDetail() {
        return reportVideoDetail;
    }

    /**
     * Both branches must assign every host string before calling initUrls. Otherwise the endpoints
     * are built on null hosts, which Java concatenation turns into the text "null". When
     * useStoredEnvironment is true, the stored test flag picks the environment and that flag is
     * written back. When useStoredEnvironment is false, production hosts are set directly and
     * nothing is written to SPUtils.
     */
    public URLConfig(Context context,boolean useStoredEnvironment) {
        // switchEnvironment ends both of its branches with initUrls, so this branch needs no
        // initUrls call of its own.
        if(useStoredEnvironment){
            switchEnvironment(SPUtils.isTestEnvironment(Global.appContext));
        }else {
            // The same trimming of Api.baseUrl that switchEnvironment performs, so apiBase and
            // appApiHost come out identical on either construction path.
            apiBase = Api.baseUrl.substring(0, Api.baseUrl.length() - 1);
            appApiHost = Api.baseUrl.substring(0, Api.baseUrl.length() - 1);
            // Every value from here to the end of the branch matches, field for field, what
            // switchEnvironment(false) assigns. Constructing with useStoredEnvironment false
            // therefore yields the same endpoints as switching to production, except that the
            // stored flag is left as it was.
            h5CompareUrl = "http://h5.carsite.example/compare";
            padApiHost = "http://padapi.carauction.example";
            mainWebHost = "https://m.carsite.example";
            apiXinHost = "https://api.carsite.example";
            mWebHost = "https://m.carsite.example";
            financeApiHost = "https://api.carfinance.example";
            financeWebHost = "http://m.carfinance.example";
            abCollectUrl = "https://ab.carsite.example/collect.gif?";
            abPostApiUrl = "http://ab.carsite.example/post_api.gif?";
            abPostCacheUrl = "http://ab.carsite.example/post_cache_collect.gif";
            payHost = "https://pay.carfinance.example";
            financeMHost = "https://m.carfinance.example";
            financeFinApiHost = "http://api.fin.carfinance.example";
            agreementUrl = "https://h5.carsite.example/app/agreement";
            directRentApiHost = "https://api.carfinance.example";
            commonApiAppHost = "https://commonapi.carsite.example/app";
            // Runs only after all eighteen host strings above are set. Moving it earlier would
            // join some paths onto null hosts and produce addresses that contain the text "null".
            initUrls();
        }
    }

    public String getFinanceMHost() {
        return financeMHost;
    }

    // Builds every endpoint from the currently selected hosts
    private void initUrls(){
        // Each line replaces its field with a new UrlBean. Every entry passes 0 as the third
        // argument, and the first argument varies per endpoint. No entry reads another endpoint
        // field, so reordering these lines changes nothing as long as the hosts are already set.
        homeTotal = new UrlBean(false, appApiHost + "/home/total/", 0);
        // With apiBase equal to H, cityView holds H followed by "/city/view/". Trailing slashes
        // are kept exactly as written, so some addresses end in "/" and others, such as serieView,
        // do not.
        cityView = new UrlBean(true, apiBase + "/city/view/", 0);
        cityViewAll = new UrlBean(true, apiBase + "/city/viewall/", 0);
        newcarCityView = new UrlBean(true, apiBase + "/newcar/city/view/", 0);
        brandView = new UrlBean(true, apiBase + "/brand/view/", 0);
        newcarKindsListBrand = new UrlBean(true, apiBase + "/newcar/kinds_list/brand/", 0);
        brandHot = new UrlBean(true, apiBase + "/brand/hot/", 0);
        newcarKindsListBrandHot= new UrlBean(true, apiBase + "/newcar/kinds_list/brand_hot/", 0);
        serieView = new UrlBean(true, apiBase + "/serie/view", 0);
        serieViewApi = new UrlBean(true, appApiHost + "/serie/view", 0);
        newcarKindsListSeries = new UrlBean(true, apiBase + "/newcar/kinds_list/series/", 0);
        searchTip = new UrlBean(false, apiBase + "/search/tip/", 0);
        searchDealerTip = new UrlBean(false, apiBase + "/search/dealertip/", 0);
        seriePhotoRecognise = new UrlBean(false, apiBase + "/serie/photo_recognise/", 0);
        dealerCarList = new UrlBean(false, apiBase + "/dealer/carlist/", 0);
        searchView = new UrlBean(true, apiBase + "/search/view/", 0);
        carListFootprint = new UrlBean(true, apiBase + "/car_list/footprint_list", 0);
        compareOldCarList = new UrlBean(true, apiBase + "/compare/old_car/list_cmp", 0);
        searchHotSearch = new UrlBean(false, apiBase + "/search/hot_search/", 0);
        searchHotKeywordSearch = new UrlBean(false, apiBase + "/search/hot_keyword_search/", 0);
        dealerView = new UrlBean(false, apiBase + "/dealer/view/", 0);
        searchSelect = new UrlBean(false, apiBase + "/search/select/", 0);
        reportCar = new UrlBean(false, apiBase + "/report/report_car", 0);
        dealerDetailView = new UrlBean(false, apiBase + "/dealer_detail/view", 0);
        reportDealer = new UrlBean(false, apiBase + "/report/report_dealer", 0);
        feedbackAdd = new UrlBean(false, apiBase + "/feedback/add", 0);
        wishOrder = new UrlBean(false, apiBase + "/getcaptcha/wish_order", 0);
        getCaptchaCode = new UrlBean(false, apiBase + "/getcaptcha/get_captcha_code", 0);
        sameCarSource = new UrlBean(false, apiBase + "/car_detail/samecar_source", 0);
        searchRecommend = new UrlBean(false, apiBase + "/search/recommend/", 0);

        userFavCar = new UrlBean(true, apiBase + "/user/favcar", 0);
        userFavDealer = new UrlBean(true, apiBase + "/user/favdealer", 0);
        userReserve = new UrlBean(true, apiBase + "/user/reserve", 0);
        userSendCode = new UrlBean(true, apiBase + "/user/sendcode", 0);
        userCenterSmsCode = new UrlBean(true, apiBase + "/user_center/sms_code", 0);
        userSendCode2 = new UrlBean(true, apiBase + "/user/sendcode", 0);
        b2cEnquiryCaptcha = new UrlBean(true, apiBase + "/b2c_enquiry/captcha", 0);
        b2cEnquiryTimes = new UrlBean(true, apiBase + "/b2c_enquiry/get_enquiry_times", 0);
        b2cEnquirySave = new UrlBean(true, apiBase + "/b2c_enquiry/save", 0);
        userCenterLogin = new UrlBean(false, apiBase + "/user_center/login", 0);
        userCenterOneKeyLogin = new UrlBean(false, apiBase + "/user_center/one_key_login", 0);
        userCenterCaptcha = new UrlBean(true, apiBase + "/user_center/captcha", 0);
        homeTabbarIcon = new UrlBean(true, apiBase + "/home/get_tabbar_icon", 0);
        // The two free_flow entries use appApiHost, while the tabbar icon entry just above uses
        // apiBase. Both hosts currently hold the same string.
        freeFlowSijiParams = new UrlBean(true, appApiHost + "/activitys/free_flow/siji_params", 0);
        freeFlowActivation = new UrlBean(true, appApiHost + "/activitys/free_flow/activation_flow", 0);

        userFavCarList = new UrlBean(true, apiBase + "/user/favcarlist", 0);
        userFavDealerList = new UrlBean(true, apiBase + "/user/favdealerlist", 0);
        userReserveList = new UrlBean(true, apiBase + "/user/reservelist", 0);
        userPolicy = new UrlBean(true, apiBase + "/user/policy", 0);
        userUploadAvatar = new UrlBean(true, apiBase + "/user/uploadavatar", 0);
        latestCarConfig = new UrlBean(true, apiBase + "/car_detail/latest_car_config", 0);
        userUpgrade = new UrlBean(true, apiBase + "/user/upgrade_user", 0);
        userVipInfo = new UrlBean(true, apiBase + "/user/vip_info", 0);
        newcarTel400 = new UrlBean(true, apiBase + "/newcar/tel_dynamic/get_tel_400", 0);
        userCenterLogout = new UrlBean(true, apiBase + "/user_center/logout", 0);
        userGetLoginInfo = new UrlBean(false, apiBase + "/user/get_login_info", 0);
        subcarsAddSub = new UrlBean(false, apiBase + "/subcars/add_sub/", 0);
        teleLog = new UrlBean(false, apiBase + "/telephone/tele_log", 0);
        apiOutCall = new UrlBean(false, apiBase + "/api/out_call", 0);
        messageAddComment = new UrlBean(false, apiBase + "/message/add_comment/", 0);
        messageCommentList = new UrlBean(false, apiBase + "/message/get_comment_list/", 0);
        activationCommon = new UrlBean(false, apiBase + "/user/activation_common", 0);
        messageCommentInfo = new UrlBean(false, apiBase + "/message/get_comment_info", 0);
        getImInfo = new UrlBean(false, apiBase + "/user/get_iminfo", 0);

        suggestPrice = new UrlBean(false, apiBase + "/model/get_suggest_price", 0);
        noVinExist = new UrlBean(false, apiBase + "/car_personal/no_vin_exist", 0);

        rentOrHalf = new UrlBean(false, apiBase + "/home/rent_or_half/", 0);
        customConfigs = new UrlBean(true, apiBase + "/model/get_custom_configs/", 0);
        activationList = new UrlBean(true, apiBase + "/user/activationlist", 0);
        wbghStatus = new UrlBean(false, apiBase + "/user/get_wbgh_status", 0);

        evaluateNewDetail = new UrlBean(false, apiBase + "/evaluate_new/detail/", 0);
        // Identical to the line above. evaluateNewDetail3, built near the end of this method,
        // repeats it once more.
        evaluateNewDetail2 = new UrlBean(false, apiBase + "/evaluate_new/detail/", 0);
        evaluateGroup = new UrlBean(false, apiBase + "/abtest/evaluate_group", 0);
        evaluateSameMode = new UrlBean(false, apiBase + "/evaluate/same_mode/", 0);
        evaluateSaleCar = new UrlBean(false, apiBase + "/evaluate/evaluate_sale_car", 0);
        bubbleCarDetail = new UrlBean(false, apiBase + "/small_ads/bubble_car_detail", 0);
        manCars = new UrlBean(false, apiBase + "/car_personal/man_cars/", 0);
        carEditSave = new UrlBean(false, apiBase + "/car_personal/edit_save", 0);
        carEdit = new UrlBean(false, apiBase + "/car_personal/edit", 0);
        carAdd = new UrlBean(false, apiBase + "/car_personal/add", 0);
        discoverView = new UrlBean(true, apiBase + "/discover/view", 0);
        articleView = new UrlBean(true, apiBase + "/article/view", 0);
        listAd = new UrlBean(true, apiBase + "/ad/ad/get_list_ad", 0);
        homeGuessYouLike = new UrlBean(false, apiBase + "/home/guess_your_like", 0);
        searchGuideWord = new UrlBean(false, apiBase + "/search/guide_word", 0);
        serieSimilarSeries = new UrlBean(false, apiBase + "/serie/similar_series", 0);
        newcarEnter = new UrlBean(false, apiBase + "/newcar/new_car_detail/get_newcar_enter", 0);
        brandRecommend = new UrlBean(false, apiBase + "/brand/brand_recommend", 0);
        c2bSubmitNew = new UrlBean(false, apiBase + "/customer/c2b_submit_new", 0);
        customerChangeDate = new UrlBean(false, apiBase + "/customer/change_date", 0);
        getAppointDate = new UrlBean(false, apiBase + "/customer/get_appoint_date", 0);
        editAppointment = new UrlBean(false, apiBase + "/customer/edit_appointment", 0);
        c2bCarNew = new UrlBean(false, apiBase + "/customer/c2b_car_new", 0);

        // From here to weizhangCity, entries use padApiHost. That host has its own test value,
        // separate from apiBase.
        weizhangCarNo = new UrlBean(false, padApiHost+"/api/weizhang/car/no/", 0);
        weizhangCityAll = new UrlBean(false, padApiHost + "/api/weizhang/city/all", 0);
        weizhangCity = new UrlBean(false, padApiHost + "/api/weizhang/city/", 0);

        weizhangQuery = new UrlBean(false, apiBase + "/weizhang/query/", 0);

        // The query string is joined in when the address is built, so carIntro already carries
        // "?from=app&os=android". Further parameters need "&" rather than "?".
        carIntro = new UrlBean(false, mainWebHost + "/common/car_intro" + "?from=app&os=android", 0);

        configPage = new UrlBean(false, mainWebHost + "/c/config_", 0);
        compareNewConfig = new UrlBean(false, mainWebHost + "/c/compare_new_config_", 0);
        // Like carIws, commonActivate, halfActiveGuide and chengnuo below, this address already
        // ends with a "from=app" query. Anything appended to it has to continue that query string.
        halfpriceMemberInfo = new UrlBean(true, mainWebHost + "/apis/apis_halfprice/member_info/?from=app", 0);
        qaHome = new UrlBean(true, mainWebHost + "/qa", 0);
        qaPlan = new UrlBean(true, mainWebHost + "/qa/plan", 0);
        carIws = new UrlBean(false, mainWebHost + "/car/iws/?from=app", 0);
        bookstudioIndex = new UrlBean(false, mainWebHost + "/bookstudio/index/", 0);
        commonActivate = new UrlBean(false, mainWebHost + "/common/activate/?from=app", 0);
        halfActiveGuide = new UrlBean(false, mainWebHost + "/common/half_active_guide/?from=app", 0);
        halfprice = new UrlBean(true, mainWebHost + "/halfprice/", 0);
        // Although it sits among mainWebHost entries, homeTop is built on apiBase, as is
        // insuranceDesc just below. Both follow Api.baseUrl rather than the web host.
        homeTop = new UrlBean(false, apiBase + "/home/get_home_top", 0);
        insuranceDesc = new UrlBean(true, apiBase + "/wap/insurance/desc", 0);
        personalCarIndex = new UrlBean(false, mainWebHost + "/personal_car/index", 0);
        chengnuo = new UrlBean(false, mainWebHost + "/car/chengnuo/?from=app", 0);
        // These pay_online endpoints use apiXinHost. In the test environment,
        // isTestEnvironmentBranch decides which test apiXinHost they get.
        alipayAppPay = new UrlBean(false, apiXinHost + "/pay/pay_online/alipay_app_pay", 0);
        wxAppPay = new UrlBean(false, apiXinHost + "/pay/pay_online/wx_app", 0);
        bfbAppPayParams = new UrlBean(false, apiXinHost + "/pay/pay_online/bfb_app_pay_params", 0);
        createRefundRecord = new UrlBean(false, apiXinHost + "/pay/pay_online/create_refund_record", 0);
        queryPayByPaysn = new UrlBean(false, apiXinHost + "/pay/pay_online/query_pay_by_paysn", 0);
        createPay = new UrlBean(false, payHost + "/pay_online/create_pay", 0);
        // Built on apiXinHost, unlike the car_check_maintenance entries around it, which use
        // apiBase.
        maintenanceWxPay = new UrlBean(false, apiXinHost + "/wap/maintenance/wx_pay", 0);
        maintenanceFreeMessage = new UrlBean(false, apiBase + "/car_check_maintenance/get_free_message", 0);
        maintenanceCheckList = new UrlBean(false, apiBase + "/car_check_maintenance/get_check_list", 0);
        maintenancePrice = new UrlBean(false, apiBase + "/car_check_maintenance/get_price", 0);
        maintenanceCheckSubmit = new UrlBean(false, apiBase + "/car_check_maintenance/check_submit", 0);
        maintenanceGPay = new UrlBean(false, apiBase + "/car_check_maintenance/g_pay", 0);
        maintenanceResult = new UrlBean(false, apiBase + "/car_check_maintenance/get_result", 0);
        settingSmsCode = new UrlBean(false, apiBase + "/user_setting/get_smscode", 0);
        settingCheckStepOneSmsCode = new UrlBean(false, apiBase + "/user_setting/check_step_one_smscode", 0);
        settingChangeMobile = new UrlBean(false, apiBase + "/user_setting/change_mobile", 0);
        maintenanceHotBrands = new UrlBean(false, apiBase + "/car_check_maintenance/hot_brands", 0);
        maintenanceBrandView = new UrlBean(false, apiBase + "/car_check_maintenance/brand_view", 0);
        maintenanceSeriesView = new UrlBean(false, apiBase + "/car_check_maintenance/series_view", 0);
        // A mainWebHost page, separate from customerMaintenanceService, which is an apiBase path
        // built further down.
        maintenanceService = new UrlBean(false, mainWebHost + "/common/maintenance_service", 0);
        dealer4sUpgrade = new UrlBean(false, mainWebHost + "/common/dealer_4s_upgrade", 0);
        // Not joined from any host field, so this address is the same in test and production. It
        // also ends in "?", ready for a query string.
        trackingGif = new UrlBean(false, "http://tj.carsite.example/t.gif?", 0);
        // Uses appApiHost, while the car_personal entries below it use apiBase.
        intelligentSearch = new UrlBean(false, appApiHost + "/car_search/intelligent", 0);
        topProduct = new UrlBean(false, apiBase + "/car_personal/get_top_product", 0);
        topPrice = new UrlBean(false, apiBase + "/car_personal/top_price", 0);
        createTopOrder = new UrlBean(false, apiBase + "/car_personal/create_top_order", 0);
        getCoupon = new UrlBean(false, apiBase + "/car_personal/get_coupon", 0);
        getPayStatus = new UrlBean(false, apiBase + "/car_personal/get_pay_status", 0);
        cancelOrder = new UrlBean(false, apiBase + "/car_personal/cancel_order", 0);
        getPersonUpno = new UrlBean(false, apiBase + "/car_personal/get_person_upno", 0);

        userCars = new UrlBean(true, apiBase + "/car_personal/get_user_cars", 0);

        categoryLists = new UrlBean(false, apiBase + "/category_label/get_category_lists", 0);
        askCategory = new UrlBean(false, apiBase + "/bible/qa/ask_category", 0);
        askQuestion = new UrlBean(false, apiBase + "/bible/qa/ask", 0);
        personalQaLists = new UrlBean(false, apiBase + "/bible/qa/personal_lists", 0);
        myQuestionResult = new UrlBean(false, apiBase + "/question/my_question_result", 0);
        answerIsBest = new UrlBean(false, apiBase + "/answer/answer_is_best", 0);
        answerVoteHate = new UrlBean(false, apiBase + "/answer/answer_vote_hate", 0);

        cashingData = new UrlBean(false, apiBase + "/personal_cash/get_cashing_data", 0);
        cashAdd = new UrlBean(false, apiBase + "/personal_cash/add", 0);
        cashAgreePrice = new UrlBean(false, apiBase + "/personal_cash/agreen_price", 0);
        carAppraisalResult = new UrlBean(false, apiBase + "/personal_cash/get_car_appraisal_result", 0);
        cashReviewApply = new UrlBean(false, apiBase + "/personal_cash/review_apply", 0);
        cashUpdateData = new UrlBean(false, apiBase + "/personal_cash/update_data", 0);

        topAd = new UrlBean(true, apiBase + "/ad/ad/get_top_ad", 0);
        userIdfaImei = new UrlBean(true, apiBase + "/user_idfa_imei/index", 0);

        searchViewCount = new UrlBean(false, apiBase+"/search/viewcount", 0);

        cityProperty = new UrlBean(false, apiBase + "/city/cityproperty", 0);

        qaSearchTips = new UrlBean(false, apiBase + "/bible/qa/search_tips", 0);
        qaHotSearch = new UrlBean(false, apiBase + "/bible/qa/hot_qa_search", 0);

        carNewDetail = new UrlBean(false, apiBase + "/car_new/car_new_detail", 0);
        seriesDetailView = new UrlBean(false, apiBase + "/car_new/series_detail_view", 0);

        freeCallSubmitInfo =  new UrlBean(false, apiBase + "/free_call/submit_info", 0);

        c2bCashSubmit = new UrlBean(false, apiBase + "/car_c2b/car_cash_submit", 0);
        c2bTel = new UrlBean(false, apiBase + "/car_c2b/get_c2b_tel", 0);

        questionTabList = new UrlBean(true, apiBase + "/question/question_tab_list/", 0);
        c2bCashResult = new UrlBean(false, apiBase + "/car_c2b/car_cash_result", 0);

        c2bSaleCarStatus = new UrlBean(false, apiBase + "/car_c2b/get_sale_car_status", 0);
        c2bAgreePrice = new UrlBean(false, apiBase + "/car_c2b/agreen_price", 0);
        tokenDel= new UrlBean(true, apiBase + "/user/token_del", 0);

        crmTele = new UrlBean(false, apiBase + "/telephone/get_crm_tele", 0);
        customerTel = new UrlBean(false, apiBase + "/customer/get_tel", 0);
        listBanner = new UrlBean(false,apiBase+"/customer/list_banner", 0);
        seriesDetailNew = new UrlBean(false, apiBase + "/newcar/new_car_detail/series_detail_new", 0);

        informationShareCollection = new UrlBean(false, apiBase + "/bible/information/share_collection", 0);
        qaShareFocus = new UrlBean(false, apiBase + "/bible/qa/share_focus", 0);
        informationCollection = new UrlBean(false, apiBase + "/bible/information/collection", 0);
        qaFocus = new UrlBean(false, apiBase + "/bible/qa/focus", 0);
        qaChaseAsk = new UrlBean(false, apiBase + "/bible/qa/chase_ask", 0);
        modeDetail = new UrlBean(false, apiBase + "/newcar/new_car_detail/mode_detail", 0);
        dealerSort = new UrlBean(false, apiBase + "/newcar/new_car_detail/get_dealer_sort", 0);
        dealerSortNew = new UrlBean(false, apiBase + "/newcar/new_car_detail/get_dealer_sort_new", 0);
        enquiryLists = new UrlBean(false, apiBase + "/newcar/enquiry/enquiry_lists", 0);
        newcarPicList = new UrlBean(false, apiBase + "/newcar/cx_pic/get_newcar_pic_list", 0);
        picHeader = new UrlBean(false, apiBase + "/newcar/new_cx_pic/get_pic_header", 0);
        categoryPic = new UrlBean(false, apiBase + "/newcar/new_cx_pic/get_category_pic", 0);
        picCarInfo = new UrlBean(false, apiBase + "/newcar/new_cx_pic/get_pic_car_info", 0);
        colorList = new UrlBean(false, apiBase + "/newcar/cx_pic/get_color_list", 0);
        colorListNew = new UrlBean(false, apiBase + "/newcar/cx_pic/get_color_list_new", 0);
        modeList = new UrlBean(false, apiBase + "/newcar/cx_pic/get_mode_list", 0);
        enquirySubmit = new UrlBean(false, apiBase + "/newcar/enquiry/enquiry_submit", 0);
        seriesList = new UrlBean(false, apiBase + "/newcar/new_car_list/get_series_list", 0);

        // From here to carInsurance, every entry is built on financeApiHost except terminalInfo,
        // which uses financeWebHost. The whole group moves to the test finance hosts on a switch.
        userHalfType = new UrlBean(false, financeApiHost + "/user/get_user_half_type/", 0);
        qaLists = new UrlBean(false, financeApiHost + "/wap/qa/lists/", 0);
        qaResult = new UrlBean(false, financeApiHost + "/wap/qa/result/", 0);
        terminalInfo = new UrlBean(false, financeWebHost + "/terminal/terminal/info", 0);
        spBankcard = new UrlBean(false, financeApiHost + "/common/sp_bankcard", 0);
        sendCheckCode = new UrlBean(false, financeApiHost + "/user/sendcheck_code", 0);
        creditReportWb = new UrlBean(false, financeApiHost + "/user/user_credit_report_wb/", 0);
        webankUserInfo = new UrlBean(true, financeApiHost + "/webank/get_user_webank_info", 0);
        getUserCreditWb = new UrlBean(false, financeApiHost + "/user/get_user_credit_wb/", 0);
        getUserCreditWebank = new UrlBean(false, financeApiHost + "/user/get_user_credit_webank", 0);
        userFinancialPlan = new UrlBean(false, financeApiHost + "/user/user_financial_plan", 0);
        iouInfo = new UrlBean(false, financeApiHost + "/user/iou_info", 0);
        apisCreditAuth = new UrlBean(true, financeApiHost + "/apis/apis_credit/apis_credit_auth/", 0);
        creditAuth = new UrlBean(false, financeApiHost + "/webank/credit_auth", 0);
        infoAuth = new UrlBean(false, financeApiHost + "/webank/info_auth", 0);
        personEaccountContract = new UrlBean(false, financeApiHost + "/webank/person_eaccount_contract", 0);
        loanContract = new UrlBean(false, financeApiHost + "/webank/loan_contract", 0);
        hirePurchaseAgreement = new UrlBean(false, financeApiHost + "/common/hire_purchase_agreement", 0);
        entrustDeductionAgreement = new UrlBean(false, financeApiHost + "/common/entrust_deduction_agreement", 0);
        halfFq = new UrlBean(false,financeApiHost+"/wap/half/fq", 0);
        signContract = new UrlBean(false, financeApiHost + "/user/sign_contract", 0);
        signContractConfirm = new UrlBean(false, financeApiHost + "/user/sign_contract_confirm/", 0);
        signContractConfirmPre = new UrlBean(false, financeApiHost + "/user/sign_contract_confirm_pre/", 0);
        webankSendCode = new UrlBean(false, financeApiHost + "/webank/sendcode", 0);

        replacementCardList = new UrlBean(false, financeApiHost + "/replacement_cards/get_card_list", 0);
        replacementUsername = new UrlBean(false, financeApiHost + "/replacement_cards/get_username", 0);
        replacementSmsCode = new UrlBean(false, financeApiHost + "/replacement_cards/get_smscode", 0);
        replacementBankUpdate = new UrlBean(false, financeApiHost + "/replacement_cards/bank_update", 0);
        replacementRecordList = new UrlBean(false, financeApiHost + "/replacement_cards/get_record_list", 0);

        halfCarDebt = new UrlBean(false, financeApiHost + "/webank/half_car_debt", 0);

        halfOrder = new UrlBean(false, financeApiHost + "/user/half_order", 0);

        contractList = new UrlBean(false, financeApiHost + "/common/contract_list/", 0);
        signature = new UrlBean(false, financeApiHost + "/wap/signatrue", 0);
        myNewDebt = new UrlBean(false, financeApiHost + "/wap/my_newdebt/", 0);
        electronicSignatureContract = new UrlBean(false, financeApiHost + "/common/get_electronic_signature_contract/", 0);
        allElectronicContract = new UrlBean(false, financeApiHost + "/common/get_all_electronic_contract", 0);
        carInsurance = new UrlBean(false, financeApiHost + "/wap/insurance/get_car_insurance", 0);

        // The message entries below alternate between hosts. userMessage, updateUserMessage and
        // unreadMessageCount use appApiHost, and the rest use apiBase. The two hosts hold the same
        // string.
        myCar = new UrlBean(false, apiBase + "/customer/get_mycar", 0);
        downPriceInform = new UrlBean(false,apiBase+"/car_detail/down_price_inform", 0);
        carStatusChoose = new UrlBean(false,apiBase+"/evaluate/get_carstatus_choose", 0);
        deviceLog = new UrlBean(false,apiBase+"/user_center/device_log", 0);
        departureFee = new UrlBean(false,apiBase+"/car_personal/is_departure_fee", 0);
        oneMessage = new UrlBean(false,apiBase+"/message/get_one_message", 0);
        userMessage=new UrlBean(false,appApiHost+"/user_message/get_user_message", 0);
        messageDetail=new UrlBean(false,apiBase+"/user_message/get_message_detail", 0);
        updateUserMessage=new UrlBean(false,appApiHost+"/user_message/update_user_message", 0);
        deleteUserMessage=new UrlBean(false,apiBase+"/user_message/delete_user_message", 0);
        unreadMessageCount = new UrlBean(false, appApiHost+"/user_message/get_unread_message_count", 0);
        updateMessageStatus = new UrlBean(false, apiBase+"/user_message/update_message_status", 0);
        carDetailIconContent = new UrlBean(true, apiBase+"/car_detail/get_car_detail_icon_content", 0);
        buycarTopAds = new UrlBean(false, apiBase+"/ad/ad/buycar_top_ads", 0);
        subAdd = new UrlBean(false, apiBase+"/user_center/sub_add", 0);
        subList = new UrlBean(false, apiBase+"/user_center/sub_list", 0);
        subStatus = new UrlBean(false, apiBase+"/user_center/sub_status", 0);
        refund = new UrlBean(false,apiBase+"/car_personal/refund", 0);
        cardetailView =new UrlBean(true,appApiHost+"/cardetail/view", 0);
        similarRecommend = new UrlBean(false, appApiHost + "/vehicle_list/similar_recommend", 0);
        priceData = new UrlBean(false, apiBase + "/car_detail_new/get_price_data", 0);
        carSearch = new UrlBean(false, appApiHost + "/car_search/search", 0);
        carCheckLists=  new UrlBean(false, apiBase+"/car_detail_new/get_car_check_lists", 0);
        newcarListSearch = new UrlBean(false, apiBase + "/newcar/car_list/search", 0);
        classLevel = new UrlBean(true, apiBase + "/newcar/kinds_list/classlevel", 0);
        country = new UrlBean(true, apiBase + "/newcar/kinds_list/country", 0);
        reportView  = new UrlBean(true, appApiHost + "/report/view", 0);
        customerMaintenanceService  = new UrlBean(false, apiBase + "/customer/maintenance_service", 0);
        bibleView  = new UrlBean(false, apiBase + "/bible/bible/view", 0);
        qaListsBible  = new UrlBean(false, apiBase + "/bible/qa/lists", 0);
        informationLists  = new UrlBean(false, apiBase + "/bible/information/lists", 0);
        qaSearchList  = new UrlBean(false, apiBase + "/bible/qa/search_list", 0);
        qaListByCategory  = new UrlBean(false, apiBase + "/bible/qa/get_qa_list_by_category", 0);
        bnameSname = new UrlBean(false, apiBase + "/serie/bname_sname", 0);
        questionPrompt = new UrlBean(false, apiBase + "/bible/bible/get_question_prompt", 0);
        subListSearch = new UrlBean(false, apiBase + "/sub_list/search", 0);
        clientLogAdd = new UrlBean(false, apiBase + "/client_log/log/add", 0);
        imRegisterUser = new UrlBean(false, apiBase+"/im_huanxin/register_user", 0);

        // Wraps h5CompareUrl unchanged, with no path joined on, so it changes only when
        // h5CompareUrl does.
        compareUrl = new UrlBean(false,h5CompareUrl, 0);
        homeTopBanner = new UrlBean(false,apiBase+"/home/get_top_banner", 0);

        buttonShow = new UrlBean(false, apiBase + "/button/show/get_button", 0);

        bestChoiceCar = new UrlBean(false, apiBase + "/home/get_best_choice_car", 0);
        hotRecommend = new UrlBean(false,apiBase+"/home/hot_recommend", 0);
        hotHome = new UrlBean(false,appApiHost+"/home/hot", 0);

        homeBrand = new UrlBean(false,appApiHost+"/home/brand", 0);
        homeConfig = new UrlBean(false,appApiHost+"/home/config", 0);
        // These two entries are the only readers of directRentApiHost.
        isSubmitDirectRent = new UrlBean(false,directRentApiHost+"/user_direct/issubmitdirectrent", 0);
        uploadAccreditData = new UrlBean(false,directRentApiHost+"/user_direct/uploadaccreditdata", 0);
        opList = new UrlBean(false, apiBase + "/newcar/oppointment/op_list", 0);
        zhizuOrderList = new UrlBean(false, apiBase + "/zhizu/order_list", 0);
        entryPrize = new UrlBean(false, apiBase + "/customer/entry_prize", 0);
        c2bCar = new UrlBean(false, apiBase + "/customer/c2b_car", 0);
        c2bMaterial = new UrlBean(false, apiBase + "/customer/c2b_material", 0);
        appointmentCreate = new UrlBean(false, apiBase + "/customer/appointment_create", 0);

        tenth = new UrlBean(false, apiBase + "/home/tenth/", 0);
        tenth891 = new UrlBean(false, apiBase + "/home/tenth_891/", 0);

        submitAppointment = new UrlBean(false, apiBase + "/customer/submit_appointment", 0);
        appointmentSucc = new UrlBean(false, apiBase + "/customer/appointment_succ", 0);
        submitC2bPlan = new UrlBean(false, apiBase + "/customer/submit_c2b_plan", 0);
        exceptionLog = new UrlBean(false, apiBase + "/apilog_monitor/exception_log", 0);

        customerSignature = new UrlBean(false,apiBase+"/customer/signature", 0);
        choiceCarConfig = new UrlBean(false, appApiHost + "/choice_car/get_config", 0);
        choiceRecommendSeries = new UrlBean(false, appApiHost + "/choice_car/get_recommend_series", 0);
        planListTotal = new UrlBean(false, apiBase + "/car_reservation/plan_list_total", 0);

        firstStart = new UrlBean(false, apiBase + "/data/user_idx/first_start", 0);

        abTest = new UrlBean(false, apiBase + "/special_config/ab_test", 0);

        verifyCaptcha = new UrlBean(false, apiBase + "/user_center/verify_captcha", 0);
        feedbackChoose = new UrlBean(false, appApiHost + "/home/feedback_choose", 0);
        submitFeedback = new UrlBean(false, appApiHost + "/home/submit_feedback", 0);
        shopSpecial = new UrlBean(false,appApiHost+"/home/shop_special", 0);

        visitingTime = new UrlBean(false, apiBase + "/customer/get_visiting_time", 0);
        submitVisitingData = new UrlBean(false, apiBase + "/customer/submit_visiting_data", 0);
        c2bVisitingCity = new UrlBean(false,apiBase  + "/customer/c2b_visiting_city ", 0);
        priceAnalysisDetail = new UrlBean(false,apiBase+"/price_analysis/detail", 0);
        similarList = new UrlBean(false, appApiHost + "/list/similar/get_list", 0);
        timeReport=  new UrlBean(false, apiBase+"/apilog_monitor/time_report", 0);

        inspectorCarList = new UrlBean(false,apiBase+"/inspector/carlist", 0);
        inspectorInfo = new UrlBean(false,apiBase+"/inspector/info", 0);

        carViewAddCar = new UrlBean(false,apiBase+"/car_view_list/add_car", 0);
        carViewTotal = new UrlBean(false,apiBase+"/car_view_list/total_car", 0);
        carViewIsAdded = new UrlBean(false,apiBase+"/car_view_list/car_is_added", 0);
        wishlistNums = new UrlBean(false,apiBase+"/getcaptcha/wishlist_nums", 0);
        carViewListCar = new UrlBean(false,apiBase+"/car_view_list/list_car", 0);
        carViewDelCar = new UrlBean(false,apiBase+"/car_view_list/del_car", 0);
        // 车型详情页 动态预约
        carReservationSubmit = new UrlBean(false,apiBase+"/car_reservation/submit", 0);
        evaluateNewDetail3 = new UrlBean(false, apiBase + "/evaluate_new/detail/", 0);
        carReservationNearCarlist = new UrlBean(false, apiBase + "/car_reservation/near_carlist", 0);
        carReservationPlanList = new UrlBean(false, apiBase + "/car_reservation/plan_list", 0);
        carReservationLikesCar = new UrlBean(false, apiBase + "/car_reservation/likes_car", 0);
        b2cEnquiryEditPhone = new UrlBean(false, apiBase + "/b2c_enquiry/edit_phone", 0);
        b2cEnquiryCarBargain =  new UrlBean(false, apiBase + "/b2c_enquiry/car_bargain", 0);
        b2cEnquirySaveSpace =  new UrlBean(false, apiBase + "/b2c_enquiry/save ", 0);
        b2cEnquiryEditPhoneTrue = new UrlBean(true, apiBase + "/b2c_enquiry/edit_phone", 0);

        userC2bList = new UrlBean(false, apiBase + "/customer/user_c2b_list", 0);
        // Stored as a String, so callers get the text directly instead of a UrlBean. It is still
        // rebuilt on every run of this method.
        cashLoanShowUrl = financeFinApiHost + "/cash_loan/before_loan/is_show";

        // The activity, report video, shop and mode params entries that follow are all joined onto
        // appApiHost.
        modeParamsView  = new UrlBean(false, appApiHost + "/mode_params/view", 0);

        activityEntranceUserCenter  = new UrlBean(false, appApiHost + "/activity/entrance_user_center", 0);
        activityRecordList  = new UrlBean(false, appApiHost + "/activity/record_list", 0);
        reportVideoDetail  = new UrlBean(false, appApiHost + "/report/videoDetail", 0);
        shopB = new UrlBean(false, appApiHost + "/home/shop_b", 0);
        activityEntranceBuycar  = new UrlBean(false, appApiHost + "/activity/entrance_buycar", 0);
    }

    // Selects test or production hosts, stores the choice and rebuilds all URLs
    public void switchEnvironment(boolean test) {

        // apiBase and appApiHost are set before the branch, so the test flag does not affect them.
        // They take whatever Api.baseUrl holds at the time of the call, and a later change to
        // Api.baseUrl shows up only after the next switch or construction.
        apiBase = Api.baseUrl.substring(0, Api.baseUrl.length() - 1);
        appApiHost = Api.baseUrl.substring(0, Api.baseUrl.length() - 1);
        if (test) {
            // The choice is saved before any host changes. A later URLConfig constructed with
            // useStoredEnvironment set to true reads this value back to choose its environment.
            SPUtils.setTestEnvironment(Global.appContext, true);
            // The two sub-branches assign the same h5CompareUrl, financeApiHost and
            // financeWebHost. They differ only in apiXinHost and payHost, which feed the
            // pay_online endpoints and createPay.
            if (SPUtils.isTestEnvironmentBranch(Global.appContext)) {
                h5CompareUrl = "http://h5.ceshi.carsite.example/compare";
                financeApiHost = "http://api.ceshi.carfinance.example";
                financeWebHost ="http://fe.test.carfinance.example:5006";
                apiXinHost = "http://c95.api.ceshi.carsite.example";
                payHost = "http://dev.pay.ceshi.carfinance.example";

            }else{
                h5CompareUrl = "http://h5.ceshi.carsite.example/compare";
                financeApiHost = "http://api.ceshi.carfinance.example";
                financeWebHost ="http://fe.test.carfinance.example:5006";
                apiXinHost = "http://api.ceshi.carsite.example";
                payHost = "http://pay.ceshi.carfinance.example";
            }
            // Hosts from here to initUrls are set the same way whichever sub-branch ran.
            commonApiAppHost = "https://develop.commonapi.test.carsite.example/app";
            mainWebHost = "http://m.ceshi.carsite.example";

            agreementUrl = "http://h5.ceshi.carsite.example/app/agreement";

            padApiHost = "http://padapi.ceshi.carauction.example";
            mWebHost = "http://m.ceshi.carsite.example";
            abCollectUrl = "http://ab.test.carsite.example/collect.gif?";
            abPostApiUrl = "http://ab.test.carsite.example/post_api.gif?";
            abPostCacheUrl = "http://ab.test.carsite.example/post_cache_collect.gif";

            financeMHost = "http://fe.test.carfinance.example:5004";

            financeFinApiHost = "http://cash_loan.api.fin.test.carfinance.example";
            directRentApiHost = "http://direct_rent.api.ceshi.carfinance.example";

            // Called only after every host has been assigned for the test environment. If it ran
            // before one of the assignments, the endpoints using that host would keep the previous
            // environment's value.
            initUrls();
        }else{
            // The false value is stored as well, so a later construction with useStoredEnvironment
            // set to true starts in production.
            SPUtils.setTestEnvironment(Global.appContext, false);
            if(SPUtils.isHttps(Global.appContext)){
                h5CompareUrl = "http://h5.carsite.example/compare";
            }else{
                h5CompareUrl = "http://h5.carsite.example/compare";
            }
            // Each production assignment in this branch matches the constructor's false branch. A
            // switch back to production therefore rebuilds exactly the endpoints a fresh
            // production construction would.
            commonApiAppHost = "https://commonapi.carsite.example/app";
            agreementUrl = "https://h5.carsite.example/app/agreement";
            padApiHost = "http://padapi.carauction.example";
            mainWebHost = "https://m.carsite.example";
            apiXinHost = "https://api.carsite.example";
            mWebHost = "https://m.carsite.example";
            financeApiHost = "https://api.carfinance.example";
            abCollectUrl = "https://ab.carsite.example/collect.gif?";
            abPostApiUrl = "http://ab.carsite.example/post_api.gif?";
            abPostCacheUrl = "http://ab.carsite.example/post_cache_collect.gif";
            payHost = "https://pay.carfinance.example";
            financeWebHost = "http://m.carfinance.example";
            financeMHost ="https://m.carfinance.example";
            financeFinApiHost = "http://api.fin.carfinance.example";
            directRentApiHost = "https://api.carfinance.example";
            // As in the test branch, the rebuild comes after every host assignment, so no endpoint
            // is built on a test host.
            initUrls();
        }

    }

    public UrlBean getCrmTele() {
        return crmTele;
    }

    public UrlBean getQaSearchTips() {
        return qaSearchTips;
    }

    public UrlBean getQaHotSearch() {
        return qaHotSearch;
    }

    public UrlBean getSearchHotKeywordSearch() {
        return searchHotKeywordSearch;
    }

    public UrlBean getCarListFootprint() {
        return carListFootprint;
    }

    public UrlBean getCompareOldCarList() {
        return compareOldCarList;
    }

    /**
     * The returned object wraps h5CompareUrl. After a switch this getter returns the new object
     * built from the switched value.
     */
    public UrlBean getCompareUrl() {
        return compareUrl;
    }

    public UrlBean getDealer4sUpgrade() {
        return dealer4sUpgrade;
    }

    public UrlBean getCityViewAll() {
        return cityViewAll;
    }

    public UrlBean getBrandView() {
        return brandView;
    }

    public UrlBean getBrandHot() {
        return brandHot;
    }

    public UrlBean getSerieView() {
        return serieView;
    }

    /**
     * Equal in address to getSerieView's object, but built from appApiHost instead of apiBase.
     */
    public UrlBean getSerieViewApi() {
        return serieViewApi;
    }

    public UrlBean getSearchTip() {
        return searchTip;
    }

    public UrlBean getSearchDealerTip() {
        return searchDealerTip;
    }

    /**
     * carSearch is built on appApiHost. Because of that, it takes its host from Api.baseUrl rather
     * than from any environment-specific literal.
     */
    public UrlBean getCarSearch() {
        return carSearch;
    }

    public UrlBean getCardetailView() {
        return cardetailView;
    }

    public UrlBean getReportView() {
        return reportView;
    }

    public UrlBean getPriceData() {
        return priceData;
    }

    /**
     * Returns userSendCode2, not userSendCode. Both hold the same address but are distinct
     * objects.
     */
    public UrlBean getUserSendCode() {
        return userSendCode2;
    }

    public UrlBean getB2cEnquiryTimes() {
        return b2cEnquiryTimes;
    }

    public UrlBean getB2cEnquirySave() {
        return b2cEnquirySave;
    }

    public UrlBean getTeleLog() {
        return teleLog;
    }

    public UrlBean getApiOutCall() {
        return apiOutCall;
    }

    /**
     * Built on every call from the current mainWebHost and the current login state, so the result
     * follows environment switches and logins. It should not be cached across either. When a user
     * is logged in, appendTokenParams is applied on top of appendCommonParams' result.
     */
    public String getProsellIntroUrl() {
        if (UserUtils.isLoggedIn()) {
            return URLUtils.appendTokenParams(URLUtils.appendCommonParams(mainWebHost + "/common/prosell_intro/"));
        }
        return URLUtils.appendCommonParams(mainWebHost + "/common/prosell_intro/");
    }

    /**
     * Joined on each call, so it follows the current apiBase. With apiBase H the result is H
     * followed by "/wap/financialplan/selectplan/".
     */
    public String getSelectPlanUrl() {
        return apiBase + "/wap/financialplan/selectplan/";
    }

    public UrlBean getChengnuo() {
        return chengnuo;
    }

    public UrlBean getCommonActivate() {
        return commonActivate;
    }

    /**
     * Every host literal assigned in this class has no trailing slash. A caller joining a path
     * onto this value must supply the leading "/".
     */
    public String getMainWebHost() {
        return mainWebHost;
    }

    /** The exception report endpoint. */
    public String getLogUploadUrl() {
        // exceptionLog is assigned by initUrls, which every constructor path runs, so this call
        // does not meet a null field after construction. The string reflects the last switch.
        return exceptionLog.getUrl();
    }

    /** The maintenance report's result query. */
    public UrlBean url_maintance_confirm_query() {
        return maintenanceResult;
    }

    /**
     * Holds the same string as appApiHost on every shown path, with Api.baseUrl's last character
     * removed.
     */
    public String getApiBase() {
        return apiBase;
    }

    public String getMWebHost() {
        return mWebHost;
    }

    /**
     * The value ends in "?", so a query can be appended directly without adding a separator.
     */
    public String getAbCollectUrl() {
        return abCollectUrl;
    }

    /**
     * s is inserted as given, with no encoding. With mainWebHost H and s equal to "42", the result
     * is H followed by "/qa/detail/42?from=app". A null s puts the text "null" into the path.
     */
    public String getQaDetailUrl(String s) {
        return mainWebHost + "/qa/detail/" + s + "?from=app";
    }

    public UrlBean getCarDetailIconContent() {
        return carDetailIconContent;
    }

    public UrlBean getSubAdd() {
        return subAdd;
    }

    /**
     * Returns homeConfig, the appApiHost entry whose path is "/home/config".
     */
    public UrlBean getHomeConfigPlaceholder() {
        return homeConfig;
    }

    public UrlBean getCarCheckLists() {
        return carCheckLists;
    }

    public UrlBean getPriceAnalysisDetail() {
        return priceAnalysisDetail;
    }

    public UrlBean getSimilarList() {
        return similarList;
    }

    public UrlBean getTimeReport() {
        return timeReport;
    }

    public UrlBean getInspectorCarList() {
        return inspectorCarList;
    }

    public UrlBean getInspectorInfo() {
        return inspectorInfo;
    }

    public UrlBean getWishlistNums() {
        return wishlistNums;
    }

    public UrlBean getCarViewListCar() {
        return carViewListCar;
    }

    public UrlBean getCarViewDelCar() {
        return carViewDelCar;
    }

    public UrlBean getCarReservationSubmit() {
        return carReservationSubmit;
    }

    public UrlBean getCarReservationNearCarlist() {
        return carReservationNearCarlist;
    }

    public UrlBean getCarReservationPlanList() {
        return carReservationPlanList;
    }

    public UrlBean getCarReservationLikesCar() {
        return carReservationLikesCar;
    }

    public UrlBean getB2cEnquiryCarBargain() {
        return b2cEnquiryCarBargain;
    }

    public UrlBean getB2cEnquiryEditPhone() {
        return b2cEnquiryEditPhone;
    }

    public UrlBean getB2cEnquirySaveSpace() {
        return b2cEnquirySaveSpace;
    }

    /**
     * The companion of getB2cEnquiryEditPhone. Both objects point at the same address and differ
     * only in the first UrlBean argument.
     */
    public UrlBean getB2cEnquiryEditPhoneTrue() {
        return b2cEnquiryEditPhoneTrue;
    }

    public UrlBean getActivityEntranceBuycar() {
        return activityEntranceBuycar;
    }
}
