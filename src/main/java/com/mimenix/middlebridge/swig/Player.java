/*
 * Wraps a native player. play and pause forward the held address to LVVEModuleJNI, and delete
 * frees the object once if owned, then zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Player {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Player(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected void finalize() {
    MethodCollector.i(26910);
    delete();
    MethodCollector.o(26910);
  }

  public synchronized void delete() {
    MethodCollector.i(26911);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_Player(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26911);
  }

  public void play() {
    MethodCollector.i(26912);
    // The wrapper goes along with its address so it stays reachable for the length of the native
    // call.
    LVVEModuleJNI.Player_play(this.swigCPtr, this);
    MethodCollector.o(26912);
  }

  public void pause() {
    MethodCollector.i(26913);
    LVVEModuleJNI.Player_pause(this.swigCPtr, this);
    MethodCollector.o(26913);
  }
}
