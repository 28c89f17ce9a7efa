// Stand-in for the app server's car list paths (part of the server stand-in, not the app): car
// search over the records "cars" (the chosen city's; filtered, sorted, paged, or only counted),
// banners, unread messages and the message list ("messages"), the service number ("tel400"),
// cities, brands and series, search suggestions, and collecting a car ("collected": car ids by
// user id).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static server.StandInServer.carCount;
import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;
import static server.StandInServer.userid;

final class ListRoutes {

    /** Cars per page of the search; the reply's offset is the next page number. */
    private static final int PAGE = 20;
    /** Messages per page: the message list asks for more only after a full page of 20. */
    private static final int MESSAGE_PAGE = 20;

    /** Equality filters: request key, car record key. "0" or empty in the request means no limit. */
    private static final String[][] EQUALS = {{"brandid", "brandid"}, {"serieid", "seriesid"}, {"category", "category"},
            {"structure", "structure"}, {"gearbox", "gearbox"}, {"color", "color"}, {"fueltype", "fueltype"},
            {"seatnum", "seatnum"}, {"country", "country"}, {"country_type", "country_type"}};
    /**
     * The market's top price in 万 (filte_JiaGe_value's last), which sets no upper bound. Only the
     * market's requests carry search_cityid.
     */
    private static final int MARKET_TOP_PRICE = 60;
    /** The market's last age slot (filte_CheLing_value, 0 to 6 years), which sets no upper bound. */
    private static final String MARKET_NO_AGE_LIMIT = "6";
    /** The market's last displacement slot (filte_PaiLiang_value), which it reads back as no upper bound. */
    private static final double MARKET_TOP_DISPLACEMENT = 6.0;
    /** Range keys the search applies, sent back as they came. */
    private static final String[] RANGES = {"pricemin", "pricemax", "agemin", "agemax", "mileagemin", "mileagemax"};
    /** Category names a keyword can name. */
    private static final String[][] CATEGORIES = {{"SUV", "8"}, {"MPV", "7"}, {"跑车", "9"}, {"面包车", "10"}, {"皮卡", "11"}};

    private ListRoutes() {
    }

    static void register() {
        StandInServer.routes.put("car_search/search", ListRoutes::search);
        StandInServer.routes.put("config/get_banner_list", p -> ok(db.get("banners")));
        StandInServer.routes.put("message/get_unread_count", ListRoutes::unreadCount);
        StandInServer.routes.put("message/get_message_list", ListRoutes::messages);
        StandInServer.routes.put("config/get_400_tel", p -> {
            JsonObject data = new JsonObject();
            data.add("tel_number", db.get("tel400"));
            return ok(data);
        });
        StandInServer.routes.put("city/viewall", p -> ok(groupCities("py")));
        StandInServer.routes.put("city/get_show_city", p -> ok(groupCities("provincename")));
        StandInServer.routes.put("city/get_city_name", ListRoutes::cityByLocation);
        StandInServer.routes.put("brand/view", p -> ok(brandsByLetter()));
        StandInServer.routes.put("brand/hot", ListRoutes::hotBrands);
        StandInServer.routes.put("series/view", ListRoutes::series);
        StandInServer.routes.put("search/suggest", ListRoutes::suggest);
        StandInServer.routes.put("collect/add_collect", p -> collect(p, true));
        StandInServer.routes.put("collect/del_collect", p -> collect(p, false));
    }

    // ---- car search ----

