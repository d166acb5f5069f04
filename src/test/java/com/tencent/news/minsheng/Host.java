package com.tencent.news.minsheng;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.minsheng.affair.AffairRequestFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import cityserver.CityServiceServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the tests do in the host's place: the server replacement, the network, the main looper.
 */
public final class Host {

    /** Starts the server replacement and points the host stand-in at it. */
    public static CityServiceServer startServer() throws IOException {
        CityServiceServer server = CityServiceServer.start();
        System.setProperty("minsheng.server", server.getBaseUrl());
        return server;
    }

    /** Stops the server replacement and points the host stand-in back at the code's server. */
    public static void stopServer(CityServiceServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("minsheng.server");
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** The host's answer to the plug-in's service list request for the city ("" after an error). */
    public static String fetchServiceList(String cityId) throws InterruptedException {
        final String[] answer = new String[1];
        DLPluginHelper.startHttpDataRequset(AffairRequestFactory.getInstance().createServiceListRequest(cityId),
                new DLHttpDataResponse() {
                    public void onHttpRecvOK(DLHttpDataRequest request, String result) {
                        answer[0] = result;
                    }

                    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode errCode, String msg) {
                        answer[0] = "";
                    }

                    public void onHttpRecvCancelled(DLHttpDataRequest request) {
                    }
                });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** The active network: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE, or -1 for none. */
    @SuppressWarnings("deprecation")
    public static void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Android's own web view under the SDK's. */
    public static android.webkit.WebView engine(com.tencent.smtt.sdk.WebView view) {
        return (android.webkit.WebView) ((ViewGroup) view).getChildAt(0);
    }
}
