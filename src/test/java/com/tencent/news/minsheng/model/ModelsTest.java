/*
 * Unit tests for the plugin's model classes, run under Robolectric so a working android.os.Parcel
 * is available. Two static helpers build the fixtures: throughParcel writes a Parcelable and reads
 * it back through a CREATOR, and version makes a Version with its red-dot, force-operation and
 * remind values set. The tests check parcel round trips, the rule that decides when a Version
 * shows tips, City equality and naming, and that a parsed service list survives Base64FileUtil
 * object encoding and decoding.
 */
package com.tencent.news.minsheng.model;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.minsheng.affair.JsonParser;
import com.tencent.news.minsheng.util.Base64FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Returns the CREATOR's copy of value; the flags argument is 0, so no special write flags
     * apply.
     */
    private static <T> T throughParcel(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed because writing leaves the position at the end;
        // without it the creator would read past the written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * hasRedDot goes through the constructor while force operation and remind are set afterwards,
     * so every case in versionShowsTipsByItsForceOperation varies all three inputs.
     */
    private static Version version(boolean hasRedDot, int forceOperation, boolean remind) {
        Version version = new Version(hasRedDot);
        version.setForceOperation(forceOperation);
        version.setRemind(remind);
        return version;
    }

    @Test
    public void parcelablesSurviveAParcel() {
        WebInfo info = new WebInfo("http://local.city.example/page/bus");
        info.setTitle("公交查询");
        info.setShareTitle("分享");
        info.setCanShare(true);
        info.setFgesture(1);
        WebInfo back = throughParcel(info, WebInfo.CREATOR);
        assertEquals("http://local.city.example/page/bus", back.getUrl());
        assertEquals("公交查询", back.getTitle());
        assertEquals("分享", back.getShareTitle());
        assertTrue(back.canShare());
        assertEquals(1, back.getFgesture());

        Version version = version(true, 1, true);
        version.setVersion(3);
        Version versionBack = throughParcel(version, Version.CREATOR);
        assertEquals(3, versionBack.getVersion());
        assertTrue(versionBack.isRemind());
        assertEquals(1, versionBack.getForceOperation());

        // The HomeDataInfo is built by hand: retcode, retmsg and then two nested parcelables, the
        // second of them null. The test depends on the CREATOR reading the fields in this order.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(2);
        parcel.writeString("ok");
        parcel.writeParcelable(version, 0);
        parcel.writeParcelable(null, 0);
        parcel.setDataPosition(0);
        // The hand-built object is sent through a second round trip, so HomeDataInfo's own
        // writeToParcel is checked too, including a null nested Version that must come back as
        // null.
        HomeDataInfo home = throughParcel(HomeDataInfo.CREATOR.createFromParcel(parcel), HomeDataInfo.CREATOR);
        assertEquals(2, home.getRetcode());
        assertEquals("ok", home.getRetmsg());
        assertEquals(3, home.getDiscountVersion().getVersion());
        assertNull(home.getCarMallVersion());
    }

    @Test
    public void versionShowsTipsByItsForceOperation() {
        // Truth table pinned here: without a red dot nothing shows, even with force 2; with force
        // 1, remind decides; force 2 shows even without remind; FORCE_UNSHOW hides even with
        // remind.
        assertFalse(version(false, 2, true).showTips());
        assertTrue(version(true, 1, true).showTips());
        assertFalse(version(true, 1, false).showTips());
        assertTrue(version(true, 2, false).showTips());
        assertFalse(version(true, Version.FORCE_UNSHOW, true).showTips());
    }

    @Test
    public void citiesAreEqualByCityAndDistrict() {
        City shenzhen = new City("440300", "深圳");
        assertEquals(shenzhen, new City("440300"));
        // Two cities with empty ids are not equal, so equality needs a non-empty city id and not
        // just matching fields.
        assertNotEquals(new City(""), new City(""));
        City luohu = new City("440300");
        luohu.setDistrictId("440303");
        // Equality also compares district ids, so a city and one of its districts with the same
        // city id differ.
        assertNotEquals(shenzhen, luohu);
        City luohuToo = new City("440300");
        luohuToo.setDistrictId("440303");
        assertEquals(luohu, luohuToo);
        luohuToo.setDistrictId("440304");
        assertNotEquals(luohu, luohuToo);
        assertTrue(shenzhen.isCity());
        assertFalse(luohu.isCity());
    }

    @Test
    public void cityNamesChannelsAndChildren() {
        City district = new City("440300", "");
        district.setDistrictName("罗湖");
        // While no district id is set, getCityName falls back to the district name when the city
        // name is empty; once a district id is set it returns the empty city name.
        assertEquals("罗湖", district.getCityName());
        district.setDistrictId("440303");
        assertEquals("", district.getCityName());
        assertEquals("news_news_msh", district.getChannel());
        // Only a value the model treats as "has districts" makes isHaveDistrict true; 2 gives
        // false.
        district.setIsHaveDistrict(2);
        assertFalse(district.isHaveDistrict());

        City shenzhen = new City("440300", "深圳");
        shenzhen.setList(Arrays.asList(new City("440303", "罗湖")));
        // init must run after setList; it makes each child report the parent's city name, which is
        // why the child built with its own name reads back as the parent's.
        shenzhen.init();
        assertEquals("深圳", shenzhen.getList().get(0).getCityName());
    }

    @Test
    public void serviceModelsSurviveSerialization() throws Exception {
        AffairListResp resp = JsonParser.parseAffairList("{\"data\":{\"weather\":{\"temperature\":\"3°C\"},"
                + "\"focusMap\":[{\"id\":11,\"title\":\"社保\"}],"
                + "\"service\":[{\"id\":5,\"name\":\"生活缴费\",\"items\":[{\"id\":501,\"name\":\"水费\",\"isList\":true}]}]}}");
        // The whole parsed response graph (weather, focus map, services and their items) must be
        // serializable for this encode and decode round trip to succeed.
        AffairListResp back = (AffairListResp) Base64FileUtil.decodeObject(Base64FileUtil.encodeObject(resp));
        assertEquals("3°C", back.getWeather().getTemperature());
        assertEquals("社保", back.getFocusMap().get(0).getTitle());
        AffairItem item = back.getService().get(0).getItems().get(0);
        assertEquals("水费", item.getName());
        assertTrue(item.isList());
        // The JSON gives no logo, and the item reads back "0" rather than null or empty.
        assertEquals("0", item.getLogo());
    }
}