    private static JsonObject search(Map<String, String> p) {
        // The market's search hands its pick on as a query string, such as "serieid=101".
        if (p.containsKey("query")) {
            for (String pair : p.get("query").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.putIfAbsent(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // The market's top price and last age slot set no upper bound.
        boolean market = p.containsKey("search_cityid");
        if (market && number(p.get("pricemax")).intValue() >= MARKET_TOP_PRICE) p.put("pricemax", "0");
        if (market && MARKET_NO_AGE_LIMIT.equals(p.get("agemax"))) p.put("agemax", "0");
        JsonArray conditions = conditions(p, market);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("cars")) {
            if (matches(e.getAsJsonObject(), p)) found.add(e.getAsJsonObject());
        }
        sort(found, p);
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(found.size()));
        data.addProperty("cartext", found.isEmpty() ? "暂无符合车辆" : "共找到" + found.size() + "辆车");
        if ("1".equals(p.get("onlycount"))) {
            return ok(data);
        }
        int page = number(p.get("offset")).intValue();
        Set<String> collected = collectedIds(p);
        JsonArray list = new JsonArray();
        for (int i = page * PAGE; i < Math.min(found.size(), (page + 1) * PAGE); i++) {
            JsonObject car = found.get(i).deepCopy();
            car.addProperty("is_collected", collected.contains(str(car, "carid")) ? "1" : "0");
            // The market list's fields: range 0 (a car of the asked city, the records hold no other)
            // and the series, which the records keep in the car's name.
            car.addProperty("straight_range_type", "0");
            car.addProperty("carserie", "");
            list.add(car);
        }
        data.add("list", list);
        data.addProperty("offset", page + 1);
        data.addProperty("local_total", String.valueOf(found.size()));
        data.add("conditions_list", conditions);
        return ok(data);
    }

    private static boolean matches(JsonObject car, Map<String, String> p) {
        // The chosen city's cars. With none chosen the app sends no cityid (and the market's city
        // view its default "1", which names no city): every city's cars.
        String city = p.get("cityid");
        if (seededCity(city) && !city.equals(str(car, "cityid"))) return false;
        for (String[] f : EQUALS) {
            if (limited(p.get(f[0])) && number(p.get(f[0])).doubleValue() != car.get(f[1]).getAsDouble()) return false;
        }
        if (limited(p.get("emission_standard"))
                && car.get("emission_standard").getAsInt() < number(p.get("emission_standard")).intValue()) return false;
        if ("1".equals(p.get("filter_video_check")) && !"1".equals(str(car, "is_support_video"))) return false;
        double km = Double.parseDouble(str(car, "mileage")) / 10000;
        int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(str(car, "carnotime").substring(0, 4));
        if (!within(car.get("price_wan").getAsDouble(), p.get("pricemin"), p.get("pricemax"))
                || !within(age, p.get("agemin"), p.get("agemax"))
                || !within(km, p.get("mileagemin"), p.get("mileagemax"))
                || !within(car.get("displacement").getAsDouble(), p.get("displacementmin"), p.get("displacementmax"))) {
            return false;
        }
        String keyword = p.get("keyword");
        return keyword == null || keyword.trim().isEmpty() || keywordMatches(car, keyword.trim());
    }

    private static boolean seededCity(String cityid) {
        for (JsonElement c : db.getAsJsonArray("cities")) {
            if (str(c.getAsJsonObject(), "cityid").equals(cityid)) return true;
        }
        return false;
    }

    /** A keyword names the car's brand, series or category, or is part of its name. */
    private static boolean keywordMatches(JsonObject car, String keyword) {
        if (str(car, "carname").contains(keyword)) return true;
        for (String[] c : CATEGORIES) {
            if (c[0].equalsIgnoreCase(keyword) && c[1].equals(str(car, "category"))) return true;
        }
        return false;
    }

    /**
     * The conditions the search read from the keyword (a brand it names, or a category) and, for
     * the market, those it applied as the market sent them (it reads them back, its age as a
     * slot), with the brand's and series' names.
     */
    private static JsonArray conditions(Map<String, String> p, boolean market) {
        JsonObject condition = new JsonObject();
        if (market) {
            for (String[] f : EQUALS) {
                if (limited(p.get(f[0]))) condition.addProperty(f[0], p.get(f[0]));
            }
            for (String key : new String[]{"emission_standard", "filter_video_check"}) {
                if (limited(p.get(key))) condition.addProperty(key, p.get(key));
            }
            for (String key : RANGES) {
                if (p.containsKey(key)) condition.addProperty(key, number(p.get(key)).intValue());
            }
            condition.addProperty("displacementmin", number(p.get("displacementmin")));
            condition.addProperty("displacementmax", limited(p.get("displacementmax")) ? number(p.get("displacementmax")) : MARKET_TOP_DISPLACEMENT);
            String brandname = DetailRoutes.name("brands", "brandid", p.get("brandid"), "brandname");
            if (!brandname.isEmpty()) condition.addProperty("brandname", brandname);
            String seriename = DetailRoutes.name("series", "serieid", p.get("serieid"), "seriename");
            if (!seriename.isEmpty()) condition.addProperty("seriename", seriename);
        }
        String keyword = p.get("keyword");
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (JsonElement b : db.getAsJsonArray("brands")) {
                if (keyword.contains(str(b.getAsJsonObject(), "brandname"))) {
                    condition.addProperty("brandid", str(b.getAsJsonObject(), "brandid"));
                    condition.addProperty("brandname", str(b.getAsJsonObject(), "brandname"));
                }
            }
            for (String[] c : CATEGORIES) {
                if (c[0].equalsIgnoreCase(keyword.trim())) condition.addProperty("category", c[1]);
            }
        }
        JsonArray list = new JsonArray();
        list.add(condition);
        return list;
    }

