/*
 * Wraps a native text-template material as a Material subclass. Its delete() frees an owned native
 * object once and then chains to Material.delete(), and finalize() calls delete() as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialTextTemplate extends Material {
    private transient boolean memOwned;
    private transient long swigCPtr;

    /**
     * Leaves swigCPtr at zero, so delete() on such an instance only runs the superclass release.
     */
    protected MaterialTextTemplate() {
        super(0L, false);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    public synchronized void delete() {
        MethodCollector.i(26646);
        if (this.swigCPtr != 0) {
            if (this.memOwned) {
                this.memOwned = false;
                MaterialTextTemplateModuleJNI.delete_MaterialTextTemplate(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(26646);
    }

    @Override // com.mimenix.middlebridge.swig.Material
    protected void finalize() {
        MethodCollector.i(26645);
        delete();
        MethodCollector.o(26645);
    }
}
