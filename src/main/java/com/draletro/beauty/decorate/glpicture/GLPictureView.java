/*
 * Draws through a pluggable Renderer on a dedicated GL thread and shows each frame on the
 * TextureView's SurfaceTexture. When the surface becomes available, the view starts a
 * HandlerThread and queues three messages in order: set up EGL with an OpenGL ES 2 context bound
 * to the texture, report the size, and draw one frame. RenderHandler runs these on the GL thread,
 * calling the renderer and swapping buffers. When the surface is destroyed, a quit message makes
 * the GL thread destroy the renderer, tear down EGL and stop its looper. mLock orders thread
 * creation and teardown between the UI thread and the GL thread.
 */
package com.draletro.beauty.decorate.glpicture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lm.components.crash2.NpthManager;
import com.lm.components.log.Logger;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * OpenGL view that draws and save the result to the Surface.
 */
public class GLPictureView extends RebuildTextureView {
    public static final String TAG = GLPictureView.class.getSimpleName();

    /**
     * In WHEN_DIRTY a frame is drawn only when a MSG_RENDER is posted. In CONTINUOUSLY each drawn
     * frame posts the next one.
     */
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * Message codes handled by RenderHandler on the GL thread.
     */
    private static final int MSG_INITEGL = 0x01;
    private static final int MSG_SURFACE_CHANGED_SIZE = 0x02;
    private static final int MSG_RENDER = 0x03;
    private static final int MSG_QUIT = 0x04;
    /**
     * These are public so other code can post them to glHandler. On the GL thread they reach the
     * renderer only if it implements GLDrawHooks.
     */
    public static final int MSG_DRAW_START = 5;
    public static final int MSG_DRAW_END = 6;

    /**
     * The last size posted to the GL thread, so a size change is sent only when it differs.
     */
    private int mSurfaceWidth, mSurfaceHeight;

    public int mRenderMode = RENDERMODE_WHEN_DIRTY;

    /**
     * A new thread and handler are made each time the surface becomes available. The quit handler
     * clears them under mLock.
     */
    public HandlerThread glThread;
    public Handler glHandler;
    public Renderer renderer;

    /**
     * Set by initEgl and used by the render case and release, all of them reached from
     * RenderHandler on the GL thread.
     */
    public EGL10 mEgl;
    private EGLContext mEglContext;
    public EGLDisplay mEglDisplay;
    public EGLSurface mEglSurface;

