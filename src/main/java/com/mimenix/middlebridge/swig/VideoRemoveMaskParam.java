/*
 * Wraps a native remove-mask struct through an ActionParam handle, allocating it in the public
 * constructor and freeing it in delete when owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoRemoveMaskParam extends ActionParam {
    private transient long swigCPtr;

    /**
     * Package and subclass code can wrap an existing address here. With cMemoryOwn false, delete
     * only forgets the address and does not free it.
     */
    protected VideoRemoveMaskParam(long cPtr, boolean cMemoryOwn) {
        super(VideoRemoveMaskParamModuleJNI.VideoRemoveMaskParam_SWIGUpcast(cPtr), cMemoryOwn);
        MethodCollector.i(29945);
        this.swigCPtr = cPtr;
        MethodCollector.o(29945);
    }

    public VideoRemoveMaskParam() {
        this(VideoRemoveMaskParamModuleJNI.new_VideoRemoveMaskParam(), true);
        MethodCollector.i(29948);
        MethodCollector.o(29948);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29946);
        delete();
        MethodCollector.o(29946);
    }

    /**
     * Synchronized, so a user thread and the finalizer cannot both pass the ownership check and
     * free the struct twice.
     */
    @Override
    public synchronized void delete() {
        MethodCollector.i(29947);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VideoRemoveMaskParamModuleJNI.delete_VideoRemoveMaskParam(cPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
        MethodCollector.o(29947);
    }
}
