/*
 * Robolectric tests for the ride list QxRecordActivity, run against one ride created on the test
 * server. A row opens that ride's detail screen, tapping swipe_cs makes the ride the contest entry
 * and shows type_cs, and a row's time text is built from the ride's begin and end times.
 */
package com.example.csplanproject.activity.qxactivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.bean.RouteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QxRecordActivityTest {

    @Test
    public void listsRidesOpensOneAndMarksItAsTheEntry() throws Exception {
        // serverRide also saves the new rider as qx_user_id, so the list loads that rider's single
        // ride.
        String[] ids = QxRides.serverRide();
        QxRecordActivity record = Robolectric.buildActivity(QxRecordActivity.class).setup().get();
        TestServer.waitFor("rides", () -> record.mAdapter.getCount() == 1);
        View row = record.mAdapter.getView(0, null, record.qxRecordList);
        assertEquals(View.GONE, row.findViewById(R.id.type_cs).getVisibility());

        row.findViewById(R.id.convertView).performClick();
        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals(QxNewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ids[1], detail.getStringExtra(QxNewDetailActivity.KEY_ROUTE_ID));

        // the swipe uncovers swipe_cs, which makes the ride the contest entry
        row.findViewById(R.id.swipe_cs).performClick();
        shadowOf(getMainLooper()).idle();
        // The entry request is answered asynchronously; isGetting on the row's RouteBean turns
        // true once the answer has been applied.
        TestServer.waitFor("entry", () -> record.mAdapter.getItem(0).isGetting());
        // A fresh row is built so it reflects the updated bean rather than the earlier view.
        row = record.mAdapter.getView(0, null, record.qxRecordList);
        assertEquals(View.VISIBLE, row.findViewById(R.id.type_cs).getVisibility());
    }

    @Test
    public void aRideAroundNoonShowsItsHours() throws Exception {
        QxRides.serverRide();
        QxRecordActivity record = Robolectric.buildActivity(QxRecordActivity.class).setup().get();
        TestServer.waitFor("rides", () -> record.mAdapter.getCount() == 1);
        RouteBean ride = record.mAdapter.getItem(0);
        // Times are set on the bean as yyyy/MM/dd HH:mm:ss; the row shows the date with dots and
        // both times in 24-hour form, so 12:10 stays 12:10.
        ride.setBeginTime("2024/05/01 12:10:00");
        ride.setEndTime("2024/05/01 12:55:00");
        View row = record.mAdapter.getView(0, null, record.qxRecordList);
        assertEquals("骑行时间： 2024.05.01 12:10 至 12:55", ((TextView) row.findViewById(R.id.route_time_tv)).getText().toString());
    }
}
