/*
 * Robolectric tests for the public-participation screen. Its two entries start the
 * compilation-news list and the events enrolment. The news list pages through the shared test
 * server until every item is loaded. A tapped item opens a web page whose back key first walks the
 * WebView history and only then closes the page. A failed refresh on the list is reported to the
 * user.
 */
package com.example.csplanproject.activity.gzcy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.plannews.PlanNewsActivityTest;
import com.example.csplanproject.activity.plannews.WebInfoActivity;
import com.example.csplanproject.activity.qxactivity.EnrollQxActivity;
import com.example.csplanproject.activity.user.MyActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GZCYActivityTest {
    /**
     * The endpoint the list loads from. Posting page 1 to it directly gives the test the server's
     * total count to compare against.
     */
    private static final String ZGXB = "http://www.cityplan.example/upapp/web/webMain.aspx?paramValue=getZGXB";

    private static void back(WebInfoActivity web) {
        // A full back press needs both the down and the up event. Idling afterwards lets the
        // resulting goBack or finish take effect.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entriesOpenCompilationNewsAndTheEventsEnrolment() {
        GZCYActivity gzcy = Robolectric.buildActivity(GZCYActivity.class).setup().get();
        gzcy.findViewById(R.id.activity_gzcy_zgxb).performClick();
        assertEquals(ZGXBActivity.class.getName(), shadowOf(gzcy).getNextStartedActivity().getComponent().getClassName());
        // Runs the main-thread work left by the first tap before the second entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        gzcy.findViewById(R.id.activity_gzcy_qx).performClick();
        assertEquals(EnrollQxActivity.class.getName(), shadowOf(gzcy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void compilationNewsPagesOnAndItsPageWalksBackThroughHistory() throws Exception {
        TestServer.start();
        JsonObject firstPage = MyActivityTest.post(ZGXB, "page", "1");
        int total = firstPage.get("totalCount").getAsInt();
        // The first page holds fewer items than the total, so reaching the total proves that
        // further pages were loaded.
        assertTrue(firstPage.getAsJsonArray("data").size() < total);
        ZGXBActivity zgxb = Robolectric.buildActivity(ZGXBActivity.class).setup().get();
        TestServer.waitFor("all pages", () -> {
            // Each poll scrolls to the wrapping adapter's last position to trigger the next page
            // load. The poll stops once the inner list adapter holds all items.
            zgxb.recyclerView.scrollToPosition(zgxb.endlessRecyclerViewAdapter.getItemCount() - 1);
            return zgxb.bjdtListAdapter.getItemCount() == total;
        });

        // Returns to the top and idles, so the first row has a bound view holder to click.
        zgxb.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        zgxb.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.convertView).performClick();
        Intent intent = shadowOf(zgxb).getNextStartedActivity();
        String url = intent.getStringExtra("url");
        assertTrue(url.startsWith("http://www.cityplan.example/other/zgxb/detail.aspx?id="));
        // The detail page's heading must match the first item's F_title from the page-1 reply,
        // tying the URL to that item.
        assertTrue(TestServer.fetch(url, "text/html").contains("<h1>" + firstPage.getAsJsonArray("data")
                .get(0).getAsJsonObject().get("F_title").getAsString() + "</h1>"));
        WebInfoActivity web = Robolectric.buildActivity(WebInfoActivity.class, intent).setup().get();
        shadowOf(web).setIsTaskRoot(false); // opened from the list
        WebView page = web.findViewById(R.id.webView);
        assertEquals(url, page.getUrl());
        // Two history entries make canGoBack true, so the first back press navigates inside the
        // page.
        shadowOf(page).pushEntryToHistory(url);
        shadowOf(page).pushEntryToHistory(url + "&part=2"); // a link followed in the page
        back(web);
        // The first press calls goBack once and leaves the activity open.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        // With no earlier entry left, the next press finishes the activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void compilationNewsSaysWhenARefreshFails() throws Exception {
        TestServer.start();
        ZGXBActivity zgxb = Robolectric.buildActivity(ZGXBActivity.class).setup().get();
        // Passing the content root lets the shared helper find the list and its rows inside this
        // activity's layout.
        PlanNewsActivityTest.refreshTappedThenOffline(zgxb.findViewById(android.R.id.content), R.id.item_bjdt_title);
    }
}
