/*
 * Wraps a native condition callback that takes a track type and an int and returns a boolean. The
 * public constructor allocates the native object and connects it back to this Java instance, so
 * native calls reach condition, which subclasses can override. createFunctor wraps the callback as
 * a native std::function handle, and destroyFunctor frees one. swigTakeOwnership and
 * swigReleaseOwnership move ownership between the two sides, and delete frees the native object
 * only while Java owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LVVEEditDraftConfigConditionWrapper {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected LVVEEditDraftConfigConditionWrapper(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    protected static long getCPtr(LVVEEditDraftConfigConditionWrapper lVVEEditDraftConfigConditionWrapper) {
        return lVVEEditDraftConfigConditionWrapper == null ? 0 : lVVEEditDraftConfigConditionWrapper.swigCPtr;
    }

    public synchronized void delete() {
        MethodCollector.i(26231);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_LVVEEditDraftConfigConditionWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26231);
    }

    /**
     * Frees a functor made by createFunctor, passing only its raw address to native code.
     */
    public static void destroyFunctor(SWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t sWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t) {
        MethodCollector.i(26237);
        LVVEModuleJNI.LVVEEditDraftConfigConditionWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t.getCPtr(sWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t));
        MethodCollector.o(26237);
    }

    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(26230);
        delete();
        MethodCollector.o(26230);
    }

    protected boolean condition(LVVETrackType lVVETrackType, int i) {
        MethodCollector.i(26239);
        // The exact-class check picks the call. A plain LVVEEditDraftConfigConditionWrapper uses
        // normal dispatch. A subclass uses the explicit variant, which runs the native base
        // implementation directly, so a subclass calling super.condition does not loop back into
        // its own override. The track type travels as its swigValue.
        boolean LVVEEditDraftConfigConditionWrapper_condition = getClass() == LVVEEditDraftConfigConditionWrapper.class ? LVVEModuleJNI.LVVEEditDraftConfigConditionWrapper_condition(this.swigCPtr, this, lVVETrackType.swigValue(), i) : LVVEModuleJNI.LVVEEditDraftConfigConditionWrapper_conditionSwigExplicitLVVEEditDraftConfigConditionWrapper(this.swigCPtr, this, lVVETrackType.swigValue(), i);
        MethodCollector.o(26239);
        return LVVEEditDraftConfigConditionWrapper_condition;
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(26235);
        // The void pointer is created as non-owning (false); after delete it wraps address 0.
        SWIGTYPE_p_void sWIGTYPE_p_void = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(26235);
        return sWIGTYPE_p_void;
    }

    protected void swigDirectorDisconnect() {
        MethodCollector.i(26232);
        // Dropping ownership first means delete only zeroes the pointer and does not free the
        // native object.
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(26232);
    }

    public void swigReleaseOwnership() {
        MethodCollector.i(26233);
        swigSetCMemOwn(false);
        // Java stops owning the native object, and the native side is told of the change.
        LVVEModuleJNI.LVVEEditDraftConfigConditionWrapper_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(26233);
    }

    protected void swigSetCMemOwn(boolean z) {
        this.swigCMemOwn = z;
    }

    public void swigTakeOwnership() {
        MethodCollector.i(26234);
        swigSetCMemOwn(true);
        LVVEModuleJNI.LVVEEditDraftConfigConditionWrapper_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(26234);
    }

    public SWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t createFunctor() {
        MethodCollector.i(26238);
        // The functor wrapper is created as owning (true).
        SWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t sWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t = new SWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t(LVVEModuleJNI.LVVEEditDraftConfigConditionWrapper_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(26238);
        return sWIGTYPE_p_std__functionT_bool_fLVVETrackType_intF_t;
    }

    public LVVEEditDraftConfigConditionWrapper() {
        this(LVVEModuleJNI.new_LVVEEditDraftConfigConditionWrapper(), true);
        MethodCollector.i(26236);
        // Links the freshly allocated native object back to this Java instance; the callbacks to
        // condition depend on this link.
        LVVEModuleJNI.LVVEEditDraftConfigConditionWrapper_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(26236);
    }
}