    /** Sort keys of the sort bar: orderprice 1 cheapest / 2 dearest, the others best first. */
    private static void sort(List<JsonObject> cars, Map<String, String> p) {
        Comparator<JsonObject> order = null;
        if (p.containsKey("orderprice")) {
            order = Comparator.comparingDouble(c -> c.get("price_wan").getAsDouble());
            if ("2".equals(p.get("orderprice"))) order = order.reversed();
        } else if (p.containsKey("order_score")) {
            order = Comparator.comparing(c -> str(c, "score_level"));
        } else if (p.containsKey("orderage")) {
            order = Comparator.comparing((JsonObject c) -> str(c, "carnotime")).reversed();
        } else if (p.containsKey("ordermileage")) {
            order = Comparator.comparingDouble(c -> Double.parseDouble(str(c, "mileage")));
        } else if (p.containsKey("first_publishtime")) {
            order = Comparator.comparing((JsonObject c) -> str(c, "publish")).reversed();
        }
        if (order != null) cars.sort(order);
    }

    private static boolean limited(String value) {
        return value != null && !value.isEmpty() && !"null".equals(value) && number(value).doubleValue() != 0;
    }

    /** min and max bound value; a missing or 0 bound sets no limit. */
    private static boolean within(double value, String min, String max) {
        return (!limited(min) || value >= number(min).doubleValue()) && (!limited(max) || value <= number(max).doubleValue());
    }

