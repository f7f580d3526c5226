/*
 * Native entry points for the figure-stretch parameter object: bottom, upper and intensity
 * doubles, each with a getter and setter, plus creation, destruction and an upcast call. Every
 * call after creation needs the address that creation returned.
 */
package com.mimenix.middlebridge.swig;

public class VideoFigureStretchModuleJNI {
  public final static native long new_VideoFigureStretch();
  public final static native void delete_VideoFigureStretch(long jarg1);
  public final static native double VideoFigureStretch_bottom_get(long jarg1, VideoFigureStretch jarg1_);
  public final static native void VideoFigureStretch_bottom_set(long jarg1, VideoFigureStretch jarg1_, double value);
  public final static native double VideoFigureStretch_upper_get(long jarg1, VideoFigureStretch jarg1_);
  public final static native void VideoFigureStretch_upper_set(long jarg1, VideoFigureStretch jarg1_, double value);
  public final static native double VideoFigureStretch_intensity_get(long jarg1, VideoFigureStretch jarg1_);
  public final static native void VideoFigureStretch_intensity_set(long jarg1, VideoFigureStretch jarg1_, double value);
  public final static native long VideoFigureStretch_SWIGUpcast(long jarg1);
}
