/*
 * Declares the JNI entry points for RecognizeTask: type as an int, language as a String, deletion,
 * and the smart-pointer upcast used by the constructor.
 */
package com.mimenix.middlebridge.swig;

public class RecognizeTaskModuleJNI {
  public final static native int RecognizeTask_getType(long jarg1, RecognizeTask jarg1_);
  public final static native String RecognizeTask_getLanguage(long jarg1, RecognizeTask jarg1_);
  public final static native void delete_RecognizeTask(long jarg1);
  public final static native long RecognizeTask_SWIGSmartPtrUpcast(long jarg1);
}
