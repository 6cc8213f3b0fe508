/*
 * Robolectric tests of the master-plan PDF download, run against the shared TestServer. The
 * download helper taps the link and accepts the confirmation dialog. Each test then waits on the
 * server's answer. The offline case checks that the progress dialog closes, a failure toast
 * appears and the link stays offered. The online case checks that the saved file path is reused
 * when the screen reopens, and that the link comes back once that file is deleted.
 */
package com.example.csplanproject.activity.ghcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.base.tools.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GHCXActivityTest {

    /**
     * Builds the activity through setup(), so it is created, started and resumed before any view
     * is looked up.
     */
    private GHCXActivity open() {
        return Robolectric.buildActivity(GHCXActivity.class).setup().get();
    }

    /** Taps the download link and confirms; returns the link. */
    private static TextView download(GHCXActivity activity) {
        TextView look = activity.findViewById(R.id.look_pdf);
        // The link must be visible before the tap, otherwise the click would test nothing.
        assertEquals(View.VISIBLE, look.getVisibility());
        // The click opens a confirmation dialog. Its positive button has to be pressed before any
        // download starts.
        look.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return look;
    }

    @Test
    public void masterPlanDownloadOfflineClosesItsDialogAndSaysSo() throws Exception {
        // The server is started before it is switched offline, and started again at the end so
        // later tests find it answering.
        TestServer.start();
        TestServer.offline();
        TextView look = download(open());
        // Requiring a ProgressDialog keeps the wait from passing early on the confirmation dialog,
        // which is the latest dialog until the progress dialog appears.
        TestServer.waitFor("failed download", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // After a failed download the link stays visible, so the user can try again.
        assertEquals(View.VISIBLE, look.getVisibility());
        TestServer.start();
    }

    @Test
    public void masterPlanIsDownloadedOnceThenShownFromItsFile() {
        TestServer.start();
        GHCXActivity activity = open();
        TextView look = download(activity);
        // The link hides once the download has finished and the PDF view has taken over.
        TestServer.waitFor("master plan", () -> look.getVisibility() == View.GONE);
        assertEquals("zonggui.pdf", ((TextView) activity.findViewById(R.id.pdfview)).getText().toString());
        // The screen stores the downloaded file's path under the file_path preference. A length
        // above zero shows that bytes were actually written.
        File file = new File(SpManager.getInstances().getString("file_path"));
        assertTrue(file.length() > 0);

        // A second instance finds the saved path, so it shows the PDF at once and hides the link
        // without downloading again.
        GHCXActivity again = open();
        assertEquals(View.GONE, again.findViewById(R.id.look_pdf).getVisibility());
        assertEquals("zonggui.pdf", ((TextView) again.findViewById(R.id.pdfview)).getText().toString());

        // The remembered file is gone: the screen asks to download again.
        assertTrue(file.delete());
        assertEquals(View.VISIBLE, open().findViewById(R.id.look_pdf).getVisibility());
    }
}
