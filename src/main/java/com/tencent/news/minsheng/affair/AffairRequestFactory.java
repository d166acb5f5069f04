/*
 * Builds the HTTP request objects for the city-service feature: the service list, placing an
 * order, checking an order, and reporting page errors and load times. Each builder sets gzip,
 * method, tag, URL and no-auth on a fresh DLHttpDataRequest, then fills URL or body parameters;
 * nothing is sent here. The two order requests put their fields in a TreeMap, sign that map
 * through SignUtil and then add the signature. The two report requests carry unsigned device and
 * network details from getMachineInfo. Login identity comes from DLUserInfoUtils, and the order
 * request also reads the city held by CurrentCity.
 */
package com.tencent.news.minsheng.affair;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.news.minsheng.copy.Application;
import com.tencent.news.minsheng.model.OrderCheckModel;
import com.tencent.news.minsheng.model.OrderInfoModel;
import com.tencent.news.minsheng.util.DeviceInfo;
import com.tencent.news.minsheng.util.SignUtil;
import com.tencent.news.minsheng.util.StringUtils;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市服务请求网络工厂
 */
public class AffairRequestFactory {

    // 是否使用测试服务器
    public static boolean useTestServer = false;
    private static AffairRequestFactory instance = null;

    private AffairRequestFactory() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the factory keeps all
     * its state in static fields.
     */
    public synchronized static AffairRequestFactory getInstance() {
        if (instance == null) {
            instance = new AffairRequestFactory();
        }
        return instance;
    }

    /**
     * 城市服务列表请求
     */
    public DLHttpDataRequest createServiceListRequest(String cityId) {
        // The service list is a GET without retry. cityId is added only when non-empty and uin,
        // taken from the QQ login, only when known, while the version code is always sent as 1.
        DLHttpDataRequest result = new DLHttpDataRequest();
        result.setGzip(true);
        result.setRetry(false);
        result.setTag("affair_list");
        result.setSort("GET");
        result.setNeedAuth(false);
        if (useTestServer) {
            result.setUrl("http://local.city.example/service/focusMapAndService");
        } else {
            result.setUrl("http://local.city.example/service/focusMapAndService");
        }
        if (!StringUtils.isEmpty(cityId)) {
            result.addUrlParams("cityId", cityId);
        }
        result.addUrlParams("ming_sheng_app_version_code", "1");

        String uin = DLUserInfoUtils.getLoginQQ();
        if (!StringUtils.isEmpty(uin)) {
            result.addUrlParams("uin", uin);
        }
        return result;
    }

    /**
     * 下订单请求
     */
    public DLHttpDataRequest createOrderInfoRequest(OrderInfoModel order) {
        DLHttpDataRequest result = new DLHttpDataRequest();
        result.setGzip(true);
        result.setRetry(false);
        result.setTag("affair_order_info");
        result.setSort("POST");
        result.setNeedAuth(false);
        if (useTestServer) {
            result.setUrl("http://local.city.example/order/info");
        } else {
            result.setUrl("http://local.city.example/order/info");
        }

        // TreeMap keeps keys sorted, so the map handed to SignUtil.sign iterates in a fixed key
        // order whatever the insertion order.
        Map<String, String> bodys = new java.util.TreeMap<String, String>();
        // Order fields go in as given; a null order throws NullPointerException at this first
        // getter.
        bodys.put("serviceId", order.getServiceId());// 服务id

        String uin = getLoginUin();
        if (!StringUtils.isEmpty(uin)) {
            bodys.put("uin", uin);
        }
        // 取的当前城市
        SubChannelInfo city = CurrentCity.getSelectedCity();
        if (city != null) {
            bodys.put("cityId", city.cityid);
        } else {
            bodys.put("cityId", "country");// 全国
        }

        bodys.put("partnerid", order.getPartnerid());// 合作方id
        bodys.put("businessType", order.getBusinessType());
        bodys.put("outOrderId", order.getOutOrderId());
        bodys.put("money", order.getMoney());

        bodys.put("businessName", order.getBusinessName());

        // Unlike uin above, userAccount is put even when getLoginUin returns null or an empty
        // string.
        bodys.put("userAccount", getLoginUin());
        bodys.put("reqUrl", order.getRequestUrl());
        if (!StringUtils.isEmpty(order.getPartnerAccount())) {
            bodys.put("partnerAccount", order.getPartnerAccount());
        }

        // The signature is computed before sign is inserted, so it covers every other body field;
        // a field added after this line would not be signed.
        String sign = SignUtil.sign(bodys);
        bodys.put("sign", sign);// 请求参数签名

        result.setBodyParams(bodys);
        return result;
    }