    public GLPictureView(Context context) {
        super(context);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private class definitions
    ///////////////////////////////////////////////////////////////////////////
    private static class RenderHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a discarded view alive. Messages are
         * dropped once it is cleared.
         */
        private WeakReference<GLPictureView> viewRef;

        RenderHandler(Looper looper, GLPictureView view) {
            super(looper);
            viewRef = new WeakReference<GLPictureView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            GLPictureView view = viewRef.get();
            if (view == null) return;
            // Every message is dropped while no renderer is set, MSG_INITEGL included. Without a
            // renderer when the surface arrives, EGL is never set up.
            if (view.renderer == null) return;

            switch (msg.what) {
                case MSG_INITEGL:
                    SurfaceInfo info = (SurfaceInfo) msg.obj;
                    // EGL is made current before the renderer callbacks, so they run with the
                    // context bound to this thread.
                    view.initEgl(info.surfaceTexture);
                    view.renderer.onSurfaceCreated();
                    view.renderer.onSurfaceChanged(info.size.width, info.size.height);
                    break;
                case MSG_SURFACE_CHANGED_SIZE:
                    Size2 size = (Size2) msg.obj;
                    view.renderer.onSurfaceChanged(size.width, size.height);
                    break;
                case MSG_RENDER:
                    view.renderer.onDrawFrame();
                    Logger.d(TAG, "on draw.");
                    // Presents the frame just drawn to the SurfaceTexture.
                    view.mEgl.eglSwapBuffers(view.mEglDisplay, view.mEglSurface);

                    if (view.mRenderMode == RENDERMODE_CONTINUOUSLY) {
                        // Clearing first keeps at most one render queued. The loop goes on until
                        // the mode changes or the looper quits.
                        view.glHandler.removeMessages(MSG_RENDER);
                        view.glHandler.sendEmptyMessage(MSG_RENDER);
                    }
                    break;
                case MSG_QUIT:
                    // Held so the UI thread does not check or replace glHandler while it is being
                    // cleared here.
                    synchronized (view.mLock) {
                        view.renderer.onDestroy();
                        view.release();
                        // Looper.quit discards any messages still pending, including a queued
                        // render.
                        getLooper().quit();
                        // initGlThread may already have put a newer thread and handler in these
                        // fields. They are cleared only if they still belong to this looper.
                        if (view.glHandler == this) {
                            view.glThread = null;
                            view.glHandler = null;
                        }
                    }
                    break;
                case MSG_DRAW_START:
                    if (view.renderer instanceof GLDrawHooks) {
                        ((GLDrawHooks)view.renderer).onDrawStart();
                    }
                    break;
                case MSG_DRAW_END:
                    if (view.renderer instanceof GLDrawHooks) {
                        ((GLDrawHooks)view.renderer).onDrawEnd();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class SurfaceInfo {
        /**
         * Carries the SurfaceTexture and its initial size to the GL thread in MSG_INITEGL.
         */
        SurfaceInfo(SurfaceTexture surfaceTexture, Size2 size) {
            this.surfaceTexture = surfaceTexture;
            this.size = size;
        }

        SurfaceTexture surfaceTexture;
        Size2 size;
    }

    private class Size2 {
        Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        int width, height;
    }

    /**
     * Every callback runs on the GL thread. The first three run with the EGL context current, and
     * onDestroy runs just before EGL is released.
     */
    public interface Renderer {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();

        void onDestroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private functions
    ///////////////////////////////////////////////////////////////////////////
    private void initGlThread() {
        // Locked so the fields are never seen half-replaced by the quit handler or
        // onSurfaceTextureDestroyed.
        synchronized (mLock) {
            glThread = new HandlerThread("gl_thread");
            glThread.start();
            glHandler = new RenderHandler(glThread.getLooper(), this);
        }
    }

    private EGLConfig chooseConfig() {
        // Asks for at most one matching config. It throws if the EGL call fails and returns null
        // if nothing matches.
        final int[] numConfig = new int[1];
        final EGLConfig[] configs = new EGLConfig[1];
        final int[] types = getConfig();
        if (!mEgl.eglChooseConfig(mEglDisplay, types, configs, 1, numConfig)) {
            throw new IllegalArgumentException(
                    "Failed to choose config: " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        } else if (numConfig[0] > 0) {
            return configs[0];
        }
        return null;
    }

    private EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        // Requests an ES 2 context that shares with no other context. The attribute list ends with
        // EGL_NONE.
        final int[] attrs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrs);
    }

    private int[] getConfig() {
        // Key/value pairs ending with EGL_NONE: an ES 2 renderable, 8 bits per RGBA channel, no
        // depth or stencil buffer.
        return new int[]{
                EGL14.EGL_RENDERABLE_TYPE,
                EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 0,
                EGL14.EGL_STENCIL_SIZE, 0,
                EGL14.EGL_NONE
        };
    }
    ///////////////////////////////////////////////////////////////////////////
    // Public functions
    ///////////////////////////////////////////////////////////////////////////

    public void release() {
        // Unbinds first, because EGL defers freeing a surface or context while it is current on a
        // thread.
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEgl.eglDestroyContext(mEglDisplay, mEglContext);
        mEgl.eglTerminate(mEglDisplay);
        Logger.d(TAG, "OpenGL deinit OK.");
    }

    public void initEgl(SurfaceTexture surfaceTexture) {
        // Must run on the thread that will draw, since eglMakeCurrent binds the context to the
        // calling thread.
        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        // Fills version with the EGL major and minor numbers.
        mEgl.eglInitialize(mEglDisplay, version);

        EGLConfig eglConfig = chooseConfig();
        mEglContext = createContext(mEgl, mEglDisplay, eglConfig);
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, eglConfig, surfaceTexture, null);

        if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("GL Error: " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        // 绑定eglContext和surface到display上
        if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            throw new RuntimeException("GL Make current error: " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }
    }

    /**
     * Guards glThread and glHandler across the UI and GL threads.
     */
    public Object mLock = new Object();

    public int getRenderMode() {
        return mRenderMode;
    }

    /**
     * Counts available minus destroyed callbacks. For example, two availables with no destroy give
     * 2, which is reported, and the count is then forced back to 1.
     */
    private int availableCount;
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        availableCount ++;
        if (availableCount > 1) {
            NpthManager.INSTANCE.ensureNotReachHere(new Throwable("repeat available..."));
        }
        availableCount = 1;
        // Starts a fresh GL thread for each surface, since the quit path stops the previous
        // looper.
        initGlThread();

        // Notify glThread to init egl.
        SurfaceInfo info = new SurfaceInfo(surface, new Size2(width, height));
        Message initMsg = glHandler.obtainMessage(MSG_INITEGL);
        initMsg.what = MSG_INITEGL;
        initMsg.obj = info;
        // Removes any unhandled init for an earlier texture so only this one is set up.
        glHandler.removeMessages(MSG_INITEGL);
        glHandler.sendMessage(initMsg);

        // Notify surface changed.
        mSurfaceWidth = width; mSurfaceHeight = height;
        // Queued after the init message. The renderer gets onSurfaceChanged from the init case,
        // then again from this message with the same size.
        final Size2 size = new Size2(width, height);
        Message changeMsg = glHandler.obtainMessage(MSG_SURFACE_CHANGED_SIZE);
        changeMsg.what = MSG_SURFACE_CHANGED_SIZE;
        changeMsg.obj = size;
        glHandler.removeMessages(MSG_SURFACE_CHANGED_SIZE);
        glHandler.sendMessage(changeMsg);

        // render.
        glHandler.removeMessages(MSG_RENDER);
        glHandler.sendEmptyMessage(MSG_RENDER);

        Logger.d(TAG, "on surface rebuild_texture_view available.");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Mirror of the available counter. Reaching -1 is reported, and the count is then forced
        // to 0.
        availableCount --;
        if (availableCount < 0) {
            NpthManager.INSTANCE.ensureNotReachHere(new Throwable("repeat destroy..."));
        }
        availableCount = 0;
        synchronized (mLock) {
            // Notify render loop to quit.
            if (glHandler != null) {
                glHandler.removeMessages(MSG_QUIT);
                glHandler.sendEmptyMessage(MSG_QUIT);
            }
        }
        Logger.d(TAG, "on surface rebuild_texture_view destroyed.");
        // Returning false tells TextureView not to release the SurfaceTexture itself. The GL
        // thread then tears down its EGL surface on its own schedule.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Reports the call through ensureNotReachHere, yet still forwards a real size change
        // below.
        NpthManager.INSTANCE.ensureNotReachHere(new Throwable("Currently not supported surface texture size changed."));
        // Notify surface changed.
        if (mSurfaceWidth != width || mSurfaceHeight != height) {
            // For example, 1080x1920 then 1080x1920 posts nothing, while 1080x1920 then 720x1280
            // posts once.
            mSurfaceWidth = width; mSurfaceHeight = height;
            final Size2 size = new Size2(width, height);
            Message changeMsg = glHandler.obtainMessage(MSG_SURFACE_CHANGED_SIZE);
            changeMsg.what = MSG_SURFACE_CHANGED_SIZE;
            changeMsg.obj = size;
            glHandler.removeMessages(MSG_SURFACE_CHANGED_SIZE);
            glHandler.sendMessage(changeMsg);
        }
        Logger.d(TAG, "on surface rebuild_texture_view size changed.");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Logger.d(TAG, "on surface rebuild_texture_view updated.");
    }

    public void setRenderMode(int renderMode) {
        // Only 0 (WHEN_DIRTY) and 1 (CONTINUOUSLY) are accepted.
        if ((renderMode < 0) || (renderMode > 1)) {
            throw new IllegalArgumentException("renderMode");
        }
        if (this.mRenderMode != renderMode) {
            this.mRenderMode = renderMode;
            // Posting one frame starts the self-repeating loop in RenderHandler. Switching back to
            // WHEN_DIRTY stops it after the frame in flight, since nothing re-posts.
            if (mRenderMode == RENDERMODE_CONTINUOUSLY) {
                glHandler.removeMessages(MSG_RENDER);
                glHandler.sendEmptyMessage(MSG_RENDER);
            }
        }
    }

    public void setRenderer(Renderer renderer) {
        // Read on the GL thread. It must be set before the surface becomes available, or
        // initialisation is dropped.
        this.renderer = renderer;
    }
}
