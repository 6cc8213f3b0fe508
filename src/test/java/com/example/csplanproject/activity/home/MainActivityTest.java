/*
 * Robolectric tests of the home screen and its launch path. setUp starts the shared test server
 * and keeps the PlanServer it returns for tests that change server settings. It also clears the
 * logged-in user held in Content.user and grants storage read permission. Tests cover the splash
 * hand-over, banner loading and taps, tile layout at phone size, automatic login from saved
 * credentials, update prompts, and the riding-event popup driven by routes saved on the device.
 * Tests that change a server setting, or replace the server, restore it in a finally block so
 * later tests see the defaults.
 */
package com.example.csplanproject.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.bjcx.BJCXActivity;
import com.example.csplanproject.activity.ghcx.GHCXActivity;
import com.example.csplanproject.activity.ghgs.GHGSActivity;
import com.example.csplanproject.activity.gzcy.GZCYActivity;
import com.example.csplanproject.activity.miniplan.MiniPlanActivity;
import com.example.csplanproject.activity.mlcs.MLCSActivity;
import com.example.csplanproject.activity.plannews.PlanNewsActivity;
import com.example.csplanproject.activity.plannews.WebInfoActivity;
import com.example.csplanproject.activity.qxactivity.QxGjActivity;
import com.example.csplanproject.activity.qxactivity.QxNewSubmitActivity;
import com.example.csplanproject.activity.start.WelComeActivity;
import com.example.csplanproject.activity.user.MyActivity;
import com.example.csplanproject.activity.user.MyActivityTest;
import com.example.csplanproject.activity.yjfk.YJFKActivity;
import com.example.csplanproject.activity.zlxz.ZLXZActivity;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.data.RouteDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private PlanServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Content.user is static, so a login made by an earlier test would otherwise carry into
        // this one.
        Content.user = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts as the launcher does: the splash, then the home screen it hands over to. */
    private static MainActivity throughSplash() {
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // Advances the main looper by 1500 ms, so the splash's delayed hand-over runs. The home
        // screen is then built from the intent the splash started.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void splashOpensHomeWithTilesAndTheServersBanner() throws Exception {
        MainActivity main = throughSplash();
        // Nine tiles, one for each module opened in the tile test.
        assertEquals(9, main.gridView.getAdapter().getCount());
        TestServer.waitFor("banner", () -> main.banner_indicator_ll.getChildCount() > 0);
        // One indicator dot per banner item from the server.
        assertEquals(main.banner_list.size(), main.banner_indicator_ll.getChildCount());
        assertEquals(main.banner_list.get(0).getTitle(), main.banner_txt.getText().toString());

        // the caption follows the turning page
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // After 3000 ms of looper time the banner has turned once, so the caption shows the second
        // item's title.
        assertEquals(main.banner_list.get(1).getTitle(), main.banner_txt.getText().toString());

        // a tap on the first image opens its page, a relative URL completed with the host
        ViewPager pager = (ViewPager) main.convenientBanner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (Integer.valueOf(0).equals(page.getTag())) {
                page.performClick();
            }
        }
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), web.getComponent().getClassName());
        // The banner item's URL is relative, and the screen prefixes it with the site's host.
        assertEquals("http://www.city-planning.example/" + main.banner_list.get(0).getUrl(), web.getStringExtra("url"));
        assertTrue(TestServer.fetch(web.getStringExtra("url"), "text/html")
                .contains("<h1>" + main.banner_list.get(0).getTitle() + "</h1>"));
    }

    @Test
    public void noBannersOnTheServerLeaveAnEmptyBanner() throws Exception {
        File data = Files.createTempDirectory("nobanners").toFile();
        // Copies every stub JSON file into a temporary folder, so only the banner data differs
        // from the usual server.
        for (File f : new File("stubs/planserver/data").listFiles((d, name) -> name.endsWith(".json"))) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        // An empty array for the slide images is the case under test.
        Files.write(new File(data, "getSlidImage.json").toPath(), "[]".getBytes());
        // Port 0 lets the system choose a free port. The shared server is then pointed at the new
        // one by proxy.
        PlanServer noBanners = new PlanServer(data).start(0);
        TestServer.proxyTo(noBanners.getPort());
        try {
            MainActivity main = home();
            ViewPager pager = (ViewPager) main.convenientBanner.getChildAt(0);
            // An adapter being set shows that the empty banner reply has been handled.
            TestServer.waitFor("banner", () -> pager.getAdapter() != null);
            assertEquals(0, pager.getAdapter().getCount());
            // An empty banner list must not close the home screen.
            assertFalse(main.isFinishing());
        } finally {
            noBanners.stop();
            // Stops the temporary server and starts the shared one again for later tests.
            TestServer.start();
        }
    }

    /** Taps the screen at x, y (px) as a finger does. */
    private static void tap(MainActivity main, float x, float y) {
        View root = main.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, form a tap. Idling 500 ms afterwards lets
        // the click handlers run.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atPhoneSizeEachTileShowsUnderTheBannerAndATapOpensItsModule() {
        Class<?>[] modules = {PlanNewsActivity.class, GHCXActivity.class, GHGSActivity.class, BJCXActivity.class,
                GZCYActivity.class, ZLXZActivity.class, YJFKActivity.class, MiniPlanActivity.class, MLCSActivity.class};
        MainActivity main = throughSplash();
        // Gives layout 100 ms of looper time, so every view has its size and position.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        float dp = main.getResources().getDisplayMetrics().density;
        int screen = main.getWindow().getDecorView().getHeight();
        // The decor height is 640 dp in pixels, to within one pixel. For example, at a density of
        // 2 that is 1280 px.
        assertEquals(640 * dp, screen, 1);
        assertEquals(180 * dp, main.convenientBanner.getHeight(), 1);
        int[] banner = new int[2];
        main.convenientBanner.getLocationInWindow(banner);
        assertEquals(modules.length, main.gridView.getChildCount());
        for (int i = 0; i < modules.length; i++) {
            View tile = main.gridView.getChildAt(i);
            int[] at = new int[2];
            tile.getLocationInWindow(at);
            assertTrue(tile.getHeight() > 0);
            // Every tile must lie below the banner's bottom edge and end inside the screen, so all
            // nine fit without scrolling.
            assertTrue(at[1] >= banner[1] + main.convenientBanner.getHeight());
            assertTrue(at[1] + tile.getHeight() <= screen);
            tap(main, at[0] + tile.getWidth() / 2f, at[1] + tile.getHeight() / 2f);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(modules[i].getName(), intent.getComponent().getClassName());
            // Starting each module with the intent it was given checks that it sets up without
            // failing.
            Robolectric.buildActivity(modules[i].asSubclass(android.app.Activity.class), intent).setup();
        }
        // The top bar's right image opens the user screen.
        main.findViewById(R.id.top_bar_right_rl_img).performClick();
        assertEquals(MyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedPhoneAndPasswordLogInAutomatically() throws Exception {
        String phone = MyActivityTest.newPhone();
        // Registers a fresh account on the server. The phone and password are then saved under the
        // keys the home screen reads at start.
        MyActivityTest.register(phone, "auto12");
        SpManager.getInstances().save("user_phone", phone);
        SpManager.getInstances().save("user_pwd", "auto12");
        home();
        TestServer.waitFor("auto login", () -> Content.user != null);
        assertEquals(phone, Content.user.getAccount());
        // The token from the login reply is saved back to the preferences.
        assertEquals(Content.user.getToken(), SpManager.getInstances().getString("user_token"));
    }

    @Test
    public void noSavedPhoneClearsTheUserKeys() {
        // A stale token with no saved phone must be cleared to an empty string, and no user logged
        // in.
        SpManager.getInstances().save("user_token", "stale");
        home();
        assertEquals("", SpManager.getInstances().getString("user_token"));
        assertNull(Content.user);
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        // A server version above the app's triggers the update dialog. Its negative button opens a
        // browser with ACTION_VIEW.
        server.setSetting("appVersion", "9.0");
        try {
            MainActivity main = home();
            TestServer.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
        } finally {
            server.setSetting("appVersion", "1.0");
        }
    }

    @Test
    public void mustUpdateClosesTheAppWhenPutOff() {
        server.setSetting("appVersion", "9.0");
        // With mustUpdate on, putting the update off through the neutral button closes the app.
        server.setSetting("mustUpdate", "true");
        try {
            MainActivity main = home();
            TestServer.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.isFinishing());
        } finally {
            server.setSetting("appVersion", "1.0");
            server.setSetting("mustUpdate", "false");
        }
    }

    /**
     * Saves one route for the user home-rider, of type 2, with its start time given as
     * milliseconds in a string.
     */
    private static void route(String id, int state, long begin) {
        RouteBean route = new RouteBean();
        route.setUserId("home-rider");
        route.setRouteId(id);
        route.setRouteState(state);
        route.setRouteType(2);
        route.setBeginTime(String.valueOf(begin));
        route.save();
    }

    @Test
    public void openEventShowsTheJoinPopupAndResumesTodaysRide() {
        // Routes are matched to this stored user id.
        SpManager.getInstances().save("qx_user_id", "home-rider");
        // Both routes are in state 1, one started 24 hours ago and one now.
        route("yesterday", 1, System.currentTimeMillis() - 24 * 3600 * 1000L);
        route("today", 1, System.currentTimeMillis());
        MainActivity main = home();
        TestServer.waitFor("event check", () -> main.ac_pop.isShowing());
        // The server's ride state, 2 by default, is recorded in qx_open.
        assertEquals("2", SpManager.getInstances().getString("qx_open"));
        Intent ride = shadowOf(main).getNextStartedActivity();
        assertEquals(QxGjActivity.class.getName(), ride.getComponent().getClassName());
        // The route started today is resumed with its id and type 2, while yesterday's route is
        // removed from local storage.
        assertEquals("today", ride.getStringExtra(QxGjActivity.KEY_ROUTE_ID));
        assertEquals(2, ride.getIntExtra(QxGjActivity.KEY_ROUTE_TYPE, 0));
        assertNull(RouteDao.getInstance().getRouteListByRouteId("home-rider", "yesterday"));

        // A back press while the popup shows only dismisses it and leaves the home screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.ac_pop.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anUnsentRideIsOfferedForSubmission() {
        SpManager.getInstances().save("qx_user_id", "home-rider");
        // A route in state 0 is offered for submission from the cache, identified by its route id.
        route("unsent", 0, System.currentTimeMillis());
        MainActivity main = home();
        TestServer.waitFor("event check", () -> main.ac_pop.isShowing());
        Intent submit = shadowOf(main).getNextStartedActivity();
        assertEquals(QxNewSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertTrue(submit.getBooleanExtra("isCache", false));
        assertEquals("unsent", submit.getStringExtra("qxId"));
    }

    @Test
    public void closedEventShowsNoPopup() throws InterruptedException {
        // Ride state 1 means the event is closed. The wait watches the stored value because the
        // absence of a popup cannot be waited for.
        server.setSetting("rideState", "1");
        try {
            MainActivity main = home();
            TestServer.waitFor("event check", () -> "1".equals(SpManager.getInstances().getString("qx_open")));
            assertFalse(main.ac_pop.isShowing());
        } finally {
            server.setSetting("rideState", "2");
        }
    }
}
