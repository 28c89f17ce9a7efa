// Stand-in for the app server's market paths (part of the server stand-in, not the app): a brand's
// series for the brand and model pickers, over the records "brands", "series", "cars" and "models".
// Brands, hot brands and cities are ListRoutes' paths (brand/view, brand/hot, city/viewall).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static server.StandInServer.carCount;
import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;

final class MarketRoutes {

    private MarketRoutes() {
    }

    static void register() {
        StandInServer.routes.put("serie/view", MarketRoutes::series);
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
