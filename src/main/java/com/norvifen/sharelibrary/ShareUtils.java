package com.norvifen.sharelibrary;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShareUtils {
    private static final int THUMB_SIZE = 150;// 缩略图尺寸

    private static final String TYPE_WEB_PAGE="webpage";

    private static final int SHARE_FRIENDS=SendMessageToWX.Req.WXSceneSession;//分享到微信好友
    private static final int SHARE_MOMENTS=SendMessageToWX.Req.WXSceneTimeline;//分享微信朋友圈

    /**
     * The caller's thumb bitmap is recycled here and must not be used afterwards. A 150 by 150
     * copy is sent instead, or the thumb itself when it is already that size and immutable.
     */
    private static WXMediaMessage getWxWebMsg(String url, String title, String des, Bitmap thumb){
        WXWebpageObject webpageObject=new WXWebpageObject();
        webpageObject.webpageUrl=url;
        WXMediaMessage webMessage=new WXMediaMessage(webpageObject);
        // The image is scaled to 150 x 150 whatever its aspect ratio, so non-square images are
        // stretched.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        webMessage.title=title;
        webMessage.description=des;
        // Bitmap2Bytes also recycles the scaled copy once it is encoded.
        webMessage.thumbData=Bitmap2Bytes(thumbBmp);
        return webMessage;
    }

    /**
     * 分享到微信朋友圈
     * @param url
     * @param title
     * @param des
     * @param thumb
     */
    public static void ShareWXWebMoments(String url, String title, String des, Bitmap thumb) {
        // The thumb is recycled even when the api is not initialised and nothing is sent.
        WXShareHelper.getInstance().sendReq(getWxWebMsg(url,title,des,thumb),TYPE_WEB_PAGE,SHARE_MOMENTS);
    }

    /**
     * 分享到微信朋友
     * @param url
     * @param title
     * @param des
     * @param thumb
     */
    public static void ShareWXWebFriends(String url, String title, String des, Bitmap thumb) {
        WXShareHelper.getInstance().sendReq(getWxWebMsg(url,title,des,thumb),TYPE_WEB_PAGE,SHARE_FRIENDS);
    }

    /**
     * Encodes as PNG at the strongest compression (quality 100 stores it uncompressed on newer
     * Android, too big for the SDK's 64 KB thumb), then recycles the input bitmap.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 0, baos);
        bm.recycle();
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
