// Stand-in for the app server's search paths of the market search page (part of the server stand-in,
// not the app): suggestions as the user types and the hot words, over the records "brands", "series"
// and "cars". The advanced filter's car count is ListRoutes' car_search/search with onlycount=1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StandInServer.carCount;
import static server.StandInServer.db;
import static server.StandInServer.ok;
import static server.StandInServer.str;

final class FilterRoutes {

    private FilterRoutes() {
    }

    static void register() {
        StandInServer.routes.put("search/tip", FilterRoutes::tips);
        StandInServer.routes.put("search/hot_keyword_search", FilterRoutes::hotKeywords);
    }

    /**
     * keyword (the app encodes it once more before sending): brands and series whose names contain
     * it, each with its number of cars and the query that lists them; none with no cars.
     */
    private static JsonObject tips(Map<String, String> p) throws StandInServer.Fail {
        String keyword;
        try {
            keyword = URLDecoder.decode(p.containsKey("keyword") ? p.get("keyword") : "", "UTF-8").trim().toLowerCase();
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new StandInServer.Fail(-1, "关键词不正确");
        }
        JsonArray tips = new JsonArray();
        if (keyword.isEmpty()) return ok(tips);
        for (JsonElement e : db.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            addTip(tips, keyword, str(b, "brandname"), "brandid", str(b, "brandid"), carCount("brandid", str(b, "brandid")));
        }
        for (JsonElement e : db.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            addTip(tips, keyword, str(s, "seriename"), "serieid", str(s, "serieid"), carCount("seriesid", str(s, "serieid")));
        }
        return ok(tips);
    }

    private static void addTip(JsonArray tips, String keyword, String name, String key, String id, int total) {
        if (total == 0 || !name.toLowerCase().contains(keyword)) return;
        JsonObject tip = new JsonObject();
        tip.addProperty("keyword", name);
        tip.addProperty("total", String.valueOf(total));
        tip.addProperty("query", key + "=" + id);
        tips.add(tip);
    }

    /** The hot brands, most cars first, as hot words that list the brand's cars (type 1); the first is highlighted. */
    private static JsonObject hotKeywords(Map<String, String> p) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("hot").getAsBoolean()) hot.add(e.getAsJsonObject());
        }
        hot.sort(Comparator.comparingInt((JsonObject b) -> carCount("brandid", str(b, "brandid"))).reversed());
        JsonArray words = new JsonArray();
        for (JsonObject b : hot) {
            JsonObject param = new JsonObject();
            param.addProperty("brandid", str(b, "brandid"));
            param.addProperty("brandname", str(b, "brandname"));
            JsonObject word = new JsonObject();
            word.addProperty("title", str(b, "brandname"));
            word.addProperty("type", "1");
            word.addProperty("is_color", words.size() == 0 ? "1" : "0");
            word.addProperty("order_num", String.valueOf(words.size() + 1));
            word.add("param", param);
            words.add(word);
        }
        return ok(words);
    }
}
