/*
 * Scans a QR code with the camera and turns the result into a BJCXInfoActivity launch whose
 * request depends on the mode passed in under OPEN_CODE. onCreate reads that mode. onStart asks
 * for CAMERA when it is not yet held and starts the camera and spotting, while onStop and
 * onDestroy release them. Permission answers go through EasyPermissions, which calls
 * onPermissionsGranted to start the camera again. A successful scan vibrates, forwards the scanned
 * text minus its first five characters together with the mode, then finishes this screen.
 */
package com.example.csplanproject.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.bjcx.BJCXInfoActivity;
import com.example.csplanproject.base.activity.BaseTitleActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫描二维码
 */
public class SysActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks, QRCodeView.Delegate {
    /**
     * Intent extra key for the scan mode, reused when forwarding so BJCXInfoActivity can choose
     * its endpoint.
     */
    public static final String OPEN_CODE = "open_code";
    public static final int CODE_YWBLJDCX = 0;
    public static final int CODE_YSSZL = 1;
    /**
     * Built from BaseTitleActivity, so log lines carry that class's simple name rather than this
     * one's.
     */
    private static final String TAG = BaseTitleActivity.class.getSimpleName();
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private QRCodeView mQRCodeView;
    /**
     * Scan mode from the launching intent; -1 when the extra is absent.
     */
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys);
        setTitle("扫描二维码");
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);

        code = getIntent().getIntExtra(OPEN_CODE, -1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The prompt only appears when CAMERA is not held. The camera is started right after, in
        // the same call, and again in onPermissionsGranted once the prompt is answered.
        requestCodeQrcodePermissions();
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // Releases the camera whenever the screen leaves view; onStart starts it again on return.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Short 200 ms buzz as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();

        // Any other mode, such as the -1 default, matches no case, so nothing opens and the screen
        // just finishes.
        switch (code) {
            case CODE_YWBLJDCX:
                Intent ywbljdcx = new Intent(context, BJCXInfoActivity.class);
                // The first five characters of the scanned text are dropped; a shorter result
                // leaves an empty code.
                ywbljdcx.putExtra("code", result.substring(Math.min(5, result.length())));
                ywbljdcx.putExtra(OPEN_CODE, CODE_YWBLJDCX);
                startActivity(ywbljdcx);
                break;
            case CODE_YSSZL:
                Intent ysszl = new Intent(context, BJCXInfoActivity.class);
                // Same five-character trim as the first case, e.g. "ABCDE123" becomes "123"; only
                // the mode extra differs.
                ysszl.putExtra("code", result.substring(Math.min(5, result.length())));
                ysszl.putExtra(OPEN_CODE, CODE_YSSZL);
                startActivity(ysszl);
                break;
        }

        // Runs for every mode, so each launch of this screen handles at most one scan.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied and reruns the AfterPermissionGranted method for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Camera and spotting are started here once the prompt is granted, since the earlier start
        // in onStart ran before the answer.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Marked so EasyPermissions calls it again after a grant for request code 1; on that rerun the
     * permission is held and no prompt appears.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQrcodePermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Only CAMERA is requested; the string is the rationale shown with the prompt.
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

}
