/*
 * Starts an in-app chat with a car's seller from its detail data. encodeId turns a numeric city id
 * into an encoded path segment for the car's mobile web link. enterChat builds the greeting text,
 * seller name and type, price and first picture into a string map and passes it to the app
 * module's chat module. If that module is unavailable, nothing is started.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.global.MarketURLConfig;

public class EnterChatUtils {
    /**
     * 编码 ID，为空时返回空串
     */
    public static String encodeId(String value) {
        // Non-numeric text makes Long.parseLong throw a NumberFormatException, which is not caught
        // here.
        String encodeId = "";
        if (!TextUtils.isEmpty(value)) {
            Hashids hashids = new com.selvovel.commonmodules.utils.Hashids();
            encodeId = hashids.encode(Long.parseLong(value));
        }
        return encodeId;
    }

    public static void enterChat(String button, CarDetailView carDetail, Activity activity,String sendTextMessageTag) {

        // The encoded city forms the link path: host, "/", encoded city, then "/che" plus the car
        // id and ".html".
        String encodeId = encodeId(carDetail.getCityid());

        //拼接的发送的信息
        String imUrl = MarketURLConfig.getMobileWebHost() + "/" + encodeId + "/che" + carDetail.getCarid() + ".html";
        String realName;
        String userType;
        // A car_source of 2 uses the personal contact name with type "2"; any other source uses
        // the dealer name, typed "1" only when im_user_type is 1 and "2" otherwise.
        if (carDetail.getCar_source() == 2) {//个人
            // Requires person_data for this source, and dealer_data in the other branch; these are
            // read without a null check.
            realName = carDetail.getPerson_data().getContact_name();
            userType = "2";
        } else {
            realName = carDetail.getDealer_data().getDealername();
            if (carDetail.getIm_user_type() == 1) {
                userType = "1";
            } else {
                userType = "2";
            }
        }
        String msgText = "您好，我在示例车市看到您发的【" + carDetail.getBrandname() + carDetail.getSerialname() + carDetail
                .getModename() + "】，行驶【" + carDetail.getMileage() + "】，售价【" + carDetail.getPrice() + "】" +
                "很感兴趣，我想了解一下车的情况。\n" + imUrl;

        // Fields above are read first, but the map is built and the chat started only when the app
        // module exists.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            ArrayMap<String, String> msgMap = new ArrayMap<>();
            msgMap.put("textmessage", msgText);
            msgMap.put("userid", carDetail.getIm_username());//userID
            msgMap.put("to_skill", carDetail.getIm_is_ext());
            msgMap.put("skill_name", carDetail.getIm_is_ext_queuename());
            msgMap.put("car_city", carDetail.getCityname());//城市
            msgMap.put("username", realName);
            msgMap.put("usertype", userType);
            msgMap.put("carid", carDetail.getCarid());
            // The numeric flag is turned into text and sent under both is_zg_car and purchase.
            msgMap.put("is_zg_car", carDetail.getIs_zg_car() + "");
            msgMap.put("purchase", carDetail.getIs_zg_car() + "");
            msgMap.put("carname", carDetail.getCarname());
            // The registration year is formatted by TimeUtils, followed by " | " and the mileage.
            msgMap.put("yeaermilege", TimeUtils.formatYearChinese(carDetail.getRegist_date()) + " | " + carDetail
                    .getMileage());//年限
            //价格
            if (TextUtils.isEmpty(carDetail.getMortgage_price())) {
                msgMap.put("pricer", carDetail.getPrice());
            } else {
                msgMap.put("pricer", carDetail.getPrice() + " 首付" + carDetail.getMortgage_price());
            }

            //车源图片
            msgMap.put("isshowcarpic", carDetail.getPic_list() != null ? String.valueOf(carDetail.getPic_list().size())
                    : "0");
            if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                Pic_list pic_list = carDetail.getPic_list().get(0);
                msgMap.put("carpic", pic_list.getPic_src());
            }
            // origin is the caller's tag and origin_button the pressed button, both passed as
            // given.
            msgMap.put("origin", sendTextMessageTag);
            msgMap.put("origin_button", button);
            U2MarketModuleImpl.getU2AppModule().getChatModule().startChat(activity, msgMap);
        }
    }
}
