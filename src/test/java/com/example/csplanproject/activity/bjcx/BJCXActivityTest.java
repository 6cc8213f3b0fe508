package com.example.csplanproject.activity.bjcx;

import static com.example.csplanproject.activity.plannews.PlanNewsActivityTest.pageToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.SysActivity;
import com.example.csplanproject.activity.plannews.PlanNewsActivityTest;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

@RunWith(RobolectricTestRunner.class)
public class BJCXActivityTest {
    /**
     * The detail screen's eleven text fields; detail() treats text in the last one as the sign
     * that the reply has arrived, then requires every field to be non-empty.
     */
    private static final int[] FIELDS = {R.id.activity_bjcxinfo_ywlx, R.id.activity_bjcxinfo_ajbh,
            R.id.activity_bjcxinfo_jsdw, R.id.activity_bjcxinfo_xmmc, R.id.activity_bjcxinfo_szd,
            R.id.activity_bjcxinfo_sbrq, R.id.activity_bjcxinfo_llbjrq, R.id.activity_bjcxinfo_blzt,
            R.id.activity_bjcxinfo_sbr, R.id.activity_bjcxinfo_xkzh, R.id.activity_bjcxinfo_fzmj};
    private BJCXActivity activity;
    private FragmentPagerItemAdapter tabs;

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(BJCXActivity.class).setup().get();
        tabs = (FragmentPagerItemAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
    }

    private View tab(int i) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getPage(i).getView();
    }

    /** Opens the detail the intent names and waits until every field is filled; returns the case number. */
    private static String detail(Intent intent) {
        BJCXInfoActivity info = Robolectric.buildActivity(BJCXInfoActivity.class, intent).setup().get();
        // Waits only on the last field; any field the server leaves empty then fails the loop
        // below.
        TestServer.waitFor("detail", () -> ((TextView) info.findViewById(FIELDS[FIELDS.length - 1])).length() > 0);
        for (int id : FIELDS) {
            assertTrue(((TextView) info.findViewById(id)).length() > 0);
        }
        return ((TextView) info.findViewById(R.id.activity_bjcxinfo_ajbh)).getText().toString();
    }

    @Test
    public void eachCertificateTabListsItsTypeNarrowsToAKeywordAndOpensADetail() {
        // Tabs 0 to 3 each list four records, numbered from ZS2024901 in steps of four per tab,
        // e.g. tab 2 holds ZS2024909 to ZS2024912.
        for (int i = 0; i < 4; i++) {
            View page = tab(i);
            RecyclerView list = page.findViewById(R.id.recyclerView);
            List<String> cases = pageToEnd(list, R.id.item_ywbljdcx_gid);
            assertEquals(4, cases.size());
            for (int k = 0; k < 4; k++) {
                assertEquals("ZS2024" + (901 + 4 * i + k), cases.get(k));
            }
            ((EditText) page.findViewById(R.id.fragment_ywbljdcx_search_edit)).setText("图书馆");
            page.findViewById(R.id.fragment_ywbljdcx_search).performClick();
            // The search reply arrives asynchronously, so the test polls until the adapter holds
            // exactly one row.
            TestServer.waitFor("search", () -> list.getAdapter().getItemCount() == 1);
            String hit = cases.get(1);
            assertEquals(Arrays.asList(hit), pageToEnd(list, R.id.item_ywbljdcx_gid));

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Certificate rows open the detail with OPEN_CODE 1, while progress rows use
            // CODE_YWBLJDCX.
            assertEquals(1, intent.getIntExtra(SysActivity.OPEN_CODE, -1));
            assertEquals(hit, detail(intent));
        }
    }

    @Test
    public void progressTabListsAndOpensItsCases() {
        RecyclerView list = tab(4).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("GH2024001", "GH2024002", "GH2024003", "GH2024004"),
                pageToEnd(list, R.id.item_ywbljdcx_gid));
        // Position 2 is the third row, so the detail must show GH2024003.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SysActivity.CODE_YWBLJDCX, intent.getIntExtra(SysActivity.OPEN_CODE, -1));
        assertEquals("GH2024003", detail(intent));
    }

    /** Taps the scan icon on the tab; returns the scanner it starts, or null. */
    private SysActivity scanner(int tab) {
        tab(tab);
        activity.findViewById(R.id.top_bar_right_rl_img).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A tab without a scan action starts nothing, and null comes back; the scan test relies on
        // this for tab 2.
        return intent == null ? null : Robolectric.buildActivity(SysActivity.class, intent).setup().get();
    }

    private static Intent decode(Activity scanner, String text) {
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onDecoded(text);
        // The scanner must close itself once it has decoded, and it hands over by starting the
        // detail.
        assertTrue(scanner.isFinishing());
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void scannedCodeOpensTheMatchingDetail() {
        // With CAMERA granted up front, the scanner skips its permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // tab 1 looks certificates up, tab 0 cases; the first five characters are not part of the code
        assertEquals("ZS2024906", detail(decode(scanner(1), "CSGH:地字第430100202400906号")));
        assertEquals("GH2024002", detail(decode(scanner(0), "CSGH:GH2024002")));
        assertNull(scanner(2));
    }

    @Test
    public void aShortCodeStillOpensTheDetail() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Only the class of the opened screen is checked: a four-character code, shorter than the
        // five-character prefix, must still reach BJCXInfoActivity.
        assertEquals(BJCXInfoActivity.class.getName(), decode(scanner(1), "1234").getComponent().getClassName());
    }

    @Test
    public void scannerWithoutCameraAsksForItAndScansOnceGranted() {
        SysActivity scanner = scanner(1);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(scanner).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Replays the grant as request code 1 with PERMISSION_GRANTED (0); after this the same
        // scanner must decode normally.
        scanner.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals("ZS2024906", detail(decode(scanner, "CSGH:地字第430100202400906号")));
    }

    @Test
    public void aTabLeftForTheFarthestShowsEachRowOnce() {
        // Pages tab 0 to its end, then moves to the farthest tab so that tab 0's view is torn
        // down. The rebuilt list must hold its four rows once each, not the earlier pages plus a
        // fresh copy.
        pageToEnd(tab(0).findViewById(R.id.recyclerView), R.id.item_ywbljdcx_gid);
        tab(4);
        assertEquals(4, pageToEnd(tab(0).findViewById(R.id.recyclerView), R.id.item_ywbljdcx_gid).size());
    }

    @Test
    public void casesAndCertificatesSearchOrRefreshBeforeTheAnswerAndSayWhenOffline() throws Exception {
        for (int i : new int[]{0, 4}) {
            View page = tab(i);
            // The search button serves as this page's reload trigger for the shared race check
            // from PlanNewsActivityTest.
            PlanNewsActivityTest.reloadWhileTapped(page, R.id.item_ywbljdcx_gid, page.findViewById(R.id.fragment_ywbljdcx_search)::performClick);
            PlanNewsActivityTest.refreshTappedThenOffline(page, R.id.item_ywbljdcx_gid);
        }
        // Clears earlier toasts so that only the detail's failure message can satisfy the wait
        // below.
        ShadowToast.reset();
        TestServer.offline();
        // Id 801 only has to reach the network; with the proxy pointed at a closed port, the
        // detail must report the failure by toast.
        Robolectric.buildActivity(BJCXInfoActivity.class, new Intent().putExtra("id", 801)).setup();
        TestServer.waitFor("failed detail", () -> "获取数据失败，请检查网络...".equals(ShadowToast.getTextOfLatestToast()));
        // Points the proxy back at the live server so the sandbox is not left offline.
        TestServer.start();
    }
}
