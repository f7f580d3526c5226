/*
 * Encoder subclass targeting Lollipop whose doEncodeBuffer and configRunningMode overrides both
 * return TER_OK directly, ignoring the input frame.
 */
package com.ss.android.vemediacodec;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TEMediaCodecSyncEncoder extends TEMediaCodecEncoder {
    @Override
    protected int doEncodeBuffer(TEMediaFrame input) {

        return TEMediaCodecResult.TER_OK;
    }

    @Override
    protected int configRunningMode() {
        return TEMediaCodecResult.TER_OK;
    }
}
