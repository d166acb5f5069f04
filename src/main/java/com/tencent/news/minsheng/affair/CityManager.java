/*
 * Keeps an in-memory index from city id to SubChannelInfo, built from the latest channel list, and
 * stores a "current" (located) city and a "selected" city as Base64-encoded objects in the
 * "sp_affair_city_config" preferences file. updateSubChannelList fills the index. saveLocatedCity
 * searches that index, so it finds nothing until a list has been indexed. getLocatedCity and
 * getSelectedCity decode the stored objects back. A boolean flag in the same file decides whether
 * saveLocatedCity stores anything.
 */
package com.tencent.news.minsheng.affair;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.copy.Application;
import com.tencent.news.minsheng.util.DebugLog;
import com.tencent.news.minsheng.util.Base64FileUtil;
import com.tencent.news.minsheng.util.StringUtils;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;
import com.tencent.news.model.pojo.subchannel.SubChannelList;

import java.util.HashMap;
import java.util.List;

/**
 * 城市列表入口//用本地持久化的数据
 */

public class CityManager {
    /**
     * Last list that was indexed, kept so that passing the same instance again skips the rebuild.
     */
    private static SubChannelList cachedSubChannelList;
    /**
     * Shared static index from cityid to entry, rebuilt for each new list and read by
     * saveLocatedCity and the debug log.
     */
    private static HashMap<String, SubChannelInfo> cityInfoMap = new HashMap<>();

    public static void updateSubChannelList(SubChannelList subChannelList) {
        // This compares references, so a distinct list object with equal contents still triggers a
        // full rebuild.
        if (cachedSubChannelList != subChannelList) {
            cachedSubChannelList = subChannelList;
            // Clearing before the null and empty checks means a null or empty list leaves the
            // index empty rather than stale.
            cityInfoMap.clear();
            if (subChannelList != null && !subChannelList.isEmpty()) {
                indexCityInfos(subChannelList.hotList);
                if (subChannelList.subList != null) {
                    for (String key : subChannelList.subList.keySet()) {
                        indexCityInfos(subChannelList.subList.get(key));
                    }
                }
            }
        }
    }

    /**
     * Indexes each item and its direct children, one level deep, by cityid. A later put with the
     * same id overwrites an earlier one, so groups in subList, indexed after hotList, replace
     * matching hot entries.
     */
    private static void indexCityInfos(List<SubChannelInfo> subChannelInfoList) {
        if (subChannelInfoList == null || subChannelInfoList.isEmpty()) {
            return;
        }

        //遍历填充自己
        for (SubChannelInfo hotItem : subChannelInfoList) {
            // A top-level item with an empty id is not indexed, but its children still are.
            if (hotItem != null && !StringUtils.isEmpty(hotItem.cityid)) {
                cityInfoMap.put(hotItem.cityid, hotItem);
            }

            //遍历填充sublist
            if (hotItem.subList == null || hotItem.subList.isEmpty()) {
                continue;
            }
            for (SubChannelInfo subitem : hotItem.subList) {
                // Children are put without an id check.
                cityInfoMap.put(subitem.cityid, subitem);
            }
        }
    }

    public static SubChannelInfo getLocatedCity() {
        SubChannelInfo locInfo = loadCurrentCity(Application.getInstance());
        if (DLPluginHelper.isDebugMode()) {
            DebugLog.log("getLocSubChannelInfo: " + (new Gson().toJson(locInfo)) + " | " + (new Gson().toJson(cityInfoMap)));
        }
        return locInfo;
    }

    public static void saveLocatedCity(Context context) {
        String locValue = DLPluginHelper.getLocalChllistLocation();
        try {
            // Matching runs only while the stored flag is false; a flag that was never written
            // reads as false.
            if (!isFirstLocation()) {
                for (String key : cityInfoMap.keySet()) {
                    SubChannelInfo subChannelInfo = cityInfoMap.get(key);
                    // Each indexed entry whose cityid equals the stored location string overwrites
                    // the saved current city; an empty location string matches nothing.
                    if (!StringUtils.isEmpty(locValue) && (locValue.equals(subChannelInfo.cityid))) {
                        saveCurrentCity(subChannelInfo, context);
                    }
                }
            }
        } catch (Exception e) {
            // A failure during the scan is logged and leaves any city already saved in place.
            DebugLog.logException(e);
        }
    }

    /**
     * save selected city
     */

    public static void saveSelectedCity(SubChannelInfo subChannelInfo, Context context) {
        // A null city is written as an empty string, replacing any stored selection.
        String city = (subChannelInfo != null) ? Base64FileUtil.encodeObject(subChannelInfo) : "";
        SharedPrefsUtil.putString("sp_affair_city_config", "sp_car_select_city", city, context);
    }


    /**
     * Decode failures are logged and returned as null, which getSelectedCity turns into its
     * fallback.
     */
    private static SubChannelInfo loadSelectedCity(Context context) {
        SubChannelInfo subChannelInfo = null;
        try {
            String selectedCity = SharedPrefsUtil.getString("sp_affair_city_config", "sp_car_select_city", context);
            subChannelInfo = (SubChannelInfo) Base64FileUtil.decodeObject(selectedCity);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return subChannelInfo;
    }


    /**
     * current city
     */
    public static void saveCurrentCity(SubChannelInfo subChannelInfo, Context context) {
        String currentCity = (subChannelInfo != null) ? Base64FileUtil.encodeObject(subChannelInfo) : "";
        SharedPrefsUtil.putString("sp_affair_city_config", "sp_car_current_city", currentCity, context);
    }
    
    public static boolean isFirstLocation() {
        // Reads as false when the flag has never been set.
        return SharedPrefsUtil.getBoolean("sp_affair_city_config", "sp_affair_firstloc", Application.getInstance());
    }
    public static void setFirstLocation(boolean isFirstLocation){
        SharedPrefsUtil.putBoolean("sp_affair_city_config", "sp_affair_firstloc", isFirstLocation, Application.getInstance());
    }



    private static SubChannelInfo loadCurrentCity(Context context) {
        SubChannelInfo subChannelInfo = null;
        try {
            String currentCity = SharedPrefsUtil.getString("sp_affair_city_config", "sp_car_current_city", context);
            subChannelInfo = (SubChannelInfo) Base64FileUtil.decodeObject(currentCity);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return subChannelInfo;
    }

    /**
     * When nothing decodes, this returns a new entry with cityid "country" and a localized name;
     * that entry is not saved.
     */
    public static SubChannelInfo getSelectedCity(Context context) {
        SubChannelInfo selectCity = loadSelectedCity(context);
        if (selectCity == null) {
            selectCity = new SubChannelInfo();
            selectCity.cityid = "country";
            selectCity.cityname = context.getString(R.string.minsheng_city_country);
        }

        return selectCity;
    }
}
