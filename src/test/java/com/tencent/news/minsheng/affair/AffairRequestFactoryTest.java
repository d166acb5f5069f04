/*
 * Checks the requests AffairRequestFactory builds. For order info and order check bodies, it
 * checks the signature over sorted, trimmed, non-empty values followed by the key. It checks the
 * city and account fields, which depend on the selected city and sign-in. It also checks the
 * machine info string and its use in error reports, and that the order result parser treats bad
 * input as no success. The selected city is static state, so clearCity resets it after every test.
 */
package com.tencent.news.minsheng.affair;

import static org.junit.Assert.*;

import android.os.Build;

import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.minsheng.model.OrderCheckModel;
import com.tencent.news.minsheng.model.OrderInfoModel;
import com.tencent.news.minsheng.util.DeviceInfo;
import com.tencent.news.minsheng.util.Md5Util;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AffairRequestFactoryTest {

    private final AffairRequestFactory factory = AffairRequestFactory.getInstance();

    @After
    public void clearCity() {
        CurrentCity.setSelectedCity(null);
    }

    /**
     * money carries spaces and requestUrl is empty, so the signature test can show that values are
     * trimmed and empty ones left out.
     */
    private static OrderInfoModel order() {
        OrderInfoModel order = new OrderInfoModel();
        order.setServiceId("203");
        order.setPartnerid("p1");
        order.setBusinessType("fine");
        order.setOutOrderId("o-1");
        order.setMoney(" 200 ");
        order.setBusinessName("违章缴费");
        order.setRequestUrl("");
        return order;
    }

    @Test
    public void theOrderIsSignedOverItsSortedNonEmptyTrimmedValues() {
        // With no selected city, cityId falls back to "country".
        CurrentCity.setSelectedCity(null);
        DLHttpDataRequest request = factory.createOrderInfoRequest(order());
        Map<String, String> body = request.getBodyParams();
        assertEquals("affair_order_info", request.getTag());
        assertEquals("POST", request.getSort());
        assertEquals("country", body.get("cityId"));
        // When signed out, uin and partnerAccount are absent; userAccount only has to read as
        // null, present or not.
        assertFalse(body.containsKey("uin"));
        assertNull(body.get("userAccount"));
        assertFalse(body.containsKey("partnerAccount"));
        // Trace: the keys are sorted (businessName, businessType, cityId, money, outOrderId,
        // partnerid, serviceId). " 200 " becomes 200, the empty requestUrl is dropped, and
        // "&minshengkey=" plus the key is appended. The upper-case hex MD5 of that string is the
        // sign.
        String signed = "businessName=违章缴费&businessType=fine&cityId=country&money=200&outOrderId=o-1"
                + "&partnerid=p1&serviceId=203&minshengkey=YOUR_MINSHENG_KEY";
        assertEquals(Md5Util.md5(signed).toUpperCase(), body.get("sign"));
    }

    @Test
    public void theOrderCarriesTheChosenCityAndTheAccount() {
        SubChannelInfo city = new SubChannelInfo();
        city.cityid = "440300";
        // The chosen city's id replaces the fallback. After signIn("WX"), uin and userAccount both
        // hold "local-wx-openid", and a set partnerAccount passes through.
        CurrentCity.setSelectedCity(city);
        DLUserInfoUtils.signIn("WX");
        OrderInfoModel order = order();
        order.setPartnerAccount("acc");
        Map<String, String> body = factory.createOrderInfoRequest(order).getBodyParams();
        assertEquals("440300", body.get("cityId"));
        assertEquals("local-wx-openid", body.get("uin"));
        assertEquals("local-wx-openid", body.get("userAccount"));
        assertEquals("acc", body.get("partnerAccount"));
    }

    @Test
    public void theOrderCheckIsSignedAndCarriesTheUin() {
        OrderCheckModel check = new OrderCheckModel();
        check.setPartnerid("p1");
        check.setOutOrderId("o-1");
        // The check signature covers only outOrderId and partnerid, in sorted order. When signed
        // out the URL has no parameters, and the request is marked for retry.
        DLHttpDataRequest signedOut = factory.createOrderCheckRequest(check);
        assertEquals(Md5Util.md5("outOrderId=o-1&partnerid=p1&minshengkey=YOUR_MINSHENG_KEY").toUpperCase(),
                signedOut.getBodyParams().get("sign"));
        assertTrue(signedOut.getUrlParams().isEmpty());
        assertTrue(signedOut.isRetry());

        // After signing in, the encoded uin goes into both the body and the URL.
        DLUserInfoUtils.signIn("QQ");
        DLHttpDataRequest signedIn = factory.createOrderCheckRequest(check);
        assertEquals(DLUserInfoUtils.getEncodeUinOrOpenid(), signedIn.getBodyParams().get("uin"));
        assertEquals(DLUserInfoUtils.getEncodeUinOrOpenid(), signedIn.getUrlParams().get("uin"));
    }

    /**
     * The qualifiers give a 320x480 dp screen at mdpi, where one dp is one pixel, so the string
     * starts "minsheng_320_480_".
     */
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void machineInfoNamesTheScreenDeviceAndVersions() {
        // DeviceInfo's static display and model are cleared so they are worked out again for this
        // test's screen, not carried over from an earlier one.
        ReflectionHelpers.setStaticField(DeviceInfo.class, "display", null);
        ReflectionHelpers.setStaticField(DeviceInfo.class, "model", null);
        // Expected: manufacturer, a space, and the model with colons, braces, spaces, brackets and
        // quotes removed (e.g. "A [1]" becomes "A1"), then "_1.0_android" and the SDK level.
        assertEquals("minsheng_320_480_" + Build.MANUFACTURER + " " + Build.MODEL.replaceAll("[:{} \\[\\]\"']*", "")
                + "_1.0_android" + Build.VERSION.SDK_INT, factory.getMachineInfo());
        Map<String, String> report = factory.createErrorReportRequest("1", "http://x", "404").getBodyParams();
        assertEquals(factory.getMachineInfo(), report.get("machine"));
        assertEquals("news", report.get("comefrom"));
    }

    @Test
    public void theOrderResultIsNoSuccessOnBadInput() {
        // Unparseable JSON, an empty string and retcode -1 all fail; only retcode 0 succeeds,
        // because retcode starts at -1.
        assertFalse(JsonParser.parseOrderResult("not json").isSuccess());
        assertFalse(JsonParser.parseOrderResult("").isSuccess());
        assertFalse(JsonParser.parseOrderResult("{\"retcode\":-1}").isSuccess());
        assertTrue(JsonParser.parseOrderResult("{\"retcode\":0}").isSuccess());
    }
}
