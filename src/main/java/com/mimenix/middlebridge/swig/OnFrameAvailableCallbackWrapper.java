/*
 * Lets Java code handle frames offered by native code, returning a boolean for each frame. The
 * constructor allocates the native wrapper and connects it to this object. createFunctor returns a
 * native function object that callers later pass to destroyFunctor. onFrameAvailable is the hook
 * subclasses override; it takes raw user-data and frame addresses plus width, height and
 * timestamp. The ownership methods decide whether delete or finalize frees the native side.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class OnFrameAvailableCallbackWrapper {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected OnFrameAvailableCallbackWrapper(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(OnFrameAvailableCallbackWrapper onFrameAvailableCallbackWrapper) {
        return onFrameAvailableCallbackWrapper == null ? 0 : onFrameAvailableCallbackWrapper.swigCPtr;
    }

    public OnFrameAvailableCallbackWrapper() {
        this(LVVEModuleJNI.new_OnFrameAvailableCallbackWrapper(), true);
        MethodCollector.i(26848);
        // Must follow this(...), because it passes the swigCPtr that call stored.
        LVVEModuleJNI.OnFrameAvailableCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(26848);
    }

    /**
     * Synchronized against a concurrent finalize. The flag is cleared before the native free, so a
     * second call only zeroes the address.
     */
    public synchronized void delete() {
        MethodCollector.i(26843);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_OnFrameAvailableCallbackWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26843);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26842);
        delete();
        MethodCollector.o(26842);
    }

    public SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t createFunctor() {
        MethodCollector.i(26849);
        // The returned wrapper is built with ownership true; release the function object through
        // destroyFunctor.
        SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t functor = new SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t(LVVEModuleJNI.OnFrameAvailableCallbackWrapper_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(26849);
        return functor;
    }

    public static void destroyFunctor(SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t functor) {
        MethodCollector.i(26850);
        LVVEModuleJNI.OnFrameAvailableCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t.getCPtr(functor));
        MethodCollector.o(26850);
    }

    protected boolean onFrameAvailable(SWIGTYPE_p_void userData, SWIGTYPE_p_unsigned_char frame, long width, long height, long timestamp) {
        MethodCollector.i(26851);
        // Only an exact instance takes the normal native entry. Each branch closes the collector
        // marker before returning, so the i/o pair stays matched.
        if (getClass() == OnFrameAvailableCallbackWrapper.class) {
            boolean result = LVVEModuleJNI.OnFrameAvailableCallbackWrapper_onFrameAvailable(this.swigCPtr, this, SWIGTYPE_p_void.getCPtr(userData), SWIGTYPE_p_unsigned_char.getCPtr(frame), width, height, timestamp);
            MethodCollector.o(26851);
            return result;
        }
        // Subclasses reach the SwigExplicit entry, which runs the base native code rather than
        // dispatching back to the Java override. userData and frame cross over as their raw
        // addresses.
        boolean explicitResult = LVVEModuleJNI.OnFrameAvailableCallbackWrapper_onFrameAvailableSwigExplicitOnFrameAvailableCallbackWrapper(this.swigCPtr, this, SWIGTYPE_p_void.getCPtr(userData), SWIGTYPE_p_unsigned_char.getCPtr(frame), width, height, timestamp);
        MethodCollector.o(26851);
        return explicitResult;
    }

    protected void swigDirectorDisconnect() {
        MethodCollector.i(26844);
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(26844);
    }

    public void swigReleaseOwnership() {
        MethodCollector.i(26845);
        // From here on, delete and finalize stop freeing the native object, and the native side is
        // told of the change.
        swigSetCMemOwn(false);
        LVVEModuleJNI.OnFrameAvailableCallbackWrapper_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(26845);
    }

    public void swigTakeOwnership() {
        MethodCollector.i(26846);
        swigSetCMemOwn(true);
        LVVEModuleJNI.OnFrameAvailableCallbackWrapper_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(26846);
    }

    protected void swigSetCMemOwn(boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(26847);
        // The result shares the address without ownership and becomes stale once this wrapper is
        // deleted.
        SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(26847);
        return voidPointer;
    }
}
