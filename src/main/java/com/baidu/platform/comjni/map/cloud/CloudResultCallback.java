/*
 * Relays an HTTP outcome to a CloudManager. Failures become numeric codes. On success the result
 * is stored on the manager, then handled directly when already on its handler thread, otherwise
 * posted to its handler inside a CloudResultRunnable.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class CloudResultCallback extends HttpClient.ProtoResultCallback {
    final CloudManager manager;

    CloudResultCallback(CloudManager cloudManager) {
        this.manager = cloudManager;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        // Only NETWORK_ERROR maps to -3; every other error state is reported as 1.
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            this.manager.notifyFailure(-3);
        } else {
            this.manager.notifyFailure(1);
        }
    }

    @Override
    public void onSuccess(String result) {
        this.manager.lastResult = result;
        if (this.manager.isOnHandlerThread()) {
            this.manager.handleResult(result);
        } else {
            this.manager.handler.post(new CloudResultRunnable(this, result));
        }
    }
}
