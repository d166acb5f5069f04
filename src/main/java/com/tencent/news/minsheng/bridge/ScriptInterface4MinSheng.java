/*
 * Bridges a web page's payment flow to native order and payment calls. The page calls
 * sendPayRequestForMinsheng, which stores the payment JSON and callback name, checks login and
 * network, and then posts sendOrderRequest. That sends an order-info HTTP request; a successful
 * "affair_order_info" reply makes onHttpRecvOK register this object as the pay callback and invoke
 * "sendPayRequest". The payment result comes back through onResponse, which reports to the page's
 * stored callback function and, on success, sends an order-check request. The stored fields carry
 * state between these asynchronous steps, so a second payment started before the first finishes
 * overwrites them.
 */
package com.tencent.news.minsheng.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.account.DLAccountManager;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.news.dynamicload.bridge.webview.DLPayCallback;
import com.tencent.news.dynamicload.bridge.webview.DLScriptInterface;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.affair.AffairRequestFactory;
import com.tencent.news.minsheng.affair.JsonParser;
import com.tencent.news.minsheng.model.AffairModel;
import com.tencent.news.minsheng.model.OrderCheckModel;
import com.tencent.news.minsheng.model.OrderInfoModel;
import com.tencent.news.minsheng.model.OrderResultModel;
import com.tencent.news.minsheng.model.WXResultModel;
import com.tencent.news.minsheng.ui.AffairDetailActivity;
import com.tencent.news.minsheng.ui.AffairOrderQueryActivity;
import com.tencent.news.minsheng.util.DebugLog;
import com.tencent.news.minsheng.util.StringUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

