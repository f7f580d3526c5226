/*
 * Holds a native record built from six strings. The wrapper owns the record and frees it in
 * delete, or in finalize if delete was never called. swigCMemOwn is protected, so code that can
 * see it can turn off freeing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectResourceInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected EffectResourceInfo(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    protected static long getCPtr(EffectResourceInfo effectResourceInfo) {
        if (effectResourceInfo == null) {
            return 0;
        }
        return effectResourceInfo.swigCPtr;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25917);
        delete();
        MethodCollector.o(25917);
    }

    /**
     * Frees the record only when owned, and zeroes the pointer in every case, so repeated calls
     * are harmless.
     */
    public synchronized void delete() {
        MethodCollector.i(25918);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MigrationModuleJNI.delete_EffectResourceInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(25918);
    }

    /**
     * The six strings are passed in order to the native constructor, and the new wrapper owns the
     * result.
     */
    public EffectResourceInfo(String str, String str2, String str3, String str4, String str5, String str6) {
        this(MigrationModuleJNI.new_EffectResourceInfo(str, str2, str3, str4, str5, str6), true);
        MethodCollector.i(25919);
        MethodCollector.o(25919);
    }
}
