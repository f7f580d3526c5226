/*
 * Native read functions for beats and melody paths and URLs, plus melody percents, a free function
 * and a smart-pointer upcast. There is no setter or create function, so values are read from
 * objects made elsewhere.
 */
package com.mimenix.middlebridge.swig;

public class AiBeatsModuleJNI {
  public final static native String AiBeats_getBeatsPath(long jarg1, AiBeats jarg1_);
  public final static native String AiBeats_getMelodyPath(long jarg1, AiBeats jarg1_);
  public final static native String AiBeats_getBeatsUrl(long jarg1, AiBeats jarg1_);
  public final static native String AiBeats_getMelodyUrl(long jarg1, AiBeats jarg1_);
  /**
   * Returns a long rather than a string or wrapper, unlike the other getters.
   */
  public final static native long AiBeats_getMelodyPercents(long jarg1, AiBeats jarg1_);
  public final static native void delete_AiBeats(long jarg1);
  public final static native long AiBeats_SWIGSmartPtrUpcast(long jarg1);
}
