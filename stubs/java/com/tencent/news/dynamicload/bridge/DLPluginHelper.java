package com.tencent.news.dynamicload.bridge;

import android.os.Handler;
import android.os.Looper;

import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host app's plug-in helper (the host is not here; see README). Requests go out
 * for real over HTTP. Settings (system properties): "minsheng.server" replaces the plug-in's server
 * host (http://local.city.example) with another base URL, such as the server replacement's on
 * loopback; "minsheng.location" is the city id the host located.
 */
public class DLPluginHelper {

    static final String SERVER_HOST = "http://local.city.example";

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Sends the request off the main thread and answers the response on the main thread. */
    public static void startHttpDataRequset(final DLHttpDataRequest request, final DLHttpDataResponse response) {
        POOL.execute(() -> {
            String result = null;
            String error = null;
            DLHttpCode code = DLHttpCode.ERROR_NET_ACCESS;
            for (int attempt = 0; attempt < (request.isRetry() ? 2 : 1) && result == null; attempt++) {
                try {
                    HttpURLConnection connection = send(request);
                    int status = connection.getResponseCode();
                    if (status / 100 == 2) {
                        result = read(connection.getInputStream());
                    } else {
                        code = DLHttpCode.ERROR_SERVICE_ACCESS;
                        error = "HTTP " + status;
                    }
                } catch (IOException e) {
                    error = e.toString();
                }
            }
            final String answer = result;
            final String message = error;
            final DLHttpCode errCode = code;
            MAIN.post(() -> {
                if (answer != null) {
                    response.onHttpRecvOK(request, answer);
                } else {
                    response.onHttpRecvError(request, errCode, message);
                }
            });
        });
    }

    private static HttpURLConnection send(DLHttpDataRequest request) throws IOException {
        String url = request.getUrl();
        String server = System.getProperty("minsheng.server");
        if (server != null && url.startsWith(SERVER_HOST)) {
            url = server + url.substring(SERVER_HOST.length());
        }
        String query = encode(request.getUrlParams());
        HttpURLConnection connection = (HttpURLConnection) new URL(query.isEmpty() ? url : url + "?" + query).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(request.getSort());
        if ("POST".equals(request.getSort())) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(request.getBodyParams()).getBytes("UTF-8"));
            }
        }
        return connection;
    }

    /** Form encoding; entries without a value are left out. */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the task off the main thread. */
    public static void startRunnableRequestInPool(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static String getVersionName() {
        return "1.0";
    }

    public static boolean isDebugMode() {
        return Boolean.getBoolean("minsheng.debug");
    }

    /** The city id the host located (setting "minsheng.location"), or null. */
    public static String getLocalChllistLocation() {
        return System.getProperty("minsheng.location");
    }
}
