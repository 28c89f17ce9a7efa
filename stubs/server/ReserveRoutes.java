// Stand-in for the app server's booking and warranty item paths (part of the server stand-in, not the
// app): a booking to see a car is the callback request "api/out_call" with appoint_type 1 and the
// booked day and hour ("appointments"; other callbacks go on to the free call handler), and one item
// of the warranty report by its icon id ("warrant_items").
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

final class ReserveRoutes {

    private ReserveRoutes() {
    }

    static void register() {
        StandInServer.routes.put("car_detail/get_car_detail_icon_content", ReserveRoutes::warrantItem);
    }

    /** carid, client_phone, appoint_time "Y-M-D&amp;nbsp;H:00" ("0000-00-00&amp;nbsp;00:00": any time). */
    static JsonObject book(Map<String, String> p) throws StandInServer.Fail {
        String carid = str(car(need(p, "carid", "车辆不存在")), "carid");
        String phone = need(p, "client_phone", "请输入手机号");
        if (!phone.matches("1[3-9]\\d{9}")) throw new StandInServer.Fail(-1, "请输入正确的手机号");
        String[] time = need(p, "appoint_time", "请选择预约时间").split("&nbsp;");
        if (time.length != 2 || !time[0].matches("\\d{4}-\\d{1,2}-\\d{1,2}") || !time[1].matches("\\d{1,2}:00")) {
            throw new StandInServer.Fail(-1, "请选择预约时间");
        }
        if (!db.has("appointments")) db.add("appointments", new JsonArray());
        JsonObject a = new JsonObject();
        a.addProperty("carid", carid);
        a.addProperty("client_phone", phone);
        a.addProperty("date", time[0]);
        a.addProperty("time", time[1]);
        db.getAsJsonArray("appointments").add(a);
        return ok(new JsonObject(), "预约成功");
    }

    /** iconid: the item's title and lines, as fresh data. */
    private static JsonObject warrantItem(Map<String, String> p) throws StandInServer.Fail {
        String id = need(p, "iconid", "没有该项目");
        for (JsonElement e : db.getAsJsonArray("warrant_items")) {
            if (str(e.getAsJsonObject(), "iconid").equals(id)) return ReportRoutes.fresh(e);
        }
        throw new StandInServer.Fail(-1, "没有该项目");
    }
}
