/*
 * Wraps a native source-platform action parameter as an ActionParam subclass, keeping its native
 * address in swigCPtr; the public constructor allocates the native object and owns it, and delete,
 * which finalize also runs, frees it once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ModifySourcePlatformParam extends ActionParam {
    private transient long swigCPtr;

    /**
     * The superclass gets the address converted by SWIGUpcast and the ownership flag, while this
     * class keeps the raw address for its own native calls.
     */
    protected ModifySourcePlatformParam(long j, boolean z) {
        super(ModifySourcePlatformParamModuleJNI.ModifySourcePlatformParam_SWIGUpcast(j), z);
        MethodCollector.i(26782);
        this.swigCPtr = j;
        MethodCollector.o(26782);
    }

    public ModifySourcePlatformParam() {
        this(ModifySourcePlatformParamModuleJNI.new_ModifySourcePlatformParam(), true);
        MethodCollector.i(26785);
        MethodCollector.o(26785);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(26784);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ModifySourcePlatformParamModuleJNI.delete_ModifySourcePlatformParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26784);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26783);
        delete();
        MethodCollector.o(26783);
    }
}
