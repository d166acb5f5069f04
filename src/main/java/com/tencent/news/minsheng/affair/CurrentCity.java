/*
 * Holds the city the user has picked in a static field, and falls back to a lazily created
 * nationwide entry with id country and a localized name when none is set. Passing null to
 * setSelectedCity makes it return, and store, that default.
 */
package com.tencent.news.minsheng.affair;

import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.copy.Application;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

public class CurrentCity {
    private static SubChannelInfo selectedCity;


    /**
     * 设置当前选中城市
     */
    public static SubChannelInfo setSelectedCity(SubChannelInfo channel) {
        selectedCity = channel;
        return getSelectedCity();
    }

    /**
     * 得到当前选择城市
     */
    public static SubChannelInfo getSelectedCity() {
        if (selectedCity != null) {
            return selectedCity;
        }

        // 创建默认城市
        selectedCity = new SubChannelInfo();
        selectedCity.cityid = "country";
        selectedCity.cityname = Application.getInstance().getString(R.string.minsheng_city_country);
        return selectedCity;
    }

}
