/*
 * Java handle for a native shadow-point action parameter built on ActionParam. It keeps the
 * derived address, gives the upcast base address to the parent, and frees the derived object
 * before super.delete() runs.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ShadowPointParam extends ActionParam {
    private transient long swigCPtr;

    protected ShadowPointParam(long cPtr, boolean cMemoryOwn) {
        // SWIGUpcast gives the base address for ActionParam; both levels share the ownership flag.
        super(ShadowPointParamModuleJNI.ShadowPointParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27326);
        this.swigCPtr = cPtr;
        MethodCollector.o(27326);
    }

    /**
     * Clears the inherited ownership flag before super.delete(), and zeroes the derived pointer
     * even when it is not owned.
     */
    public synchronized void delete() {
        MethodCollector.i(27328);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ShadowPointParamModuleJNI.delete_ShadowPointParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
        MethodCollector.o(27328);
    }

    protected void finalize() {
        MethodCollector.i(27327);
        this.delete();
        MethodCollector.o(27327);
    }

    /**
     * Allocates a new native parameter, and this wrapper owns it.
     */
    public ShadowPointParam() {
        this(ShadowPointParamModuleJNI.new_ShadowPointParam(), true);
        MethodCollector.i(27329);
        MethodCollector.o(27329);
    }
}
