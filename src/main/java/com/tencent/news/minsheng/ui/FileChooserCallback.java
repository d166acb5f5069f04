/*
 * Adapts a single-Uri file chooser result to a callback that expects an array. A chosen Uri is
 * wrapped in a one-element array, and a null Uri is passed on as null.
 */
package com.tencent.news.minsheng.ui;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

class FileChooserCallback implements
ValueCallback<Uri> {
    final AffairDetailActivity.AffairChromeClient owner;
    final ValueCallback callback;

    FileChooserCallback(AffairDetailActivity.AffairChromeClient owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    
	@Override
	public void onReceiveValue(Uri uri) {
		dispatchResult(uri);
	}
	
	/**
	 * Does nothing when no wrapped callback was supplied, so a result is then dropped.
	 */
	public void dispatchResult(Uri uri) {
		if (callback != null) {
			Uri[] uris = null;
			if (uri != null) {
				uris = new Uri[]{uri};
			}
			callback.onReceiveValue(uris);
		}
	}
	
}
