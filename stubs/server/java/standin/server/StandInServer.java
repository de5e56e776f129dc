// Stand-in for the app's HTTP server (tests only): JDK HttpServer on 127.0.0.1, state in Api, MQTT broker in Broker.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Api api;
    private final Broker broker;

    private StandInServer(HttpServer server, Api api) {
        this.server = server;
        this.api = api;
        this.broker = new Broker(api::live, api::signedIn);
        api.changed = broker::publish;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh state from the seed file, and its broker. */
    public static StandInServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer s = new StandInServer(server, new Api(Api.loadSeed()));
        server.createContext("/", s::handle);
        server.start();
        return s;
    }

    /** The MQTT broker's address, tcp://127.0.0.1:port. */
    public String mqttUrl() {
        return broker.url();
    }

    /** Publishes a box's current port values, as the box would. */
    public void publish(String boxId) {
        broker.publish(boxId);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The live state, seeded from seed.json. */
    public JsonObject state() {
        return api.state();
    }

    public void stop() {
        server.stop(0);
        broker.stop();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String body = read(ex.getRequestBody());
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        JsonObject json = null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int status = 200;
        JsonObject out;
        try {
            if (type != null && type.contains("json")) {
                JsonElement e = JsonParser.parseString(body);
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } else {
                parseForm(body, form);
            }
            out = api.handle(path, new Api.Req(form, json, ex.getRequestHeaders().getFirst("Authorization")));
            if (out == null) {
                status = 404;
                out = Api.result(404, "not found: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            out = Api.result(1, "请求参数错误: " + e);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String s, Map<String, String> form) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8390);
        System.out.println(s.baseUrl() + " " + s.mqttUrl());
    }
}
