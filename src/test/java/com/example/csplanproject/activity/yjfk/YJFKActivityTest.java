/*
 * Drives the feedback screen YJFKActivity end to end under Robolectric against TestServer. Each
 * test starts from a newly registered, logged-in phone number. It taps a tab's list or a button,
 * then uses next to take the intent that tap started and build the target activity from it. Forms
 * go through send, which blocks until the submit screen finishes. Results are checked in a freshly
 * built YJFKActivity's lists or by posting straight to the server. The visitor test clears
 * Content.user and expects gated actions to open MyActivity instead.
 */
package com.example.csplanproject.activity.yjfk;

import static com.example.csplanproject.activity.plannews.PlanNewsActivityTest.pageToEnd;
import static com.example.csplanproject.activity.plannews.PlanNewsActivityTest.refreshTappedThenOffline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.activity.user.MyActivity;
import com.example.csplanproject.activity.user.MyActivityTest;
import com.example.csplanproject.activity.yjfk.jjjc.JJJCSubmitActivity;
import com.example.csplanproject.activity.yjfk.jzxx.JZXXFragment;
import com.example.csplanproject.activity.yjfk.jzxx.JZXXSubmitActivity;
import com.example.csplanproject.activity.yjfk.myzj.MYZJFragment;
import com.example.csplanproject.activity.yjfk.myzj.MYZJInfoActivity;
import com.example.csplanproject.activity.yjfk.myzj.MYZJSubmitActivity;
import com.example.csplanproject.base.tools.Content;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class YJFKActivityTest {
    /**
     * Number from MyActivityTest.newPhone; tests append it to titles so the entry read back at
     * position 0 can be tied to this run.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        // The server has to be up before register and login, which call it; register comes before
        // login so the account exists.
        TestServer.start();
        phone = MyActivityTest.newPhone();
        MyActivityTest.register(phone, "pw1234");
        MyActivityTest.login(phone, "pw1234");
    }

    /**
     * Returns the root view of the first attached fragment of the given class. The cast means only
     * a YJFKActivity works here; when no fragment matches, the AssertionError naming the class
     * fails the test.
     */
    private static View page(Activity activity, Class<? extends Fragment> tab) {
        for (Fragment f : ((YJFKActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(tab);
    }

    private static RecyclerView list(Activity activity, Class<? extends Fragment> tab) {
        return page(activity, tab).findViewById(R.id.recyclerView);
    }

    /**
     * Takes the shadow's next recorded start and asserts its target class. Each call consumes one
     * intent, so two calls expect two starts. If nothing was started the intent is null and
     * getComponent throws.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Fills the submit form's fields, sends it and waits for the screen to close on the answer. */
    private static void send(Activity submit, String title, String info) {
        // A null title leaves the title field as the form set it; the consultation form pre-fills
        // a disabled subject this way.
        if (title != null) {
            ((EditText) submit.findViewById(R.id.include_ly_submit_title)).setText(title);
        }
        ((EditText) submit.findViewById(R.id.include_ly_submit_info)).setText(info);
        // top_bar_right is the submit action; the activity finishing is the sign that the server
        // has answered, and only then is the latest toast checked.
        submit.findViewById(R.id.top_bar_right).performClick();
        TestServer.waitFor("sent", submit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userCommentsOnAConsultation() throws Exception {
        YJFKActivity activity = Robolectric.buildActivity(YJFKActivity.class).setup().get();
        RecyclerView consultations = list(activity, MYZJFragment.class);
        // pageToEnd scrolls through every page and collects the titles; the first consultation
        // must be the one with id 1101 used below.
        assertEquals("湘江东岸慢行系统规划征求意见", pageToEnd(consultations, R.id.item_myzj_title).get(0));
        consultations.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping row 0 must start MYZJInfoActivity; the intent from next is what builds it.
        MYZJInfoActivity info = Robolectric.buildActivity(MYZJInfoActivity.class, next(activity, MYZJInfoActivity.class)).setup().get();
        String url = shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://www.cityplan.example/upapp/pubfiles/pages/consult.html?id=1101", url);
        // Besides the URL, the page itself is fetched from TestServer to check it serves that
        // consultation's heading.
        assertTrue(TestServer.fetch(url, "text/html").contains("<h1>湘江东岸慢行系统规划征求意见</h1>"));

        info.findViewById(R.id.top_bar_right).performClick();
        Intent intent = next(info, MYZJSubmitActivity.class);
        // The -1 default makes a missing id extra fail the check.
        assertEquals(1101, intent.getIntExtra("id", -1));
        MYZJSubmitActivity submit = Robolectric.buildActivity(MYZJSubmitActivity.class, intent).setup().get();
        EditText subject = submit.findViewById(R.id.include_ly_submit_title);
        assertEquals("湘江东岸慢行系统规划征求意见", subject.getText().toString());
        assertFalse(subject.isEnabled());
        // Title is null because the subject field is already filled and disabled.
        send(submit, null, "建议增加夜间照明");
    }

    @Test
    public void userWritesALetterThatShowsInTheMailbox() {
        YJFKActivity activity = Robolectric.buildActivity(YJFKActivity.class).setup().get();
        // The mailbox button opens the letter form directly, without passing through a list.
        activity.findViewById(R.id.activity_yjfk_jzxx).performClick();
        JZXXSubmitActivity submit = Robolectric.buildActivity(JZXXSubmitActivity.class, next(activity, JZXXSubmitActivity.class)).setup().get();
        send(submit, "信件" + phone, "希望增加公交线路");

        // A new YJFKActivity is built so the mailbox list loads again from the server and includes
        // the letter just sent.
        YJFKActivity again = Robolectric.buildActivity(YJFKActivity.class).setup().get();
        // Expected title: a bracketed user label made from the phone from index 7 on, two spaces,
        // then the letter's title; for an 11-digit phone 13800001234 the label is "用户1234".
        assertEquals("[用户" + phone.substring(7) + "]  信件" + phone,
                pageToEnd(list(again, JZXXFragment.class), R.id.item_jzxx_title).get(0));
    }

    @Test
    public void userSendsAReportWithAnAlbumAndACameraPhoto() throws Exception {
        YJFKActivity activity = Robolectric.buildActivity(YJFKActivity.class).setup().get();
        activity.findViewById(R.id.activity_yjfk_jjjc).performClick();
        JJJCSubmitActivity submit = Robolectric.buildActivity(JJJCSubmitActivity.class, next(activity, JJJCSubmitActivity.class)).setup().get();
        GridView grid = submit.findViewById(R.id.gridView);
        // The GridView hands back a wrapping adapter; unwrapping reaches the tile adapter whose
        // position 0 is the add tile.
        ListAdapter photos = ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter();
        File dir = Files.createTempDirectory("jjjc").toFile();
        String[] chosen = {"album", "camera"};
        // Round 0 picks the album entry and round 1 the camera entry; the item index also serves
        // as the expected request code.
        for (int i = 0; i < 2; i++) {
            File photo = new File(dir, chosen[i] + ".jpg");
            // A small four-byte file, so each chosen path points at a file that exists.
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            // the add tile, then the action sheet's 相册 / 拍照
            photos.getView(0, null, grid).findViewById(R.id.item_upload_img_img).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            ShadowActivity.IntentForResult asked = shadowOf(submit).getNextStartedActivityForResult();
            assertEquals(i, asked.requestCode);
            // Album results carry a list under "paths", camera results a single "path";
            // receiveResult feeds the result to the activity as RESULT_OK.
            Intent result = i == 0
                    ? new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(photo.getPath())))
                    : new Intent().putExtra("path", photo.getPath());
            shadowOf(submit).receiveResult(asked.intent, Activity.RESULT_OK, result);
        }
        // Three tiles: the add tile plus the two photos.
        assertEquals(3, photos.getCount());
        send(submit, "举报" + phone, "工地夜间施工");

        // Asks the server directly for this user's reports, using the token from the logged-in
        // Content.user.
        Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://www.planning-office.example/upapp/web/webMain.aspx?paramValue=getMyInspect")
                .post(new FormBody.Builder().add("token", Content.user.getToken()).build()).build()).execute();
        JsonObject report = new JsonParser().parse(response.body().string()).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("举报" + phone, report.get("jcTitle").getAsString());
        JsonArray stored = report.getAsJsonArray("photos");
        // Both photos are stored, and the second one ends with /camera.jpg, so the order in which
        // they were added is kept.
        assertEquals(2, stored.size());
        assertTrue(stored.get(1).getAsJsonObject().get("photo").getAsString().endsWith("/camera.jpg"));
    }

    @Test
    public void consultationsAndMailboxRefreshWhileTappedAndSayWhenOffline() throws Exception {
        YJFKActivity activity = Robolectric.buildActivity(YJFKActivity.class).setup().get();
        // The shared PlanNewsActivityTest helper is run on both list tabs, each with its own title
        // view id.
        refreshTappedThenOffline(page(activity, MYZJFragment.class), R.id.item_myzj_title);
        refreshTappedThenOffline(page(activity, JZXXFragment.class), R.id.item_jzxx_title);
    }

    @Test
    public void visitorIsSentToLogInFirst() {
        // With no user set, the app behaves as for a visitor.
        Content.user = null;
        YJFKActivity activity = Robolectric.buildActivity(YJFKActivity.class).setup().get();
        // Each button must start MyActivity; next consumes each intent, so the second check sees
        // the second tap's start.
        for (int id : new int[]{R.id.activity_yjfk_jzxx, R.id.activity_yjfk_jjjc}) {
            activity.findViewById(id).performClick();
            next(activity, MyActivity.class);
        }
        // The info screen is built from explicit extras instead of a list tap; its comment button
        // must also route to login.
        MYZJInfoActivity info = Robolectric.buildActivity(MYZJInfoActivity.class,
                new Intent().putExtra("id", 1101).putExtra("url", "http://www.cityplan.example/").putExtra("title", "t")).setup().get();
        info.findViewById(R.id.top_bar_right).performClick();
        next(info, MyActivity.class);
    }
}
