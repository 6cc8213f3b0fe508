/*
 * Robolectric tests for the two ride detail screens, QxNewDetailActivity and QxDetailActivity,
 * each run against a ride that QxRides creates on the test server. sharePopup opens the newer
 * screen, waits for it to load, shows the share popup and stores in shareUrl the link both share
 * tests expect, so that field only holds a value after sharePopup has run. The other tests go
 * through open, which builds either screen with the ride id and polls the server until a chosen
 * field is set. They then check photo markers, the time text under a shifted default time zone,
 * and that destroying a screen empties its map.
 */
package com.example.csplanproject.activity.qxactivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.norvifen.sharelibrary.WeiboShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Base64;
import java.util.TimeZone;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class QxNewDetailActivityTest {

    /**
     * Title that both share targets must receive; it is compared exactly, quotes included.
     */
    private static final String TITLE = "\"品质长沙\"最美骑行风景线规划征集活动";
    private String shareUrl;

    private View sharePopup() throws Exception {
        String[] ids = QxRides.serverRide();
        // The expected link is the ride's UserID and RideID query, Base64-encoded with every '='
        // padding character removed and wrapped between XX and ZX, so it depends on both ids
        // returned by serverRide.
        shareUrl = "http://www.cityplan.example/upapp/Web/WebShare.aspx?XX" + Base64.getEncoder()
                .encodeToString(("UserID=" + ids[0] + "&RideID=" + ids[1]).getBytes(StandardCharsets.UTF_8)).replace("=", "") + "ZX";
        Intent intent = new Intent().putExtra(QxNewDetailActivity.KEY_ROUTE_ID, ids[1]);
        QxNewDetailActivity detail = Robolectric.buildActivity(QxNewDetailActivity.class, intent).setup().get();
        // share_pop is only assigned once the ride has loaded, so a non-null popup shows the
        // screen is ready to take the share click.
        TestServer.waitFor("detail", () -> detail.share_pop != null);
        detail.findViewById(R.id.share_bottom_btn).performClick();
        shadowOf(getMainLooper()).idle();   // lets the debounced button take clicks again
        assertTrue(detail.share_pop.isShowing());
        return detail.share_pop.getContentView();
    }

    @Test
    public void shareToWeChatMomentsHandsTheRidePageThroughTheSdkToWeChat() throws Exception {
        sharePopup().findViewById(R.id.share_pyq).performClick();
        // The WeChat SDK call shows up as an activity start on the application, so the request's
        // fields are read back as extras of that intent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(shareUrl, sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(TITLE, sent.getStringExtra("_wxobject_title"));
        // WXSceneTimeline is the Moments scene; the -1 default makes a missing extra fail rather
        // than match.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void shareToWeiboOpensItsScreenWithTheRidePage() throws Exception {
        sharePopup().findViewById(R.id.share_wb).performClick();
        Intent weibo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeiboShareActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals(shareUrl, weibo.getStringExtra("url"));
        assertEquals(TITLE, weibo.getStringExtra("title"));
        // The captured intent is replayed into a real WeiboShareActivity to check that its WebView
        // loads the Weibo share page with the ride link URL-encoded; only the start is compared,
        // so any later parameters do not matter.
        WeiboShareActivity screen = Robolectric.buildActivity(WeiboShareActivity.class, weibo).setup().get();
        String page = shadowOf((WebView) screen.findViewById(com.norvifen.sharelibrary.R.id.web_view)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://service.weibo.com/share/share.php?url=" + Uri.encode(shareUrl)));
    }

    /** Opens a detail screen (both take the ride id under one key) and waits until loaded() is there. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String rid, Function<T, Object> loaded) {
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                new Intent().putExtra(QxNewDetailActivity.KEY_ROUTE_ID, rid)).setup();
        // The screens load asynchronously, so waiting on loaded keeps the caller from reading
        // fields before the server's answer arrives.
        TestServer.waitFor("detail", () -> loaded.apply(controller.get()) != null);
        return controller;
    }

    @Test
    public void photosWithoutAPositionOrPastTenAreListedAndTheRestMarked() throws Exception {
        String[] ids = QxRides.serverRide();
        // Eleven photos: the first has an empty position, the second only a latitude, and the
        // other nine a full pair, so the list must still show all eleven while the marker list
        // holds ten entries with a null for the first photo.
        String[] positions = new String[11];
        Arrays.fill(positions, "28.18,112.96");
        positions[0] = "";
        positions[1] = "28.18";
        QxRides.published(ids[0], ids[1], positions);
        QxNewDetailActivity detail = open(QxNewDetailActivity.class, ids[1], a -> a.mAdapter).get();
        assertEquals(11, detail.mAdapter.getCount());
        assertEquals(10, detail.markers.size());   // one per numbered icon, none for photos 1 and 2
        assertNull(detail.markers.get(0));

        // The older screen is checked on the same ride: photo 2 has no marker, and paging to it
        // and to the eleventh photo before settling on the third must still leave the third
        // photo's marker showing the g3 drawable.
        QxDetailActivity old = open(QxDetailActivity.class, ids[1], a -> a.mAdapter).get();
        assertEquals(11, old.mAdapter.getCount());
        assertNull(old.markers.get(1));
        old.viewPager.setCurrentItem(1, false);
        old.viewPager.setCurrentItem(10, false);
        old.viewPager.setCurrentItem(2, false);
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.g3), old.markers.get(2).getIcon());
    }

    @Test
    public void anAfternoonRideShowsAfternoonHours() throws Exception {
        // The old default is saved for the finally block; the offset is (39 - UTC hour) mod 24, so
        // the local hour always comes out as 15, e.g. at 10 UTC the zone is GMT+5 and at 0 UTC it
        // is GMT+15.
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now about three in the afternoon, for the server and the phone alike
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (39 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24));
        try {
            // The ride was created just before, so its start and end both fall at about 15:xx in
            // the shifted zone; the pattern also accepts 16 for a run that crosses into the next
            // hour.
            String time = open(QxDetailActivity.class, QxRides.serverRide()[1], a -> a.mAdapter).get().routeTimeTv2.getText().toString();
            assertTrue(time, time.matches("骑行时间： \\d{4}\\.\\d\\d\\.\\d\\d 1[56]:\\d\\d 至 1[56]:\\d\\d"));
        } finally {
            // Restoring here rather than after the assertion keeps a failed match from leaking the
            // shifted zone into other tests in the same JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void closingTheDetailScreensReleasesTheirMaps() throws Exception {
        String rid = QxRides.serverRide()[1];
        ActivityController<QxDetailActivity> old = open(QxDetailActivity.class, rid, a -> a.mAdapter);
        ActivityController<QxNewDetailActivity> detail = open(QxNewDetailActivity.class, rid, a -> a.mAdapter);
        assertEquals(3, old.get().baiduMap.getOverlays().size());   // start, track and end
        // Each controller is driven through pause, stop and destroy in lifecycle order; the
        // overlays are read afterwards through get(), which still returns the destroyed instance.
        old.pause().stop().destroy();
        detail.pause().stop().destroy();
        assertEquals(0, old.get().baiduMap.getOverlays().size());
        assertEquals(0, detail.get().baiduMap.getOverlays().size());
    }
}
