// Stand-in for the app server's clue and order paths (part of the server stand-in, not the app):
// an agent's customers ("clue_customers"), their cars of interest ("clues", one per customer and
// car, added from the car records "clue_cars" or the app's "cars") and the agent's orders ("orders") in seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;
import static server.StandInServer.userid;

final class OrderRoutes {

    /** Rows per page of every paged list here; the reply's offset is the next page number. */
    private static final int PAGE = 20;

    private OrderRoutes() {
    }

    static void register() {
        StandInServer.routes.put("clues/get_list", OrderRoutes::customers);
        StandInServer.routes.put("clues/personal_detail", OrderRoutes::detail);
        StandInServer.routes.put("clues/del", OrderRoutes::delete);
        StandInServer.routes.put("clues/add", OrderRoutes::add);
        StandInServer.routes.put("clues_user/check_mobile", OrderRoutes::checkMobile);
        StandInServer.routes.put("clues_user/get_list", OrderRoutes::contacts);
        StandInServer.routes.put("credit/get_credit_url", OrderRoutes::creditUrl);
        StandInServer.routes.put("order/get_list", OrderRoutes::orders);
    }

    private static int page(Map<String, String> p) {
        String offset = p.get("offset");
        return offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset);
    }

    private static List<JsonObject> customersOf(String agent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("clue_customers")) {
            if (str(e.getAsJsonObject(), "agent").equals(agent)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject customer(String agent, String id) throws StandInServer.Fail {
        for (JsonObject c : customersOf(agent)) {
            if (str(c, "clues_user_id").equals(id)) return c;
        }
        throw new StandInServer.Fail(-1, "客户不存在");
    }

    /** The customer's clues, newest date first. */
    private static List<JsonObject> cluesOf(String customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("clues")) {
            if (str(e.getAsJsonObject(), "clues_user_id").equals(customerId)) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject c) -> str(c, "date")).reversed());
        return list;
    }

    private static JsonObject paged(List<? extends JsonElement> rows, int page) {
        JsonArray list = new JsonArray();
        for (int i = page * PAGE; i < Math.min(rows.size(), (page + 1) * PAGE); i++) list.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("offset", page + 1);
        data.add("list", list);
        return data;
    }

    /** My clues: the agent's customers, last updated first, with their count of cars. */
    private static JsonObject customers(Map<String, String> p) throws StandInServer.Fail {
        List<JsonObject> customers = customersOf(userid(p));
        customers.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(str(c, "update_time"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : customers) {
            JsonObject row = new JsonObject();
            row.addProperty("customer_name", str(c, "customer_name"));
            row.addProperty("clues_user_id", str(c, "clues_user_id"));
            row.addProperty("clues_count", String.valueOf(cluesOf(str(c, "clues_user_id")).size()));
            row.addProperty("update_time", str(c, "update_time"));
            rows.add(row);
        }
        return ok(paged(rows, page(p)));
    }

    /** One customer: header fields, credit, and a page of cars grouped by date. */
    private static JsonObject detail(Map<String, String> p) throws StandInServer.Fail {
        JsonObject c = customer(userid(p), need(p, "clues_user_id", "客户不存在"));
        List<JsonObject> clues = cluesOf(str(c, "clues_user_id"));
        int page = page(p);
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        for (int i = page * PAGE; i < Math.min(clues.size(), (page + 1) * PAGE); i++) {
            JsonObject clue = clues.get(i);
            byDate.computeIfAbsent(str(clue, "date"), d -> new JsonArray()).add(clue);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date", e.getKey());
            group.add("list", e.getValue());
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.addProperty("offset", page + 1);
        data.addProperty("customer_name", str(c, "customer_name"));
        data.addProperty("count", String.valueOf(clues.size()));
        data.addProperty("mobile", str(c, "mobile"));
        data.add("clues_list", groups);
        if (c.has("credit_data")) data.add("credit_data", c.get("credit_data"));
        return ok(data);
    }

    /** Deletes one of the agent's cars, unless it may no longer be deleted (is_del "0"). */
    private static JsonObject delete(Map<String, String> p) throws StandInServer.Fail {
        String agent = userid(p);
        String id = need(p, "clues_id", "线索不存在");
        JsonArray clues = db.getAsJsonArray("clues");
        for (int i = 0; i < clues.size(); i++) {
            JsonObject clue = clues.get(i).getAsJsonObject();
            if (str(clue, "clues_id").equals(id)) {
                customer(agent, str(clue, "clues_user_id"));
                if (!"1".equals(str(clue, "is_del"))) throw new StandInServer.Fail(-1, "车辆已提交询价,不可删除");
                clues.remove(i);
                return ok(new JsonObject(), "删除车源成功");
            }
        }
        throw new StandInServer.Fail(-1, "线索不存在");
    }

    /**
     * Adds car carid to the customer with this mobile (made when new, renamed to customer_name
     * when known). A car the customer already has is not added twice: is_jump 0 keeps the form.
     */
    private static JsonObject add(Map<String, String> p) throws StandInServer.Fail {
        String agent = userid(p);
        String mobile = need(p, "mobile", "请输入联系方式");
        if (!mobile.matches("1\\d{10}")) throw new StandInServer.Fail(-1, "请输入正确的手机号");
        String name = need(p, "customer_name", "请输入客户姓名");
        need(p, "regist_cityid", "请选择城市");
        need(p, "settled_cityid", "请选择意向城市");
        String carId = need(p, "carid", "请输入车源编号");
        JsonObject car = db.getAsJsonObject("clue_cars").getAsJsonObject(carId);
        if (car == null) car = clueCar(carId);
        JsonObject customer = null;
        for (JsonObject c : customersOf(agent)) {
            if (str(c, "mobile").equals(mobile)) customer = c;
        }
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("clues_user_id", String.valueOf(nextId("clue_customers", "clues_user_id")));
            customer.addProperty("agent", agent);
            customer.addProperty("mobile", mobile);
            db.getAsJsonArray("clue_customers").add(customer);
        }
        customer.addProperty("customer_name", name);
        customer.addProperty("regist_cityid", p.get("regist_cityid"));
        customer.addProperty("settled_cityid", p.get("settled_cityid"));
        customer.addProperty("update_time", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject data = new JsonObject();
        for (JsonObject clue : cluesOf(str(customer, "clues_user_id"))) {
            if (str(clue, "carid").equals(carId)) {
                data.addProperty("message", "该客户已有此车源线索");
                data.addProperty("is_jump", 0);
                return ok(data, "该客户已有此车源线索");
            }
        }
        JsonObject clue = car.deepCopy();
        clue.addProperty("clues_id", String.valueOf(nextId("clues", "clues_id")));
        clue.addProperty("clues_user_id", str(customer, "clues_user_id"));
        clue.addProperty("carid", carId);
        clue.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        clue.addProperty("clues_status", "1");
        clue.addProperty("clues_status_text", "待跟进");
        clue.addProperty("status_text", "待跟进");
        clue.addProperty("is_del", "1");
        db.getAsJsonArray("clues").add(clue);
        data.addProperty("message", "创建线索成功");
        data.addProperty("is_jump", 1);
        return ok(data, "创建线索成功");
    }

    /** A car of the app's records "cars" in the fields of "clue_cars". */
    private static JsonObject clueCar(String carId) throws StandInServer.Fail {
        JsonObject car;
        try {
            car = StandInServer.car(carId);
        } catch (StandInServer.Fail notThere) {
            throw new StandInServer.Fail(-1, "车源不存在");
        }
        JsonObject clueCar = new JsonObject();
        for (String key : new String[]{"carname", "carimg", "carnotime", "price", "is_support_video"}) {
            clueCar.addProperty(key, str(car, key));
        }
        clueCar.addProperty("mileage", CollectRoutes.wan(str(car, "mileage")) + "公里");
        clueCar.addProperty("h5_url", StandInServer.url() + "m/car/" + carId);
        return clueCar;
    }

    private static int nextId(String records, String key) {
        int max = 0;
        for (JsonElement e : db.getAsJsonArray(records)) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), key)));
        return max + 1;
    }

    /** The name the agent has for this mobile: status "1" and the name, else "0". */
    private static JsonObject checkMobile(Map<String, String> p) throws StandInServer.Fail {
        String mobile = need(p, "mobile", "请输入联系方式");
        JsonObject data = new JsonObject();
        data.addProperty("status", "0");
        data.addProperty("customer_name", "");
        for (JsonObject c : customersOf(userid(p))) {
            if (str(c, "mobile").equals(mobile)) {
                data.addProperty("status", "1");
                data.addProperty("customer_name", str(c, "customer_name"));
            }
        }
        return ok(data);
    }

    /** The agent's customers as contacts to pick. */
    private static JsonObject contacts(Map<String, String> p) throws StandInServer.Fail {
        JsonArray list = new JsonArray();
        for (JsonObject c : customersOf(userid(p))) {
            JsonObject row = new JsonObject();
            row.addProperty("clues_userid", str(c, "clues_user_id"));
            row.addProperty("customer_name", str(c, "customer_name"));
            row.addProperty("customer_mobile", str(c, "mobile"));
            list.add(row);
        }
        return ok(list);
    }

    /** The credit application page of one of the agent's customers. */
    private static JsonObject creditUrl(Map<String, String> p) throws StandInServer.Fail {
        JsonObject c = customer(userid(p), need(p, "clues_user_id", "客户不存在"));
        JsonObject data = new JsonObject();
        data.addProperty("url", str(db, "credit_url") + "?clues_user_id=" + str(c, "clues_user_id"));
        return ok(data);
    }

    private static JsonObject orders(Map<String, String> p) throws StandInServer.Fail {
        String agent = userid(p);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("orders")) {
            if (str(e.getAsJsonObject(), "agent").equals(agent)) rows.add(e);
        }
        return ok(paged(rows, page(p)));
    }
}
