/*
 * Drives the city service card end to end under Robolectric. It starts the local city service
 * server, fetches one city's service list and caches it. It binds the cached list to a card on a
 * bare activity, then clicks a service and the order entry. It prints the texts and loaded URLs of
 * the two pages those clicks open. The city id comes from the "city" system property and defaults
 * to 440300. The server is stopped in a finally block, so the "minsheng.server" property is
 * cleared even when a step throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.minsheng.Host;
import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.affair.AffairCache;
import com.tencent.news.minsheng.affair.JsonParser;
import com.tencent.news.minsheng.model.AffairListResp;
import com.tencent.news.minsheng.ui.AffairDetailActivity;
import com.tencent.news.minsheng.ui.AffairOrderQueryActivity;
import com.tencent.news.minsheng.view.AffairCellView;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cityserver.CityServiceServer;

/**
 * The README's start: the host app's part, once, under Robolectric (playing Android), with the
 * server replacement on loopback. The city comes from -Dcity (440300, 110000 or country).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        String cityId = System.getProperty("city", "440300");
        CityServiceServer server = Host.startServer();
        try {
            // The card is bound from what AffairCache loads back, not from the parser's result.
            // fetchServiceList answers "" after a network error.
            AffairCache.saveAffairCache(cityId, JsonParser.parseAffairList(Host.fetchServiceList(cityId)));
            AffairListResp services = AffairCache.loadAffairCache(cityId).getData();

            // setup() gives a resumed activity whose started intents can later be read back from
            // its shadow.
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            AffairCellView card = new AffairCellView(screen);
            screen.setContentView(card);
            SubChannelInfo channel = new SubChannelInfo();
            channel.cityid = cityId;
            // bindData decides whether the card is visible; a hidden card prints only the header
            // line and ends the run.
            card.bindData(services, channel);
            card.applyTheme();
            System.out.println("== City service card for " + cityId + (card.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
            printTexts(card);
            if (card.getVisibility() != View.VISIBLE) {
                return;
            }

            // The footer shows fixed slots for up to three services and a scrolling row for more.
            // The click therefore goes to slot1 when the slots are visible, and otherwise to the
            // row's first generated item.
            View slots = card.findViewById(R.id.affair_foot_slots);
            ViewGroup row = (ViewGroup) card.findViewById(R.id.affair_foot_row);
            (slots.getVisibility() == View.VISIBLE ? card.findViewById(R.id.affair_foot_slot1) : row.getChildAt(0)).performClick();
            // getNextStartedActivity hands back the intent the click started, and building the
            // activity from it gives the detail page the same extras.
            Intent opened = shadowOf(screen).getNextStartedActivity();
            AffairDetailActivity detail = Robolectric.buildActivity(AffairDetailActivity.class, opened).setup().get();
            System.out.println("== Service detail page");
            printPage(detail);

            // isShown is false when any ancestor is hidden, so the standalone order entry is
            // clicked whenever the first one is off screen.
            View order = card.findViewById(R.id.affair_head_order);
            (order.isShown() ? order : card.findViewById(R.id.affair_head_order_alt)).performClick();
            AffairOrderQueryActivity page = Robolectric.buildActivity(AffairOrderQueryActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            System.out.println("== Order query page");
            printPage(page);
        } finally {
            Host.stopServer(server);
        }
    }

    /**
     * The detail page and the order page keep their web view under different ids. Host.engine
     * reaches the Android web view inside it, whose shadow records the last URL passed to loadUrl.
     */
    private static void printPage(Activity page) {
        printTexts(page.findViewById(R.id.titleBar));
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) page.findViewById(
                page instanceof AffairDetailActivity ? R.id.web_detail_webview : R.id.webView);
        System.out.println("loaded URL: " + shadowOf(Host.engine(web)).getLastLoadedUrl());
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with its subtree,
     * so INVISIBLE slots and GONE layouts print nothing. Newlines from group-title labels become
     * spaces so each text stays on one line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
