/*
 * Declares natives to read a MaterialTailLeader's text, free it, and convert its pointer for the
 * base class.
 */
package com.mimenix.middlebridge.swig;

public class MaterialTailLeaderModuleJNI {
    public static final native String MaterialTailLeader_getText(long cPtr, MaterialTailLeader materialTailLeader);

    public static final native void delete_MaterialTailLeader(long cPtr);

    public static final native long MaterialTailLeader_SWIGSmartPtrUpcast(long cPtr);
}
