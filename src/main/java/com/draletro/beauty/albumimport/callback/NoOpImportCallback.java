/*
 * Implements both import callbacks as empty methods, for callers that need no notification.
 */
package com.draletro.beauty.albumimport.callback;

public class NoOpImportCallback implements ImportCallback {
    @Override
    public void onAlbumImportStart() {
    }

    @Override
    public void onAlbumImportFinish() {

    }
}
