/*
 * Copies rendered GL textures into direct byte buffers through a native graphic buffer and hands
 * them to a callback on a dedicated looper thread. startRecording launches run() on a pool thread
 * and blocks until its ReaderHandler exists. frameAvailable queues each texture and, once five are
 * pending, reads the oldest into one of three pooled buffers on the caller's thread, then posts it
 * to the handler. The worker thread invokes the callback and returns the buffer to the pool.
 * stopRecording posts a quit and joins the thread, and run() then frees every graphic buffer.
 */
package com.lemon.faceu.openglfilter.grab;

import android.annotation.TargetApi;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.lemon.faceu.openglfilter.common.FilterCompat;
import com.lemon.faceu.openglfilter.common.FilterConstants;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lemon.faceu.sdk.utils.FuMedia;
import com.lm.components.log.Logger;
import com.lm.camerabase.common.SmartBeautyContract;
import com.lm.components.threadpool.ThreadPoolUtils;
import com.lm.components.threadpool.priority.ThreadPriority;
import com.lm.components.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implements Runnable so the same object is the body of the worker thread started by
 * startRecording.
 */
@TargetApi(18)
public class SyncEGLImageReader implements IImageReader, Runnable {

    static final String TAG = "SyncEGLImageReader";

    ImageReaderCallback callback;
    /**
     * Set by run() on the worker thread and cleared by stopRecording or when the loop exits;
     * volatile so other threads see the current value, and null means no frames are accepted.
     */
    private volatile ReaderHandler handler;
    private final Object lock = new Object();
    /**
     * Number of pooled readback buffers, so at most three read frames await delivery at once; the
     * pending queue is drained at POOL_CAPACITY + 2.
     */
    static final int POOL_CAPACITY = 3;
    private static final int MSG_CLEAR_FRAMES = 1;
    private static final int MSG_DELIVER_FRAME = 2;
    private static final int MSG_ALLOC_BUFFER = 3;

    private static final int MSG_QUIT = 4;

    //inputsize
    int mWidth;
    /**
     * Size used for every readback and buffer allocation; each buffer holds mWidth * mHeight * 4
     * bytes.
     */
    int mHeight;

    /**
     * Set by run() once the handler exists and cleared when the loop ends; read and written only
     * under lock.
     */
    private boolean ready;
    private boolean running = false;

    /**
     * Textures waiting to be read back, oldest first.
     */
    final Queue<PendingFrame> pendingFrames = new LinkedList<>();
    /**
     * One native graphic buffer per texture id, created on that id's first readback and destroyed
     * when the worker thread exits.
     */
    Map<Integer, GraphicBufferWrapper> graphicBuffers = new HashMap<>();
    /**
     * Created lazily on the first accepted frame; ArrayBlockingQueue lets the caller's thread poll
     * while the worker thread adds buffers back.
     */
    Queue<ByteBuffer> bufferPool;

    /**
     * Serializes frame queueing against stopRecording and the final buffer teardown in run().
     */
    private final ReentrantLock frameLock = new ReentrantLock();

