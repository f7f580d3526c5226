/*
 * Wraps a native TextTemplateInfo in the same owning pattern. The public constructor gets a new
 * object from LVVEModuleJNI and marks it owned, while the protected one can receive false, so that
 * delete only forgets the long. Because delete is synchronized and zeroes the long, an explicit
 * call and finalize cannot both free the object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextTemplateInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected TextTemplateInfo(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    public TextTemplateInfo() {
        this(LVVEModuleJNI.new_TextTemplateInfo(), true);
        MethodCollector.i(27611);
        MethodCollector.o(27611);
    }

    public synchronized void delete() {
        MethodCollector.i(27610);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_TextTemplateInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(27610);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27609);
        delete();
        MethodCollector.o(27609);
    }
}
