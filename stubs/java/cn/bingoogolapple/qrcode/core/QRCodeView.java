/* Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode): the scanner view. There is no camera here, so the camera and scan controls do nothing and no code is ever reported. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Does nothing here; the library's view opens the camera.
     */
    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void startSpotAndShowRect() {
    }

    public void showScanRect() {
    }

    public void hiddenScanRect() {
    }

    public void openFlashlight() {
    }

    public void onDestroy() {
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
