package cityserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.news.minsheng.util.SignUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement of the plug-in's city service server (http://local.city.example), which is not here
 * (see README): a small HTTP server on a free loopback port that answers from what it is sent.
 * Service lists come from city_services.json (stubs/data), keyed by city id; orders are kept by
 * their outOrderId; reports are kept and printed.
 */
public class CityServiceServer {

    private static final List<String> ORDER_FIELDS = Arrays.asList("serviceId", "cityId", "partnerid",
            "businessType", "outOrderId", "money", "businessName", "sign");
    private static final List<String> CHECK_FIELDS = Arrays.asList("partnerid", "outOrderId", "sign");

    private final HttpServer server;
    private final JsonObject cities;
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();

    private CityServiceServer() throws IOException {
        try (InputStream in = CityServiceServer.class.getResourceAsStream("/city_services.json")) {
            cities = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on a free loopback port. */
    public static CityServiceServer start() throws IOException {
        CityServiceServer replacement = new CityServiceServer();
        replacement.server.start();
        return replacement;
    }

    /** Where the server listens, such as http://127.0.0.1:40123. */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The reports sent to the path ("/monitor/error" or "/monitor/time"), each with its "path". */
    public List<Map<String, String>> getReports(String path) {
        List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
        for (Map<String, String> report : reports) {
            if (path.equals(report.get("path"))) {
                sent.add(report);
            }
        }
        return sent;
    }

    /** The kept order with its "state" ("created", then "checked"), or null. */
    public Map<String, String> getOrder(String outOrderId) {
        return orders.get(outOrderId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parse(read(exchange.getRequestBody()));
        String answer;
        switch (path) {
        case "/service/focusMapAndService":
            answer = serviceList(query.get("cityId"));
            break;
        case "/order/info":
            answer = orderInfo(form);
            break;
        case "/order/check":
            answer = orderCheck(form);
            break;
        case "/monitor/error":
        case "/monitor/time":
            form.put("path", path);
            reports.add(form);
            System.out.println("city server report " + form);
            answer = reply(0, "ok", null);
            break;
        default:
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String serviceList(String cityId) {
        JsonElement list = cityId == null ? null : cities.get(cityId);
        JsonObject answer = new JsonObject();
        answer.add("data", list != null ? list : JsonParser.parseString("{\"service\":[]}"));
        return answer.toString();
    }

    private String orderInfo(Map<String, String> form) {
        String refused = refusal(form, ORDER_FIELDS);
        if (refused != null) {
            return refused;
        }
        Map<String, String> order = new TreeMap<String, String>(form);
        order.put("state", "created");
        orders.put(form.get("outOrderId"), order);
        return reply(0, "ok", order);
    }

    private String orderCheck(Map<String, String> form) {
        String refused = refusal(form, CHECK_FIELDS);
        if (refused != null) {
            return refused;
        }
        Map<String, String> order = orders.get(form.get("outOrderId"));
        if (order == null || !order.get("partnerid").equals(form.get("partnerid"))) {
            return reply(-3, "unknown order", null);
        }
        order.put("state", "checked");
        return reply(0, "ok", order);
    }

    /** The failure answer for a missing field or a bad sign, or null. */
    private String refusal(Map<String, String> form, List<String> required) {
        for (String field : required) {
            if (form.get(field) == null || form.get(field).isEmpty()) {
                return reply(-2, "missing " + field, null);
            }
        }
        Map<String, String> signed = new HashMap<String, String>(form);
        String sign = signed.remove("sign");
        return sign.equals(SignUtil.sign(signed)) ? null : reply(-1, "bad sign", null);
    }

    private static String reply(int retcode, String retmsg, Map<String, String> order) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("retcode", retcode);
        answer.put("retmsg", retmsg);
        if (order != null) {
            answer.put("order", order);
        }
        return new Gson().toJson(answer);
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
