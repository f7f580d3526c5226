/*
 * Declares the base-level native calls on a Material: its type as an int, freeing, and a
 * smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class MaterialModuleJNI {
   public static final native int Material_getType(long jarg1, Material jarg1_);

   public static final native void delete_Material(long jarg1);

   public static final native long Material_SWIGSmartPtrUpcast(long jarg1);
}
