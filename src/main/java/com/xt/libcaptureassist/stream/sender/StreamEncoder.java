/*
 * Encodes raw frames with a MediaCodec and sends each encoded frame to one socket client.
 * startWithSize stores size, bitrate and frame rate, builds the codec, and starts a thread that
 * waits for a client and then drains codec output into packets. Callers push frames through
 * encodeFrame from their own thread. Feeding and draining take the read lock, and resize rebuilds
 * the codec under the write lock. stop interrupts and joins that thread, which then releases the
 * codec and the socket.
 */
package com.xt.libcaptureassist.stream.sender;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.lemon.faceu.common.utils.StreamVideoFormat;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.lm.components.log.Logger;
import com.xt.libcaptureassist.devicelink.DeviceLinkClient;
import com.xt.libcaptureassist.stream.params.StreamParams;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class StreamEncoder {

    private SocketSender sender;

    /**
     * Set true on the send thread only after a client has connected, and read from the caller's
     * thread in encodeFrame.
     */
    private volatile boolean mStreaming;
    private MediaCodec mMediaCodec;
    // Feeding and draining the codec may overlap; rebuilding it waits until neither is running
    private final ReadWriteLock codecLock = new ReentrantReadWriteLock();
    /**
     * Raised for the whole rebuild so the drain path can return at once instead of touching a
     * codec being replaced.
     */
    private AtomicBoolean codecRebuilding = new AtomicBoolean(false);
    private ByteBuffer[] outputBuffers = null;
    ByteBuffer[] inputBuffers;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * True from the end of init until stop or an end-of-stream input; it gates both draining and
     * the resize branch.
     */
    private volatile boolean mIsRunning = false;


    private int videoWidth = 1080;
    private int videoHeight = 1920;
    private int mBitrate = 4000000;
    private int frameRate = 24;

    private Thread encodeThread;
    /**
     * Holds the most recent resize requested before init; a later request replaces an earlier one.
     */
    private Runnable pendingResize;

    /**
     * Presentation time in microseconds of the latest input frame.
     */
    long now = System.nanoTime() / 1000;

    int frameCount = 0;

    /**
     * Per-frame metadata serialised to JSON and sent ahead of the encoded bytes.
     */
    public static class CmdInfo {

        public CmdInfo(boolean keyFrame, long timestamp) {
            this.keyFrame = keyFrame;
            this.timestamp = timestamp;
        }

        public boolean keyFrame;
        public long timestamp;
    }


    public StreamEncoder(SocketSender.PortListener listener, int colorFormat) {
        sender = new SocketSender(listener);
        this.colorFormat = colorFormat;
    }

    /**
     * Returns the first capability entry whose profile equals the requested one, or null when none
     * matches.
     */
    private MediaCodecInfo.CodecProfileLevel findProfileLevel(final MediaCodecInfo.CodecCapabilities caps, final int profile) {
        MediaCodecInfo.CodecProfileLevel result = null;
        for (MediaCodecInfo.CodecProfileLevel pl : caps.profileLevels) {
            if (pl.profile == profile) {
                result = pl;
                break;
            }
        }

        return result;
    }

    private void stopPush() {
        synchronized (this) {
            logError("VideoStream", "stopPush mStreaming: " + mStreaming);
            mStreaming = false;
        }
    }

    private void configureEncoder() throws IOException {
        // The flag is raised before the old codec is released and lowered only after the new
        // codec's buffer arrays are fetched.
        codecRebuilding.set(true);
        releaseEncoder();

        mMediaCodec = MediaCodec.createEncoderByType(StreamVideoFormat.instance.getVideoMimeType());
        MediaCodecInfo codecInputInfo = mMediaCodec.getCodecInfo();
        MediaCodecInfo.CodecCapabilities capabilities = codecInputInfo.getCapabilitiesForType(StreamVideoFormat.instance.getVideoMimeType());

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(StreamVideoFormat.instance.getVideoMimeType(), videoWidth, videoHeight);

        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitrate);
        // Constant-bitrate mode keeps the output near mBitrate.
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);

        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);

        // Requests a key frame every second.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        // The intra refresh period is given in frames, so it equals one second at the chosen frame
        // rate.
        mediaFormat.setInteger(MediaFormat.KEY_INTRA_REFRESH_PERIOD, frameRate);

        // The level is taken from the same capability entry that matched the profile.
        final MediaCodecInfo.CodecProfileLevel profileLevel = findProfileLevel(capabilities, HEVCProfileMain);
        mediaFormat.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
        mediaFormat.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);

        mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();

        // Buffer indices refer to the new codec, so both arrays must be fetched again after every
        // rebuild.
        outputBuffers = mMediaCodec.getOutputBuffers();
        inputBuffers = mMediaCodec.getInputBuffers();
        codecRebuilding.set(false);
        String msg = "videoWidth: " + videoWidth;

        msg += ",videoHeight: " + videoHeight;
        msg += ",mBitrate: " + mBitrate;
        msg += ",mFPS: " + frameRate;

        logError("VideoStream", "encodeWithMediaCodec params: " + msg);
    }

    private void startThread() {
        encodeThread = new Thread(() -> sendLoop());
        encodeThread.start();
    }

    private void sendFrame() throws IOException {
        // A clear BUFFER_FLAG_KEY_FRAME bit in the codec's output flags marks a delta frame.
        boolean keyFrame = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
        frameCount++;
        CmdInfo cmdInfo = new CmdInfo(keyFrame, bufferInfo.presentationTimeUs);
        byte[] metaInfo = DeviceLinkClient.INSTANCE
                .getGson().toJson(cmdInfo).getBytes();

        logInfo("VideoStream", " sendBuffer writeInt");
        // The total counts both 4-byte length fields. For example, 40 bytes of metadata and a
        // 1000-byte frame give 1048, and 1044 bytes follow this int.
        sender.writeInt(8 + metaInfo.length + bufferInfo.size);
        sender.writeInt(metaInfo.length);
        sender.write(metaInfo, 0, metaInfo.length);
        sender.write(encodedBytes, 0, bufferInfo.size);
    }

    private byte[] encodedBytes;

    private boolean readOutputBuffer() {
        // While resize rebuilds under the write lock, the flag makes this return false at once
        // instead of blocking on the read lock.
        if (codecRebuilding.get()) {
            logError("VideoStream", "isSenderBufferReady mMediaCodecReBuilding");
            return false;
        }

        codecLock.readLock().lock();
        try {
            // Waits up to 30 ms (30000 µs) for encoded output.
            int outputIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 30000);
            if (outputIndex >= 0) {
                ByteBuffer encodedData = outputBuffers[outputIndex];

                encodedData.position(bufferInfo.offset);
                encodedData.limit(bufferInfo.offset + bufferInfo.size);

                // The copy buffer is reused across frames and grows only when a frame is larger
                // than any before it.
                if (encodedBytes == null || encodedBytes.length < bufferInfo.size) {
                    encodedBytes = new byte[bufferInfo.size];
                }
                // 取出硬编后的数据
                encodedData.get(encodedBytes, 0, bufferInfo.size);
                // 关闭,准备接受下一帧
                mMediaCodec.releaseOutputBuffer(outputIndex, false);

                return true;
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = mMediaCodec.getOutputBuffers();
            }
        } catch (Exception e) {
            logError("VideoStream", "isSenderBufferReady exception exception:" + e.getMessage());
            e.printStackTrace();
        } finally {
            codecLock.readLock().unlock();
        }
        return false;
    }

    private void releaseEncoder() {
        if (mMediaCodec != null) {
            mMediaCodec.stop();
            mMediaCodec.release();
            mMediaCodec = null;
        }
    }

    private void sendLoop() {
        // Blocks until a client connects, so mStreaming turns true only after there is a client.
        sender.init();
        mStreaming = true;

        // Thread.interrupted clears the flag, and the loop ends after stop interrupts this thread.
        while (!Thread.interrupted()) {

            if (!mIsRunning) {
                continue;
            }

            try {
                // sendFrame runs only after a successful drain, because it sends the bytes and
                // bufferInfo left by that drain.
                if (!readOutputBuffer()) {
                    continue;
                }
                sendFrame();
            } catch (Exception e) {
                logInfo("VideoStream", "send exception e:" + e.getMessage());
                e.printStackTrace();
            }
        }

        try {
            // The codec and socket are released on this thread after the loop ends, so stop's join
            // waits for the release too.
            releaseEncoder();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sender != null) {
            sender.release();
            sender = null;
        }
    }

    /**
     * The constructor overwrites this default with the caller's color format.
     */
    int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;

    private static final int HEVCProfileMain = 1;

    private void init() {
        try {
            // The codec is built before the thread starts, so the first drain finds a configured
            // codec.
            configureEncoder();
            startThread();
            mIsRunning = true;
            Logger.i("VideoStream", " init mIsRunning: " + mIsRunning);
            // A deferred resize runs only after mIsRunning is true, so resize takes the rebuild
            // branch instead of deferring again.
            if (pendingResize != null) {
                pendingResize.run();
                pendingResize = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each log helper formats the message, then logs it at its level and returns Log's result.
     */
    public static int logError(String className, String s) {
        return Log.e(className, LogTextFormatter.format(s));
    }

    public static int logWarn(String className, String s) {
        return Log.w(className, LogTextFormatter.format(s));
    }

    public static int logInfo(String className, String log) {
        return Log.i(className, LogTextFormatter.format(log));
    }

    /**
     * Swallows resize's IOException so the call can run inside a Runnable.
     */
    private void resizeDeferred(int videoW, int videoH, int screenW, int screenH) {
        try {
            resize(videoW, videoH, screenW, screenH);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对外接口对，送进MediaCodec的数据
     */
    public void encodeFrame(byte[] nv21Data) {
        // Frames are dropped while running without a client. When not running and not streaming,
        // the frame is queued with END_OF_STREAM.
        Logger.i("VideoStream", " startEncodeStream, data");
        now = System.nanoTime() / 1000;
        if (mIsRunning && !mStreaming) {
            return;
        }
        codecLock.readLock().lock();
        try {
            // Waits up to 5 ms (5000 µs) for a free input buffer; when none frees up, the frame is
            // dropped.
            int inputIndex = mMediaCodec.dequeueInputBuffer(5000);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputIndex];
                inputBuffer.clear();
                inputBuffer.put(nv21Data);
                if (mStreaming) {
                    // The buffer position after put is the number of bytes copied, and it becomes
                    // the input size.
                    mMediaCodec.queueInputBuffer(inputIndex, 0, inputBuffers[inputIndex].position(), now, 0);
                } else {
                    logWarn("VideoStream", "END OF STREAM");
                    mMediaCodec.queueInputBuffer(inputIndex, 0, inputBuffers[inputIndex].position(), now, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    // After the end-of-stream input, mIsRunning stays false, so the send loop no
                    // longer drains.
                    mIsRunning = false;
                    logError("VideoStream", "startEncodeStream mIsRunning: " + mIsRunning);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            codecLock.readLock().unlock();
        }
    }

    public boolean isStreaming() {
        return mIsRunning && mStreaming;
    }

    public void resize(int videoW, int videoH, int screenW, int screenH) throws IOException {
        Logger.i("VideoStream", " resize cacheRunnable mIsRunning: " + mIsRunning);
        // Only a running encoder is rebuilt at once; otherwise the request is kept for init.
        if (mIsRunning) {
            videoWidth = videoW;
            videoHeight = videoH;
            mBitrate = StreamParams.bitrateFor(videoW, videoH, screenW, screenH);
            frameRate = StreamParams.frameRateFor(videoW, videoH, screenW, screenH);
            // The write lock waits until no encodeFrame or drain call holds the read lock, so
            // neither touches the codec while it is replaced.
            codecLock.writeLock().lock();
            try {
                configureEncoder();
            } finally {
                codecLock.writeLock().unlock();
            }
        } else {
            Logger.i("VideoStream", " resize cacheRunnable ");
            // Not running yet: apply the resize once init() has started the encoder
            pendingResize = () -> resizeDeferred(videoW, videoH, screenW, screenH);
        }
    }

    /**
     * The parameters are stored before init, so the first codec is configured with them.
     */
    public void startWithSize(int videoW, int videoH, int screenW, int screenH) {
        videoWidth = videoW;
        videoHeight = videoH;
        mBitrate = StreamParams.bitrateFor(videoW, videoH, screenW, screenH);
        frameRate = StreamParams.frameRateFor(videoW, videoH, screenW, screenH);
        init();
    }

    public synchronized void stop() {
        if (encodeThread != null) {
            // Clearing mIsRunning first stops draining before the interrupt ends the loop.
            mIsRunning = false;
            logError("VideoStream", "stop mIsRunning: " + mIsRunning);
            encodeThread.interrupt();
            try {
                // An InterruptedException while waiting is ignored, and the thread reference is
                // cleared either way.
                encodeThread.join();
            } catch (InterruptedException e) {
            }
            encodeThread = null;
        }
        // mStreaming is cleared last, so encodeFrame stops returning early and instead takes the
        // end-of-stream branch.
        stopPush();
    }

}
