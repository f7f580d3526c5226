/*
 * Wraps a MediaMuxer that writes one track to an MPEG-4 file behind a status machine: init creates
 * the muxer and adds the track, start moves to STARTED, writeData writes samples, stop ends
 * muxing, and release frees the muxer and returns to UNSET so init can run again. A call made out
 * of order logs an error and returns without acting.
 */
package com.ss.android.vemediacodec;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import com.ss.android.vesdk.VELogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.M)
public class TEMediaMuxer {
    private static final String TAG = "TEHwMuxer";

    public enum MuxerStatus {
        UNSET,
        INITED,
        STARTED,
        STOPED,
        RELEASED,
    }


    private String mOutputFile;
    private MediaMuxer mMuxer;
    private TEMediaCodecEncoder mEncoder;
    /**
     * Set by stop and cleared by start; release checks it together with the status to decide
     * whether stop still has to run.
     */
    private boolean mFinish = false;
    private MuxerStatus mStatus = MuxerStatus.UNSET;
    private int mMuxIndex;

    public TEMediaMuxer(String outputFile, TEMediaCodecEncoder encoder) {
        mOutputFile = outputFile;
        mEncoder = encoder;
    }

    /**
     * Returns the track index from addTrack on success, or a negative result code, so callers test
     * for a negative value; on IOException the status stays UNSET and init can be retried.
     */
    public int init(MediaFormat format) {
        if (mStatus != MuxerStatus.UNSET) {
            VELogUtil.e(TAG, "mediamuxer init failed,current status is " + mStatus);
            return TEMediaCodecResult.TER_INVALID_STATUS;
        }
        try {
            mMuxer = new MediaMuxer(mOutputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mMuxIndex = mMuxer.addTrack(format);
            mStatus = MuxerStatus.INITED;
        } catch (IOException e) {
            VELogUtil.e(TAG, "MediaMuxer create fail");
            return TEMediaCodecResult.TER_FAIL;
        }

        return mMuxIndex;
    }

    public void start() {
        if (mStatus != MuxerStatus.INITED) {
            VELogUtil.e(TAG, "mediamuxer start failed,current status is " + mStatus);
            return;
        }

        if (mMuxer != null) {
            mMuxer.start();
        }
        mFinish = false;
        mStatus = MuxerStatus.STARTED;
    }

    public void stop() {
        if (mStatus != MuxerStatus.STARTED) {
            VELogUtil.e(TAG, "stop mediamuxer  with invalid status ,current status is " + mStatus);
            return;
        }
        mFinish = true;
        if (mMuxer != null) {
            try {
                mMuxer.stop();
            } catch (IllegalStateException e) {
                VELogUtil.e(TAG, "mediamuxer stop failed: " + e.getMessage());
            }
        }
        mStatus = MuxerStatus.STOPED;
    }

    public void release() {
        if (mStatus == MuxerStatus.UNSET || mStatus == MuxerStatus.RELEASED) {
            VELogUtil.e(TAG, "stop mediamuxer  with invalid status ,current status is " + mStatus);
            return;
        }
        // From INITED this calls stop, which logs an invalid status and returns, before the muxer
        // is released.
        if (!mFinish && mStatus != MuxerStatus.STOPED) {
            stop();
        }
        if (mMuxer != null) {
            mMuxer.release();
            mMuxer = null;
        }

        // Back to UNSET rather than RELEASED, so the same object can be initialised again.
        mStatus = MuxerStatus.UNSET;
    }

    public int writeData(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (mStatus != MuxerStatus.STARTED) {
            VELogUtil.e(TAG, "meidamuxer is not started,current status is " + mStatus);
            return TEMediaCodecResult.TER_INVALID_STATUS;
        }
        mMuxer.writeSampleData(mMuxIndex, buffer, info);
        return TEMediaCodecResult.TER_OK;
    }
}
