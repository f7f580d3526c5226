/*
 * Extends Player with a private address and ownership flag that shadow Player's. The constructor
 * gives Player the smart-pointer upcast of cPtr and keeps cPtr itself. delete frees the
 * PlayerManager object if owned, then Player.delete releases the upcast one.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PlayerManager extends Player {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected PlayerManager(long cPtr, boolean cMemoryOwn) {
    // Player keeps the upcast address, so play and pause inherited from Player use it.
    super(LVVEModuleJNI.PlayerManager_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(26933);
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
    MethodCollector.o(26933);
  }

  protected void finalize() {
    MethodCollector.i(26934);
    delete();
    MethodCollector.o(26934);
  }

  @Override // com.mimenix.middlebridge.swig.Player
  public synchronized void delete() {
    MethodCollector.i(26935);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_PlayerManager(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    // Always runs, so the Player-side address is released even on calls after this one's is
    // already 0.
    super.delete();
    MethodCollector.o(26935);
  }
}
