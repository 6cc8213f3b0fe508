/*
 * Tests the download screen ZLXZActivity. For one entry on the file tab (page 0, a RecyclerView)
 * and one on the form tab (page 1, an ExpandableListView), the first tap is made to fail with a
 * cut-short response. The next tap starts a real download, and once it is done a further tap opens
 * PDFInfoActivity with the file under WisdomUtils.getDownLoadDir(). The downloaded-files screen
 * must then list both files and open each one. A second test covers an empty folder and a missing
 * file.
 */
package com.example.csplanproject.activity.zlxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.plannews.PlanNewsActivityTest;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZLXZActivityTest {

    /** Taps once: a download starts and nothing opens; once done, the next tap opens the file. */
    private void downloadThenOpen(Activity activity, Runnable tap, String name) {
        // The first tap only starts the download: the start toast appears and no activity is
        // opened.
        tap.run();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second tap happens only after the completion toast, so it finds the file on disk and
        // opens it.
        TestServer.waitFor("download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        tap.run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Expected path is the download dir, a slash, then the name, for example the dir followed
        // by "/ztgh.pdf".
        assertEquals(WisdomUtils.getDownLoadDir() + "/" + name, intent.getStringExtra("file"));
    }

    /** Taps a file whose download drops after its first bytes: the tap says so. */
    public static void downloadCutOff(Runnable tap) throws IOException {
        // Port 0 lets the system pick a free port.
        try (ServerSocket line = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket client = line.accept()) {
                    // The header promises 1000 bytes but only the short "%PDF-1.4\n" body is
                    // written before try-with-resources closes the socket, so the download ends
                    // early.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n%PDF-1.4\n".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            // After proxyTo with this socket's port, the tap's download is expected to reach this
            // one-shot server.
            TestServer.proxyTo(line.getLocalPort());
            tap.run();
            TestServer.waitFor("the cut", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarting TestServer in finally returns later steps to the normal server, even if
            // the wait fails.
            TestServer.start();
        }
    }

    /**
     * Builds the PDF screen from the intent and returns the text of its pdfview; for a missing
     * file it is expected to be empty.
     */
    private String pdfShown(Intent intent) {
        PDFInfoActivity pdf = Robolectric.buildActivity(PDFInfoActivity.class, intent).setup().get();
        return ((TextView) pdf.findViewById(R.id.pdfview)).getText().toString();
    }

    @Test
    public void fileAndFormDownloadThenOpenAndDownloadedListsBoth() throws Exception {
        TestServer.start();
        ZLXZActivity activity = Robolectric.buildActivity(ZLXZActivity.class).setup().get();
        FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();

        RecyclerView files = tabs.getPage(0).getView().findViewById(R.id.recyclerView);
        List<String> titles = PlanNewsActivityTest.pageToEnd(files, R.id.item_zlxz_title);
        assertEquals("长沙市城市总体规划文本", titles.get(0));
        Runnable file = () -> files.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The cut-off run comes first, so the following real download has to succeed after a
        // failed one for the same entry.
        downloadCutOff(file);
        downloadThenOpen(activity, file, "ztgh.pdf");

        ExpandableListView forms = tabs.getPage(1).getView().findViewById(R.id.expandable_listView);
        // The form tab sets its adapter later, so the test waits for it before touching rows.
        TestServer.waitFor("forms", () -> forms.getExpandableListAdapter() != null);
        // Expanding group 0 adds its children to the flat row list, after the group header at row
        // 0.
        forms.expandGroup(0);
        ListAdapter rows = forms.getAdapter();
        // A list only passes on taps on enabled rows; row 1 is the first form of group 0.
        assertTrue(rows.isEnabled(1));
        Runnable form = () -> forms.performItemClick(null, 1, rows.getItemId(1));
        downloadCutOff(form);
        downloadThenOpen(activity, form, "ydsq.pdf");

        activity.findViewById(R.id.top_bar_right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownLoadedActivity.class.getName(), intent.getComponent().getClassName());
        DownLoadedActivity downloaded = Robolectric.buildActivity(DownLoadedActivity.class, intent).setup().get();
        RecyclerView list = downloaded.findViewById(R.id.recyclerView);
        // Maps title to position because the order of the downloaded list isn't fixed; titles show
        // the name without ".pdf".
        Map<String, Integer> shown = new HashMap<>();
        List<String> names = PlanNewsActivityTest.titles(list, R.id.item_down_load_file_title);
        for (int i = 0; i < names.size(); i++) {
            shown.put(names.get(i), i);
        }
        // Exactly two distinct titles: the two files downloaded above.
        assertEquals(2, shown.size());
        for (String name : new String[]{"ztgh", "ydsq"}) {
            // Runs queued main-thread work before each tap so the list is settled when the row is
            // clicked.
            shadowOf(downloaded.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(shown.get(name)).itemView.performClick();
            assertEquals(name + ".pdf", pdfShown(shadowOf(downloaded).getNextStartedActivity()));
        }
    }

    @Test
    public void emptyFolderAndMissingFileShowNothing() {
        // No download happens in this test, so the list is expected to be empty.
        DownLoadedActivity downloaded = Robolectric.buildActivity(DownLoadedActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) downloaded.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // A path to a file that doesn't exist; the PDF screen must show empty text.
        Intent intent = new Intent().putExtra("file", WisdomUtils.getDownLoadDir() + "/none.pdf");
        assertEquals("", pdfShown(intent));
    }
}
