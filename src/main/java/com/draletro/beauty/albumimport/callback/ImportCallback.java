/*
 * Contract for being told when an album import starts and when it finishes.
 */
package com.draletro.beauty.albumimport.callback;

public interface ImportCallback {
    // 导入开始的时候触发的回调
    void onAlbumImportStart();
    // 导入结束的时候触发的回调
    void onAlbumImportFinish();
}
