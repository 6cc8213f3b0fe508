/*
 * Checks the screen that edits one stored photo's description. Opened with the photo's row id, it
 * shows the saved text, writes the edited text back through PhotoDao on confirm and finishes. An
 * id with no stored photo gives a toast. Photos are seeded with the grid test's photo helper.
 */
package com.example.csplanproject.activity.qxactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoDescriptionActivityTest {

    @Test
    public void theDescriptionIsEditedAndSaved() throws Exception {
        TestServer.enableClicks();
        PhotoBean bean = QxEditDeletePhotoGridActivityTest.photo("r1", "桥");
        PhotoDescriptionActivity a = Robolectric.buildActivity(PhotoDescriptionActivity.class,
                new Intent().putExtra(PhotoDescriptionActivity.KEY_PHOTO_ID, bean.getBaseObjId())).setup().get();
        assertEquals("桥", a.desEdit.getText().toString());
        a.desEdit.setText("湘江大桥");
        QxGjActivityTest.click(a, R.id.conf_btn);
        assertEquals("湘江大桥", PhotoDao.getInstance().getPhoto(bean.getBaseObjId()).getPhotoDes());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUnknownPhotoIsReported() {
        // 999 is an id that no photo in this test was saved with.
        Robolectric.buildActivity(PhotoDescriptionActivity.class, new Intent().putExtra("photoId", 999L)).setup();
        assertEquals("未找到相应的图片", ShadowToast.getTextOfLatestToast());
    }
}
