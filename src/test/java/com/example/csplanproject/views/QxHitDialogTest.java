/*
 * Checks that QxHitDialog passes its listener to the take_photo button: the dialog is shown on a
 * bare Robolectric activity, and clicking that view must set a flag in the listener.
 */
package com.example.csplanproject.views;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.example.csplanproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QxHitDialogTest {

    @Test
    public void takePhotoCallsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array so the anonymous listener can set the flag while the local itself
        // stays final.
        final boolean[] clicked = {false};
        QxHitDialog dialog = new QxHitDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        dialog.show();

        dialog.findViewById(R.id.take_photo).performClick();

        assertTrue(clicked[0]);
    }
}
