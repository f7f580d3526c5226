/*
 * Native entry points for UpdateCoverDraftParam: allocate and free it by raw address, read or
 * write cover as a BigInteger, and upcast the address for the ActionParam constructor.
 */
package com.mimenix.middlebridge.swig;

import java.math.BigInteger;

public class UpdateCoverDraftParamModuleJNI {
  public final static native long new_UpdateCoverDraftParam();
  public final static native void delete_UpdateCoverDraftParam(long jarg1);
  public final static native BigInteger UpdateCoverDraftParam_cover_get(long jarg1, UpdateCoverDraftParam jarg1_);
  public final static native void UpdateCoverDraftParam_cover_set(long jarg1, UpdateCoverDraftParam jarg1_, BigInteger jarg2);
  public final static native long UpdateCoverDraftParam_SWIGUpcast(long jarg1);
}
