/*
 * Wraps a native fetcher that takes a string and a vector of fetch parameters and returns a
 * TemplateEffectFetchResult. It also offers cancel. The director is connected in the public
 * constructor, so a Java subclass can take the native side's place. Lifetime follows the pattern
 * shared with the other wrappers: swigCPtr and swigCMemOwn drive delete, finalize calls delete,
 * and the ownership methods move responsibility between Java and native code. All calls go through
 * MigrationModuleJNI.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectResourceFetcher {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    protected EffectResourceFetcher(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    protected static long getCPtr(EffectResourceFetcher effectResourceFetcher) {
        if (effectResourceFetcher == null) {
            return 0;
        }
        return effectResourceFetcher.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25904);
        delete();
        MethodCollector.o(25904);
    }

    /**
     * Frees the object only if this wrapper owns it, and zeroes the pointer in every case, so
     * repeated calls are no-ops.
     */
    public synchronized void delete() {
        MethodCollector.i(25905);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MigrationModuleJNI.delete_EffectResourceFetcher(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(25905);
    }

    public EffectResourceFetcher() {
        this(MigrationModuleJNI.new_EffectResourceFetcher(), true);
        MethodCollector.i(25912);
        // Runs after this(...) has stored the new pointer, so the director hooks onto the object
        // this wrapper holds.
        MigrationModuleJNI.EffectResourceFetcher_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(25912);
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(25909);
        SWIGTYPE_p_void sWIGTYPE_p_void = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(25909);
        return sWIGTYPE_p_void;
    }

    /**
     * Passes both the vector's pointer and the vector object, so the Java object stays reachable
     * during the native call. The result wrapper owns its native object. Callers must handle the
     * declared InterruptedException.
     */
    public TemplateEffectFetchResult fetch(String str, VectorOfTemplateEffectFetchParam vectorOfTemplateEffectFetchParam) throws InterruptedException {
        MethodCollector.i(25910);
        TemplateEffectFetchResult templateEffectFetchResult = new TemplateEffectFetchResult(MigrationModuleJNI.EffectResourceFetcher_fetch(this.swigCPtr, this, str, VectorOfTemplateEffectFetchParam.getCPtr(vectorOfTemplateEffectFetchParam), vectorOfTemplateEffectFetchParam), true);
        MethodCollector.o(25910);
        return templateEffectFetchResult;
    }

    public void cancel() {
        MethodCollector.i(25911);
        // Forwards to the native cancel on the same object that fetch uses.
        MigrationModuleJNI.EffectResourceFetcher_cancel(this.swigCPtr, this);
        MethodCollector.o(25911);
    }

    /**
     * Clears ownership first, so delete drops the pointer without freeing the native object.
     */
    protected void swigDirectorDisconnect() {
        MethodCollector.i(25906);
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(25906);
    }

    /**
     * Java stops freeing the object, and the native side is told it now owns it.
     */
    public void swigReleaseOwnership() {
        MethodCollector.i(25907);
        swigSetCMemOwn(false);
        MigrationModuleJNI.EffectResourceFetcher_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(25907);
    }

    /**
     * Java will free the object in delete, and the native side is told to give up ownership.
     */
    public void swigTakeOwnership() {
        MethodCollector.i(25908);
        swigSetCMemOwn(true);
        MigrationModuleJNI.EffectResourceFetcher_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(25908);
    }
}
