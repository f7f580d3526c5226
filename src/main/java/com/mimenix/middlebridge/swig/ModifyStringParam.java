/*
 * Wraps a native string-modification action parameter as an ActionParam subclass; it owns the
 * native object when made with the public constructor and releases it in delete, which finalize
 * also triggers.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ModifyStringParam extends ActionParam {
    private transient long swigCPtr;

    protected ModifyStringParam(long j, boolean z) {
        super(ModifyStringParamModuleJNI.ModifyStringParam_SWIGUpcast(j), z);
        MethodCollector.i(26786);
        this.swigCPtr = j;
        MethodCollector.o(26786);
    }

    public ModifyStringParam() {
        this(ModifyStringParamModuleJNI.new_ModifyStringParam(), true);
        MethodCollector.i(26789);
        MethodCollector.o(26789);
    }

    /**
     * Clears the ownership flag before freeing and zeroes swigCPtr afterwards, so repeat calls
     * skip the native free but still reach super.delete.
     */
    @Override
    public synchronized void delete() {
        MethodCollector.i(26788);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ModifyStringParamModuleJNI.delete_ModifyStringParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26788);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26787);
        delete();
        MethodCollector.o(26787);
    }
}
