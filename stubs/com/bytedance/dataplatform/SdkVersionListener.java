/*
 * Stand-in for the data platform's listener of the experiment meta version.
 */
package com.bytedance.dataplatform;

public interface SdkVersionListener {
    void onSdkVersionChanged(String metaVersion);
}
