/*
 * Runs the service list path against the local server. It fetches each city's list, parses it,
 * saves it to AffairCache and loads it back. It also checks the request parameters, the guard on
 * an empty city id and the built-in list that loadServiceList reads. Only the first test starts
 * the server. stop() runs after every test and Host.stopServer accepts null, so the other tests
 * need no server.
 */
package com.tencent.news.minsheng.affair;

import static org.junit.Assert.*;

import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.minsheng.Host;
import com.tencent.news.minsheng.model.AffairListResp;
import com.tencent.news.minsheng.model.CacheModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cityserver.CityServiceServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    private CityServiceServer server;

    @After
    public void stop() {
        Host.stopServer(server);
    }

    @Test
    public void theServiceListIsFetchedParsedAndCachedPerCity() throws Exception {
        server = Host.startServer();
        // Each city is stored under its own id, so the two lists do not overwrite each other.
        assertTrue(AffairCache.saveAffairCache("440300", JsonParser.parseAffairList(Host.fetchServiceList("440300"))));
        assertTrue(AffairCache.saveAffairCache("110000", JsonParser.parseAffairList(Host.fetchServiceList("110000"))));

        CacheModel<AffairListResp> shenzhen = AffairCache.loadAffairCache("440300");
        assertEquals("交通出行", shenzhen.getData().getService().get(0).getName());
        assertEquals("公交查询", shenzhen.getData().getService().get(0).getItems().get(0).getName());
        // A saved entry gets a positive update time and version 0.
        assertTrue(shenzhen.getUpdateTime() > 0);
        assertEquals(0, shenzhen.getVersion());
        assertEquals("3°C", AffairCache.loadAffairCache("110000").getData().getWeather().getTemperature());
        // An unknown city still parses, to a response with an empty service list.
        assertTrue(JsonParser.parseAffairList(Host.fetchServiceList("999999")).getService().isEmpty());
    }

    @Test
    public void theRequestNamesTheCityAndTheSignedInQQ() {
        // An empty city id leaves cityId out. Before the sign-in, uin is absent as well.
        DLHttpDataRequest none = AffairRequestFactory.getInstance().createServiceListRequest("");
        assertFalse(none.getUrlParams().containsKey("cityId"));
        assertFalse(none.getUrlParams().containsKey("uin"));
        DLUserInfoUtils.signIn("QQ");
        DLHttpDataRequest request = AffairRequestFactory.getInstance().createServiceListRequest("440300");
        assertEquals("440300", request.getUrlParams().get("cityId"));
        // The service list request carries getLoginQQ as uin, while the order check carries the
        // encoded uin.
        assertEquals(DLUserInfoUtils.getLoginQQ(), request.getUrlParams().get("uin"));
        assertEquals("GET", request.getSort());
    }

    @Test
    public void anEmptyCityIdSavesAndLoadsNothing() {
        // An empty id refuses the save and loads null; a city never saved also loads null.
        assertFalse(AffairCache.saveAffairCache("", new AffairListResp()));
        assertNull(AffairCache.loadAffairCache(""));
        assertNull(AffairCache.loadAffairCache("310000"));
    }

    @Test
    public void theBuiltInServiceListIsRead() {
        // The built-in first group "全国服务" has three services, one for each item of the nationwide
        // card.
        AffairListResp builtIn = AffairCache.loadServiceList();
        assertEquals("全国服务", builtIn.getService().get(0).getName());
        assertEquals(3, builtIn.getService().get(0).getItems().size());
    }
}
