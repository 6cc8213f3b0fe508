/*
 * Robolectric tests for the user screens: registering, logging in and out, the user info page,
 * password reset, and the lists of letters and reports the user sent. register, login and post
 * reach the test server directly over OkHttp to prepare data, while the screens themselves are
 * driven by typing into their fields and clicking, with the main looper idled after each click.
 * setUp starts the server and clears Content.user before each test, so every test begins signed
 * out, and newPhone gives each call a fresh counter value, so tests do not share accounts.
 */
package com.example.csplanproject.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.UserBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    static final String PORTAL = "http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=";
    /**
     * Registration and report calls go to OFFICE, while login and the letter post use their own
     * hosts, written inline.
     */
    static final String OFFICE = "http://www.planning-office.example/upapp/web/webMain.aspx?paramValue=";
    /**
     * Incremented on every newPhone call and shared by all tests in the JVM.
     */
    private static int count;
    private PlanServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Content.user is static, so clearing it keeps one test's login from leaking into the
        // next.
        Content.user = null;
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        // 1370, then three digits of nanoTime (floorMod keeps them non-negative), then the counter
        // padded to four digits: nanoTime ending 042 with count 7 gives 13700420007.
        return String.format("1370%03d%04d", Math.floorMod(System.nanoTime(), 1000L), ++count);
    }

    /** Registers a user on the server directly: code, then registUser. */
    public static void register(String phone, String pwd) throws IOException {
        post(OFFICE + "getValidateCode", "phone", phone);
        // substring(7) is the last four digits of an 11-digit phone, so 13700420007 is registered
        // as 用户0007; the code is the one the server recorded for getValidateCode.
        post(OFFICE + "registUser", "name", "用户" + phone.substring(7), "pwd", pwd, "phone", phone,
                "identify", TestServer.start().lastCode(phone));
    }

    /** Logs in on the server directly and sets Content.user as the app does. */
    public static UserBean login(String phone, String pwd) throws IOException {
        // data.name and data.msg become the user's name and token; unlike a screen login, nothing
        // is written to SpManager.
        JsonObject data = post("http://www.city-planning.example/upapp/web/webMain.aspx?paramValue=login",
                "phone", phone, "pwd", pwd).getAsJsonObject("data");
        UserBean user = new UserBean();
        user.setUser_name(data.get("name").getAsString());
        user.setToken(data.get("msg").getAsString());
        Content.user = user;
        return user;
    }

    public static JsonObject post(String url, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are taken as key, value pairs; an odd count throws on the missing last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        return post(url, form.build());
    }

    static JsonObject post(String url, RequestBody body) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only clicks login; callers wait for Content.user or a toast, since the answer arrives
     * asynchronously.
     */
    private static MyActivity loginOnScreen(String phone, String pwd) {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        type(my, R.id.activity_my_phone, phone);
        type(my, R.id.activity_my_pwd, pwd);
        click(my, R.id.activity_my_login);
        return my;
    }

    @Test
    public void newUserRegistersWithCodeLogsInSeesDataAndLogsOut() {
        String phone = newPhone();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.activity_regist_name, "李华");
        type(regist, R.id.activity_regist_id, "430102199202023456");
        type(regist, R.id.activity_regist_phone, phone);
        click(regist, R.id.activity_regist_get_yzm);
        // The code request is asynchronous, so the test waits until the server has recorded a code
        // for this phone before typing it.
        TestServer.waitFor("code", () -> server.lastCode(phone) != null);
        type(regist, R.id.activity_regist_yzm, server.lastCode(phone));
        type(regist, R.id.activity_regist_pwd, "pw1234");
        click(regist, R.id.activity_regist_submit);
        // The screen finishing is taken as the sign that registration succeeded.
        TestServer.waitFor("registered", regist::isFinishing);

        MyActivity my = loginOnScreen(phone, "pw1234");
        TestServer.waitFor("login", () -> Content.user != null);
        // A screen login stores phone, password, name and token in SpManager.
        assertEquals(phone, SpManager.getInstances().getString("user_phone"));
        assertEquals("pw1234", SpManager.getInstances().getString("user_pwd"));
        assertEquals("李华", SpManager.getInstances().getString("user_name"));
        assertEquals(Content.user.getToken(), SpManager.getInstances().getString("user_token"));
        assertEquals("李华", text(my, R.id.activity_my_name));
        assertEquals(View.VISIBLE, my.findViewById(R.id.activity_my_user_ll).getVisibility());

        click(my, R.id.activity_my_user_info);
        Intent next = shadowOf(my).getNextStartedActivity();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        // User info loads after the screen opens, so the name is awaited before the fields are
        // read.
        TestServer.waitFor("user info", () -> text(info, R.id.activity_user_info_name).length() > 0);
        assertEquals("李华", text(info, R.id.activity_user_info_name));
        assertEquals(phone, text(info, R.id.activity_user_info_phone));
        assertEquals("430102199202023456", text(info, R.id.activity_user_info_id));

        // Logging out clears Content.user, empties the stored phone and token, and shows the login
        // layout again.
        click(my, R.id.activity_my_logout);
        assertNull(Content.user);
        assertEquals("", SpManager.getInstances().getString("user_phone"));
        assertEquals("", SpManager.getInstances().getString("user_token"));
        assertEquals(View.VISIBLE, my.findViewById(R.id.activity_my_login_ll).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws IOException {
        String phone = newPhone();
        register(phone, "right1");
        loginOnScreen(phone, "wrong1");
        // The toast text is the server's own message for a wrong password.
        TestServer.waitFor("error toast", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Content.user);
    }

    @Test
    public void emptyPasswordIsToldAndNotPosted() throws InterruptedException {
        loginOnScreen(newPhone(), "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The pause and idle give a request, had one been sent, time to answer and replace the
        // toast.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // posted, an unknown phone would have brought the server's 用户不存在
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsReplacedWithACodeAndTheNewOneLogsIn() throws IOException {
        String phone = newPhone();
        register(phone, "old111");
        // The registration code is kept so the wait below can tell when the reset code has
        // arrived.
        String oldCode = server.lastCode(phone);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.activity_forget_phone, phone);
        click(forget, R.id.activity_forget_get_yzm);
        TestServer.waitFor("code", () -> !oldCode.equals(server.lastCode(phone)));
        type(forget, R.id.activity_forget_yzm, server.lastCode(phone));
        type(forget, R.id.activity_forget_pwd, "new222");
        click(forget, R.id.activity_forget_submit);
        TestServer.waitFor("password changed", forget::isFinishing);

        loginOnScreen(phone, "new222");
        TestServer.waitFor("login", () -> Content.user != null);
    }

    @Test
    public void myLettersAndReportsListWhatTheUserSent() throws Exception {
        String phone = newPhone();
        register(phone, "pw5678");
        String token = login(phone, "pw5678").getToken();
        // One letter and one report with a single image are created for this user through the
        // server, so each list should show exactly one item.
        post("http://www.cityplan.example/upapp/web/webMain.aspx?paramValue=setMailInfo",
                "token", token, "title", "路灯", "content", "路灯不亮");
        post(OFFICE + "setInspection", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("title", "违建").addFormDataPart("content", "楼顶加盖")
                .addFormDataPart("upFile1", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build());

        MyLetterActivity letters = Robolectric.buildActivity(MyLetterActivity.class).setup().get();
        TestServer.waitFor("letters", () -> letters.jzxxAdapter.getItemCount() > 0);
        // After the first item shows, a short pause and idle let any further load finish before
        // the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, letters.jzxxAdapter.getItemCount());

        MyReportActivity reports = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        // Waiting for a view holder at position 0 makes sure the row is laid out before it is
        // clicked.
        TestServer.waitFor("reports", () -> reports.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, reports.myzjAdapter.getItemCount());
        reports.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.convertView).performClick();
        MyReportInfoActivity info = Robolectric.buildActivity(MyReportInfoActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        TestServer.waitFor("report", () -> info.gridView.getAdapter() != null);
        assertEquals("违建", text(info, R.id.activity_my_report_info_title));
        assertEquals("楼顶加盖", text(info, R.id.activity_my_report_info_info));
        // The report's one uploaded image gives the detail grid one cell.
        assertEquals(1, info.gridView.getAdapter().getCount());
    }

    @Test
    public void myLettersAndReportsSayWhenOffline() throws Exception {
        String phone = newPhone();
        register(phone, "pw5678");
        login(phone, "pw5678");
        // With the server offline, both list screens are expected to show the network failure
        // toast.
        TestServer.offline();
        MyLetterActivity letters = Robolectric.buildActivity(MyLetterActivity.class).setup().get();
        TestServer.waitFor("letters", () -> letters.endlessRecyclerViewAdapter.getItemCount() == 0);
        assertEquals("获取数据失败，请检查网络...", ShadowToast.getTextOfLatestToast());
        // Resetting toasts makes the second wait match a toast from MyReportActivity rather than
        // the one MyLetterActivity left.
        ShadowToast.reset();
        Robolectric.buildActivity(MyReportActivity.class).setup();
        TestServer.waitFor("reports", () -> "获取数据失败，请检查网络...".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.start();
    }
}
