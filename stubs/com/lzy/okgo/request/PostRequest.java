// Stand-in for OkGo 2.x (com.lzy.okgo.request.PostRequest): a POST of HttpParams, sent as a form,
// or as multipart/form-data when isMultipart(true) is set or files are among the params.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private final HttpParams params = new HttpParams();
    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    /**
     * Only params make up the body here. OkGo's upString and upJson bodies, and the common params
     * set on OkGo, have no counterpart in this stub.
     */
    @Override
    protected Request.Builder generateRequest() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty() && !isMultipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.fileName,
                            RequestBody.create(file.contentType, file.file));
                }
            }
            body = multipart.build();
        }
        return new Request.Builder().post(body);
    }
}
