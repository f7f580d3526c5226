/*
 * Native entry points for the figure-zoom parameter object. Its fields are x, y, radius and
 * intensity, all doubles read and written through the address returned by new_VideoFigureZoom.
 */
package com.mimenix.middlebridge.swig;

public class VideoFigureZoomModuleJNI {
  public final static native long new_VideoFigureZoom();
  public final static native void delete_VideoFigureZoom(long jarg1);
  public final static native double VideoFigureZoom_x_get(long jarg1, VideoFigureZoom jarg1_);
  public final static native void VideoFigureZoom_x_set(long jarg1, VideoFigureZoom jarg1_, double value);
  public final static native double VideoFigureZoom_y_get(long jarg1, VideoFigureZoom jarg1_);
  public final static native void VideoFigureZoom_y_set(long jarg1, VideoFigureZoom jarg1_, double value);
  public final static native double VideoFigureZoom_radius_get(long jarg1, VideoFigureZoom jarg1_);
  public final static native void VideoFigureZoom_radius_set(long jarg1, VideoFigureZoom jarg1_, double value);
  public final static native double VideoFigureZoom_intensity_get(long jarg1, VideoFigureZoom jarg1_);
  public final static native void VideoFigureZoom_intensity_set(long jarg1, VideoFigureZoom jarg1_, double value);
  /**
   * The wrapper passes this call's result to ActionParam and keeps the original address for
   * delete_VideoFigureZoom.
   */
  public final static native long VideoFigureZoom_SWIGUpcast(long jarg1);
}
