/*
 * Connects a GL surface renderer to a native image editor. Every lifecycle callback, gesture and
 * command is forwarded to a private native method, and the Java side keeps little state of its
 * own. Before each frame is drawn, the current transform gesture from the base renderer is sent to
 * native code. After a surface resize, the native side fills a PictureInfo, and its position and
 * scaled size are stored as the picture's origin. A touch that enters the active magnifier
 * rectangle moves the magnifier to the other side.
 */
package com.lemon.libgraphic;

import android.content.Context;

import com.lemon.libgraphic.bridging.BitmapReceiver;
import com.lemon.libgraphic.view.GraphicLayout;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 嵌套于渲染线程的一个demo
 *
 */
public class NativeExampleRender extends BaseRender {

    public NativeExampleRender(Context context, GraphicLayout graphicLayout, String assetsRoot) {
        super(context, graphicLayout);

        // The native instance is created with the asset root only after the base constructor has
        // run.
        onInstance(assetsRoot);
    }

    /**
     * The native getPictureInfo fills these fields; no Java code here writes them.
     */
    class PictureInfo {
        float positionX;
        float positionY;
        float scaleX;
        float scaleY;
        int width;
        int height;
    }

    @Override
    public void adjust(int type, float intensity) {
        onAdjust(type, intensity);
    }

    @Override
    public void destroy() {
        onDestroy();
    }

    @Override
    public void doExport(BitmapReceiver receiver) {
        onDoExport(receiver);
    }

    @Override
    public void doGoBack() {
        goBack();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The scale and move distance are pushed on every frame, before drawing, so each frame
        // uses the latest gesture values.
        onPassTransformGesture(mScaleFactor, mMoveDistance.x, mMoveDistance.y);
        onDrawFrame();
    }

    @Override
    public void onPassVector(float vx, float vy, float sx, float sy) {
        // The bright radius is always half of the current radius, for example 0.5 * 40 = 20.
        onPassSlipGesture(mRadius, mRadius * 0.5f, mIntensity, vx, vy, sx, sy);
    }

    @Override
    public void onSlip(boolean inputting, float x, float y) {
        aim(inputting, x, y);

        // While the finger is down inside the current magnifier rectangle, the magnifier switches
        // between the left and right rectangles. Both the view and the native peek then get the
        // new top-left corner.
        if (inputting && mCurrentMagnifierRect.contains(x, y)) {
            mCurrentMagnifierRect = (mCurrentMagnifierRect == mLeftMagnifierRect) ?
                    mRightMagnifierRect : mLeftMagnifierRect;
            mCanvasPaintView.setMagnifierRect(mCurrentMagnifierRect);
            movePeek(mCurrentMagnifierRect.left, mCurrentMagnifierRect.top);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The native side learns the new size first, and the picture info is queried after that.
        onSurfaceChanged(width, height);

        mSurfaceWidth = width;
        mSurfaceHeight = height;

        PictureInfo info = new PictureInfo();
        getPictureInfo(info);

        mOriginX = info.positionX;
        mOriginY = info.positionY;
        // The origin size is the pixel size times the scale, for example a width of 1000 at scaleX
        // 0.5 gives 500.
        mOriginWidth = info.width * info.scaleX;
        mOriginHeight = info.height * info.scaleY;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        onGLCreate();
    }

    private native void onInstance(String assetsRoot);

    private native void onAdjust(int type, float intensity);

    private native void onDestroy();

    private native void onDoExport(BitmapReceiver receiver);

    private native void getPictureInfo(PictureInfo info);

    private native void goBack();

    private native void onDrawFrame();

    private native void aim(boolean inputting, float x, float y);

    private native void movePeek(float x, float y);

    private native void onSurfaceChanged(int width, int height);

    private native void onGLCreate();

    private native void onPassTransformGesture(float scale, float ax, float ay);

    private native void onPassSlipGesture(float radius, float brightRadius, float intensity, float vx, float vy, float sx, float sy);
}
