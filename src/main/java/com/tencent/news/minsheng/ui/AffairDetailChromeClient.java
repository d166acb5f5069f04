/*
 * Connects the detail screen's WebView to its activity. When a page reports full progress, it
 * refreshes the share button and focuses the WebView. It asks the user before a page may read the
 * location, and it sends file requests to an image picker. The picker runs on a second activity
 * that is held only weakly; when that activity is absent or collected, file requests start
 * nothing.
 */
package com.tencent.news.minsheng.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

class AffairDetailChromeClient extends WebChromeClient {
    /**
     * Weak reference to the activity that receives the picker result; it stays null when the
     * constructor gets no picker activity.
     */
    private WeakReference<AffairDetailActivity> activityRef;

    final AffairDetailActivity activity;

    public AffairDetailChromeClient(AffairDetailActivity activity, AffairDetailActivity chooserActivity) {
        this.activity = activity;

        if (chooserActivity != null) {
            this.activityRef = new WeakReference<AffairDetailActivity>(chooserActivity);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Both conditions are needed: progress of 100 does nothing while canRefresh is false,
        // which the page client sets for pages other than the main URL.
        if (activity.canRefresh && progress >= 100) {
            activity.updateShareButton();
            if (activity.webView != null) {
                activity.webView.requestFocus();
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Each branch invokes the callback exactly once and always with retain false, so no grant
        // outlives this request; allow grants, while deny or dismissing the dialog refuses.
        if (activity == null || activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(activity)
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
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Wraps the array callback for the single-URI chooser and returns true, telling WebView
        // the request was taken over.
        openFileChooser(new FileChooserCallback(this, filePathCallback));
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (activityRef != null) {
            AffairDetailActivity act = activityRef.get();
            if (act != null) {
                // Stored on the activity so its result handling can deliver the picked URI;
                // request code 1024 marks this result.
                act.fileChooserCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                act.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1024);
            }
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg);
    }
}
