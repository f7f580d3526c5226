/*
 * Holds the address of a native MigrationPlatformConfig and frees it at most once, either from an
 * explicit delete() or from finalize. The native destructor runs only while this instance owns the
 * memory, and the address is always zeroed.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MigrationPlatformConfig {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public void delete() {
        synchronized (this) {
            MethodCollector.i(26761);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    MigrationModuleJNI.delete_MigrationPlatformConfig(this.swigCPtr);
                }
                this.swigCPtr = 0L;
            }
            MethodCollector.o(26761);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26760);
        delete();
        MethodCollector.o(26760);
    }
}
