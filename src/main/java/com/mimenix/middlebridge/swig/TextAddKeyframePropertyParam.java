/*
 * Holds a native keyframe-property-add struct behind an ActionParam, storing the unconverted
 * address for its own native calls and passing the upcast one to the superclass. The public
 * constructor creates and owns a new struct; delete is synchronized, so two threads cannot both
 * see ownership and free it twice.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextAddKeyframePropertyParam extends ActionParam {
    private transient long swigCPtr;

    public TextAddKeyframePropertyParam() {
        this(TextAddKeyframePropertyParamModuleJNI.new_TextAddKeyframePropertyParam(), true);
        MethodCollector.i(27585);
        MethodCollector.o(27585);
    }

    protected TextAddKeyframePropertyParam(long cPtr, boolean cMemoryOwn) {
        super(TextAddKeyframePropertyParamModuleJNI.TextAddKeyframePropertyParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(27582);
        this.swigCPtr = cPtr;
        MethodCollector.o(27582);
    }

    @Override
    public synchronized void delete() {
        MethodCollector.i(27584);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            // Ownership is cleared before the native free, so any later delete skips freeing.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TextAddKeyframePropertyParamModuleJNI.delete_TextAddKeyframePropertyParam(cPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
        MethodCollector.o(27584);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27583);
        delete();
        MethodCollector.o(27583);
    }
}
