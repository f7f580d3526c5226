/*
 * Declares the JNI calls for Group: its index, its members address, the smart-pointer upcast, and
 * the native free.
 */
package com.mimenix.middlebridge.swig;

public class GroupModuleJNI {
   public final static native int Group_getGroupIndex(long cPtr, Group group);
   public final static native long Group_getGroupMembers(long cPtr, Group group);
   public final static native long Group_SWIGSmartPtrUpcast(long cPtr);
   public final static native void delete_Group(long cPtr);
}
