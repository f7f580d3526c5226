/*
 * Lets native code report a finished refresh to Java. The public constructor creates the native
 * callback object and connects this Java instance to it as a director, so native calls can reach
 * onRefreshFinished, which subclasses may override. delete frees the native object once, and only
 * when owned, and finalize runs it if the caller never did.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RefreshFinishedCallbackWrapper {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected RefreshFinishedCallbackWrapper(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    public RefreshFinishedCallbackWrapper() {
        this(LVVEModuleJNI.new_RefreshFinishedCallbackWrapper(), true);
        MethodCollector.i(27005);
        // Must run after this(...) has stored the address, because the connect call passes
        // swigCPtr.
        LVVEModuleJNI.RefreshFinishedCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(27005);
    }

    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(27003);
        delete();
        MethodCollector.o(27003);
    }

    public synchronized void delete() {
        MethodCollector.i(27004);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_RefreshFinishedCallbackWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(27004);
    }

    protected void onRefreshFinished(int i) {
        MethodCollector.i(27006);
        // The exact-class test picks the plain native call for the base class and the explicit
        // variant for subclasses. A subclass that calls super.onRefreshFinished therefore reaches
        // the native base behaviour instead of being dispatched back into its own Java override.
        if (getClass() == RefreshFinishedCallbackWrapper.class) {
            LVVEModuleJNI.RefreshFinishedCallbackWrapper_onRefreshFinished(this.swigCPtr, this, i);
        } else {
            LVVEModuleJNI.RefreshFinishedCallbackWrapper_onRefreshFinishedSwigExplicitRefreshFinishedCallbackWrapper(this.swigCPtr, this, i);
        }
        MethodCollector.o(27006);
    }
}
