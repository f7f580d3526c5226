/*
 * Wraps a native remove-audio parameter as an ActionParam subtype. It keeps the unconverted
 * address for its own destructor while ActionParam holds the upcast one, and delete frees this
 * level before delegating to ActionParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RemoveAudioParam extends ActionParam {
    private transient long swigCPtr;

    protected RemoveAudioParam(long j, boolean z) {
        // The upcast address goes to ActionParam together with the caller's ownership flag z,
        // which this class later reads as swigCMemOwn.
        super(RemoveAudioParamModuleJNI.RemoveAudioParam_SWIGUpcast(j), z);
        MethodCollector.i(27014);
        this.swigCPtr = j;
        MethodCollector.o(27014);
    }

    public RemoveAudioParam() {
        this(RemoveAudioParamModuleJNI.new_RemoveAudioParam(), true);
        MethodCollector.i(27017);
        MethodCollector.o(27017);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27015);
        delete();
        MethodCollector.o(27015);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27016);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RemoveAudioParamModuleJNI.delete_RemoveAudioParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        // Called after this level is cleared, so ActionParam releases its own state even on a
        // repeated delete.
        super.delete();
        MethodCollector.o(27016);
    }
}
