/*
 * Wraps a native multi-segments paste parameter as an ActionParam subclass: the public constructor
 * allocates and owns the native object, and delete, also invoked by finalize, frees it at most
 * once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MultiSegmentsPasteParam extends ActionParam {
    private transient long swigCPtr;

    protected MultiSegmentsPasteParam(long j, boolean z) {
        super(MultiSegmentsPasteParamModuleJNI.MultiSegmentsPasteParam_SWIGUpcast(j), z);
        MethodCollector.i(26802);
        this.swigCPtr = j;
        MethodCollector.o(26802);
    }

    /**
     * The this(...) call must come first, so the native allocation and the ownership flag are in
     * place before the MethodCollector calls in this body run.
     */
    public MultiSegmentsPasteParam() {
        this(MultiSegmentsPasteParamModuleJNI.new_MultiSegmentsPasteParam(), true);
        MethodCollector.i(26805);
        MethodCollector.o(26805);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(26804);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MultiSegmentsPasteParamModuleJNI.delete_MultiSegmentsPasteParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26804);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26803);
        delete();
        MethodCollector.o(26803);
    }
}
