/*
 * Turns car-source lists into one flat list of typed rows for a search result screen, laid out as
 * one car per row (listType 5) or two cars per row (listType 6). buildSearchViewList sorts the
 * straight list into groups with the filter methods, using straight_range_type and status. It
 * appends each group with an optional header row. It then inserts new-car, wrapper, header,
 * similar-series, sub-car, recommend, promotion and recommend-card rows at computed indices, and
 * finally assignClickPositions numbers the car items. Display settings and the SearchView must be
 * set through the static setters before building. The filters also update static counters and
 * listChanged, which carry over between builds until reset. All state is static, so every caller
 * shares it.
 */
package com.selvovel.u2market.utils;

import com.selvovel.commonmodules.bean.MarketPromotion;
import com.selvovel.commonmodules.bean.RecommendAgeBean;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.RecommendSerieBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.bean.NewCar;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.global.U2Global;

import java.util.ArrayList;

/**
 * SearchView 列表构建工具类
 * 负责将车源数据转换为列表展示所需的数据结构
 */
public class SearchViewHelper {

    /** SearchView 数据实体 */
    private static SearchView searchView;
    /** 是否在顶部添加子车型项 */
    private static boolean subCarEnabled = true;
    /** 有车标题插入位置的上限 */
    private static int maxShowCount = 27;
    /** 上次本地车源数量 */
    private static int lastStraightZeroCount;
    /** 上次范围三车源数量 */
    private static int lastRangeThreeCount;
    /** 是否显示标题 */
    private static boolean showHeaders = true;
    /** 是否隐藏全国车源标题 */
    private static boolean nationHidden;
    /** 车源数量是否较上次增加 */
    private static boolean listChanged = true;
    /** 头部数据 */
    private static SearchViewListPackingData headerData;
    /** 由 setDisplayParams 设置的订阅位置 (subscription_location) */
    public static int subCarLocation;

    /**
     * 设置显示参数
     */
    public static void setDisplayParams(int wishListLocation, int subCarLocation) {
        // maxShowCount caps the type 13 header index, and a negative value skips header placement.
        // It also decides, together with subCarLocation, whether the sub-car item is added: the
        // item is left out only when both are -1.
        maxShowCount = wishListLocation;
        // Within this class subCarLocation is read only in the sub-car check of
        // buildSearchViewList, where only its comparison with -1 matters; it is never used as an
        // insertion index here.
        SearchViewHelper.subCarLocation = subCarLocation;
    }

    /**
     * 设置是否启用子车型功能
     */
    public static void setSubCarEnabled(boolean enabled) {
        // When false, the type 17 sub-car row is never added, whatever values setDisplayParams
        // received.
        subCarEnabled = enabled;
    }

    /**
     * 设置 SearchView 数据
     */
    public static void setSearchView(SearchView view) {
        // The view supplies the recommend series and recommend age lists; while it is null the
        // recommend row is skipped in every build.
        searchView = view;
    }

    /**
     * 重置状态
     */
    public static void reset() {
        // With both counters at zero, the next non-empty local or range-three filter result counts
        // as growth and sets listChanged to true. Display parameters, searchView and headerData
        // are left as they are.
        lastStraightZeroCount = 0;
        lastRangeThreeCount = 0;
        listChanged = true;
    }

