/*
 * Resumes a pending payment once the user logs in, by calling back into ScriptInterface4MinSheng
 * after a login that checkLogin started.
 */
package com.tencent.news.minsheng.bridge;

import com.tencent.news.dynamicload.bridge.account.DLAccountManager;
import com.tencent.news.dynamicload.bridge.account.DLLoginCallback;

/**
 * 支付登录回调类
 */

class PayLoginCallback implements DLLoginCallback {

    final ScriptInterface4MinSheng owner;

    PayLoginCallback(ScriptInterface4MinSheng owner) {
        this.owner = owner;
    }

    /**
     * Every outcome unregisters this instance, so each login attempt fires it at most once; only
     * success goes on to the order request, which reuses the payload already stored on the owner.
     */
    public void onSuccess(String msg) {
        DLAccountManager.getInstance().unregisteLoginCallback(this);
        owner.sendOrderRequest();
    }

    public void onFailure(String msg) {
        DLAccountManager.getInstance().unregisteLoginCallback(this);
    }

    public void onCancel() {
        DLAccountManager.getInstance().unregisteLoginCallback(this);
    }

}
