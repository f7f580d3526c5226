/*
 * Native entry points for TutorialInfo: the edit method as an int, release, and smart-pointer
 * upcast.
 */
package com.mimenix.middlebridge.swig;

public class TutorialInfoModuleJNI {
    public static final native long TutorialInfo_SWIGSmartPtrUpcast(long cPtr);

    public static final native void delete_TutorialInfo(long cPtr);

    public static final native int TutorialInfo_getEditMethod(long cPtr, TutorialInfo tutorialInfo);
}
