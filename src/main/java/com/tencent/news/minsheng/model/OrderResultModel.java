package com.tencent.news.minsheng.model;

import java.io.Serializable;

/**
 * The order server's reply: retcode 0 is success.
 */
public class OrderResultModel implements Serializable {
    private static final long serialVersionUID = 8805723193412546160L;
    /**
     * -1 until a reply sets it, so an empty or unreadable reply is no success.
     */
    private int retcode = -1;

    public boolean isSuccess() {
        return retcode == 0;
    }
}
