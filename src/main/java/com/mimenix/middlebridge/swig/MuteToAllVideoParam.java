/*
 * Wraps a native mute-to-all-video action parameter as an ActionParam subclass; the public
 * constructor allocates and owns the native object, and delete, which finalize also calls, frees
 * it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MuteToAllVideoParam extends ActionParam {
    private transient long swigCPtr;

    protected MuteToAllVideoParam(long j, boolean z) {
        super(MuteToAllVideoParamModuleJNI.MuteToAllVideoParam_SWIGUpcast(j), z);
        MethodCollector.i(26815);
        this.swigCPtr = j;
        MethodCollector.o(26815);
    }

    public MuteToAllVideoParam() {
        this(MuteToAllVideoParamModuleJNI.new_MuteToAllVideoParam(), true);
        MethodCollector.i(26818);
        MethodCollector.o(26818);
    }

    /**
     * The ownership flag used here is the one inherited from ActionParam; it is cleared before the
     * free so that a repeat call cannot free the object twice.
     */
    @Override
    public synchronized void delete() {
        MethodCollector.i(26817);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MuteToAllVideoParamModuleJNI.delete_MuteToAllVideoParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26817);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26816);
        delete();
        MethodCollector.o(26816);
    }
}
