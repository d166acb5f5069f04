/*
 * Click handler that closes the order-query screen through the activity's finishActivity,
 * whichever view was clicked.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class OrderQueryCloseClickListener implements View.OnClickListener {

    final AffairOrderQueryActivity activity;

    OrderQueryCloseClickListener(AffairOrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishActivity();
    }
}
