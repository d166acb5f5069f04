/*
 * Robolectric tests for the plugin's storage and helper utilities, using a JUnit TemporaryFolder
 * for file paths and the Robolectric application as the Context. They cover text files and assets
 * read through Base64FileStore and Base64FileUtil, object encoding, JSON parsing of service lists
 * and models, MD5 and request signing, string helpers, the null-tolerant PropertiesSafeWrapper,
 * shared preferences under empty keys, and device and display info. The device test clears
 * DeviceInfo's cached model before and after, so the cache neither hides the patched Build.MODEL
 * nor leaks into other tests.
 */
package com.tencent.news.minsheng.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Build;

import com.tencent.news.minsheng.affair.DisplayInfo;
import com.tencent.news.minsheng.affair.JsonParser;
import com.tencent.news.minsheng.affair.SharedPrefsUtil;
import com.tencent.news.minsheng.copy.Application;
import com.tencent.news.minsheng.copy.PropertiesSafeWrapper;
import com.tencent.news.minsheng.model.AffairModel;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void base64FileStoreKeepsTextInFilesAndReadsAssets() throws Exception {
        // Writing with append false replaces the file and with true adds to it; reading a missing
        // path returns "" and also creates that file.
        String path = folder.getRoot() + "/affair/affair_data_440300";
        assertTrue(Base64FileStore.writeBase64(path, "城市服务 data", false));
        assertEquals("城市服务 data", Base64FileStore.readBase64(path));
        assertTrue(Base64FileStore.writeBase64(path, " more", true));
        assertEquals("城市服务 data more", Base64FileStore.readBase64(path));
        String missing = folder.getRoot() + "/new/missing";
        assertEquals("", Base64FileStore.readBase64(missing));
        assertTrue(new File(missing).exists());

        // A present asset is read as text; a missing asset gives "" while a null Context gives
        // null.
        assertTrue(Base64FileStore.readAsset(context, "config/affair_service_list.dat").startsWith("{\"data\""));
        assertEquals("", Base64FileStore.readAsset(context, "config/none.dat"));
        assertNull(Base64FileStore.readAsset(null, "config/affair_service_list.dat"));
    }

    @Test
    public void base64FileUtilKeepsTextAndObjects() throws Exception {
        String path = folder.getRoot() + "/util/text";
        assertTrue(Base64FileUtil.writeBase64File(path, "全国 country", false));
        assertEquals("全国 country", Base64FileUtil.readBase64File(path));
        assertTrue(Base64FileUtil.writeBase64File(path, " more", true));
        assertEquals("全国 country more", Base64FileUtil.readBase64File(path));
        // Base64FileUtil reads assets the same way as Base64FileStore, but an empty asset name
        // gives null rather than "".
        assertEquals(Base64FileStore.readAsset(context, "config/affair_service_list.dat"),
                Base64FileUtil.readAssetBase64(context, "config/affair_service_list.dat"));
        assertEquals("", Base64FileUtil.readAssetBase64(context, "config/none.dat"));
        assertNull(Base64FileUtil.readAssetBase64(context, ""));

        SubChannelInfo city = new SubChannelInfo();
        city.cityid = "440300";
        SubChannelInfo back = (SubChannelInfo) Base64FileUtil.decodeObject(Base64FileUtil.encodeObject(city));
        assertEquals("440300", back.cityid);
        // Encoding an object that is not serializable gives "", decoding "" gives null, and a
        // malformed input such as "A" throws IllegalArgumentException.
        assertEquals("", Base64FileUtil.encodeObject(new Object()));
        assertNull(Base64FileUtil.decodeObject(""));
        try {
            Base64FileUtil.decodeObject("A");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void jsonParserNeverGivesNullListsAndNullOnBadModels() {
        // parseAffairList returns an object even for malformed text, but "{}" leaves its service
        // list null; fromJson returns null on malformed text and fills fields from valid JSON.
        assertNotNull(JsonParser.parseAffairList("garbage"));
        assertNull(JsonParser.parseAffairList("{}").getService());
        assertNull(JsonParser.fromJson("garbage", AffairModel.class));
        assertEquals(7, JsonParser.fromJson("{\"id\":7}", AffairModel.class).getId());
    }

    @Test
    public void signSortsKeysSkipsEmptyValuesAndTrims() {
        // md5 gives lowercase hex, and empty input gives an empty string rather than a digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("", Md5Util.md5(""));
        // Signing sorts keys, drops empty and null values and trims the rest, so " 2" becomes "2",
        // then appends the fixed key pair and upper-cases the MD5. With no parameters, only "&"
        // plus the key pair is hashed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", " 2");
        params.put("a", "1");
        params.put("c", "");
        params.put("d", null);
        assertEquals(Md5Util.md5("a=1&b=2&minshengkey=YOUR_MINSHENG_KEY").toUpperCase(), SignUtil.sign(params));
        assertEquals(Md5Util.md5("&minshengkey=YOUR_MINSHENG_KEY").toUpperCase(), SignUtil.sign(new HashMap<String, String>()));

        // isEmpty does not trim, so a single space counts as text; nullToZero maps only null to
        // "0" and leaves "" unchanged.
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty(" "));
        assertEquals("0", StringUtils.nullToZero(null));
        assertEquals("", StringUtils.nullToZero(""));
        assertEquals("", StringUtils.nullToEmpty(null));
    }

    @Test
    public void propertiesSafeWrapperTakesNullNamesAndValues() {
        // A null name is ignored and returns null, while a null value is stored as "".
        // getProperty(null) gives "" even with a default, and a missing key gives the default, or
        // null without one.
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        assertNull(properties.setProperty(null, "v"));
        assertTrue(properties.isEmpty());
        properties.setProperty("k", null);
        assertEquals("", properties.getProperty("k"));
        assertNull(properties.put(null, "v"));
        properties.put("p", null);
        assertEquals("", properties.get("p"));
        assertEquals("", properties.getProperty(null));
        assertEquals("", properties.getProperty(null, "default"));
        assertEquals("default", properties.getProperty("missing", "default"));
        assertNull(properties.getProperty("missing"));
    }

    @Test
    public void sharedPrefsKeepValuesUnderNonEmptyKeys() {
        // Writes under an empty key are dropped, and reads under it give "" or false.
        SharedPrefsUtil.putString("sp", "k", "v", context);
        SharedPrefsUtil.putString("sp", "", "w", context);
        assertEquals("v", SharedPrefsUtil.getString("sp", "k", context));
        assertEquals("", SharedPrefsUtil.getString("sp", "", context));
        SharedPrefsUtil.putBoolean("sp", "b", true, context);
        assertTrue(SharedPrefsUtil.getBoolean("sp", "b", context));
        assertFalse(SharedPrefsUtil.getBoolean("sp", "", context));
    }

    @Test
    public void deviceAndDisplayInfo() {
        // Clearing the cached model makes getModel rebuild it from the patched Build.MODEL, from
        // which spaces, brackets, braces, colons and quotes are stripped.
        ReflectionHelpers.setStaticField(DeviceInfo.class, "model", null);
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Pixel 7 [x] {a:'b'}");
        assertEquals("Pixel7xab", DeviceInfo.getModel());
        ReflectionHelpers.setStaticField(DeviceInfo.class, "model", null);

        // initDisplayMetrics fills the screen width from the context's display metrics and a
        // positive status bar height; the plugin's Application instance is the test application.
        DisplayInfo display = DisplayInfo.getInstance();
        display.initDisplayMetrics(context);
        assertEquals(context.getResources().getDisplayMetrics().widthPixels,
                (int) ReflectionHelpers.getField(display, "screenWidth"));
        assertTrue((int) ReflectionHelpers.getField(display, "statusBarHeight") > 0);
        assertSame(context, Application.getInstance());
    }
}
