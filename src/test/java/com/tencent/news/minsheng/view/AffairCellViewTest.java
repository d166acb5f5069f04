/*
 * Robolectric tests for the affair card views, each bound to one city's service list and then
 * clicked. A list is read from the city_services.json resource by city id, wrapped as {"data":
 * ...} and parsed by the plug-in's JsonParser, so the cards see the same shape the server answers.
 * Cards live in a blank activity that has been set up. A tap is checked by taking the next started
 * intent from that activity's shadow. Each read removes one intent from the shadow's queue, so
 * clicks and reads must stay paired and in order.
 */
package com.tencent.news.minsheng.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.affair.JsonParser;
import com.tencent.news.minsheng.model.AffairListResp;
import com.tencent.news.minsheng.ui.AffairDetailActivity;
import com.tencent.news.minsheng.ui.AffairOrderQueryActivity;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AffairCellViewTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity and
     * an empty queue of started intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** The city's service list as the server replacement answers it. */
    static AffairListResp city(String cityId) throws Exception {
        // Gson's JsonParser is written out in full because the imported JsonParser is the
        // plug-in's parser. The resource is read as UTF-8 because the service names are not ASCII.
        com.google.gson.JsonObject cities = com.google.gson.JsonParser.parseReader(new InputStreamReader(
                AffairCellViewTest.class.getResourceAsStream("/city_services.json"), "UTF-8")).getAsJsonObject();
        // cities.get(cityId) prints that city's JSON object into the wrapper. An id missing from
        // the resource gives null, and string concatenation turns that into the text null.
        return JsonParser.parseAffairList("{\"data\":" + cities.get(cityId) + "}");
    }

    private AffairCellView card(String cityId) throws Exception {
        AffairCellView card = new AffairCellView(host);
        SubChannelInfo channel = new SubChannelInfo();
        channel.cityid = cityId;
        // The same id goes into the data and into the channel's cityid, so head links built from
        // the channel name the same city as the list.
        card.bindData(city(cityId), channel);
        return card;
    }

    private static String text(View parent, int id) {
        // Throws if the id is missing from the tree (null) or is not a TextView, so a layout
        // change fails loudly here.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The detail page the tap opened: its SERVICE_ID. */
    private int openedService() {
        // Removes the intent from the queue and gives null if nothing was started, so a missed tap
        // fails on the next line.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AffairDetailActivity.class.getName(), opened.getComponent().getClassName());
        // -1 is the answer when the extra is missing, so a detail page opened without a service id
        // fails the caller's assertEquals.
        return opened.getIntExtra("SERVICE_ID", -1);
    }

    @Test
    public void bindShowsTheHeadAndTheFlattenedServicesOrHidesTheCard() throws Exception {
        AffairCellView card = card("440300");
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("26°C 多云", text(card, R.id.affair_head_weather));
        assertEquals("今日不限行", text(card, R.id.affair_head_traffic));
        ViewGroup row = (ViewGroup) card.findViewById(R.id.affair_foot_row);
        assertEquals(View.VISIBLE, card.findViewById(R.id.affair_foot_scroll).getVisibility());
        // City 440300 flattens its groups into five row children. The first service of each group
        // shows the group name, a newline, then its own name. Later services in the group show
        // only their own name: child 0 and child 3 start groups, child 1 does not.
        assertEquals(5, row.getChildCount());
        assertEquals("交通出行\n公交查询", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("路况查询", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("社保公积金\n社保查询", ((TextView) row.getChildAt(3)).getText().toString());

        AffairCellView few = card("110000");
        // City 110000 has only two services, so it uses the fixed slots instead of the scrolling
        // row. The third slot is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.VISIBLE, few.findViewById(R.id.affair_foot_slots).getVisibility());
        assertEquals("生活缴费\n水费", text(few, R.id.affair_foot_slot1));
        assertEquals("电费", text(few, R.id.affair_foot_slot2));
        assertEquals(View.INVISIBLE, few.findViewById(R.id.affair_foot_slot3).getVisibility());

        AffairCellView empty = new AffairCellView(host);
        // An empty service list makes bindData answer false and hide the card. The next bind
        // checks the same thing on a card that was already shown, and the one after checks a null
        // response.
        assertFalse(empty.bindData(JsonParser.parseAffairList("{\"data\":{\"service\":[]}}"), null));
        assertEquals(View.GONE, empty.getVisibility());
        assertFalse(few.bindData(JsonParser.parseAffairList("{\"data\":{\"service\":[]}}"), null));
        assertEquals(View.GONE, few.getVisibility());
        assertFalse(few.bindData(null, null));
        assertEquals(View.GONE, few.getVisibility());
    }

    @Test
    public void aTapOnAServiceOpensItsDetailPage() throws Exception {
        AffairCellView country = card("country");
        country.findViewById(R.id.affair_foot_slot1).performClick();
        assertEquals(101, openedService());
        country.findViewById(R.id.affair_foot_slot2).performClick();
        // This service's intent is read straight from the shadow because it carries a URL, a TITLE
        // and fgesture 1. Its target class is not checked.
        Intent second = shadowOf(host).getNextStartedActivity();
        assertEquals("http://local.city.example/page/express", second.getStringExtra("URL"));
        assertEquals("快递查询", second.getStringExtra("TITLE"));
        assertEquals(1, second.getIntExtra("fgesture", 0));
        country.findViewById(R.id.affair_foot_slot3).performClick();
        assertEquals(103, openedService());

        ((ViewGroup) card("440300").findViewById(R.id.affair_foot_row)).getChildAt(3).performClick();
        assertEquals(301, openedService());
    }

    @Test
    public void theHeadOpensItsDetailOrTheOrderPage() throws Exception {
        AffairCellView card = card("440300");
        card.findViewById(R.id.affair_head_info_layout).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        // The weather URL carries the card's city id as its cityId query value.
        assertEquals("http://local.city.example/page/weather?cityId=440300", detail.getStringExtra("URL"));

        // Both cards' listeners add to told. Each click on an order button adds one view, which
        // gives the count of 2 checked below.
        final List<View> told = new ArrayList<View>();
        card.getAffairCellHeadView().setOnHeadClickListener(told::add);
        card.findViewById(R.id.affair_head_order).performClick();
        assertEquals(AffairOrderQueryActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        AffairCellView country = card("country");
        country.getAffairCellHeadView().setOnHeadClickListener(told::add);
        // The country card shows the alternate order button. The test expects it to open the same
        // order page as the main button.
        View alt = country.findViewById(R.id.affair_head_order_alt);
        assertEquals(View.VISIBLE, alt.getVisibility());
        alt.performClick();
        assertEquals(AffairOrderQueryActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, told.size());

        country.findViewById(R.id.affair_head_info_layout).performClick();
        // The country card's info area starts nothing. The earlier reads have emptied the queue,
        // so null here means this tap started no activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theNationwideCardOpensItsThreeServices() throws Exception {
        AffairCellQuanGuoView card = new AffairCellQuanGuoView(host);
        assertTrue(card.bindData(city("country"), null));
        assertEquals("全国服务\n违章查询", text(card, R.id.affair_quanguo_item1));
        int[] items = { R.id.affair_quanguo_item1, R.id.affair_quanguo_item2, R.id.affair_quanguo_item3 };
        // Items are clicked in order and expected to open consecutive ids: i = 0 opens 101 and i =
        // 2 opens 103.
        for (int i = 0; i < items.length; i++) {
            card.findViewById(items[i]).performClick();
            assertEquals(101 + i, openedService());
        }
        assertFalse(new AffairCellQuanGuoView(host).bindData(null, null));
    }

    @Test
    public void theLoadingViewRetriesAndShowsItsEmptyState() {
        AffairLoadingView loading = new AffairLoadingView(host);
        assertEquals("暂无内容", text(loading, R.id.affair_loading_empty_notice_tv));
        final List<View> retries = new ArrayList<View>();
        loading.setRetryButtonClickedListener(retries::add);
        ViewGroup error = (ViewGroup) loading.findViewById(R.id.affair_loading_error_layout);
        assertEquals("加载失败，点击重试", ((TextView) error.getChildAt(0)).getText().toString());
        // A click on the whole error layout, not only on its text, must reach the retry listener
        // once.
        error.performClick();
        assertEquals(1, retries.size());

        loading.setEmptyText("没有服务");
        loading.setEmptyTextSize(20);
        loading.setEmptyImage(R.drawable.news_loading_icon);
        TextView notice = (TextView) loading.findViewById(R.id.affair_loading_empty_notice_tv);
        assertEquals("没有服务", notice.getText().toString());
        // getTextSize is in pixels, so the 20 passed in is expected to be scaled by the display
        // density. At density 1.5 that would be 30 px.
        assertEquals(20 * host.getResources().getDisplayMetrics().density, notice.getTextSize(), 0.01);
        // The shadow keeps the resource id the drawable was made from, which shows setEmptyImage
        // loaded that exact resource.
        assertEquals(R.drawable.news_loading_icon, shadowOf(((ImageView) loading.findViewById(R.id.affair_loading_empty_img))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theThemeIsApplied() throws Exception {
        AffairCellView card = card("440300");
        card.applyTheme();
        // The casts need plain-colour backgrounds. A theme that sets a shape or image drawable
        // would throw ClassCastException here.
        assertEquals(host.getResources().getColor(R.color.minsheng_cellview_splite_color),
                ((ColorDrawable) card.findViewById(R.id.view_affair_cellview_splite_line).getBackground()).getColor());
        assertEquals(host.getResources().getColor(R.color.timeline_home_bg_color),
                ((ColorDrawable) card.getAffairCellHeadView().getBackground()).getColor());
    }
}
