/*
 * Exercises the news screen's tabs against the test server and provides static list helpers that
 * the other screen tests reuse. titles reads rows by binding fresh view holders, pageToEnd scrolls
 * until no loader row remains, and pull fires the refresh listener directly. reloadWhileTapped and
 * refreshTappedThenOffline chain these into a reload taken while the user taps rows.
 * refreshTappedThenOffline restarts the server before it returns, so a test can loop over several
 * tabs in a row.
 */
package com.example.csplanproject.activity.plannews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.zlxz.PDFInfoActivity;
import com.example.csplanproject.activity.zlxz.ZLXZActivityTest;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlanNewsActivityTest {
    /**
     * Rebuilt before each test by setUp, so each test sees freshly loaded tabs.
     */
    private PlanNewsActivity activity;
    private FragmentPagerItemAdapter tabs;

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(PlanNewsActivity.class).setup().get();
        // The pager's adapter holds one fragment per tab, and tab(i) reaches a tab's root view
        // through it. The tests treat tabs 0 and 1 as news lists, 2 to 4 as expandable lists and 5
        // and 6 as law lists.
        tabs = (FragmentPagerItemAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
    }

    private View tab(int i) {
        return tabs.getPage(i).getView();
    }

    /** The titles of the rows the list holds, each bound once; the loading rows have no title. */
    public static List<String> titles(RecyclerView list, int titleId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder rather than the one on screen, so rows scrolled out
            // of view are read too. A view type whose layout lacks titleId is taken as a loading
            // row and is skipped without binding.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            TextView title = holder.itemView.findViewById(titleId);
            if (title != null) {
                adapter.bindViewHolder(holder, i);
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** Loads every page by scrolling to the end; then all rows are there once and no loader. */
    public static List<String> pageToEnd(RecyclerView list, int titleId) {
        TestServer.waitFor("first page", () -> titles(list, titleId).size() > 0);
        TestServer.waitFor("all pages", () -> {
            // Scrolling to the last position reaches the loading row, which asks for the next
            // page. The condition holds only once every item has a title, that is, once no loading
            // row remains.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return titles(list, titleId).size() == list.getAdapter().getItemCount();
        });
        List<String> all = titles(list, titleId);
        // Equal sizes of the list and its set mean no title came twice, so no page was appended
        // twice; on failure the message prints the titles.
        assertEquals(all.toString(), all.size(), new HashSet<>(all).size());
        return all;
    }

    /** Pulls to refresh as the gesture does: the layout's listener, with its spinner on. */
    public static SwipeRefreshLayout pull(View screen) {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefreshLayout);
        try {
            // The listener is read from the layout's private field because the layout has no
            // public getter; a reflection failure surfaces as an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // setRefreshing(true) alone does not call the listener, so the listener is called
            // next; the spinner is still set because the tests later wait on isRefreshing turning
            // false.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return swipe;
    }

    /**
     * Reloads (a refresh or a search) and taps the rows before the answer: the emptied list shows
     * at once and fills once again.
     */
    public static void reloadWhileTapped(View screen, int titleId, Runnable reload) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> all = pageToEnd(list, titleId);
        // Draining the main looper first settles any work left from paging, so only the reload's
        // effects follow.
        shadowOf(Looper.getMainLooper()).idle();
        reload.run();
        // the next frame lays the list out, then the user taps what it shows
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Clicks go to each laid-out child's convertView when it has one; rows without one, such
        // as a loading row, are passed over.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.convertView);
            if (row != null) {
                row.performClick();
            }
        }
        // The same titles in the same order after the reload show that taps on the emptied list
        // neither broke it nor duplicated rows.
        assertEquals(all, pageToEnd(list, titleId));
    }

    /**
     * A refresh whose rows are tapped before its answer, then one with the network down: the
     * failure stops the spinner, says why and leaves no loader.
     */
    public static void refreshTappedThenOffline(View screen, int titleId) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefreshLayout);
        reloadWhileTapped(screen, titleId, () -> pull(screen));
        // The first refresh must finish before going offline, or its answer could arrive after the
        // failure.
        TestServer.waitFor("refresh", () -> !swipe.isRefreshing());
        TestServer.offline();
        pull(screen);
        TestServer.waitFor("the failure", () -> !swipe.isRefreshing());
        assertEquals("获取数据失败，请检查网络...", ShadowToast.getTextOfLatestToast());
        // A count of zero means the failure cleared the rows and left no loading row behind.
        assertEquals(0, list.getAdapter().getItemCount());
        // Restarts the server so that a caller looping over tabs finds it online for the next one.
        TestServer.start();
    }

    @Test
    public void newsAndLawTabsRefreshWhileTappedAndSayWhenOffline() throws Exception {
        // Each pair is a tab index and the title view id of that tab's rows.
        int[][] ids = {{0, R.id.item_bjdt_title}, {1, R.id.item_hydt_title}, {5, R.id.item_flfg_title}, {6, R.id.item_dfgfxwj_title}};
        for (int[] t : ids) {
            refreshTappedThenOffline(tab(t[0]), t[1]);
        }
    }

    @Test
    public void newsTabsPageOnOnceEachAndRefresh() throws Exception {
        int[][] ids = {{0, R.id.item_bjdt_title}, {1, R.id.item_hydt_title}};
        for (int[] t : ids) {
            RecyclerView list = tab(t[0]).findViewById(R.id.recyclerView);
            List<String> all = pageToEnd(list, t[1]);
            assertTrue(all.toString(), all.size() > 3);

            // After a plain refresh, paging to the end again must give exactly the first list, so
            // the refresh also reset the paging.
            SwipeRefreshLayout swipe = pull(tab(t[0]));
            TestServer.waitFor("refresh", () -> !swipe.isRefreshing());
            assertEquals(all, pageToEnd(list, t[1]));
        }
    }

    @Test
    public void eachNewsItemOpensItsOwnArticle() throws Exception {
        // The third number is the id that the first row's article url must carry.
        int[][] ids = {{0, R.id.item_bjdt_title, 101}, {1, R.id.item_hydt_title, 201}};
        for (int[] t : ids) {
            RecyclerView list = tab(t[0]).findViewById(R.id.recyclerView);
            // Waits both for an on-screen holder at position 0, which is clicked, and for a bound
            // title, which names the article.
            TestServer.waitFor("news", () -> list.findViewHolderForAdapterPosition(0) != null
                    && titles(list, t[1]).size() > 0);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebInfoActivity.class.getName(), intent.getComponent().getClassName());
            String url = intent.getStringExtra("url");
            assertEquals("http://www.planning-portal.example/upapp/view/FrmShowNews.aspx?id=" + t[2], url);
            assertTrue(TestServer.fetch(url, "text/html").contains("<h1>" + titles(list, t[1]).get(0) + "</h1>"));
        }
    }

    @Test
    public void lawIsDownloadedFirstThenOpened() throws Exception {
        for (int[] t : new int[][]{{5, R.id.item_flfg_title}, {6, R.id.item_dfgfxwj_title}}) {
            RecyclerView list = tab(t[0]).findViewById(R.id.recyclerView);
            // These tabs also page on with each law once (they used to ask for page 1 twice).
            assertTrue(pageToEnd(list, t[1]).size() > 3);
            // Position 1 is the row whose file the expected paths below name.
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            ZLXZActivityTest.downloadCutOff(row::performClick);
            // The first tap only starts the download: a toast shows and no activity is started
            // yet.
            row.performClick();
            assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            TestServer.waitFor("download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));

            // After the completion toast, the same row opens the downloaded file in the PDF viewer
            // instead.
            row.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PDFInfoActivity.class.getName(), intent.getComponent().getClassName());
            String path = intent.getStringExtra("file");
            // Tab 5 expects law2.pdf and tab 6 expects reg2.pdf in the app's download directory.
            assertEquals(WisdomUtils.getDownLoadDir() + (t[0] == 5 ? "/law2.pdf" : "/reg2.pdf"), path);
            assertTrue(new File(path).length() > 0);
        }
    }

    @Test
    public void departmentsLeadersAndContactsExpandOneAtATime() {
        ExpandableListView departs = tab(2).findViewById(R.id.expandable_listView);
        ExpandableListView leaders = tab(3).findViewById(R.id.expandable_listView);
        ExpandableListView contacts = tab(4).findViewById(R.id.expandable_listView);
        // The three tabs load separately, so every adapter must be set before any of them is read.
        TestServer.waitFor("lists", () -> departs.getExpandableListAdapter() != null
                && leaders.getExpandableListAdapter() != null && contacts.getExpandableListAdapter() != null);

        // Each view is made with a null convertView, so each call inflates a fresh one; text
        // requires these group and child views to be TextViews themselves.
        assertEquals("办公室", text(departs.getExpandableListAdapter().getGroupView(0, false, null, departs)));
        assertEquals("负责机关日常运转、文电、会务和信息公开工作。", text(departs.getExpandableListAdapter().getChildView(0, 0, true, null, departs)));
        ExpandableListAdapter l = leaders.getExpandableListAdapter();
        assertEquals("李建华（局长  党组书记）", text(l.getGroupView(0, false, null, leaders)));
        assertEquals("王丽（副局长）", text(l.getGroupView(1, false, null, leaders)));

        // Contact children are compound views, so their title and phone fields are read by id.
        View child = contacts.getExpandableListAdapter().getChildView(0, 0, false, null, contacts);
        assertEquals("办公室", ((TextView) child.findViewById(R.id.item_lxfs_child_title)).getText().toString());
        assertEquals("0731-88660001  0731-88660002  ", ((TextView) child.findViewById(R.id.item_lxfs_child_phones)).getText().toString());

        // Expanding group 1 must collapse group 0, which leaves at most one group open.
        contacts.expandGroup(0);
        contacts.expandGroup(1);
        assertFalse(contacts.isGroupExpanded(0));
        assertTrue(contacts.isGroupExpanded(1));
    }

    /**
     * Casts directly, so it fails on any view that is not a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
