// Stand-in for the app server's paths of the market's car pages (part of the server stand-in, not
// the app): asking a car's lowest price with a phone ("price_asks", a code from user/sendcode for a
// phone the records don't know), the asker count, the price analysis of a car of the records "cars"
// (its price against the cars of its series), the check records of a car and the inspectors who
// made them ("inspectors"), the cars of a list of ids (seen and collected cars) and the count of
// the similar cars.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static server.StandInServer.car;
import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;

final class CompareRoutes {

    /** Inspected cars a page of an inspector's list. */
    private static final int PAGE = 10;
    /** Share of value a car loses a year, for the analysis curve. */
    private static final double YEARLY = 0.9;

    private CompareRoutes() {
    }

    static void register() {
        StandInServer.routes.put("b2c_enquiry/get_enquiry_times", CompareRoutes::askers);
        StandInServer.routes.put("user/sendcode", CompareRoutes::sendCode);
        StandInServer.routes.put("price_analysis/detail", CompareRoutes::analysis);
        StandInServer.routes.put("car_detail_new/get_car_check_lists", p -> ok(checks(car(need(p, "carid", "车辆不存在")))));
        StandInServer.routes.put("inspector/info", CompareRoutes::inspector);
        StandInServer.routes.put("inspector/carlist", CompareRoutes::inspected);
        StandInServer.routes.put("car_list/footprint_list", CompareRoutes::listed);
    }

    private static String seriesName(JsonObject car) {
        for (JsonElement e : db.getAsJsonArray("series")) {
            if (str(e.getAsJsonObject(), "serieid").equals(str(car, "seriesid"))) return str(e.getAsJsonObject(), "seriename");
        }
        return "";
    }

