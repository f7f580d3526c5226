/*
 * Java handle for a native render-index action parameter built on ActionParam. The constructor
 * gives the upcast base address to ActionParam and keeps the derived address itself. delete()
 * releases the derived object first and then lets the base wrapper clean up.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SetRenderIndexParam extends ActionParam {
    private transient long swigCPtr;

    protected SetRenderIndexParam(long cPtr, boolean cMemoryOwn) {
        // SWIGUpcast turns the derived address into the base-class address the parent wraps; both
        // levels take the same ownership flag.
        super(SetRenderIndexParamModuleJNI.SetRenderIndexParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27316);
        this.swigCPtr = cPtr;
        MethodCollector.o(27316);
    }

    /**
     * swigCMemOwn is inherited from ActionParam and is cleared here before super.delete() runs.
     */
    public synchronized void delete() {
        MethodCollector.i(27318);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SetRenderIndexParamModuleJNI.delete_SetRenderIndexParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
        MethodCollector.o(27318);
    }

    protected void finalize() {
        MethodCollector.i(27317);
        this.delete();
        MethodCollector.o(27317);
    }

    /**
     * Allocates a new native parameter object, and this wrapper takes ownership of it.
     */
    public SetRenderIndexParam() {
        this(SetRenderIndexParamModuleJNI.new_SetRenderIndexParam(), true);
        int i = 4 & 1;
        MethodCollector.i(27319);
        MethodCollector.o(27319);
    }
}
