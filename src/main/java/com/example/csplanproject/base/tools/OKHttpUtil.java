/*
 * Sends form POST requests through OkGo and turns each reply into one of two callbacks. A reply
 * body is parsed as a JSON object: a true "success" field delivers the whole object to onSuccess,
 * and otherwise onError receives a message. Transport failures produce a fixed Chinese message
 * instead. The tag is attached to the request so the caller can identify or cancel requests by
 * tag.
 */
package com.example.csplanproject.base.tools;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class OKHttpUtil {

    public static void questPost(String action,
                                 Object tag,
                                 final httpCallBack httpCallBack) {

        // Delegates with an empty parameter set.
        questPost(action, new HttpParams(), tag, httpCallBack);

    }

    public static void questPost(String action, HttpParams httpParams,
                                 Object tag,
                                 final httpCallBack httpCallBack) {
        // The outer catch only covers building and queuing the request. Reply handling happens
        // later in the callbacks.
        try {
            Log.e("http_action", action);
            OkGo.post(action)
                    .params(httpParams)
                    .tag(tag)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Log.e("json_response", s);
                                JsonParser parser = new JsonParser();
                                // For a body like {"success":false,"msg":"x"}, the result is
                                // onError("x"). A non-object body, a missing "success" or a
                                // missing "msg" throws and ends in onError("error").
                                JsonObject jsonobject = parser.parse(s).getAsJsonObject();
                                boolean success = jsonobject.get("success").getAsBoolean();
                                if (success) {
                                    // Because this call sits inside the try, an exception thrown
                                    // by the caller's own onSuccess is caught and also produces
                                    // onError("error").
                                    httpCallBack.onSuccess(jsonobject);
                                } else {
                                    httpCallBack.onError(jsonobject.get("msg").getAsString());
                                }
                            } catch (Exception e) {
                                httpCallBack.onError("error");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            e.printStackTrace();
                            httpCallBack.onError("获取数据失败，请检查网络...");

                        }

                    });
        } catch (Exception e) {

        }
    }


    public static void questPost(String action, HttpParams httpParams,
                                 Object tag, File file,
                                 final httpCallBack httpCallBack) {
        try {
            Log.e("http_action", action);
            // This adds the file to the caller's own params under the key "file". A null file
            // throws here, and the outer catch ends the call with no callback at all.
            httpParams.put("file", file, file.getName());
            OkGo.post(action)
                    .isMultipart(true)
                    .params(httpParams)
                    .tag(tag)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Log.e("json_response", s);
                                JsonParser parser = new JsonParser();
                                JsonObject jsonobject = parser.parse(s).getAsJsonObject();
                                boolean success = jsonobject.get("success").getAsBoolean();
                                if (success) {
                                    httpCallBack.onSuccess(jsonobject);
                                } else {
                                    // Unlike the plain overload, a false "success" passes the raw
                                    // response body to onError, not the "msg" field.
                                    httpCallBack.onError(s);
                                }
                            } catch (Exception e) {
                                httpCallBack.onError("error");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            e.printStackTrace();
                            // The failure message here differs from the one in the plain overload.
                            httpCallBack.onError("接口错误");
                        }

                    });
        } catch (Exception e) {

        }
    }

    public interface httpCallBack {
        void onSuccess(JsonElement resultJson);

        void onError(String msg);
    }
}
