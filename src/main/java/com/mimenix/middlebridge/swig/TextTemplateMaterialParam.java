/*
 * Wraps a native text-template material parameter under ActionParam: the constructor keeps the
 * native long and hands its upcast form to the base. delete frees the native object once if owned,
 * zeroes the long, then always calls super.delete(), even on a second call.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextTemplateMaterialParam extends ActionParam {
    private transient long swigCPtr;

    protected TextTemplateMaterialParam(long j, boolean z) {
        super(TextTemplateMaterialParamModuleJNI.TextTemplateMaterialParam_SWIGUpcast(j), z);
        MethodCollector.i(27612);
        this.swigCPtr = j;
        MethodCollector.o(27612);
    }

    public TextTemplateMaterialParam() {
        this(TextTemplateMaterialParamModuleJNI.new_TextTemplateMaterialParam(), true);
        MethodCollector.i(27615);
        MethodCollector.o(27615);
    }

    /**
     * For example, after new TextTemplateMaterialParam() and two delete() calls, the native delete
     * has run once while super.delete() has run twice.
     */
    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27614);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextTemplateMaterialParamModuleJNI.delete_TextTemplateMaterialParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27614);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    protected void finalize() {
        MethodCollector.i(27613);
        delete();
        MethodCollector.o(27613);
    }
}
