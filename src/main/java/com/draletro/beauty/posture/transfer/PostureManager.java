/*
 * Contract for starting a posture load that reports through a PostureCallback.
 */
package com.draletro.beauty.posture.transfer;

import com.draletro.beauty.posture.PostureCallback;

public interface PostureManager {

    void load(PostureCallback callback);

}
