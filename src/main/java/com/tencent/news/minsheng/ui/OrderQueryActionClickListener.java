/*
 * Click handler that passes every click to the order-query activity's handleBack, whichever view
 * was clicked.
 */
package com.tencent.news.minsheng.ui;

import android.view.View;

class OrderQueryActionClickListener implements View.OnClickListener {

    final AffairOrderQueryActivity activity;

    OrderQueryActionClickListener(AffairOrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
