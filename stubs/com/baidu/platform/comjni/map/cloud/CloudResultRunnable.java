// Stand-in for the Baidu map SDK's CloudResultRunnable (com.baidu.platform.comjni.map.cloud): posted by
// CloudResultCallback, it hands a result to its CloudManager on the manager's handler thread.
package com.baidu.platform.comjni.map.cloud;

class CloudResultRunnable implements Runnable {
    private final CloudResultCallback callback;
    private final String result;

    CloudResultRunnable(CloudResultCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.manager.handleResult(result);
    }
}
