/*
 * Holds a native muxer video-info object by its raw address and frees that object at most once.
 * The public constructor allocates it through LVVEModuleJNI and owns it. delete, called directly
 * or from finalize, frees the native memory only while owned, then zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MuxerVideoInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected MuxerVideoInfo(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to address 0.
     */
    protected static long getCPtr(MuxerVideoInfo muxerVideoInfo) {
        return muxerVideoInfo == null ? 0 : muxerVideoInfo.swigCPtr;
    }

    public MuxerVideoInfo() {
        this(LVVEModuleJNI.new_MuxerVideoInfo(), true);
        MethodCollector.i(26836);
        MethodCollector.o(26836);
    }

    public synchronized void delete() {
        MethodCollector.i(26835);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_MuxerVideoInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26835);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26834);
        delete();
        MethodCollector.o(26834);
    }
}
