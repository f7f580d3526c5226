/*
 * Holds a native muxer audio-info object by its raw address and frees that object at most once.
 * The public constructor allocates it through LVVEModuleJNI and takes ownership. delete, called
 * directly or from finalize, frees the native memory only while this wrapper owns it, then zeroes
 * the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MuxerAudioInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected MuxerAudioInfo(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to address 0, which is what natives receive in that case.
     */
    protected static long getCPtr(MuxerAudioInfo muxerAudioInfo) {
        return muxerAudioInfo == null ? 0 : muxerAudioInfo.swigCPtr;
    }

    public MuxerAudioInfo() {
        this(LVVEModuleJNI.new_MuxerAudioInfo(), true);
        MethodCollector.i(26823);
        MethodCollector.o(26823);
    }

    public synchronized void delete() {
        MethodCollector.i(26822);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_MuxerAudioInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26822);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26821);
        delete();
        MethodCollector.o(26821);
    }
}
