/*
 * Drives the ride-tracking map screen end to end against the test server. Each test gets a fresh
 * rider from enrol, which posts the form calls the app makes to get an SMS code and join, stores
 * the returned user id in SpManager and grants fine location. chooseRoute opens the screen and
 * picks a category, ride feeds simulated GPS fixes through the shadowed LocationManager, and
 * takePhoto answers the camera request with a temporary JPEG. Results are checked on the map's
 * overlays, the local route and photo tables, the track files and getLineInfo.
 */
package com.example.csplanproject.activity.qxactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.home.MainActivity;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.data.PhotoDao;
import com.example.csplanproject.data.RouteDao;
import com.example.csplanproject.localalbum.CameraActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class QxGjActivityTest {
    /**
     * Counts riders enrolled through this class's static state, giving each a distinct phone
     * number.
     */
    private static int riders = 0;
    String uid;
    /**
     * Fix timestamps in nanoseconds, kept across ride calls in one test so time only moves
     * forward.
     */
    long clock;

    /** Posts one call to the stand-in server, as the app would. */
    static JsonObject post(String call, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        // keyValues alternates keys and values; an odd count fails on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().post(form.build())
                .url("http://www.server.example/upapp/web/webMain.aspx?paramValue=" + call).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Each call is expected to answer a JSON object; a body that is not one fails the
            // parse.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** ButterKnife's click debounce is static: a test that ended before its re-enable ran leaves it off. */
    /** A rider of its own for each test, enrolled on the server and on the phone. */
    @Before
    public void enrol() throws Exception {
        PlanServer server = TestServer.start();
        // With riders at 0 and then 1, the phones are 13915160000 and 13915160001.
        String phone = String.format("1391516%04d", riders++);
        post("getPhoneValidCode", "phone", phone);
        // Joins with the code the server just issued and keeps the returned userID as this test's
        // rider.
        uid = post("attendRide", "Phone", phone, "Name", "骑手", "ValidCode", server.lastCode(phone), "Team", "")
                .get("userID").getAsString();
        SpManager.getInstances().save("qx_user_id", uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private QxGjActivity chooseRoute(int category) {
        QxGjActivity a = Robolectric.setupActivity(QxGjActivity.class);
        // The category popup shows once the screen is ready, and clicking a category then gets a
        // ride id from the server.
        TestServer.waitFor("route choice", () -> a.choose_pop.isShowing());
        a.choose_view.findViewById(category).performClick();
        TestServer.waitFor("ride id", () -> a.qxId != null);
        return a;
    }

    /** Feeds GPS fixes northwards, 5 s and step degrees of latitude apart (0.001 is about 111 m). */
    private void ride(int fixes, double step, float speedMs) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < fixes; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Latitude grows by step per fix from 28.2 at a fixed longitude; each call restarts at
            // 28.2, so a second call goes back to the start.
            fix.setLatitude(28.2 + i * step);
            fix.setLongitude(112.9);
            fix.setAccuracy(5);
            fix.setSpeed(speedMs);
            // Each fix is 5 seconds after the previous one, including across calls.
            fix.setElapsedRealtimeNanos(clock += 5_000_000_000L);
            shadowOf(manager).simulateLocation(fix);
            // Idling after each fix lets the screen handle it before the next one arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void takePhoto(QxGjActivity a) throws IOException {
        click(a, R.id.open_photo_wall);
        // The photo button starts the camera for a result, and the test answers with a new empty
        // file's path as if a photo had been taken.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File jpg = File.createTempFile("photo", ".jpg", Environment.getExternalStorageDirectory());
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", jpg.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a ButterKnife-bound view and lets its debounce re-enable. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long count(QxGjActivity a, Class<? extends Overlay> type) {
        // Counts the map's overlays of one kind, so markers and track segments can be checked
        // apart.
        return a.baiduMap.getOverlays().stream().filter(type::isInstance).count();
    }

    private File qxFile(String name) {
        return new File(Environment.getExternalStorageDirectory() + "/csplan_qx/" + name);
    }

    @Test
    public void choosingARouteStartsARideInState1() {
        QxGjActivity a = chooseRoute(R.id.shanshui_img);
        RouteBean route = RouteDao.getInstance().getRouteListByRouteId(uid, a.qxId);
        // The scenic category gives route type 1. State 1 marks a ride in progress, and the ending
        // test expects state 0 afterwards.
        assertEquals(1, route.getRouteState());
        assertEquals(1, route.getRouteType());
        assertEquals("山水之美", ((TextView) a.findViewById(R.id.top_bar_title)).getText().toString());
        assertTrue(a.ks_pop.isShowing());
    }

    @Test
    public void aCategoryRiddenBeforeIsReskinnedAndAsksFirst() {
        // A ride of type 2 that was joined and ended on the server beforehand makes that category
        // count as ridden.
        String old = post("attendLine", "UID", uid, "type", "2").get("rideID").getAsString();
        post("setEndRide", "UID", uid, "RID", old);
        QxGjActivity a = Robolectric.setupActivity(QxGjActivity.class);
        // The category's tag is set once ridden categories have loaded, so the click is made only
        // then.
        TestServer.waitFor("ridden categories", () -> a.choose_view.findViewById(R.id.chengshi_img).getTag() != null);
        a.choose_view.findViewById(R.id.chengshi_img).performClick();
        assertEquals("是否重新骑行？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        TestServer.waitFor("ride id", () -> a.qxId != null);
        assertEquals(2, RouteDao.getInstance().getRouteListByRouteId(uid, a.qxId).getRouteType());
    }

    @Test
    public void fixesAreDrawnSummedAndUploadedInChunks() throws IOException {
        QxGjActivity a = chooseRoute(R.id.renwen_img);
        ride(62, 0.001, 5);
        // 62 fixes 0.001 degrees apart make 61 segments of about 111.2 m each; 61 of them come to
        // about 6783 m, shown as 6.8 KM.
        assertEquals("6.8 KM", a.qxDisInfo.getText().toString());
        // One marker marks the start, and each segment gets its own polyline.
        assertEquals(1, count(a, Marker.class));
        assertEquals(61, count(a, Polyline.class));
        assertEquals(Color.parseColor("#F39801"), ((Polyline) a.baiduMap.getOverlays().get(1)).getColor());
        // the 61st fix sent the first 60 to the server; the last two wait for the next chunk
        TestServer.waitFor("chunk uploaded", () -> !qxFile(a.qxId + "cache.qx").exists());
        // The server holds the 60 points that were sent, and the all file keeps them too, with
        // points split on the dash between them.
        assertEquals(60, post("getLineInfo", "UserID", uid, "RideID", a.qxId).getAsJsonArray("position").size());
        assertEquals(60, new String(Files.readAllBytes(qxFile(a.qxId + "all.qx").toPath())).split("-").length);
        // The location file keeps the 61st and 62nd fixes, which wait for the next chunk.
        assertEquals(2, new String(Files.readAllBytes(WisdomUtils.getQxLocationFile(a.qxId).toPath())).split("-").length);
    }

    @Test
    public void pointsOfAFailedUploadGoWithTheNextOne() throws IOException {
        QxGjActivity a = chooseRoute(R.id.renwen_img);
        TestServer.offline();
        ride(62, 0.001, 5);
        // Waits for the failed upload call to end, so its failure is handled before the server
        // comes back.
        TestServer.waitFor("failed upload", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        TestServer.start();
        ride(60, 0.001, 5);   // the 122nd fix sends fixes 61 to 121
        TestServer.waitFor("chunk uploaded", () -> !qxFile(a.qxId + "cache.qx").exists());
        // The 60 points of the failed chunk plus fixes 61 to 121 make 121 on the server.
        assertEquals(121, post("getLineInfo", "UserID", uid, "RideID", a.qxId).getAsJsonArray("position").size());
    }

    @Test
    public void aPhotoIsSavedAtTheLastPointAndMarked() throws IOException {
        QxGjActivity a = chooseRoute(R.id.renwen_img);
        // Before any fix the map has no position, so the photo button only shows a toast.
        click(a, R.id.open_photo_wall);
        assertEquals("正在初始化地图.请稍后", ShadowToast.getTextOfLatestToast());
        ride(3, 0.001, 5);
        takePhoto(a);
        PhotoBean photo = PhotoDao.getInstance().getPhotoListByRouteId(uid, a.qxId).get(0);
        // Three fixes end at 28.2 + 2 × 0.001 = 28.202, the point where the photo is stored.
        assertEquals(28.202, Double.parseDouble(photo.getLatitude()), 1e-9);
        assertEquals(112.9, Double.parseDouble(photo.getLongtitude()), 1e-9);
        assertEquals("当前已拍照1张", a.photoCount.getText().toString());
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.m0), a.photo_marks.get(0).getIcon());
    }

    @Test
    public void stoppingAfterRidingOffersAPhoto() {
        QxGjActivity a = chooseRoute(R.id.renwen_img);
        // 20 fixes at 3 m/s, about 11 m apart, show no dialog; 20 further fixes standing still at
        // speed 0 then bring it up.
        ride(20, 0.0001, 3);
        assertFalse(a.dialog.isShowing());
        ride(20, 0, 0);
        assertTrue(a.dialog.isShowing());
        a.dialog.findViewById(R.id.take_photo).performClick();
        // The dialog's take-photo button starts the camera with request code 1 and closes the
        // dialog.
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void endingALongRideNeedsFivePhotosThenOpensPublishing() throws IOException {
        QxGjActivity a = chooseRoute(R.id.renwen_img);
        ride(62, 0.001, 5);
        for (int i = 0; i < 4; i++) {
            takePhoto(a);
        }
        // Ending goes through a confirm dialog; with only four photos the ride is refused and
        // stays in state 1.
        click(a, R.id.end_qx);
        confirm();
        assertEquals("最少要有五张照片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, RouteDao.getInstance().getRouteListByRouteId(uid, a.qxId).getRouteState());

        takePhoto(a);
        click(a, R.id.end_qx);
        confirm();
        RouteBean route = RouteDao.getInstance().getRouteListByRouteId(uid, a.qxId);
        assertEquals(0, route.getRouteState());
        // The stored distance is in metres, about 6783 as in the chunk test, within 10 m.
        assertEquals(6783, Double.parseDouble(route.getDistance()), 10);
        assertTrue(Long.parseLong(route.getEndTime()) >= Long.parseLong(route.getBeginTime()));
        ShadowActivity.IntentForResult submit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(QxNewSubmitActivity.class.getName(), submit.intent.getComponent().getClassName());
        assertEquals(a.qxId, submit.intent.getStringExtra("qxId"));
        // The server's end time arrives through an asynchronous call, so the test polls
        // getLineInfo until RideEndTime is not empty.
        TestServer.waitFor("ride ended on the server",
                () -> !post("getLineInfo", "UserID", uid, "RideID", a.qxId).getAsJsonObject("rideInfo").get("RideEndTime").getAsString().isEmpty());
    }

    @Test
    public void aShortRideGetsThePopupAndCanBeAbandoned() {
        QxGjActivity a = chooseRoute(R.id.renwen_img);
        String rideId = a.qxId;
        ride(3, 0.001, 5);
        click(a, R.id.end_qx);
        // Three fixes give two 111 m segments, 222 m in all, and ending such a ride shows this
        // popup with the distance.
        assertTrue(a.ac_pop.isShowing());
        assertEquals("222 米", ((TextView) a.ac_pop.getContentView().findViewById(R.id.qx_distance)).getText().toString());
        // The continue button only closes the popup, while the abandon button below deletes the
        // local route and finishes the screen.
        a.ac_pop.getContentView().findViewById(R.id.qx_btn).performClick();
        assertFalse(a.ac_pop.isShowing());
        assertFalse(a.isFinishing());

        click(a, R.id.end_qx);
        a.ac_pop.getContentView().findViewById(R.id.qx_fq_btn).performClick();
        assertNull(RouteDao.getInstance().getRouteListByRouteId(uid, rideId));
        assertTrue(a.isFinishing());
    }

    @Test
    public void abandoningRemovesTheRideAndItsFilesAndOffersTheChoiceAgain() throws IOException {
        QxGjActivity a = chooseRoute(R.id.renwen_img);
        String rideId = a.qxId;
        ride(62, 0.001, 5);
        takePhoto(a);
        // Abandoning a long ride after confirming removes its route, photos and both track files,
        // clears the map and shows the category choice again.
        click(a, R.id.cancel_qx);
        confirm();
        assertNull(RouteDao.getInstance().getRouteListByRouteId(uid, rideId));
        assertEquals(0, PhotoDao.getInstance().getPhotoListByRouteId(uid, rideId).size());
        assertFalse(qxFile(rideId + "all.qx").exists());
        assertFalse(WisdomUtils.getQxLocationFile(rideId).exists());
        assertEquals(0, a.baiduMap.getOverlays().size());
        assertTrue(a.choose_pop.isShowing());
    }

    @Test
    public void aRideBegunTodayIsResumedFromHomeWithItsTrack() throws IOException {
        RouteBean route = new RouteBean();
        route.setUserId(uid);
        // The route id is unique per rider, and the begin time is now, so the ride counts as begun
        // today.
        route.setRouteId("resume-" + uid);
        route.setBeginTime("" + System.currentTimeMillis());
        route.setRouteState(1);
        route.setRouteType(1);
        RouteDao.getInstance().saveOrUpdate(route);
        try (FileOutputStream out = new FileOutputStream(new File(WisdomUtils.getQxCacheDir(), route.getRouteId() + "all.qx"))) {
            // Three dash-terminated points in the all file, which must become the resumed
            // polyline's three points.
            out.write("28.2,112.9-28.21,112.9-28.22,112.9-".getBytes());
        }
        // With the server's rideState set to 2, the home screen is expected to start the map
        // screen for the stored ride.
        TestServer.start().setSetting("rideState", "2");

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Peeks without consuming, so the same intent can then be taken to build the map screen.
        TestServer.waitFor("resume", () -> shadowOf(home).peekNextStartedActivity() != null
                && QxGjActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        QxGjActivity a = Robolectric.buildActivity(QxGjActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(route.getRouteId(), a.qxId);
        // Route type 1 gives the same title as the scenic category in the first test.
        assertEquals("山水之美", ((TextView) a.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals(3, ((Polyline) a.baiduMap.getOverlays().get(1)).getPoints().size());
        // A resumed ride skips the category choice.
        assertFalse(a.choose_pop.isShowing());
    }
}
