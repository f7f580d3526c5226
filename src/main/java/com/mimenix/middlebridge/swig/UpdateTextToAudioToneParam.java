/*
 * Manages a native update-text-to-audio-tone parameter. It stores the derived address here and the
 * upcast address in ActionParam. Only an owning wrapper frees the object, in delete or finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextToAudioToneParam extends ActionParam {
    private transient long swigCPtr;

    protected UpdateTextToAudioToneParam(long cPtr, boolean cMemoryOwn) {
        // The upcast is resolved before this object exists, because the super call must come first
        // in a Java constructor.
        super(UpdateTextToAudioToneParamModuleJNI.UpdateTextToAudioToneParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27723);
        this.swigCPtr = cPtr;
        MethodCollector.o(27723);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27725);
        if (this.swigCPtr != 0) {
            // Ownership is false for wrappers built by the protected constructor with cMemoryOwn
            // false, and those leave the native object alone.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UpdateTextToAudioToneParamModuleJNI.delete_UpdateTextToAudioToneParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(27725);
    }

    @Override
    protected void finalize() {
        // Lets the garbage collector release native memory if delete was never called.
        MethodCollector.i(27724);
        delete();
        MethodCollector.o(27724);
    }

    public UpdateTextToAudioToneParam() {
        this(UpdateTextToAudioToneParamModuleJNI.new_UpdateTextToAudioToneParam(), true);
        MethodCollector.i(27726);
        MethodCollector.o(27726);
    }
}
