// Stand-in for bingoogolapple BGAQRCode 1.1.x's QRCodeView (cn.bingoogolapple.qrcode.core.QRCodeView).
// The camera is a device: startCamera() opens it when the CAMERA permission is held and reports
// onScanQRCodeOpenCameraError otherwise. The decoder hands what a scan reads to onDecoded; while the
// camera is open and spotting, a non-empty text goes to the delegate and spotting stops, as after a
// read in the library.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (cameraOpen) {
            return;
        }
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraOpen = true;
        } else if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOpen = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** What the decoder read from one camera frame. */
    public void onDecoded(String result) {
        if (!cameraOpen || !spotting || TextUtils.isEmpty(result) || delegate == null) {
            return;
        }
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
    }
}