public class ScriptInterface4MinSheng extends DLScriptInterface implements
        DLHttpDataResponse, DLPayCallback {

    /**
     * Created in the constructor, so every posted Runnable runs on the thread that built this
     * object.
     */
    private Handler mHandler;
    protected Activity mContext;
    protected WebView mWebView;
    int mServiceId;
    /**
     * Set by sendOrderRequest and read later by sendSuccessRequest, together with mPartnerId.
     */
    String mOutOrderId;
    String mPartnerId;
    /**
     * Raw payment JSON and JavaScript callback function name from the page, kept until the payment
     * result is reported.
     */
    String mPayJson4MinSheng;
    String mPayCallBack4MinSheng;
    /**
     * Codes sent to the page's callback as "errCode"; onResponse maps the payment result to one of
     * them.
     */
    private static final String ERROR_CODE_PAY_SUCCESS = "0";
    private static final String ERROR_CODE_PAY_ERROR = "-1";
    private static final String ERROR_CODE_PAY_CANCEL = "-2";

    public ScriptInterface4MinSheng(Activity context, WebView webView,
                                    int serviceId) {
        super(webView);
        this.mContext = context;
        this.mWebView = webView;
        this.mServiceId = serviceId;
        mHandler = new Handler();
    }

    /**
     * Gesture quitting is not supported; the setter ignores its argument and the getter always
     * returns false.
     */
    public void setGestureQuit(boolean gestureQuit) {
        //Do nothing
    }

    public boolean getGestureQuit() {
        return false;
    }

    /**
     * Receives the payment result as JSON despite the parameter name. For example, an errCode of 0
     * sends the order check and reports "0", -2 reports "-2", and any other code reports "-1".
     */
    @Override
    public void onResponse(String errorCode) {
        try {
            Gson gson = new Gson();
            WXResultModel model = gson.fromJson(errorCode, WXResultModel.class);
            // Gson returns null for empty input, and in that case nothing is reported to the page.
            if (model != null) {
                if (model.getErrCode() == 0) {
                    sendSuccessRequest();
                    wxPayResultNotification(ERROR_CODE_PAY_SUCCESS, model.getErrStr());

                } else if (model.getErrCode() == -2) {
                    wxPayResultNotification(ERROR_CODE_PAY_CANCEL, model.getErrStr());

                } else {
                    wxPayResultNotification(ERROR_CODE_PAY_ERROR, model.getErrStr());

                }
            }
        } catch (Exception e) {
            // Malformed JSON ends up here, and the page gets an error with the generic failure
            // text.
            wxPayResultNotification(ERROR_CODE_PAY_ERROR, mContext.getString(R.string.affair_pay_fail_msg));
        }
    }

    /**
     * 发送成功请求到后台
     */
    private void sendSuccessRequest() {
        // If building the order-check request throws, the exception is swallowed and no check is
        // sent.
        DLHttpDataRequest request = null;
        try {
            OrderCheckModel model = new OrderCheckModel();
            model.setOutOrderId(mOutOrderId);
            model.setPartnerid(mPartnerId);
            request = AffairRequestFactory.getInstance()
                    .createOrderCheckRequest(model);
        } catch (Exception e) {
        }
        if (request != null) {
            DLPluginHelper.startHttpDataRequset(request, this);
        }
    }

	/**
	 * Builds a javascript: URL that calls the named function. Because Gson serializes a String
	 * argument as a quoted JSON string, the callback gets a string to parse rather than an object.
	 */
	@JavascriptInterface
    final void callJsForMinshengJson(String functionName, Object jsonObject) {
        if (StringUtils.isEmpty(functionName))
            return;

        Gson gson = new Gson();
        String callCommands = null;
        if (jsonObject == null)
            callCommands = "javascript:" + functionName + "()";
        else
            callCommands = "javascript:" + functionName + "(" + gson.toJson(jsonObject) + ")";

        if (mWebView != null)
            mWebView.loadUrl(callCommands);
    }

    /**
     * Entry point from the page. If the user is not logged in, the order request is deferred to
     * PayLoginCallback.onSuccess; if the network is down, the payment is dropped after a tip.
     */
    @JavascriptInterface
    public void sendPayRequestForMinsheng(String payJson, String payCallBack) {
        mPayJson4MinSheng = payJson;
        mPayCallBack4MinSheng = payCallBack;
        if (checkLogin()) {
            sendOrderRequest();
        }
    }

    /**
     * Parse failures are only logged, and the page gets no reply.
     */
    @JavascriptInterface
    public void openCityServiceLink(String json) {
        try {
            AffairModel model = JsonParser.fromJson(json, AffairModel.class);
            if (model != null) {
                openAffairDetail(mContext, model);
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Opens the service's detail page, for the page's links and the cards' services.
     */
    public static void openAffairDetail(Context context, AffairModel model) {
        // Maps the model onto an Item: the logo serves as both thumbnails and share image, the
        // target as both URL and share URL, and the name as title, share title and long title.
        Item item = new Item();
        item.setId("" + model.getId());
        item.setThumbnails(new String[]{model.getLogo()});
        item.setThumbnails_qqnews(new String[]{model.getLogo()});
        item.setUrl(model.getTarget());
        item.setTitle(model.getName());
        item.setBstract(model.getDescription());
        item.setShareUrl(model.getTarget());
        item.setShareContent(model.getDescription());
        item.setShareImg(model.getLogo());
        item.setShareTitle(model.getName());
        item.setLongTitle(model.getName());
        Intent i = new Intent(context, AffairDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", model.getName());
        bundle.putString("URL", model.getTarget());
        bundle.putInt("SERVICE_ID", model.getId());
        bundle.putParcelable("com.tencent.news.detail", item);
        bundle.putInt("fgesture", model.getfGesture());
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @JavascriptInterface
    public void startMingshengOrder() {
        Intent i = new Intent(mContext, AffairOrderQueryActivity.class);
        mContext.startActivity(i);
        // Finishes the hosting activity, so going back does not return to this page.
        mContext.finish();
    }

    /**
     * Reads mPayJson4MinSheng, so it must follow sendPayRequestForMinsheng; PayLoginCallback also
     * calls it after a login.
     */
    public void sendOrderRequest() {
        mHandler.post(new Runnable() {

            public void run() {
                DLHttpDataRequest request = null;
                try {
                    // Any missing required key ("businessType", "outOrderId", "money",
                    // "businessName", "partnerid") throws, leaving request null and showing the
                    // failure toast.
                    JSONObject jsonobject = new JSONObject(mPayJson4MinSheng);
                    OrderInfoModel model = new OrderInfoModel();
                    model.setBusinessType(jsonobject
                            .getString("businessType"));
                    // Saved on the instance because the later order check needs the same order and
                    // partner IDs.
                    mOutOrderId = jsonobject.getString("outOrderId");
                    model.setOutOrderId(mOutOrderId);
                    model.setMoney(jsonobject.getString("money"));
                    model.setBusinessName(jsonobject
                            .getString("businessName"));

                    mPartnerId = jsonobject.getString("partnerid");
                    model.setPartnerid(mPartnerId);

                    // The whole URL is lower-cased before the host is parsed, so the host sent is
                    // always lower case; if there is no URL, no host is set.
                    if (mWebView != null && mWebView.getUrl() != null) {
                        String requestUrl = mWebView.getUrl().toLowerCase(
                                Locale.US);
                        String host = new URL(requestUrl).getHost();
                        model.setRequestUrl(host);
                    }

                    // "partnerAccount" is the only optional key.
                    if (jsonobject.has("partnerAccount")) {
                        model.setPartnerAccount(jsonobject
                                .getString("partnerAccount"));
                    }
                    model.setServiceId(String.valueOf(mServiceId));
                    request = AffairRequestFactory.getInstance()
                            .createOrderInfoRequest(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (request == null) {
                    requestFailMsg();
                } else {
                    DLPluginHelper.startHttpDataRequset(request,
                            ScriptInterface4MinSheng.this);
                }
            }

        });
    }

    /**
     * Posted to the handler so the toast and the script call run on the handler's thread. Only
     * errors show a toast; success and cancel just notify the page.
     */
    private void wxPayResultNotification(final String errorCode, final String errMsg){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ERROR_CODE_PAY_ERROR.equals(errorCode)) {
                    DLTipsToast.showTipsWarning(errMsg);
                }
                // Builds the payload by concatenation, so errMsg is inserted without JSON
                // escaping.
                String json = "{\"errCode\":\"" + errorCode + "\", \"extra\":\"\",\"errMeg\":\"" + errMsg + "\"}";
                callJsForMinshengJson(mPayCallBack4MinSheng, json);
            }
        });
    }

    final void requestFailMsg() {
        DLTipsToast.showTipsWarning(mContext.getString(R.string.affair_pay_fail_msg));
    }

    //******************************************一下为login相关********************************************//

    private boolean checkLogin() {
        boolean status = false;
        // Has three outcomes: logged in and online returns true; logged in but offline shows a
        // tip; logged out starts login and returns false.
        if (DLUserInfoUtils.isAvailable()) {
            if (!isNetInvalid()) {
                status = true;
            } else {
                showNetInvalidTips();
            }
        } else {
            openLoginActivity();
        }
        return status;
    }

    private void openLoginActivity() {
        // Registers a new callback on each call; the callback removes itself when login ends in
        // any way.
        DLAccountManager.getInstance().registeLoginCallback(new PayLoginCallback(this));
        DLAccountManager.getInstance().triggerLogin(41);
    }

    private boolean isNetInvalid() {
        return !NetStatusManager.getInstance().isAvailable();
    }

    private void showNetInvalidTips() {
        DLTipsToast.showTipsWarning("无网络连接\n请启用数据网络");
    }

    // **********************************************
    // http cgi call back
    public void onHttpRecvOK(final DLHttpDataRequest request, String result) {
        // Only the order-info reply is handled; responses with any other tag are ignored here.
        if ("affair_order_info".equals(request.getTag())) {
            OrderResultModel model = JsonParser.parseOrderResult(result);

            if (model != null && model instanceof OrderResultModel) {
                if (model.isSuccess()) {
                    // On success, the pay callback must be registered before "sendPayRequest" is
                    // invoked, so that the result reaches onResponse.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Class<?>[] callbackTypes = {DLPayCallback.class};
                                DLPayCallback[] callbackParams = {ScriptInterface4MinSheng.this};
                                callScriptInterface("setDLPayCallback", callbackTypes, callbackParams);
                                Class<?>[] types = {String.class, String.class};
                                // Forwards the page's original payment JSON and callback name
                                // unchanged.
                                String[] params = {mPayJson4MinSheng, mPayCallBack4MinSheng};
                                callScriptInterface("sendPayRequest", types, params);


                            } catch (Exception e) {
                                requestFailMsg();
                            }
                        }
                    });
                } else {
                    // A missing model or an unsuccessful result gives the same failure toast as a
                    // network error.
                    requestFailMsg();
                }
            } else {
                requestFailMsg();
            }
        }
    }

    /**
     * Errors and cancellations of the order-info request only show the failure toast, and the
     * page's callback is not called.
     */
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode errCode, String msg) {
        if ("affair_order_info".equals(request.getTag())) {
            requestFailMsg();
        }
    }

    public void onHttpRecvCancelled(DLHttpDataRequest request) {
        if ("affair_order_info".equals(request.getTag())) {
            requestFailMsg();
        }
    }
}
