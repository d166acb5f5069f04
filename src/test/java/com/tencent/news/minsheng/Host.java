package com.tencent.news.minsheng;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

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
