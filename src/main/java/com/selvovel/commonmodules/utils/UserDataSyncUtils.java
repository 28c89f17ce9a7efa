/*
 * Reorders items by a comma-separated list of car IDs: applyScanOrder stamps each matching item
 * with its position in that list, then sortByScanIndex puts the highest index first.
 * applyScanOrder must run before sorting, and unmatched items keep whatever scanIndex they already
 * had.
 */
package com.selvovel.commonmodules.utils;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserDataSyncUtils {

    //同步数据
    public static void applyScanOrder(String scanOrder, ArrayList<SearchViewListData> itemInfos) {
        String[] carIds = scanOrder.split(",");
        if (carIds == null)
            return;
        for (int i = 0; i < carIds.length; i++) {
            for (int j = 0; j < itemInfos.size(); j++) {
                if (itemInfos.get(j)==null){
                    continue;
                }
                // Only the first matching item per ID is stamped; for example, "7,3" gives car 7
                // index 0 and car 3 index 1, so after sorting car 3 comes before car 7.
                if (String.valueOf(itemInfos.get(j).getCarid()).equals(carIds[i])) {
                    itemInfos.get(j).setScanIndex(i);
                    break;
                }
            }
        }
    }

    //按照scanIndex降序排列
    public static void sortByScanIndex(ArrayList<SearchViewListData> itemInfos) {
        Collections.sort(itemInfos, new Comparator<SearchViewListData>() {

            @Override
            public int compare(SearchViewListData lhs, SearchViewListData rhs) {
                // Equal indices keep their relative order, because Collections.sort is stable.
                if (lhs.getScanIndex() > rhs.getScanIndex()) {
                    return -1;
                } else if (lhs.getScanIndex() < rhs.getScanIndex()) {
                    return 1;
                }
                return 0;
            }
        });
    }
}
