/*
 * Checks enrolment for the riding event against the test server. requestCode fills in a phone and
 * a name, asks for an SMS code and waits for the button's countdown. The tests then read the
 * issued code back through lastCode. Results are judged by what lands in SpManager under the
 * qx_user keys and by the buttons' text and state. The last test skips the server flow by writing
 * an enrolled user into SpManager before the activity starts.
 */
package com.example.csplanproject.activity.qxactivity;

import static com.example.csplanproject.activity.qxactivity.QxGjActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.example.csplanproject.base.tools.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class EnrollQxActivityTest {
    private static final String PHONE = "13915170001";
    /**
     * Kept from setUp so tests can read the code the server issued for a phone.
     */
    PlanServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    private EnrollQxActivity requestCode(String phone) {
        // Saved before the activity is built, so the screen reads it during setup. The tests
        // expect 2 to leave enrolment open and 0 to disable the button.
        SpManager.getInstances().save("qx_open", "2");
        EnrollQxActivity a = Robolectric.setupActivity(EnrollQxActivity.class);
        a.phoneEdit.setText(phone);
        a.nameEdit.setText("骑手乙");
        click(a, R.id.yzm_btn);
        // The button turns disabled once the countdown starts, which marks the code request as
        // answered.
        TestServer.waitFor("code sent", () -> !a.yzmBtn.isEnabled());
        return a;
    }

    @Test
    public void enrolsWithTheSmsCodeAndOpensRiding() {
        EnrollQxActivity a = requestCode(PHONE);
        assertEquals("注册，开始骑行", a.enrollBtn.getText().toString());
        // The right code comes from the server itself, so the test needs no fixed value.
        a.yzmEdit.setText(server.lastCode(PHONE));
        a.isCheckSafe.setChecked(true);
        click(a, R.id.enroll_btn);
        // The user id is written only once the server accepts, so waiting on it waits for the
        // answer.
        TestServer.waitFor("enrolled", () -> !SpManager.getInstances().getString("qx_user_id").isEmpty());
        assertEquals(PHONE, SpManager.getInstances().getString("qx_user_phone"));
        assertEquals("骑手乙", SpManager.getInstances().getString("qx_user_name"));
        assertEquals(View.VISIBLE, a.enrollLl.getVisibility());
        assertEquals(PHONE, a.enrollName.getText().toString());
        assertEquals("开始骑行", a.enrollBtn.getText().toString());
        // After enrolment, the next started activity is the riding map.
        assertEquals(QxGjActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCodeButtonWaitsNinetySeconds() {
        EnrollQxActivity a = requestCode("13915170002");
        // The countdown starts with 89 seconds left. At 60 seconds the button still blocks; at 100
        // seconds, past the 90, it is back with its original text.
        assertEquals("89S之后重试", a.yzmBtn.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(a.yzmBtn.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(a.yzmBtn.isEnabled());
        assertEquals("获取验证码", a.yzmBtn.getText().toString());
    }

    @Test
    public void enrolmentNeedsATeamUnlessAloneTheSafetyTickAndTheRightCode() {
        EnrollQxActivity a = requestCode("13915170003");
        a.yzmEdit.setText(server.lastCode("13915170003"));
        // With the type box unticked a team name is required. The checks run in order: team name,
        // then safety tick, both local with an immediate toast, then the code, which only the
        // server can refuse.
        a.checkType.setChecked(false);
        click(a, R.id.enroll_btn);
        assertEquals("请填写团队名称", ShadowToast.getTextOfLatestToast());
        a.ttEdit.setText("岳麓骑行队");
        click(a, R.id.enroll_btn);
        assertEquals("请阅读安全须知", ShadowToast.getTextOfLatestToast());
        a.isCheckSafe.setChecked(true);
        // A wrong code makes the server refuse, so the failure toast arrives asynchronously and no
        // user id is stored.
        a.yzmEdit.setText("0");
        click(a, R.id.enroll_btn);
        TestServer.waitFor("refusal", () -> "参与失败，请重新填写资料".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpManager.getInstances().getString("qx_user_id"));
    }

    @Test
    public void anEnrolledRiderSeesTheHistoryAndCanSignOut() {
        // Prefs written before setup make the screen start as an enrolled rider, and qx_open 0
        // gives the disabled button.
        SpManager.getInstances().save("qx_user_id", "77");
        SpManager.getInstances().save("qx_user_phone", PHONE);
        SpManager.getInstances().save("qx_user_name", "骑手乙");
        SpManager.getInstances().save("qx_open", "0");
        EnrollQxActivity a = Robolectric.setupActivity(EnrollQxActivity.class);
        assertEquals("活动暂未开始", a.enrollBtn.getText().toString());
        assertFalse(a.enrollBtn.isEnabled());
        // For an enrolled rider, the top bar's right button opens the ride history.
        a.findViewById(R.id.top_bar_right).performClick();
        assertEquals(QxRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a, R.id.un_enroll);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm button's work is posted, so the looper is idled before the stored id and
        // phone are checked for clearing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SpManager.getInstances().getString("qx_user_id"));
        assertEquals("", SpManager.getInstances().getString("qx_user_phone"));
        assertEquals(View.VISIBLE, a.unEnrollLl.getVisibility());
        assertEquals("注册", a.enrollBtn.getText().toString());
        assertTrue(a.enrollBtn.isEnabled());
        // Signing out stays on this screen and starts no other.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
