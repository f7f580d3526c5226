/*
 * Wraps a native text-template resource parameter under ActionParam, keeping the native long here
 * while the base receives its upcast form. getCPtr lets other classes in the package read that
 * long. delete frees the native object once if owned, then always hands off to super.delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextTemplateResourceParam extends ActionParam {
    private transient long swigCPtr;

    protected TextTemplateResourceParam(long j, boolean z) {
        super(TextTemplateResourceParamModuleJNI.TextTemplateResourceParam_SWIGUpcast(j), z);
        MethodCollector.i(27622);
        this.swigCPtr = j;
        MethodCollector.o(27622);
    }

    protected static long getCPtr(TextTemplateResourceParam textTemplateResourceParam) {
        // A null wrapper yields 0, so callers get 0 instead of a NullPointerException.
        return textTemplateResourceParam == null ? 0 : textTemplateResourceParam.swigCPtr;
    }

    public TextTemplateResourceParam() {
        this(TextTemplateResourceParamModuleJNI.new_TextTemplateResourceParam(), true);
        MethodCollector.i(27625);
        MethodCollector.o(27625);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27624);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextTemplateResourceParamModuleJNI.delete_TextTemplateResourceParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27624);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    protected void finalize() {
        MethodCollector.i(27623);
        delete();
        MethodCollector.o(27623);
    }
}
