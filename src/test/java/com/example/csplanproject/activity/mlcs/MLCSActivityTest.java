/*
 * Drives the video list screen against the test server. It pages the list to the end, taps the
 * first row and follows the started intent into the player activity, then fetches the page and the
 * video that intent names. The refresh case reuses the shared helper from the news tests, so both
 * screens are held to the same reload and offline behaviour.
 */
package com.example.csplanproject.activity.mlcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.plannews.PlanNewsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLCSActivityTest {

    @Test
    public void videosPageOnAndARowOpensItsPlayer() throws Exception {
        TestServer.start();
        MLCSActivity activity = Robolectric.buildActivity(MLCSActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // More than three distinct rows after paging shows that later pages arrived, not only the
        // first one.
        assertTrue(PlanNewsActivityTest.pageToEnd(list, R.id.item_myzj_title).size() > 3);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CSYXInfoActivity.class.getName(), intent.getComponent().getClassName());
        String url = "http://www.planning-portal.example/upapp/view/videoplayer.htm?videoUrl=/upapp/pubfiles/video/&videoFile=xiangjiang.mp4";
        assertEquals(url, intent.getStringExtra("url"));

        // The player is built from the very intent the list started, so the url extra it loads is
        // the one the tapped row set.
        CSYXInfoActivity player = Robolectric.buildActivity(CSYXInfoActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
        String page = TestServer.fetch(url, "text/html");
        // The page heading must match the first row's title, which ties the row to the page it
        // opens.
        assertTrue(page.contains("<h1>" + PlanNewsActivityTest.titles(list, R.id.item_myzj_title).get(0) + "</h1>"));
        assertTrue(page.contains("<video src=\"/upapp/pubfiles/video/xiangjiang.mp4\""));
        TestServer.fetch("http://www.planning-portal.example/upapp/pubfiles/video/xiangjiang.mp4", "video/");
    }

    @Test
    public void videosSayWhenARefreshFails() throws Exception {
        TestServer.start();
        MLCSActivity activity = Robolectric.buildActivity(MLCSActivity.class).setup().get();
        PlanNewsActivityTest.refreshTappedThenOffline(activity.findViewById(android.R.id.content), R.id.item_myzj_title);
    }
}
