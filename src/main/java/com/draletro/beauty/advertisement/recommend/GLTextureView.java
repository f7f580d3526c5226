/*
 * Renders OpenGL ES 2.0 into a TextureView from its own HandlerThread and calls a Renderer that
 * the caller supplies. The view's SurfaceTexture callbacks post create, size-change and destroy
 * messages to a RenderHandler on that thread. The handler builds EGL on the texture, calls the
 * Renderer, swaps buffers, and on destroy tears EGL down, releases the texture and quits its
 * looper. In continuous mode each draw message queues the next one; in when-dirty mode, draws come
 * only from requestRender. Only the GL thread touches the EGL fields.
 */
package com.draletro.beauty.advertisement.recommend;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;

import android.util.Log;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "GLTextureView";

    private static final String THREAD_NAME = "gl_thread";

    /**
     * These two EGL constants are not defined on EGL10; they are used in the config spec and in
     * the context attribute list.
     */
    private static final int EGL_OPENGL_ES2_BIT = 0x0004;
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    private HandlerThread mGLThread = null;
    private Handler mGLHandler = null;
    private Renderer renderer = null;

    private EGL10 mEgl;
    private EGLDisplay mEglDisplay;
    private EGLContext mEglContext;
    private EGLSurface mEglSurface;

    /**
     * The mode starts as continuous, so unless setRenderMode is called, the GL thread redraws back
     * to back once the surface exists.
     */
    private int mRenderMode = RENDERMODE_CONTINUOUSLY;
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;


    public GLTextureView(Context context) {
        super(context);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
        setOpaque(true);
    }

    /**
     * This runs on every onSurfaceTextureAvailable, so each surface gets a fresh thread and
     * handler; the previous thread ends when its destroy message quits its looper.
     */
    private void initThread() {
        mGLThread = new HandlerThread(THREAD_NAME);
        mGLThread.start();
        mGLHandler = new RenderHandler(mGLThread.getLooper(), this);
    }

    /**
     * Runs on the GL thread, and the order matters: the display is initialized before a config is
     * chosen, and that config is used for both the context and the window surface before they are
     * made current. If creating the surface or making it current fails, this throws;
     * chooseEglConfig can also return null when no config matches.
     */
    private void initGL(SurfaceTexture surfaceTexture) {

        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        mEgl.eglInitialize(mEglDisplay, version);

        EGLConfig eglConfig = chooseEglConfig();
        mEglContext = createContext(mEgl, mEglDisplay, eglConfig);
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, eglConfig, surfaceTexture, null);
        if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("GL Error: " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }
        if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            throw new RuntimeException("GL Make current error: " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

    }

    /**
     * The context is unbound first so that the surface and the context can be destroyed, and only
     * then is the display terminated.
     */
    private void deinitGL() {
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEgl.eglDestroyContext(mEglDisplay, mEglContext);
        mEgl.eglTerminate(mEglDisplay);
        Log.d(TAG, "OpenGL deinit OK.");
    }

    /**
     * Presents one transparent black frame before the Renderer has drawn anything.
     */
    private void clear() {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
    }

    private EGLContext createContext(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig) {
        // Key/value pairs ending in EGL_NONE that ask for a client version 2 context; no shared
        // context is passed.
        int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        return egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
    }

    /**
     * Asks for at most one matching config; a failed call throws, while a successful call that
     * finds zero matches returns null.
     */
    private EGLConfig chooseEglConfig() {
        int[] configsNum = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        int[] configSpec = getConfig();
        if (!mEgl.eglChooseConfig(mEglDisplay, configSpec, configs, 1, configsNum)) {
            throw new IllegalArgumentException("Failed to choose config: " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        } else if (configsNum[0] > 0) {
            return configs[0];
        }
        return null;
    }

    /**
     * Requests 8 bits for each of red, green, blue and alpha, no depth or stencil buffer, and ES 2
     * rendering, as pairs ending with EGL_NONE.
     */
    private int[] getConfig() {
        return new int[]{
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_NONE
        };
    }

    @Override
    protected void destroyHardwareResources() {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        initThread();

        // The width and height travel with the texture so that the GL thread can call
        // onSurfaceChanged right after setup.
        RenderRequest request = new RenderRequest(surface, new SurfaceSize(width, height));

        Message message = mGLHandler.obtainMessage(RenderHandler.MSG_GREATE);
        message.what = RenderHandler.MSG_GREATE;
        message.obj = request;
        // Dropping any queued create before sending keeps at most one create pending.
        mGLHandler.removeMessages(RenderHandler.MSG_GREATE);
        mGLHandler.sendMessage(message);
        Log.d(TAG, "on surface texture available.");

    }

    /**
     * Uses mGLHandler without a null check, so this relies on being called only between available
     * and destroyed.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        SurfaceSize size = new SurfaceSize(width, height);
        Message message = mGLHandler.obtainMessage(RenderHandler.MSG_CHANGE);
        message.what = RenderHandler.MSG_CHANGE;
        message.obj = size;
        // Only the latest size stays pending; older queued sizes are dropped.
        mGLHandler.removeMessages(RenderHandler.MSG_CHANGE);
        mGLHandler.sendMessage(message);
        Log.d(TAG, "on surface texture size changed.");
    }

    /**
     * Teardown is queued here, not done here: the GL thread runs it after the messages already in
     * its queue.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mGLHandler.removeMessages(RenderHandler.MSG_DESTORY);
        mGLHandler.sendMessage(mGLHandler.obtainMessage(RenderHandler.MSG_DESTORY, surface));
        // The fields are cleared so that requestRender and setRenderMode stop posting
        // to the finishing thread.
        mGLThread = null;
        mGLHandler = null;
        Log.d(TAG, "on surface texture destroyed.");
        // Returning false tells TextureView not to release the SurfaceTexture itself; the destroy
        // message releases it once EGL is gone.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Log.d(TAG, "on surface texture updated.");
    }

    /**
     * Must be set before the surface becomes available, because the handler ignores every message,
     * create and destroy included, while the renderer is null.
     */
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Accepts only 0 or 1. Switching to continuous starts the draw loop if the GL thread exists.
     * Switching to when-dirty stops the loop, because the next draw sees the new mode and queues
     * no further draw.
     */
    public void setRenderMode(int renderMode) {
        if (renderMode < RENDERMODE_WHEN_DIRTY || renderMode > RENDERMODE_CONTINUOUSLY) {
            throw new IllegalArgumentException("renderMode");
        }
        if (mRenderMode != renderMode) {
            mRenderMode = renderMode;
            // the GL thread only exists while a surface is available
            if (mRenderMode == RENDERMODE_CONTINUOUSLY && mGLHandler != null) {
                mGLHandler.removeMessages(RenderHandler.MSG_DRAW);
                mGLHandler.sendEmptyMessage(RenderHandler.MSG_DRAW);
            }
        }
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    /**
     * Has an effect only in when-dirty mode with a live GL thread; removing any pending draw first
     * folds many requests made before the thread runs into a single frame.
     */
    public void requestRender() {
        if (mGLHandler != null && mRenderMode == RENDERMODE_WHEN_DIRTY) {
            mGLHandler.removeMessages(RenderHandler.MSG_DRAW);
            mGLHandler.sendEmptyMessage(RenderHandler.MSG_DRAW);
        }
    }

    private class SurfaceSize {
        int width;
        int height;

        SurfaceSize(int w, int h) {
            width = w;
            height = h;
        }
    }

    private class RenderRequest {
        SurfaceTexture surfaceTexture;
        SurfaceSize size;

        RenderRequest(SurfaceTexture surfaceTexture, SurfaceSize size) {
            this.surfaceTexture = surfaceTexture;
            this.size = size;
        }
    }


    /**
     * The handler is static and holds the view through a weak reference, so messages queued on the
     * GL thread do not keep the view alive; once the view is collected, every message is ignored.
     */
    private static class RenderHandler extends Handler {
        static final int MSG_GREATE = 1;
        static final int MSG_CHANGE = 2;
        static final int MSG_DRAW = 3;
        static final int MSG_DESTORY = 4;

        private WeakReference<GLTextureView> viewRef = null;

        RenderHandler(Looper looper, GLTextureView glTextureView) {
            super(looper);
            this.viewRef = new WeakReference<>(glTextureView);
        }

        @Override
        public void handleMessage(Message msg) {
            GLTextureView view = viewRef.get();
            if (view == null || view.renderer == null) {
                return;
            }
            switch (msg.what) {
                case MSG_GREATE:
                    RenderRequest request = (RenderRequest) msg.obj;
                    view.initGL(request.surfaceTexture);
                    view.clear();
                    view.renderer.onSurfaceCreated();
                    view.renderer.onSurfaceChanged(request.size.width, request.size.height);
                    // After setup, this starts the draw loop when the mode is continuous.
                    if (view.mRenderMode == RENDERMODE_CONTINUOUSLY) {
                        removeMessages(MSG_DRAW);
                        sendEmptyMessage(MSG_DRAW);
                    }
                    break;
                case MSG_CHANGE:
                    SurfaceSize size = (SurfaceSize) msg.obj;
                    view.renderer.onSurfaceChanged(size.width, size.height);
                    break;
                case MSG_DRAW:
                    // The Renderer draws into the current surface, and the swap then presents the
                    // result.
                    view.renderer.onDrawFrame();

                    view.mEgl.eglSwapBuffers(view.mEglDisplay, view.mEglSurface);

                    // Queuing the next draw behind messages already pending lets size changes and
                    // destroy run between frames.
                    if (view.mRenderMode == RENDERMODE_CONTINUOUSLY) {
                        removeMessages(MSG_DRAW);
                        sendEmptyMessage(MSG_DRAW);
                    }
                    break;
                // The Renderer cleans up while the context is still current; then EGL is torn
                // down, the texture released, and the looper quit, which ends the thread and drops
                // any later messages.
                case MSG_DESTORY:
                    view.renderer.onSurfaceDestroyed();
                    view.deinitGL();
                    ((SurfaceTexture) msg.obj).release();

                    // Only this handler's own thread is ended; the view already cleared its fields.
                    getLooper().quit();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every callback runs on the GL thread; create, size-change and draw run only after the
     * context is made current, and destroy runs before it is released.
     */
    public interface Renderer {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();

        void onSurfaceDestroyed();
    }
}
