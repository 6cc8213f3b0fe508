/*
 * Checks how WXEntryActivity handles a share response. After the share helper is set up with the
 * application, a user-cancelled SendMessageToWX response is passed to onResp. The activity must
 * then show the cancel toast and finish itself.
 */
package com.example.csplanproject.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvifen.sharelibrary.WXShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsAnswerIsShownAndTheScreenCloses() {
        // The helper is set up before the activity is built, so it is ready when the activity is
        // created.
        WXShareHelper.getInstance().init(RuntimeEnvironment.getApplication(), "YOUR_WX_APP_ID");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The user-cancel code is the case whose toast text is checked below.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
