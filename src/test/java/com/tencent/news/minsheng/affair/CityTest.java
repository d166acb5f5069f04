/*
 * Covers the city state held by CurrentCity and CityManager. It checks the in-memory selected city
 * and its nationwide fallback. It checks finding the located city by id in the channel list given
 * to updateSubChannelList, across the hot list, the lettered lists and child cities. It also
 * checks the first-location flag and the selected city kept in preferences. The located id is read
 * from the "minsheng.location" system property. clear() removes that property and the selected
 * city after every test.
 */
package com.tencent.news.minsheng.affair;

import static org.junit.Assert.*;

import android.content.Context;

import com.tencent.news.model.pojo.subchannel.SubChannelInfo;
import com.tencent.news.model.pojo.subchannel.SubChannelList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        CurrentCity.setSelectedCity(null);
        System.clearProperty("minsheng.location");
    }

    /**
     * With no children, subList is left null rather than empty.
     */
    private static SubChannelInfo city(String id, String name, SubChannelInfo... children) {
        SubChannelInfo city = new SubChannelInfo();
        city.cityid = id;
        city.cityname = name;
        city.subList = children.length == 0 ? null : Arrays.asList(children);
        return city;
    }

    @Test
    public void theCurrentCityIsTheChosenOneOrNationwide() {
        // With nothing selected, the answer is a nationwide city with id "country" and name "全国",
        // never null.
        assertEquals("country", CurrentCity.getSelectedCity().cityid);
        assertEquals("全国", CurrentCity.getSelectedCity().cityname);
        SubChannelInfo shenzhen = city("440300", "深圳");
        // setSelectedCity returns the city now in force: the argument itself, or the fallback when
        // given null.
        assertSame(shenzhen, CurrentCity.setSelectedCity(shenzhen));
        assertSame(shenzhen, CurrentCity.getSelectedCity());
        assertEquals("country", CurrentCity.setSelectedCity(null).cityid);
    }

    @Test
    public void theLocatedCityIsKeptFromTheIndexedChannelList() {
        SubChannelList channels = new SubChannelList();
        channels.hotList = Collections.singletonList(city("440300", "深圳", city("440303", "罗湖")));
        channels.subList = Collections.singletonMap("B", Collections.singletonList(city("110000", "北京")));
        CityManager.updateSubChannelList(channels);

        // A child of a hot-list city (440303) is found, and so is a city in a lettered list
        // (110000).
        System.setProperty("minsheng.location", "440303");
        CityManager.saveLocatedCity(context);
        assertEquals("罗湖", CityManager.getLocatedCity().cityname);
        System.setProperty("minsheng.location", "110000");
        CityManager.saveLocatedCity(context);
        assertEquals("北京", CityManager.getLocatedCity().cityname);

        // With the flag set, saving 440300 leaves the located city at 110000, so no update is
        // made.
        assertFalse(CityManager.isFirstLocation());
        CityManager.setFirstLocation(true);
        assertTrue(CityManager.isFirstLocation());
        System.setProperty("minsheng.location", "440300");
        CityManager.saveLocatedCity(context);
        assertEquals("北京", CityManager.getLocatedCity().cityname);
    }

    @Test
    public void theSelectedCitySurvivesInPreferences() {
        // The stored selection starts at the nationwide fallback, and saving null brings it back.
        assertEquals("country", CityManager.getSelectedCity(context).cityid);
        CityManager.saveSelectedCity(city("110000", "北京"), context);
        assertEquals("北京", CityManager.getSelectedCity(context).cityname);
        CityManager.saveSelectedCity(null, context);
        assertEquals("全国", CityManager.getSelectedCity(context).cityname);
    }
}
