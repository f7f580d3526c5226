/*
 * Java handle for a native TextTemplateTextInfoParam object reached through
 * TextTemplateTextInfoParamModuleJNI. The public constructor creates the native object and owns
 * it, while the protected one wraps an existing address with caller-given ownership. delete frees
 * the native object at most once and then lets ActionParam release its own view; finalize calls
 * delete if the caller never did.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextTemplateTextInfoParam extends ActionParam {
    private transient long swigCPtr;

    /**
     * Yields 0 for a null wrapper, so a native call can receive a missing argument as a zero
     * address.
     */
    protected static long getCPtr(TextTemplateTextInfoParam textTemplateTextInfoParam) {
        return textTemplateTextInfoParam == null ? 0 : textTemplateTextInfoParam.swigCPtr;
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27628);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    // Ownership is cleared before the native delete, and the address is zeroed
                    // after it, so a second delete call frees nothing.
                    this.swigCMemOwn = false;
                    TextTemplateTextInfoParamModuleJNI.delete_TextTemplateTextInfoParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            super.delete();
            MethodCollector.o(27628);
        }
    }

    public TextTemplateTextInfoParam() {
        this(TextTemplateTextInfoParamModuleJNI.new_TextTemplateTextInfoParam(), true);
        MethodCollector.i(27629);
        MethodCollector.o(27629);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27627);
        delete();
        MethodCollector.o(27627);
    }

    protected TextTemplateTextInfoParam(long cPtr, boolean cMemoryOwn) {
        super(TextTemplateTextInfoParamModuleJNI.TextTemplateTextInfoParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27626);
        this.swigCPtr = cPtr;
        MethodCollector.o(27626);
    }
}
