/*
 * Effect listener that also receives download progress with size and total.
 */
package com.lemon.dataprovider;

public interface EffectDownloadListener extends EffectListener{
    void onDownloadProgress(int progress, long size, long totalSize);
}
