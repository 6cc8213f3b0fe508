/*
 * Holds one WeChat API instance for the process and sends media messages through it. init must run
 * before sendReq or intent handling, and sendReq without it only prints a hint and returns. Each
 * request gets a transaction tag built from a type and the current time.
 */
package com.norvifen.sharelibrary;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShareHelper {
    private static WXShareHelper sInstance;
    public IWXAPI api;

    private WXShareHelper() {

    }

    public static WXShareHelper getInstance() {
        if (sInstance==null){
            sInstance=new WXShareHelper();
        }
        return sInstance;
    }
    /**
     * api初始化,一定要调用注册，后面方法才能正常使用
     * @param context
     * @return
     */
    public IWXAPI init(Context context,String APP_ID) {
        // Registration follows creation right here, so a caller of init never gets back an
        // unregistered api.
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 发送给微信
     * @param msg
     * @param shareScene
     */
    public void sendReq(WXMediaMessage msg, String type,int shareScene){
        if (api==null){
            System.out.println("微信没有注册，请调用WXShareHelper.getInstance().init(context,appid)方法");
            return;
        }
        SendMessageToWX.Req req=new SendMessageToWX.Req();
        req.transaction=getUniqueTransaction(type);
        req.message=msg;
        req.scene=shareScene;
        api.sendReq(req);
    }
    //构建唯一标识符
    private String getUniqueTransaction(String type) {
        // For example, type webpage at time 1234 ms gives webpage1234, and two calls in the same
        // millisecond get the same tag.
        return type+System.currentTimeMillis();
    }

    public void handlerIntent(Intent intent, IWXAPIEventHandler handler){
        api.handleIntent(intent,handler);
    }

}
