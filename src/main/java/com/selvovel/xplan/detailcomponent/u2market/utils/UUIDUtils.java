/*
 * Keeps one random UUID per app install in the private preferences file "uuid" under the key
 * "uuid". getUuid reads it, and only when nothing is stored does it generate a new value and save
 * it, so later calls return the same string until the app data is cleared.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class UUIDUtils {
    private Context context;
    public UUIDUtils(Context context){
        this.context=context;
    }

    /**
     * 获取设备UUID，
     * @return 设备UUID
     */
    public String getUuid(){
        SharedPreferences sharedPreferences=context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        // A missing key yields the "" default, so the isEmpty check below covers both the first
        // run and a stored empty value.
        String uuid=sharedPreferences.getString("uuid", "");

        if(TextUtils.isEmpty(uuid)){
            uuid=generateUuid();
            saveUuid(uuid);
        }
        return uuid;
    }

    private String generateUuid(){
        String uuid=null;

        // 生成uuid
        uuid=UUID.randomUUID().toString();

        return uuid;
    }

    /**
     * 利用SharedPreferences保存uuid
     * @param uuid
     */
    private void saveUuid(String uuid){
        SharedPreferences sharedPreferences=context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("uuid", uuid);
        // commit writes synchronously, so the value is on disk before getUuid returns and a second
        // call reads it back instead of generating another.
        editor.commit();
    }
}
