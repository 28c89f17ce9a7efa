// Stand-in for the app server's check report, picture and parameter paths (part of the server
// stand-in, not the app), over the records "car_reports" (per car: its model, pictures with their
// categories, seller, inspection report and video segments) and "model_params" (parameter groups per model).
// The car detail reply gains the car's model, pictures, seller and report flag from the same records.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.StandInServer.car;
import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;

final class ReportRoutes {

    private ReportRoutes() {
    }

    static void register() {
        StandInServer.routes.put("report/view", ReportRoutes::report);
        StandInServer.routes.put("report/videoDetail", ReportRoutes::videoDetail);
        StandInServer.routes.put("mode_params/view", ReportRoutes::params);
    }

    /** The car's record in "car_reports", or null. */
    private static JsonObject record(String carid) {
        return db.has("car_reports") ? db.getAsJsonObject("car_reports").getAsJsonObject(carid) : null;
    }

    /** Fresh data: code 2 (code 1 tells the app to use its cached copy). */
    static JsonObject fresh(JsonElement data) {
        JsonObject o = ok(data);
        o.addProperty("code", 2);
        return o;
    }

    static JsonObject withPictures(JsonObject reply) {
        JsonObject d = reply.getAsJsonObject("data");
        JsonObject r = d == null ? null : record(str(d, "carid"));
        if (r == null) return reply;
        d.addProperty("modeid", str(r, "modeid"));
        for (JsonElement m : db.getAsJsonArray("models")) {
            if (str(m.getAsJsonObject(), "modelid").equals(str(r, "modeid"))) d.addProperty("modename", str(m.getAsJsonObject(), "modelname"));
        }
        d.add("pic_list", r.get("pic_list"));
        d.add("pic_title", r.get("pic_title"));
        d.add("is_show_car_detection", r.get("is_show_car_detection"));
        d.add("person_data", r.get("person_data"));
        return reply;
    }

    /** carid: the car's inspection report. */
    private static JsonObject report(Map<String, String> p) throws StandInServer.Fail {
        JsonObject r = record(str(car(need(p, "carid", "车辆不存在")), "carid"));
        if (r == null || !r.has("report")) throw new StandInServer.Fail(-1, "暂无检测报告");
        return fresh(r.get("report"));
    }

    /** carid: the car's inspection video segments by video location. */
    private static JsonObject videoDetail(Map<String, String> p) throws StandInServer.Fail {
        JsonObject r = record(str(car(need(p, "carid", "车辆不存在")), "carid"));
        JsonObject data = new JsonObject();
        data.add("video_detail", r != null && r.has("video_detail") ? r.get("video_detail") : new JsonObject());
        return fresh(data);
    }

    /** carid, modeid: the model's parameter groups under the car's name. */
    private static JsonObject params(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        JsonElement groups = db.getAsJsonObject("model_params").get(need(p, "modeid", "车型信息有误"));
        if (groups == null) throw new StandInServer.Fail(-1, "暂无参数配置");
        JsonObject data = new JsonObject();
        data.addProperty("carname", str(car, "carname"));
        data.add("con_lists", groups.deepCopy());
        return fresh(data);
    }
}
