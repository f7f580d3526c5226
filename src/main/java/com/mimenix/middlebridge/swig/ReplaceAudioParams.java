/*
 * Wraps a native parameter describing an audio replacement, as an ActionParam subclass. The base
 * receives the upcast address and the caller's ownership flag, and this class keeps the derived
 * address. delete frees it through this module's destructor at most once, then calls
 * ActionParam.delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ReplaceAudioParams extends ActionParam {
    private transient long swigCPtr;

    protected ReplaceAudioParams(long j, boolean z) {
        super(ReplaceAudioParamsModuleJNI.ReplaceAudioParams_SWIGUpcast(j), z);
        MethodCollector.i(27038);
        this.swigCPtr = j;
        MethodCollector.o(27038);
    }

    /**
     * Creates a new native object through the module's constructor and passes true, so this
     * wrapper owns it.
     */
    public ReplaceAudioParams() {
        this(ReplaceAudioParamsModuleJNI.new_ReplaceAudioParams(), true);
        MethodCollector.i(27041);
        MethodCollector.o(27041);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27039);
        delete();
        MethodCollector.o(27039);
    }

    @Override // com.mimenix.middlebridge.swig.ActionParam
    public synchronized void delete() {
        MethodCollector.i(27040);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // Freed only when the inherited flag says this wrapper owns the object; borrowed
                // objects are left to their native owner.
                ReplaceAudioParamsModuleJNI.delete_ReplaceAudioParams(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27040);
    }
}
