/*
 * Serializable holder for an order request: request URL, service and partner ids, business type
 * and name, an external order id, an amount and a partner account. Every field is a String
 * returned exactly as set, with no null handling, so fields that were never set read as null.
 */
package com.tencent.news.minsheng.model;

import java.io.Serializable;

public class OrderInfoModel implements Serializable {
    private static final long serialVersionUID = 6731304972092477419L;
    private String requestUrl;
    private String serviceId;
    private String partnerid;
    private String businessType;
    /**
     * Only stored and returned; no uniqueness or format is enforced here.
     */
    private String outOrderId;
    /**
     * The amount is kept as text, and nothing here parses or checks it, so its format is whatever
     * the setter received.
     */
    private String money;
    private String businessName;
    private String partnerAccount;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPartnerAccount() {
        return partnerAccount;
    }

    public void setPartnerAccount(String partnerAccount) {
        this.partnerAccount = partnerAccount;
    }
}