    /** The car in the list's field names. */
    private static JsonObject row(JsonObject car) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"carid", "brandid", "seriesid", "carname", "carnotime", "mileage", "price", "status",
                "qa_type", "is_support_video", "is_zg_car", "compare_price_state"}) {
            row.addProperty(key, str(car, key));
        }
        row.addProperty("carserie", seriesName(car));
        row.addProperty("carimg", str(car, "carimg"));
        row.addProperty("carimg_src", str(car, "carimg"));
        row.addProperty("price_text", str(car, "price"));
        row.addProperty("shoufu_price", "");
        return row;
    }

    private static String money(double wan) {
        return StandInServer.money(BigDecimal.valueOf(wan));
    }

    // ---- ask the lowest price ----

    private static JsonArray asks() {
        if (!db.has("price_asks")) db.add("price_asks", new JsonArray());
        return db.getAsJsonArray("price_asks");
    }

    private static JsonObject status(int status, String message, String data) {
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        d.addProperty("data", data);
        return ok(d, message);
    }

    /**
     * carid, mobile, smscode: 3 the ask is kept; 1 this phone asked for this car before (call the
     * seller); 2 a phone no user has and that was never verified needs a code; 4 a wrong code.
     */
    static JsonObject ask(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        String mobile = need(p, "mobile", "请输入手机号");
        if (!mobile.matches("1[3-9]\\d{9}")) throw new StandInServer.Fail(-1, "手机号不正确");
        boolean known = StandInServer.userByPhone(mobile) != null;
        for (JsonElement e : asks()) {
            JsonObject a = e.getAsJsonObject();
            known |= str(a, "mobile").equals(mobile);
            if (str(a, "mobile").equals(mobile) && str(a, "carid").equals(str(car, "carid"))) {
                return status(1, "您已询过该车底价，可直接致电商家", str(db.getAsJsonObject("dealer"), "tel"));
            }
        }
        if (!known) {
            String code = p.get("smscode");
            if (code == null || code.isEmpty()) return status(2, "请输入短信验证码", "");
            if (!code.equals(StandInServer.sentCodes().get(mobile))) return status(4, "验证码错误，请重新提交", "");
            StandInServer.sentCodes().remove(mobile);
        }
        JsonObject a = new JsonObject();
        a.addProperty("carid", str(car, "carid"));
        a.addProperty("mobile", mobile);
        a.addProperty("cityid", p.containsKey("cityid") ? p.get("cityid") : "");
        asks().add(a);
        return status(3, "提交成功，稍后会有顾问联系您", "");
    }

    /** carid: how many phones asked a lowest price so far, and the car's price. */
    private static JsonObject askers(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        java.util.Set<String> phones = new java.util.HashSet<>();
        for (JsonElement e : asks()) phones.add(str(e.getAsJsonObject(), "mobile"));
        JsonObject d = new JsonObject();
        d.addProperty("times_text", phones.size() + "人");
        d.addProperty("full_price", str(car, "price"));
        return ok(d);
    }

    /** mobile: sends a six-digit code to the phone. */
    private static JsonObject sendCode(Map<String, String> p) throws StandInServer.Fail {
        String mobile = need(p, "mobile", "请输入手机号");
        if (!mobile.matches("1[3-9]\\d{9}")) throw new StandInServer.Fail(-1, "手机号不正确");
        StandInServer.sentCodes().put(mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return ok(new JsonObject(), "验证码已发送");
    }

    // ---- checks and inspectors ----

    /** The car's check records, newest first, each with its inspector. */
    static JsonArray checks(JsonObject car) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement i : db.getAsJsonArray("inspectors")) {
            JsonObject inspector = i.getAsJsonObject();
            for (JsonElement c : inspector.getAsJsonArray("checks")) {
                JsonObject check = c.getAsJsonObject();
                if (!str(check, "carid").equals(str(car, "carid"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("carstatus", str(check, "carstatus"));
                r.addProperty("checkdatetime", str(check, "checkdatetime"));
                r.addProperty("maseterpic", str(inspector, "head_img"));
                r.addProperty("mastername", str(inspector, "inspector_name"));
                r.addProperty("masterrole", str(inspector, "level_name"));
                list.add(r);
            }
        }
        list.sort((a, b) -> str(b, "checkdatetime").compareTo(str(a, "checkdatetime")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject inspectorOf(Map<String, String> p) throws StandInServer.Fail {
        String id = need(p, "inspector_id", "检测员不存在");
        for (JsonElement e : db.getAsJsonArray("inspectors")) {
            if (str(e.getAsJsonObject(), "inspector_id").equals(id)) return e.getAsJsonObject();
        }
        throw new StandInServer.Fail(-1, "检测员不存在");
    }

    /** The inspector's checks of one status: 1 passed, -1 refused (an accident car). */
    private static List<JsonObject> checksOf(JsonObject inspector, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : inspector.getAsJsonArray("checks")) {
            if (str(c.getAsJsonObject(), "status").equals(status)) list.add(c.getAsJsonObject());
        }
        return list;
    }

    /** inspector_id: the inspector's profile and counts. */
    private static JsonObject inspector(Map<String, String> p) throws StandInServer.Fail {
        JsonObject inspector = inspectorOf(p);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"inspector_id", "inspector_name", "city_name", "level_name", "head_img"}) {
            d.addProperty(key, str(inspector, key));
        }
        int pass = checksOf(inspector, "1").size();
        int refuse = checksOf(inspector, "-1").size();
        d.addProperty("pass_nums", String.valueOf(pass));
        d.addProperty("refuse_nums", String.valueOf(refuse));
        d.addProperty("total_nums_text", "已检测" + (pass + refuse) + "辆车");
        return ok(d);
    }

    /** inspector_id, status (1 passed, -1 refused), page (from 1): the inspected cars. */
    private static JsonObject inspected(Map<String, String> p) throws StandInServer.Fail {
        JsonObject inspector = inspectorOf(p);
        String status = p.containsKey("status") ? p.get("status") : "1";
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        List<JsonObject> all = checksOf(inspector, status);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            JsonObject check = all.get(i);
            JsonObject row;
            if (check.has("carid")) {
                row = row(car(str(check, "carid")));
            } else {
                row = new JsonObject();
                row.addProperty("carname", str(check, "carname"));
                row.addProperty("carserie", "");
                row.addProperty("carimg", "");
            }
            row.addProperty("refuse_reason_title", str(check, "reason_title"));
            row.addProperty("refuse_reason_content", str(check, "reason"));
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("top_text", ("-1".equals(status) ? "拒绝事故车" : "通过检测") + all.size() + "辆");
        return ok(d);
    }

    // ---- lists by ids ----

    /** caridlist (comma-joined ids): those cars of the records, in the list's field names. */
    private static JsonObject listed(Map<String, String> p) {
        JsonArray list = new JsonArray();
        String ids = p.get("caridlist");
        if (ids != null) {
            for (String id : ids.split(",")) {
                try {
                    list.add(row(car(id.trim())));
                } catch (StandInServer.Fail gone) {
                    // a car no longer in the records is left out
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", String.valueOf(list.size()));
        return ok(d);
    }

    /** The similar cars' reply with their count, in the list's field names. */
    static JsonObject counted(JsonObject reply) throws StandInServer.Fail {
        JsonObject d = reply.getAsJsonObject("data");
        if (d == null) return reply;
        JsonArray rows = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("list")) rows.add(row(car(str(e.getAsJsonObject(), "carid"))));
        d.add("list", rows);
        d.addProperty("nums", String.valueOf(rows.size()));
        return reply;
    }

    // ---- price analysis ----

    private static double age(JsonObject car) {
        String[] ym = str(car, "carnotime").split("-");
        Calendar now = Calendar.getInstance();
        double months = (now.get(Calendar.YEAR) - Integer.parseInt(ym[0])) * 12 + now.get(Calendar.MONTH) + 1 - Integer.parseInt(ym[1]);
        return Math.round(months / 12.0 * 10) / 10.0;
    }

    /**
     * carid: the car's price, its latest check, and its price against the cars of its series: a
     * curve through the car's price falling 10% a year over five whole years around its age, the
     * six price levels that span the curve and the other cars, and those other cars as a list.
     */
    private static JsonObject analysis(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        double price = car.get("price_wan").getAsDouble();
        double age = age(car);
        JsonArray scatter = new JsonArray();
        JsonArray near = new JsonArray();
        double low = price;
        double high = price;
        for (JsonElement e : db.getAsJsonArray("cars")) {
            JsonObject other = e.getAsJsonObject();
            if (other.equals(car) || !str(other, "seriesid").equals(str(car, "seriesid"))) continue;
            JsonObject dot = new JsonObject();
            dot.addProperty("car_age", age(other));
            dot.addProperty("price", money(other.get("price_wan").getAsDouble()));
            scatter.add(dot);
            near.add(row(other));
            low = Math.min(low, other.get("price_wan").getAsDouble());
            high = Math.max(high, other.get("price_wan").getAsDouble());
        }
        int first = Math.max(0, (int) Math.round(age) - 2);
        int nearest = (int) Math.round(age) - first;
        JsonArray years = new JsonArray();
        JsonArray curve = new JsonArray();
        for (int i = 0; i < 5; i++) {
            double value = price * Math.pow(YEARLY, first + i - age);
            low = Math.min(low, value);
            high = Math.max(high, value);
            years.add(String.valueOf(first + i));
            JsonObject point = new JsonObject();
            point.addProperty("price", money(value));
            point.addProperty("current_car", i == nearest ? 1 : 0);
            curve.add(point);
        }
        JsonArray levels = new JsonArray();
        for (int i = 5; i >= 0; i--) levels.add(money(low + (high - low) * i / 5) + "万");
        JsonObject current = new JsonObject();
        current.addProperty("car_age", age);
        current.addProperty("price", money(price));
        JsonObject trading = new JsonObject();
        trading.addProperty("is_show", 1);
        trading.add("current_car", current);
        trading.add("x_data", years);
        trading.add("y_data", levels);
        trading.add("price_list", curve);
        trading.add("sandian_carlist", scatter);
        JsonObject d = new JsonObject();
        d.addProperty("current_price", str(car, "price"));
        JsonArray checks = checks(car);
        d.add("verify_record", checks.size() > 0 ? checks.get(0) : new JsonObject());
        d.add("trading_record", trading);
        d.add("near_data", near);
        return ok(d);
    }
}
