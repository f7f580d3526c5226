/*
 * Carries matting task-change events, a string and a boolean, from native code into Java. The
 * public constructor makes an owned native callback and connects this object as its director,
 * letting a subclass override of onMattingTaskChange receive native calls. Ownership can pass to
 * native code and back. delete, directly or through finalize, frees the native object only while
 * owned and then forgets the address. createFunctor yields an owned function wrapper and
 * getVoidPointer a borrowed pointer to the same callback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MattingTaskChangeCallBack {
  /**
   * Native callback address; stays zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Controls whether delete invokes the native destructor.
   */
  private transient boolean swigCMemOwn;
  
  protected MattingTaskChangeCallBack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MattingTaskChangeCallBack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public MattingTaskChangeCallBack() {
    this(LVVEModuleJNI.new_MattingTaskChangeCallBack(), true);
    MethodCollector.i(26707);
    // Connect needs the address set by the delegating constructor, so it must come after it.
    LVVEModuleJNI.MattingTaskChangeCallBack_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26707);
  }
  
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26703);
    swigSetCMemOwn(false);
    // Ownership is dropped before delete, so only the address is cleared.
    delete();
    MethodCollector.o(26703);
  }
  
  public void swigReleaseOwnership() {
    MethodCollector.i(26704);
    swigSetCMemOwn(false);
    // Updates native ownership to match the Java flag set just above.
    LVVEModuleJNI.MattingTaskChangeCallBack_change_ownership(this, swigCPtr, false);
    MethodCollector.o(26704);
  }
  
  public void swigTakeOwnership() {
    MethodCollector.i(26705);
    swigSetCMemOwn(true);
    LVVEModuleJNI.MattingTaskChangeCallBack_change_ownership(this, swigCPtr, true);
    MethodCollector.o(26705);
  }
  
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t functor) {
    MethodCollector.i(26708);
    LVVEModuleJNI.MattingTaskChangeCallBack_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t.getCPtr(functor));
    MethodCollector.o(26708);
  }
  
  public SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t createFunctor() {
    MethodCollector.i(26709);
    // The returned functor owns its native function until passed to destroyFunctor.
    SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t ret = new SWIGTYPE_p_std__functionT_void_fstd__string_const_R_boolF_t(LVVEModuleJNI.MattingTaskChangeCallBack_createFunctor(swigCPtr, this), true);
    MethodCollector.o(26709);
    return ret;
  }
  
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26706);
    // Non-owning view; it neither frees nor keeps alive the callback and is zero after delete.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26706);
    return ret;
  }
  
  protected void finalize() {
    MethodCollector.i(26701);
    delete();
    MethodCollector.o(26701);
  }
  
  public synchronized void delete() {
    MethodCollector.i(26702);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Resetting the flag before freeing, under the lock, makes a second delete free nothing.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_MattingTaskChangeCallBack(swigCPtr);
      }
      // Zeroed whether or not it owned, so later calls skip everything.
      swigCPtr = 0;
    }
    MethodCollector.o(26702);
  }
  
  protected void onMattingTaskChange(String p1, boolean p2) {
    MethodCollector.i(26710);
    // Plain instances dispatch virtually; subclasses call the explicit base method, so an override
    // calling super reaches native code rather than itself.
    if (getClass() == MattingTaskChangeCallBack.class) LVVEModuleJNI.MattingTaskChangeCallBack_onMattingTaskChange(swigCPtr, this, p1, p2); else LVVEModuleJNI.MattingTaskChangeCallBack_onMattingTaskChangeSwigExplicitMattingTaskChangeCallBack(swigCPtr, this, p1, p2);
    MethodCollector.o(26710);
  }
  
}
