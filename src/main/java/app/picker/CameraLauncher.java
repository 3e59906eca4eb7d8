/*
 * Configures and opens the CameraX capture screen for the picture selector, which calls openCamera
 * through its camera-intercept hook; the static loadImage is handed to the camera as its image
 * engine so previews load through GlideManager.
 */
package app.picker;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;

import image.GlideManager;

/**
 * 相机启动器
 * 1、设置全局属性
 * 2、启动相机
 */
public class CameraLauncher implements OnCameraInterceptListener {

    /**
     * 加载指定的图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideManager.with(context).load(url).into(imageView);
    }


    /**
     * 打开相机
     */
    @Override
    public void openCamera(Fragment cameraFrgment, int cameraMode, int requestCode) {
        // A fresh configuration is built on each call, so nothing carries over between launches.
        SimpleCameraX cameraX = SimpleCameraX.of();
        cameraX.isAutoRotation(true);
        cameraX.setCameraMode(cameraMode);
        // set video frame rate
        cameraX.setVideoFrameRate(30);
        // Recording is bounded to between 1 and 60 seconds; the bit rate below works out to 3 ×
        // 1024 × 1024 = 3,145,728.
        cameraX.setRecordVideoMaxSecond(60);
        cameraX.setRecordVideoMinSecond(1);
        cameraX.setVideoBitRate(3 * 1024 * 1024);
        cameraX.setCameraImageFormat(".jpg");
        cameraX.setCameraImageFormatForQ("image/jpeg");
        // set camera video mp4
        cameraX.setCameraVideoFormat(".mp4");
        // set camera video mp4
        cameraX.setCameraVideoFormatForQ("video/mp4");
        cameraX.isDisplayRecordChangeTime(true);
        // set manual scroll focus
        cameraX.isManualFocusCameraPreview(true);
        // set gesture to zoom
        cameraX.isZoomCameraPreview(true);
        cameraX.setImageEngine(CameraLauncher::loadImage);
        // 使用传统的Result
        cameraX.start(cameraFrgment.requireActivity(), cameraFrgment, requestCode);
    }

}
