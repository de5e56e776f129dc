// Endpoints of the stand-in server: one map from path to handler, over the state read from seed.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Api {

    interface Handler {
        JsonObject handle(Req r);
    }

    /** A request: form/query params, JSON body (or null), Authorization header, and the user once checked. */
    static final class Req {
        final Map<String, String> form;
        final JsonObject json;
        final String token;
        JsonObject user;

        Req(Map<String, String> form, JsonObject json, String token) {
            this.form = form;
            this.json = json;
            this.token = token;
        }

        String opt(String k) {
            if (form.containsKey(k)) {
                return form.get(k);
            }
            JsonElement e = json == null ? null : json.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String p(String k) {
            String v = opt(k);
            if (v == null) {
                throw new Fail(1, "缺少参数: " + k);
            }
            return v;
        }

        int i(String k) {
            return (int) Double.parseDouble(p(k));
        }

        JsonArray a(String k) {
            if (json == null || !json.has(k) || !json.get(k).isJsonArray()) {
                throw new Fail(1, "缺少参数: " + k);
            }
            return json.getAsJsonArray(k);
        }
    }

    /** Ends a request with a non-zero result code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final String NO_PERMISSION = "暂无此权限";
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final JsonObject s;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private int seq;
    /** Each cumulative port's total as sent on the last subscribe to its box. */
    private final Map<JsonObject, BigDecimal> sentTotals = new IdentityHashMap<>();
    /** Told the id of a box whose port values a command has changed. */
    java.util.function.Consumer<String> changed = id -> { };

    JsonObject state() {
        return s;
    }

    static JsonObject loadSeed() throws IOException {
        Path path = Paths.get("stubs/server/seed.json");
        if (!Files.exists(path) && System.getProperty("standin.seed") != null) {
            path = Paths.get(System.getProperty("standin.seed"));
        }
        try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    static JsonObject ok() {
        return result(0, "成功");
    }

    /** Answers one request, or null for an unknown path. */
    synchronized JsonObject handle(String path, Req r) {
        Handler h = open.get(path);
        try {
            if (h == null && (h = routes.get(path)) != null) {
                String uid = r.token == null ? null : tokens.get(r.token);
                if (uid == null) {
                    throw new Fail(9, "用户授权信息无效");
                }
                r.user = find("users", uid);
            }
            return h == null ? null : h.handle(r);
        } catch (Fail f) {
            return result(f.code, f.getMessage());
        }
    }

    Api(JsonObject seed) {
        s = seed;
        open.put("Terminal/checkVersion", r -> {
            JsonObject app = r.json.getAsJsonObject("app");
            JsonObject cur = s.getAsJsonObject("app");
            if (!cur.get("title").getAsString().equals(app.get("title").getAsString())) {
                throw new Fail(1, "未知应用");
            }
            JsonObject extra = new JsonObject();
            extra.addProperty("diff", cur.get("commit").getAsInt() - app.get("commit").getAsInt());
            extra.add("info", cur.get("info"));
            JsonObject o = ok();
            o.add("extra", extra);
            o.add("config", s.get("config"));
            return o;
        });
        open.put("Terminal/login", r -> {
            String org = r.p("organization");
            for (JsonObject u : list("users", x -> true)) {
                JsonObject o = find("organizations", str(u, "organization"));
                if (str(u, "username").equals(r.p("username")) && str(u, "password").equals(r.p("password"))
                        && o != null && (org.equals(str(o, "title")) || org.equals(str(o, "code")))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, str(u, "id"));
                    return session(token, u);
                }
            }
            throw new Fail(1, "用户名或密码错误");
        });
        open.put("Terminal/loginToken", r -> {
            String uid = tokens.get(r.p("token"));
            if (uid == null) {
                throw new Fail(9, "用户授权信息无效");
            }
            return session(r.p("token"), find("users", uid));
        });
        routes.put("Terminal/logout", r -> {
            tokens.remove(r.token);
            return ok();
        });
        routes.put("Terminal/updatePasswd", r -> {
            if (!str(r.user, "password").equals(r.p("oldPasswd"))) {
                throw new Fail(1, "原密码错误");
            }
            r.user.addProperty("password", r.p("newPasswd"));
            return ok();
        });
        routes.put("BoxProject/list", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject p : list("projects", x -> r.user.getAsJsonArray("projects").contains(x.get("id")))) {
                JsonObject it = pick(p, "id", "title", "state", "created");
                List<JsonObject> boxes = list("boxes", b -> str(b, "projId").equals(str(p, "id")));
                it.addProperty("boxTotal", boxes.size());
                it.addProperty("onlineTotal", boxes.stream().filter(b -> num(b, "state") == 0).count());
                items.add(it);
            }
            return with(ok(), "items", items);
        });
        routes.put("Entry/config", r -> {
            if (!s.has("entries")) {
                throw new Fail(3, "指标配置不存在");
            }
            return with(ok(), "items", s.get("entries"));
        });
        routes.put("AlarmScript/config", r -> with(ok(), "items", s.get("alarmScripts")));
        routes.put("Feedback", r -> {
            if (r.p("content").trim().length() < 10) {
                throw new Fail(1, "意见长度最少10位字符");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", str(r.user, "id"));
            f.addProperty("content", r.p("content"));
            f.addProperty("phone", r.opt("phone"));
            f.addProperty("email", r.opt("email"));
            f.addProperty("created", now());
            s.getAsJsonArray("feedback").add(f);
            return ok();
        });

        // Project: groups, system categories, alarm totals, weather.
        routes.put("BoxGroup/list", r -> {
            JsonObject p = project(r, r.p("projId"), false);
            String projId = str(p, "id");
            JsonArray items = new JsonArray();
            items.add(groupRow(projId, 2, "告警记录", 0, unhandled(projId, null)));
            for (JsonObject g : list("groups", g -> str(g, "projId").equals(projId))) {
                items.add(groupRow(str(g, "id"), 1, str(g, "title"), 0, g.getAsJsonArray("boxIds").size()));
            }
            for (int k = 1; k <= 4; k++) {
                final int kind = k;
                int total = list("boxes", b -> str(b, "projId").equals(projId) && num(b, "kind") == kind).size();
                items.add(groupRow("kind" + k, 0, s.getAsJsonArray("kinds").get(k - 1).getAsString(), k, total));
            }
            JsonObject o = with(ok(), "items", items);
            o.addProperty("projTitle", str(p, "title"));
            return o;
        });
        routes.put("BoxAlarmLog/total", r -> {
            JsonObject o = ok();
            o.addProperty("total", unhandled(str(project(r, r.p("projId"), false), "id"), null));
            return o;
        });
        routes.put("Weather/query", r -> {
            JsonObject p = project(r, r.p("projId"), false);
            return with(ok(), "data", pick(p, "weather", "location"));
        });
        routes.put("BoxGroup", r -> {
            JsonObject p = project(r, r.p("projId"), true);
            if (r.p("title").trim().isEmpty()) {
                throw new Fail(1, "未输入分组名称");
            }
            JsonObject g = new JsonObject();
            g.addProperty("id", "g" + (1000 + ++seq));
            g.add("projId", p.get("id"));
            g.addProperty("title", r.p("title"));
            g.add("boxIds", new JsonArray());
            s.getAsJsonArray("groups").add(g);
            return with(ok(), "id", g.get("id"));
        });
        routes.put("BoxGroup/listBox", r -> {
            JsonObject p = project(r, r.p("projId"), false);
            List<JsonObject> boxes;
            if (r.i("type") == 1) {
                JsonObject g = group(r, r.p("id"), false);
                if (!str(g, "projId").equals(str(p, "id"))) {
                    throw new Fail(3, "分组不存在");
                }
                boxes = list("boxes", b -> g.getAsJsonArray("boxIds").contains(b.get("id")));
            } else {
                int kind = r.i("kind");
                boxes = list("boxes", b -> str(b, "projId").equals(str(p, "id")) && num(b, "kind") == kind);
            }
            JsonArray items = new JsonArray();
            for (JsonObject b : boxes) {
                JsonObject it = pick(b, "id", "title", "serialNo", "location", "state");
                it.add("permission", permission(r));
                items.add(it);
            }
            return with(ok(), "items", items);
        });
        routes.put("BoxGroup/rename", r -> {
            JsonObject g = group(r, r.p("id"), true);
            g.addProperty("title", r.p("title"));
            return with(ok(), "title", g.get("title"));
        });
        routes.put("BoxGroup/delete", r -> {
            s.getAsJsonArray("groups").remove(group(r, r.p("id"), true));
            return ok();
        });
        routes.put("BoxGroup/add", r -> {
            JsonArray ids = groupBoxes(r);
            for (JsonElement id : r.a("boxIds")) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            return ok();
        });
        routes.put("BoxGroup/kick", r -> {
            JsonArray ids = groupBoxes(r);
            for (JsonElement id : r.a("boxIds")) {
                if (!ids.remove(id)) {
                    throw new Fail(1, "设备不在该分组");
                }
            }
            return ok();
        });

        // Boxes.
        routes.put("Box/list", r -> {
            JsonObject p = project(r, r.p("projId"), false);
            JsonArray items = new JsonArray();
            for (JsonObject b : list("boxes", b -> str(b, "projId").equals(str(p, "id")))) {
                items.add(pick(b, "id", "title", "serialNo", "kind", "state"));
            }
            return with(ok(), "items", items);
        });
        routes.put("Box/rename", r -> {
            JsonObject b = box(r, r.p("id"), true);
            b.addProperty("title", r.p("title"));
            return with(ok(), "title", b.get("title"));
        });
        routes.put("Box/relocate", r -> {
            JsonObject b = box(r, r.p("id"), true);
            b.addProperty("location", r.p("location"));
            return with(ok(), "location", b.get("location"));
        });
        routes.put("Box/activate", r -> {
            JsonObject b = box(r, r.p("id"), true);
            if (num(b, "state") != 3) {
                throw new Fail(1, "设备已激活");
            }
            b.addProperty("state", 0);
            b.addProperty("activated", now());
            return with(ok(), "state", b.get("state"));
        });
        routes.put("box/detail", r -> {
            JsonObject b = box(r, r.p("id"), false);
            JsonObject o = ok();
            for (Map.Entry<String, JsonElement> e : pick(b, "id", "title", "serialNo", "location", "state",
                    "created", "activated").entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            // A port's current value is read from the box (Box/act/read, MQTT), not sent with the detail.
            JsonArray ports = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("ports")) {
                ports.add(pick(e.getAsJsonObject(), "index", "port", "title", "alarms"));
            }
            o.add("ports", ports);
            o.addProperty("alarmTotal", unhandled(null, str(b, "id")));
            o.add("permission", permission(r));
            JsonArray indexes = new JsonArray();
            for (JsonElement st : b.getAsJsonArray("strategies")) {
                indexes.add(st.getAsJsonObject().get("strategyIndex"));
            }
            o.add("strategyIndexes", indexes);
            return o;
        });
        routes.put("Box/act/read", r -> {
            JsonObject b = online(box(r, r.p("id"), false));
            JsonArray data = new JsonArray();
            for (JsonElement e : r.a("items")) {
                JsonObject it = e.getAsJsonObject();
                data.add(pick(port(b, num(it, "port"), num(it, "index")), "port", "value"));
            }
            return with(ok(), "data", data);
        });
        routes.put("Box/act/switch", r -> {
            JsonObject b = online(box(r, r.p("id"), true));
            port(b, r.i("port"), r.i("index")).addProperty("value", r.i("mode") == 0 ? 0 : 1);
            changed.accept(str(b, "id"));
            return ok();
        });
        routes.put("Box/act/flash", r -> {
            port(online(box(r, r.p("id"), true)), r.i("port"), r.i("index")).addProperty("value", 1);
            changed.accept(r.p("id"));
            return ok();
        });
        routes.put("Box/act/update", r -> {
            JsonObject b = online(box(r, r.p("id"), true));
            port(b, r.i("port"), r.i("index")).addProperty("value", r.i("value"));
            changed.accept(str(b, "id"));
            return ok();
        });
        routes.put("BoxEntry/rename", r -> {
            JsonObject pt = port(box(r, r.p("boxId"), true), r.i("port"), r.i("index"));
            pt.addProperty("title", r.p("title"));
            return with(ok(), "title", pt.get("title"));
        });
        routes.put("BoxEntry/clear", r -> {
            JsonObject pt = port(box(r, r.p("boxId"), true), r.i("port"), r.i("index"));
            pt.addProperty("title", "");
            return with(ok(), "title", pt.get("title"));
        });
        routes.put("BoxAlarmScript/refresh", r -> {
            JsonObject b = box(r, r.p("boxId"), true);
            Map<JsonObject, JsonArray> alarms = new HashMap<>();
            for (JsonElement e : r.a("alarms")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject pt = port(b, num(a, "port"), num(a, "entryIndex"));
                JsonArray list = alarms.computeIfAbsent(pt, x -> new JsonArray());
                if (find("alarmScripts", "index", a.get("scriptIndex")) == null) {
                    throw new Fail(3, "告警脚本不存在");
                }
                if (a.has("operator") && !a.get("operator").isJsonNull()) {
                    JsonObject al = new JsonObject();
                    al.add("index", a.get("scriptIndex"));
                    al.addProperty("param", a.get("param").getAsString());
                    list.add(al);
                }
            }
            alarms.forEach((pt, list) -> pt.add("alarms", list));
            return ok();
        });

        // Alarm log.
        routes.put("BoxAlarmLog/list", r -> {
            int state = r.i("state");
            String boxId = r.opt("boxId");
            List<String> boxIds = new ArrayList<>();
            if (boxId != null) {
                boxIds.add(str(box(r, boxId, false), "id"));
            } else {
                String projId = str(project(r, r.p("projId"), false), "id");
                list("boxes", b -> str(b, "projId").equals(projId)).forEach(b -> boxIds.add(str(b, "id")));
            }
            JsonObject filter = r.json.has("filter") ? r.json.getAsJsonObject("filter") : new JsonObject();
            String time = filter.has("time") ? str(filter, "time") : null;
            int size = filter.has("size") ? num(filter, "size") : Integer.MAX_VALUE;
            List<JsonObject> logs = list("alarmLogs", a -> boxIds.contains(str(a, "boxId"))
                    && (state == 12 ? num(a, "state") != 0 : num(a, "state") == state)
                    && (time == null || str(a, "created").compareTo(time) < 0));
            logs.sort((x, y) -> str(y, "created").compareTo(str(x, "created")));
            JsonArray items = new JsonArray();
            for (JsonObject a : logs.subList(0, Math.min(size, logs.size()))) {
                JsonObject b = find("boxes", str(a, "boxId"));
                JsonObject entry = find("entries", "index", a.get("index"));
                JsonObject it = pick(a, "id", "boxId", "port", "state", "value", "param", "handledNote",
                        "created", "updated");
                it.add("boxTitle", b.get("title"));
                it.add("boxLocation", b.get("location"));
                it.addProperty("entryTitle", entry == null ? "" : str(entry, "title"));
                it.addProperty("entryUnit", entry == null ? "" : str(entry, "unit"));
                items.add(it);
            }
            return with(ok(), "items", items);
        });
        routes.put("BoxAlarmLog/clear", r -> {
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement id : r.a("ids")) {
                JsonObject a = need("alarmLogs", id.getAsString(), "告警");
                box(r, str(a, "boxId"), true);
                logs.add(a);
            }
            String note = r.opt("note");
            for (JsonObject a : logs) {
                markHandled(a, note == null ? "" : note);
            }
            return ok();
        });
        routes.put("BoxAlarmLog/boxClear", r -> {
            String boxId = str(box(r, r.p("boxId"), true), "id");
            list("alarmLogs", a -> str(a, "boxId").equals(boxId) && num(a, "state") != 0)
                    .forEach(a -> markHandled(a, str(a, "handledNote")));
            return ok();
        });

        // Strategies.
        routes.put("Strategy/list", r -> {
            JsonArray src = r.a("srcEntryIndexes");
            JsonArray dst = r.a("dstEntryIndexes");
            JsonArray items = new JsonArray();
            for (JsonObject st : list("strategies", st -> covered(st, "srcParams", src) && covered(st, "dstParams", dst))) {
                items.add(pick(st, "id", "index", "title", "description"));
            }
            return with(ok(), "strategies", items);
        });
        routes.put("Strategy/detail", r -> {
            JsonObject st = need("strategies", r.p("id"), "策略");
            JsonObject active = null;
            if (r.opt("boxId") != null) {
                active = find(box(r, r.p("boxId"), false).getAsJsonArray("strategies"), "strategyId", st.get("id"));
            }
            JsonArray srcParams = new JsonArray();
            for (JsonElement e : st.getAsJsonArray("srcParams")) {
                JsonObject sp = pick(e.getAsJsonObject(), "index", "paramTitle", "paramHint");
                JsonObject set = active == null ? null : find(active.getAsJsonArray("srcPorts"), "index", sp.get("index"));
                sp.addProperty("param", set == null ? "" : set.get("param").getAsString());
                srcParams.add(sp);
            }
            JsonObject o = ok();
            o.add("title", st.get("title"));
            o.add("description", st.get("description"));
            o.add("srcParams", srcParams);
            o.add("dstParams", st.get("dstParams"));
            return o;
        });
        routes.put("BoxStrategy", r -> {
            JsonObject b = box(r, r.p("boxId"), true);
            JsonObject st = need("strategies", r.p("strategyId"), "策略");
            if (num(st, "index") != r.i("strategyIndex")) {
                throw new Fail(1, "策略序号不符");
            }
            for (String k : new String[]{"srcPorts", "dstPorts"}) {
                for (JsonElement e : r.a(k)) {
                    port(b, num(e.getAsJsonObject(), "port"), num(e.getAsJsonObject(), "index"));
                }
                if (!covered(st, k.equals("srcPorts") ? "srcParams" : "dstParams", indexes(r.a(k)))) {
                    throw new Fail(1, "策略参数不完整");
                }
            }
            JsonArray active = b.getAsJsonArray("strategies");
            active.remove(find(active, "strategyId", st.get("id")));
            JsonObject set = new JsonObject();
            set.add("strategyId", st.get("id"));
            set.add("strategyIndex", st.get("index"));
            set.add("srcPorts", r.a("srcPorts"));
            set.add("dstPorts", r.a("dstPorts"));
            active.add(set);
            return ok();
        });
        routes.put("BoxStrategy/clear", r -> {
            JsonArray active = box(r, r.p("boxId"), true).getAsJsonArray("strategies");
            if (!active.remove(find(active, "strategyId", new JsonPrimitive(r.p("strategyId"))))) {
                throw new Fail(1, "该策略未启用");
            }
            return ok();
        });
    }

    synchronized boolean signedIn(String token) {
        return tokens.containsKey(token);
    }

    /**
     * The MQTT message of an online box: the time and each port's value; energy ports (entry type 3) in mode 1,
     * with their total in the message sent on subscribe and, in later messages, what was added since that one.
     */
    synchronized String live(String boxId, boolean subscribed) {
        JsonObject b = find("boxes", boxId);
        if (b == null || num(b, "state") != 0) {
            return null;
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("ports")) {
            JsonObject pt = e.getAsJsonObject();
            JsonObject entry = s.has("entries") ? find("entries", "index", pt.get("index")) : null;
            boolean cumulative = entry != null && num(entry, "type") == 3;
            String value = str(pt, "value");
            if (cumulative && subscribed) {
                sentTotals.put(pt, new BigDecimal(value));
            } else if (cumulative && sentTotals.containsKey(pt)) {
                value = new BigDecimal(value).subtract(sentTotals.get(pt)).toPlainString();
            }
            JsonObject d = pick(pt, "port");
            d.addProperty("value", value);
            d.addProperty("mode", cumulative ? 1 : 0);
            data.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", now());
        o.add("data", data);
        return o.toString();
    }

    // ---- helpers ----

    private JsonObject session(String token, JsonObject user) {
        JsonObject o = ok();
        o.addProperty("token", token);
        o.add("id", user.get("id"));
        return o;
    }

    private static String now() {
        return ISO.format(Instant.now());
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    private static JsonObject with(JsonObject o, String k, JsonElement v) {
        o.add(k, v);
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k));
            }
        }
        return o;
    }

    private List<JsonObject> list(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray array, String key, JsonElement value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject find(String table, String key, JsonElement value) {
        return find(s.getAsJsonArray(table), key, value);
    }

    private JsonObject find(String table, String id) {
        return find(table, "id", new JsonPrimitive(id));
    }

    private JsonObject need(String table, String id, String what) {
        JsonObject o = find(table, id);
        if (o == null) {
            throw new Fail(3, what + "不存在");
        }
        return o;
    }

    /** A project the user may see; write also needs the user's boxWrite permission (else code 2). */
    private JsonObject project(Req r, String projId, boolean write) {
        JsonObject p = need("projects", projId, "项目");
        if (!r.user.getAsJsonArray("projects").contains(p.get("id")) || write && num(r.user, "boxWrite") != 1) {
            throw new Fail(2, NO_PERMISSION);
        }
        return p;
    }

    private JsonObject box(Req r, String id, boolean write) {
        JsonObject b = need("boxes", id, "设备");
        project(r, str(b, "projId"), write);
        return b;
    }

    private JsonObject group(Req r, String id, boolean write) {
        JsonObject g = need("groups", id, "分组");
        project(r, str(g, "projId"), write);
        return g;
    }

    /** Box ids of the JSON request's group, after checking that every listed box is in its project. */
    private JsonArray groupBoxes(Req r) {
        JsonObject g = group(r, r.p("groupId"), true);
        for (JsonElement id : r.a("boxIds")) {
            if (!str(need("boxes", id.getAsString(), "设备"), "projId").equals(str(g, "projId"))) {
                throw new Fail(3, "设备不存在");
            }
        }
        return g.getAsJsonArray("boxIds");
    }

    private static JsonObject online(JsonObject box) {
        if (num(box, "state") != 0) {
            throw new Fail(4, "箱体不在线");
        }
        return box;
    }

    private static JsonObject port(JsonObject box, int port, int index) {
        for (JsonElement e : box.getAsJsonArray("ports")) {
            JsonObject pt = e.getAsJsonObject();
            if (num(pt, "port") == port && num(pt, "index") == index) {
                return pt;
            }
        }
        throw new Fail(3, "端口不存在");
    }

    private static JsonObject permission(Req r) {
        return pick(r.user, "boxWrite");
    }

    private static JsonObject groupRow(String id, int type, String title, int kind, int boxTotal) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("kind", kind);
        o.addProperty("boxTotal", boxTotal);
        return o;
    }

    /** Unhandled (state 1 or 2) alarms of a project, or of one box when boxId is given. */
    private int unhandled(String projId, String boxId) {
        return list("alarmLogs", a -> num(a, "state") != 0 && (boxId != null ? str(a, "boxId").equals(boxId)
                : str(find("boxes", str(a, "boxId")), "projId").equals(projId))).size();
    }

    private static void markHandled(JsonObject alarm, String note) {
        alarm.addProperty("state", 0);
        alarm.addProperty("handledNote", note);
        alarm.addProperty("updated", now());
    }

    private static JsonArray indexes(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(e.getAsJsonObject().get("index").getAsInt());
        }
        return out;
    }

    /** True when every index of the strategy's params (srcParams/dstParams) is among the given indexes. */
    private static boolean covered(JsonObject strategy, String params, JsonArray given) {
        List<Integer> ints = new ArrayList<>();
        given.forEach(e -> ints.add(e.getAsInt()));
        for (JsonElement e : strategy.getAsJsonArray(params)) {
            if (!ints.contains(num(e.getAsJsonObject(), "index"))) {
                return false;
            }
        }
        return true;
    }
}
