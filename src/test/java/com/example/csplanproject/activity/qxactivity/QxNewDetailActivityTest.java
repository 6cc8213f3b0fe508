package com.example.csplanproject.activity.qxactivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.example.csplanproject.R;
import com.example.csplanproject.TestServer;
import com.norvifen.sharelibrary.WeiboShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class QxNewDetailActivityTest {

    private static final String TITLE = "\"品质长沙\"最美骑行风景线规划征集活动";
    private String shareUrl;

    private View sharePopup() throws Exception {
        String[] ids = QxRides.serverRide();
        shareUrl = "http://www.cityplan.example/upapp/Web/WebShare.aspx?XX" + Base64.getEncoder()
                .encodeToString(("UserID=" + ids[0] + "&RideID=" + ids[1]).getBytes(StandardCharsets.UTF_8)).replace("=", "") + "ZX";
        Intent intent = new Intent().putExtra(QxNewDetailActivity.KEY_ROUTE_ID, ids[1]);
        QxNewDetailActivity detail = Robolectric.buildActivity(QxNewDetailActivity.class, intent).setup().get();
        TestServer.waitFor("detail", () -> detail.share_pop != null);
        detail.findViewById(R.id.share_bottom_btn).performClick();
        shadowOf(getMainLooper()).idle();   // lets the debounced button take clicks again
        assertTrue(detail.share_pop.isShowing());
        return detail.share_pop.getContentView();
    }

    @Test
    public void shareToWeChatMomentsHandsTheRidePageThroughTheSdkToWeChat() throws Exception {
        sharePopup().findViewById(R.id.share_pyq).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(shareUrl, sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(TITLE, sent.getStringExtra("_wxobject_title"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void shareToWeiboOpensItsScreenWithTheRidePage() throws Exception {
        sharePopup().findViewById(R.id.share_wb).performClick();
        Intent weibo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeiboShareActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals(shareUrl, weibo.getStringExtra("url"));
        assertEquals(TITLE, weibo.getStringExtra("title"));
        WeiboShareActivity screen = Robolectric.buildActivity(WeiboShareActivity.class, weibo).setup().get();
        String page = shadowOf((WebView) screen.findViewById(com.norvifen.sharelibrary.R.id.web_view)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://service.weibo.com/share/share.php?url=" + Uri.encode(shareUrl)));
    }
}
