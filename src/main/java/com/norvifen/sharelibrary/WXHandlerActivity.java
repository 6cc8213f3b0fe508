/*
 * Passes each incoming intent to the shared WeChat API, which then calls onReq or onResp on this
 * activity. A response becomes a long toast naming the share result, while a request is only
 * logged. It reads WXShareHelper's api field directly, so that helper must be initialized first.
 */
package com.norvifen.sharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXHandlerActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取intent
		Intent intent = getIntent();
		//交给微信api处理回调
		WXShareHelper.getInstance().api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d("111", "onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		String result;

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result="分享成功";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result="分享取消";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result="分享被拒绝";
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				result="不支持错误";
				break;
			default:
				result="未知";
				break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that getIntent on the next line returns it and not the one that
		// started the activity.
		setIntent(intent);
		WXShareHelper.getInstance().api.handleIntent(getIntent(), this);
	}

}
