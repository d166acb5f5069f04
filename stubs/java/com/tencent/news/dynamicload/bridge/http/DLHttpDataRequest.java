package com.tencent.news.dynamicload.bridge.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host app's HTTP request (the host is not here; see README).
 */
public class DLHttpDataRequest {
    private boolean gzip;
    private boolean retry;
    private boolean needAuth;
    private String tag;
    private String sort = "GET";
    private String url;
    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private Map<String, String> bodyParams = new LinkedHashMap<String, String>();

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** "GET" or "POST". */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void addUrlParams(String key, String value) {
        urlParams.put(key, value);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public void setBodyParams(Map<String, String> bodyParams) {
        this.bodyParams = bodyParams;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }
}
