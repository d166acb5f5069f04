/*
 * Stores and reloads each city's service list as a JSON envelope through Base64FileStore, one file
 * per city id under the affair cache directory, and reads a bundled default list from the app's
 * assets. saveAffairCache wraps a response with the current time and writes it, and
 * loadAffairCache reads the same file back into a CacheModel. Every method logs and swallows
 * exceptions, so callers see null or false instead of a throw.
 */
package com.tencent.news.minsheng.affair;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.news.minsheng.copy.Application;
import com.tencent.news.minsheng.model.AffairListResp;
import com.tencent.news.minsheng.model.CacheModel;
import com.tencent.news.minsheng.util.Base64FileStore;
import com.tencent.news.minsheng.util.DebugLog;

import java.io.File;

import org.json.JSONObject;

/**
 * 城市服务缓存
 */
public class AffairCache {

    /**
     * 加载城市服务缓存
     */
    public static CacheModel<AffairListResp> loadAffairCache(String cityId) {
        // Result stays null for an empty city id or an empty file. Once a file has been read,
        // though, the CacheModel is created before parsing, so stored text that is not valid JSON
        // yields an empty CacheModel rather than null.
        CacheModel<AffairListResp> cache = null;
        try {
            if (!TextUtils.isEmpty(cityId)) {
                String data = Base64FileStore.readBase64(affairDataPrefix + cityId); //读取缓存
                if (!TextUtils.isEmpty(data)) {
                    cache = new CacheModel<AffairListResp>();
                    JSONObject json = new JSONObject(data);
                    if (json != null && json.has("data")) {
                        JSONObject parsedJson = json.getJSONObject("data");
                        if (parsedJson != null) {
                            cache.setData(new Gson().fromJson(parsedJson.toString(), AffairListResp.class));
                        }
                    }
                    // Each key is optional, and a missing updateTime or version leaves that field
                    // unset here.
                    if (json != null && json.has("updateTime")) {
                        cache.setUpdateTime(json.getLong("updateTime"));
                    }
                    if (json != null && json.has("version")) {
                        cache.setVersion(json.getLong("version"));
                    }
                }
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        return cache;
    }

    /**
     * 保存缓存
     */
    public static boolean saveAffairCache(String cityId, AffairListResp response) {
        boolean result = false;
        try {
            if (response != null && !TextUtils.isEmpty(cityId)) {
                CacheModel<AffairListResp> cache = new CacheModel<AffairListResp>();
                cache.setData(response);
                // The write time stored here is what loadAffairCache later reads back as
                // updateTime.
                cache.setUpdateTime(System.currentTimeMillis());
                String data = new Gson().toJson(cache);
                result = Base64FileStore.writeBase64(affairDataPrefix + cityId, data, false);
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        return result;
    }


    /**
     * 得到城市服务 列表
     */
    public static AffairListResp loadServiceList() {
        AffairListResp response = null;
        try {
            // If reading the asset throws, parseAffairList is skipped and null is returned.
            // Otherwise the parser always hands back a non-null response.
            String data = Base64FileStore.readAsset(Application.getInstance(), "config" + File.separator + "affair_service_list.dat");// 读取内置配置
            response = JsonParser.parseAffairList(data);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        return response;
    }


    private static String cityListPath = CacheConfig.affairCachePath + "city_list";// 城市列表

    private static String affairDataPrefix = CacheConfig.affairCachePath + "affair_data_";// 城市服务

}
