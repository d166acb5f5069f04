package com.tencent.news.dynamicload.bridge.http;

/**
 * Stand-in for the host app's HTTP error codes (the host is not here; see README).
 */
public enum DLHttpCode {
    /** The server could not be reached. */
    ERROR_NET_ACCESS,
    /** The server answered with an error status. */
    ERROR_SERVICE_ACCESS
}
