/*
 * Builds a message holding a list of CollectCar entries, each a car id with a target boolean.
 * create always yields a one-element ArrayList, so a message for several cars needs more entries
 * added to cars directly.
 */
package com.selvovel.xplan.commonbeans.event;

import java.util.ArrayList;
import java.util.List;

public class RemoveCollectMsg {

    public List<CollectCar> cars;

    /**
     * @param isToCollect 收藏/取消收藏的目标状态
     */
    public static RemoveCollectMsg create(String carID, boolean isToCollect) {
        RemoveCollectMsg removeCollectMsg = new RemoveCollectMsg();
        removeCollectMsg.cars = new ArrayList<>();
        removeCollectMsg.cars.add(new CollectCar(carID, isToCollect));
        return removeCollectMsg;
    }

    public static class CollectCar {
        public CollectCar(String carID, boolean isCollected) {
            this.car_id = carID;
            this.iscollect = isCollected;
        }

        public String car_id;
        /**
         * 收藏接口请求时的目标状态
         */
        public boolean iscollect;
    }
}
