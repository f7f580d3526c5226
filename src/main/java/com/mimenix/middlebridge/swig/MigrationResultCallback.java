package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Java proxy for a native migration-result callback whose onMigrationFinish can be overridden in
 * Java. The public constructor allocates the native object and connects it as a director, so
 * native calls come back through MigrationModuleJNI's static upcall into the override. swigCPtr
 * holds the native address and swigCMemOwn says whether this proxy must free it. delete, finalize,
 * swigDirectorDisconnect and the two ownership methods all act on that pair.
 */
public class MigrationResultCallback {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected MigrationResultCallback(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * A null callback yields address 0, which is what native code receives when no callback is
     * passed.
     */
    protected static long getCPtr(MigrationResultCallback migrationResultCallback) {
        return migrationResultCallback == null ? 0 : migrationResultCallback.swigCPtr;
    }

    /**
     * Clears ownership before delete, so delete only zeroes the address and leaves the native
     * object alone.
     */
    protected void swigDirectorDisconnect() {
        MethodCollector.i(26764);
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(26764);
    }

    public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t functor) {
        MethodCollector.i(26769);
        MigrationModuleJNI.MigrationResultCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t.getCPtr(functor));
        MethodCollector.o(26769);
    }

    /**
     * Wraps the native function object address built from this callback. destroyFunctor is the
     * matching release for the handle returned here.
     */
    public SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t createFunctor() {
        MethodCollector.i(26770);
        SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t functor = new SWIGTYPE_p_std__functionT_void_fstd__string_const_R_lvve__Error_const_RF_t(MigrationModuleJNI.MigrationResultCallback_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(26770);
        return functor;
    }

    /**
     * Synchronized and repeatable: a second call sees address 0 and does nothing. The flag is
     * cleared before the native delete, so that delete happens at most once.
     */
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26763);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    MigrationModuleJNI.delete_MigrationResultCallback(this.swigCPtr);
                }
                this.swigCPtr = 0L;
            }
            MethodCollector.o(26763);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26762);
        delete();
        MethodCollector.o(26762);
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(26767);
        // Uses the same address as this proxy with the flag false. After delete the returned
        // handle holds 0.
        SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(26767);
        return voidPointer;
    }

    public MigrationResultCallback() {
        // this(...) must come first in a Java constructor, so the trace call follows the native
        // allocation. The director connect that comes after it passes mem_own true and weak_global
        // false.
        this(MigrationModuleJNI.new_MigrationResultCallback(), true);
        MethodCollector.i(26768);
        MigrationModuleJNI.MigrationResultCallback_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(26768);
    }

    protected void onMigrationFinish(String str, Error error) {
        MethodCollector.i(26771);
        // Only an exact instance of this class takes the virtual native path. Subclass calls, such
        // as super.onMigrationFinish, take the explicit base path so they do not loop back into
        // the Java override.
        if (getClass() == MigrationResultCallback.class) {
            MigrationModuleJNI.MigrationResultCallback_onMigrationFinish(this.swigCPtr, this, str, Error.getCPtr(error), error);
        } else {
            MigrationModuleJNI.MigrationResultCallback_onMigrationFinishSwigExplicitMigrationResultCallback(this.swigCPtr, this, str, Error.getCPtr(error), error);
        }
        MethodCollector.o(26771);
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }

    /**
     * After this call, delete and finalize no longer free the native object, and the native side
     * is told through change_ownership with false.
     */
    public void swigReleaseOwnership() {
        MethodCollector.i(26765);
        swigSetCMemOwn(false);
        MigrationModuleJNI.MigrationResultCallback_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(26765);
    }

    public void swigTakeOwnership() {
        MethodCollector.i(26766);
        swigSetCMemOwn(true);
        MigrationModuleJNI.MigrationResultCallback_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(26766);
    }
}
