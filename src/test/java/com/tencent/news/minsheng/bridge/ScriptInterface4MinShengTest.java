/*
 * Drives the detail page's JavaScript bridge. Before each test, openPage starts the local server,
 * opens AffairDetailActivity on a fine page and takes the Android web view under its plug-in web
 * view. It then gets the ScriptInterface4MinSheng registered on that view. Tests call bridge
 * methods directly and check started activities, dialogs, toasts, the orders the server records
 * and the last javascript: URL loaded. The paid switch and the server are reset after each test.
 */
package com.tencent.news.minsheng.bridge;

import static com.tencent.news.minsheng.Host.await;
import static com.tencent.news.minsheng.Host.engine;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.news.dynamicload.bridge.account.DLAccountManager;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.webview.DLScriptInterface;
import com.tencent.news.dynamicload.exportView.PluginWebView;
import com.tencent.news.minsheng.Host;
import com.tencent.news.minsheng.ui.AffairDetailActivity;
import com.tencent.news.minsheng.ui.AffairOrderQueryActivity;
import com.tencent.news.model.pojo.Item;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cityserver.CityServiceServer;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScriptInterface4MinShengTest {

    /**
     * The order's reqUrl records this URL's host, as the o-3 test shows.
     */
    private static final String PAGE = "http://local.city.example/page/fine?cityId=440300";
    private static final String PAY_FAIL = "支付失败，请稍后再试";

    private AffairDetailActivity activity;
    private android.webkit.WebView engine;
    private ScriptInterface4MinSheng bridge;
    private CityServiceServer server;

    @Before
    public void openPage() throws Exception {
        server = Host.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AffairDetailActivity.class);
        intent.putExtra("TITLE", "违章缴费");
        intent.putExtra("URL", PAGE);
        intent.putExtra("SERVICE_ID", 203);
        // TITLE, URL and SERVICE_ID are the same extras that openCityServiceLink puts on the
        // intent it starts.
        activity = Robolectric.buildActivity(AffairDetailActivity.class, intent).setup().get();
        engine = engine((PluginWebView) activity.findViewById(com.tencent.news.minsheng.R.id.web_detail_webview));
        // The interface is registered under PluginWebView.SCRIPT_INTERFACE_NAME, so the shadow
        // hands back the bridge object itself.
        bridge = (ScriptInterface4MinSheng) shadowOf(engine).getJavascriptInterface(PluginWebView.SCRIPT_INTERFACE_NAME);
    }

    @After
    public void stop() {
        DLScriptInterface.setPaidForTest(false);
        Host.stopServer(server);
    }

    /**
     * Fixed type, money 200 and partner p1. An empty businessName gives an order that is refused
     * (o-6).
     */
    private static String payJson(String outOrderId, String businessName) {
        return "{\"businessType\":\"fine\",\"outOrderId\":\"" + outOrderId + "\",\"money\":\"200\",\"businessName\":\""
                + businessName + "\",\"partnerid\":\"p1\"}";
    }

    /**
     * The bridge answers the page by loading "javascript:" URLs, so the last loaded URL is the
     * last script sent.
     */
    private String lastScript() {
        return shadowOf(engine).getLastLoadedUrl();
    }

    @Test
    public void openCityServiceLinkOpensTheServicePage() {
        // fGesture becomes the "fgesture" extra. The Item extra carries the logo as share image
        // and the name as share title.
        bridge.openCityServiceLink("{\"id\":301,\"name\":\"社保查询\",\"target\":\"http://local.city.example/page/social\","
                + "\"logo\":\"http://local.city.example/logo/301.png\",\"fGesture\":1}");
        Bundle extras = shadowOf(activity).getNextStartedActivity().getExtras();
        assertEquals("社保查询", extras.getString("TITLE"));
        assertEquals("http://local.city.example/page/social", extras.getString("URL"));
        assertEquals(301, extras.getInt("SERVICE_ID"));
        assertEquals(1, extras.getInt("fgesture"));
        Item item = extras.getParcelable("com.tencent.news.detail");
        assertEquals("http://local.city.example/logo/301.png", item.getShareImg());
        assertEquals("社保查询", item.getShareTitle());

        // Unparseable JSON starts nothing and throws nothing.
        bridge.openCityServiceLink("not json");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startMingshengOrderOpensTheOrderPageAndClosesThisOne() {
        // Opening the order page also finishes the detail page.
        bridge.startMingshengOrder();
        assertEquals(AffairOrderQueryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentWhileSignedOutSignsInFirstThenGoesOn() throws Exception {
        // When signed out, no order reaches the server and a sign-in dialog appears. Picking its
        // first item signs in with "QQ", after which the pending payment goes on and the server
        // records the order with the encoded uin.
        bridge.sendPayRequestForMinsheng(payJson("o-1", "违章缴费"), "payDone");
        assertNull(server.getOrder("o-1"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("QQ", DLUserInfoUtils.getMainAccountType());
        await(() -> server.getOrder("o-1") != null);
        assertEquals(DLUserInfoUtils.getEncodeUinOrOpenid(), server.getOrder("o-1").get("uin"));
    }

    @Test
    public void aPaymentWhoseSignInWasCancelledStaysOutOfLaterSignIns() {
        // Cancelling the dialog drops the payment. A later login from elsewhere (triggerLogin(0))
        // must not resume it, so no toast appears.
        bridge.sendPayRequestForMinsheng("{}", "payDone");
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        DLAccountManager.getInstance().triggerLogin(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentWithoutNetworkWarns() {
        // Signed in but with no active network, only the warning toast is shown.
        DLUserInfoUtils.signIn("WX");
        Host.setNetwork(-1);
        bridge.sendPayRequestForMinsheng(payJson("o-2", "违章缴费"), "payDone");
        ShadowLooper.idleMainLooper();
        assertEquals("无网络连接\n请启用数据网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrderIsReportedToThePageWithAWarning() throws Exception {
        DLUserInfoUtils.signIn("QQ");
        bridge.sendPayRequestForMinsheng(payJson("o-3", "违章缴费"), "payDone");
        // Without the paid switch the result is errCode -1: the page's callback gets it, a "not
        // paid" toast shows and the order stays "created".
        await(() -> lastScript().startsWith("javascript:payDone("));
        // The JSON sits escaped inside a string argument of the script, hence the escaped quotes
        // in the match.
        assertTrue(lastScript(), lastScript().contains("errCode\\\":\\\"-1\\\""));
        assertEquals("not paid", ShadowToast.getTextOfLatestToast());
        Map<String, String> order = server.getOrder("o-3");
        assertEquals("created", order.get("state"));
        assertEquals("local.city.example", order.get("reqUrl"));
    }

    @Test
    public void aPaidOrderIsReportedToThePageAndChecked() throws Exception {
        DLUserInfoUtils.signIn("QQ");
        // With the switch on, the server marks the order "checked" and the page gets errCode 0.
        DLScriptInterface.setPaidForTest(true);
        bridge.sendPayRequestForMinsheng(payJson("o-4", "违章缴费"), "payDone");
        await(() -> "checked".equals(server.getOrder("o-4") == null ? null : server.getOrder("o-4").get("state")));
        await(() -> lastScript().startsWith("javascript:payDone("));
        assertTrue(lastScript(), lastScript().contains("errCode\\\":\\\"0\\\""));
    }

    @Test
    public void aCancelledPaymentIsReportedToThePage() throws Exception {
        // Sets the callback name directly and feeds a payment result to onResponse, skipping the
        // request path; errCode -2 is passed on to the page.
        bridge.mPayCallBack4MinSheng = "payDone";
        bridge.onResponse("{\"errCode\":-2,\"errStr\":\"cancel\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(lastScript(), lastScript().contains("errCode\\\":\\\"-2\\\""));
    }

    @Test
    public void failedOrRefusedOrdersWarn() throws Exception {
        DLUserInfoUtils.signIn("QQ");
        // Three failure paths, told apart by shownToastCount. An order missing fields fails after
        // a single main looper idle. An empty businessName is refused without the server recording
        // the order. A stopped server makes the request fail.
        bridge.sendPayRequestForMinsheng("{\"outOrderId\":\"o-5\"}", "payDone");
        ShadowLooper.idleMainLooper();
        assertEquals(PAY_FAIL, ShadowToast.getTextOfLatestToast());

        bridge.sendPayRequestForMinsheng(payJson("o-6", ""), "payDone");
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(PAY_FAIL, ShadowToast.getTextOfLatestToast());
        assertNull(server.getOrder("o-6"));

        server.stop();
        bridge.sendPayRequestForMinsheng(payJson("o-7", "违章缴费"), "payDone");
        await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(PAY_FAIL, ShadowToast.getTextOfLatestToast());
    }
}