    /**
     * 检测订单状态
     *
     * @param order 订单
     * @return 请求
     */
    public DLHttpDataRequest createOrderCheckRequest(OrderCheckModel order) {
        DLHttpDataRequest result = new DLHttpDataRequest();
        result.setGzip(true);
        // Only the order check enables retry, and it sends uin both in the query string and in the
        // signed body.
        result.setRetry(true);
        result.setTag("affair_order_check");
        result.setSort("POST");
        result.setNeedAuth(false);
        if (useTestServer) {
            result.setUrl("http://local.city.example/order/check");
        } else {
            result.setUrl("http://local.city.example/order/check");
        }

        Map<String, String> bodys = new java.util.TreeMap<String, String>();

        String uin = getLoginUin();
        if (!StringUtils.isEmpty(uin)) {
            bodys.put("uin", uin);
            result.addUrlParams("uin", uin);
        }

        bodys.put("partnerid", order.getPartnerid());// 合作方id
        bodys.put("outOrderId", order.getOutOrderId());

        String sign = SignUtil.sign(bodys);
        bodys.put("sign", sign);// 请求参数签名

        result.setBodyParams(bodys);
        return result;
    }

    /**
     * 错误日志上报
     *
     * @return 请求
     */
    public DLHttpDataRequest createErrorReportRequest(String id, String url, String error_info) {
        DLHttpDataRequest result = new DLHttpDataRequest();
        result.setGzip(true);
        result.setRetry(false);
        result.setTag("affair_url_error");
        result.setSort("POST");
        result.setNeedAuth(false);
        if (useTestServer) {
            result.setUrl("http://local.city.example/monitor/error");
        } else {
            result.setUrl("http://local.city.example/monitor/error");
        }

        // Report bodies use a plain HashMap and are not signed. network is wifi when isWifi is
        // true and gsm for every other state, including no connection.
        Map<String, String> bodys = new HashMap<String, String>();
        bodys.put("id", id);// 资源ID
        bodys.put("url", url);
        bodys.put("type", error_info);
        bodys.put("comefrom", "news");//固定产品名字

        bodys.put("network", NetStatusManager.getInstance().isWifi() ? "wifi" : "gsm");
        bodys.put("machine", getMachineInfo());

        result.setBodyParams(bodys);
        return result;
    }


    /**
     * 耗时日志上报
     *
     * @return 请求
     */
    public DLHttpDataRequest createTimeReportRequest(String id, String url, String time) {
        DLHttpDataRequest result = new DLHttpDataRequest();
        result.setGzip(true);
        result.setRetry(false);
        result.setTag("affair_url_time");
        result.setSort("POST");
        result.setNeedAuth(false);
        if (useTestServer) {
            result.setUrl("http://local.city.example/monitor/time");
        } else {
            result.setUrl("http://local.city.example/monitor/time");
        }

        Map<String, String> bodys = new HashMap<String, String>();
        bodys.put("id", id);// 资源ID
        bodys.put("url", url);
        bodys.put("time", time);
        bodys.put("comefrom", "news");//固定产品名字

        bodys.put("network", NetStatusManager.getInstance().isWifi() ? "wifi" : "gsm");
        bodys.put("machine", getMachineInfo());

        result.setBodyParams(bodys);
        return result;
    }

    //登录用户
    private String getLoginUin() {
        // Returns null when no user info is available, the encoded uin or openid for a QQ main
        // account, the WeChat openid for a WX account, and an empty string for any other account
        // type.
        if (!DLUserInfoUtils.isAvailable()) {
            return null;
        }
        String result = "";
        String type = DLUserInfoUtils.getMainAccountType();
        if ("QQ".equalsIgnoreCase(type)) {
            result = DLUserInfoUtils.getEncodeUinOrOpenid();
        }

        if ("WX".equalsIgnoreCase(type)) {
            result = DLUserInfoUtils.getLoginWxOpenId();
        }

        return result;
    }

    /**
     * Builds a tag of the form minsheng_<min>_<max>_<manufacturer>
     * <model>_<versionName>_android<sdk>, joining the smaller and larger screen size, the device
     * maker and model, the host version name and the SDK level with underscores.
     */
    public String getMachineInfo() {
        StringBuilder build = new StringBuilder();
        build.append("minsheng_");
        try {
            build.append(DeviceInfo.getMinSize(Application.getInstance())+"_");
            build.append(DeviceInfo.getMaxSize(Application.getInstance())+"_");
            build.append(DeviceInfo.getManufacturer()+" "+DeviceInfo.getModel()+"_");
            build.append(DLPluginHelper.getVersionName()+"_");
            build.append("android"+DeviceInfo.getSdkVersion());
        } catch (Exception e) {
            build.append("android"+DLPluginHelper.getVersionName());
        }
        return build.toString();
    }

}
