// Stand-in of the planning office's web server: answers the app's calls to
// /upapp/web/webMain.aspx?paramValue=<name> (and the update check /ManagApp/AppUpdate/GetAppUpdateHtml)
// from the seed data in its data folder and from what it is sent, serves the files whose paths it
// hands out, and builds the web pages of its records (news, notices, consultations, banners, the
// video player) from them. The app reaches it through the JVM proxy setting, so requests arrive with
// the full URL.
package planserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlanServer {
    private static final String RIDE_TIME = "yyyy/MM/dd HH:mm:ss";   // the app parses DateUtils.DATE_FORMAT_YMDHMS

    private final File dataDir;
    private final File uploadDir;
    private final Map<String, String> settings = new HashMap<>();
    private final JsonObject messages;
    private final Map<String, List<JsonObject>> lists = new HashMap<>();  // data/get*.json by paramValue
    private final Map<String, JsonObject> users = new HashMap<>();        // by phone
    private final Map<String, String> tokens = new HashMap<>();           // token -> phone
    private final Map<String, String> codes = new HashMap<>();            // phone -> last SMS code
    private final List<JsonObject> riders, rides;
    private final List<JsonObject> reports = new ArrayList<>(), opinions = new ArrayList<>();
    private final JsonArray rideTypes;
    private final Random random = new Random();
    private int nextId = 10000;
    private HttpServer server;

    public PlanServer(File dataDir) {
        this.dataDir = dataDir;
        try {
            uploadDir = Files.createTempDirectory("planserver").toFile();
            for (Map.Entry<String, JsonElement> e : read("settings.json").getAsJsonObject().entrySet()) {
                settings.put(e.getKey(), e.getValue().getAsString());
            }
            messages = read("messages.json").getAsJsonObject();
            for (JsonObject u : objects("users.json")) {
                users.put(str(u, "UserPhone"), u);
            }
            riders = objects("riders.json");
            rides = objects("rides.json");
            rideTypes = read("rideTypes.json").getAsJsonArray();
            for (String name : dataDir.list()) {
                if (name.startsWith("get") && name.endsWith(".json")) {
                    lists.put(name.substring(0, name.length() - 5), objects(name));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PlanServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "planserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized void setSetting(String key, String value) {
        settings.put(key, value);
    }

    public static void main(String[] args) {
        PlanServer s = new PlanServer(new File(args.length > 1 ? args[1] : "stubs/planserver/data"))
                .start(Integer.parseInt(args[0]));
        System.out.println("PlanServer listening on port " + s.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.toLowerCase().endsWith("/webmain.aspx") || path.endsWith("/GetAppUpdateHtml")) {
                Req r = new Req();
                form(ex.getRequestURI().getRawQuery(), r.fields);
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) {
                    multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
                } else {
                    form(new String(body, StandardCharsets.UTF_8), r.fields);
                }
                JsonObject answer;
                synchronized (this) {
                    answer = path.endsWith("/GetAppUpdateHtml") ? update(r) : call(r.get("paramValue", ""), r);
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> query = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), query);
                String article;
                synchronized (this) {
                    article = article(path, query);
                }
                File f = path.contains("..") ? null : new File(uploadDir, path);
                if (f != null && !f.isFile()) {
                    f = new File(new File(dataDir, "files"), path);
                }
                if (article != null) {
                    send(ex, 200, "text/html; charset=utf-8", article.getBytes(StandardCharsets.UTF_8));
                } else if (f == null || !f.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject call(String name, Req r) throws IOException {
        JsonObject user = users.get(tokens.get(r.get("token")));
        JsonObject rider = find(riders, "userID", r.get("UID", r.get("UserID")));
        String rideId = r.get("RID", r.get("RideID"));
        JsonObject ride = null;
        for (JsonObject o : rides) {
            if (rider != null && str(o, "_uid").equals(str(rider, "userID")) && str(o, "RideID").equals(rideId)) {
                ride = o;
            }
        }
        JsonObject answer = ok(null);
        switch (name) {
            // users
            case "getValidateCode":
            case "getPhoneValidCode": {
                int low = (int) Math.pow(10, 3 + random.nextInt(3));
                String code = String.valueOf(low + random.nextInt(9 * low));
                codes.put(r.get("phone"), code);
                System.out.println("SMS to " + r.get("phone") + ": " + code);
                return ok("codeSent");
            }
            case "registUser": {
                if (!codeOk(r.get("phone"), r.get("identify"))) return fail("wrongCode");
                if (users.containsKey(r.get("phone"))) return fail("phoneTaken");
                JsonObject u = new JsonObject();
                u.addProperty("UserName", r.get("name", ""));
                u.addProperty("UserPhone", r.get("phone"));
                u.addProperty("CardID", r.get("CardID", ""));
                u.addProperty("_pwd", r.get("pwd", ""));
                users.put(r.get("phone"), u);
                return ok("done");
            }
            case "login": {
                JsonObject u = users.get(r.get("phone"));
                if (u == null) return fail("userUnknown");
                if (!str(u, "_pwd").equals(r.get("pwd"))) return fail("wrongPwd");
                String token = UUID.randomUUID().toString();
                tokens.put(token, r.get("phone"));
                JsonObject data = new JsonObject();
                data.addProperty("name", str(u, "UserName"));
                data.addProperty("msg", token);
                answer.add("data", data);
                return answer;
            }
            case "validateCodelogin": {
                if (!codeOk(r.get("phone"), r.get("identify"))) return fail("wrongCode");
                JsonObject u = users.get(r.get("phone"));
                if (u == null) return fail("userUnknown");
                u.addProperty("_pwd", r.get("pwd", ""));
                return ok("done");
            }
            case "getUserInfo":
                if (user == null) return fail("noToken");
                answer.add("data", pub(user));
                return answer;
            // home
            case "getRideActivity":
                answer.addProperty("isActiving", Integer.parseInt(settings.get("rideState")));
                return answer;
            // certificates and publicity
            case "getCertifyWorkInfo": {
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject o : lists.get(name)) {
                    if (r.get("certType") == null || r.get("certType").equals(str(o, "certType"))) hits.add(o);
                }
                return page(hits, r);
            }
            case "getCerDetail":
                return detail(lists.get("getCertifyWorkInfo"), r);
            case "getPlanDetail":
                return detail(lists.get("getWorkProcess"), r);
            case "getbroadInfo":
                for (String list : new String[]{"getBroadPublic", "getPreBroadPublic", "getPostBroadPublic"}) {
                    JsonObject o = find(lists.get(list), "publicityId", r.get("id"));
                    if (o != null) {
                        answer.add("data", pub(o));
                        return answer;
                    }
                }
                return fail("notFound");
            // feedback
            case "setOpinion": {
                if (user == null) return fail("noToken");
                JsonObject o = record(user);
                o.addProperty("opinionId", r.get("id"));
                o.addProperty("title", r.get("title", ""));
                o.addProperty("content", r.get("content", ""));
                opinions.add(o);
                return ok("done");
            }
            case "setMailInfo": {
                if (user == null) return fail("noToken");
                JsonObject o = record(user);
                o.addProperty("mailTitle", r.get("title", ""));
                o.addProperty("mailContent", r.get("content", ""));
                o.addProperty("posterName", str(user, "UserName"));
                o.addProperty("replyContent", "");
                lists.get("getMailList").add(0, o);
                return ok("done");
            }
            case "getMyMails":
                if (user == null) return fail("noToken");
                return page(owned(lists.get("getMailList"), user), r);
            case "setInspection": {
                if (user == null) return fail("noToken");
                JsonObject o = record(user);
                o.addProperty("jcTitle", r.get("title", ""));
                o.addProperty("content", r.get("content", ""));
                JsonArray photos = new JsonArray();
                for (Part p : r.files) {
                    if (p.name.startsWith("upFile")) {
                        JsonObject photo = new JsonObject();
                        photo.addProperty("photo", store(p));
                        photos.add(photo);
                    }
                }
                o.add("photos", photos);
                reports.add(0, o);
                return ok("done");
            }
            case "getMyInspect":
                if (user == null) return fail("noToken");
                return page(owned(reports, user), r);
            case "getInspectDetail": {
                if (user == null) return fail("noToken");
                JsonObject o = find(owned(reports, user), "id", r.get("id"));
                if (o == null) return fail("notFound");
                JsonObject data = new JsonObject();
                data.addProperty("title", str(o, "jcTitle"));
                data.addProperty("content", str(o, "content"));
                data.add("photos", o.get("photos"));
                answer.add("data", data);
                return answer;
            }
            // the cycling event
            case "attendRide": {
                String phone = r.get("Phone");
                if (!codeOk(phone, r.get("ValidCode"))) return fail("wrongCode");
                JsonObject rd = find(riders, "Phone", phone);
                if (rd == null) {
                    rd = new JsonObject();
                    rd.addProperty("userID", String.valueOf(nextId++));
                    rd.addProperty("Phone", phone);
                    rd.addProperty("uindex", String.valueOf(riders.size() + 1));
                    riders.add(rd);
                }
                rd.addProperty("Name", r.get("Name", ""));
                rd.addProperty("Team", r.get("Team", ""));
                answer.addProperty("userID", str(rd, "userID"));
                return answer;
            }
            case "getAttendLine": {
                if (rider == null) return fail("riderUnknown");
                JsonArray data = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonObject o : ridden(rider)) {
                    if (!seen.contains(str(o, "_type"))) {
                        seen.add(str(o, "_type"));
                        JsonObject t = new JsonObject();
                        t.addProperty("type", str(o, "_type"));
                        data.add(t);
                    }
                }
                answer.add("data", data);
                return answer;
            }
            case "attendLine": {
                if (rider == null) return fail("riderUnknown");
                int type = Integer.parseInt(r.get("type", "0"));
                JsonObject o = new JsonObject();
                o.addProperty("RideID", String.valueOf(nextId++));
                o.addProperty("_uid", str(rider, "userID"));
                o.addProperty("_type", String.valueOf(type));
                o.addProperty("RName", rideTypes.get(type).getAsString());
                o.addProperty("RideTitle", "");
                o.addProperty("content", "");
                o.addProperty("RideDistence", "0");
                o.addProperty("RideStartTime", now(RIDE_TIME));
                o.addProperty("RideEndTime", "");
                o.addProperty("IsAttendLine", "0");
                o.add("_photo", new JsonArray());
                o.add("_position", new JsonArray());
                rides.add(o);
                answer.addProperty("rideID", str(o, "RideID"));
                return answer;
            }
            case "submitLine":
                if (ride == null) return fail("notFound");
                for (Part p : r.files) {
                    for (String point : new String(p.data, StandardCharsets.UTF_8).split("-")) {
                        String[] latLng = point.trim().split(",");
                        if (latLng.length == 2) {
                            JsonObject xy = new JsonObject();
                            xy.addProperty("X", Double.parseDouble(latLng[1]));
                            xy.addProperty("Y", Double.parseDouble(latLng[0]));
                            ride.getAsJsonArray("_position").add(xy);
                        }
                    }
                }
                return answer;
            case "setEndRide":
                if (ride == null) return fail("notFound");
                ride.addProperty("RideEndTime", now(RIDE_TIME));
                return answer;
            case "endLine": {
                if (ride == null) return fail("notFound");
                ride.addProperty("RideTitle", r.get("title", ""));
                ride.addProperty("content", r.get("content", ""));
                ride.addProperty("RideDistence", r.get("distence", "0"));
                if (str(ride, "RideEndTime").isEmpty()) ride.addProperty("RideEndTime", now(RIDE_TIME));
                JsonArray photos = new JsonArray();
                for (Part p : r.files) {
                    String base = p.filename.replace(".jpg", "");
                    JsonObject photo = new JsonObject();
                    photo.addProperty("path", store(p));
                    photo.addProperty("name", base);
                    photo.addProperty("title", r.get(base, ""));
                    photo.addProperty("position", r.get(base + "-xy", ""));
                    // the older publish screen sends the track picture <RID>.jpg first; it is no photo
                    photo.addProperty("type", base.equals(rideId) ? 0 : 1);
                    photos.add(photo);
                }
                ride.add("_photo", photos);
                return ok("done");
            }
            case "getLines":
                if (rider == null) return fail("riderUnknown");
                return page(ridden(rider), r);
            case "setAttendPartLine":
                if (ride == null) return fail("notFound");
                for (JsonObject o : ridden(rider)) {
                    o.addProperty("IsAttendLine", o == ride ? "1" : "0");
                }
                return answer;
            case "getLineInfo":
                if (ride == null) return fail("notFound");
                answer.add("rideInfo", pub(ride));
                answer.addProperty("uindex", str(rider, "uindex"));
                answer.add("photo", ride.get("_photo"));
                answer.add("position", ride.get("_position"));
                return answer;
            default:
                // news, information, publicity lists, downloads, consultations, the mailbox
                if (lists.containsKey(name)) return page(lists.get(name), r);
                return fail("unknownCall");
        }
    }

    /** The pages built from one record each: path, the record's id, title and date keys, the lists that hold it. */
    private static final String[][] PAGES = {
            {"/upapp/view/FrmShowNews.aspx", "id", "F_title", "F_issueTime", "getLocalNews", "getIndustryNews"},
            {"/other/zgxb/detail.aspx", "id", "F_title", "F_issueTime", "getZGXB"},
            {"/upapp/pubfiles/pages/slide.html", "_id", "F_title", "", "getSlidImage"},
            {"/upapp/pubfiles/pages/notice.html", "publicityId", "publicityTitle", "issueDate",
                    "getBroadPublic", "getPreBroadPublic", "getPostBroadPublic"},
            {"/upapp/pubfiles/pages/consult.html", "opinionId", "opinionTitle", "issueDate", "getPublicList"},
    };

    /**
     * The page of the record that the query names (by id; the video player by videoUrl and
     * videoFile), or null when the path is no such page or the record is not there.
     */
    private String article(String path, Map<String, String> query) {
        if (path.equals("/upapp/view/videoplayer.htm")) {
            for (JsonObject o : lists.get("getVideoData")) {
                String src = str(o, "VideoUrl") + str(o, "VideoFile");
                if (src.equals(query.get("videoUrl") + query.get("videoFile"))) {
                    return html(str(o, "VideoName"), "<video src=\"" + src + "\" controls></video>");
                }
            }
        }
        for (String[] page : PAGES) {
            for (int i = 4; page[0].equals(path) && i < page.length; i++) {
                JsonObject o = find(lists.get(page[i]), page[1], query.get("id"));
                if (o != null) return html(str(o, page[2]), "<p>" + str(o, page[3]) + "</p>");
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    /** The update check: HTMLUrl only when curVersion is older than the setting appVersion. */
    private JsonObject update(Req r) {
        String[] cur = r.get("curVersion", "0").split("\\."), now = settings.get("appVersion").split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(cur.length, now.length); i++) {
            cmp = Integer.compare(i < cur.length ? Integer.parseInt(cur[i]) : 0, i < now.length ? Integer.parseInt(now[i]) : 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("HTMLUrl", cmp < 0 ? settings.get("updateUrl") : null);
        data.addProperty("IsMustUpdate", Boolean.parseBoolean(settings.get("mustUpdate")));
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("Data", data);
        return answer;
    }

    /** A page of the items matching keyWord (all of them without page), with totalCount. */
    private JsonObject page(List<JsonObject> items, Req r) {
        String keyWord = r.get("keyWord");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : items) {
            boolean match = keyWord == null;
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                match |= keyWord != null && e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(keyWord);
            }
            if (match) hits.add(o);
        }
        int from = 0, to = hits.size();
        if (r.get("page") != null) {
            int size = Integer.parseInt(settings.get("pageSize"));
            from = Math.min(hits.size(), (Integer.parseInt(r.get("page")) - 1) * size);
            to = Math.min(hits.size(), from + size);
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : hits.subList(from, to)) data.add(pub(o));
        JsonObject answer = ok(null);
        answer.add("data", data);
        answer.addProperty("totalCount", hits.size());
        return answer;
    }

    /** A certificate or case by id, or by the scanned code (its case number or licence number). */
    private JsonObject detail(List<JsonObject> list, Req r) {
        String id = r.get("id"), code = r.get("code");
        for (JsonObject o : list) {
            if (id != null ? id.equals(str(o, "id")) : code != null && (code.equals(str(o, "OpNumGather")) || code.equals(str(o, "LicenseNum")))) {
                JsonObject answer = ok(null);
                answer.add("data", pub(o));
                return answer;
            }
        }
        return fail("notFound");
    }

    private List<JsonObject> ridden(JsonObject rider) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rides) {
            if (str(o, "_uid").equals(str(rider, "userID")) && !str(o, "RideEndTime").isEmpty()) out.add(o);
        }
        return out;
    }

    private List<JsonObject> owned(List<JsonObject> list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (str(o, "_owner").equals(str(user, "UserPhone"))) out.add(o);
        }
        return out;
    }

    private JsonObject record(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        o.addProperty("postTime", now("yyyy-MM-dd HH:mm"));
        o.addProperty("_owner", str(user, "UserPhone"));
        return o;
    }

    /** Saves an uploaded file under the upload folder; returns the path it is served back by. */
    private String store(Part p) throws IOException {
        String path = "/upapp/upfiles/" + (nextId++) + "/" + new File(p.filename).getName();
        File f = new File(uploadDir, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), p.data);
        return path;
    }

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private JsonObject ok(String msgKey) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        if (msgKey != null) answer.addProperty("msg", messages.get(msgKey).getAsString());
        return answer;
    }

    private JsonObject fail(String msgKey) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("msg", messages.get(msgKey).getAsString());
        return answer;
    }

    /** A copy without the server's own fields (those starting with "_"). */
    private static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(str(o, key))) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private List<JsonObject> objects(String name) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : read(name).getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: fields go to r.fields, file parts to r.files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte: indexes are byte offsets
        String delim = "--" + boundary;
        int at = s.indexOf(delim);
        while (at >= 0 && !s.startsWith("--", at + delim.length())) {
            int start = at + delim.length();
            int headEnd = s.indexOf("\r\n\r\n", start);
            int next = headEnd < 0 ? -1 : s.indexOf("\r\n" + delim, headEnd);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename == null) {
                r.fields.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                r.files.add(new Part(name, filename, data));
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static class Req {
        final Map<String, String> fields = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        String get(String key) {
            return fields.get(key);
        }

        String get(String key, String otherwise) {
            return fields.containsKey(key) ? fields.get(key) : otherwise;
        }
    }

    private static class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }
}
