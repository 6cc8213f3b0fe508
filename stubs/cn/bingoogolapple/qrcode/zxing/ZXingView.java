// Stand-in for bingoogolapple BGAQRCode 1.1.x's ZXingView (cn.bingoogolapple.qrcode.zxing.ZXingView):
// the QRCodeView used from layouts; no ZXing decoding is rebuilt (see QRCodeView.onDecoded).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZXingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
