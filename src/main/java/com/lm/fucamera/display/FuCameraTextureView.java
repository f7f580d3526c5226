/*
 * A transparent GL texture view that builds one FuImage in init and passes face-detection,
 * frame-render and teardown calls to it. init makes the view its own surface-texture listener and
 * installs FuImage as the render. The surface-created message then sets up GL on the new surface,
 * gives FuImage the GL objects, runs the render's surface callbacks and requests a frame.
 */
package com.lm.fucamera.display;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import com.lm.camerabase.trace.TraceEvent;
import com.lm.camerabase.trace.TraceManager;
import com.lm.camerabase.utils.LogUtils;
import com.lm.camerabase.view.GLTextureView;
import com.lm.fucamera.render.FrameRender;

public class FuCameraTextureView extends GLTextureView implements FuRender{


    /**
     * Each constructor creates this once through init, and getFuCameraCore returns it, so callers
     * and this view act on the same instance.
     */
    private FuImage mFuImage;


    public FuCameraTextureView(Context context) {
        super(context);
        init();
    }

    public FuCameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FuCameraTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setFaceDetectListener(FaceDetector.FaceDetectListener faceDetectListener) {
        mFuImage.setFaceDetectListener(faceDetectListener);
    }

    @Override
    public void init() {
        // trace points around view initialization
        TraceManager.getInstance().getTracer().record(TraceEvent.of(0));
        // The view registers itself as the listener, so surface-texture events reach the
        // GLTextureView handling that ends in handleCreateMsg and handleChangeMsg.
        setSurfaceTextureListener(this);
        // Non-opaque so that transparent pixels in the rendered frame show whatever lies behind
        // the view.
        setOpaque(false);
        mFuImage = new FuImage(getContext());
        mFuImage.setRenderView(this);
        setRender(mFuImage);
        TraceManager.getInstance().getTracer().record(TraceEvent.of(1));
    }

    @Override
    public FuCameraCore getFuCameraCore() {
        return mFuImage;
    }

    @Override
    public void setFrameRender(FrameRender frameRender) {
        mFuImage.setFrameRender(frameRender);
        // Asks for a redraw so the new frame render takes effect without waiting for some other
        // render request.
        requestRender();
    }

    @Override
    public void onResume() {
    }


    @Override
    public void onPause() {
        LogUtils.i("GLTextureView", "pause gpuimage view and destroy filters");
    }

    @Override
    public void destroyAll() {
        if(mFuImage != null){
            mFuImage.uninit();
        }
    }

    @Override
    public void handleCreateMsg(GLTextureView surfaceTexture, Message msg) {
        SurfaceCreateInfo data = (SurfaceCreateInfo) msg.obj;
        // Runs first because clear, FuImage's GL setup and the render callbacks below all come
        // after GL is bound to the surface carried in the message.
        surfaceTexture.initGL(data.surface);
        surfaceTexture.clear();
        if(mFuImage != null){
            // FuImage receives mGL and mEglConfig before the render's onSurfaceCreated and
            // onSurfaceChanged run.
            mFuImage.onGLCreated(mGL,mEglConfig);
        }
        surfaceTexture.getRender().onSurfaceCreated();
        // The first size comes from the create message itself, as width and height of data.size.
        surfaceTexture.getRender().onSurfaceChanged(data.size.width,  data.size.height);
        requestRender();

    }

    @Override
    public void handleChangeMsg(GLTextureView surfaceTexture, Message msg) {
        super.handleChangeMsg(surfaceTexture, msg);
        // Redraws after the base class has applied the size change.
        requestRender();
    }
}
