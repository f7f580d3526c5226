/*
 * Java proxy for a native migration-task callback, built the same way as MigrationResultCallback
 * but with a different native function type carried by its functors. Constructing it allocates the
 * native object and connects it as a director, so native completion calls reach the Java
 * onMigrationFinish override through MigrationModuleJNI. The native address and the ownership flag
 * decide what delete, finalize and swigDirectorDisconnect free. The ownership methods move control
 * between the Java and native sides.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MigrationTaskCallback {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected MigrationTaskCallback(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * Returns 0 for null, so a missing callback reaches native code as a zero address.
     */
    protected static long getCPtr(MigrationTaskCallback migrationTaskCallback) {
        return migrationTaskCallback == null ? 0 : migrationTaskCallback.swigCPtr;
    }

    /**
     * Drops ownership first, so the following delete zeroes the address without freeing the native
     * object.
     */
    protected void swigDirectorDisconnect() {
        MethodCollector.i(26774);
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(26774);
    }

    public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fnlohmann__json_R_lvve__Error_const_RF_t functor) {
        MethodCollector.i(26779);
        MigrationModuleJNI.MigrationTaskCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_fnlohmann__json_R_lvve__Error_const_RF_t.getCPtr(functor));
        MethodCollector.o(26779);
    }

    /**
     * Returns a handle to a native function object made from this callback. The static
     * destroyFunctor takes the same handle type to release it.
     */
    public SWIGTYPE_p_std__functionT_void_fnlohmann__json_R_lvve__Error_const_RF_t createFunctor() {
        MethodCollector.i(26780);
        SWIGTYPE_p_std__functionT_void_fnlohmann__json_R_lvve__Error_const_RF_t functor = new SWIGTYPE_p_std__functionT_void_fnlohmann__json_R_lvve__Error_const_RF_t(MigrationModuleJNI.MigrationTaskCallback_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(26780);
        return functor;
    }

    /**
     * Guarded by the instance lock and repeatable. The ownership flag is cleared before the native
     * delete, and the address is zeroed even when this proxy did not own the memory.
     */
    public void delete() {
        synchronized (this) {
            MethodCollector.i(26773);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    MigrationModuleJNI.delete_MigrationTaskCallback(this.swigCPtr);
                }
                this.swigCPtr = 0L;
            }
            MethodCollector.o(26773);
        }
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26772);
        delete();
        MethodCollector.o(26772);
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(26777);
        // Same address as this proxy with the flag false. After delete the returned handle holds
        // 0.
        SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(26777);
        return voidPointer;
    }

    public MigrationTaskCallback() {
        // The native object is allocated inside this(...), which Java requires first. Connecting
        // it as a director passes mem_own true and weak_global false.
        this(MigrationModuleJNI.new_MigrationTaskCallback(), true);
        MethodCollector.i(26778);
        MigrationModuleJNI.MigrationTaskCallback_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(26778);
    }

    protected void onMigrationFinish(String str, Error error) {
        MethodCollector.i(26781);
        // An exact instance uses virtual dispatch. A subclass calling up uses the explicit base
        // entry, which avoids recursing into its own override.
        if (getClass() == MigrationTaskCallback.class) {
            MigrationModuleJNI.MigrationTaskCallback_onMigrationFinish(this.swigCPtr, this, str, Error.getCPtr(error), error);
        } else {
            MigrationModuleJNI.MigrationTaskCallback_onMigrationFinishSwigExplicitMigrationTaskCallback(this.swigCPtr, this, str, Error.getCPtr(error), error);
        }
        MethodCollector.o(26781);
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }

    public void swigReleaseOwnership() {
        MethodCollector.i(26775);
        swigSetCMemOwn(false);
        MigrationModuleJNI.MigrationTaskCallback_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(26775);
    }

    /**
     * Sets the Java ownership flag before telling the native side with change_ownership true, so a
     * later delete frees the native object again.
     */
    public void swigTakeOwnership() {
        MethodCollector.i(26776);
        swigSetCMemOwn(true);
        MigrationModuleJNI.MigrationTaskCallback_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(26776);
    }
}
