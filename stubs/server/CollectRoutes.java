// Stand-in for the app server's collect and share paths (part of the server stand-in, not the app):
// the user's collected cars (the records "collected", which the home list's collect/add_collect
// fills) listed with their tags, sorted, filtered by tag and paged; the user's tags
// ("collect_tags") and the tags of each collected car ("collect_car_tags"); deleting and clearing
// collected cars; and the share data of one or more cars ("share_pics", "share_pic_titles",
// "share_posters" add what the car records lack).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;
import static server.StandInServer.userid;

final class CollectRoutes {

    /** Cars per page of the collect list; the reply's offset is the next page number. */
    private static final int PAGE = 20;
    /** Tags one car can carry. */
    private static final int MAX_TAGS = 3;

    private CollectRoutes() {
    }

    static void register() {
        StandInServer.routes.put("collect/get_lists", CollectRoutes::lists);
        StandInServer.routes.put("collect/get_tags", p -> ok(tags(p)));
        StandInServer.routes.put("collect/add_tag", CollectRoutes::addTag);
        StandInServer.routes.put("collect/add_collect_tag", CollectRoutes::addCollectTag);
        StandInServer.routes.put("collect/del_tag", CollectRoutes::editCarTags);
        StandInServer.routes.put("collect/clear", CollectRoutes::clear);
        StandInServer.routes.put("collect/share_list", CollectRoutes::shareList);
        StandInServer.routes.put("collect/share_pic", CollectRoutes::sharePics);
        StandInServer.routes.put("share/view", CollectRoutes::poster);
    }

    // ---- records ----

