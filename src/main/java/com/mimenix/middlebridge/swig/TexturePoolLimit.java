/*
 * Java handle for a native TexturePoolLimit whose creation and release go through LVVEModuleJNI
 * rather than a module class of its own. It has no parent class, so its delete frees only its own
 * native object, and only once, when it owns it. finalize covers handles that are never deleted
 * explicitly.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TexturePoolLimit {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public void delete() {
        synchronized (this) {
            MethodCollector.i(27639);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    LVVEModuleJNI.delete_TexturePoolLimit(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            MethodCollector.o(27639);
        }
    }

    public TexturePoolLimit() {
        this(LVVEModuleJNI.new_TexturePoolLimit(), true);
        MethodCollector.i(27640);
        MethodCollector.o(27640);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27638);
        delete();
        MethodCollector.o(27638);
    }

    /**
     * Stores the address and ownership exactly as given; no upcast is needed because there is no
     * parent.
     */
    protected TexturePoolLimit(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }
}
