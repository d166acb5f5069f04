package com.tencent.news.dynamicload.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.news.model.pojo.Item;

/**
 * Stand-in for the host app's share (the host and the share targets are not here; see README): keeps
 * what it is given and shows a plain list of share targets.
 */
public class DLShareHelper {

    private static final String[] TARGETS = { "WeiXin", "QQ", "WeiBo", "QZone" };

    private static String shareType;
    private static Item item;
    private static String[] weiBoQZoneUrls = new String[0];
    private static String[] weiXinQQUrls = new String[0];
    private static boolean needRefresh;
    private static Context context;

    public static void setParams(String type, String from, Item shareItem, String channel) {
        shareType = type;
        item = shareItem;
    }

    public static void setImageWeiBoQZoneUrls(String[] urls) {
        weiBoQZoneUrls = urls;
    }

    public static void setImageWeiXinQQUrls(String[] urls) {
        weiXinQQUrls = urls;
    }

    public static String[] getImageWeiXinQQUrls() {
        return weiXinQQUrls;
    }

    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    public static void setContext(Context shareContext, Item shareItem) {
        context = shareContext;
        item = shareItem;
    }

    /** A plain list of share targets under the anchor, titled with the Item's share title. */
    public static void showNormalShareList(Context ctx, View anchor, Bitmap.CompressFormat format) {
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(ctx);
        title.setText(item != null ? item.getShareTitle() : "");
        list.addView(title);
        for (String target : TARGETS) {
            TextView row = new TextView(ctx);
            row.setText(target);
            row.setPadding(24, 16, 24, 16);
            list.addView(row);
        }
        PopupWindow popup = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(anchor);
    }
}