    private static Number number(String value) {
        try {
            return Double.valueOf(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- collect ----

    static Set<String> collectedIds(Map<String, String> p) {
        Set<String> ids = new LinkedHashSet<>();
        try {
            JsonElement list = db.getAsJsonObject("collected").get(userid(p));
            if (list != null) for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsString());
        } catch (StandInServer.Fail notSignedIn) {
            // no user: nothing is collected
        }
        return ids;
    }

    /** carid, comma-joined for several cars. */
    private static JsonObject collect(Map<String, String> p, boolean add) throws StandInServer.Fail {
        String userid = userid(p);
        Set<String> ids = collectedIds(p);
        List<String> cars = Arrays.asList(need(p, "carid", "车辆不存在").split(","));
        if (add) ids.addAll(cars);
        else ids.removeAll(cars);
        JsonArray list = new JsonArray();
        for (String id : ids) list.add(id);
        db.getAsJsonObject("collected").add(userid, list);
        return ok(new JsonObject(), add ? "收藏成功" : "已取消收藏");
    }

    // ---- messages ----

    private static List<JsonObject> userMessages(Map<String, String> p) throws StandInServer.Fail {
        String userid = userid(p);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("messages")) {
            if (str(e.getAsJsonObject(), "userid").equals(userid)) mine.add(e.getAsJsonObject());
        }
        mine.sort(Comparator.comparing((JsonObject m) -> str(m, "date")).reversed());
        return mine;
    }

    private static JsonObject unreadCount(Map<String, String> p) throws StandInServer.Fail {
        int count = 0;
        for (JsonObject m : userMessages(p)) {
            if (!m.get("read").getAsBoolean()) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return ok(data);
    }

    /** A page of the user's messages, newest first; the messages sent are read from then on. */
    private static JsonObject messages(Map<String, String> p) throws StandInServer.Fail {
        List<JsonObject> mine = userMessages(p);
        int page = number(p.get("offset")).intValue();
        JsonArray list = new JsonArray();
        for (int i = page * MESSAGE_PAGE; i < Math.min(mine.size(), (page + 1) * MESSAGE_PAGE); i++) {
            mine.get(i).addProperty("read", true);
            list.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("offset", page + 1);
        return ok(data);
    }

    // ---- cities ----

    /** Cities grouped by the first letter of their pinyin ("py") or by province, keys in order. */
    private static JsonObject groupCities(String by) {
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement e : db.getAsJsonArray("cities")) {
            String value = str(e.getAsJsonObject(), by);
            String key = "py".equals(by) ? value.substring(0, 1) : value;
            groups.computeIfAbsent(key, k -> new JsonArray()).add(e);
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) data.add(g.getKey(), g.getValue());
        return data;
    }

    /** The city nearest to lon/lat. */
    private static JsonObject cityByLocation(Map<String, String> p) throws StandInServer.Fail {
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(need(p, "lon", "定位失败"));
            lat = Double.parseDouble(need(p, "lat", "定位失败"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(-1, "定位失败");
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : db.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = Math.pow(c.get("lon").getAsDouble() - lon, 2) + Math.pow(c.get("lat").getAsDouble() - lat, 2);
            if (d < best) {
                best = d;
                nearest = c;
            }
        }
        return ok(nearest);
    }

    // ---- brands, series, suggestions ----

    private static JsonObject brandsByLetter() {
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement e : db.getAsJsonArray("brands")) {
            groups.computeIfAbsent(str(e.getAsJsonObject(), "letter"), k -> new JsonArray()).add(e);
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) data.add(g.getKey(), g.getValue());
        return data;
    }

    private static JsonObject hotBrands(Map<String, String> p) {
        JsonArray hot = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("hot").getAsBoolean()) hot.add(e);
        }
        return ok(hot);
    }

    /** A brand's series; with showcounter=1 each carries its number of cars. */
    private static JsonObject series(Map<String, String> p) throws StandInServer.Fail {
        String brandid = need(p, "brandid", "请选择品牌");
        JsonObject brand = null;
        for (JsonElement e : db.getAsJsonArray("brands")) {
            if (str(e.getAsJsonObject(), "brandid").equals(brandid)) brand = e.getAsJsonObject();
        }
        if (brand == null) throw new StandInServer.Fail(-1, "品牌不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "brandid").equals(brandid)) continue;
            JsonObject row = s.deepCopy();
            int n = carCount("seriesid", str(s, "serieid"));
            row.addProperty("scid", str(s, "serieid"));
            row.addProperty("carnums", n);
            if ("1".equals(p.get("showcounter"))) row.addProperty("counter", n + "辆");
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("brandid", new JsonPrimitive(Integer.parseInt(brandid)));
        for (String key : new String[]{"brandname", "brandimg", "brandename"}) data.addProperty(key, str(brand, key));
        data.add("serielist", list);
        return ok(data);
    }

    /** Brand and series names that contain the typed text, with their numbers of cars. */
    private static JsonObject suggest(Map<String, String> p) {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
        JsonArray tips = new JsonArray();
        if (keyword.isEmpty()) return ok(tips);
        for (JsonElement e : db.getAsJsonArray("brands")) {
            addTip(tips, str(e.getAsJsonObject(), "brandname"), keyword, carCount("brandid", str(e.getAsJsonObject(), "brandid")));
        }
        for (JsonElement e : db.getAsJsonArray("series")) {
            addTip(tips, str(e.getAsJsonObject(), "seriename"), keyword, carCount("seriesid", str(e.getAsJsonObject(), "serieid")));
        }
        return ok(tips);
    }

    private static void addTip(JsonArray tips, String name, String keyword, int total) {
        if (!name.toLowerCase().contains(keyword.toLowerCase())) return;
        JsonObject tip = new JsonObject();
        tip.addProperty("keyword", name);
        tip.addProperty("total", String.valueOf(total));
        tip.addProperty("query", "");
        tips.add(tip);
    }
}
