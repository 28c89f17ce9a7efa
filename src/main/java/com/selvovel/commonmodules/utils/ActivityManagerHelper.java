/*
 * Keeps one process-wide list of activities that callers register and unregister. The single
 * instance is created lazily on first getInstance call and lives as long as the class does.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityManagerHelper {
    private static  ActivityManagerHelper instance = null ;

    private List<Activity> activityStack = new LinkedList<>() ;

    private ActivityManagerHelper(){
    }

    public static ActivityManagerHelper getInstance(){
        if (instance == null){
            instance = new ActivityManagerHelper();
        }

        return instance ;
    }

    public void pushActivity(Activity activity){
        // Inserting at index 0 keeps the list newest-first; pushing the same activity twice stores
        // two entries.
        activityStack.add(0,activity);
    }


    public void removeActivity(Activity activity){
        // An activity that was never pushed is ignored; for a duplicate, only the first (newest)
        // entry is removed.
        if (activityStack.contains(activity)){
            activityStack.remove(activity);
        }
    }

}
