/*
 * Wraps a native parameter object for removing audio beats, as a kind of ActionParam. The
 * constructor upcasts the address for ActionParam and keeps the original address for this class's
 * own native destructor, and ownership lives in the inherited swigCMemOwn. delete frees through
 * this module's destructor, then calls ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RemoveAudioBeatParam extends ActionParam {
    private transient long swigCPtr;

    protected RemoveAudioBeatParam(long j, boolean z) {
        super(RemoveAudioBeatParamModuleJNI.RemoveAudioBeatParam_SWIGUpcast(j), z);
        MethodCollector.i(27010);
        this.swigCPtr = j;
        MethodCollector.o(27010);
    }

    public RemoveAudioBeatParam() {
        this(RemoveAudioBeatParamModuleJNI.new_RemoveAudioBeatParam(), true);
        MethodCollector.i(27013);
        MethodCollector.o(27013);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27011);
        delete();
        MethodCollector.o(27011);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27012);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                // The ownership flag belongs to ActionParam and is cleared before the native free,
                // so a second delete does not reach the destructor again.
                this.swigCMemOwn = false;
                RemoveAudioBeatParamModuleJNI.delete_RemoveAudioBeatParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27012);
    }
}
