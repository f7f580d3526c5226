/*
 * Proxy for a native material node that extends Node; it wraps an existing native address, frees
 * it in delete when it owns it, and exposes getCPtr for passing instances to native calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MutableMaterial extends Node {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Node always receives ownership true for the upcast address, while this class's own flag
     * follows z, so only this class's free depends on z.
     */
    protected MutableMaterial(long j, boolean z) {
        super(MutableMaterialModuleJNI.MutableMaterial_SWIGSmartPtrUpcast(j), true);
        MethodCollector.i(26812);
        this.swigCMemOwn = z;
        this.swigCPtr = j;
        MethodCollector.o(26812);
    }

    protected static long getCPtr(MutableMaterial mutableMaterial) {
        return mutableMaterial == null ? 0 : mutableMaterial.swigCPtr;
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(26814);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MutableMaterialModuleJNI.delete_MutableMaterial(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(26814);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26813);
        delete();
        MethodCollector.o(26813);
    }
}
