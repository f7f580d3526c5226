/*
 * Native-backed parameter for updating text-to-video text. Construction, ownership tracking and
 * release follow the same path as the other ActionParam subclasses. Every field access goes
 * through UpdateTextToVideoTextParamModuleJNI.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextToVideoTextParam extends ActionParam {
    private transient long swigCPtr;

    protected UpdateTextToVideoTextParam(long cPtr, boolean cMemoryOwn) {
        super(UpdateTextToVideoTextParamModuleJNI.UpdateTextToVideoTextParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27727);
        this.swigCPtr = cPtr;
        MethodCollector.o(27727);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27729);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                // Clearing ownership before the native delete keeps a concurrent or repeated call
                // from freeing the object again.
                this.swigCMemOwn = false;
                UpdateTextToVideoTextParamModuleJNI.delete_UpdateTextToVideoTextParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(27729);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27728);
        delete();
        MethodCollector.o(27728);
    }

    public UpdateTextToVideoTextParam() {
        // The freshly allocated native object is owned by this wrapper, so delete or finalize will
        // free it.
        this(UpdateTextToVideoTextParamModuleJNI.new_UpdateTextToVideoTextParam(), true);
        MethodCollector.i(27730);
        MethodCollector.o(27730);
    }
}
