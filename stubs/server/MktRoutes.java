// Stand-in for the app server's market paths (part of the server stand-in, not the app): the price
// scale of a car of the records "cars", an offer on it ("enquiries") and a later change of the
// offer's phone; booking a viewing of a car ("reservations", with the helper "see_car_helper"), the
// schedule of booked viewings and the cars recommended with one.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import static server.StandInServer.car;
import static server.StandInServer.db;
import static server.StandInServer.money;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;

final class MktRoutes {

    /** Lowest offer taken, as a share of the asking price; the scale runs from there to the price. */
    private static final BigDecimal LOWEST = new BigDecimal("0.85");
    /** Phone changes allowed on one offer. */
    private static final int CHANGES = 2;

    private MktRoutes() {
    }

    static void register() {
        StandInServer.routes.put("b2c_enquiry/car_bargain", MktRoutes::bargain);
        StandInServer.routes.put("b2c_enquiry/save", MktRoutes::offer);
        StandInServer.routes.put("b2c_enquiry/edit_phone", MktRoutes::editPhone);
        StandInServer.routes.put("car_reservation/submit", MktRoutes::reserve);
        StandInServer.routes.put("car_reservation/plan_list", MktRoutes::schedule);
        StandInServer.routes.put("car_reservation/likes_car", MktRoutes::likedCars);
    }

    private static BigDecimal price(JsonObject car) {
        return car.get("price_wan").getAsBigDecimal();
    }

    /** The six prices: 0 the suggested offer (midway), 1 the lowest, 2..4 steps, 5 the asking price. */
    private static JsonArray scale(JsonObject car) {
        BigDecimal high = price(car);
        BigDecimal low = high.multiply(LOWEST);
        BigDecimal step = high.subtract(low).divide(BigDecimal.valueOf(4), 4, RoundingMode.HALF_UP);
        JsonArray list = new JsonArray();
        list.add(money(low.add(high).divide(BigDecimal.valueOf(2), 4, RoundingMode.HALF_UP)));
        for (int i = 0; i < 5; i++) {
            list.add(money(low.add(step.multiply(BigDecimal.valueOf(i)))));
        }
        return list;
    }

    /** The car in the list's field names. */
    static JsonObject info(JsonObject car) {
        JsonObject info = new JsonObject();
        info.addProperty("carid", str(car, "carid"));
        info.addProperty("seriesid", str(car, "seriesid"));
        info.addProperty("cityid", car.has("cityid") ? str(car, "cityid") : "");
        info.addProperty("carname", str(car, "carname"));
        info.addProperty("carserie", "");
        info.addProperty("carnotime", str(car, "carnotime"));
        info.addProperty("mileage", str(car, "mileage"));
        info.addProperty("price", str(car, "price"));
        info.addProperty("carimg_src", str(car, "carimg"));
        info.addProperty("compare_price_state", str(car, "compare_price_state"));
        info.addProperty("is_support_video", str(car, "is_support_video"));
        info.addProperty("is_zg_car", str(car, "is_zg_car"));
        info.addProperty("is_yicheng_pay", "0");
        return info;
    }

    /** carid: the price scale and the car in the list's field names. */
    private static JsonObject bargain(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        JsonArray cars = new JsonArray();
        cars.add(info(car));
        JsonObject data = new JsonObject();
        data.add("price_list", scale(car));
        data.add("carinfo", cars);
        return ok(data);
    }

