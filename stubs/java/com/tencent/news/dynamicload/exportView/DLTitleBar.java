package com.tencent.news.dynamicload.exportView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host app's title bar (the host is not here; see README): a plain bar built in
 * code with a back button, the title, a share button and a close button.
 */
public class DLTitleBar extends LinearLayout {

    private final Button backBtn;
    private final Button closeBtn;
    private final TextView titleText;
    private final Button shareBtn;

    private OnClickListener backListener;
    private OnClickListener webBrowserBackListener;

    public DLTitleBar(Context context) {
        this(context, null);
    }

    public DLTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backBtn = button(context, "Back");
        backBtn.setVisibility(GONE);
        closeBtn = button(context, "Close");
        closeBtn.setVisibility(GONE);
        titleText = new TextView(context);
        titleText.setTextColor(0xFF222222);
        titleText.setTextSize(18);
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        shareBtn = button(context, "Share");
        backBtn.setOnClickListener(v -> {
            OnClickListener listener = webBrowserBackListener != null ? webBrowserBackListener : backListener;
            if (listener != null) {
                listener.onClick(v);
            }
        });
        closeBtn.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onClick(v);
            }
        });
    }

    private Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        addView(button);
        return button;
    }

    public void showBackBtn() {
        backBtn.setVisibility(VISIBLE);
    }

    public void showWebBrowserNewsCloseBtn() {
        closeBtn.setVisibility(VISIBLE);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setHideShare() {
        shareBtn.setVisibility(GONE);
    }

    public void showShareBtn() {
        shareBtn.setVisibility(VISIBLE);
    }

    public View getShareBtn() {
        return shareBtn;
    }

    public void setBackClickListener(OnClickListener listener) {
        backListener = listener;
    }

    public void setWebBrowserBackClickListener(OnClickListener listener) {
        webBrowserBackListener = listener;
    }

    /** A tap on the bar. */
    public void setTopClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** A tap on the title. */
    public void setWebBrowserTitleClickListener(OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }

    public void setShareClickListener(OnClickListener listener) {
        shareBtn.setOnClickListener(listener);
    }

    /** The day theme. */
    public void applyTitleBarTheme(Context context) {
        setBackgroundColor(0xFFF4F4F4);
    }
}
