/*
 * Read-only view of a native effect fetch request. Each getter reads resource id, panel, meta type
 * or source platform from the native object on every call instead of caching it. Unlike the
 * Template-prefixed classes that call TemplateModuleJNI, this one calls MigrationModuleJNI.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateEffectFetchParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TemplateEffectFetchParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TemplateEffectFetchParam obj) {
    // A null param maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(27440);
    if (swigCPtr != 0) {
      // The flag is cleared before the native free so a later finalize does not free the same
      // object again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MigrationModuleJNI.delete_TemplateEffectFetchParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27440);
  }

  protected void finalize() {
    MethodCollector.i(27439);
    delete();
    MethodCollector.o(27439);
  }

  public String getResource_id() {
    MethodCollector.i(27441);
    String ret = MigrationModuleJNI.TemplateEffectFetchParam_resource_id_get(swigCPtr, this);
    MethodCollector.o(27441);
    return ret;
  }

  public String getPanel() {
    MethodCollector.i(27442);
    String ret = MigrationModuleJNI.TemplateEffectFetchParam_panel_get(swigCPtr, this);
    MethodCollector.o(27442);
    return ret;
  }

  public MetaType getMetaType() {
    MethodCollector.i(27443);
    // The native value is an integer mapped to the Java enum by MetaType.swigToEnum.
    MetaType ret = MetaType.swigToEnum(MigrationModuleJNI.TemplateEffectFetchParam_meta_type_get(swigCPtr, this));
    MethodCollector.o(27443);
    return ret;
  }

  public SourcePlatform getSourcePlatform() {
    MethodCollector.i(27444);
    // Same integer-to-enum mapping, here through SourcePlatform.swigToEnum.
    SourcePlatform ret = SourcePlatform.swigToEnum(MigrationModuleJNI.TemplateEffectFetchParam_source_platform_get(swigCPtr, this));
    MethodCollector.o(27444);
    return ret;
  }
}
