/*
 * Shows a web page named by the launching intent inside a plugin web view, with a title bar, a
 * loading layout, a failure layout and a progress bar around it. onCreate reads the intent extras
 * first, then initViews configures the web view and starts loading the URL, then bindListeners
 * attaches the title bar listeners, the script interface and the two web clients. The nested
 * clients share the activity's fields: AffairWebViewClient keeps per-URL start times in
 * pageStartTimes and sets loadError, which stops later timing and UI updates, while
 * AffairChromeClient refreshes the share button, answers location prompts and opens an image
 * picker. Slow loads and unreachable URLs are reported through requests built by
 * AffairRequestFactory, and a picked file returns through onActivityResult under request code
 * 1024.
 */
package com.tencent.news.minsheng.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.DLShareHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.dynamicload.exportView.PluginWebView;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.affair.AffairRequestFactory;
import com.tencent.news.minsheng.bridge.ScriptInterface4MinSheng;
import com.tencent.news.minsheng.util.DebugLog;
import com.tencent.news.minsheng.util.ItemThumbnails;
import com.tencent.news.model.pojo.Item;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Acts as its own DLHttpDataResponse so the load-time and URL-error reports can be sent with this
 * activity as their listener.
 */
@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
public class AffairDetailActivity extends DLBasePluginActivity implements DLHttpDataResponse {
    // Taken from the TITLE extra; when it is empty, onPageFinished fills it with the page title of
    // the first successful load.
    private String                  title;
    // The first URL loaded; onPageStarted compares each started URL with it to decide whether
    // sharing stays available.
    private String                  url;

    PluginWebView                   webView;

    private ImageView               loadingIcon;
    RelativeLayout                  loadingLayout;

    DLTitleBar                      titleBar;
    // Passed to the script interface and sent as a decimal string in both kinds of report.
    int                             serviceId;
    LinearLayout                    failedLayout;

    private FrameLayout             contentArea;
    private ProgressBar             progressBar;
    private View                    maskView;

    private ScriptInterface4MinSheng scriptInterface;
    public Item                     item;

    // Set by openFileChooser and handed a result exactly once in onActivityResult, which then
    // clears it.
    private ValueCallback<Uri>      fileUploadCallback;

    // Defaults to true when the BODY_ITEM extra is absent; when false, no load times are reported
    // and failing URLs are not checked.
    private boolean                 bodyItemEnabled;

    boolean                         pageShown             = true;
    // Cleared as soon as a page other than url starts, after which onProgressChanged stops
    // refreshing the share button; the shown code never sets it back to true.
    private boolean                 shareEnabled          = true;
    // Set by onReceivedError and by the background URL check; once true, onPageStarted and
    // onPageFinished skip timing and UI changes, and the shown code never resets it.
    protected boolean               loadError             = false;
    // Maps a started URL to its start time in milliseconds; a repeated start of the same URL
    // overwrites the earlier time, and onPageFinished removes the entry.
    private HashMap<String, Long>   pageStartTimes        = new HashMap<String, Long>();

    private DLThemeSettingsHelper   themeHelper = null;
    private View                    rootLayout;

    // Receives the empty messages 101 and 102 sent by the web client and the URL check.
    Handler                         handler               = new AffairDetailHandler(this);

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeHelper = DLThemeSettingsHelper.getInstance();
        Intent it = getIntent();
        if (it != null) {
            Bundle bundle = it.getExtras();
            if (bundle != null) {
                // A value of 1 for the fgesture extra disables the sliding layout before the
                // content view is set.
                int fromGesture = bundle.getInt("fgesture", 0);
                if (fromGesture == 1) {
                    disableSlidingLayout(true);
                }
            }
        }
        // Must come before readArguments and initViews, since initViews looks up every view from
        // this layout.
        setContentView(R.layout.activity_affair_detail);
        
        // Runs before initViews because initViews reads title, url and serviceId.
        readArguments();

        initViews();

        bindListeners();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        progressBar = findViewById(R.id.pb_loading);
        loadingIcon = findViewById(R.id.webbrowser_loading_icon);
        loadingLayout = findViewById(R.id.web_detail_loading);
        failedLayout = findViewById(R.id.web_detail_failed);
        rootLayout = findViewById(R.id.custom_web_browser_root_layout);
        webView = findViewById(R.id.web_detail_webview);
        maskView = findViewById(R.id.mask_view);

        titleBar = findViewById(R.id.titleBar);
        titleBar.showBackBtn();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText(getResources().getString(R.string.app_name));
        titleBar.setHideShare();

