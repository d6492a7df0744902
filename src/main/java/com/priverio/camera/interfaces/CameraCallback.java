package com.priverio.camera.interfaces;

/** Callbacks a camera source reports through. */
public interface CameraCallback {
    interface AutoFocus {
        void onAutoFocus(boolean success);
    }

    interface Shutter {
        void onShutter();
    }

    interface Picture {
        void onPictureTaken(byte[] data);
    }

    interface Preview {
        void onPreviewFrameUpdate(byte[] data);
    }
}
