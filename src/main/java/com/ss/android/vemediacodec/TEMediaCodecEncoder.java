/*
 * Wraps an Android MediaCodec video encoder in a status machine (UNSET, INITED, STARTED, STOPPED),
 * with subclasses supplying buffer feeding and running-mode setup. initEncoder hands the settings
 * to a private handler thread, which creates, formats and configures the codec while the caller
 * waits up to five seconds. Start, stop and release then run on the calling thread. encode accepts
 * frames through the input-surface callback or through subclass buffer feeding, and queues the pts
 * of each accepted frame. receiveEncodedData stores codec config data, strips it from matching key
 * frames, pairs each output with the oldest queued pts and hands the frame to the callback.
 */
package com.ss.android.vemediacodec;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.vesdk.VELogUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class TEMediaCodecEncoder {
    protected static final String TAG = "TEMediaCodecEncoder";
    public interface RunningMode{
        int SYNC_MODE = 0;
        int ASYNC_MODE = 1;
    }
    /**
     * encode config
     */
    protected TEMediaCodecEncodeSettings mEncodeSettings= null;
    /**
     * encode thread
     */
    protected Handler mEncodeHandler;
    /**
     * Started in the constructor, so every instance owns a live thread until releaseEncoder quits
     * it. restartEncoder keeps the thread running, so its initEncoder call can still post to
     * mEncodeHandler.
     */
    protected HandlerThread mEncodeThread;

    protected MediaCodec mMediaCodec = null;
    protected MediaFormat mMediaFormat = null;
    /**
     * Created only for surface input, between configure and start, and released in
     * handleReleaseEncoder.
     */
    protected Surface mInputSurface = null;
    /**
     * Codec config bytes copied from the buffer flagged BUFFER_FLAG_CODEC_CONFIG.
     * receiveEncodedData compares key frames against them to drop a repeated prefix.
     */
    protected byte[] mCSDData;
    protected TEMediaCodecEncoderCallback mEncoderCallback = null;
    public int mInputFrames = 0;
    public int mOutputFrames = 0;
    /**
     * Set once encode has accepted an end frame; here it is only read in the stop error log.
     */
    public boolean mInputEOS = false;
    /**
     * Gets one entry per frame accepted by encode and loses one per non-config output in
     * receiveEncodedData, so output n is paired with the pts of the n-th accepted input. Config
     * buffers do not consume an entry.
     */
    protected LinkedBlockingQueue<Long> mPTSQueue = new LinkedBlockingQueue<>();

    protected enum EncoderStatus {
        UNSET,
        INITED,
        STARTED,
        STOPPED,
        RELEASED;
    }

    /**
     * Written on the encode thread during init and read on the caller's thread afterwards. It is
     * the only result initEncoder inspects.
     */
    protected volatile EncoderStatus mStatus = EncoderStatus.UNSET;

    /**
     * Starts the thread before building the handler, because getLooper needs a started thread.
     */
    protected TEMediaCodecEncoder(){
        mEncodeThread = new HandlerThread("TECodecEncoder");
        mEncodeThread.start();
        mEncodeHandler = new Handler(mEncodeThread.getLooper(), new EncodeHandlerCallback(this));
    }
    public static TEMediaCodecEncoder createEncoder(int mode){
        // Only SYNC_MODE is compared, so any other value, not just ASYNC_MODE, yields the
        // asynchronous encoder.
        return mode == RunningMode.SYNC_MODE ? new TEMediaCodecSyncEncoder(): new TEMediaCodecAsyncEncoder();
    }
    public void setEncoderCallback(TEMediaCodecEncoderCallback callback){
        mEncoderCallback = callback;
    }
    public MediaFormat getMediaFormat(){return mMediaFormat;}
    public Surface getInputSurface(){return  mInputSurface;}
    /**
     * Subclass path for buffer input. A TER_OK result is what makes encode count the frame and
     * queue its pts.
     */
    protected abstract int doEncodeBuffer(TEMediaFrame frame);
    /**
     * Called from handleInitEncoder after the MediaFormat is built and before configure. A non-OK
     * result releases the codec and aborts init.
     */
    protected abstract int configRunningMode();
    /**
     * Validates settings on the caller's thread, then runs handleInitEncoder on the encode thread
     * and blocks until it signals or five seconds pass. Bitrate modes 0 to 2 match the
     * EncoderCapabilities CQ, VBR and CBR constants.
     */
    public int initEncoder(TEMediaCodecEncodeSettings settings){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return TEMediaCodecResult.TER_SDK_UNSUPPORT;
        }

        if (settings.getBitRateMode() < 0 || settings.getBitRateMode() > 2) {
            VELogUtil.e(TAG,"Do not support bitrate mode " + settings.getBitRateMode());
            return TEMediaCodecResult.TER_INVALID_PARAM;
        }

        if (settings.getEncodeProfile() < MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline || settings.getEncodeProfile() > MediaCodecInfo.CodecProfileLevel.AVCProfileHigh) {
            VELogUtil.i(TAG, "Do not support profile " + settings.getEncodeProfile());
            return TEMediaCodecResult.TER_INVALID_PARAM;
        }

        if (settings.getWidth()<=0 || settings.getHeight()<=0)
            return TEMediaCodecResult.TER_INVAILD_VIDEO_SIZE;
        Message msg = new Message();
        msg.what = EncodeHandlerCallback.MSG_INIT;
        ConditionVariable syncLock = new ConditionVariable();
        // A new ConditionVariable already starts closed; closing it keeps block waiting until the
        // encode thread calls open.
        syncLock.close();
        msg.obj = new EncodeSettingsWrapper(settings,syncLock);
        mEncodeHandler.sendMessage(msg);

        // The lock opens whether handleInitEncoder succeeded or not, so success is judged
        // afterwards by mStatus having reached INITED. A timeout returns failure even if init
        // later finishes on the encode thread.
        if(!syncLock.block(5000)){
            VELogUtil.e(TAG,"initEncoder timeout!!!!!");
            return TEMediaCodecResult.TER_INITENCODER_FAIL;
        }
        //check result
        if(mStatus == EncoderStatus.INITED)
            return TEMediaCodecResult.TER_OK;
        return TEMediaCodecResult.TER_INITENCODER_FAIL;
    }
    /**
     * Runs directly on the calling thread, not through the handler, and needs status INITED.
     */
    public int startEncode(){
        return handleStartEncode();
    }
    public int stopEncode(){
        return handleStopEncode();
    }
    /**
     * Tears down the codec, quits the encode thread and drops the handler, then clears counters,
     * config data and format and resets status to UNSET. initEncoder must not be called on this
     * instance afterwards, since mEncodeHandler is null.
     */
    public int releaseEncoder(){
        handleReleaseEncoder();
        if (mEncodeThread != null) {
            // quitSafely handles messages already due before the looper ends but needs API 18;
            // otherwise quit drops pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                mEncodeThread.quitSafely();
            else
                mEncodeThread.quit();
        }
        mEncodeHandler = null;
        mEncodeThread = null;
        mInputFrames = 0;
        mOutputFrames = 0;
        mCSDData = null;
        mMediaFormat = null;
        mStatus = EncoderStatus.UNSET;
        return TEMediaCodecResult.TER_OK;
    }
    /**
     * Reuses mEncodeSettings; the old codec is released and the status reset to UNSET before init,
     * because createMediaCodec only proceeds from UNSET.
     */
    public int restartEncoder(){
        // Captured first because handleReleaseEncoder sets mEncodeSettings to null.
        TEMediaCodecEncodeSettings settings = mEncodeSettings;
        stopEncode();
        handleReleaseEncoder();
        mStatus = EncoderStatus.UNSET;
        int ret = initEncoder(settings);
        // An init failure is passed straight back and start is not attempted.
        if (ret < 0) return ret;
        startEncode();
        return TEMediaCodecResult.TER_OK;
    }
    /**
     * Checks status, callback and frame, then routes the frame by input type. An end frame may
     * carry no valid data. Only a TER_OK result counts the frame, queues its pts and, for an end
     * frame, marks input EOS.
     */
    public int encode(TEMediaFrame frame){
        if (mStatus != EncoderStatus.STARTED) {
            VELogUtil.e(TAG, "Cannot encode before starting encoder.");
            return TEMediaCodecResult.TER_INVALID_STATUS;
        }
        if (mEncoderCallback == null) {
            VELogUtil.e(TAG, "encoder caller is null! Please set encoder callback.");
            return TEMediaCodecResult.TER_NO_CALLBACK;
        }

        if (!frame.isValid() && !frame.isEndFrame) {
            VELogUtil.e(TAG, frame.toString());
            return TEMediaCodecResult.TER_INVALID_PARAM;
        }

        int result = TEMediaCodecResult.TER_OK;
        if (mEncodeSettings.useSurfaceInput()) {
            result = encodeTexture(frame);
        }else{
            result = doEncodeBuffer(frame);
        }

        if (result == TEMediaCodecResult.TER_OK) {
            VELogUtil.i(TAG, "encode... " + frame + " index: " + mInputFrames);
            mInputFrames++;
            // The pts is queued only after the codec accepted the frame, which keeps queue order
            // equal to codec input order.
            mPTSQueue.offer(frame.pts);
            if(frame.isEndFrame)
                mInputEOS = true;
        }
        return result;
    }
    /**
     * For surface input, the callback draws each valid frame into mInputSurface, and an end frame
     * then signals end of stream on the codec, so one frame can both fill and end. Always returns
     * TER_OK once STARTED.
     */
    protected int encodeTexture(TEMediaFrame frame){
        if (mStatus != EncoderStatus.STARTED) {
            return TEMediaCodecResult.TER_INVALID_STATUS;
        }

        if(frame.isValid())
            mEncoderCallback.onFillInputSurface(frame);

        if(frame.isEndFrame){
            VELogUtil.i(TAG,"signal end of stream...  pts: " + frame.pts );
            mMediaCodec.signalEndOfInputStream();
        }

        return TEMediaCodecResult.TER_OK;
    }
    /**
     * Handles a dequeued output index and returns early unless STARTED. Config buffers are copied
     * into mCSDData and released without being counted. Other buffers are copied out, released,
     * trimmed of a repeated config prefix on key frames, given timestamps and passed to the
     * callback.
     */
    protected void receiveEncodedData(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo){
        //sanity check
        if(mStatus != EncoderStatus.STARTED){
            VELogUtil.w(TAG,"the mediaCodec status is not started ,the status is " + mStatus);
            return;
        }

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            ByteBuffer buffer = mediaCodec.getOutputBuffer(index);
            // Copies exactly size bytes from offset. Position and limit must be set first, because
            // the buffer window starts at offset and spans size bytes.
            mCSDData = new byte[bufferInfo.size];
            buffer.position(bufferInfo.offset);
            buffer.limit(bufferInfo.offset + bufferInfo.size);
            buffer.get(mCSDData);
            mediaCodec.releaseOutputBuffer(index,false);
            return;
        }

        VELogUtil.i(TAG, "output frame index: " + mOutputFrames);
        mOutputFrames++;

        TEMediaFrame frame = new TEMediaFrame();
        ByteBuffer byteBuffer = mediaCodec.getOutputBuffer(index);
        byteBuffer.position(bufferInfo.offset);
        byteBuffer.limit(bufferInfo.offset + bufferInfo.size);
        // An empty buffer is expected for an end-of-stream marker, so only an empty non-EOS buffer
        // is logged. In both cases frame.data stays null.
        if (bufferInfo.size > 0) {
            frame.data = new byte[bufferInfo.size];
            byteBuffer.get(frame.data);
        } else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
            VELogUtil.e(TAG, "frame.mBufferInfo.size <= 0. size:" + bufferInfo.size);
        }
        // Released before the callback runs, because the bytes are already copied into frame.data.
        mediaCodec.releaseOutputBuffer(index, false);

        boolean isKeyFrame = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
        // Drops a copy of the config data at the front of a key frame. It assumes a four-byte
        // start code: byte 4 must match between frame and config, and the byte at config length
        // plus four must have NAL type 5 in its low five bits (an H.264 IDR slice). Example: 30
        // config bytes and a 1000-byte key frame leave 970 bytes starting at the IDR start code.
        if (isKeyFrame && mCSDData != null && frame.data != null) {
            if (frame.data.length > mCSDData.length + 4) {
                if (frame.data[4] == mCSDData[4] && (frame.data[mCSDData.length + 4] & 0x1F) == 0x05) {
                    byte[] data = new byte[frame.data.length - mCSDData.length];
                    System.arraycopy(frame.data, mCSDData.length, data, 0, data.length);
                    frame.data = data;
                }
            }
        }

        // An empty queue means more outputs than accepted inputs, and the frame is then dropped
        // without reaching the callback.
        Long pts = mPTSQueue.poll();
        if (pts == null) {
            VELogUtil.e(TAG, "send frames' count is not equal receive frames's count!!!!");
            return;
        }

        boolean isEOF = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

        // For the EOS buffer, pts comes from the queued input time; other frames keep the codec's
        // presentationTimeUs. dts always takes the queued value, which follows input order.
        if(isEOF)
            frame.pts = pts;
        else
            frame.pts = bufferInfo.presentationTimeUs;

        frame.dts = pts;
        frame.isEndFrame = isEOF;
        frame.isKeyFrame = isKeyFrame;

        if(mEncoderCallback!= null)
            mEncoderCallback.onEncodedFrameAvailable(frame);
    }

    /**
     * Runs on the encode thread via MSG_INIT, in a fixed order: create the codec, build the format
     * from settings and the best matching profile, scale the bitrate, set the running mode,
     * configure, then create the input surface. Only full success sets INITED.
     */
    protected int handleInitEncoder(TEMediaCodecEncodeSettings settings){
        mEncodeSettings = settings;

        int ret = createMediaCodec();
        if (ret < 0) {
            VELogUtil.e(TAG, "create encoder fail : " + ret);
            return ret;
        }

        // Capabilities come from the codec actually created, which may differ from the one chosen
        // in createMediaCodec.
        MediaCodecInfo.CodecCapabilities codecCapabilities = mMediaCodec.getCodecInfo().getCapabilitiesForType(mEncodeSettings.getMimeType());
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mEncodeSettings.getMimeType(), mEncodeSettings.getWidth(), mEncodeSettings.getHeight());
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mEncodeSettings.getInputColorFormat());
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mEncodeSettings.getFrameRate());
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mEncodeSettings.getIFrameInternal());

        // Below API 24 this is always null, so no profile or level is set and the bitrate is left
        // unscaled.
        MediaCodecInfo.CodecProfileLevel profileLevel = findBestMatchedProfile(codecCapabilities, mEncodeSettings.getEncodeProfile());
        if (profileLevel != null) {
            mediaFormat.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);
            TEMonitor.perfLong(0, "te_mediacodec_profile", profileLevel.profile);
            TEMonitor.perfLong("iesve_record_mediacodec_profile", profileLevel.profile);
        } else {
            TEMonitor.perfLong(0, "te_mediacodec_profile", 1L);
            TEMonitor.perfLong("iesve_record_mediacodec_profile", 1L);
        }
        int bitrate = adjustBitrate(mEncodeSettings.getBitRate(), profileLevel);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An unsupported mode is skipped with a warning instead of failing init, leaving the
            // codec's default mode.
            if (codecCapabilities.getEncoderCapabilities().isBitrateModeSupported(mEncodeSettings.getBitRateMode())) {
                mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, mEncodeSettings.getBitRateMode());
                TEMonitor.perfLong(0, "te_record_mediacodec_rate_control", mEncodeSettings.getBitRateMode());
            } else {
                VELogUtil.w(TAG, "codec does not support BitRateMode: " + mEncodeSettings.getBitRateMode());
            }
        }
        // GOP length in frames is frame rate times the I-frame interval in seconds; for example,
        // 30 fps and 1 s give 30.
        TEMonitor.perfLong(0, "te_record_video_encode_gop", mEncodeSettings.getFrameRate() * mEncodeSettings.getIFrameInternal());
        VELogUtil.i(TAG, "initEncoder: format = " + mediaFormat);

        ret = configRunningMode();
        if (ret != TEMediaCodecResult.TER_OK) {
            VELogUtil.e(TAG, "configRunningMode failed, ret = " + ret);
            // Released here so a failed init leaves no codec behind, while status stays UNSET.
            mMediaCodec.release();
            mMediaCodec = null;
            return ret;
        }
        mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        if(mEncodeSettings.useSurfaceInput())
            mInputSurface = mMediaCodec.createInputSurface();
        mStatus = EncoderStatus.INITED;
        return TEMediaCodecResult.TER_OK;
    }
    /**
     * Fails with TER_INVALID_STATUS unless INITED, so a stopped encoder cannot start again without
     * going through init.
     */
    protected int handleStartEncode(){
        // sanity check
        if (mStatus != EncoderStatus.INITED) {
            VELogUtil.e(TAG, "Start encode with invalid status. Current status: " + mStatus);
            return TEMediaCodecResult.TER_INVALID_STATUS;
        }

        VELogUtil.i(TAG, "start encode...");
        mMediaCodec.start();
        mStatus = EncoderStatus.STARTED;
        return TEMediaCodecResult.TER_OK;
    }
    protected int handleStopEncode(){
        // sanity check
        if (mStatus != EncoderStatus.STARTED) {
            VELogUtil.e(TAG, "Start encode with invalid status. Current status: " + mStatus);
            return TEMediaCodecResult.TER_INVALID_STATUS;
        }

        VELogUtil.i(TAG, "stop encode...");
        int ret = TEMediaCodecResult.TER_OK;
        // Set before stop so the status stays STOPPED even when stop throws.
        mStatus = EncoderStatus.STOPPED;
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
            } catch (MediaCodec.CodecException e) {
                e.printStackTrace();
                VELogUtil.e(TAG, "unknown error, now status is： " + mStatus + ",the inputframes = " + mInputFrames +
                        ",the outframes = " + mOutputFrames + ",is input eos: " + mInputEOS);
                // Recoverable and transient CodecExceptions still return TER_OK; only other codec
                // errors report TER_INVALID_STATUS.
                if (e.isRecoverable()) {
                    VELogUtil.e(TAG, "CodecException is recoverable,can be ingore");
                } else if (e.isTransient()) {
                    VELogUtil.e(TAG, "CodecException is transient,can be ingore");
                } else {
                    VELogUtil.e(TAG, "CodecException must be reset or released");
                    ret = TEMediaCodecResult.TER_INVALID_STATUS;
                }
            }
        }
        return ret;
    }
    /**
     * Stops a STARTED codec, then releases the input surface and codec and clears the settings.
     * For an INITED encoder, the stop call returns TER_INVALID_STATUS and changes nothing. mStatus
     * is left as is; releaseEncoder and restartEncoder both set UNSET afterwards.
     */
    protected void handleReleaseEncoder() {
        // sanity check
        if (mStatus == EncoderStatus.UNSET || mStatus == EncoderStatus.RELEASED) {
            VELogUtil.e(TAG, "Start encode with invalid status. Current status: " + mStatus);
            return;
        }

        VELogUtil.i(TAG, "release encoder...");

        if (mStatus != EncoderStatus.STOPPED) {
            stopEncode();
        }

        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }

        if (mMediaCodec != null)
            mMediaCodec.release();

        mEncodeSettings = null;
        mMediaCodec = null;
    }

    /**
     * Needs UNSET status and mEncodeSettings already set. It finds codec info for the MIME type,
     * checks the color format, then creates an encoder by type. If the system picks a different
     * codec, a name starting with the checked prefix is released and rejected, and any other
     * substitute is kept.
     */
    protected int createMediaCodec() {
        if (mStatus != EncoderStatus.UNSET) {
            return TEMediaCodecResult.TER_INVALID_STATUS;
        }

        // find codec
        MediaCodecInfo codecInfo = TEMediaCodecUtils.getMediaCodecInfo(mEncodeSettings.getMimeType());
        if (codecInfo == null) {
            VELogUtil.e(TAG, "No invalid codec!");
            return TEMediaCodecResult.TER_INITENCODER_FAIL;
        }

        // config
        if(TEMediaCodecResult.TER_OK != configColorFormat(codecInfo)){
            return TEMediaCodecResult.TER_INITENCODER_FAIL;
        }

        try {
            mMediaCodec = MediaCodec.createEncoderByType(mEncodeSettings.getMimeType());
        } catch (IOException e) {
            VELogUtil.e(TAG, "createByCodecName throw exception: " + e.toString());
            return TEMediaCodecResult.TER_INITENCODER_FAIL;
        } catch (IllegalArgumentException e) {
            VELogUtil.e(TAG, "createByCodecName throw exception: " + e.toString());
            return TEMediaCodecResult.TER_INITENCODER_FAIL;
        } catch (MediaCodec.CodecException e) {
            VELogUtil.e(TAG, "createByCodecName throw exception: " + e.toString());
            return TEMediaCodecResult.TER_INITENCODER_FAIL;
        }
        String codecName = mMediaCodec.getCodecInfo().getName();
        if (!codecName.equals(codecInfo.getName())) {
            VELogUtil.w(TAG, "Don't find proper codec, find: " + codecName + "; require: " + codecInfo.getName());
            if (codecName.startsWith("OMX.google.")) {
                mMediaCodec.release();
                mMediaCodec = null;
                return TEMediaCodecResult.TER_CODECINFO_ERROR;
            }
            VELogUtil.w(TAG, "Update codec: " + codecName);
        } else {
            VELogUtil.i(TAG, "Create codec: " + codecName);
        }

        return TEMediaCodecResult.TER_OK;
    }
    /**
     * Fills input buffer index from a frame for subclass buffer feeding. A valid frame is copied
     * in, and repacked when the codec's chroma is interleaved. An end frame queues an empty buffer
     * with the EOS flag, and anything else is rejected.
     */
    protected int feedEncode(TEMediaFrame frame, int index) {
        int ret = TEMediaCodecResult.TER_OK;

        // sanity check
        if (mStatus != EncoderStatus.STARTED)
            return TEMediaCodecResult.TER_INVALID_STATUS;

        if (frame == null) {
            VELogUtil.e(TAG, "Frame is null, frame number: " + mInputFrames);
            return TEMediaCodecResult.TER_INVALID_PARAM;
        }

        if (frame.isValid()) {
            Image image = mMediaCodec.getInputImage(index);
            // This is the pixel stride of the U plane of the codec's input image. Without an Image
            // it counts as 1, and the data goes in unchanged.
            int planeCount = image != null ? image.getPlanes()[1].getPixelStride() : 1;
            ByteBuffer byteBuffer = mMediaCodec.getInputBuffer(index);
            byteBuffer.clear();

            byte[] data = frame.data;
            // A chroma pixel stride of 2 means interleaved UV, so the planar input is repacked
            if (planeCount == 2) {
                data = new byte[frame.data.length];
                int dest_index = 0;
                // The repack reads I420 input: a full Y plane followed by quarter-size U and V
                // planes. Example for 4x4: Y is 16 bytes, U sits at 16..19 and V at 20..23, and
                // the output is Y then U0 V0 U1 V1 and so on, 24 bytes in all.
                int y_size = mEncodeSettings.getWidth() * mEncodeSettings.getHeight();
                int u_size = y_size / 4;
                for (int i = 0; i < mEncodeSettings.getHeight(); ++i) {
                    for (int j = 0; j < mEncodeSettings.getWidth(); ++j) {
                        int src_index = mEncodeSettings.getWidth() * i + j;
                        data[dest_index] = frame.data[src_index];
                        ++dest_index;
                    }
                }
                // Height/4 rows of full width give width*height/4 iterations, one per U sample,
                // each writing one U byte and one V byte.
                for (int i = 0; i < mEncodeSettings.getHeight() / 4; ++i) {
                    for (int j = 0; j < mEncodeSettings.getWidth(); ++j) {
                        int src_index = y_size + (mEncodeSettings.getWidth() * i + j);
                        data[dest_index] = frame.data[src_index];
                        data[dest_index + 1] = frame.data[src_index + u_size];
                        dest_index += 2;
                    }
                }
            }
            byteBuffer.put(data);
            // Position is reset after put so the codec reads from 0. The queued length is the
            // source frame size, which equals the repacked size.
            byteBuffer.position(0);
            byteBuffer.limit(data.length);

            mMediaCodec.queueInputBuffer(index, 0, frame.data.length, frame.pts, 0);
        } else if (frame.isEndFrame) {
            VELogUtil.i(TAG, "signal end of stream");
            // The end-of-stream marker is a zero-length buffer carrying the frame's pts.
            mMediaCodec.queueInputBuffer(index, 0, 0, frame.pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            VELogUtil.e(TAG, "invalid input frame: " + frame);
            return TEMediaCodecResult.TER_INVALID_PARAM;
        }
        return ret;
    }

    /**
     * Looks for COLOR_FormatSurface with surface input or COLOR_FormatYUV420Flexible with buffer
     * input; colorF stays 0 when the format is absent. Succeeds only if the found format equals
     * the requested input color format, so any other requested format fails even if the codec
     * lists it.
     */
    protected int configColorFormat(MediaCodecInfo codecInfo) {
        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mEncodeSettings.getMimeType());
        if (codecCapabilities.colorFormats == null) {
            return TEMediaCodecResult.TER_GETCOLORFORMAT_FAIL;
        }

        // Surface input looks for COLOR_FormatSurface, buffer input for COLOR_FormatYUV420Flexible
        int colorF = 0;
        for (int i = 0; i < codecCapabilities.colorFormats.length; ++i) {
            if (mEncodeSettings.useSurfaceInput()) {
                if (codecCapabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                    colorF = codecCapabilities.colorFormats[i];
                    break;
                }
            }
            else {
                if (codecCapabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                    colorF = codecCapabilities.colorFormats[i];
                    break;
                }
            }
        }
        VELogUtil.i(TAG, "Find color format: " + colorF + "; require: " + mEncodeSettings.getInputColorFormat());
        if (colorF == mEncodeSettings.getInputColorFormat())
            return TEMediaCodecResult.TER_OK;
        return TEMediaCodecResult.TER_FAIL;
    }

    /**
     * Runs encoder work on the encode thread and holds the encoder weakly, so the handler does not
     * keep it alive. MSG_INIT opens the caller's lock after init whatever the result. Only
     * MSG_RELEASE reports the message as handled.
     */
    protected static class EncodeHandlerCallback implements Handler.Callback{
        public static final int MSG_INIT = 1;
        public static final int MSG_START = 2;
        public static final int MSG_STOP = 3;
        public static final int MSG_RELEASE = 4;

        private WeakReference<TEMediaCodecEncoder> mMediaEncoder;

        public EncodeHandlerCallback(TEMediaCodecEncoder encoder){
            mMediaEncoder = new WeakReference<>(encoder);
        }

        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            TEMediaCodecEncoder encoder    = mMediaEncoder.get();
            switch (what){
                case MSG_INIT:
                    VELogUtil.d(TAG,"init...");
                    EncodeSettingsWrapper syncObj = (EncodeSettingsWrapper)obj;
                    encoder.handleInitEncoder(syncObj.encodeSettings);
                    syncObj.lock.open();
                    break;
                case MSG_START:
                    VELogUtil.d(TAG,"start...");
                    encoder.handleStartEncode();
                    break;
                case MSG_STOP:
                    VELogUtil.d(TAG,"stop...");
                    encoder.handleStopEncode();
                    break;
                case MSG_RELEASE:
                    VELogUtil.d(TAG,"release...");
                    encoder.handleReleaseEncoder();
                    return true;
            }
            return false;
        }
    }

    /**
     * Carries the settings and the lock that initEncoder waits on through a single Message.obj.
     */
    protected static class EncodeSettingsWrapper{
        TEMediaCodecEncodeSettings encodeSettings;
        ConditionVariable lock;

        public EncodeSettingsWrapper(TEMediaCodecEncodeSettings settings, ConditionVariable cond){
            encodeSettings = settings;
            lock = cond;
        }
    }


    /**
     * Returns the exact profile if listed, otherwise the highest numeric profile, and null below
     * API 24. Example: with Baseline, High and Main listed, requesting Main returns Main, while
     * requesting Extended returns High.
     */
    @Nullable
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    static MediaCodecInfo.CodecProfileLevel findBestMatchedProfile(@NonNull MediaCodecInfo.CodecCapabilities caps, final int SDKProfile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaCodecInfo.CodecProfileLevel best = null;
            for (MediaCodecInfo.CodecProfileLevel item : caps.profileLevels) {
                if (item.profile == SDKProfile) {
                    best = item;
                    break;
                }

                if (best == null || best.profile < item.profile) {
                    best = item;
                }
            }

            return best;
        }

        return null;
    }

    /**
     * Lowers the bitrate for stronger profiles: Main keeps 85 percent, High keeps 75 percent, and
     * other profiles are unchanged. The compound assignment truncates to int, so 4,000,000 becomes
     * 3,400,000 for Main and 3,000,000 for High.
     */
    static int adjustBitrate(int normalBitrate, MediaCodecInfo.CodecProfileLevel profileLevel) {
        if (profileLevel == null)
            return normalBitrate;

        // Main and High profiles get a reduced bitrate
        int adjustedBitrate = normalBitrate;
        switch (profileLevel.profile) {
            case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                break;

            case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                VELogUtil.i(TAG, "Set Main Profile");
                adjustedBitrate *= 0.85f;
                break;

            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                VELogUtil.i(TAG, "Set High Profile");
                adjustedBitrate *= 0.75f;
                break;

            default:
                break;
        }

        return adjustedBitrate;
    }
}
