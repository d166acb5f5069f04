package com.tencent.news.minsheng.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.copy.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertSame(RuntimeEnvironment.getApplication(), Application.getInstance());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AffairDetailActivity.class);
        i.putExtra("TITLE", "T");
        i.putExtra("URL", "http://local.city.example/page/x");
        AffairDetailActivity a = Robolectric.buildActivity(AffairDetailActivity.class, i).setup().get();
        android.webkit.WebView engine = (android.webkit.WebView) ((ViewGroup) a.webView).getChildAt(0);
        assertEquals("http://local.city.example/page/x", shadowOf(engine).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_detail_loading).getVisibility());
    }
}
