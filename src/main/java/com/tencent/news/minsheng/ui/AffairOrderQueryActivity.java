/*
 * Shows the order-query web page in a plugin activity with a title bar, a loading bar and a
 * tap-to-retry failed layout. init runs once from onCreate: it binds the views, configures the web
 * view and its client, then loads the order URL, or shows the failed layout when offline.
 * OrderQueryWebViewClient drives the visible state: onReceivedError sets loadFailed, and
 * onPageFinished reads it to show either the page or the failed layout. When the page navigates to
 * a URL carrying the login callback marker, the activity runs native login if needed and reports
 * the account to the page's login function.
 */
package com.tencent.news.minsheng.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.account.DLAccountManager;
import com.tencent.news.dynamicload.bridge.account.DLLoginCallback;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.affair.AffairRequestFactory;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * 便民：办事订单查询界面
 */
public class AffairOrderQueryActivity extends DLBasePluginActivity implements View.OnClickListener,
		DLLoginCallback{
	
	/**
	 * Package-private so the title bar listeners can scroll it; it is null if the layout has no
	 * such view, hence the null checks throughout.
	 */
	WebView webView;

	private DLThemeSettingsHelper themeHelper;
	private DLTitleBar titleBar;
	private ProgressBar loadingBar;
	private LinearLayout failedLayout;
	private RelativeLayout rootLayout;
	
	/**
	 * Reset before each load and set by the client's onReceivedError; onPageFinished reads it to
	 * choose between the failed layout and the page.
	 */
	private boolean loadFailed;
	/**
	 * When true, onPageFinished clears the web history once and resets this flag to false.
	 */
	private boolean needClearHistory = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_affair_support);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		themeHelper = DLThemeSettingsHelper.getInstance();
		findViews();
		setupWebView();
		setupWebClient();
		// When offline at start, no load is attempted; the failed layout then serves as the retry
		// button through onClick.
		if (isNetworkUnavailable()) {
			showNoNetworkTip();
			failedLayout.setVisibility(View.VISIBLE);
		} else {
			loadOrderPage();
		}
	}

	/**
	 * 获取字控件的引用
	 */
	private void findViews() {
		webView = findViewById(R.id.webView);
		titleBar = findViewById(R.id.titleBar);
		loadingBar = findViewById(R.id.loadingProgressBar);
		failedLayout = findViewById(R.id.web_detail_failed);
		rootLayout = findViewById(R.id.supportLayoutRoot);
	}

	/**
	 * 设置webView
	 */
	private void setupWebView() {
		setupTitleBar();
		// The whole failed layout is the retry target; onClick matches its id.
		failedLayout.setOnClickListener(this);
		if (webView != null) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			String userAgent = webSettings.getUserAgentString();
			// Appends the app's marker to the default user agent rather than replacing it,
			// separated by one space.
			String newUserAgent = userAgent + " " + ConstantsCopy.WEB_USERAGENT;
			webSettings.setUserAgentString(newUserAgent);
			
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// Transparent, so the themed root background shows through.
			webView.setBackgroundColor(Color.TRANSPARENT); 
		}
		// The range starts at HONEYCOMB to match the @TargetApi on removeSearchBridge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Reached only on API levels 11 through 16.
			removeSearchBridge();
		}
	}
	
	/**
	 * 设置头部工具栏
	 */
	private void setupTitleBar() {
		titleBar.showBackBtn();
		titleBar.setVisibility(View.VISIBLE);
		String titleText = getResources().getString(R.string.affair_order_list);
		titleBar.setTitleText(titleText);
		titleBar.setHideShare();
		// Web back steps through history via handleBack, while the plain back button closes the
		// activity outright; top taps and title taps both scroll to the top.
		titleBar.setWebBrowserBackClickListener(new AffairOrderQueryBackListener(this));
		titleBar.setTopClickListener(new AffairOrderQueryScrollTopListener(this));
		titleBar.setWebBrowserTitleClickListener(new AffairOrderQueryTitleListener(this));
		titleBar.setBackClickListener(new AffairOrderQueryCloseListener(this));
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void removeSearchBridge() {
		if (webView != null) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}
	
	/**
	 * Shared by the back key and the web back button. If there is history, it shows the title
	 * bar's close button and goes back a page; otherwise it finishes the activity.
	 */
	final void handleBack() {
		if (webView != null && webView.canGoBack()) {
			titleBar.showWebBrowserNewsCloseBtn();
			webView.goBack();
		} else {
			finishActivity();
		}
	}
	
	/**
	 * 设置loading进度
	 * 
	 * @param loading
	 */
	private void setLoadingVisible(boolean loading) {
		int visible = loading ? View.VISIBLE : View.GONE;
		if (loadingBar != null) {
			loadingBar.setVisibility(visible);
		}
	}
	
	/**
	 * 设置webview的响应类
	 */
	private void setupWebClient() {
		if (webView != null) {
			WebViewClient client = new OrderQueryWebViewClient(this);
			webView.setWebViewClient(client);
		}
	}
	
	/**
	 * 回调jsbridge中的登陆
	 * @param isLogin
	 */
	private void loadLoginUrl(boolean isLogin) {
		// Calls the page's login(isLogin, id). The id is empty when logged out, the encoded uin
		// for QQ, the openid for WX, and empty for any other account type; for example, a QQ
		// account yields javascript:login(true,"<encoded uin>").
		if (!DLUserInfoUtils.isAvailable()) {
			webView.loadUrl("javascript:login(" + isLogin + ",\"" + "" + "\")");
		} else {
			String accountType = DLUserInfoUtils.getMainAccountType();
			String encodeUinOrOpenid = "";
			if ("QQ".equalsIgnoreCase(accountType)) {
				encodeUinOrOpenid = DLUserInfoUtils.getEncodeUinOrOpenid();
			}
			if ("WX".equalsIgnoreCase(accountType)) {
				encodeUinOrOpenid = DLUserInfoUtils.getLoginWxOpenId();
			}
			webView.loadUrl("javascript:login(" + isLogin + ",\"" + encodeUinOrOpenid + "\")");
		}
	}
	
	/**
	 * 加载订单页面
	 */
	private void loadOrderPage() {
		if (webView != null) {
			// Kept invisible while loading; onPageFinished later makes it visible, or gone on
			// failure.
			webView.setVisibility(View.INVISIBLE);
			setLoadingVisible(true);
			// Cleared before each load so a stale error does not mark the new page as failed.
			loadFailed = false;
			webView.loadUrl(buildOrderUrl());
		}
	}
	
	/**
	 * 构造跳转的url
	 * 
	 * @return
	 */
	private String buildOrderUrl() {
		StringBuilder sb = new StringBuilder(200);
		if (AffairRequestFactory.useTestServer) {
		}
		sb.append("https://local.city.qq.com/order/index");
		// 拼上登陆状态
		if (!DLUserInfoUtils.isAvailable()) {
			sb.append("?_flag=").append("1");
		} else {
			String uin = getLoginUin();
			// Logged in gives .../order/index?uin=<id>; an account type other than QQ or WX yields
			// an empty value, i.e. ?uin=.
			sb.append("?uin=").append(uin);
		}
		return sb.toString();
	}
	
	/**
	 * 获取当前登陆者的uin，如果没登陆返回null
	 * @return
	 */
	private String getLoginUin() {
		// Same account-type choice as loadLoginUrl: QQ uses the encoded uin, WX the openid, any
		// other type an empty string.
		if (!DLUserInfoUtils.isAvailable()) {
			return null;
		} else {
			String encodeUin = "";
			String accountType = DLUserInfoUtils.getMainAccountType();
			if ("QQ".equalsIgnoreCase(accountType)) {
				encodeUin = DLUserInfoUtils.getEncodeUinOrOpenid();
			}
			if ("WX".equalsIgnoreCase(accountType)) {
				encodeUin = DLUserInfoUtils.getLoginWxOpenId();
			}
			return encodeUin;
		}
	}


	/**
	 * Themes the title bar and root background; the web view is transparent, so the root colour
	 * shows behind the page.
	 */
	public void applyTheme() {
		if (titleBar != null) {
			titleBar.applyTitleBarTheme(mContext);
		}
		if (rootLayout != null) {
			rootLayout.setBackgroundColor(themeHelper.getThemeColor(
					this, R.color.timeline_home_bg_color));
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		// Only the failed layout is registered with this listener; tapping it hides the layout and
		// retries the load.
		switch (v.getId()) {
		case R.id.web_detail_failed:
			failedLayout.setVisibility(View.GONE);
			loadOrderPage();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters in case a login started by startLogin is still pending; exceptions from the
		// web view teardown are caught and ignored.
		DLAccountManager.getInstance().unregisteLoginCallback(this);
		if (webView != null) {
			try {
				webView.removeAllViews();
				webView.destroy();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is read from the event's key code, while menu uses keyCode. Both are consumed by
		// returning true, menu doing nothing; other keys go to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			handleBack();//返回
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Do nothing!
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}
	
	/**
	 * Returns true only when logged in and online. When logged out it starts login and returns
	 * false, so the page is told later, from onSuccess.
	 */
	private boolean checkLoginAndNetwork() {
		if (DLUserInfoUtils.isAvailable()) {
			if(isNetworkUnavailable()) {// 网络不可用，吐丝提示
				showNoNetworkTip();
				return false;
			} else {
				return true;
			}
		} else {
			startLogin();// 去登陆
			return false;
		}
	}

	/**
	 * 判断设备当前网络环境
	 * @return
	 */
	private boolean isNetworkUnavailable() {
		return !NetStatusManager.getInstance().isAvailable();
	}

	private void showNoNetworkTip() {
		DLTipsToast.showTipsWarning("无网络连接\n请启用数据网络");
	}
	
	/**
	 * 去登陆
	 */
	private void startLogin() {
		// Registered before triggering so the result reaches onSuccess, onFailure or onCancel,
		// each of which unregisters.
		DLAccountManager.getInstance().registeLoginCallback(this);
		DLAccountManager.getInstance().triggerLogin(41);
	}
	
	@Override
	public void onSuccess(String type) {
		DLAccountManager.getInstance().unregisteLoginCallback(this);
		// Unlike the shouldOverrideUrlLoading path, this reports login to the page without
		// checking the network.
		loadLoginUrl(true);
	}


	@Override
	public void onFailure(String message) {
		DLAccountManager.getInstance().unregisteLoginCallback(this);
	}
	
	@Override
	public void onCancel() {
		DLAccountManager.getInstance().unregisteLoginCallback(this);
	}
	
	/**
	 * WebView页面加载回调
	 */

	private static final class OrderQueryWebViewClient extends WebViewClient {
		/**
		 * Held weakly, so the client does not keep the activity reachable; it stays null if the
		 * activity passed in was null, and each callback checks both cases.
		 */
		private WeakReference<AffairOrderQueryActivity> activityRef;

		public OrderQueryWebViewClient(AffairOrderQueryActivity activity) {
			if (activity != null) {
				activityRef = new WeakReference<AffairOrderQueryActivity>(activity);
			}
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (activityRef != null) {
				AffairOrderQueryActivity activity = activityRef.get();
				if (activity != null) {
					if (activity.needClearHistory) {
						activity.webView.clearHistory();
						activity.needClearHistory = false;
					}
					activity.setLoadingVisible(false);
					if (activity.loadFailed) {// 加载失败，回到原始的加载失败界面
						activity.failedLayout.setVisibility(View.VISIBLE);
						// Blanks the error content and clears history so back cannot return to the
						// failed page.
						activity.webView.clearView();
						activity.webView.clearHistory();
						activity.webView.setVisibility(View.GONE);
					} else {
						activity.webView.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (activityRef != null) {
				AffairOrderQueryActivity activity = activityRef.get();
				if (activity != null) {
					// Only flags the failure; the switch to the failed layout happens in
					// onPageFinished.
					activity.loadFailed = true;
				}
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Without a live activity, every navigation is blocked by returning true.
			if (activityRef == null) {
				return true;
			}
			AffairOrderQueryActivity activity = activityRef.get();
			if (activity == null) {
				return true;
			}
			// 页面请求登陆时由native去登陆，再回调页面的登陆
			String signUrl = "authCallback=login";
			// Both sides are lowercased so the match ignores case; for example, a URL containing
			// AUTHCALLBACK=LOGIN matches.
			signUrl = signUrl.toLowerCase();
			if (url.toLowerCase().contains(signUrl)) {// 需要重新登陆
				if (activity.checkLoginAndNetwork()) {// 已登陆且有网络，回调页面登陆
					if (activity.webView != null) {
						activity.loadLoginUrl(true);
					}
				}
				// A login URL is never loaded, whether or not login could be reported to the page.
				return true;
			}
			// Returning false lets the web view load every other URL itself.
			return false;
		}
		
	}
	
}
