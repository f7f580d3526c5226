/*
 * Declares the JNI calls for Groups: a getter returning the groups address, the upcast to Node, a
 * dirty-state reset, and the native free.
 */
package com.mimenix.middlebridge.swig;

public class GroupsModuleJNI {
   public final static native long Groups_getGroups(long cPtr, Groups groups);
   public final static native long Groups_SWIGSmartPtrUpcast(long cPtr);
   public final static native void Groups_resetIsDirty(long cPtr, Groups groups);
   public final static native void delete_Groups(long cPtr);
}
