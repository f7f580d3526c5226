/*
 * Wraps a native adapter configuration object, reached through a raw address held in a long, and
 * writes its fields through LVVEModuleJNI setters. The public constructor allocates the native
 * object and owns it. delete, called directly or from finalize, frees it at most once and zeroes
 * the address. Setters forward the current address, so they belong before delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VEAdapterConfig {
  /**
   * Native address of the wrapped object; 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object itself.
   */
  protected transient boolean swigCMemOwn;

  protected VEAdapterConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VEAdapterConfig obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public VEAdapterConfig() {
    // Allocates a fresh native object and takes ownership; this(...) must be the first statement,
    // so the paired collector calls follow it.
    this(LVVEModuleJNI.new_VEAdapterConfig(), true);
    MethodCollector.i(27755);
    MethodCollector.o(27755);
  }

  public void setMattingPath(String matting_path) {
    MethodCollector.i(27751);
    // Passing this alongside the address keeps the wrapper reachable for the length of the native
    // call.
    LVVEModuleJNI.VEAdapterConfig_matting_path_set(swigCPtr, this, matting_path);
    MethodCollector.o(27751);
  }

  public void setTextDefaultHint(String text_default_hint) {
    MethodCollector.i(27752);
    LVVEModuleJNI.VEAdapterConfig_text_default_hint_set(swigCPtr, this, text_default_hint);
    MethodCollector.o(27752);
  }

  public void setEffectModelsDir(String effect_models_dir) {
    MethodCollector.i(27748);
    LVVEModuleJNI.VEAdapterConfig_effect_models_dir_set(swigCPtr, this, effect_models_dir);
    MethodCollector.o(27748);
  }

  public void setSurfaceBackgroudRgba(String surface_backgroud_rgba) {
    MethodCollector.i(27749);
    LVVEModuleJNI.VEAdapterConfig_surface_backgroud_rgba_set(swigCPtr, this, surface_backgroud_rgba);
    MethodCollector.o(27749);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27745);
    // delete can be repeated safely, so after an explicit delete this call does nothing.
    delete();
    MethodCollector.o(27745);
  }

  public synchronized void delete() {
    MethodCollector.i(27746);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free so a later call cannot free the same object twice.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VEAdapterConfig(swigCPtr);
      }
      // Zeroed even when not owned, which detaches the wrapper without freeing anything.
      swigCPtr = 0;
    }
    MethodCollector.o(27746);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(27747);
    // The view shares this address with ownership false, so it never frees memory; after delete it
    // holds 0.
    SWIGTYPE_p_void namespace_p_voidPtr = new SWIGTYPE_p_void(VEAdapterConfig.getCPtr(this), false);
    MethodCollector.o(27747);
    return namespace_p_voidPtr;
  }

  public void setFps(long fps) {
    MethodCollector.i(27754);
    LVVEModuleJNI.VEAdapterConfig_fps_set(swigCPtr, this, fps);
    MethodCollector.o(27754);
  }

  public void setFrameTimeAlignment(int frame_time_alignment) {
    MethodCollector.i(27750);
    LVVEModuleJNI.VEAdapterConfig_frame_time_alignment_set(swigCPtr, this, frame_time_alignment);
    MethodCollector.o(27750);
  }

  public void setRefreshFlag(int refresh_flag) {
    MethodCollector.i(27753);
    LVVEModuleJNI.VEAdapterConfig_refresh_flag_set(swigCPtr, this, refresh_flag);
    MethodCollector.o(27753);
  }

}
