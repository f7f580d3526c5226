/*
 * Native entry points behind CloudDraftCompatibilityDetectParam: an int draft_type getter and
 * setter, plus create, delete and the ActionParam upcast. The draft type is exchanged as a plain
 * int, with no Java enum mapping in these calls.
 */
package com.mimenix.middlebridge.swig;

public class CloudDraftCompatibilityDetectParamModuleJNI {
  public static final native int CloudDraftCompatibilityDetectParam_draft_type_get(long cPtr, CloudDraftCompatibilityDetectParam cloudDraftCompatibilityDetectParam);

  public static final native void CloudDraftCompatibilityDetectParam_draft_type_set(long cPtr, CloudDraftCompatibilityDetectParam cloudDraftCompatibilityDetectParam, int value);

  public static final native long CloudDraftCompatibilityDetectParam_SWIGUpcast(long cPtr);

  public static final native void delete_CloudDraftCompatibilityDetectParam(long cPtr);

  public static final native long new_CloudDraftCompatibilityDetectParam();
}
