// Stand-in for the app server's car detail paths (part of the server stand-in, not the app): the
// detail of a car of the records "cars" (with its brand and series names, its picture, its archive,
// share links and finance, the seller "dealer", its quality service "quality_auths" by its qa_type,
// its last passed check and inspector from "inspectors", the flags and texts of the sections its
// record has (its latest check as the 车源动态 row), its inspection report from
// "share_posters" and whether the caller collected it), the cars of the same series, and the free
// callback a user asks for ("free_calls").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

import static server.StandInServer.car;
import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;

final class DetailRoutes {

    private DetailRoutes() {
    }

    static void register() {
        StandInServer.routes.put("cardetail/view", DetailRoutes::detail);
        StandInServer.routes.put("list/similar/get_list", DetailRoutes::similar);
        StandInServer.routes.put("api/out_call", DetailRoutes::freeCall);
    }

    static String name(String table, String idKey, String id, String nameKey) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) return str(e.getAsJsonObject(), nameKey);
        }
        return "";
    }

    /** carid: the car in the detail's field names. */
    private static JsonObject detail(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        String carid = str(car, "carid");
        String brand = name("brands", "brandid", str(car, "brandid"), "brandname");
        String serie = name("series", "serieid", str(car, "seriesid"), "seriename");
        JsonObject d = new JsonObject();
        d.addProperty("carid", carid);
        d.addProperty("carname", str(car, "carname"));
        d.addProperty("brandid", str(car, "brandid"));
        d.addProperty("brandname", brand);
        d.addProperty("serialid", str(car, "seriesid"));
        d.addProperty("serialname", serie);
        d.addProperty("modename", str(car, "carname").replace(brand + " " + serie + " ", ""));
        d.addProperty("cityid", str(car, "cityid"));
        d.addProperty("cityname", name("cities", "cityid", str(car, "cityid"), "cityname"));
        d.addProperty("price", str(car, "price"));
        d.addProperty("regist_date", str(car, "carnotime"));
        archive(car, d);
        d.addProperty("publish_time", str(car, "publish").replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3"));
        d.addProperty("status", str(car, "status"));
        d.addProperty("is_make_appointment", "1".equals(str(car, "status")) ? 1 : 0);
        d.addProperty("is_zg_car", car.get("is_zg_car").getAsInt());
        d.addProperty("is_collect", ListRoutes.collectedIds(p).contains(carid) ? "1" : "0");
        d.add("dealer_data", db.get("dealer"));
        // A dealer's car (not a personal seller's) shows the dealer block.
        d.addProperty("is_show_dealer", !"2".equals(str(car, "car_source")));
        d.addProperty("im_username", str(db.getAsJsonObject("dealer"), "im_username"));
        d.addProperty("is_show_telephone", str(db.getAsJsonObject("dealer"), "is_show_telephone"));
        d.add("quality_auth", db.getAsJsonObject("quality_auths").get(str(car, "qa_type")));
        lastCheck(carid, d);
        // The sections of the car's own record; its latest check is the 车源动态 row's record.
        for (String key : new String[]{"top_banner_text", "ad_text", "is_verify_record_show", "is_show_price_analysis", "is_show_price_analysis_text",
                "car_source", "person_data", "examine_expiredate", "compulsory_insurance", "is_show_maintenance", "maintenance_report_info", "is_gouchezhushou", "gouchezhushou_data", "is_show_pic_label"}) {
            if (car.has(key)) d.add(key, car.get(key));
        }
        JsonArray checks = CompareRoutes.checks(car);
        if (checks.size() > 0) d.add("verify_record", checks.get(0));
        JsonObject shares = new JsonObject();
        String[][] parts = {{"detail_share", ""}, {"da_share", " 车辆档案"}, {"jc_share", " 检测报告"}, {"ls_share", " 车辆历史"}};
        for (String[] part : parts) {
            JsonObject share = new JsonObject();
            share.addProperty("title", str(car, "carname") + part[1]);
            share.addProperty("text", str(car, "price") + " " + str(car, "carnotime") + " " + str(d, "mileage"));
            share.addProperty("pic_url", str(car, "carimg"));
            share.addProperty("h5_url", StandInServer.url() + "m/car/" + carid + (part[1].isEmpty() ? "" : "#" + part[0]));
            shares.add(part[0], share);
        }
        d.add("share_lists", shares);
        JsonObject links = new JsonObject();
        links.addProperty("jrfa_url", StandInServer.url() + "m/finance/" + carid);
        links.addProperty("price_analysis_url", StandInServer.url() + "m/price_analysis/" + carid);
        d.add("h5_url_lists", links);
        JsonObject entrances = new JsonObject();
        for (String entrance : new String[]{"clues_xdj_entrance", "clues_yh_entrance", "clues_kj_entrance"}) entrances.addProperty(entrance, 1);
        d.add("ab_entrance_control", entrances);
        JsonObject poster = db.getAsJsonObject("share_posters").getAsJsonObject(str(car, "carid"));
        d.add("report_data", poster != null && poster.has("report_data") ? poster.get("report_data") : new JsonObject());
        JsonObject pic = new JsonObject();
        pic.addProperty("pic", str(car, "carimg"));
        pic.addProperty("pic_src", str(car, "carimg"));
        JsonArray pics = new JsonArray();
        pics.add(pic);
        d.add("pic_list", pics);
        return ReportRoutes.withPictures(ok(d));
    }

    /** The archive of a car as label and value pairs, as the detail page and the share poster show it. */
    static void archive(JsonObject car, JsonObject d) {
        d.addProperty("regist_date_text", "上牌时间");
        d.addProperty("car_age", str(car, "carnotime"));
        d.addProperty("mileage", CollectRoutes.wan(str(car, "mileage")) + "公里");
        d.addProperty("discharge_lever_show", "国" + str(car, "emission_standard"));
        d.addProperty("engine_type", "排量");
        d.addProperty("displacement", str(car, "displacement") + "L");
        d.addProperty("color_top_text", "车身颜色");
        d.addProperty("car_color", db.getAsJsonArray("colors").get(car.get("color").getAsInt() - 1).getAsString());
        d.addProperty("car_period_text", "过户次数");
        d.addProperty("car_period", str(car, "transfer_count") + "次");
        // The finance plan's down payment: three tenths of the price.
        d.addProperty("mortgage_price", StandInServer.money(new BigDecimal(str(car, "price_wan")).multiply(new BigDecimal("0.3"))) + "万");
    }

    /**
     * The car's latest passed check: the inspection result (accident_status 1) and its inspector,
     * for the warranty row (tester_info) and the report row (tester_data).
     */
    private static void lastCheck(String carid, JsonObject d) {
        String time = "";
        for (JsonElement e : db.getAsJsonArray("inspectors")) {
            JsonObject inspector = e.getAsJsonObject();
            for (JsonElement c : inspector.getAsJsonArray("checks")) {
                JsonObject check = c.getAsJsonObject();
                if (!str(check, "carid").equals(carid) || !"1".equals(str(check, "status")) || str(check, "checkdatetime").compareTo(time) <= 0) continue;
                time = str(check, "checkdatetime");
                JsonObject tester = new JsonObject();
                tester.addProperty("name", str(inspector, "inspector_name"));
                tester.addProperty("level", str(inspector, "level_name"));
                tester.addProperty("num", String.valueOf(inspector.getAsJsonArray("checks").size()));
                tester.addProperty("time", time);
                d.add("tester_info", tester);
                JsonObject data = new JsonObject();
                data.addProperty("tester_id", inspector.get("inspector_id").getAsInt());
                data.addProperty("tester_pic", str(inspector, "head_img"));
                data.addProperty("tester_name", str(inspector, "inspector_name"));
                data.addProperty("tester_title", str(inspector, "level_name"));
                data.addProperty("tester_date", time);
                data.addProperty("tester_status", str(check, "carstatus"));
                d.add("tester_data", data);
                d.addProperty("is_show_tester_data", 1);
                d.addProperty("accident_status", "1");
            }
        }
    }

    /** carid: the other cars of its series. */
    private static JsonObject similar(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("cars")) {
            JsonObject other = e.getAsJsonObject();
            if (str(other, "seriesid").equals(str(car, "seriesid")) && !other.equals(car)) list.add(other);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return CompareRoutes.counted(ok(data));
    }

    /** carid, client_phone: a callback request for the car's seller (appoint_type 1: a booking). */
    private static JsonObject freeCall(Map<String, String> p) throws StandInServer.Fail {
        if ("1".equals(p.get("appoint_type"))) return ReserveRoutes.book(p);
        String carid = str(car(need(p, "carid", "车辆不存在")), "carid");
        String phone = need(p, "client_phone", "请输入电话号码");
        if (!phone.matches("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}")) throw new StandInServer.Fail(-1, "请输入正确的电话号码");
        if (!db.has("free_calls")) db.add("free_calls", new JsonArray());
        JsonObject call = new JsonObject();
        call.addProperty("carid", carid);
        call.addProperty("client_phone", phone);
        db.getAsJsonArray("free_calls").add(call);
        return ok(new JsonObject(), "提交成功，稍后会有顾问给您回电");
    }
}
