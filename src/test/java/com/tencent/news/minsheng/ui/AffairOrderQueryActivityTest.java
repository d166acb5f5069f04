/*
 * Robolectric tests for AffairOrderQueryActivity, the order list screen, which builds without
 * intent extras and loads an order URL that depends on network and sign-in state. open rebuilds
 * the activity and keeps the WebView returned by Host.engine, client fetches the registered
 * WebViewClient so tests can fire page callbacks, and bar reaches title-bar children by index.
 * Sign-in runs through DLUserInfoUtils and DLAccountManager, whose dialogs the tests answer via
 * ShadowAlertDialog. The tests cover the first load, offline retry, load errors, the in-page
 * sign-in handshake, back and close handling, scroll-to-top and theming.
 */
package com.tencent.news.minsheng.ui;

import static com.tencent.news.minsheng.Host.engine;
import static com.tencent.news.minsheng.Host.setNetwork;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.account.DLAccountManager;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.minsheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AffairOrderQueryActivityTest {

    private AffairOrderQueryActivity activity;
    private android.webkit.WebView engine;

    private void open() {
        activity = Robolectric.buildActivity(AffairOrderQueryActivity.class).setup().get();
        engine = engine(activity.webView);
    }

    private android.webkit.WebViewClient client() {
        return shadowOf(engine).getWebViewClient();
    }

    /**
     * In this title bar, child 0 is the back button, child 1 the close button and child 2 the
     * title.
     */
    private View bar(int child) {
        return ((ViewGroup) activity.findViewById(R.id.titleBar)).getChildAt(child);
    }

    /**
     * Asserts that onKeyUp reports the key as consumed, including the menu key, which must not
     * close the screen.
     */
    private static void key(AffairOrderQueryActivity activity, int code) {
        assertTrue(activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code)));
    }

    @Test
    public void opensTheOrderPageWithTheSignInStateAndShowsItWhenFinished() {
        open();
        String url = shadowOf(engine).getLastLoadedUrl();
        // Signed out, the URL ends with the flag parameter; the WebView stays INVISIBLE behind the
        // progress bar until the page finishes.
        assertTrue(url, url.endsWith("/order/index?_flag=1"));
        assertEquals("我的订单", ((TextView) bar(2)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingProgressBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());

        client().onPageFinished(engine, url);
        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgressBar).getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());

        // After the host signs in with either account type, the URL ends with a uin parameter: the
        // encoded uin for the first type, the openid for the second.
        DLUserInfoUtils.signIn("QQ");
        open();
        assertTrue(shadowOf(engine).getLastLoadedUrl().endsWith("?uin=" + DLUserInfoUtils.getEncodeUinOrOpenid()));
        DLUserInfoUtils.signIn("WX");
        open();
        assertTrue(shadowOf(engine).getLastLoadedUrl().endsWith("?uin=local-wx-openid"));
    }

    @Test
    public void withoutNetworkItWarnsAndTheFailedViewLoadsAgain() {
        // Offline, opening shows the toast, loads nothing and shows the failed view; a tap hides
        // the view and loads the order URL.
        setNetwork(-1);
        open();
        assertEquals("无网络连接\n请启用数据网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(engine).getLastLoadedUrl());
        ViewGroup failed = (ViewGroup) activity.findViewById(R.id.web_detail_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals("加载失败，点击重试", ((TextView) failed.getChildAt(0)).getText().toString());

        failed.performClick();
        assertEquals(View.GONE, failed.getVisibility());
        assertTrue(shadowOf(engine).getLastLoadedUrl().endsWith("/order/index?_flag=1"));
    }

    @Test
    public void aLoadErrorShowsTheFailedViewWhenTheLoadFinishes() {
        open();
        String url = shadowOf(engine).getLastLoadedUrl();
        // An error only takes effect at onPageFinished: the failed view shows, the WebView hides,
        // and its view and history are cleared.
        client().onReceivedError(engine, -2, "net::ERR", url);
        client().onPageFinished(engine, url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_detail_failed).getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertTrue(shadowOf(engine).wasClearViewCalled());
        assertTrue(shadowOf(engine).wasClearHistoryCalled());
    }

    @Test
    public void aPageAskingForSignInGetsTheAccountAfterTheHostSignIn() {
        open();
        // A URL carrying AuthCallback=LOGIN is intercepted; picking the second item in the sign-in
        // dialog signs in, and the page gets login(true, account id).
        String login = "http://local.city.example/order/list?AuthCallback=LOGIN";
        assertTrue(client().shouldOverrideUrlLoading(engine, login));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("javascript:login(true,\"local-wx-openid\")", shadowOf(engine).getLastLoadedUrl());

        engine.loadUrl("about:blank");
        // Already signed in, the same URL calls login straight away with no dialog, so the second
        // answer needs no click.
        assertTrue(client().shouldOverrideUrlLoading(engine, login));
        assertEquals("javascript:login(true,\"local-wx-openid\")", shadowOf(engine).getLastLoadedUrl());

        // Without the AuthCallback parameter the URL is not intercepted.
        assertFalse(client().shouldOverrideUrlLoading(engine, "http://local.city.example/order/list"));
    }

    @Test
    public void aCancelledSignInLeavesThePageOutOfLaterSignIns() {
        open();
        // Cancelling the sign-in dialog detaches the page: a later host sign-in through
        // triggerLogin never calls login on it, so the last URL is still the order page.
        assertTrue(client().shouldOverrideUrlLoading(engine, "http://local.city.example/order/list?AuthCallback=LOGIN"));
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        DLAccountManager.getInstance().triggerLogin(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(shadowOf(engine).getLastLoadedUrl().endsWith("/order/index?_flag=1"));
    }

    @Test
    public void backWalksTheHistoryShowingCloseThenCloses() {
        open();
        // The bar's back button and the back key each go back once while history exists, and after
        // a back step the close button is visible.
        shadowOf(engine).setCanGoBack(true);
        bar(0).performClick();
        key(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(2, shadowOf(engine).getGoBackInvocations());
        assertEquals(View.VISIBLE, bar(1).getVisibility());
        key(activity, KeyEvent.KEYCODE_MENU);
        assertFalse(activity.isFinishing());

        // The close button finishes the screen even while history remains; in a new instance
        // without history, the back key finishes it.
        bar(1).performClick();
        assertTrue(activity.isFinishing());

        open();
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnTheBarOrTheTitleScrollsToTheTop() {
        open();
        engine.scrollTo(0, 300);
        // Tapping the bar or the title scrolls the WebView to 0 and loads the page's scroll-to-top
        // script.
        activity.findViewById(R.id.titleBar).performClick();
        assertEquals(0, engine.getScrollY());
        engine.scrollTo(0, 300);
        bar(2).performClick();
        assertEquals(0, engine.getScrollY());
        assertTrue(shadowOf(engine).getLastLoadedUrl().contains("_jsBridgePageScroll2Top_"));
    }

    @Test
    public void theHostThemeIsApplied() {
        // The root support layout is painted with the host's timeline background colour.
        open();
        assertEquals(activity.getResources().getColor(R.color.timeline_home_bg_color),
                ((ColorDrawable) activity.findViewById(R.id.supportLayoutRoot).getBackground()).getColor());
    }
}
