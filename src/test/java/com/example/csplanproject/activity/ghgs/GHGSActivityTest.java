/*
 * Robolectric tests for the planning-notice screen: a ViewPager of three fragment tabs behind a
 * smart-tab pager adapter. setUp starts the shared test server and builds the activity before each
 * test. The tab helper switches pages and runs the main looper, so the selected fragment's view
 * exists when it is returned. Tests use a paging helper from the news tests to load each list to
 * its end. They then check the titles, keyword filtering on refresh, the top-bar check box that
 * swaps the first two tabs between a list and map markers, refresh failures, and a tab's state
 * after it has been left.
 */
package com.example.csplanproject.activity.ghgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.plannews.PlanNewsActivityTest;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.example.csplanproject.activity.plannews.PlanNewsActivityTest.pageToEnd;

@RunWith(RobolectricTestRunner.class)
public class GHGSActivityTest {
    private GHGSActivity activity;
    /**
     * Kept so tests can reach each tab's fragment, and its view, by position through getPage.
     */
    private FragmentPagerItemAdapter tabs;

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(GHGSActivity.class).setup().get();
        tabs = (FragmentPagerItemAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
    }

    private View tab(int i) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(i, false);
        // Runs the pending fragment work on the main looper, so the new page's view is created and
        // laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getPage(i).getView();
    }

    /** Pulls to refresh as the gesture does: the layout's listener, then the answer. */
    static void refresh(View tab) throws Exception {
        // pull calls the layout's refresh listener directly. The wait then ends only when the
        // spinner stops, which means the server's answer has been handled.
        SwipeRefreshLayout swipe = PlanNewsActivityTest.pull(tab);
        TestServer.waitFor("refresh", () -> !swipe.isRefreshing());
    }

    @Test
    public void threeTabsListTheirNoticesAndANoticeOpensWithItsDate() throws Exception {
        // The expected first title on each of the three tabs, in tab order.
        String[] first = {"芙蓉路商业综合体规划批前公示", "岳麓大道沿线改造批后公布", "五一广场地下空间规划公示"};
        for (int i = 0; i < 3; i++) {
            List<String> titles = pageToEnd(tab(i).findViewById(R.id.recyclerView), R.id.item_bjdt_title);
            // Every tab lists four notices from the stub data once paged to the end.
            assertEquals(4, titles.size());
            assertEquals(first[i], titles.get(0));
        }
        // Ending on the third tab leaves the top-bar check box hidden. Selecting the first tab
        // again brings it back.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_bar_right_cb).getVisibility());

        RecyclerView list = tab(0).findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_bar_right_cb).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The first notice on the first tab carries id 711. The detail screen uses that id both
        // for its data request and for its page URL.
        assertEquals(711, intent.getIntExtra("id", -1));
        GGPInfoActivity info = Robolectric.buildActivity(GGPInfoActivity.class, intent).setup().get();
        TextView time = info.findViewById(R.id.activity_ggpinfo_time);
        // The date text is empty until the detail request returns, so its length serves as the
        // wait condition.
        TestServer.waitFor("detail", () -> time.length() > 0);
        assertEquals("公示时间:2024-03-19", time.getText().toString());
        // The screen shortens the title: the expected value is the first six characters of the
        // first notice title.
        assertEquals("芙蓉路商业综", ((TextView) info.findViewById(R.id.top_bar_title)).getText().toString());
        String url = shadowOf((android.webkit.WebView) info.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url.endsWith("/upapp/pubfiles/pages/notice.html?id=711"));
        // Fetches the loaded URL from the test server as HTML to prove the page exists and belongs
        // to that notice.
        assertTrue(TestServer.fetch(url, "text/html").contains("<h1>" + first[0] + "</h1>"));
    }

    @Test
    public void noticeBoardKeywordNarrowsOnRefresh() throws Exception {
        View board = tab(2);
        // The list is fully loaded first, so the narrowing seen later comes from the keyword and
        // not from a partial first load.
        pageToEnd(board.findViewById(R.id.recyclerView), R.id.item_bjdt_title);
        ((EditText) board.findViewById(R.id.fragment_ywbljdcx_search_edit)).setText("浏阳河");
        // The keyword is read only when a refresh runs, which is why setting the text alone
        // changes nothing.
        refresh(board);
        assertEquals(Arrays.asList("浏阳河风光带景观设计公示"),
                pageToEnd(board.findViewById(R.id.recyclerView), R.id.item_bjdt_title));
    }

    @Test
    public void checkBoxSwitchesFirstTwoTabsBetweenListAndMarkers() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Both map-capable tabs are loaded before the toggle, so each has notices from which
            // to place markers.
            pageToEnd(tab(i).findViewById(R.id.recyclerView), R.id.item_bjdt_title);
        }
        // A second load on the first tab; the marker count checked below must still equal the
        // notice count.
        refresh(tabs.getPage(0).getView());
        pageToEnd(tabs.getPage(0).getView().findViewById(R.id.recyclerView), R.id.item_bjdt_title);
        CheckBox cb = activity.findViewById(R.id.top_bar_right_cb);
        // Checking then unchecking makes sure a change event fires even if the box starts
        // unchecked. Unchecked shows the map and hides the list.
        cb.setChecked(true);
        cb.setChecked(false);
        for (int i = 0; i < 2; i++) {
            View page = tabs.getPage(i).getView();
            MapView map = page.findViewById(R.id.mapView);
            assertEquals(View.VISIBLE, map.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.swipeRefreshLayout).getVisibility());
            // one marker per notice, a refresh replaces them
            List<Overlay> markers = map.getMap().getOverlays();
            assertEquals(4, markers.size());
            if (i == 0) {
                // The first marker sits at the first notice's stub coordinates. The 1e-9 tolerance
                // demands an exact match.
                assertEquals(28.1960, ((Marker) markers.get(0)).getPosition().latitude, 1e-9);
                assertEquals(112.9850, ((Marker) markers.get(0)).getPosition().longitude, 1e-9);
            }
        }
        cb.setChecked(true);
        // Checking the box again switches the second tab back to its list and hides its map.
        assertEquals(View.VISIBLE, tabs.getPage(1).getView().findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, tabs.getPage(1).getView().findViewById(R.id.mapView).getVisibility());
    }

    @Test
    public void bothNoticeListsSayWhenARefreshFails() throws Exception {
        for (int i = 0; i < 2; i++) {
            // The shared failure helper runs on each of the first two tabs in turn, since both of
            // them hold a refreshable list.
            PlanNewsActivityTest.refreshTappedThenOffline(tab(i), R.id.item_bjdt_title);
        }
    }

    @Test
    public void aTabLeftForTheFarthestKeepsItsRowsAndMarkers() {
        pageToEnd(tab(0).findViewById(R.id.recyclerView), R.id.item_bjdt_title);
        CheckBox cb = activity.findViewById(R.id.top_bar_right_cb);
        cb.setChecked(false);
        // The view is moved to the third tab and back. The first tab must keep its map mode, its
        // four rows and its four markers.
        tab(2);
        View page = tab(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.mapView).getVisibility());
        cb.setChecked(true);
        assertEquals(4, pageToEnd(page.findViewById(R.id.recyclerView), R.id.item_bjdt_title).size());
        assertEquals(4, ((MapView) page.findViewById(R.id.mapView)).getMap().getOverlays().size());
    }
}
