/*
 * Robolectric tests for publishing a ride: QxNewSubmitActivity is opened on a ride that
 * QxRides.phoneRide has stored on the phone, photos are ticked either in its grid or through
 * QxSubmitEditPhotoActivity, and publishing goes through a confirm dialog and, on success, the
 * tj_pop popup. Route state is read back from the phone database to see what publishing or leaving
 * did: 0 as phoneRide saves it, 1 after leaving unpublished, 2 after publishing. Further tests
 * cover the detail and browse screens reached afterwards, the older QxSubmitActivity with its
 * upload adapter, and the album grid and pager passing ticks back. click idles the main looper
 * after each click, so work the click posts has run before the next assertion.
 */
package com.example.csplanproject.activity.qxactivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.adapter.QXUpLoadImageAdapter;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.bean.UploadImageBean;
import com.example.csplanproject.data.PhotoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QxNewSubmitActivityTest {

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * isCache is passed through unchanged; the back-navigation test shows it decides whether
     * leaving puts the ride back to state 1.
     */
    private static QxNewSubmitActivity open(String rid, boolean isCache) {
        Intent intent = new Intent().putExtra("qxId", rid).putExtra("isCache", isCache);
        return Robolectric.buildActivity(QxNewSubmitActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "h740dp")   // a phone tall enough to show the photo grid below the map
    public void publishesRideWithFiveDescribedPhotosAndShowsItsDetail() throws Exception {
        String[] ids = QxRides.serverRide();
        QxRides.phoneRide(ids[0], ids[1]);
        QxNewSubmitActivity submit = open(ids[1], false);
        // phoneRide stores 6300.5 metres, which is shown here in kilometres to one decimal.
        assertEquals("骑行总里程：6.3 公里", submit.qxDistance.getText().toString());
        assertEquals(8, submit.baiduMap.getOverlays().size());   // track, start, end, a hidden marker per photo
        // Photo markers start hidden and become visible once their photos are ticked, as checked
        // after the pager returns.
        assertFalse(submit.markers.get(0).isVisible());

        // a photo opens the pager, where each photo is ticked and described
        click(submit.qxSubmitAdapter.getView(2, null, submit.gridView).findViewById(R.id.item_qx_submit_img));
        // The pager is started for a result and told through index which photo was tapped, here 2.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("index", -1));
        QxSubmitEditPhotoActivity pager = Robolectric.buildActivity(QxSubmitEditPhotoActivity.class, pick).setup().get();
        for (int i = 0; i < 5; i++) {
            // The page is moved and the looper idled before ticking, so checkPhoto and the
            // fragment at index i belong to photo i when they are changed.
            pager.viewPager.setCurrentItem(i);
            shadowOf(getMainLooper()).idle();
            pager.checkPhoto.setChecked(true);
            // confBtn is clicked once after ticking and again after the description is typed into
            // that page's fragment.
            click(pager.confBtn);
            ((EditText) pager.baseFragments.get(i).getView().findViewById(R.id.des_edit)).setText("景" + i);
            click(pager.confBtn);
        }
        click(pager.findViewById(R.id.top_bar_left));
        // The result carries no data, so the submit screen must take the five ticks and
        // descriptions from somewhere other than the result intent.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        // Five is the lower bound the publish check enforces, as the refusal test shows with four.
        assertEquals(5, submit.qxSubmitAdapter.getCheckCount());
        for (Marker marker : submit.markers) {
            assertTrue(marker.isVisible());
        }

        submit.vh.qxTitle.setText("湘江骑行");
        submit.vh.qxContent.setText("沿江一路向北");
        // top_bar_right brings up the confirm dialog, and its positive button sends the ride;
        // tj_pop appears only once the server has answered, hence the wait.
        click(submit.findViewById(R.id.top_bar_right));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestServer.waitFor("published", () -> submit.tj_pop.isShowing());
        // State 2 in the phone database records a published ride.
        assertEquals(2, QxRides.route(ids[0], ids[1]).getRouteState());

        click(submit.tj_pop.getContentView().findViewById(R.id.tj_btn));
        // tj_btn opens the new detail screen for the same ride id.
        Intent next = shadowOf(submit).getNextStartedActivity();
        assertEquals(ids[1], next.getStringExtra(QxNewDetailActivity.KEY_ROUTE_ID));
        QxNewDetailActivity detail = Robolectric.buildActivity(QxNewDetailActivity.class, next).setup().get();
        TestServer.waitFor("detail", () -> detail.mAdapter != null);
        assertEquals("湘江骑行", detail.routeNameTv2.getText().toString());
        // The detail screen formats the same 6.3 km differently from the submit screen, with a
        // space after the colon and none before 公里.
        assertEquals("骑行总里程： 6.3公里", detail.routeDistanceTv2.getText().toString());
        Polyline track = null;
        // The last Polyline among the overlays is taken as the track; TRACK has three points, so
        // the drawn track has three.
        for (Overlay overlay : detail.baiduMap.getOverlays()) {
            if (overlay instanceof Polyline) track = (Polyline) overlay;
        }
        assertEquals(3, track.getPoints().size());
        // Only the five ticked photos were published, so the list has five rows.
        assertEquals(5, detail.mAdapter.getCount());

        // a photo of the list opens the pager in browse mode with the photos and their descriptions
        ListView list = detail.myListView;
        click(detail.mAdapter.getView(4, null, list).findViewById(R.id.photo_view));
        Intent browse = shadowOf(detail).getNextStartedActivity();
        // The default of true makes a missing isEdit extra fail, so browse mode must be set
        // explicitly.
        assertFalse(browse.getBooleanExtra("isEdit", true));
        List<String> texts = new ArrayList<>();
        // The descriptions come back in photo order, showing that each one typed in the pager
        // survived the publish and the reload.
        for (PhotoBean photo : browse.<PhotoBean>getParcelableArrayListExtra("arr")) {
            texts.add(photo.getPhotoDes());
        }
        assertEquals("[景0, 景1, 景2, 景3, 景4]", texts.toString());
        QxSubmitEditPhotoActivity view = Robolectric.buildActivity(QxSubmitEditPhotoActivity.class, browse).setup().get();
        // In browse mode the edit area is hidden and each page shows its description in des_info
        // instead.
        assertEquals(View.GONE, view.findViewById(R.id.edit_ll).getVisibility());
        TextView shown = view.baseFragments.get(4).getView().findViewById(R.id.des_info);
        assertEquals("景4", shown.getText().toString());
    }

    @Test
    public void fewerThanFiveCheckedPhotosAreRefused() throws Exception {
        QxRides.phoneRide("u-few", "r-few");
        QxNewSubmitActivity submit = open("r-few", false);
        // Four photos are ticked straight from the grid, one short of the five required.
        for (int i = 0; i < 4; i++) {
            click(submit.qxSubmitAdapter.getView(i, null, submit.gridView).findViewById(R.id.item_qx_submit_check));
        }
        submit.vh.qxTitle.setText("标题");
        submit.vh.qxContent.setText("内容");
        click(submit.findViewById(R.id.top_bar_right));
        assertEquals("请上传5-10张照片", ShadowToast.getTextOfLatestToast());
        // No dialog means the refusal happens before the publish confirmation is built.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void leavingUnpublishedRideSetsItRidingAgainUnlessOfferedFromCache() throws Exception {
        QxRides.phoneRide("u-back", "r-back");
        click(open("r-back", true).findViewById(R.id.top_bar_left));
        assertEquals(0, QxRides.route("u-back", "r-back").getRouteState());
        click(open("r-back", false).findViewById(R.id.top_bar_left));
        assertEquals(1, QxRides.route("u-back", "r-back").getRouteState());
    }

    private static void check(QxNewSubmitActivity submit, int photo) {
        click(submit.qxSubmitAdapter.getView(photo, null, submit.gridView).findViewById(R.id.item_qx_submit_check));
    }

    @Test
    public void backWhileTheDonePopupShowsKeepsTheRidePublished() throws Exception {
        String[] ids = QxRides.serverRide();
        QxRides.phoneRide(ids[0], ids[1]);
        QxNewSubmitActivity submit = open(ids[1], false);
        for (int i = 0; i < 5; i++) {
            check(submit, i);
        }
        submit.vh.qxTitle.setText("标题");
        submit.vh.qxContent.setText("内容");
        click(submit.findViewById(R.id.top_bar_right));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestServer.waitFor("published", () -> submit.tj_pop.isShowing());
        submit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, QxRides.route(ids[0], ids[1]).getRouteState());
    }

    @Test
    public void photosOfARideWithoutItsTrackFileCanStillBeChecked() throws Exception {
        QxRides.phoneRide("u-notrack", "r-notrack");
        // The file name follows phoneRide's rid + all.qx pattern; asserting on delete also proves
        // the file was there to remove.
        assertTrue(new File(WisdomUtils.getQxCacheDir(), "r-notrackall.qx").delete());
        QxNewSubmitActivity submit = open("r-notrack", false);
        check(submit, 0);
        assertEquals(1, submit.qxSubmitAdapter.getCheckCount());
        // Returning from the pager with RESULT_OK must not drop the tick made in the grid before
        // the pager opened, so the count stays 1.
        click(submit.qxSubmitAdapter.getView(1, null, submit.gridView).findViewById(R.id.item_qx_submit_img));
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals(1, submit.qxSubmitAdapter.getCheckCount());
    }

    @Test
    public void olderPublishScreenWantsFiveToTenPhotosAndShowsTheTappedOne() throws Exception {
        QxRides.phoneRide("u-old", "r-old");
        // The older publish screen takes the ride id under its own KEY_ROUTE_ID.
        QxSubmitActivity old = Robolectric.buildActivity(QxSubmitActivity.class,
                new Intent().putExtra(QxSubmitActivity.KEY_ROUTE_ID, "r-old")).setup().get();
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoBean photo : PhotoDao.getInstance().getPhotoListByRouteId("u-old", "r-old").subList(0, 3)) {
            paths.add(photo.getPhotoPath());
        }
        // Three of the five stored photos are handed in under paths, the key the album grid also
        // returns, without going through the album screens.
        old.onActivityResult(0, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        old.vh.qxTitle.setText("标题");
        old.vh.qxContent.setText("内容");
        click(old.findViewById(R.id.top_bar_right_rl_img));
        // Three pictures are below the five required, so publishing is refused with the same toast
        // as on the newer screen.
        assertEquals("请上传5-10张照片", ShadowToast.getTextOfLatestToast());

        // a list given to the adapter keeps its pictures after the new picture and the add entry
        UploadImageBean kept = new UploadImageBean();
        kept.setPath(paths.get(0));
        // A fresh adapter over a one-item list holding the first picture; the tap at position 2
        // must open a viewer whose imgs list has that picture at the given index.
        QXUpLoadImageAdapter adapter = new QXUpLoadImageAdapter(old, new ArrayList<>(Arrays.asList(kept)), "r-old");
        click(adapter.getView(2, null, old.gridView).findViewById(R.id.item_upload_img_img));
        Intent viewer = shadowOf(old).getNextStartedActivity();
        assertEquals(paths.get(0), viewer.getStringArrayListExtra("imgs").get(viewer.getIntExtra("index", -1)));
    }

    @Test
    public void ticksMadeInTheAlbumPagerComeBackToTheAlbumGrid() throws Exception {
        QxRides.phoneRide("u-pager", "r-pager");
        Intent ride = new Intent().putExtra("qxId", "r-pager");
        QXLocalAlbumDetailActivity grid = Robolectric.buildActivity(QXLocalAlbumDetailActivity.class, ride).setup().get();
        // The first photo is ticked on the grid before the pager opens, and the pager receives
        // that list under checked.
        grid.checkedItems.add(grid.photoList.get(0));
        QXLocalAlbumlPagerActivity pager = Robolectric.buildActivity(QXLocalAlbumlPagerActivity.class, new Intent(ride)
                .putExtra("index", 0).putParcelableArrayListExtra("checked", new ArrayList<>(grid.checkedItems))).setup().get();
        // The pager shows photo 0 as ticked because it was in the checked list it was given.
        assertTrue(pager.checkBox.isChecked());
        pager.viewpager.setCurrentItem(1, false);
        pager.checkBox.setChecked(true);
        // upload_submit finishes the pager with a result, whose code and intent are then fed into
        // the grid by hand under request code 101.
        pager.findViewById(R.id.upload_submit).performClick();
        grid.onActivityResult(101, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        // The grid passes on its own result with both ticked paths, in photo order.
        assertEquals(Arrays.asList(grid.photoList.get(0).getPhotoPath(), grid.photoList.get(1).getPhotoPath()),
                shadowOf(grid).getResultIntent().getStringArrayListExtra("paths"));
    }
}
