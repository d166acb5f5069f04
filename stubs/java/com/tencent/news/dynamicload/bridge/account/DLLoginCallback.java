package com.tencent.news.dynamicload.bridge.account;

/**
 * Stand-in for the host app's sign-in answer (the host is not here; see README).
 */
public interface DLLoginCallback {
    void onSuccess(String type);

    void onFailure(String message);

    void onCancel();
}
