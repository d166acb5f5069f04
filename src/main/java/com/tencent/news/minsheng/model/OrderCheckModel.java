/*
 * A serializable bean with the partner id and out-order id of an order whose payment is checked.
 * The order check request signs both values, sorted by key.
 */
package com.tencent.news.minsheng.model;

import java.io.Serializable;

/**
 * The order whose payment is checked.
 */
public class OrderCheckModel implements Serializable {
    private static final long serialVersionUID = -3174260398861524877L;
    private String partnerid;
    private String outOrderId;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }
}
