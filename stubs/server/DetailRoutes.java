// Stand-in for the app server's car detail paths (part of the server stand-in, not the app): the
// detail of a car of the records "cars" (with its brand and series names, its picture, the seller
// "dealer", its inspection report from "share_posters" and whether the caller collected it), the
// cars of the same series, and the free callback a user asks for ("free_calls").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.StandInServer.car;
import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;
import static server.StandInServer.user;

final class DetailRoutes {

    private DetailRoutes() {
    }

    static void register() {
        StandInServer.routes.put("cardetail/view", DetailRoutes::detail);
        StandInServer.routes.put("list/similar/get_list", DetailRoutes::similar);
        StandInServer.routes.put("api/out_call", DetailRoutes::freeCall);
    }

    private static String name(String table, String idKey, String id, String nameKey) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) return str(e.getAsJsonObject(), nameKey);
        }
        return "";
    }

    private static boolean collected(Map<String, String> p, String carid) {
        try {
            JsonElement list = db.getAsJsonObject("collected").get(str(user(p).getAsJsonObject("profile"), "userid"));
            if (list != null) {
                for (JsonElement e : list.getAsJsonArray()) {
                    if (e.getAsString().equals(carid)) return true;
                }
            }
        } catch (StandInServer.Fail notSignedIn) {
            // no user: nothing is collected
        }
        return false;
    }

    /** carid: the car in the detail's field names. */
    private static JsonObject detail(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        JsonObject d = new JsonObject();
        d.addProperty("carid", str(car, "carid"));
        d.addProperty("carname", str(car, "carname"));
        d.addProperty("brandid", str(car, "brandid"));
        d.addProperty("brandname", name("brands", "brandid", str(car, "brandid"), "brandname"));
        d.addProperty("serialid", str(car, "seriesid"));
        d.addProperty("serialname", name("series", "serieid", str(car, "seriesid"), "seriename"));
        d.addProperty("price", str(car, "price"));
        d.addProperty("regist_date", str(car, "carnotime"));
        d.addProperty("mileage", str(car, "mileage"));
        d.addProperty("status", str(car, "status"));
        d.addProperty("is_zg_car", car.get("is_zg_car").getAsInt());
        d.addProperty("is_collect", collected(p, str(car, "carid")) ? "1" : "0");
        d.add("dealer_data", db.get("dealer"));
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
        return ok(new JsonObject());
    }
}
