package com.tencent.news.minsheng.model;

import java.io.Serializable;

/**
 * The host payment's result: errCode 0 paid, -2 cancelled, others failed.
 */
public class WXResultModel implements Serializable {
    private static final long serialVersionUID = -1209367125270447071L;
    private int errCode;
    private String errStr;

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }
}
