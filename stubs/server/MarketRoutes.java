// Stand-in for the app server's market paths (part of the server stand-in, not the app): a brand's
// series for the brand and model pickers, over the records "brands", "series", "cars" and "models";
// the market list's similar series, promotion ("market_promotion") and wish-list count; the user's
// see-car list (the cars the user collected, "collected") with the cars guessed to go with it; saved
// filter subscriptions ("subscriptions"). Brands, hot brands, cities and the car search itself are
// ListRoutes' paths (brand/view, brand/hot, city/viewall, car_search/search).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static server.StandInServer.car;
import static server.StandInServer.carCount;
import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;
import static server.StandInServer.user;

final class MarketRoutes {

    /** Cars per page of the see-car list; days a viewing can be booked ahead. */
    private static final int SEE_CAR_PAGE = 10;
    private static final int BOOKING_DAYS = 7;

    private MarketRoutes() {
    }

    static void register() {
        StandInServer.routes.put("serie/view", MarketRoutes::series);
        StandInServer.routes.put("serie/similar_series", MarketRoutes::similarSeries);
        StandInServer.routes.put("home/config", MarketRoutes::promotion);
        StandInServer.routes.put("getcaptcha/wishlist_nums", MarketRoutes::wishlistNums);
        StandInServer.routes.put("car_view_list/list_car", MarketRoutes::seeCarList);
        StandInServer.routes.put("car_view_list/del_car", MarketRoutes::deleteSeeCars);
        StandInServer.routes.put("home/guess_your_like", MarketRoutes::guessYouLike);
        StandInServer.routes.put("user_center/sub_add", MarketRoutes::addSubscription);
    }

    /** Market replies that carry fresh data use code 2. */
    private static JsonObject fresh(JsonElement data) {
        JsonObject o = ok(data);
        o.addProperty("code", 2);
        return o;
    }

    /** The market sends the signed-in user's token as x. */
    private static JsonObject marketUser(Map<String, String> p) throws StandInServer.Fail {
        if (!p.containsKey("token") && p.containsKey("x")) p.put("token", p.get("x"));
        return user(p);
    }

    private static JsonObject serie(String serieid) {
        for (JsonElement e : db.getAsJsonArray("series")) {
            if (str(e.getAsJsonObject(), "serieid").equals(serieid)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String brandName(String brandid) {
        for (JsonElement e : db.getAsJsonArray("brands")) {
            if (str(e.getAsJsonObject(), "brandid").equals(brandid)) return str(e.getAsJsonObject(), "brandname");
        }
        return "";
    }

    /**
     * serieid, or a keyword or query naming a series: the other series with cars of the same
     * categories. Nothing to compare with gives an empty list.
     */
    private static JsonObject similarSeries(Map<String, String> p) {
        String words = (p.containsKey("keyword") ? p.get("keyword") : "") + (p.containsKey("query") ? p.get("query") : "");
        Set<String> base = new LinkedHashSet<>();
        for (JsonElement e : db.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "serieid").equals(p.get("serieid")) || (!words.isEmpty() && words.contains(str(s, "seriename")))) {
                base.add(str(s, "serieid"));
            }
        }
        Set<String> categories = new LinkedHashSet<>();
        for (JsonElement e : db.getAsJsonArray("cars")) {
            if (base.contains(str(e.getAsJsonObject(), "seriesid"))) categories.add(str(e.getAsJsonObject(), "category"));
        }
        Set<String> similar = new LinkedHashSet<>();
        for (JsonElement e : db.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (categories.contains(str(car, "category")) && !base.contains(str(car, "seriesid"))) similar.add(str(car, "seriesid"));
        }
        JsonArray list = new JsonArray();
        for (String serieid : similar) {
            JsonObject s = serie(serieid);
            JsonObject row = new JsonObject();
            row.addProperty("brandid", str(s, "brandid"));
            row.addProperty("brandname", brandName(str(s, "brandid")));
            row.addProperty("serieid", serieid);
            row.addProperty("seriename", str(s, "seriename"));
            row.addProperty("img", str(s, "head_pic"));
            list.add(row);
        }
        return ok(list);
    }

    /**
     * The market's promotion ("market_promotion"): its car from the records, its times in seconds
     * and, by the time now, status 1 before the start, 2 running (with the share of places taken)
     * or 5 ended. No record: no promotion.
     */
    private static JsonObject promotion(Map<String, String> p) throws StandInServer.Fail {
        JsonObject data = new JsonObject();
        if (db.has("market_promotion")) {
            JsonObject promo = db.getAsJsonObject("market_promotion");
            JsonObject car = car(str(promo, "carid"));
            long now = System.currentTimeMillis() / 1000;
            long start = seconds(str(promo, "start_time"));
            long end = seconds(str(promo, "end_time"));
            data.addProperty("carid", str(car, "carid"));
            data.addProperty("car_name", str(car, "carname"));
            data.addProperty("car_price", str(car, "price"));
            data.addProperty("car_pic", str(car, "carimg"));
            data.addProperty("activity_url", str(promo, "activity_url"));
            data.addProperty("start_time", String.valueOf(start));
            data.addProperty("end_time", String.valueOf(end));
            data.addProperty("current_time", String.valueOf(now));
            data.addProperty("people_nums", str(promo, "people_nums"));
            data.addProperty("real_people_nums", str(promo, "real_people_nums"));
            data.addProperty("status", now < start ? "1" : now < end ? "2" : "5");
            data.addProperty("percent", String.valueOf(100 * Integer.parseInt(str(promo, "real_people_nums"))
                    / Integer.parseInt(str(promo, "people_nums"))));
        }
        return fresh(data);
    }

    private static long seconds(String time) throws StandInServer.Fail {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new StandInServer.Fail(-1, "活动时间不正确");
        }
    }

