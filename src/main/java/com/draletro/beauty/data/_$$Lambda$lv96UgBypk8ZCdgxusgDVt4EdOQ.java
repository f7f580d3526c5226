package com.draletro.beauty.data;

import com.draletro.beauty.logupload.UploadRecordStore;

/**
 * Runnable that calls doInit on the UploadRecordStore it was built with, each time it runs.
 */
public final class _$$Lambda$lv96UgBypk8ZCdgxusgDVt4EdOQ implements Runnable {
    private final UploadRecordStore f$0;

    public _$$Lambda$lv96UgBypk8ZCdgxusgDVt4EdOQ(UploadRecordStore uploadRecordStore) {
        this.f$0 = uploadRecordStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0.doInit();
    }
}
