/*
 * Native entry points for Stable: read the matrix path and stable level, reset the dirty state,
 * free the object, and upcast its smart pointer to Node.
 */
package com.mimenix.middlebridge.swig;

public class StableModuleJNI {
   public final static native String Stable_getMatrixPath(long jarg1, Stable jarg1_);
   public final static native int Stable_getStableLevel(long jarg1, Stable jarg1_);
   public final static native void Stable_resetIsDirty(long jarg1, Stable jarg1_);
   public final static native void delete_Stable(long jarg1);
   public final static native long Stable_SWIGSmartPtrUpcast(long jarg1);
}
