/*
 * Builds normalized event keys of the form page#k=v/k=v, with keys in sorted order, from an array
 * of key=value strings.
 */
package com.selvovel.autostatistictest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class StatisUtils {
    /**
     * 构造事件名
     *
     * @param pageName
     * @param pairs    key=value形式
     */
    public static String buildEventKey(String pageName, String[] pairs) {
        //按=拆分为键、值交替的数组
         pairs = flattenPairs(pairs);
        StringBuilder sb = null;
        if (pairs == null || pairs.length == 0) {
            sb = new StringBuilder(pageName);
        } else {
            sb = new StringBuilder(32 + (pairs.length << 2) + (pairs.length << 2));
            sb.append(pageName);
            sb.append("#");
            Map<String, String> sortMap = new TreeMap<String, String>();
            // Flattened items pair up as key then value by index; an odd trailing item is dropped
            // and a repeated key keeps its last value. For [b, 2, a, 1] the TreeMap holds a=1,
            // b=2.
            for (int i = 1; i < pairs.length; i += 2) {
                sortMap.put(pairs[i - 1], pairs[i]);
            }
            Set<Map.Entry<String, String>> entries = sortMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("/");
            }
            // Removes the final / after the last pair; if no pair was added it removes the #
            // instead, so pairs [""] yield just the page name.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 将每个key=value按=拆分后依次放入一个数组
     */
    public static String[] flattenPairs(String[] pairs) {
        List<String> pairList = new ArrayList<>();
        for (String pair1 : pairs) {
            String pair = pair1;
            // split drops trailing empty strings, so "a=" contributes only a, while "a=b=c"
            // contributes three items and shifts the later pairing.
            String[] strings = pair.split("=");
            for (String string : strings) {
                pairList.add(string);
            }
        }
        return pairList.toArray(new String[pairList.size()]);
    }
}
