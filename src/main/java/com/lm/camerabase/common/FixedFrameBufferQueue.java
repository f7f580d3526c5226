/*
 * Keeps a fixed ring of OpenGL framebuffers, each with its own texture, so successive frames
 * render into different targets while earlier ones may still be read. A producer calls
 * getFrameBufferId to get the current pair, renders, then calls markCurrentTextureBeenUsed with a
 * semaphore that its consumer releases when done with the texture. When the ring comes back to
 * that slot, getFrameBufferId blocks on that semaphore. init must run first, on a thread with the
 * GL context current, because the id arrays are null until then.
 */
package com.lm.camerabase.common;

import android.util.Pair;

import com.lm.camerabase.gl.GlApi;
import com.lm.camerabase.utils.EglContextHelper;
import com.lm.camerabase.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class FixedFrameBufferQueue {

    static final String TAG = "FixedFrameBufferQueue";
    int[]           framebufferIds;
    int[]           textureIds;
    int             queueSize           = 5;
    int             currentIndex        = 0;
    /**
     * Handle of the context that created the GL objects; it is compared against the current
     * context at release.
     */
    long            contextHandle       = -1;
    private int     mWidth;
    private int     mHeight;
    private boolean mDestroyed          = false;
    Map<Integer, Semaphore> semaphores;

    public FixedFrameBufferQueue(int queueSize) {
        this.queueSize = queueSize;
        semaphores = new HashMap<>();
    }

    public FixedFrameBufferQueue() {
        this(5);
    }

    /**
     * Calling init again frees the old ring and builds a new one at the new size.
     */
    public void init(int width, int height) {
        if (framebufferIds != null) {
            releaseResources();
        }
        allocateBuffers(width, height);
        contextHandle = EglContextHelper.getContextHandle();
        mWidth = width;
        mHeight = height;
    }

    public Pair<Integer, Integer> getFrameBufferId() {
        Semaphore semaphore = semaphores.get(textureIds[currentIndex]);
        if (semaphore != null) {
            try {
                // Blocks until the consumer of the texture last rendered in this slot releases it;
                // if the wait is interrupted, it is abandoned and the slot is handed out anyway.
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            semaphores.remove(textureIds[currentIndex]);
        }
        int fbId = framebufferIds[currentIndex];
        int texId = textureIds[currentIndex];
        return new Pair<>(fbId, texId);
    }

    public void markCurrentTextureBeenUsed(int textureId, Semaphore semaphore) {
        if (semaphore != null) {
            // Without a semaphore the index stays put, so the next getFrameBufferId returns the
            // same slot; with one it wraps, so with 5 slots index 4 moves to 0.
            currentIndex = (currentIndex + 1) % textureIds.length;
            semaphores.put(textureId, semaphore);
        }
    }

    public void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            releaseResources();
        }
    }

    private void releaseResources() {
        if (framebufferIds == null) {
            return;
        }

        // Waits on every outstanding semaphore so no texture is deleted while a consumer may still
        // be reading it.
        for (int i = 0; i < framebufferIds.length; i++) {
            Semaphore semaphore = semaphores.get(textureIds[i]);
            if (semaphore != null) {
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < framebufferIds.length; i++) {
            LogUtil.d(TAG, "delete textureId: %d, fbid: %d", textureIds[i], framebufferIds[i]);
        }
        if(EglContextHelper.getContextHandle()!= contextHandle){
            LogUtil.e(TAG, "destroy texture on diff context");
        }
        GlApi.glDeleteFramebuffers(framebufferIds.length, framebufferIds, 0);
        GlApi.glDeleteTextures(textureIds.length, textureIds, 0);
        framebufferIds=null;
        textureIds=null;
        semaphores.clear();
    }

    void allocateBuffers(int width, int height) {
        if (framebufferIds != null) return;

        framebufferIds = new int[queueSize];
        textureIds = new int[queueSize];
        for (int i = 0; i < queueSize; i++) {
            GlApi.glGenFramebuffers(1, framebufferIds, i);
            GlApi.glGenTextures(1, textureIds, i);
            EglContextHelper.bindTextureToFrameBuffer(
                    framebufferIds[i],
                    textureIds[i],
                    width,
                    height
            );
            LogUtil.d(TAG, "new textureId: %d, fbId: %d", textureIds[i], framebufferIds[i]);
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
