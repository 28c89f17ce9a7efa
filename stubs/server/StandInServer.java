// Stand-in for the app's servers (the app API under Api.baseUrl, uploads, the update check, online
// config and the stats hosts), not part of the app: one okhttp MockWebServer on localhost whose
// Dispatcher routes each path to a small handler over in-memory records loaded from seed.json.
// Replies use the envelope the code parses: {"code":1,"message":..,"data":..}; code > 0 is success,
// -1 is an error the screens show, -408 means the session is gone.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StandInServer {

    /** Bill items per page; the reply's offset is the next page number. */
    private static final int BILL_PAGE = 10;

    private static MockWebServer server;
    private static String seedText;
    /** All records: users (profile, wallet, bill), banks, branches, provinces, documents, update, configs. */
    static JsonObject db;
    /** The user who signed in last, for requests that carry no token. */
    static JsonObject session;
    /** SMS codes sent, by phone; phones whose code was checked (for set_pwd). */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, Boolean> checked = new HashMap<>();
    /** Uploaded files by path, served back on GET. */
    private static final Map<String, byte[]> uploads = new HashMap<>();
    /** Bodies the stats hosts accepted. */
    private static final List<String> stats = new ArrayList<>();
    private static final Random random = new Random();

    interface Handler {
        JsonObject handle(Map<String, String> p) throws Fail;
    }

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Map<String, Handler> routes = new HashMap<>();

    static {
        routes.put("login/signin", StandInServer::signin);
        routes.put("login/signout", p -> {
            session = null;
            return ok(new JsonObject(), "已退出登录");
        });
        routes.put("login/get_code", StandInServer::getCode);
        routes.put("login/check_code_from_app", StandInServer::checkCode);
        routes.put("login/set_pwd", StandInServer::setPwd);
        routes.put("config/get_use_document", p -> ok(db.get("use_document")));
        routes.put("user/avator", StandInServer::avator);
        routes.put("user/wallet", p -> ok(wallet(user(p))));
        routes.put("user/add_card", StandInServer::addCard);
        routes.put("user/del_card", StandInServer::delCard);
        routes.put("user/get_banks", p -> ok(db.get("banks")));
        routes.put("user/zhihang", StandInServer::branches);
        routes.put("user/get_city", p -> ok(db.get("provinces")));
        routes.put("user/bill", StandInServer::bill);
        routes.put("user/edit_pwd", StandInServer::editPwd);
        routes.put("user/take_money", StandInServer::takeMoney);
        routes.put("user_device_log/index", p -> ok(new JsonObject()));
        routes.put("commission/detail", StandInServer::commission);
        routes.put("api/package", StandInServer::update);
        routes.put("gc/getGeneralConfigs", StandInServer::onlineConfig);
        OrderRoutes.register();
        ServiceRoutes.register();
        ListRoutes.register();
        CollectRoutes.register();
        MarketRoutes.register();
        DetailRoutes.register();
        MktRoutes.register();
        ReportRoutes.register();
        CompareRoutes.register();
        ReserveRoutes.register();
        FilterRoutes.register();
    }

    private StandInServer() {
    }

    /** Starts the server once (later calls return the same URL); returns its base URL, ending in '/'. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            reset();
            MockWebServer s = new MockWebServer();
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return serve(request);
                }
            });
            s.start();
            server = s;
        }
        return url();
    }

    public static String url() {
        return server.url("/").toString();
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    /** Reloads the records from the seed and forgets the session, codes, uploads and stats. */
    public static synchronized void reset() throws IOException {
        if (seedText == null) {
            seedText = readSeed();
        }
        db = JsonParser.parseString(seedText).getAsJsonObject();
        session = null;
        codes.clear();
        checked.clear();
        uploads.clear();
        stats.clear();
    }

    /** The live records (read them to check what a job changed). */
    public static JsonObject records() {
        return db;
    }

    /** SMS codes sent so far, by phone. */
    public static Map<String, String> sentCodes() {
        return codes;
    }

    /** Bodies (or queries) the stats and tracking hosts accepted. */
    public static List<String> statsReceived() {
        return stats;
    }

    /**
     * Points the app's public host fields at baseUrl (as start() returns it) and returns the
     * fields assigned. Call it before the Application starts: URLConfig copies Api.baseUrl when
     * Global.init builds it, and UpdateBuilder copies its URL when constructed. A class or field
     * missing from the build is skipped.
     */
    public static List<String> pointApp(String baseUrl) {
        String root = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        List<String> set = new ArrayList<>();
        assign(set, "com.selvovel.xplan.api.Api", "baseUrl", root + "/");
        assign(set, "com.selvovel.xplan.api.Api", "uploadBaseUrl", root);
        assign(set, "com.selvovel.updatelib.UpdateBuilder", "mUpdatePathReleaseUrl", root + "/api/package");
        assign(set, "com.selvovel.updatelib.UpdateBuilder", "mUpdatePathDebugUrl", root + "/api/package");
        assign(set, "com.selvovel.ads.data.DataConfig", "SERVER_URL", root);
        ServiceRoutes.pointServices(baseUrl);
        return set;
    }

    private static void assign(List<String> set, String className, String field, String value) {
        try {
            Field f = Class.forName(className).getField(field);
            f.set(null, value);
            set.add(className + "." + field);
        } catch (ReflectiveOperationException | LinkageError e) {
            // not in this build
        }
    }

    private static String readSeed() throws IOException {
        File file = new File("stubs/server/seed.json");
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("server/seed.json");
        if (in == null) {
            throw new IOException("seed.json not found (stubs/server/seed.json or server/seed.json on the class path)");
        }
        try (InputStream is = in) {
            Buffer b = new Buffer();
            b.readFrom(is);
            return b.readUtf8();
        }
    }

    // ---- dispatch ----

    private static synchronized MockResponse serve(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceAll("^/+|/+$", "");
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (path.startsWith("uploads/")) {
            byte[] file = uploads.get(path);
            return file == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(file));
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        if (path.endsWith(".gif")) {
            stats.add(body.length > 0 ? new String(body, StandardCharsets.UTF_8) : String.valueOf(url.query()));
            return reply(ok(new JsonObject()));
        }
        if (type != null && type.startsWith("multipart/")) {
            byte[] file = readMultipart(type, body, p);
            if (file != null) {
                return reply(upload(file));
            }
        } else if (type != null && type.contains("json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (body.length > 0) {
            readForm(new String(body, StandardCharsets.UTF_8), p);
        }
        if (!p.containsKey("token") && request.getHeader("token") != null) {
            p.put("token", request.getHeader("token"));
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            return reply(error(-1, "no such path: " + path)).setResponseCode(404);
        }
        try {
            return reply(handler.handle(p));
        } catch (Fail f) {
            return reply(error(f.code, f.getMessage()));
        } catch (RuntimeException e) {
            return reply(error(-1, "server error: " + e)).setResponseCode(500);
        }
    }

    private static MockResponse reply(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static void readForm(String form, Map<String, String> p) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Puts the text parts into p and returns the first file part's bytes (null if none). */
    private static byte[] readMultipart(String type, byte[] body, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps bytes one to one, so file bytes survive the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                if (file == null) file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "成功");
    }

    /** Success with the words the screens show for the action done. */
    static JsonObject ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static String need(Map<String, String> p, String key, String message) throws Fail {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(-1, message);
        return v.trim();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject userByPhone(String phone) {
        for (JsonElement u : db.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "telphone").equals(phone)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The car of the records "cars" with that id. */
    static JsonObject car(String carid) throws Fail {
        for (JsonElement e : db.getAsJsonArray("cars")) {
            if (str(e.getAsJsonObject(), "carid").equals(carid)) return e.getAsJsonObject();
        }
        throw new Fail(-1, "车辆不存在");
    }

    /** The number of cars whose field key has that value. */
    static int carCount(String key, String value) {
        int n = 0;
        for (JsonElement e : db.getAsJsonArray("cars")) {
            if (str(e.getAsJsonObject(), key).equals(value)) n++;
        }
        return n;
    }

    /** The signed-in user's id (see user). */
    static String userid(Map<String, String> p) throws Fail {
        return str(user(p).getAsJsonObject("profile"), "userid");
    }

    /** The user a request acts for: its token (a user's token or phone), else the signed-in user. */
    static JsonObject user(Map<String, String> p) throws Fail {
        String token = p.get("token");
        if (token != null && !token.isEmpty()) {
            for (JsonElement e : db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (token.equals(str(u.getAsJsonObject("profile"), "token")) || token.equals(str(u, "telphone"))) return u;
            }
        } else if (session != null) {
            return session;
        }
        throw new Fail(-408, "登录已失效，请重新登录");
    }

    private static JsonObject wallet(JsonObject user) {
        return user.getAsJsonObject("wallet");
    }

    static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static void useCode(String phone, String code) throws Fail {
        if (code == null || !code.equals(codes.get(phone))) throw new Fail(-1, "验证码错误");
        codes.remove(phone);
    }

    // ---- login and password ----

    private static JsonObject signin(Map<String, String> p) throws Fail {
        String phone = need(p, "telphone", "请输入手机号");
        String password = need(p, "password", "请输入密码");
        JsonObject u = userByPhone(phone);
        if (u == null || !str(u, "password").equals(password)) throw new Fail(-1, "手机号或密码错误");
        session = u;
        return ok(u.get("profile"), "登录成功");
    }

    private static JsonObject getCode(Map<String, String> p) throws Fail {
        String phone = need(p, "telphone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail(-1, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return ok(data, "验证码已发送");
    }

    private static JsonObject checkCode(Map<String, String> p) throws Fail {
        String phone = need(p, "telphone", "请输入手机号");
        JsonObject u = userByPhone(phone);
        if (u == null) throw new Fail(-1, "该手机号未注册");
        useCode(phone, p.get("code"));
        checked.put(phone, true);
        JsonObject data = new JsonObject();
        data.addProperty("token", str(u.getAsJsonObject("profile"), "token"));
        return ok(data, "验证成功");
    }

    /** telphone + password, after check_code_from_app passed for that phone (or with its code). */
    private static JsonObject setPwd(Map<String, String> p) throws Fail {
        String phone = need(p, "telphone", "请输入手机号");
        JsonObject u = userByPhone(phone);
        if (u == null) throw new Fail(-1, "该手机号未注册");
        if (checked.remove(phone) == null) useCode(phone, p.get("code"));
        u.addProperty("password", need(p, "password", "请输入新密码"));
        return ok(new JsonObject(), "密码设置成功");
    }

    /** old_password + password for the signed-in user. */
    private static JsonObject editPwd(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!str(u, "password").equals(p.get("old_password"))) throw new Fail(-1, "原密码错误");
        u.addProperty("password", need(p, "password", "请输入新密码"));
        return ok(new JsonObject(), "密码修改成功");
    }

    // ---- user, wallet, cards ----

    private static JsonObject avator(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        String avator = need(p, "avator", "头像地址为空");
        u.getAsJsonObject("profile").addProperty("avator", avator);
        JsonObject data = new JsonObject();
        data.addProperty("avator", avator);
        return ok(data, "头像已更新");
    }

    static JsonObject upload(byte[] file) {
        String path = "uploads/" + (uploads.size() + 1) + ".jpg";
        uploads.put(path, file);
        JsonObject o = ok(new JsonObject(), "上传成功");
        o.addProperty("pic", "/" + path);
        return o;
    }

    private static JsonObject addCard(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        need(p, "uname", "请输入持卡人姓名");
        need(p, "cardid", "请输入身份证号");
        String cardNo = need(p, "card_no", "请输入银行卡号");
        String bankId = need(p, "bankno", "请选择银行");
        need(p, "zhihang_no", "请选择支行");
        String mobile = need(p, "mobile", "请输入手机号");
        useCode(mobile, p.get("code"));
        if (!db.getAsJsonObject("banks").has(bankId)) throw new Fail(-1, "银行不存在");
        JsonArray cards = wallet(u).getAsJsonArray("cards");
        int next = 0;
        for (JsonElement uu : db.getAsJsonArray("users")) {
            for (JsonElement c : wallet(uu.getAsJsonObject()).getAsJsonArray("cards")) {
                if (str(c.getAsJsonObject(), "card_no").equals(cardNo)) throw new Fail(-1, "该银行卡已绑定");
                next = Math.max(next, Integer.parseInt(str(c.getAsJsonObject(), "id")));
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(next + 1));
        card.addProperty("bank", str(db.getAsJsonObject("banks"), bankId));
        card.addProperty("card_no", cardNo);
        card.addProperty("type", String.valueOf(cards.size() % 4 + 1));
        card.addProperty("qb_bankicon", "");
        card.addProperty("tx_bankicon", "");
        cards.add(card);
        return ok(new JsonObject(), "银行卡绑定成功");
    }

    private static JsonObject delCard(Map<String, String> p) throws Fail {
        JsonArray cards = wallet(user(p)).getAsJsonArray("cards");
        String id = need(p, "id", "请选择银行卡");
        for (int i = 0; i < cards.size(); i++) {
            if (str(cards.get(i).getAsJsonObject(), "id").equals(id)) {
                cards.remove(i);
                return ok(new JsonObject(), "银行卡已解绑");
            }
        }
        throw new Fail(-1, "银行卡不存在");
    }

    /** Branches of bank bankno in city city_id, as {id: name}. */
    private static JsonObject branches(Map<String, String> p) throws Fail {
        String bank = need(p, "bankno", "请选择银行");
        String city = p.get("city_id");
        JsonObject data = new JsonObject();
        for (JsonElement e : db.getAsJsonArray("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "bank_id").equals(bank) && (city == null || city.isEmpty() || str(b, "city_id").equals(city))) {
                data.addProperty(str(b, "id"), str(b, "name"));
            }
        }
        return ok(data);
    }

    /** Page offset (0, 1, ...) of the user's bill, grouped by month; replies the next offset. */
    private static JsonObject bill(Map<String, String> p) throws Fail {
        JsonArray items = user(p).getAsJsonArray("bill");
        int page = p.containsKey("offset") && !p.get("offset").isEmpty() ? Integer.parseInt(p.get("offset")) : 0;
        JsonArray months = new JsonArray();
        JsonObject month = null;
        for (int i = page * BILL_PAGE; i < Math.min(items.size(), (page + 1) * BILL_PAGE); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (month == null || !str(month, "month").equals(str(item, "month"))) {
                month = new JsonObject();
                month.addProperty("month", str(item, "month"));
                month.addProperty("income", money(income(items, str(item, "month"))));
                month.add("list", new JsonArray());
                months.add(month);
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"rid", "amount", "type", "time", "title"}) {
                row.addProperty(key, str(item, key));
            }
            month.getAsJsonArray("list").add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("offset", page + 1);
        data.add("bill", months);
        return ok(data);
    }

    /** Sum of the month's commissions (type 1). */
    private static BigDecimal income(JsonArray items, String month) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "month").equals(month) && "1".equals(str(item, "type"))) {
                sum = sum.add(new BigDecimal(str(item, "amount")));
            }
        }
        return sum;
    }

    private static JsonObject commission(Map<String, String> p) throws Fail {
        String rid = need(p, "commission_id", "佣金记录不存在");
        for (JsonElement e : user(p).getAsJsonArray("bill")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "rid").equals(rid) && item.has("detail")) {
                JsonObject detail = item.getAsJsonObject("detail");
                JsonObject data = new JsonObject();
                data.addProperty("amount", str(item, "amount"));
                for (String key : new String[]{"carname", "order_completed_date", "orderid", "source", "is_financial", "financial"}) {
                    data.addProperty(key, str(detail, key));
                }
                return ok(data);
            }
        }
        throw new Fail(-1, "佣金记录不存在");
    }

    /** money to card bid, checked against the password and the wallet's total; adds a bill row. */
    private static JsonObject takeMoney(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!str(u, "password").equals(p.get("password"))) throw new Fail(-1, "密码错误");
        String bid = need(p, "bid", "请选择银行卡");
        boolean found = false;
        for (JsonElement c : wallet(u).getAsJsonArray("cards")) {
            found |= str(c.getAsJsonObject(), "id").equals(bid);
        }
        if (!found) throw new Fail(-1, "银行卡不存在");
        BigDecimal amount;
        try {
            amount = new BigDecimal(need(p, "money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new Fail(-1, "提现金额不正确");
        }
        BigDecimal total = new BigDecimal(str(wallet(u), "total"));
        if (amount.compareTo(new BigDecimal("0.01")) < 0) throw new Fail(-1, "提现金额不正确");
        if (amount.compareTo(total) > 0) throw new Fail(-1, "提现金额超出可提现余额");
        wallet(u).addProperty("total", money(total.subtract(amount)));
        wallet(u).addProperty("arrival", money(new BigDecimal(str(wallet(u), "arrival")).add(amount)));
        JsonArray bill = u.getAsJsonArray("bill");
        int rid = 0;
        for (JsonElement e : bill) rid = Math.max(rid, Integer.parseInt(str(e.getAsJsonObject(), "rid")));
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("rid", String.valueOf(rid + 1));
        row.addProperty("month", new SimpleDateFormat("yyyy-MM").format(now));
        row.addProperty("time", new SimpleDateFormat("MM-dd HH:mm").format(now));
        row.addProperty("type", "2");
        row.addProperty("amount", money(amount));
        row.addProperty("title", "提现");
        JsonArray rows = new JsonArray();
        rows.add(row);
        rows.addAll(bill);
        u.add("bill", rows);
        JsonObject data = new JsonObject();
        data.addProperty("total", str(wallet(u), "total"));
        return ok(data, "提现成功");
    }

    // ---- update check and online config ----

    /** The seeded package when its version is newer than appversion; otherwise "no update". */
    private static JsonObject update(Map<String, String> p) {
        JsonObject pkg = db.getAsJsonObject("update");
        int app;
        try {
            app = Integer.parseInt(p.get("appversion"));
        } catch (NumberFormatException e) {
            app = 0;
        }
        if (Integer.parseInt(str(pkg, "version")) > app) {
            return ok(pkg);
        }
        // Code 1 with a version no newer than the app's makes UpdateBuilder report onNoneUpdate.
        JsonObject none = new JsonObject();
        none.addProperty("version", String.valueOf(app));
        return ok(none, "已是最新版本");
    }

    /** module_ids "name_version,name": each named config whose seeded version is newer. */
    private static JsonObject onlineConfig(Map<String, String> p) {
        JsonObject configs = db.getAsJsonObject("online_configs");
        Map<String, Integer> asked = new LinkedHashMap<>();
        String ids = p.get("module_ids");
        if (ids == null || ids.isEmpty()) {
            for (String name : configs.keySet()) asked.put(name, 0);
        } else {
            for (String id : ids.split(",")) {
                int i = id.lastIndexOf('_');
                boolean versioned = i > 0 && id.substring(i + 1).matches("\\d+");
                asked.put(versioned ? id.substring(0, i) : id, versioned ? Integer.parseInt(id.substring(i + 1)) : 0);
            }
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, Integer> e : asked.entrySet()) {
            JsonObject c = configs.getAsJsonObject(e.getKey());
            if (c != null && c.get("version").getAsInt() > e.getValue()) data.add(e.getKey(), c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }
}