    /**
     * 构建展示列表
     *
     * @param recommendCards    推荐卡片数据
     * @param straightZeroList  车源列表
     * @param wrapperList       插入到本地车源之间的车源列表
     * @param newCarList        新车列表
     * @param similarSeries     相似车系列表
     * @param otherList         其他车源列表
     * @param listType          列表类型 (5:单列, 6:双列)
     * @param isSimple          未使用
     * @param nearbyCount       周边车源数量
     * @param rangeFiveList     范围五车源列表
     * @param rangeSixList      范围六车源列表
     * @param topPosition       顶部相似车系位置
     * @param bottomPosition    底部相似车系位置
     * @param marketPromotion   营销活动数据
     * @return 列表数据
     */
    public static ArrayList<SearchViewListPackingData> buildSearchViewList(
            ArrayList<RecommendCardData> recommendCards,
            ArrayList<SearchViewListData> straightZeroList,
            ArrayList<SearchViewListData> wrapperList,
            ArrayList<NewCar> newCarList,
            ArrayList<SimilarSeriesBean> similarSeries,
            ArrayList<SearchViewListData> otherList,
            int listType,
            boolean isSimple,
            int nearbyCount,
            ArrayList<SearchViewListData> rangeFiveList,
            ArrayList<SearchViewListData> rangeSixList,
            int topPosition,
            int bottomPosition,
            MarketPromotion marketPromotion) {
        // Rows are appended group by group first; most later steps insert at fixed or computed
        // indices, so the order of steps below decides each row's final position.
        ArrayList<SearchViewListPackingData> resultList = new ArrayList<>();
        if ((straightZeroList == null || straightZeroList.size() == 0) && newCarList != null) {
            newCarList.size();
        }
        // Replacing a null list with an empty one lets the later size() checks on newCarList and
        // similarSeries run without their own null tests.
        if (newCarList == null) {
            newCarList = new ArrayList<>();
        }
        if (similarSeries == null) {
            similarSeries = new ArrayList<>();
        }

        // These two start empty, so in the default-city branch, which never fills them,
        // range-three and range-four cars produce no rows.
        ArrayList<SearchViewListData> rangeThreeList = new ArrayList<>();
        ArrayList<SearchViewListData> rangeFourList = new ArrayList<>();
        ArrayList<SearchViewListData> straightList;
        ArrayList<SearchViewListData> localList;
        ArrayList<SearchViewListData> nearbyList;
        ArrayList<SearchViewListData> nationCarList;
        ArrayList<SearchViewListData> removedList;
        // Two-column mode keeps only cars with is_newcar 0, so the paired type 1 rows never hold a
        // new car and the new-car row types 22 and 31 appear only in single-column mode.
        if (listType == 6) {
            straightList = filterUsedCars(straightZeroList);
        } else {
            straightList = straightZeroList;
        }
        // City id "1" or an empty city name takes a reduced grouping: only local and removed cars
        // are shown. In that case, when the city id is "1", filterLocalCars also takes range type
        // "2" cars into the local group.
        if ("1".equals(CityInfoProvider.getCityView(U2Global.appContext).getCityid()) || "".equals(CityInfoProvider.getCityView(U2Global.appContext).getCityname())) {
            // filterRemovedCars is used here instead of filterRemovedWithFlag, so in this branch
            // listChanged is set only by filterLocalCars.
            localList = filterLocalCars(straightList);
            removedList = filterRemovedCars(straightList);
            nearbyList = new ArrayList<>();
            nationCarList = new ArrayList<>();
        } else {
            // Each car whose status is not -1 lands in at most one group, chosen by its range type
            // ("0" local, "1" nearby, "2" nation, "3", "4"). Other range types are dropped, and
            // every status -1 car goes to removedList.
            localList = filterLocalCars(straightList);
            nearbyList = filterNearbyCars(straightList);
            nationCarList = filterNationCars(straightList);
            removedList = filterRemovedWithFlag(straightList);
            // The filters run in this order and each non-empty result overwrites listChanged. For
            // example, 12 local cars after 10 set it true, but one nearby car then sets it false
            // again, and the range-three result, if non-empty, decides it once more.
            rangeThreeList = filterRangeThreeCars(straightList);
            rangeFourList = filterRangeFourCars(straightList);
        }

        // localResultFlag is 0 only when there are neither local nor range-three cars.
        if (localList.size() == 0 && rangeThreeList.size() == 0) {
            U2Global.localResultFlag = 0;
        } else {
            U2Global.localResultFlag = 1;
        }
        // Single column gives each car its own row: type 0 for a used car, 22 for a new car with
        // zhizu "0" and 31 for a new car with zhizu "1". A new car with any other zhizu gets no
        // setType call here.
        if (listType == 5) {
            if (localList.size() != 0) {
                for (int i = 0; i < localList.size(); i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setItem(localList.get(i));
                    if (localList.get(i).getIs_newcar() == 1) {
                        if ("0".equals(localList.get(i).getZhizu())) {
                            packingData.setType(21 + 1);
                        } else if ("1".equals(localList.get(i).getZhizu())) {
                            packingData.setType(30 + 1);
                        }
                    } else {
                        packingData.setType(0);
                    }
                    resultList.add(packingData);
                }
            }
            // Range-three cars follow the local cars directly with no header row, so together they
            // form one top block.
            if (rangeThreeList.size() > 0) {
                for (int i = 0; i < rangeThreeList.size(); i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setItem(rangeThreeList.get(i));
                    if (rangeThreeList.get(i).getIs_newcar() == 1) {
                        if ("0".equals(rangeThreeList.get(i).getZhizu())) {
                            packingData.setType(21 + 1);
                        } else if ("1".equals(rangeThreeList.get(i).getZhizu())) {
                            packingData.setType(30 + 1);
                        }
                    } else {
                        packingData.setType(0);
                    }
                    resultList.add(packingData);
                }
            }
            // Each later group gets its header row (20, 2, 3 or 4) only while showHeaders is true
            // and the group is non-empty.
            if (rangeFourList.size() > 0) {
                if (showHeaders) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(20);
                    resultList.add(packingData);
                }
                for (int i = 0; i < rangeFourList.size(); i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setItem(rangeFourList.get(i));
                    if (rangeFourList.get(i).getIs_newcar() == 1) {
                        if ("0".equals(rangeFourList.get(i).getZhizu())) {
                            packingData.setType(21 + 1);
                        } else if ("1".equals(rangeFourList.get(i).getZhizu())) {
                            packingData.setType(30 + 1);
                        }
                    } else {
                        packingData.setType(0);
                    }
                    resultList.add(packingData);
                }
            }
            if (nearbyList.size() != 0) {
                if (showHeaders) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(2);
                    // The nearby header carries the size of the filtered nearby group, not the
                    // nearbyCount parameter.
                    packingData.setNearbyCount(nearbyList.size());
                    resultList.add(packingData);
                }
                for (int i = 0; i < nearbyList.size(); i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    if (nearbyList.get(i).getIs_newcar() == 1) {
                        if ("0".equals(nearbyList.get(i).getZhizu())) {
                            packingData.setType(21 + 1);
                        } else if ("1".equals(nearbyList.get(i).getZhizu())) {
                            packingData.setType(30 + 1);
                        }
                    } else {
                        packingData.setType(0);
                    }
                    packingData.setItem(nearbyList.get(i));
                    resultList.add(packingData);
                }
            }
            if (nationCarList.size() != 0) {
                // The nation header is also left out when the search city id is "1" or
                // nationHidden is set; the nation cars are still listed.
                if (!"1".equals(CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid()) && showHeaders && !nationHidden) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setNationCount(nationCarList.size());
                    packingData.setType(3);
                    resultList.add(packingData);
                }
                for (int i = 0; i < nationCarList.size(); i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setItem(nationCarList.get(i));
                    if (nationCarList.get(i).getIs_newcar() == 1) {
                        if ("0".equals(nationCarList.get(i).getZhizu())) {
                            packingData.setType(21 + 1);
                        } else if ("1".equals(nationCarList.get(i).getZhizu())) {
                            packingData.setType(30 + 1);
                        }
                    } else {
                        packingData.setType(0);
                    }
                    resultList.add(packingData);
                }
            }
            if (removedList.size() != 0) {
                if (showHeaders) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(4);
                    resultList.add(packingData);
                }
                for (int i = 0; i < removedList.size(); i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    if (removedList.get(i).getIs_newcar() == 1) {
                        if ("0".equals(removedList.get(i).getZhizu())) {
                            packingData.setType(21 + 1);
                        } else if ("1".equals(removedList.get(i).getZhizu())) {
                            packingData.setType(30 + 1);
                        }
                    } else {
                        packingData.setType(0);
                    }
                    packingData.setItem(removedList.get(i));
                    resultList.add(packingData);
                }
            }
        } else if (listType == 6) {
            // Pairs cars into type 1 rows: t = (n + 1) / 2 rows, so 5 cars give 3 rows and the
            // last row holds car 4 on the left with a null right item.
            if (localList.size() != 0) {
                int t = (localList.size() + 1) / 2;
                for (int i = 0; i < t; i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setLeftItem(localList.get(i * 2));
                    packingData.setRightItem(i * 2 + 1 < localList.size() ? localList.get(i * 2 + 1) : null);
                    packingData.setType(1);
                    resultList.add(packingData);
                }
            }
            if (rangeThreeList.size() > 0) {
                int t = (rangeThreeList.size() + 1) / 2;
                for (int i = 0; i < t; i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setLeftItem(rangeThreeList.get(i * 2));
                    packingData.setRightItem(i * 2 + 1 < rangeThreeList.size() ? rangeThreeList.get(i * 2 + 1) : null);
                    packingData.setType(1);
                    resultList.add(packingData);
                }
            }
            if (rangeFourList.size() > 0) {
                if (showHeaders) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(20);
                    resultList.add(packingData);
                }
                // The range-four header, when shown, is added before these pair rows, so the pairs
                // follow the header.
                int t = (rangeFourList.size() + 1) / 2;
                for (int i = 0; i < t; i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setLeftItem(rangeFourList.get(i * 2));
                    packingData.setRightItem(i * 2 + 1 < rangeFourList.size() ? rangeFourList.get(i * 2 + 1) : null);
                    packingData.setType(1);
                    resultList.add(packingData);
                }
            }
            if (nearbyList.size() != 0) {
                if (showHeaders) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(2);
                    packingData.setNearbyCount(nearbyList.size());
                    resultList.add(packingData);
                }
                // Nearby pairs use the same rounding-up count as the other groups; an odd count
                // leaves a null right item in the last row.
                int t = (nearbyList.size() + 1) / 2;
                for (int i = 0; i < t; i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(1);
                    packingData.setLeftItem(nearbyList.get(i * 2));
                    packingData.setRightItem(i * 2 + 1 < nearbyList.size() ? nearbyList.get(i * 2 + 1) : null);
                    resultList.add(packingData);
                }
            }
            if (nationCarList.size() != 0) {
                if (!"1".equals(CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid()) && showHeaders && !nationHidden) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setNationCount(nationCarList.size());
                    packingData.setType(3);
                    resultList.add(packingData);
                }
                int t = (nationCarList.size() + 1) / 2;
                for (int i = 0; i < t; i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(1);
                    packingData.setLeftItem(nationCarList.get(i * 2));
                    packingData.setRightItem(i * 2 + 1 < nationCarList.size() ? nationCarList.get(i * 2 + 1) : null);
                    resultList.add(packingData);
                }
            }
            // Removed cars are paired last, so in two-column mode they end the car rows.
            if (removedList.size() != 0) {
                if (showHeaders) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(4);
                    resultList.add(packingData);
                }
                int t = (removedList.size() + 1) / 2;
                for (int i = 0; i < t; i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(1);
                    packingData.setLeftItem(removedList.get(i * 2));
                    packingData.setRightItem(i * 2 + 1 < removedList.size() ? removedList.get(i * 2 + 1) : null);
                    resultList.add(packingData);
                }
            }
        }

        // 添加新车项
        addNewCarHalf(newCarList, listType, resultList, localList);
        // Wrapper rows are added only when there are at least two local cars and at least two
        // wrapper cars; otherwise index stays -1 and the whole step, including the type 7 row, is
        // skipped.
        boolean addWrapper = localList.size() >= 2 && wrapperList != null && wrapperList.size() >= 2;
        // Index 1 in two-column mode is just after the first local pair row; index 2 in single
        // column is just after the first two local car rows.
        int index = -1;
        if (addWrapper) {
            if (listType == 6) {
                index = 1;
            } else {
                index = 2;
            }
        }
        if (index != -1) {
            int wrapperCount = 0;
            if (listType == 6) {
                // Wrapper cars are paired by size / 2, rounding down: 5 wrapper cars give 2 type 6
                // rows and the fifth car is not shown. Because of this count, the right-item bound
                // check always finds a car.
                wrapperCount = wrapperList.size() / 2;
                for (int i = 0; i < wrapperCount; i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(6);
                    packingData.setLeftItem(wrapperList.get(i * 2));
                    packingData.setRightItem(i * 2 + 1 <= wrapperList.size() - 1 ? wrapperList.get(i * 2 + 1) : null);
                    resultList.add(index + i, packingData);
                }
            } else if (listType == 5) {
                // newCarList is non-null by this point. Since addWrapper needs at least two local
                // cars, a non-empty new-car list means the type 10 row sits at index 2, so the
                // wrappers move to 3. For example, 3 local cars give local0, local1, new car,
                // wrapper, wrapper, type 7, local2.
                if (newCarList != null) {
                    if (newCarList.size() > 0) {
                        index += 1;
                    }
                }
                // At most two wrapper cars are shown in single column, each as its own type 5 row.
                if (wrapperList.size() > 2) {
                    wrapperCount = 2;
                } else {
                    wrapperCount = wrapperList.size();
                }
                for (int i = 0; i < wrapperCount; i++) {
                    SearchViewListPackingData packingData = new SearchViewListPackingData();
                    packingData.setType(5);
                    packingData.setItem(wrapperList.get(i));
                    // Each insert happens only if the index is within 0..size, because
                    // ArrayList.add(index, e) throws IndexOutOfBoundsException beyond the end.
                    if (index + i <= resultList.size()) {
                        resultList.add(index + i, packingData);
                    }
                }
            }
            // A type 7 row closes the wrapper block at index + wrapperCount, right after the rows
            // inserted above.
            SearchViewListPackingData searchViewListPackingData = new SearchViewListPackingData();
            searchViewListPackingData.setType(7);
            if (index + wrapperCount <= resultList.size()) {
                resultList.add(index + wrapperCount, searchViewListPackingData);
            }
        }

        SearchViewListPackingData searchViewListPackingData;
        if (showHeaders) {
            // There must be more rows than the lone new-car row (one row in single column with new
            // cars, otherwise zero). If there are no more, the list is treated as empty of cars
            // and the else-if branch below may fill it. headerData is kept in the static field.
            if (resultList != null && resultList.size() > (listType == 5 && newCarList.size() > 0 ? 1 : 0)) {
                headerData = new SearchViewListPackingData();
                // A negative maxShowCount skips every type 13, type 28 and similar-series
                // placement in this branch.
                if (maxShowCount >= 0) {
                    // This branch handles a list with no local and no range-three cars, where the
                    // header goes at the top as type 28 and not after the local block.
                    if (localList.size() <= 0 && rangeThreeList.size() <= 0) {
                        // && binds tighter than ||. The test is true when either nearbyCount is 0
                        // while nearby cars exist, or there are no range-three cars and some
                        // range-four cars exist.
                        if (nearbyCount == 0 && nearbyList.size() != 0 || rangeThreeList.size() == 0 && rangeFourList.size() != 0) {
                            headerData.setType(28);
                            if (similarSeries.size() > 0 && -1 != bottomPosition) {
                                // A bottomPosition above 29 puts the similar-series row at fixed
                                // index 31, and only in single column when the straight list has
                                // more than 30 cars.
                                if (bottomPosition > 29) {
                                    SearchViewListPackingData similarSeriesData = new SearchViewListPackingData();
                                    similarSeriesData.setType(21);
                                    similarSeriesData.setSimilarSeries(similarSeries);
                                    if (listType == 5 && straightList.size() > 30) {
                                        resultList.add(31, similarSeriesData);
                                    }
                                } else if (bottomPosition <= straightList.size()) {
                                    SearchViewListPackingData similarSeriesData = new SearchViewListPackingData();
                                    similarSeriesData.setType(21);
                                    similarSeriesData.setSimilarSeries(similarSeries);
                                    if (listType == 5) {
                                        // The index max(nearby, rangeFour) + 1 counts cars plus
                                        // one header row. The type 28 header added next at 0
                                        // pushes it down one more; for example, with 4 nearby cars
                                        // and their header, the row lands after the last nearby
                                        // car.
                                        resultList.add(Math.max(nearbyList.size(), rangeFourList.size()) + 1, similarSeriesData);
                                    }
                                }
                            }
                            // The header is added after the similar-series row so that row's index
                            // could be computed without it.
                            resultList.add(0, headerData);
                        } else {
                            // This is reached only when nearby and range-four cars are both
                            // absent, so the remaining rows are nation or removed cars. The header
                            // goes at 0 and similar series right below it, at 1.
                            if (nearbyList.size() == 0 && localList.size() == 0 && rangeThreeList.size() == 0 && bottomPosition != -1) {
                                headerData.setType(28);
                                resultList.add(0, headerData);
                                if (similarSeries.size() > 0) {
                                    SearchViewListPackingData similarSeriesData = new SearchViewListPackingData();
                                    similarSeriesData.setType(21);
                                    similarSeriesData.setSimilarSeries(similarSeries);
                                    if (listType == 5) {
                                        resultList.add(1, similarSeriesData);
                                    }
                                }
                            }
                        }
                    } else {
                        // The type 13 header goes after the first min(max(local, rangeThree),
                        // maxShowCount) rows. For example, 10 local cars with maxShowCount 27 give
                        // index 10, while 40 local cars give index 27. The index is taken from car
                        // counts only, not from rows inserted earlier.
                        headerData.setType(13);
                        if (resultList.size() >= Math.min(Math.max(localList.size(), rangeThreeList.size()), maxShowCount) &&
                                listType == 5) {
                            resultList.add(Math.min(Math.max(localList.size(), rangeThreeList.size()), maxShowCount), headerData);
                        }
                        if (similarSeries.size() > 0 && -1 != topPosition) {
                            // nearbyCount + topPosition above 29 uses the fixed index 31, under
                            // the same single-column and more-than-30-cars condition as the bottom
                            // case.
                            if (nearbyCount + topPosition > 29) {
                                SearchViewListPackingData similarSeriesData = new SearchViewListPackingData();
                                similarSeriesData.setType(21);
                                similarSeriesData.setSimilarSeries(similarSeries);
                                if (listType == 5 && straightList.size() > 30) {
                                    resultList.add(31, similarSeriesData);
                                }
                            } else if (nearbyCount + topPosition <= straightList.size()) {
                                SearchViewListPackingData similarSeriesData = new SearchViewListPackingData();
                                similarSeriesData.setType(21);
                                similarSeriesData.setSimilarSeries(similarSeries);
                                if (listType == 5) {
                                    // This repeats the test that decided whether the type 13
                                    // header was inserted. If it was, the similar-series row goes
                                    // one further down, at max + 1, to land past the header;
                                    // otherwise it goes at max.
                                    if (resultList.size() >= Math.min(Math.max(localList.size(), rangeThreeList.size()), maxShowCount)) {
                                        resultList.add(Math.max(localList.size(), rangeThreeList.size()) + 1, similarSeriesData);
                                    } else {
                                        resultList.add(Math.max(localList.size(), rangeThreeList.size()), similarSeriesData);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (localList.size() == 0 && nearbyList.size() == 0 && nationCarList.size() == 0
                    && rangeThreeList.size() == 0 && rangeFourList.size() == 0) {
                // Reached when no group produced a car row (under the row threshold above). A type
                // 28 header goes on top, followed by one section header for the first non-empty
                // list: range five (30), range six (29) or other (15).
                headerData = new SearchViewListPackingData();
                headerData.setType(28);
                resultList.add(0, headerData);
                if (showHeaders) {
                    searchViewListPackingData = new SearchViewListPackingData();
                    if (rangeFiveList != null && rangeFiveList.size() > 0) {
                        searchViewListPackingData.setType(30);
                        resultList.add(searchViewListPackingData);
                    } else if (rangeSixList != null && rangeSixList.size() > 0) {
                        searchViewListPackingData.setType(29);
                        resultList.add(searchViewListPackingData);
                    } else if (otherList != null && otherList.size() > 0) {
                        searchViewListPackingData.setType(15);
                        resultList.add(searchViewListPackingData);
                    }
                }
                // Range five cars are appended after that header. Each item's straight_range_type
                // is set to "5" in place, changing the caller's objects; two-column mode pairs
                // them with the usual rounding up.
                if (rangeFiveList != null && rangeFiveList.size() > 0) {
                    if (listType == 5) {
                        for (int i = 0; i < rangeFiveList.size(); i++) {
                            searchViewListPackingData = new SearchViewListPackingData();
                            searchViewListPackingData.setType(0);
                            SearchViewListData searchViewListData = rangeFiveList.get(i);
                            searchViewListData.setStraight_range_type("5");
                            searchViewListPackingData.setItem(searchViewListData);
                            resultList.add(searchViewListPackingData);
                        }
                    } else {
                        int t = (rangeFiveList.size() + 1) / 2;
                        for (int i = 0; i < t; i++) {
                            searchViewListPackingData = new SearchViewListPackingData();
                            searchViewListPackingData.setType(1);
                            SearchViewListData leftCar = rangeFiveList.get(i * 2);
                            leftCar.setStraight_range_type("5");
                            searchViewListPackingData.setLeftItem(leftCar);
                            if (i * 2 + 1 < rangeFiveList.size()) {
                                SearchViewListData rightCar = rangeFiveList.get(i * 2 + 1);
                                rightCar.setStraight_range_type("5");
                                searchViewListPackingData.setRightItem(rightCar);
                            } else {
                                searchViewListPackingData.setRightItem(null);
                            }
                            resultList.add(searchViewListPackingData);
                        }
                    }
                }
                // Range six cars follow the same way and are marked "6"; with range five also
                // present, they get no header row of their own.
                if (rangeSixList != null && rangeSixList.size() > 0) {
                    if (listType == 5) {
                        for (int i = 0; i < rangeSixList.size(); i++) {
                            searchViewListPackingData = new SearchViewListPackingData();
                            SearchViewListData searchViewListData = rangeSixList.get(i);
                            searchViewListData.setStraight_range_type("6");
                            searchViewListPackingData.setType(0);
                            searchViewListPackingData.setItem(searchViewListData);
                            resultList.add(searchViewListPackingData);
                        }
                    } else {
                        int t = (rangeSixList.size() + 1) / 2;
                        for (int i = 0; i < t; i++) {
                            searchViewListPackingData = new SearchViewListPackingData();
                            searchViewListPackingData.setType(1);
                            SearchViewListData leftCar = rangeSixList.get(i * 2);
                            leftCar.setStraight_range_type("6");
                            searchViewListPackingData.setLeftItem(leftCar);
                            if (i * 2 + 1 < rangeSixList.size()) {
                                SearchViewListData rightCar = rangeSixList.get(i * 2 + 1);
                                rightCar.setStraight_range_type("6");
                                searchViewListPackingData.setRightItem(rightCar);
                            } else {
                                searchViewListPackingData.setRightItem(null);
                            }
                            resultList.add(searchViewListPackingData);
                        }
                    }
                }
                // Other cars keep their own straight_range_type and are appended last, in the same
                // single or paired layout.
                if (otherList != null && otherList.size() > 0) {
                    if (listType == 5) {
                        for (int i = 0; i < otherList.size(); i++) {
                            searchViewListPackingData = new SearchViewListPackingData();
                            searchViewListPackingData.setType(0);
                            SearchViewListData searchViewListData = otherList.get(i);
                            searchViewListPackingData.setItem(searchViewListData);
                            resultList.add(searchViewListPackingData);
                        }
                    } else {
                        int t = (otherList.size() + 1) / 2;
                        for (int i = 0; i < t; i++) {
                            searchViewListPackingData = new SearchViewListPackingData();
                            searchViewListPackingData.setType(1);
                            searchViewListPackingData.setLeftItem(otherList.get(i * 2));
                            searchViewListPackingData.setRightItem(i * 2 + 1 < otherList.size() ? otherList.get(i * 2 + 1) : null);
                            resultList.add(searchViewListPackingData);
                        }
                    }
                }
            }
        }
        int subCarRowOffset;// 顶部是否添加了子车型项
        // The sub-car item goes on top in single-column mode when enabled, unless both
        // subCarLocation and maxShowCount are -1. subCarRowOffset records the one-row shift this
        // causes.
        if ((subCarLocation != -1 || maxShowCount != -1) && subCarEnabled && (resultList != null && resultList.size() > 0) && listType == 5) {
            // setSubCarClicked(true) is set on the row added at the top; subCarRowOffset records
            // that every row below moved down by one.
            searchViewListPackingData = new SearchViewListPackingData();
            searchViewListPackingData.setSubCarClicked(true);
            searchViewListPackingData.setType(17);
            resultList.add(0, searchViewListPackingData);
            subCarRowOffset = 0 + 1;
        } else {
            subCarRowOffset = 0;
        }
        boolean addSearchRecommend = false;// 是否添加推荐车系/车龄项
        // The recommend row needs more than four local or more than four range-three cars, so it
        // never sits inside a short list.
        if (localList.size() > 4 || rangeThreeList.size() > 4) {
            addSearchRecommend = true;
        }
        SearchViewListPackingData recommendData = null;
        // It also needs more than four rows, single-column mode and a SearchView set through
        // setSearchView.
        if (resultList != null && resultList.size() > 4 && addSearchRecommend && listType == 5 && searchView != null) {
            ArrayList<RecommendSerieBean> recommendSerieBeans = searchView.getSearch_recommend();
            ArrayList<RecommendAgeBean> recommendAgeBeans = searchView.getSearch_recommend_age();
            if (recommendSerieBeans != null && recommendSerieBeans.size() > 0) {
                recommendData = new SearchViewListPackingData();
                recommendData.setType(23);
                recommendData.setRecommendSerieBeanList(recommendSerieBeans);
            }
            // When both lists exist, one row carries both lists and its type ends as 24, replacing
            // the 23 set for series alone.
            if (recommendAgeBeans != null && recommendAgeBeans.size() > 0) {
                if (recommendData == null) {
                    recommendData = new SearchViewListPackingData();
                }
                recommendData.setType(24);
                recommendData.setRecommendAgeBeanList(recommendAgeBeans);
            }
            if (recommendData != null) {
                // Index 4, or 5 below a sub-car row, keeps the recommend row after the same four
                // content rows in both cases.
                if (subCarRowOffset != 0) {
                    resultList.add(5, recommendData);
                } else {
                    resultList.add(4, recommendData);
                }
            }
        }

        // Only status "1" or "2" adds a promotion row; any other status, or a null promotion, adds
        // nothing.
        if (marketPromotion != null && ("1".equals(marketPromotion.getStatus()) || "2".equals(marketPromotion.getStatus()))) {
            searchViewListPackingData = new SearchViewListPackingData();
            searchViewListPackingData.setMarketPromotion(marketPromotion);
            // Status "1" stores the time left until start, and "2" the time left until end. For
            // example, start 1000 and current 400 give 600. The strings are parsed with
            // Long.parseLong, which throws NumberFormatException on non-numeric text.
            if (marketPromotion.getStatus().equals("1")) {
                marketPromotion.setTime(Long.parseLong(marketPromotion.getStart_time()) - Long.parseLong(marketPromotion.getCurrent_time()));
            } else if (marketPromotion.getStatus().equals("2")) {
                marketPromotion.setTime(Long.parseLong(marketPromotion.getEnd_time()) - Long.parseLong(marketPromotion.getCurrent_time()));
            }
            // The showline flag is set on the shared promotion object and is true only when a
            // recommend-card row will be added.
            if (recommendCards != null && recommendCards.size() > 0) {
                marketPromotion.setShowline(true);
            } else {
                marketPromotion.setShowline(false);
            }
            searchViewListPackingData.setType(33);
            // The promotion row is inserted at 0 before the card row, which is also inserted at 0,
            // so the final top order is cards, promotion, then sub-car.
            resultList.add(0, searchViewListPackingData);
        }

        if (recommendCards != null && recommendCards.size() > 0) {
            // Each non-null card gets its index in the original list as position; null entries
            // keep their index slot and are skipped.
            for (int i = 0; i < recommendCards.size(); i++) {
                if (recommendCards.get(i) != null) {
                    RecommendCardData recommendCardData = recommendCards.get(i);
                    recommendCardData.position = i;
                }
            }
            searchViewListPackingData = new SearchViewListPackingData();
            searchViewListPackingData.setSearch_recommend_series(recommendCards);
            searchViewListPackingData.setType(32);
            resultList.add(0, searchViewListPackingData);
        }
        // Numbering runs after every insertion so click positions follow the final row order.
        assignClickPositions(resultList);
        return resultList;
    }

    /**
     * In single column, the first NewCar is wrapped in a fresh SearchViewListData as a type 10
     * row. It goes at index 2 when there are at least two local cars, since those come first and
     * fill rows 0 and 1; otherwise it goes at the top. Later new cars in the list are not shown
     * here.
     */
    private static void addNewCarHalf(ArrayList<NewCar> newCarList, int listType, ArrayList<SearchViewListPackingData> resultList, ArrayList<SearchViewListData> localList) {
        if (listType == 5 && newCarList != null && newCarList.size() > 0) {
            SearchViewListPackingData searchViewListPackingData = new SearchViewListPackingData();
            searchViewListPackingData.setType(10);
            SearchViewListData newCarItem = new SearchViewListData();
            newCarItem.setNewCarHalf(newCarList.get(0));
            searchViewListPackingData.setItem(newCarItem);
            if (localList.size() >= 2) {
                resultList.add(2, searchViewListPackingData);
            } else {
                resultList.add(0, searchViewListPackingData);
            }
        }
    }

    /**
     * Selects range type "0" cars, plus range type "2" cars when the city id is "1", leaving out
     * status "-1". A non-empty result sets listChanged to whether the count grew past the previous
     * non-empty count: 10 then 12 gives true, and 12 again gives false. An empty or null input
     * returns a new empty list and leaves both values unchanged.
     */
    public static ArrayList<SearchViewListData> filterLocalCars(ArrayList<SearchViewListData> straightData) {
        if (straightData != null && straightData.size() != 0) {
            ArrayList<SearchViewListData> straightList = new ArrayList<>();
            for (int i = 0; i < straightData.size(); i++) {
                SearchViewListData listData = straightData.get(i);
                if ("0".equals(listData.getStraight_range_type()) && !"-1".equals(listData.getStatus())) {
                    straightList.add(listData);
                } else if ("2".equals(listData.getStraight_range_type()) && "1".equals(CityInfoProvider.getCityView(U2Global.appContext).getCityid())
                        && !"-1".equals(listData.getStatus())) {
                    straightList.add(listData);
                }
            }
            if (straightList.size() > 0) {
                // Only a strictly larger count counts as growth, and lastStraightZeroCount is
                // updated only for a non-empty result.
                if (straightList.size() > lastStraightZeroCount) {
                    listChanged = true;
                } else {
                    listChanged = false;
                }
                lastStraightZeroCount = straightList.size();
            }
            return straightList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns a new list of the cars with is_newcar 0, in their original order, and an empty list
     * for null or empty input.
     */
    public static ArrayList<SearchViewListData> filterUsedCars(ArrayList<SearchViewListData> searchList) {
        ArrayList<SearchViewListData> usedList = new ArrayList<>();
        if (searchList != null && searchList.size() != 0) {
            for (int i = 0; i < searchList.size(); i++) {
                SearchViewListData straightBll = searchList.get(i);
                if (straightBll.getIs_newcar() == 0) {
                    usedList.add(straightBll);
                }
            }
        }
        return usedList;
    }

    /**
     * Selects range type "1" cars with status other than "-1". Any non-empty result sets
     * listChanged to false, with no count comparison.
     */
    public static ArrayList<SearchViewListData> filterNearbyCars(ArrayList<SearchViewListData> straightData) {
        if (straightData != null && straightData.size() != 0) {
            ArrayList<SearchViewListData> nearbyList = new ArrayList<>();
            for (int i = 0; i < straightData.size(); i++) {
                SearchViewListData listData = straightData.get(i);
                if ("1".equals(listData.getStraight_range_type()) && !"-1".equals(listData.getStatus())) {
                    nearbyList.add(listData);
                }
            }
            if (nearbyList.size() > 0) {
                listChanged = false;
            }
            return nearbyList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Selects range type "2" cars with status other than "-1", the nation group. A non-empty
     * result clears listChanged.
     */
    public static ArrayList<SearchViewListData> filterNationCars(ArrayList<SearchViewListData> straightData) {
        if (straightData != null && straightData.size() != 0) {
            ArrayList<SearchViewListData> nationList = new ArrayList<>();
            for (int i = 0; i < straightData.size(); i++) {
                SearchViewListData listData = straightData.get(i);
                if ("2".equals(listData.getStraight_range_type()) && !"-1".equals(listData.getStatus())) {
                    nationList.add(listData);
                }
            }
            if (nationList.size() > 0) {
                listChanged = false;
            }
            return nationList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Selects range type "3" cars with status other than "-1". It applies the same growth test as
     * filterLocalCars, with its own counter lastRangeThreeCount, which reset also zeroes.
     */
    public static ArrayList<SearchViewListData> filterRangeThreeCars(ArrayList<SearchViewListData> straightData) {
        if (straightData != null && straightData.size() != 0) {
            ArrayList<SearchViewListData> rangeThreeList = new ArrayList<>();
            for (int i = 0; i < straightData.size(); i++) {
                SearchViewListData listData = straightData.get(i);
                if ("3".equals(listData.getStraight_range_type()) && !"-1".equals(listData.getStatus())) {
                    rangeThreeList.add(listData);
                }
            }
            if (rangeThreeList.size() > 0) {
                if (rangeThreeList.size() > lastRangeThreeCount) {
                    listChanged = true;
                } else {
                    listChanged = false;
                }
                lastRangeThreeCount = rangeThreeList.size();
            }
            return rangeThreeList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Selects range type "4" cars with status other than "-1". A non-empty result clears
     * listChanged.
     */
    public static ArrayList<SearchViewListData> filterRangeFourCars(ArrayList<SearchViewListData> straightData) {
        if (straightData != null && straightData.size() != 0) {
            ArrayList<SearchViewListData> rangeFourList = new ArrayList<>();
            for (int i = 0; i < straightData.size(); i++) {
                SearchViewListData listData = straightData.get(i);
                if ("4".equals(listData.getStraight_range_type()) && !"-1".equals(listData.getStatus())) {
                    rangeFourList.add(listData);
                }
            }
            if (rangeFourList.size() > 0) {
                listChanged = false;
            }
            return rangeFourList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Collects every status "-1" car whatever its range type, so these never appear in the other
     * groups. A non-empty result clears listChanged.
     */
    public static ArrayList<SearchViewListData> filterRemovedWithFlag(ArrayList<SearchViewListData> straightData) {
        if (straightData != null && straightData.size() != 0) {
            ArrayList<SearchViewListData> removeList = new ArrayList<>();
            for (int i = 0; i < straightData.size(); i++) {
                SearchViewListData listData = straightData.get(i);
                if ("-1".equals(listData.getStatus())) {
                    removeList.add(listData);
                }
            }
            if (removeList.size() > 0) {
                listChanged = false;
            }
            return removeList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Makes the same selection as filterRemovedWithFlag but leaves listChanged alone; the
     * default-city branch uses it.
     */
    public static ArrayList<SearchViewListData> filterRemovedCars(ArrayList<SearchViewListData> straightData) {
        if (straightData != null && straightData.size() != 0) {
            ArrayList<SearchViewListData> removeList = new ArrayList<>();
            for (int i = 0; i < straightData.size(); i++) {
                SearchViewListData listData = straightData.get(i);
                if ("-1".equals(listData.getStatus())) {
                    removeList.add(listData);
                }
            }
            return removeList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * position counts the car items in rows of types 0, 5, 1 and 6, while clickAllPosition adds
     * the new-car items seen so far. For example, rows A (type 0), N (type 22), B (type 0) give A
     * 0/0, N 1/1 and B 1/2. Header, type 10 and other rows are not numbered.
     */
    private static void assignClickPositions(ArrayList<SearchViewListPackingData> resultList) {
        if (resultList == null) {
            return;
        }
        int position = 0;
        int newCarCount = 0;
        for (int i = 0; i < resultList.size(); i++) {
            SearchViewListPackingData data = resultList.get(i);
            int type = data.getType();
            // The label only lets each case leave the switch. Control always reaches the new-car
            // check below, which cannot match these four types.
            btn_click:
            switch (type) {
                case 0:
                case 5:
                    SearchViewListData item = data.getItem();
                    if (item != null) {
                        item.setClickPosition(position);
                        item.setClickAllPosition(position + newCarCount);
                        position++;
                    }
                    break btn_click;

                case 1:
                case 6:
                    SearchViewListData leftItem = data.getLeftItem();
                    if (leftItem != null) {
                        leftItem.setClickPosition(position);
                        leftItem.setClickAllPosition(position + newCarCount);
                        position++;
                    }
                    SearchViewListData rightItem = data.getRightItem();
                    if (rightItem != null) {
                        rightItem.setClickPosition(position);
                        rightItem.setClickAllPosition(position + newCarCount);
                        position++;
                    }
                    break btn_click;
            }
            // 新车项单独计数
            if (type == 22 || type == 31) {
                // A new-car item gets newCarCount + position in both fields, so it takes the next
                // slot in the combined sequence but does not advance position.
                SearchViewListData view = data.getItem();
                if (view != null) {
                    view.setClickPosition(newCarCount + position);
                    view.setClickAllPosition(newCarCount + position);
                    newCarCount += 1;
                }
            }
        }
    }
}
