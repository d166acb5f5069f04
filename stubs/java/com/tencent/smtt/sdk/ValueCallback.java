package com.tencent.smtt.sdk;

/**
 * Stand-in for the web view SDK's value callback (the SDK is not here; see README).
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
