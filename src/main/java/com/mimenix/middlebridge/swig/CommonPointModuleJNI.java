/*
 * Declares the native entry points for a CommonPoint: freeing it, reading its x and y coordinates
 * as doubles, and upcasting its smart-pointer address.
 */
package com.mimenix.middlebridge.swig;

public class CommonPointModuleJNI {
   public final static native void delete_CommonPoint(long jcarg1);

   public final static native double CommonPoint_getX(long jcarg1, CommonPoint jcarg1_);

   public final static native double CommonPoint_getY(long jcarg1, CommonPoint jcarg1_);

   public final static native long CommonPoint_SWIGSmartPtrUpcast(long jcarg1);
}
