/*
 * Java handle for a native TextToVideoClipParam built on ActionParam. Its own address is kept in
 * swigCPtr, while the parent receives the upcast base address. delete releases the native object
 * only if this handle owns it, zeroes the address, and then runs ActionParam.delete. All of this
 * happens under one lock, so two concurrent calls cannot both free the object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextToVideoClipParam extends ActionParam {
    private transient long swigCPtr;

    protected static long getCPtr(TextToVideoClipParam textToVideoClipParam) {
        return textToVideoClipParam == null ? 0 : textToVideoClipParam.swigCPtr;
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27632);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    TextToVideoClipParamModuleJNI.delete_TextToVideoClipParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27632);
        }
    }

    public TextToVideoClipParam() {
        // Passing true makes this handle responsible for freeing the new object.
        this(TextToVideoClipParamModuleJNI.new_TextToVideoClipParam(), true);
        MethodCollector.i(27633);
        MethodCollector.o(27633);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27631);
        delete();
        MethodCollector.o(27631);
    }

    protected TextToVideoClipParam(long cPtr, boolean cMemoryOwn) {
        super(TextToVideoClipParamModuleJNI.TextToVideoClipParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27630);
        this.swigCPtr = cPtr;
        MethodCollector.o(27630);
    }
}
