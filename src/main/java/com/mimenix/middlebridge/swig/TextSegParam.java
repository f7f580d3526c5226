/*
 * Wraps a native TextSegParam under ActionParam: the constructor keeps the native long and passes
 * its upcast form to the base. delete frees the native object at most once and then always lets
 * the base class clean up; finalize runs the same delete when the object is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextSegParam extends ActionParam {
    private transient long swigCPtr;

    protected TextSegParam(long j, boolean z) {
        // The base receives the upcast value while this class keeps j itself, so the two layers
        // may hold different long values for one object.
        super(TextSegParamModuleJNI.TextSegParam_SWIGUpcast(j), z);
        MethodCollector.i(27602);
        this.swigCPtr = j;
        MethodCollector.o(27602);
    }

    protected static long getCPtr(TextSegParam textSegParam) {
        return textSegParam == null ? 0 : textSegParam.swigCPtr;
    }

    public TextSegParam() {
        this(TextSegParamModuleJNI.new_TextSegParam(), true);
        MethodCollector.i(27605);
        MethodCollector.o(27605);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27604);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextSegParamModuleJNI.delete_TextSegParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27604);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    protected void finalize() {
        MethodCollector.i(27603);
        delete();
        MethodCollector.o(27603);
    }
}
