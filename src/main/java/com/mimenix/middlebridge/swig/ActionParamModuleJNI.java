/*
 * Declares native calls to create, free and access the extra-parameters map of an ActionParam,
 * passing the address with the wrapper.
 */
package com.mimenix.middlebridge.swig;

public class ActionParamModuleJNI {
  public static final native long ActionParam_extra_params_get(long cPtr, ActionParam obj);

  public static final native void ActionParam_extra_params_set(long cPtr, ActionParam obj, long mapPtr, MapOfStringString map);

  public static final native void delete_ActionParam(long cPtr);

  public static final native long new_ActionParam();
}
