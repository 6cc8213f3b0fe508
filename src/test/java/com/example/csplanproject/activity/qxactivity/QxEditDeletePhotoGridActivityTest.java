/*
 * Checks the grid of photos for one ride. The screen lists the current rider's photos for the
 * route named by the qxId extra. The top bar's right button toggles edit mode, which shows delete
 * icons, and a confirmed delete removes the photo from both the adapter and PhotoDao. Tapping an
 * image opens its description screen, and the left button finishes with RESULT_OK.
 */
package com.example.csplanproject.activity.qxactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QxEditDeletePhotoGridActivityTest {

    /**
     * Saves a photo for user 31 on the given route and returns it with its stored row id; the path
     * names a file that need not exist.
     */
    static PhotoBean photo(String routeId, String des) {
        PhotoBean bean = new PhotoBean();
        bean.setUserId("31");
        bean.setRouteId(routeId);
        bean.setPhotoPath("/sdcard/none.jpg");
        bean.setPhotoDes(des);
        PhotoDao.getInstance().savePhoto(bean);
        return bean;
    }

    @Test
    public void editModeDeletesAPhotoAfterConfirmAndATapOpensItsDescription() {
        // The rider id must match the user id that photo saves, since the grid lists only that
        // user's photos.
        SpManager.getInstances().save("qx_user_id", "31");
        photo("r1", "桥");
        PhotoBean second = photo("r1", "塔");
        // A photo on another route must stay out of the grid: three are saved, two are shown.
        photo("r2", "别的骑行");
        QxEditDeletePhotoGridActivity a = Robolectric.buildActivity(QxEditDeletePhotoGridActivity.class,
                new Intent().putExtra("qxId", "r1")).setup().get();
        assertEquals(2, a.adapter.getCount());
        View cell = a.adapter.getView(0, null, a.photoGrid);
        assertEquals(View.GONE, cell.findViewById(R.id.item_edit_delete_img_delete).getVisibility());

        a.findViewById(R.id.top_bar_right).performClick();
        assertEquals("完成", ((TextView) a.findViewById(R.id.top_bar_right)).getText().toString());
        cell = a.adapter.getView(0, null, a.photoGrid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.item_edit_delete_img_delete).getVisibility());
        cell.findViewById(R.id.item_edit_delete_img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete runs after the dialog's click handler, so the looper is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.adapter.getCount());
        assertEquals(1, PhotoDao.getInstance().getPhotoListByRouteId("31", "r1").size());

        // With the first photo gone, position 0 now holds the second one, whose id the intent must
        // carry; -1 is a default that no stored photo has.
        a.adapter.getView(0, null, a.photoGrid).findViewById(R.id.item_edit_delete_img_img).performClick();
        Intent describe = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoDescriptionActivity.class.getName(), describe.getComponent().getClassName());
        assertEquals(second.getBaseObjId(), describe.getLongExtra("photoId", -1));

        a.findViewById(R.id.top_bar_left).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
