/*
 * Java handle for a native crop parameter object described by four corner points. The derived
 * address stays in swigCPtr and the upcast result goes to ActionParam. Each setter writes one
 * coordinate into the native object through swigCPtr. delete() frees the object at most once, and
 * after that the setters would pass a zero address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoCropParam extends ActionParam {
  private transient long swigCPtr;

  public VideoCropParam() {
    this(VideoCropParamModuleJNI.new_VideoCropParam(), true);
     MethodCollector.i(29892);
          
            MethodCollector.o(29892);
  }

  protected VideoCropParam(long cPtr, boolean cMemoryOwn) {
    super(VideoCropParamModuleJNI.VideoCropParam_SWIGUpcast(cPtr), cMemoryOwn);
     MethodCollector.i(29881);
          swigCPtr = cPtr;
          
            MethodCollector.o(29881);
  }

  /**
   * Lets callers hand a VideoCropParam to native code without a null check: null maps to address
   * 0, otherwise the wrapped address is returned.
   */
  protected static long getCPtr(VideoCropParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Each setter forwards its double and swigCPtr to the matching native setter with no range check
   * in Java, so any value, including NaN, reaches native code.
   */
  public void setUpperLeftX(double value) {
     MethodCollector.i(29884);
          VideoCropParamModuleJNI.VideoCropParam_upper_left_x_set(swigCPtr, this, value);
            MethodCollector.o(29884);
  }

  public void setUpperLeftY(double value) {
     MethodCollector.i(29885);
          VideoCropParamModuleJNI.VideoCropParam_upper_left_y_set(swigCPtr, this, value);
            MethodCollector.o(29885);
  }

  public void setUpperRightX(double value) {
     MethodCollector.i(29886);
          VideoCropParamModuleJNI.VideoCropParam_upper_right_x_set(swigCPtr, this, value);
            MethodCollector.o(29886);
  }

  public void setUpperRightY(double value) {
     MethodCollector.i(29887);
          VideoCropParamModuleJNI.VideoCropParam_upper_right_y_set(swigCPtr, this, value);
            MethodCollector.o(29887);
  }

  public void setLowerLeftX(double value) {
     MethodCollector.i(29888);
          VideoCropParamModuleJNI.VideoCropParam_lower_left_x_set(swigCPtr, this, value);
            MethodCollector.o(29888);
  }

  public void setLowerLeftY(double value) {
     MethodCollector.i(29889);
          VideoCropParamModuleJNI.VideoCropParam_lower_left_y_set(swigCPtr, this, value);
            MethodCollector.o(29889);
  }

  public void setLowerRightX(double value) {
     MethodCollector.i(29890);
          VideoCropParamModuleJNI.VideoCropParam_lower_right_x_set(swigCPtr, this, value);
            MethodCollector.o(29890);
  }

  public void setLowerRightY(double value) {
     MethodCollector.i(29891);
          VideoCropParamModuleJNI.VideoCropParam_lower_right_y_set(swigCPtr, this, value);
            MethodCollector.o(29891);
  }

  @Override
  public synchronized void delete() {
     MethodCollector.i(29883);
          if (swigCPtr != 0) {
      // Ownership is cleared before the free so that a second call, even one from finalize(),
      // cannot free the same address twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoCropParamModuleJNI.delete_VideoCropParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
     MethodCollector.o(29883);
  }

  @Override
  protected void finalize() {
     MethodCollector.i(29882);
          delete();
          
            MethodCollector.o(29882);
  }

}
