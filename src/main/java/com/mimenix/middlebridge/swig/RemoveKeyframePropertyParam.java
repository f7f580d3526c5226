/*
 * Wraps a native parameter for removing keyframe properties, derived from ActionParam. The
 * constructor splits the address into an upcast copy for the base and a derived copy kept here.
 * delete uses the derived copy with this module's destructor, guarded by the inherited ownership
 * flag, and then always calls ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RemoveKeyframePropertyParam extends ActionParam {
    private transient long swigCPtr;

    protected RemoveKeyframePropertyParam(long j, boolean z) {
        super(RemoveKeyframePropertyParamModuleJNI.RemoveKeyframePropertyParam_SWIGUpcast(j), z);
        MethodCollector.i(27022);
        // Stored after super(...) returns, so the field is still zero while ActionParam's
        // constructor runs.
        this.swigCPtr = j;
        MethodCollector.o(27022);
    }

    public RemoveKeyframePropertyParam() {
        this(RemoveKeyframePropertyParamModuleJNI.new_RemoveKeyframePropertyParam(), true);
        MethodCollector.i(27025);
        MethodCollector.o(27025);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27023);
        delete();
        MethodCollector.o(27023);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27024);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RemoveKeyframePropertyParamModuleJNI.delete_RemoveKeyframePropertyParam(this.swigCPtr);
            }
            // Zeroed whether or not the object was owned, so a borrowed object is only forgotten,
            // never freed.
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27024);
    }
}
