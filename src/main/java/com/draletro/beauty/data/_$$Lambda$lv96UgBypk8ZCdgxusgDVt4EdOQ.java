/*
 * Runnable that holds an UploadRecordStore given at construction and calls its doInit each time
 * run executes, on whichever thread runs it.
 */
package com.draletro.beauty.data;

import com.draletro.beauty.logupload.UploadRecordStore;

public final class _$$Lambda$lv96UgBypk8ZCdgxusgDVt4EdOQ implements Runnable {
    private final UploadRecordStore store;

    public _$$Lambda$lv96UgBypk8ZCdgxusgDVt4EdOQ(UploadRecordStore uploadRecordStore) {
        this.store = uploadRecordStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.store.doInit();
    }
}
