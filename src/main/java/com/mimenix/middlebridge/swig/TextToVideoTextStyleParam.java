/*
 * Java handle for a native TextToVideoTextStyleParam object whose fields are read and written
 * through TextToVideoTextStyleParamModuleJNI. Construction either creates and owns a new native
 * object or wraps an existing address with the given ownership. delete and finalize then release
 * it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextToVideoTextStyleParam extends ActionParam {
    private transient long swigCPtr;

    protected static long getCPtr(TextToVideoTextStyleParam textToVideoTextStyleParam) {
        return textToVideoTextStyleParam == null ? 0 : textToVideoTextStyleParam.swigCPtr;
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27636);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    TextToVideoTextStyleParamModuleJNI.delete_TextToVideoTextStyleParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            // Runs after this class zeroes its own address, so the parent clears its base address
            // even when this handle never owned the object.
            super.delete();
            MethodCollector.o(27636);
        }
    }

    public TextToVideoTextStyleParam() {
        this(TextToVideoTextStyleParamModuleJNI.new_TextToVideoTextStyleParam(), true);
        MethodCollector.i(27637);
        MethodCollector.o(27637);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27635);
        delete();
        MethodCollector.o(27635);
    }

    protected TextToVideoTextStyleParam(long cPtr, boolean cMemoryOwn) {
        // The parent receives the upcast base address, while swigCPtr keeps the derived address
        // that delete frees.
        super(TextToVideoTextStyleParamModuleJNI.TextToVideoTextStyleParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27634);
        this.swigCPtr = cPtr;
        MethodCollector.o(27634);
    }
}