        contentArea = findViewById(R.id.custom_web_browser_content_area);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitleText(title);
        }

        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Built here with serviceId, so readArguments must already have run; bindListeners later
        // attaches it to the web view.
        scriptInterface = new ScriptInterface4MinSheng(this, webView, serviceId);

        // Network images stay blocked until onPageFinished unblocks them after a load without
        // errors.
        webView.getSettings().setBlockNetworkImage(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Keeps the default user agent and appends ConstantsCopy.WEB_USERAGENT after a space.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + ConstantsCopy.WEB_USERAGENT);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // Below KitKat the web database path is set to the app-private "databases" directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String dir = webView.getContext().getDir("databases", Context.MODE_PRIVATE).getPath();
            webView.getSettings().setDatabasePath(dir);
        }

        // From API 11 up to 16 the searchBoxJavaBridge_ interface is removed from the web view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // API 11 - 16
            removeJsBridge();
        }
        
        // On KitKat about:blank is loaded first; onPageFinished ignores that page and clears
        // history once on the next finished page, so going back does not land on the blank page.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("about:blank");
        }

        // The loading layout stays visible until a successful onPageFinished hides it; while it is
        // visible, onPageStarted does not show the progress bar.
        loadingLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeJsBridge() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    private void readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            title = bundle.getString("TITLE");
            url = bundle.getString("URL");
            serviceId = bundle.getInt("SERVICE_ID");
            item = bundle.getParcelable("com.tencent.news.detail");
            // Missing BODY_ITEM falls back to true, so reporting is on by default.
            bodyItemEnabled = bundle.getBoolean("BODY_ITEM", true);
        }
    }

    private void bindListeners() {
        failedLayout.setOnClickListener(new AffairDetailReloadListener(this));
        titleBar.setBackClickListener(new AffairDetailBackListener(this));
        titleBar.setTopClickListener(new AffairDetailScrollTopListener(this));
        titleBar.setWebBrowserTitleClickListener(new AffairDetailTopClickListener(this));
        titleBar.setShareClickListener(new AffairDetailShareListener(this));
        // Clients are attached after initViews has already called loadUrl, in the same main-thread
        // pass.
        if (webView != null)
        {
            webView.setDLScriptInterface(scriptInterface);
            webView.setDLWebViewClient(new AffairWebViewClient());
            webView.setDLWebChromeClient(new AffairChromeClient(this));
        }
    }

	class AffairWebViewClient extends WebViewClient {
		
		/**
		 * Used only on KitKat so that clearHistory runs once, after the first real page rather
		 * than about:blank.
		 */
		private boolean historyCleared;
		
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                // tel: and sms: links go to the system as an ACTION_VIEW intent; returning true
                // keeps the web view from loading them, and a failed launch is only logged.
                if (url.startsWith("tel:") || url.startsWith("sms:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        com.tencent.news.minsheng.util.DebugLog.logException(e);
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	DebugLog.log(AffairDetailActivity.class.getSimpleName(), "onPageStarted:"+url);
            super.onPageStarted(view, url, favicon);

            // For example, a start of the main url shows the share button, while a start of any
            // other link shows the progress bar and hides sharing for good.
            if (!loadError) {
                pageStartTimes.put(url, System.currentTimeMillis());
                if (url.equals(AffairDetailActivity.this.url)) {
                    titleBar.showShareBtn();
                } else {
                    // The progress bar is shown only once the loading layout is gone, that is
                    // after a first successful finish.
                    if (loadingLayout.getVisibility() == View.GONE){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    shareEnabled = false;
                    titleBar.setHideShare();
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url) {
        	DebugLog.log(AffairDetailActivity.class.getSimpleName(), "onPageFinished:"+url);
            super.onPageFinished(view, url);
            // Hidden on every finish, including finishes after an error.
            progressBar.setVisibility(View.GONE);
            if(scriptInterface != null){
                scriptInterface.setCurrentUrl(url);
            }
            // On KitKat the initial about:blank finish returns early, before any timing or UI
            // work.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                if ("about:blank".equals(url)) {
                    return;
                }
                if(!historyCleared){
                    webView.clearHistory();
                    historyCleared = true;
                }
            }
            if (!loadError)
            {	
            	// Only URLs that started without an error have an entry; e.g. a start at 1000 ms
            	// and a finish at 7000 ms give a loadTime of 6000 ms.
            	if (pageStartTimes.containsKey(url))
                {
                    long loadTime = System.currentTimeMillis() - pageStartTimes.get(url);

                    if (bodyItemEnabled)
                    {
                        reportLoadTime(serviceId + "", url, loadTime);
                    }

                    pageStartTimes.remove(url);
                }
            	
            	// Reveals the page: images unblocked, web view shown, loading layout hidden, then
            	// message 102 posted.
            	if (webView != null)
            	{
            		webView.getSettings().setBlockNetworkImage(false);
                    webView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    
                    handler.sendEmptyMessage(102);
            	}
            	
            	// Falls back to the page's own title when no TITLE extra was given, and stores it
            	// so later finishes keep it.
            	if (TextUtils.isEmpty(title))
                {
                    titleBar.setTitleText(webView.getTitle());
                    title = webView.getTitle();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Clearing pageStartTimes keeps any page still in flight from being timed once
            // loadError is set.
            if (webView != null) {
                loadError = true;
                pageStartTimes.clear();
                handler.sendEmptyMessage(101);
                if (bodyItemEnabled)
                {
                    checkUrlAvailable(failingUrl);
                }
            }
        }
    }
    
    private void checkUrlAvailable(final String url) {
        // Runs only for a non-empty URL while the network is reported available; the HEAD request
        // is executed on the DLPluginHelper pool, not the main thread.
        if (!TextUtils.isEmpty(url) && NetStatusManager.getInstance().isAvailable())
        {
            Runnable r = new Runnable() {

                @Override
                public void run()
                {
                    // Starts at 200, so an exception other than UnknownHostException leaves the
                    // URL counted as reachable and nothing is reported.
                    int httpStat = 200;
                    try
                    {
                        HttpHead httpHead = new HttpHead(url);
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpResponse response = httpClient.execute(httpHead);
                        if (response != null && response.getStatusLine() != null)
                        {
                            httpStat = response.getStatusLine().getStatusCode();
                        }
                        httpClient.getConnectionManager().shutdown();
                    } catch (Exception e)
                    {
                        if (e instanceof UnknownHostException)
                        {
                            // An unresolvable host is reported as status 404.
                            httpStat = 404;
                        }
                    }

                    // Only 200 and 206 count as reachable; e.g. a 500 sets loadError, posts
                    // message 101 and reports the code "500".
                    if (httpStat != 200 && httpStat != 206)
                    {
                        loadError = true;
                        handler.sendEmptyMessage(101);
                        reportUrlError(String.valueOf(serviceId), url, String.valueOf(httpStat));
                    }
                }
            };

            DLPluginHelper.startRunnableRequestInPool(r);
        }
    }

    // Sends the report with this activity as listener; its three response callbacks are empty, so
    // the outcome is not used.
    private void reportUrlError(String serviceId, String url, String errorCode) {
        DLHttpDataRequest errorReportRequest = AffairRequestFactory.getInstance().createErrorReportRequest(serviceId, url, errorCode);
        DLPluginHelper.startHttpDataRequset(errorReportRequest,this);
    }
    
    private void reportLoadTime(String serviceId, String url, long loadTime) {

        // Reports only slow loads: over 10000 ms on mobile or over 5000 ms on Wi-Fi, so 6000 ms is
        // reported on Wi-Fi but not on mobile.
        if ((NetStatusManager.getInstance().isMobile() && loadTime > 10000L)
                || (NetStatusManager.getInstance().isWifi() && loadTime > 5000L))
        {
            DLHttpDataRequest request = AffairRequestFactory.getInstance().createTimeReportRequest(serviceId, url, "" + loadTime);
            DLPluginHelper.startHttpDataRequset(request,this);
        }
    }

    class AffairChromeClient extends WebChromeClient {
    	
    	/**
    	 * Read only by openFileChooser; the other callbacks use the outer activity's fields
    	 * directly.
    	 */
    	private WeakReference<AffairDetailActivity> activityRef;

        public AffairChromeClient(AffairDetailActivity act) {
            if (act != null) {
            	activityRef = new WeakReference<AffairDetailActivity>(act);
            }
        }
        
        /**
         * Can run several times per page; each time progress reaches 100 while sharing is still
         * enabled, the share button is refreshed and the web view takes focus.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            if (shareEnabled)
            {
                if (newProgress >= 100) {
                    updateShareButton();
                    if(webView != null){
                        webView.requestFocus();
                    }
                }
            }
        }
        
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) 
        {
            // After onDestroy has nulled the web view, the request is refused without a prompt.
            if (webView == null) {
                callback.invoke(origin, false, false);
                return;
            }
            try {
                // Allow grants the origin, while deny, cancel or a failure to show the dialog
                // refuse it; the last argument false means the choice is not retained.
                new AlertDialog.Builder(webView.getContext())
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            } catch (Exception e) {
                callback.invoke(origin, false, false);
            }
        }
        
        /**
         * Wraps the multi-file callback in FileChooserCallback and routes it through the
         * single-Uri path; returning true tells the web view the request is being handled.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooser(new FileChooserCallback(this, filePathCallback));
            return true;
        }

        /*
         * 加載本地文件，如圖片
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // When the activity is gone nothing is stored or started; otherwise a new call
            // replaces any earlier pending callback.
            if(activityRef!=null){
                AffairDetailActivity act = activityRef.get();
                if(act!=null){
                    act.fileUploadCallback = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
                    i.addCategory(Intent.CATEGORY_OPENABLE);  
                    i.setType("image/*");
                    // Request code 1024 is the one onActivityResult checks before delivering the
                    // result.
                    act.startActivityForResult(Intent.createChooser(i,"File Chooser"), 1024);
                }
            }
        }

        /**
         * acceptType is ignored; the picker always asks for images.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        /**
         * acceptType and capture are ignored in the same way.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            openFileChooser(uploadMsg);
        }
    }

    /**
     * 分享按钮图片的重新设置
     */
    @SuppressLint("WrongViewCast")
    private void updateShareButton() {
        try {
            // Without an item the share button is disabled, and any exception while building the
            // share data disables it too.
            if (item != null) {
                titleBar.getShareBtn().setEnabled(true);
                DLShareHelper.setParams("", null, item, null);
                String[] imageUrls;
                // A share image starting with http, in any case, is used alone; otherwise the
                // item's thumbnails are used if any, else an empty list.
                if (item.getShareImg().toLowerCase(Locale.US).startsWith("http")) {
                    imageUrls = new String[] {
                        item.getShareImg()
                    };
                } else {
                    if (item.getThumbnails_qqnews() != null && item.getThumbnails_qqnews().length > 0) {
                    	imageUrls = ItemThumbnails.buildThumbnails(item, null);
                    } else {
                    	imageUrls = new String[0];
                    }
                }
                // The same image list is set for both share channel groups.
                DLShareHelper.setImageWeiBoQZoneUrls(imageUrls);
                DLShareHelper.setImageWeiXinQQUrls(imageUrls);
            } else {
                titleBar.getShareBtn().setEnabled(false);
            }
        } catch (Exception e) {
            titleBar.getShareBtn().setEnabled(false);
        }
    }

    // Needs initViews to have run, since every view except titleBar is used without a null check.
    public void applyTheme() {
        if (titleBar != null) 
            titleBar.applyTitleBarTheme(mContext);
        rootLayout.setBackgroundColor(themeHelper.getThemeColor(this, R.color.timeline_home_bg_color));
        maskView.setBackgroundColor(themeHelper.getThemeColor(this, R.color.mask_page_color));
        loadingLayout.setBackgroundColor(themeHelper.getThemeColor(this, R.color.timeline_home_bg_color));
        loadingIcon.setImageResource(themeHelper.getThemeResourceID(this, R.drawable.news_loading_icon));
        
        contentArea.setBackgroundColor(themeHelper.getThemeColor(this, R.color.timeline_home_bg_color));
        webView.setBackgroundColor(themeHelper.getThemeColor(this, R.color.webview_bg_color));
    }
    
    // ******************** lifecycle methods start ******************** //
    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to the web view while it still exists.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is removed from its container before destroy, and the field is nulled so
        // later callbacks that check it do nothing; exceptions are printed so super.onDestroy
        // still runs.
        try {
            if (webView != null) {
                contentArea.removeView(webView);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean rst = true;
        // Back walks the web history first and finishes the activity only when there is none;
        // either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishActivity();
            }
        } else {
            rst = super.onKeyUp(keyCode, event);
        }
        return rst;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Acts only on request 1024 with a pending callback; a cancelled or empty result still
        // delivers null so the page is not left waiting, and the callback is cleared so it is used
        // once.
        if (fileUploadCallback!=null && requestCode == 1024) {  
            if (intent != null && resultCode == Activity.RESULT_OK) {  
                Uri data = intent.getData();
                fileUploadCallback.onReceiveValue(data);
                fileUploadCallback = null;
            } else {  
                if (fileUploadCallback != null) {  
                    fileUploadCallback.onReceiveValue(null);  
                    fileUploadCallback = null;  
                }  
            }  
        }  
    }    
    // ******************** lifecycle methods end ******************** //

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest req) {
        
    }

    // Responses to the time and error reports are not acted on.
    @Override
    public void onHttpRecvError(DLHttpDataRequest req, DLHttpCode errCode, String errInfo) {
        
    }

    @Override
    public void onHttpRecvOK(DLHttpDataRequest req, String rstData) {
        
    }
}
