/*
 * Java proxy for a native multi-segment cut-or-copy parameter, an ActionParam subclass whose
 * public constructor allocates and owns the native object; delete releases it once, and finalize
 * calls delete for instances never deleted explicitly.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MultiSegmentsCutCopyParam extends ActionParam {
    private transient long swigCPtr;

    /**
     * When z is false, delete only zeroes swigCPtr and never frees the native object through this
     * class.
     */
    protected MultiSegmentsCutCopyParam(long j, boolean z) {
        super(MultiSegmentsCutCopyParamModuleJNI.MultiSegmentsCutCopyParam_SWIGUpcast(j), z);
        MethodCollector.i(26794);
        this.swigCPtr = j;
        MethodCollector.o(26794);
    }

    public MultiSegmentsCutCopyParam() {
        this(MultiSegmentsCutCopyParamModuleJNI.new_MultiSegmentsCutCopyParam(), true);
        MethodCollector.i(26797);
        MethodCollector.o(26797);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(26796);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MultiSegmentsCutCopyParamModuleJNI.delete_MultiSegmentsCutCopyParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26796);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26795);
        delete();
        MethodCollector.o(26795);
    }
}
