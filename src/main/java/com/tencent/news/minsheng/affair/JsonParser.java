/*
 * Wraps Gson to turn JSON text into model objects and swallows parse errors. fromJson can return
 * null, while the list and order parsers always return an object, which is empty on failure.
 */
package com.tencent.news.minsheng.affair;

import com.google.gson.Gson;
import com.tencent.news.minsheng.model.AffairListResp;
import com.tencent.news.minsheng.model.OrderResultModel;
import com.tencent.news.minsheng.util.DebugLog;

import org.json.JSONObject;

public class JsonParser {
    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(json, clazz);
        } catch (Exception ex) {
            result = null;
        }
        return result;
    }

    /**
     * 解析城市服务列表
     */
    public static AffairListResp parseAffairList(String json) {
        AffairListResp response = null;
        try {
            // The list sits under a data key. getString returns that value's JSON text, which Gson
            // then maps, and a missing key or bad input ends in an empty AffairListResp.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null && jsonObject.has("data")) {
                Gson gson = new Gson();
                response = gson.fromJson(jsonObject.getString("data"), AffairListResp.class);
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
            response = null;
        }
        if (response == null) {
            response = new AffairListResp();
        }
        return response;
    }

    /**
     * 解析下单返回值
     */
    public static OrderResultModel parseOrderResult(String json) {
        // Null or unparsable input leaves response null, and it is then replaced by an empty
        // OrderResultModel.
        OrderResultModel response = null;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(json, OrderResultModel.class);
        } catch (Exception ex) {
            DebugLog.logException(ex);
            response = null;
        }
        if (response == null) {
            response = new OrderResultModel();
        }
        return response;
    }
}
