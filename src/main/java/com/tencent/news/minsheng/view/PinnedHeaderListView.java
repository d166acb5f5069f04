/*
 * Extends ListView to draw an extra header view over the top of its rows without adding that view
 * as a child. The header is measured in onMeasure with the list's own specs, placed at the list's
 * top-left corner in onLayout at its measured size, and drawn after the rows in dispatchDraw, so
 * it always overlays them. setAdapter casts the adapter to PinnedHeaderAdapter, an empty marker
 * interface, so any non-null adapter passed in must implement it. Because the header is only drawn
 * and never added as a child, it does not receive touch events.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
    private PinnedHeaderAdapter pinnedHeaderAdapter;

    /** 当前上方View的状态 */
    private boolean headerVisible;

    /** 上方固定的View */
    private View pinnedHeaderView;

    /** View的宽度和高度 */
    private int headerWidth, headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置需要固定的View
     * 
     * @param view
     */
    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;
        // The header is drawn only while a view is set. Clearing it with null stops the drawing.
        headerVisible = view != null;

        // Disable vertical fading when the pinned header is present
        if (pinnedHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // Requests a new layout pass so onMeasure and onLayout size and place the new header.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter that does not implement PinnedHeaderAdapter throws ClassCastException here,
        // after the base class has already accepted it. A null adapter passes the cast.
        pinnedHeaderAdapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (pinnedHeaderView != null) {
            // measureChild reads the header's LayoutParams, so the view must carry them. It is
            // measured with the list's own specs, not with specs derived from its rows.
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedHeaderView != null) {
            // Placed at the list's top-left corner, ignoring the list's padding.
            pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so it sits on top of them. It uses the list's drawing time to
            // stay in step with the rows' animations.
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
        }
    }

    /**
     * Marker interface with no methods. It only has to be implemented to pass the cast in
     * setAdapter.
     */
    public interface PinnedHeaderAdapter {
    }
}
