/*
 * Declares the native functions behind VideoTransitionToAllUndoParam: allocation, upcast,
 * destruction, and a get/set pair for its transition list. The list crosses as a vector's raw
 * address plus its wrapper and comes back as a bare address.
 */
package com.mimenix.middlebridge.swig;

public class VideoTransitionToAllUndoParamModuleJNI {
   public final static native long new_VideoTransitionToAllUndoParam();
   public final static native long VideoTransitionToAllUndoParam_SWIGUpcast(long jarg1);
   public final static native void VideoTransitionToAllUndoParam_transitions_set(long jarg1, VideoTransitionToAllUndoParam jarg1_, long jarg2, VectorOfVideoTransitionParam jarg2_);
   public final static native long VideoTransitionToAllUndoParam_transitions_get(long jarg1, VideoTransitionToAllUndoParam jarg1_);
   public final static native void delete_VideoTransitionToAllUndoParam(long jarg1);
}