    private static String phone(Map<String, String> p) throws StandInServer.Fail {
        String mobile = need(p, "mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new StandInServer.Fail(-1, "手机号不正确");
        return mobile;
    }

    private static JsonArray enquiries() {
        if (!db.has("enquiries")) db.add("enquiries", new JsonArray());
        return db.getAsJsonArray("enquiries");
    }

    /**
     * carid, user_price (in 万), mobile: an offer from the lowest price up to the asking price is
     * kept (status 3); a lower or higher one gets status 1 and the reason.
     */
    private static JsonObject offer(Map<String, String> p) throws StandInServer.Fail {
        // The same path asks for the lowest price when no offer comes with it.
        if (!p.containsKey("user_price")) return CompareRoutes.ask(p);
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        String mobile = phone(p);
        BigDecimal offer;
        try {
            offer = new BigDecimal(need(p, "user_price", "请选择出价"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(-1, "出价不正确");
        }
        JsonObject data = new JsonObject();
        BigDecimal high = price(car);
        if (offer.compareTo(high.multiply(LOWEST)) < 0 || offer.compareTo(high) > 0) {
            data.addProperty("status", 1);
            JsonObject reply = ok(data);
            reply.addProperty("message", offer.compareTo(high) > 0 ? "出价高于车主报价" : "出价低于车主可接受的最低价");
            return reply;
        }
        JsonObject enquiry = new JsonObject();
        enquiry.addProperty("enquiry_id", enquiries().size() + 1);
        enquiry.addProperty("carid", str(car, "carid"));
        enquiry.addProperty("user_price", money(offer));
        enquiry.addProperty("mobile", mobile);
        enquiry.addProperty("last_times", CHANGES);
        enquiries().add(enquiry);
        data.addProperty("status", 3);
        data.addProperty("enquiry_id", enquiry.get("enquiry_id").getAsInt());
        data.addProperty("last_times", CHANGES);
        return ok(data, "出价成功");
    }

    /** enquiry_id, mobile: changes the phone of an offer while changes are left. */
    private static JsonObject editPhone(Map<String, String> p) throws StandInServer.Fail {
        String id = need(p, "enquiry_id", "询价不存在");
        String mobile = phone(p);
        for (JsonElement e : enquiries()) {
            JsonObject enquiry = e.getAsJsonObject();
            if (str(enquiry, "enquiry_id").equals(id)) {
                int left = enquiry.get("last_times").getAsInt();
                if (left <= 0) throw new StandInServer.Fail(-1, "修改次数已用完");
                enquiry.addProperty("mobile", mobile);
                enquiry.addProperty("last_times", left - 1);
                JsonObject data = new JsonObject();
                data.addProperty("status", 3);
                data.addProperty("enquiry_id", enquiry.get("enquiry_id").getAsInt());
                data.addProperty("last_times", left - 1);
                return ok(data, "手机号已修改");
            }
        }
        throw new StandInServer.Fail(-1, "询价不存在");
    }

    private static JsonArray reservations() {
        if (!db.has("reservations")) db.add("reservations", new JsonArray());
        return db.getAsJsonArray("reservations");
    }

    /** carid, datetime: books a viewing of the car with the helper; a car booked at that time is refused. */
    private static JsonObject reserve(Map<String, String> p) throws StandInServer.Fail {
        JsonObject car = car(need(p, "carid", "车辆不存在"));
        String time = need(p, "datetime", "请选择看车时间");
        for (JsonElement e : reservations()) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "carid").equals(str(car, "carid")) && str(r, "datetime").equals(time)) {
                throw new StandInServer.Fail(-1, "该时间已预约");
            }
        }
        JsonObject helper = db.getAsJsonObject("see_car_helper");
        JsonObject r = new JsonObject();
        r.addProperty("clueid", String.valueOf(reservations().size() + 1));
        r.addProperty("carid", str(car, "carid"));
        r.addProperty("datetime", time);
        // The viewing takes place in the car's city, else in the city the user searches in.
        String city = p.get("car_cityid");
        r.addProperty("cityid", city == null || city.isEmpty() ? String.valueOf(p.get("search_cityid")) : city);
        reservations().add(r);
        JsonObject data = new JsonObject();
        data.addProperty("clueid", str(r, "clueid"));
        data.addProperty("helpers_name", str(helper, "name"));
        data.addProperty("helpers_tel", str(helper, "tel"));
        data.addProperty("helpers_title", str(helper, "title"));
        data.addProperty("helpers_userpic", str(helper, "pic"));
        data.addProperty("helpers_tag", str(helper, "tag"));
        data.addProperty("near_car_list_title", "附近车源");
        data.add("near_car_list", new JsonArray());
        return ok(data, "预约成功");
    }

    /** carids (comma-joined): those cars, recommended with a booked viewing. */
    private static JsonObject likedCars(Map<String, String> p) throws StandInServer.Fail {
        JsonArray cars = new JsonArray();
        for (String id : String.valueOf(p.get("carids")).split(",")) {
            if (!id.isEmpty() && !"null".equals(id)) cars.add(info(car(id)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("near_car_list_title", "为您推荐");
        data.add("near_car_list", cars);
        return ok(data);
    }

    /** The name of a city of the records ("" for a city they don't hold). */
    private static String cityName(String cityid) {
        for (JsonElement e : db.getAsJsonArray("cities")) {
            if (str(e.getAsJsonObject(), "cityid").equals(cityid)) return str(e.getAsJsonObject(), "cityname");
        }
        return "";
    }

    /** page (from 1, 10 a page): the booked viewings, earliest first, each with the helper and its car. */
    private static JsonObject schedule(Map<String, String> p) throws StandInServer.Fail {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : reservations()) all.add(e.getAsJsonObject());
        all.sort((a, b) -> str(a, "datetime").compareTo(str(b, "datetime")));
        JsonObject helper = db.getAsJsonObject("see_car_helper");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            JsonObject r = all.get(i);
            JsonObject saler = new JsonObject();
            saler.addProperty("main_clueid", str(r, "clueid"));
            saler.addProperty("salerid", str(helper, "id"));
            saler.addProperty("is_ended", "0");
            saler.addProperty("deal_status", "0");
            saler.addProperty("visit_time", str(r, "datetime"));
            saler.addProperty("user_pic", str(helper, "pic"));
            saler.addProperty("fullname", str(helper, "name"));
            saler.addProperty("saler_tel", str(helper, "tel"));
            JsonObject booked = info(car(str(r, "carid")));
            booked.addProperty("main_clueid", str(r, "clueid"));
            booked.addProperty("cityname", cityName(str(r, "cityid")));
            // The viewing's clue and the cars recommended with it, each with its like state (none yet).
            booked.addProperty("clueid", str(r, "clueid"));
            booked.addProperty("carids", "");
            JsonArray cars = new JsonArray();
            cars.add(booked);
            saler.add("car_list", cars);
            list.add(saler);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }
}
