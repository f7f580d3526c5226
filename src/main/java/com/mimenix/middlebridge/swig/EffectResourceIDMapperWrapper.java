/*
 * Wraps a native object that maps one resource id string to another. A Java subclass can override
 * mapResourceId and receive native calls through the director connected in the public constructor.
 * This class has no getCPtr and no ownership-transfer methods, so its lifetime is managed only by
 * delete and finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectResourceIDMapperWrapper {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    protected EffectResourceIDMapperWrapper(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25913);
        delete();
        MethodCollector.o(25913);
    }

    /**
     * Frees the native object only when owned, then zeroes the pointer so a second call from
     * finalize does nothing.
     */
    public synchronized void delete() {
        MethodCollector.i(25914);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MigrationModuleJNI.delete_EffectResourceIDMapperWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(25914);
    }

    public EffectResourceIDMapperWrapper() {
        this(MigrationModuleJNI.new_EffectResourceIDMapperWrapper(), true);
        MethodCollector.i(25915);
        // Connects the director after this(...) has stored the pointer, so native calls reach this
        // instance.
        MigrationModuleJNI.EffectResourceIDMapperWrapper_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(25915);
    }

    /**
     * An exact-class instance calls the normal native mapper. A subclass calls the explicit
     * variant, which runs the base implementation directly instead of going back through the
     * director into its own override.
     */
    protected String mapResourceId(String str) {
        MethodCollector.i(25916);
        if (getClass() == EffectResourceIDMapperWrapper.class) {
            String EffectResourceIDMapperWrapper_mapResourceID = MigrationModuleJNI.EffectResourceIDMapperWrapper_mapResourceID(this.swigCPtr, this, str);
            MethodCollector.o(25916);
            return EffectResourceIDMapperWrapper_mapResourceID;
        }
        String EffectResourceIDMapperWrapper_mapResourceIDSwigExplicitEffectResourceIDMapperWrapper = MigrationModuleJNI.EffectResourceIDMapperWrapper_mapResourceIDSwigExplicitEffectResourceIDMapperWrapper(this.swigCPtr, this, str);
        MethodCollector.o(25916);
        return EffectResourceIDMapperWrapper_mapResourceIDSwigExplicitEffectResourceIDMapperWrapper;
    }
}
