/*
 * Java handle for a native TutorialInfoParam, the object a TrackInfoParam's tutorial_info field
 * can hold. The public constructor creates and owns the native object, and the protected
 * constructor wraps an existing address. delete, under the lock, frees the object at most once and
 * then lets ActionParam release its base address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TutorialInfoParam extends ActionParam {
    private transient long swigCPtr;

    public TutorialInfoParam() {
        this(TutorialInfoParamModuleJNI.new_TutorialInfoParam(), true);
        MethodCollector.i(27667);
        MethodCollector.o(27667);
    }

    /**
     * The parent gets the upcast base address, and swigCPtr keeps the derived address used for
     * release.
     */
    protected TutorialInfoParam(long cPtr, boolean cMemoryOwn) {
        super(TutorialInfoParamModuleJNI.TutorialInfoParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27664);
        this.swigCPtr = cPtr;
        MethodCollector.o(27664);
    }

    @Override
    public void delete() {
        synchronized (this) {
            MethodCollector.i(27666);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    TutorialInfoParamModuleJNI.delete_TutorialInfoParam(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
            // The parent's delete runs even when this handle never owned the native object.
            super.delete();
            MethodCollector.o(27666);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27665);
        delete();
        MethodCollector.o(27665);
    }
}
