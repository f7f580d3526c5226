/*
 * Connects a Java object to a native undo/redo callback holder. The constructor allocates the
 * native side and registers this object with it, and onUpdate receives the can-undo and can-redo
 * flags. createFunctor builds a native callable from this object, which the static destroyFunctor
 * later releases. Every method shares the address and ownership flag: delete frees the native side
 * only while ownership is held, and the ownership methods switch the flag on the Java and native
 * sides together.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UndoRedoCallbackWrapper {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected UndoRedoCallbackWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public UndoRedoCallbackWrapper() {
    this(LVVEModuleJNI.new_UndoRedoCallbackWrapper(), true);
    MethodCollector.i(27677);
    // Must follow the this(...) call because it needs swigCPtr; it passes the current ownership,
    // true here, and false as the last flag.
    LVVEModuleJNI.UndoRedoCallbackWrapper_director_connect(this, swigCPtr, swigCMemOwn, false);
    MethodCollector.o(27677);}
  
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fbool_boolF_t callback) {MethodCollector.i(27678);
    LVVEModuleJNI.UndoRedoCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fbool_boolF_t.getCPtr(callback));
    MethodCollector.o(27678);}
  
  /**
   * Null maps to address 0.
   */
  protected static long getCPtr(UndoRedoCallbackWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * The returned functor wrapper is built with ownership true, from this object's address and the
   * object itself.
   */
  public SWIGTYPE_p_std__functionT_void_fbool_boolF_t createFunctor() {MethodCollector.i(27679);SWIGTYPE_p_std__functionT_void_fbool_boolF_t functor = new SWIGTYPE_p_std__functionT_void_fbool_boolF_t(LVVEModuleJNI.UndoRedoCallbackWrapper_createFunctor(swigCPtr, this), true);
    MethodCollector.o(27679);return functor;}
  
  public void delete() {MethodCollector.i(27672);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_UndoRedoCallbackWrapper(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    MethodCollector.o(27672);}
  
  protected void finalize() {MethodCollector.i(27671);
    delete();
    MethodCollector.o(27671);}
  
  /**
   * Non-owning view of this object's address as it is at call time; after delete that address is
   * 0.
   */
  public SWIGTYPE_p_void getVoidPointer() {MethodCollector.i(27676);SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(UndoRedoCallbackWrapper.getCPtr(this), false);
    MethodCollector.o(27676);return voidPointer;}
  
  protected void onUpdate(boolean canUndo, boolean canRedo) {MethodCollector.i(27680);
    // The branch follows the runtime class: an exact UndoRedoCallbackWrapper calls the plain
    // native onUpdate, while any subclass instance calls the explicit UndoRedoCallbackWrapper
    // variant, whether or not it overrides onUpdate.
    if (getClass() == UndoRedoCallbackWrapper.class) LVVEModuleJNI.UndoRedoCallbackWrapper_onUpdate(swigCPtr, this, canUndo, canRedo); else LVVEModuleJNI.UndoRedoCallbackWrapper_onUpdateSwigExplicitUndoRedoCallbackWrapper(swigCPtr, this, canUndo, canRedo);
    MethodCollector.o(27680);}
  
  protected void swigDirectorDisconnect() {MethodCollector.i(27673);
    // Ownership is dropped first, so the delete that follows only zeroes the address and never
    // frees the native object.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(27673);}
  
  public void swigReleaseOwnership() {MethodCollector.i(27674);
    swigSetCMemOwn(false);
    LVVEModuleJNI.UndoRedoCallbackWrapper_change_ownership(this, swigCPtr, false);
    MethodCollector.o(27674);}
  
  public void swigTakeOwnership() {MethodCollector.i(27675);
    swigSetCMemOwn(true);
    LVVEModuleJNI.UndoRedoCallbackWrapper_change_ownership(this, swigCPtr, true);
    MethodCollector.o(27675);}
  
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
}
