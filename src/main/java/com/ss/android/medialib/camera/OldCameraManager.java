/*
 * Drives the legacy android.hardware.Camera API. It opens a device by facing, sets its
 * orientation, preview size, focus and frame rate, and attaches a SurfaceTexture for preview.
 * getCamera records the opened index in sCamIdx, which initCamera reads for display orientation,
 * so a camera must be opened here before it is initialized. changeCamera chains release, open,
 * initCamera and startPreview in that order. calculateTapArea and the gesture form of setZoom turn
 * touch input into focus-area coordinates and zoom steps.
 */
package com.ss.android.medialib.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ss.android.medialib.presenter.CameraPreviewSizeInterface;
import com.ss.android.medialib.presenter.CameraRotationInterface;
import com.ss.android.medialib.util.RectUtils;
import com.ss.android.vesdk.VELogUtil;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OldCameraManager {
    private static final String TAG = "IESCameraManager";
    // getBestMatchCameraPreviewSize() gets the optimal preview width and height
    public int sWidth;
    public int sHeight;

    private static final int NUM_BUFFERS = 3;//preview buffers

    /**
     * Index of the camera last opened by getCamera or changeCamera. setCameraDisplayOrientation
     * reads camera info for this index, so it must be set before initCamera runs.
     */
    public int sCamIdx = 0;

    //Receives the chosen preview size
    private CameraPreviewSizeInterface sCameraPreviewSizeInterface;
    //Callback to the angle of deflection of the camera
    private CameraRotationInterface sCameraRotationInterface;

    //resolution
    public static LinkedList<Pair<Integer,Integer>> resolutionList;


    public OldCameraManager() {
    }

    public void setsCameraRotationInterface(CameraRotationInterface sCameraRotationInterface) {
        this.sCameraRotationInterface = sCameraRotationInterface;
    }

    public void setCameraPreviewSizeInterface(CameraPreviewSizeInterface sCameraPreviewSizeInterface) {
        this.sCameraPreviewSizeInterface = sCameraPreviewSizeInterface;
    }


    public int getsWidth() {
        return sWidth;
    }

    public int getsHeight(){
        return sHeight;
    }

    /**
     * The camera is turned off and the resources are released
     *
     * @param camera
     */
    public void releaseCamera(Camera camera) {
        // Null is a no-op. The preview callback is cleared before the preview stops and the camera
        // is released. Exceptions from any of the three calls are ignored, so a non-null camera
        // never makes this throw.
        if (null != camera) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Switch the camera
     *
     * @param context
     * @param camera  Camera to be switched
     * @param cameraId    1 front 0 rear
     * @param previewCallback data callback interface
     * @return Switched camera
     */
    public Camera changeCamera(Context context, Camera camera,  SurfaceTexture surfaceTexture, SurfaceHolder surfaceHolder, int cameraId, Camera.PreviewCallback previewCallback) {
        Camera switchedCamera = camera;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int number = Camera.getNumberOfCameras();

        for(int i = 0; i < number; ++i) {
            Camera.getCameraInfo(i, info);
            // cameraId 1 selects the first front-facing camera, or index 0 on a device with a
            // single camera; any other value selects the first back-facing one. If nothing
            // matches, the loop ends without a break and the original camera is returned, still
            // open.
            if(cameraId == 1) {
                if(info.facing == 1 || number == 1) {
                    // The old camera is released before the new one opens, and an exception from
                    // opening is not caught here. sCamIdx is updated before initCamera because the
                    // orientation step reads it.
                    releaseCamera(camera);
                    switchedCamera = OldCameraManager$_lancet.com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_open(i);
                    this.sCamIdx = i;
                    initCamera(context, switchedCamera, surfaceHolder, sWidth, sHeight, previewCallback);
                    startPreview(switchedCamera, surfaceTexture);
                    break;
                }
            } else if(info.facing == 0){
                releaseCamera(camera);
                switchedCamera = OldCameraManager$_lancet.com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_open(i);
                this.sCamIdx = i;
                initCamera(context, switchedCamera, surfaceHolder, sWidth, sHeight, previewCallback);
                startPreview(switchedCamera, surfaceTexture);
                break;
            }
        }

        return switchedCamera;
    }

    private boolean hasPermission(Camera camera) throws NoSuchFieldException, IllegalAccessException {

        // Reads the private Boolean field mHasPermission by reflection. A null camera yields
        // false, and a Camera class without that field makes getDeclaredField throw
        // NoSuchFieldException.
        if (camera == null) {
            return false;
        }

        Field field = camera.getClass().getDeclaredField("mHasPermission");
        if (field != null) {
            field.setAccessible(true);
            return (Boolean) field.get(camera);
        }

        return true;
    }

    /**
     * Initialize Camera
     *  @param context
     * @param camera  Initialized Camera
     * @param width   automatic
     * @param height  automatic
     * @param previewCallback Preview callback interface
     *
     */
    public void initCamera(Context context, Camera camera, SurfaceHolder surfaceHolder, int width, int height, Camera.PreviewCallback previewCallback) {
        try {

            // The context must be an Activity. Any other type throws ClassCastException, which the
            // catch below logs, and the camera stays unconfigured.
            Activity activity = (Activity)context;
            // This runs before the null check, so a null camera also fails here and ends in the
            // catch block.
            setCameraDisplayOrientation(activity, sCamIdx, camera);
            if (camera != null) {
                List<Camera.Size> supportedSize = camera.getParameters().getSupportedPreviewSizes();
                // The static list is filled only once, from the first camera initialized. Later
                // cameras, such as one opened by a switch, do not replace it.
                if(resolutionList == null){
                    resolutionList = new LinkedList<Pair<Integer,Integer>>();
                    for (Camera.Size size : supportedSize) {
                        VELogUtil.e("shaokai", size.width + " " + size.height);
                        resolutionList.add(new Pair<Integer, Integer>(size.width, size.height));
                    }
                }
                // Updates sWidth and sHeight when a near 16:9 size is found. With no match they
                // change only when a size listener is set.
                getBestMatchCameraPreviewSize(supportedSize);
                Camera.Parameters parameters = camera.getParameters();
                // The fields hold the size picked by getBestMatchCameraPreviewSize, or their
                // earlier values when nothing matched.
                parameters.setPreviewSize(sWidth, sHeight);
                // Camera.Size equality compares width and height, so the picture size is set only
                // when the exact preview dimensions are also a supported picture size.
                if (parameters.getSupportedPictureSizes().contains(camera.new Size(sWidth, sHeight))) {
                    parameters.setPictureSize(sWidth, sHeight);
                }
                parameters.setWhiteBalance("auto");
                if(parameters.getSupportedFocusModes().contains("continuous-video")){
                    parameters.setFocusMode("continuous-video");
                }

                parameters.setPreviewFrameRate(30);

                // All settings reach the device in this one call. A rejected value throws, and the
                // catch below logs it.
                camera.setParameters(parameters);
                int fps = parameters.getPreviewFrameRate();
                parameters.getSupportedPreviewSizes();
                VELogUtil.i("wz-videoRecord", "sup preview fps : " + fps);

            }
        } catch (Exception e) {
            e.printStackTrace();
            VELogUtil.e(TAG, "Init Camera failed!!!");
        }

    }


    /**
     * preview
     *
     * @param camera       Initialized Camera
     * @param surfaceTexture Video output texture
     */
    public void startPreview(Camera camera, SurfaceTexture surfaceTexture) {
        if (camera == null || surfaceTexture == null) {
            VELogUtil.d(TAG, "Camera || SurfaceTexture is null.");
            return;
        }

        VELogUtil.d(TAG, "startPreview...");
        try {
            // On any failure the camera is released here, so the caller's reference then points to
            // a released camera and must not be reused.
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception t) {
            t.printStackTrace();
            VELogUtil.e(TAG, "startPreview: Error " + t.getMessage());
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Get the camera with the given facing
     *  @param cameraId camera facing
     * @return The opened camera, or null
     */
    public Camera getCamera(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int number = Camera.getNumberOfCameras();

        // Returns the first camera whose facing equals cameraId, or index 0 whatever its facing
        // when the device has one camera. It returns null when no camera opens or none are
        // reported.
        for(int i = 0; i < number; ++i) {
            Camera c = null;
            try {
                Camera.getCameraInfo(i, info);
                if(info.facing == cameraId || number == 1) {
                    c = OldCameraManager$_lancet.com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_open(i);
                    if(null != c){
                        c.setParameters(c.getParameters());
                    }
                    sCamIdx = i;
                    return c;
                }
            } catch (RuntimeException e) {
                // When opening throws, c is still null, so nothing is released. The loop then goes
                // on to later indexes that may match the same facing.
                VELogUtil.e("Your_TAG", "Camera failed to open: " + e.getLocalizedMessage());
                if(c != null){
                    try {
                        c.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        }

    return null;
}

    /**
     * Get the front camera
     *
     * @return The front camera
     */
    public Camera getFrontCamera() {
        return getCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Get the rear camera
     *
     * @return Rear camera
     */
    public Camera getBackCamera() {
        return getCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Set the angle of camera deflection
     *
     * @param activity
     * @param cameraId    CameraId
     * @param camera  Initialized camera
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
        case Surface.ROTATION_90: degrees = 90; break;
        case Surface.ROTATION_180: degrees = 180; break;
        case Surface.ROTATION_270: degrees = 270; break;
        default: break;
        }
        VELogUtil.e("shaokai", "rotation=" + degrees);
        int orientation;
        // Worked values: a front camera with sensor orientation 270 on a display rotated 90 gives
        // (270+90)%360 = 0, then (360-0)%360 = 0. A back camera with orientation 90 on a display
        // rotated 270 gives (90-270+360)%360 = 180.
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation = (info.orientation + degrees) % 360;
            orientation = (360 - orientation) % 360;  // compensate the mirror
        } else {  // back-facing
            orientation = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(orientation);

        if(sCameraRotationInterface != null){
            VELogUtil.e("shaokai", "Camera deflection angle: " + orientation);
            sCameraRotationInterface.onCameraRotationChanged(orientation);
        }else {
            VELogUtil.e("shaokai", "Can't find the callback of the camera deflection angle!!!!!!!!!!!!!");
        }

    }





    /**
     * Select the best preview size
     */
    private void getBestMatchCameraPreviewSize(List<Camera.Size> previewSizes) {
        if (previewSizes == null) {
            return;
        }
        int bestWidth = -1;
        int bestHeight = -1;
        for (Camera.Size size : previewSizes) {
            int width = size.width;
            int height = size.height;
            // 1280x720 wins outright whenever the list contains it, even after a larger 16:9 size
            // was seen, because this branch overwrites the best pair and stops the loop.
            if (width == 1280 && height == 720) {
                bestWidth = width;
                bestHeight = height;
                break;
            }
            // Near 16:9 means |w*9 - h*16| < 32, and the tallest such size wins. For example,
            // 854x480 scores 6 and passes, while 864x480 scores 96 and fails.
            if (Math.abs(width * 9 - height * 16) < 32 && bestHeight < height) {
                bestWidth = width;
                bestHeight = height;
            }
        }

        if (bestHeight != -1) {
            if (sCameraPreviewSizeInterface != null) {
                sCameraPreviewSizeInterface.previewSize(bestWidth, bestHeight);
            }
            sWidth = bestWidth;
            sHeight = bestHeight;
            return;
        }
        // No match leaves bestWidth and bestHeight at -1, so a listener set here receives -1 x -1
        // and the fields become -1.
        if (sCameraPreviewSizeInterface != null) {
            sCameraPreviewSizeInterface.previewSize(bestWidth, bestHeight);
            sWidth = bestWidth;
            sHeight = bestHeight;
        }
    }

    /**
     * Initialize the Callback
     *  @param camera
     * @param previewCallback
     * @param size
     */
    private void setupCallback(Camera camera, Camera.PreviewCallback previewCallback, int size) {
        // Registers the callback in buffer mode and queues four buffers with the current constant,
        // since the loop runs from 0 through NUM_BUFFERS. Each buffer holds size bytes, which
        // should be the byte length of one preview frame.
        camera.setPreviewCallbackWithBuffer(previewCallback);
        for (int i = 0; i <= NUM_BUFFERS; i++) {
            byte[] cameraBuffer = new byte[size];
            camera.addCallbackBuffer(cameraBuffer);
        }
    }

    /**
     * @param context
     * @param view       SurfaceView
     * @param x          Focus point
     * @param y          Focus point
     * @param rate       The scaling factor of the focus box
     * @param rotateDegs Rotation
     * @return Focus box
     */
    public Rect calculateTapArea(Context context, SurfaceView view, float x, float y, float rate, int rotateDegs) {
        //The size of the focus frame is 60dp * zoom ratio
        Float focusAreaSize = Float.valueOf(dip2Px(context, 60) * rate);

        // The edge length in the camera's -1000..1000 space comes from 60 dp times rate. At
        // density 3 and rate 1, dip2Px gives 180.5, which is truncated here to 180.
        int areaSize = focusAreaSize.intValue();

        // Focus was initially set to the corresponding point of x / y. Now rotate to the same direction of the camera
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Maps the tap from view pixels onto -1000..1000. On a 1080-pixel-wide view, x = 540 gives
        // 540*2000/1080 - 1000 = 0, the centre.
        int centerX = (int) (x * 2000f / viewWidth) - 1000;
        int centerY = (int) (y * 2000f / viewHeight) - 1000;
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        // right and bottom are built from the already clamped left and top, so a box near an edge
        // shrinks rather than shifts. For example, centerX 980 with size 180 gives left 890 and
        // right clamp(1070) = 1000, a width of 110.
        int right = clamp(left + areaSize, -1000, 1000);
        int bottom = clamp(top + areaSize, -1000, 1000);
        RectF rectF = new RectF(left, top, right, bottom);
        VELogUtil.e("shaokai", rectF.toString());
        Rect roundedRect = new Rect(Math.round(rectF.left), Math.round(rectF.top)
                , Math.round(rectF.right), Math.round(rectF.bottom));
        RectUtils.rotateRectForOrientation(rotateDegs, new Rect(-1000, -1000, 1000, 1000), roundedRect);
        Rect tapArea = new Rect(roundedRect.left - 1000, roundedRect.top - 1000
                , roundedRect.right - 1000, roundedRect.bottom - 1000);
        // The final clamp keeps every edge inside -1000..1000, the range that Camera focus and
        // metering areas accept.
        tapArea.left = clamp(tapArea.left);
        tapArea.right = clamp(tapArea.right);
        tapArea.top = clamp(tapArea.top);
        tapArea.bottom = clamp(tapArea.bottom);
        return tapArea;
    }

    /**
     * Adding 0.5 makes a later int truncation round to nearest. At density 2.625, 60 dp gives
     * 157.5 + 0.5 = 158.0.
     */
    public static float dip2Px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dipValue * scale + 0.5f;
    }

    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    private static int clamp(int x) {
        return clamp(x, -1000, 1000);
    }

    public void setZoom(Camera camera, int zoom){
    }

    public int getZoom(Camera camera){
        if (camera != null){
            return camera.getParameters().getZoom();
        }

        return 1;
    }

    public void setZoom(Camera camera, int startZoom, float last_d, float d, int screen_width){
        if(camera != null){
            int maxZoom = camera.getParameters().getMaxZoom();
            Camera.Parameters parameters = camera.getParameters();
            if(1 != maxZoom){
                //不能跳太快
                double swipScale = (d - last_d) * 1.15 / screen_width;
                // The swipe distance, times 1.15 and divided by the screen width, becomes zoom
                // steps added to startZoom. With maxZoom 60, width 1080 and d - last_d = 540, the
                // step is int(0.575*60) = 34, so startZoom 10 becomes 44. A maxZoom of 1 skips the
                // update.
                int toSet = startZoom + (int)(swipScale * maxZoom);
                // The result is held within 0..maxZoom.
                if(toSet < 0){
                    toSet = 0;
                }
                parameters.setZoom(toSet > maxZoom ? maxZoom : toSet);
                camera.setParameters(parameters);
            }
        }
    }
}
