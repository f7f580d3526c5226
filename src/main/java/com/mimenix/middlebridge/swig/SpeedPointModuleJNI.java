/*
 * Native entry points for SpeedPoint: getX and getY read coordinates as doubles, alongside the
 * smart-pointer upcast to Node and the free call.
 */
package com.mimenix.middlebridge.swig;

public class SpeedPointModuleJNI {
   public final static native double SpeedPoint_getX(long jarg1, SpeedPoint jarg1_);
   public final static native double SpeedPoint_getY(long jarg1, SpeedPoint jarg1_);
   public final static native long SpeedPoint_SWIGSmartPtrUpcast(long jarg1);
   public final static native void delete_SpeedPoint(long jarg1);
}
