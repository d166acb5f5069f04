/*
 * Provides a Scroller whose startScroll always runs for its own configured duration in
 * milliseconds, 400 unless changed, whatever duration the caller passes. Interpolation is still
 * taken from the constructor argument.
 */
package com.tencent.news.minsheng.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    /**
     * Duration in milliseconds, applied to every scroll started through startScroll.
     */
    private int duration = 400;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    // 忽略传入的时长，始终使用设置的时长
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * Affects only scrolls started after this call. A scroll already running keeps its duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
