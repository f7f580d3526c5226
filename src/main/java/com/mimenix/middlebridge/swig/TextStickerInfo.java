/*
 * Wraps a native TextStickerInfo through LVVEModuleJNI, holding the native long and an ownership
 * flag itself because it has no base class. delete frees the native object only if this wrapper
 * owns it, then zeroes the long. A repeated delete, or a finalize after an explicit delete,
 * therefore does nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextStickerInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected TextStickerInfo(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    public TextStickerInfo() {
        this(LVVEModuleJNI.new_TextStickerInfo(), true);
        MethodCollector.i(27608);
        MethodCollector.o(27608);
    }

    public synchronized void delete() {
        MethodCollector.i(27607);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_TextStickerInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(27607);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27606);
        delete();
        MethodCollector.o(27606);
    }
}