    /** The cars the user collected, in the order collected. */
    private static JsonArray seeCarIds(JsonObject user) {
        JsonElement ids = db.getAsJsonObject("collected").get(str(user.getAsJsonObject("profile"), "userid"));
        return ids == null ? new JsonArray() : ids.getAsJsonArray();
    }

    /** The wish list's count: the cars on the user's see-car list (0 for a guest). */
    private static JsonObject wishlistNums(Map<String, String> p) {
        int nums;
        try {
            nums = seeCarIds(marketUser(p)).size();
        } catch (StandInServer.Fail guest) {
            nums = 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("nums", String.valueOf(nums));
        return fresh(data);
    }

    /** The car as the see-car list shows it: bookable while on sale. */
    private static JsonObject seeCarRow(JsonObject car) {
        JsonObject row = MktRoutes.info(car);
        boolean onSale = "1".equals(str(car, "status"));
        row.addProperty("status", str(car, "status"));
        row.addProperty("is_valid", onSale ? "1" : "0");
        row.addProperty("is_show_reservation", onSale ? "1" : "0");
        row.addProperty("is_show_daikuan", "0");
        row.addProperty("is_show_online_chat", "0");
        row.addProperty("qa_type", str(car, "qa_type"));
        row.addProperty("straight_range_type", "0");
        return row;
    }

    /**
     * page (from 1): the user's see-car list, 10 a page, with the days a viewing can be booked
     * (from tomorrow) and the page size.
     */
    private static JsonObject seeCarList(Map<String, String> p) throws StandInServer.Fail {
        JsonArray ids = seeCarIds(marketUser(p));
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * SEE_CAR_PAGE; i < Math.min(ids.size(), page * SEE_CAR_PAGE); i++) {
            list.add(seeCarRow(car(ids.get(i).getAsString())));
        }
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 EEE", Locale.CHINA);
        for (int i = 0; i < BOOKING_DAYS; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            days.add(format.format(day.getTime()));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("time_arr", days);
        data.addProperty("page_limit", SEE_CAR_PAGE);
        return ok(data);
    }

    /** carid: comma-joined ids, or "all", taken off the user's see-car list. */
    private static JsonObject deleteSeeCars(Map<String, String> p) throws StandInServer.Fail {
        JsonObject user = marketUser(p);
        String ids = need(p, "carid", "请选择车辆");
        List<String> gone = java.util.Arrays.asList(ids.split(","));
        JsonArray kept = new JsonArray();
        for (JsonElement id : seeCarIds(user)) {
            if (!"all".equals(ids) && !gone.contains(id.getAsString())) kept.add(id);
        }
        db.getAsJsonObject("collected").add(str(user.getAsJsonObject("profile"), "userid"), kept);
        return ok(new JsonObject(), "删除成功");
    }

    /**
     * Cars on sale guessed to go with the user's see-car list: those of the same categories that
     * are not on it (any car on sale when the list is empty), at most a page.
     */
    private static JsonObject guessYouLike(Map<String, String> p) {
        List<String> listed = new ArrayList<>();
        try {
            for (JsonElement id : seeCarIds(marketUser(p))) listed.add(id.getAsString());
        } catch (StandInServer.Fail guest) {
            // a guest's list is empty
        }
        Set<String> categories = new LinkedHashSet<>();
        for (JsonElement e : db.getAsJsonArray("cars")) {
            if (listed.contains(str(e.getAsJsonObject(), "carid"))) categories.add(str(e.getAsJsonObject(), "category"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (list.size() < SEE_CAR_PAGE && "1".equals(str(car, "status")) && !listed.contains(str(car, "carid"))
                    && (categories.isEmpty() || categories.contains(str(car, "category")))) {
                list.add(seeCarRow(car));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** The filter's parameters saved as a subscription of the user; the reply names it. */
    private static JsonObject addSubscription(Map<String, String> p) throws StandInServer.Fail {
        JsonObject user = marketUser(p);
        if (!db.has("subscriptions")) db.add("subscriptions", new JsonArray());
        JsonArray subscriptions = db.getAsJsonArray("subscriptions");
        JsonObject sub = new JsonObject();
        sub.addProperty("sub_id", String.valueOf(subscriptions.size() + 1));
        sub.addProperty("userid", str(user.getAsJsonObject("profile"), "userid"));
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("x") && !e.getKey().equals("u")) sub.addProperty(e.getKey(), e.getValue());
        }
        subscriptions.add(sub);
        JsonObject data = new JsonObject();
        data.addProperty("sub_id", str(sub, "sub_id"));
        return ok(data);
    }

    /**
     * A brand's series, both grouped under the brand ("serie") and as one list ("serielist"); with
     * showcounter=1 each tells its number of cars, with showmodel=1 it carries its models by year,
     * its gearboxes and its displacements.
     */
    private static JsonObject series(Map<String, String> p) throws StandInServer.Fail {
        String brandid = need(p, "brandid", "请选择品牌");
        String brandname = null;
        for (JsonElement e : db.getAsJsonArray("brands")) {
            if (str(e.getAsJsonObject(), "brandid").equals(brandid)) brandname = str(e.getAsJsonObject(), "brandname");
        }
        if (brandname == null) throw new StandInServer.Fail(-1, "品牌不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "brandid").equals(brandid)) continue;
            String serieid = str(s, "serieid");
            JsonObject row = new JsonObject();
            for (String key : new String[]{"serieid", "seriename", "head_pic"}) row.addProperty(key, str(s, key));
            row.addProperty("scid", serieid);
            if ("1".equals(p.get("showcounter"))) row.addProperty("counter", carCount("seriesid", serieid) + "辆");
            if ("1".equals(p.get("showmodel"))) addModels(row, serieid);
            list.add(row);
        }
        JsonObject group = new JsonObject();
        group.addProperty("makename", brandname);
        group.add("serielist", list);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.add("serie", groups);
        data.add("serielist", list);
        return ok(data);
    }

    /** The serie's models grouped by year (newest first), with its distinct gearboxes and displacements. */
    private static void addModels(JsonObject row, String serieid) {
        TreeMap<String, JsonArray> years = new TreeMap<>((a, b) -> b.compareTo(a));
        Map<String, String> gearboxes = new LinkedHashMap<>();
        Set<String> displacements = new LinkedHashSet<>();
        for (JsonElement e : db.getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "serieid").equals(serieid)) continue;
            JsonObject model = new JsonObject();
            for (String key : new String[]{"modelid", "modelname", "gearbox", "displacement"}) model.addProperty(key, str(m, key));
            years.computeIfAbsent(str(m, "year"), k -> new JsonArray()).add(model);
            gearboxes.put(str(m, "gearbox"), "1".equals(str(m, "gearbox")) ? "自动" : "手动");
            displacements.add(str(m, "displacement"));
        }
        JsonArray model = new JsonArray();
        for (Map.Entry<String, JsonArray> y : years.entrySet()) {
            JsonObject year = new JsonObject();
            year.addProperty("year", y.getKey());
            year.add("modellist", y.getValue());
            model.add(year);
        }
        JsonArray gearboxList = new JsonArray();
        for (Map.Entry<String, String> g : gearboxes.entrySet()) {
            JsonObject gearbox = new JsonObject();
            gearbox.addProperty("value", g.getKey());
            gearbox.addProperty("text", g.getValue());
            gearboxList.add(gearbox);
        }
        JsonArray displacementList = new JsonArray();
        for (String d : displacements) displacementList.add(d);
        row.add("model", model);
        row.add("gearbox_list", gearboxList);
        row.add("displacement_list", displacementList);
    }
}
