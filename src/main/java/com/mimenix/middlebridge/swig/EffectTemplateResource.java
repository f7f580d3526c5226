/*
 * Wraps a native resource that is also a Node. The constructor converts the pointer into the Node
 * base pointer for the superclass, and keeps the original pointer for this class. delete releases
 * this class's handle first, then calls Node's delete. Accessors for its fields are found in
 * EffectTemplateResourceModuleJNI.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectTemplateResource extends Node {
    /**
     * Decides whether delete frees the handle held in swigCPtr; it is separate from whatever Node
     * keeps for its base pointer.
     */
    private transient boolean ownsMemory;
    private transient long swigCPtr;

    protected EffectTemplateResource(long swigCPtr, boolean ownsMemory) {
        // The upcast pointer is given to Node with ownership true whatever ownsMemory is, so
        // Node's own delete also takes part in cleanup.
        super(EffectTemplateResourceModuleJNI.EffectTemplateResource_SWIGSmartPtrUpcast(swigCPtr), true);
        MethodCollector.i(25920);
        this.ownsMemory = ownsMemory;
        this.swigCPtr = swigCPtr;
        MethodCollector.o(25920);
    }

    protected static long getCPtr(EffectTemplateResource effectTemplateResource) {
        if (effectTemplateResource == null) {
            return 0;
        }
        return effectTemplateResource.swigCPtr;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25921);
        delete();
        MethodCollector.o(25921);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(25922);
        if (this.swigCPtr != 0) {
            if (this.ownsMemory) {
                this.ownsMemory = false;
                EffectTemplateResourceModuleJNI.delete_EffectTemplateResource(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(25922);
    }
}
