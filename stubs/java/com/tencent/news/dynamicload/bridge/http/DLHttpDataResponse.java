package com.tencent.news.dynamicload.bridge.http;

/**
 * Stand-in for the host app's HTTP answer (the host is not here; see README).
 */
public interface DLHttpDataResponse {
    void onHttpRecvOK(DLHttpDataRequest request, String result);

    void onHttpRecvError(DLHttpDataRequest request, DLHttpCode errCode, String msg);

    void onHttpRecvCancelled(DLHttpDataRequest request);
}
