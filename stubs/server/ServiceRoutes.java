// Stand-in for the service hosts the app's libraries call (part of the server stand-in, not the app):
// the ad server (ads of seed.json "ads", chosen by slot), the device fingerprint server (reports and
// phone matches kept in memory), and pointServices, which points the libraries' host fields here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

import static server.StandInServer.db;
import static server.StandInServer.need;
import static server.StandInServer.ok;
import static server.StandInServer.str;

public final class ServiceRoutes {

    /** The picture of every ad: a small solid PNG. */
    private static final byte[] AD_IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGM4YaMBRwzIHAB++glhzkZgJwAAAABJRU5ErkJggg==");

    private ServiceRoutes() {
    }

    static void register() {
        StandInServer.routes.put("u2/meterial/get", ServiceRoutes::ads);
        StandInServer.routes.put("device/report", ServiceRoutes::fingerprintReport);
        StandInServer.routes.put("device/match", ServiceRoutes::fingerprintMatch);
    }

    /**
     * Points the service hosts that are not public fields of the app's API (stats, online config,
     * fingerprint) at baseUrl; like pointApp, call it before the Application starts.
     */
    public static void pointServices(String baseUrl) {
        String root = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        assign("com.selvovel.event.http.HttpSender", root + "/hitlog.gif", "productionUrl", "testUrl");
        assign("com.selvovel.onlineconfig.OnlineConfigManager", root + "/gc/getGeneralConfigs", "releaseUpdateUrl", "testUpdateUrl");
        assign("com.selvovel.fingerprint.FingerPrintManager", root + "/device/report", "REPORT_URL", "TEST_REPORT_URL");
        assign("com.selvovel.fingerprint.FingerPrintManager", root + "/device/match", "MATCH_URL", "TEST_MATCH_URL");
    }

    private static void assign(String className, String value, String... fields) {
        try {
            for (String field : fields) {
                Field f = Class.forName(className).getField(field);
                f.set(null, value);
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            // not in this build
        }
    }

    /**
     * AdRequest (JSON with the slots asked for, "imp") signed by sign = md5(AdRequest). Each slot
     * gets the seeded ad of its tagid, in the order asked; a slot without one gets nothing. The
     * picture is served from the uploads, and the tracking URLs go to this server's stats path.
     */
    private static JsonObject ads(Map<String, String> p) throws StandInServer.Fail {
        String request = need(p, "AdRequest", "AdRequest missing");
        if (!md5(request).equals(p.get("sign"))) throw new StandInServer.Fail(-1, "sign error");
        String root = StandInServer.url();
        String image = str(StandInServer.upload(AD_IMAGE), "pic").substring(1);
        JsonArray served = new JsonArray();
        JsonArray imps = JsonParser.parseString(request).getAsJsonObject().getAsJsonArray("imp");
        for (JsonElement i : imps) {
            String tagid = str(i.getAsJsonObject(), "tagid");
            for (JsonElement e : db.getAsJsonArray("ads")) {
                JsonObject seeded = e.getAsJsonObject();
                if (!str(seeded, "tagid").equals(tagid)) continue;
                JsonObject ad = new JsonObject();
                ad.addProperty("adid", str(seeded, "adid"));
                ad.addProperty("tagid", tagid);
                ad.addProperty("landingurl", str(seeded, "landingurl"));
                JsonObject adm = new JsonObject();
                adm.addProperty("img", root + image);
                JsonArray adms = new JsonArray();
                adms.add(adm);
                ad.add("adm", adms);
                JsonObject ext = new JsonObject();
                ext.addProperty("show_label", seeded.get("show_label").getAsInt());
                ad.add("ext", ext);
                JsonObject monitor = new JsonObject();
                monitor.addProperty("v_url", root + "ad/view.gif?aid=__XIN_AID__&rank=__XIN_RANK__&ts=__TS__");
                monitor.addProperty("c_url", root + "ad/click.gif?aid=__XIN_AID__&rank=__XIN_RANK__");
                monitor.addProperty("replace_type", 1);
                JsonArray monitors = new JsonArray();
                monitors.add(monitor);
                ad.add("monitor_url", monitors);
                served.add(ad);
            }
        }
        JsonObject data = new JsonObject();
        data.add("ad", served);
        return ok(data);
    }

    /** A device report: appkey, xdid and the encrypted data, kept under "fingerprint_reports". */
    private static JsonObject fingerprintReport(Map<String, String> p) throws StandInServer.Fail {
        JsonObject report = new JsonObject();
        report.addProperty("appkey", p.get("appkey"));
        report.addProperty("xdid", need(p, "xdid", "xdid missing"));
        report.addProperty("data", need(p, "data", "data missing"));
        list("fingerprint_reports").add(report);
        return ok(new JsonObject(), "已上报");
    }

    /** A phone number used on a device (mobile, xdid, code), kept under "fingerprint_matches". */
    private static JsonObject fingerprintMatch(Map<String, String> p) throws StandInServer.Fail {
        JsonObject match = new JsonObject();
        match.addProperty("xdid", need(p, "xdid", "xdid missing"));
        match.addProperty("mobile", need(p, "mobile", "mobile missing"));
        match.addProperty("code", need(p, "code", "code missing"));
        list("fingerprint_matches").add(match);
        return ok(new JsonObject(), "已上报");
    }

    private static JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