    /** The user's collected car ids, in the order they were collected. */
    private static JsonArray collected(Map<String, String> p) throws StandInServer.Fail {
        JsonObject all = db.getAsJsonObject("collected");
        String id = userid(p);
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    private static JsonArray tags(Map<String, String> p) throws StandInServer.Fail {
        JsonObject all = db.getAsJsonObject("collect_tags");
        String id = userid(p);
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    /** The tag ids of one car of the user. */
    private static JsonArray carTags(Map<String, String> p, String carid) throws StandInServer.Fail {
        JsonObject all = db.getAsJsonObject("collect_car_tags");
        String id = userid(p);
        if (!all.has(id)) all.add(id, new JsonObject());
        JsonObject mine = all.getAsJsonObject(id);
        if (!mine.has(carid)) mine.add(carid, new JsonArray());
        return mine.getAsJsonArray(carid);
    }

    private static JsonObject car(String carid) {
        for (JsonElement e : db.getAsJsonArray("cars")) {
            if (str(e.getAsJsonObject(), "carid").equals(carid)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byId(String records, String key, String id) {
        for (JsonElement e : db.getAsJsonArray(records)) {
            if (str(e.getAsJsonObject(), key).equals(id)) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static JsonObject tag(Map<String, String> p, String tid) throws StandInServer.Fail {
        for (JsonElement t : tags(p)) {
            if (str(t.getAsJsonObject(), "tid").equals(tid)) return t.getAsJsonObject();
        }
        throw new StandInServer.Fail(-1, "标签不存在");
    }

    private static List<String> ids(String joined) {
        List<String> list = new ArrayList<>();
        if (joined == null) return list;
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) list.add(s.trim());
        }
        return list;
    }

    // ---- the list ----

    /** Sorts of Config.sortOptions: collect_time (newest first, the default), price_asc, price_desc, age, mileage. */
    private static void sort(List<JsonObject> cars, String order) {
        Comparator<JsonObject> c = null;
        if ("price_asc".equals(order)) {
            c = Comparator.comparingDouble(o -> o.get("price_wan").getAsDouble());
        } else if ("price_desc".equals(order)) {
            c = Comparator.comparingDouble((JsonObject o) -> o.get("price_wan").getAsDouble()).reversed();
        } else if ("age".equals(order)) {
            c = Comparator.comparing((JsonObject o) -> str(o, "carnotime")).reversed();
        } else if ("mileage".equals(order)) {
            c = Comparator.comparingDouble(o -> Double.parseDouble(str(o, "mileage")));
        }
        if (c == null) Collections.reverse(cars);
        else cars.sort(c);
    }

    /** order, tag (a tag id; empty for all) and offset (page number). */
    private static JsonObject lists(Map<String, String> p) throws StandInServer.Fail {
        String tag = p.get("tag") == null ? "" : p.get("tag").trim();
        List<JsonObject> cars = new ArrayList<>();
        for (JsonElement id : collected(p)) {
            JsonObject car = car(id.getAsString());
            if (car != null && (tag.isEmpty() || carTags(p, id.getAsString()).contains(new JsonPrimitive(tag)))) {
                cars.add(car);
            }
        }
        sort(cars, p.get("order"));
        int page = p.get("offset") == null ? 0 : (int) Double.parseDouble(p.get("offset"));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE; i < Math.min(cars.size(), (page + 1) * PAGE); i++) {
            list.add(item(p, cars.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("offset", page + 1);
        return ok(data);
    }

    private static JsonObject item(Map<String, String> p, JsonObject car) throws StandInServer.Fail {
        String carid = str(car, "carid");
        JsonObject item = new JsonObject();
        item.addProperty("id", carid);
        item.addProperty("carid", carid);
        for (String key : new String[]{"carimg", "carname", "price", "status", "is_support_video"}) {
            item.addProperty(key, str(car, key));
        }
        item.addProperty("carnotime", str(car, "carnotime").substring(0, 4));
        item.addProperty("mileage", wan(str(car, "mileage")));
        item.addProperty("level", str(car, "score_level"));
        JsonArray tags = new JsonArray();
        for (JsonElement tid : carTags(p, carid)) tags.add(tag(p, tid.getAsString()));
        item.add("tag", tags);
        item.addProperty("detail_share_url", StandInServer.url() + "m/car/" + carid);
        item.addProperty("detail_share_title", str(car, "carname"));
        item.addProperty("detail_share_subtitle", str(car, "price") + " " + str(car, "carnotime"));
        return item;
    }

    /** Kilometres as the list shows them: 52000 gives "5.2万". */
    static String wan(String km) {
        return (Math.round(Double.parseDouble(km) / 1000) / 10.0) + "万";
    }

    /** Removes the collected cars that are sold or off sale (status other than 1) or gone. */
    private static JsonObject clear(Map<String, String> p) throws StandInServer.Fail {
        JsonArray kept = new JsonArray();
        for (JsonElement id : collected(p)) {
            JsonObject car = car(id.getAsString());
            if (car != null && "1".equals(str(car, "status"))) kept.add(id);
        }
        db.getAsJsonObject("collected").add(userid(p), kept);
        return ok(new JsonObject(), "已清除失效车源");
    }

    // ---- tags ----

    /** title: a new tag of the user; replies the tag. */
    private static JsonObject addTag(Map<String, String> p) throws StandInServer.Fail {
        return ok(newTag(p, need(p, "title", "请输入标签"), true), "标签已添加");
    }

    private static JsonObject newTag(Map<String, String> p, String name, boolean failIfExists) throws StandInServer.Fail {
        int max = 0;
        for (JsonElement t : tags(p)) {
            if (str(t.getAsJsonObject(), "tname").equals(name)) {
                if (failIfExists) throw new StandInServer.Fail(-1, "标签已存在");
                return t.getAsJsonObject();
            }
            max = Math.max(max, Integer.parseInt(str(t.getAsJsonObject(), "tid")));
        }
        JsonObject t = new JsonObject();
        t.addProperty("tid", String.valueOf(max + 1));
        t.addProperty("tname", name);
        tags(p).add(t);
        return t;
    }

    private static void collectedCar(Map<String, String> p, String carid) throws StandInServer.Fail {
        if (!collected(p).contains(new JsonPrimitive(carid))) {
            throw new StandInServer.Fail(-1, "该车未收藏");
        }
    }

    /** Sets a car's tags to the ids given, at most MAX_TAGS. */
    private static JsonObject setCarTags(Map<String, String> p, String carid, Set<String> tids) throws StandInServer.Fail {
        if (tids.size() > MAX_TAGS) throw new StandInServer.Fail(-1, "最多添加" + MAX_TAGS + "个标签");
        JsonArray list = new JsonArray();
        for (String tid : tids) list.add(str(tag(p, tid), "tid"));
        db.getAsJsonObject("collect_car_tags").getAsJsonObject(userid(p)).add(carid, list);
        return ok(new JsonObject(), "标签已保存");
    }

    /** carid and tagid (comma-joined tag ids): adds the tags to the collected car. */
    private static JsonObject addCollectTag(Map<String, String> p) throws StandInServer.Fail {
        String carid = need(p, "carid", "车辆不存在");
        collectedCar(p, carid);
        Set<String> tids = new LinkedHashSet<>();
        for (JsonElement t : carTags(p, carid)) tids.add(t.getAsString());
        tids.addAll(ids(need(p, "tagid", "请选择标签")));
        return setCarTags(p, carid, tids);
    }

    /** carid, dels (tag ids to take off), adds (tag ids to put on), news (names of new tags to put on). */
    private static JsonObject editCarTags(Map<String, String> p) throws StandInServer.Fail {
        String carid = need(p, "carid", "车辆不存在");
        collectedCar(p, carid);
        Set<String> tids = new LinkedHashSet<>();
        for (JsonElement t : carTags(p, carid)) tids.add(t.getAsString());
        tids.removeAll(ids(p.get("dels")));
        tids.addAll(ids(p.get("adds")));
        List<String> names = ids(p.get("news"));
        if (tids.size() + names.size() > MAX_TAGS) throw new StandInServer.Fail(-1, "最多添加" + MAX_TAGS + "个标签");
        for (String name : names) tids.add(str(newTag(p, name, false), "tid"));
        return setCarTags(p, carid, tids);
    }

    // ---- sharing ----

    /** carid (comma-joined): one page sharing these cars. */
    private static JsonObject shareList(Map<String, String> p) throws StandInServer.Fail {
        List<String> carids = ids(need(p, "carid", "请选择车辆"));
        List<String> names = new ArrayList<>();
        for (String id : carids) {
            JsonObject car = car(id);
            if (car == null) throw new StandInServer.Fail(-1, "车辆不存在");
            names.add(str(car, "carname"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("share_url", StandInServer.url() + "m/cars?carid=" + String.join(",", carids));
        data.addProperty("title", "为您精选" + carids.size() + "辆好车");
        data.addProperty("subtitle", String.join("、", names));
        return ok(data);
    }

    /** carid: the car's pictures, grouped by type. */
    private static JsonObject sharePics(Map<String, String> p) throws StandInServer.Fail {
        String carid = need(p, "carid", "车辆不存在");
        if (car(carid) == null) throw new StandInServer.Fail(-1, "车辆不存在");
        JsonArray list = new JsonArray();
        JsonElement pics = db.getAsJsonObject("share_pics").get(carid);
        if (pics == null) {
            // A car without a "share_pics" record shares its own picture.
            JsonObject own = new JsonObject();
            own.addProperty("picid", carid);
            own.addProperty("pic_type", "1");
            own.addProperty("pic_src", str(car(carid), "carimg"));
            pics = new JsonArray();
            pics.getAsJsonArray().add(own);
        }
        for (JsonElement e : pics.getAsJsonArray()) {
            JsonObject pic = e.getAsJsonObject().deepCopy();
            String src = str(pic, "pic_src");
            pic.addProperty("pic", src);
            pic.addProperty("pic_src_big", src);
            pic.addProperty("pic_src_small", src + "?size=small");
            list.add(pic);
        }
        JsonObject data = new JsonObject();
        data.add("pic_list", list);
        data.add("pic_title", db.get("share_pic_titles"));
        data.addProperty("is_show_pic_label", 1);
        return ok(data);
    }

    /** carid: the poster of one car, from its record plus the poster extras ("share_posters"). */
    private static JsonObject poster(Map<String, String> p) throws StandInServer.Fail {
        String carid = need(p, "carid", "车辆不存在");
        JsonObject car = car(carid);
        if (car == null) throw new StandInServer.Fail(-1, "车辆不存在");
        JsonObject brand = byId("brands", "brandid", str(car, "brandid"));
        JsonObject data = new JsonObject();
        data.addProperty("carid", carid);
        data.addProperty("modename", str(car, "carname"));
        data.addProperty("brandname", str(brand, "brandname"));
        data.addProperty("serialname", str(byId("series", "serieid", str(car, "seriesid")), "seriename"));
        data.addProperty("brand_img", str(brand, "brandimg"));
        data.addProperty("price", str(car, "price"));
        data.addProperty("status", str(car, "status"));
        DetailRoutes.archive(car, data);
        data.addProperty("discharge_lever_show_text", "排放标准");
        data.addProperty("is_video_button_show", "1".equals(str(car, "is_support_video")) ? 1 : 0);
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.addProperty("pic_src", str(car, "carimg"));
        pics.add(pic);
        data.add("pic_list", pics);
        data.addProperty("share_img", code(StandInServer.url() + "m/car/" + carid));
        JsonElement extras = db.getAsJsonObject("share_posters").get(carid);
        if (extras != null) {
            for (Map.Entry<String, JsonElement> e : extras.getAsJsonObject().entrySet()) data.add(e.getKey(), e.getValue());
        }
        return ok(data);
    }

    /** A PNG (base64) whose dark and light squares spell the bits of the text, to scan back to it. */
    private static String code(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int side = (int) Math.ceil(Math.sqrt(bytes.length * 8.0));
        BufferedImage image = new BufferedImage(side * 4, side * 4, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < side * side; i++) {
            boolean dark = i < bytes.length * 8 && (bytes[i / 8] >> (7 - i % 8) & 1) == 1;
            for (int d = 0; d < 16; d++) {
                image.setRGB(i % side * 4 + d % 4, i / side * 4 + d / 4, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