    @Override
    public void startRecording(EGLContext eglContext, int width, int height) {
        Logger.d(TAG, "startRecording");
        synchronized (lock) {
            // A second call while the worker is alive only logs; width and height are not updated.
            if (running) {
                Logger.w(TAG, "thread already running");
                return;
            }
            running = true;
            // run() sets ready and notifies under the same lock; wait() releases lock so that can
            // happen.
            ThreadPoolUtils.execute(this, TAG, ThreadPriority.HIGH);
            // Wait until the thread has created its handler; if startup fails, ready is never set.
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) { /* not expected */ }
            }
        }

        // Assigned after the wait; frameAvailable uses these to size the pool on its first call.
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void stopRecording() {
        Logger.d(TAG, "stopRecording");
        // Copied to a local because the field is nulled below and by run() on the worker thread.
        ReaderHandler handler = this.handler;
        if (handler == null) {
            return;
        }
        Logger.d(TAG, "stopRecording run");

        Thread thread = handler.getLooper().getThread();
        // Messages run in order, so deliveries queued earlier still run before MSG_QUIT; quit()
        // drops anything queued after it.
        // Under frameLock so no frame is queued behind MSG_QUIT; frameAvailable sees the cleared
        // handler.
        frameLock.lock();
        handler.sendMessage(handler.obtainMessage(MSG_CLEAR_FRAMES));
        handler.sendMessage(handler.obtainMessage(MSG_QUIT));
        this.handler = null;
        frameLock.unlock();

        // running stays true until run() leaves the loop, so this join also waits for the graphic
        // buffers to be destroyed.
        if (running) {
            TimeUtils.Stopwatch timer = new TimeUtils.Stopwatch();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Logger.e(TAG, "thread interrupt failed");
            }
            Logger.d(TAG, "stopRecording cost: " + timer.getElapsedTime());
        }
    }

    @Override
    public void setImageReaderCallback(ImageReaderCallback readerCallback) {
        this.callback = readerCallback;
    }

    @Override
    public Semaphore frameAvailable(int textureId, long timestamp, boolean mirror) {
        synchronized (lock) {
            if (!ready) {
                return null;
            }
        }
        Handler handler = this.handler;
        if (handler == null) {
            return null;
        }
        // A zero timestamp is dropped before anything is queued.
        if (timestamp == 0L) {
            Logger.w(TAG, "got SurfaceTexture with timestamp of zero");
            return null;
        }

        frameLock.lock();
        // Checked again under frameLock: stopRecording clears the field while holding it, so a
        // handler still set here cannot have MSG_QUIT queued yet.
        if (this.handler == null) {
            frameLock.unlock();
            return null;
        }

        long start = System.currentTimeMillis();
        PendingFrame pendingFrame = new PendingFrame();
        pendingFrame.textureId = textureId;
        pendingFrame.timestamp = timestamp;
        pendingFrame.mirrored = mirror;
        if (FilterConstants.VOIP_PROFILE)
            pendingFrame.startTime = System.currentTimeMillis();
        pendingFrames.add(pendingFrame);

        // Example: at 720x1280 each of the three buffers is 720 * 1280 * 4 = 3,686,400 bytes.
        if (bufferPool == null) {
            bufferPool = new ArrayBlockingQueue<>(POOL_CAPACITY);
            for (int i = 0; i < POOL_CAPACITY; i++) {
                final ByteBuffer buffer = ByteBuffer.allocateDirect(mWidth * mHeight * 4);
                bufferPool.add(buffer);
            }
        }

        // The fifth pending frame pops the oldest, leaving four queued, so each texture is read
        // back four frames after it arrived. If all three pool buffers are still out, the popped
        // frame is dropped unread.
        if (pendingFrames.size() == POOL_CAPACITY + 2) {
            pendingFrame = pendingFrames.poll();
            if (pendingFrame != null) {
                ByteBuffer buffer = bufferPool.poll();
                if (buffer != null) {
                    boolean allocBuffer = false;
                    // The first readback of a texture id creates its graphic buffer and posts
                    // MSG_ALLOC_BUFFER, so that frame's buffer returns to the pool without
                    // reaching the callback.
                    GraphicBufferWrapper wrapper = graphicBuffers.get(pendingFrame.textureId);
                    if (wrapper == null) {
                        wrapper = new GraphicBufferWrapper();
                        wrapper.initBuffer(mWidth, mHeight);

                        graphicBuffers.put(pendingFrame.textureId, wrapper);
                        Logger.d(TAG, "init GraphicBuffer, width: %d, height: %d", mWidth, mHeight);
                        allocBuffer = true;
                    }
                    // A pooled buffer sized for an earlier width and height is replaced by one of
                    // the current size; the old one is not returned to the pool.
                    if (buffer.capacity() != mWidth * mHeight * 4) {
                        buffer = ByteBuffer.allocateDirect(mWidth * mHeight * 4);
                        Logger.d(TAG, "alloc buffer");
                    }

                    long temp = System.currentTimeMillis();
                    // These GL calls run on the calling thread; the texture stays bound only
                    // around readPixels.
                    OpenGlUtils.bindTexture(GLES20.GL_TEXTURE_2D, pendingFrame.textureId);
                    wrapper.readPixels(buffer, mWidth, mHeight);
                    OpenGlUtils.bindTexture(GLES20.GL_TEXTURE_2D, 0);
                    if (FilterConstants.VOIP_PROFILE)
                        Logger.d(TAG, "read cost: " + (System.currentTimeMillis() - temp));

                    FrameData frameData = new FrameData();
                    frameData.buffer = buffer;
                    frameData.timestamp = pendingFrame.timestamp;
                    frameData.mirrored = pendingFrame.mirrored;
                    frameData.startTime = pendingFrame.startTime;

                    if (allocBuffer) {
                        handler.sendMessage(handler.obtainMessage(MSG_ALLOC_BUFFER, frameData));
                    } else {
                        handler.sendMessage(handler.obtainMessage(MSG_DELIVER_FRAME, frameData));
                    }
                }
            }
        }
        frameLock.unlock();
        if (FilterConstants.VOIP_PROFILE)
            Logger.d(TAG, "total read cost: " + (System.currentTimeMillis() - start));
        // Every accepted frame gets a fresh one-permit Semaphore; rejected frames return null.
        return new Semaphore(1);
    }

    @Override
    public void invalidAllFrame() {
        pendingFrames.clear();
    }

    @Override
    public void run() {
        Logger.i(TAG, "Encoder thread enter");
        // Gives this pool thread its own Looper, which the ReaderHandler created next binds to.
        Looper.prepare();

        // We need to create the Handler before reporting ready.
        synchronized (lock) {
            handler = new ReaderHandler(this);
            ready = true;
            lock.notify();    // signal startRecording()
        }

        // Prepare completed, enter the loop.
        Looper.loop();

        // Reached after MSG_QUIT stops the loop; resetting the flags lets startRecording start a
        // new thread.
        synchronized (lock) {
            running = false;
            ready = false;
            handler = null;
        }

        // frameLock keeps frameAvailable from reading through a wrapper while it is destroyed.
        frameLock.lock();
        for (GraphicBufferWrapper wrapper : graphicBuffers.values()) {
            wrapper.destroyBuffer();
        }
        graphicBuffers.clear();
        frameLock.unlock();

        Logger.i(TAG, "Encoder thread exiting");
    }

    private static class ReaderHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep the reader alive; messages arriving after
         * it is collected are ignored.
         */
        private WeakReference<SyncEGLImageReader> readerRef;

        public ReaderHandler(SyncEGLImageReader reader) {
            readerRef = new WeakReference<>(reader);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            Object obj = msg.obj;

            SyncEGLImageReader reader = readerRef.get();
            if (reader == null) {
                Logger.w(TAG, "reader is null");
                return;
            }
            switch (what) {
                case MSG_CLEAR_FRAMES:
                    reader.releaseFrames();
                    break;
                case MSG_DELIVER_FRAME:
                    reader.deliverFrame((FrameData) obj);
                    break;
                case MSG_ALLOC_BUFFER:
                    reader.recycleBuffer((FrameData) obj);
                    break;
                case MSG_QUIT:
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
                default:
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    void releaseFrames() {
    }

    /**
     * Returns the buffer to the pool without calling the callback.
     */
    void recycleBuffer(FrameData frame) {
        bufferPool.add(frame.buffer);
    }

    /**
     * Runs on the worker thread. The buffer goes back to the pool right after the callback returns
     * and can be overwritten by a later readback, so the callback must finish with data first.
     * mWidth is passed as both pixel stride and row stride, mHeight as slice height; mirrored
     * frames are tagged NORMAL, others ROTATION_180.
     */
    void deliverFrame(FrameData frame) {
        if (callback != null) {
            callback.onReadData(frame.timestamp, frame.buffer, mWidth, mWidth, mHeight,
                    frame.mirrored ? SmartBeautyContract.NORMAL : SmartBeautyContract.ROTATION_180);
        }
        if (FilterConstants.VOIP_PROFILE)
            Logger.d(TAG, "frame entire cost: " + (System.currentTimeMillis() - frame.startTime));
        bufferPool.add(frame.buffer);
    }

    /**
     * Creates an android.view.GraphicBuffer through reflection with fixed format and usage values,
     * then reads its private mNativeObject field. Returns the native pointer and the object; on
     * failure the error is logged and the pointer stays 0 if it was not read, which initBuffer
     * treats as no buffer.
     */
    public static Pair<Long, Object> createDirectBufferUseReflection(int width, int height) {
        Object graphicBuffer = null;
        long mNativeObject = 0;
        try {
            Class<?> nativeBufferClass = Class.forName("android.view.GraphicBuffer");
            Class[] param = {int.class, int.class, int.class, int.class};
            Method create = nativeBufferClass.getMethod("create", param);
            int format = 0x2, usage = 0x00000001 | 0x00000002;
            graphicBuffer = create.invoke(null, width, height, format, usage);

            Field[] fields = nativeBufferClass.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);
                if ("mNativeObject".equals(field.getName())) {
                    mNativeObject = (Long) field.get(graphicBuffer);
                }
            }
            Logger.d(TAG, "graphicBuffer : " + graphicBuffer);
        } catch (Throwable e) {
            Logger.e(TAG, "can't create GraphicBuffer using Reflection", e);
        }
        return new Pair<Long, Object>(mNativeObject, graphicBuffer);
    }

    /**
     * startTime is set only when FilterConstants.VOIP_PROFILE is on.
     */
    static class PendingFrame {
        long timestamp;   // presentation time stamp, from SurfaceTexture
        int textureId;
        boolean mirrored;
        long startTime;
    }

    /**
     * A filled pool buffer with the frame's metadata, sent to the worker thread as the message
     * object.
     */
    static class FrameData {
        ByteBuffer buffer;
        long timestamp;
        boolean mirrored;
        long startTime;
    }

    /**
     * Owns one native graphic buffer id; 0 means none exists, so readPixels does nothing and
     * destroyBuffer returns early.
     */
    static class GraphicBufferWrapper {
        long graphicBufferId = 0;
        Object graphicBufferHolder;

        /**
         * On the reflection path the id is set only if a non-zero pointer came back, and the Java
         * GraphicBuffer is kept in graphicBufferHolder alongside it.
         */
        public void initBuffer(int width, int height) {
            if (FilterCompat.useReflectionToCreateBuffer) {
                Pair<Long, Object> result = createDirectBufferUseReflection(width, height);
                if (0 != result.first) {
                    graphicBufferId = FuMedia.wrapGraphicBuffer(width, height, result.first);
                    graphicBufferHolder = result.second;
                }
            } else {
                graphicBufferId = FuMedia.initGraphicBuffer(width, height);
            }
            Logger.i(TAG, "init GrpahicBuffer, directId: " + graphicBufferId);
        }

        public void readPixels(ByteBuffer destBuffer, int width, int height) {
            if (0 != graphicBufferId)
                FuMedia.readGraphicBuffer(graphicBufferId, destBuffer, width, height);
        }

        public void destroyBuffer() {
            if (0 == graphicBufferId) {
                return;
            }
            Logger.i(TAG, "destroy graphic bufferId: " + graphicBufferId);
            // The id is zeroed before the native free, so a repeated call returns at the check
            // above.
            final long bufferId = graphicBufferId;
            graphicBufferId = 0;
            if (FilterCompat.useReflectionToCreateBuffer) {
                graphicBufferHolder = null;
                FuMedia.destroyGraphicBuffer(bufferId);
            } else {
                FuMedia.destroyGraphicBuffer(bufferId);
            }
        }
    }
}
