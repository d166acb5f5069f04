/*
 * Robolectric tests for AffairDetailActivity, a web page screen that takes its title, URL, service
 * id, an optional news Item, a fgesture flag and a BODY_ITEM flag as intent extras. open builds
 * and sets up the activity and keeps the WebView returned by Host.engine. client and chrome fetch
 * the WebViewClient and WebChromeClient the activity registered, so tests drive page callbacks
 * directly instead of loading real pages. Network state is switched with Host.setNetwork. Tests
 * that check error and timing reports start a local CityServiceServer and wait with Host.await
 * until a report arrives, and the @After hook passes the server field, which may be unset, to
 * Host.stopServer.
 */
package com.tencent.news.minsheng.ui;

import static com.tencent.news.minsheng.Host.await;
import static com.tencent.news.minsheng.Host.engine;
import static com.tencent.news.minsheng.Host.setNetwork;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLShareHelper;
import com.tencent.news.minsheng.Host;
import com.tencent.news.minsheng.R;
import com.tencent.news.model.pojo.Item;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cityserver.CityServiceServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AffairDetailActivityTest {

    private static final String URL = "http://local.city.example/page/bus?cityId=440300";

    private AffairDetailActivity activity;
    private android.webkit.WebView engine;
    private CityServiceServer server;

    /**
     * Sent as the BODY_ITEM extra; only the load-error test clears it before opening.
     */
    private boolean bodyItem = true;

    @After
    public void stopServer() {
        Host.stopServer(server);
    }

    /**
     * Each call replaces both activity and engine, so a test that opens the screen several times
     * only inspects the newest instance.
     */
    private AffairDetailActivity open(String title, Item item, int fgesture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AffairDetailActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", URL);
        intent.putExtra("SERVICE_ID", 201);
        intent.putExtra("com.tencent.news.detail", item);
        intent.putExtra("fgesture", fgesture);
        intent.putExtra("BODY_ITEM", bodyItem);
        activity = Robolectric.buildActivity(AffairDetailActivity.class, intent).setup().get();
        engine = engine(activity.webView);
        return activity;
    }

    private android.webkit.WebViewClient client() {
        return shadowOf(engine).getWebViewClient();
    }

    private android.webkit.WebChromeClient chrome() {
        return shadowOf(engine).getWebChromeClient();
    }

    /**
     * Child 2 of the title bar is the title text view; child 0 is the back button clicked in the
     * back and scroll tests.
     */
    private String titleText() {
        return ((TextView) ((ViewGroup) activity.titleBar).getChildAt(2)).getText().toString();
    }

    /**
     * Drives a complete load; idling the main looper runs the UI updates the activity posts before
     * the test asserts on visibility.
     */
    private void finishLoading() {
        client().onPageStarted(engine, URL, null);
        client().onPageFinished(engine, URL);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadsTheUrlWithTheTitleAndShowsThePageWhenItFinishes() {
        open("公交查询", null, 0);
        assertEquals(URL, shadowOf(engine).getLastLoadedUrl());
        assertEquals("公交查询", titleText());
        // The loading layout stays visible until onPageFinished arrives.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());

        finishLoading();
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(View.GONE, activity.failedLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        // fgesture 0 leaves swipe-back enabled, while 1 in the next test disables it.
        assertFalse(activity.isSlidingLayoutDisabled());
    }

    @Test
    public void takesThePageTitleWithoutAGivenOneAndFgestureDisablesSwipeBack() {
        open(null, null, 1);
        finishLoading();
        // With a null title extra, the bar takes the WebView's own title once the page has
        // finished.
        assertEquals(engine.getTitle(), titleText());
        assertTrue(activity.isSlidingLayoutDisabled());
    }

    @Test
    public void shareButtonFollowsTheItem() {
        Item item = new Item();
        item.setShareImg("http://local.city.example/logo/201.png");
        open("公交查询", item, 0);
        // Share setup happens when progress reaches 100; an Item with a share image enables the
        // button and sets the share image list to exactly that URL.
        chrome().onProgressChanged(engine, 100);
        assertTrue(activity.titleBar.getShareBtn().isEnabled());
        assertArrayEquals(new String[] { "http://local.city.example/logo/201.png" }, DLShareHelper.getImageWeiXinQQUrls());

        Item thumbnailsOnly = new Item();
        thumbnailsOnly.setThumbnails_qqnews(new String[] { "http://local.city.example/t.png" });
        open("公交查询", thumbnailsOnly, 0);
        chrome().onProgressChanged(engine, 100);
        // With only thumbnails, the list has four entries, the thumbnail in the second slot and
        // empty strings in the other three.
        assertArrayEquals(new String[] { "", "http://local.city.example/t.png", "", "" }, DLShareHelper.getImageWeiXinQQUrls());

        open("公交查询", null, 0);
        chrome().onProgressChanged(engine, 100);
        // Without an Item the share button stays disabled after the load completes.
        assertFalse(activity.titleBar.getShareBtn().isEnabled());
    }

    @Test
    public void loadErrorShowsTheFailedViewWhichReloadsOrWarnsWithoutNetwork() {
        bodyItem = false;
        open("公交查询", null, 0);
        // Error code -2 for the page URL shows the failed layout with the retry text and hides the
        // loading layout.
        client().onReceivedError(engine, -2, "net::ERR", URL);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.failedLayout.getVisibility());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals("加载失败，点击重试", ((TextView) activity.failedLayout.getChildAt(0)).getText().toString());

        // With a network, a tap on the failed layout reloads the WebView once and shows the
        // loading layout again.
        activity.failedLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(engine).getReloadInvocations());
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        finishLoading();
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());

        // A network type of -1 makes the activity see no network, so a tap only shows the toast:
        // the reload count stays at 1 and the failed layout stays up.
        setNetwork(-1);
        activity.failedLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("无网络连接\n请启用数据网络", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(engine).getReloadInvocations());
        assertEquals(View.VISIBLE, activity.failedLayout.getVisibility());
    }

    @Test
    public void aFailingUrlIsCheckedAndReported() throws Exception {
        // A load error makes the activity check the failing URL against the server and post to
        // /monitor/error. The local server answers the missing page with 404, which becomes the
        // type; id is the SERVICE_ID extra 201.
        server = Host.startServer();
        open("公交查询", null, 0);
        String failing = server.getBaseUrl() + "/page/missing";
        client().onReceivedError(engine, -2, "net::ERR", failing);
        await(() -> !server.getReports("/monitor/error").isEmpty());
        Map<String, String> report = server.getReports("/monitor/error").get(0);
        assertEquals(failing, report.get("url"));
        assertEquals("404", report.get("type"));
        assertEquals("201", report.get("id"));
        assertTrue(report.get("machine").startsWith("minsheng_"));
    }

    @Test
    public void aSlowLoadIsReportedByTheNetworkBound() throws Exception {
        server = Host.startServer();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        open("公交查询", null, 0);
        client().onPageStarted(engine, URL, null);
        // pageStartTimes maps each URL to its start time; backdating the entry by 6000 ms makes
        // the finish look slow enough to report, and the network field follows the Wi-Fi type set
        // above.
        Map<String, Long> starts = ReflectionHelpers.getField(activity, "pageStartTimes");
        starts.put(URL, System.currentTimeMillis() - 6000);
        client().onPageFinished(engine, URL);
        await(() -> !server.getReports("/monitor/time").isEmpty());
        Map<String, String> report = server.getReports("/monitor/time").get(0);
        assertEquals(URL, report.get("url"));
        assertEquals("wifi", report.get("network"));
        assertTrue(Long.parseLong(report.get("time")) >= 6000);
    }

    @Test
    public void backWalksTheWebHistoryThenCloses() {
        open("公交查询", null, 0);
        shadowOf(engine).setCanGoBack(true);
        // While history exists, both the hardware back key and the bar's back button call goBack
        // once each, giving 2, and the activity stays open; once history is gone, back finishes
        // it.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ((ViewGroup) activity.titleBar).getChildAt(0).performClick();
        assertEquals(2, shadowOf(engine).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(engine).setCanGoBack(false);
        ((ViewGroup) activity.titleBar).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnTheBarOrTheTitleScrollsToTheTop() {
        open("公交查询", null, 0);
        // A tap on the bar scrolls the WebView to 0 and also loads this script, which calls the
        // page's scroll-to-top function only if the page defines it.
        String hook = "javascript:if(typeof(_jsBridgePageScroll2Top_)!='undefined'){_jsBridgePageScroll2Top_();}";
        engine.scrollTo(0, 300);
        activity.titleBar.performClick();
        assertEquals(0, engine.getScrollY());
        assertEquals(hook, shadowOf(engine).getLastLoadedUrl());

        engine.scrollTo(0, 300);
        ((ViewGroup) activity.titleBar).getChildAt(2).performClick();
        assertEquals(0, engine.getScrollY());
    }

    @Test
    public void telAndSmsLinksGoToAnotherApp() {
        open("公交查询", null, 0);
        // tel: and sms: links are taken over by starting an ACTION_VIEW intent with the same URI
        // and returning true; an ordinary http URL returns false and stays in the WebView.
        assertTrue(client().shouldOverrideUrlLoading(engine, "tel:12345"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        assertTrue(client().shouldOverrideUrlLoading(engine, "sms:12345"));
        assertEquals("sms:12345", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(client().shouldOverrideUrlLoading(engine, URL));
    }

    @Test
    public void theShareButtonOpensTheHostShareList() {
        Item item = new Item();
        item.setShareTitle("公交查询");
        open("公交查询", item, 0);
        activity.titleBar.getShareBtn().performClick();
        // The share button opens the host's share list as a popup window whose first row carries
        // the Item's share title.
        ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("公交查询", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void geolocationAsksTheUser() {
        open("公交查询", null, 0);
        final List<Boolean> answers = new ArrayList<Boolean>();
        // The callback records each allow value in order: the positive button gives true, the
        // negative button false, and a cancelled dialog false as well.
        android.webkit.GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE };
        for (int button : buttons) {
            chrome().onGeolocationPermissionsShowPrompt("http://local.city.example", callback);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        chrome().onGeolocationPermissionsShowPrompt("http://local.city.example", callback);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true, false, false), answers);
    }

    @Test
    public void aFileUploadOpensThePickerAndHandsBackItsResult() {
        open("公交查询", null, 0);
        final List<Uri[]> results = new ArrayList<Uri[]>();
        assertTrue(chrome().onShowFileChooser(engine, results::add, null));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent wanted = picker.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, wanted.getAction());
        assertEquals("image/*", wanted.getType());
        Uri picked = Uri.parse("content://images/1");
        // An OK result hands back its data URI as a one-element array; a cancelled result below
        // hands back null.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] { picked }, results.get(0));

        chrome().onShowFileChooser(engine, results::add, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertNull(results.get(1));
    }

    @Test
    public void theHostThemeIsApplied() {
        open("公交查询", null, 0);
        // The root layout, mask view, loading icon and title bar all take their colours and
        // drawables from the host theme resources.
        int background = activity.getResources().getColor(R.color.timeline_home_bg_color);
        assertEquals(background, ((ColorDrawable) activity.findViewById(R.id.custom_web_browser_root_layout).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.mask_page_color),
                ((ColorDrawable) activity.findViewById(R.id.mask_view).getBackground()).getColor());
        assertEquals(R.drawable.news_loading_icon,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.webbrowser_loading_icon)).getDrawable()).getCreatedFromResId());
        assertNotNull(activity.titleBar.getBackground());
    }
}
