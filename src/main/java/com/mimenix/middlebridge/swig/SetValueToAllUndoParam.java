/*
 * Java handle for a native undo parameter that sets a value across a segment, built on
 * ActionParam. The constructor gives the upcast base address to the parent and keeps the derived
 * address. delete() frees the derived object first, then calls super.delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SetValueToAllUndoParam extends ActionParam {
    private transient long swigCPtr;

    protected SetValueToAllUndoParam(long cPtr, boolean cMemoryOwn) {
        // SWIGUpcast gives the base-class address that ActionParam wraps; both levels share the
        // ownership flag.
        super(SetValueToAllUndoParamModuleJNI.SetValueToAllUndoParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27320);
        this.swigCPtr = cPtr;
        MethodCollector.o(27320);
    }

    /**
     * The inherited swigCMemOwn is cleared before super.delete() runs, and this class's pointer is
     * zeroed either way.
     */
    public synchronized void delete() {
        MethodCollector.i(27322);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SetValueToAllUndoParamModuleJNI.delete_SetValueToAllUndoParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
        MethodCollector.o(27322);
    }

    protected void finalize() {
        MethodCollector.i(27321);
        this.delete();
        MethodCollector.o(27321);
    }

    /**
     * Creates a new native object, and this wrapper owns it.
     */
    public SetValueToAllUndoParam() {
        this(SetValueToAllUndoParamModuleJNI.new_SetValueToAllUndoParam(), true);
        MethodCollector.i(27323);
        MethodCollector.o(27323);
    }
}
