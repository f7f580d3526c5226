/*
 * Native entry points for the figure-slim parameter object. It has six doubles (x, y, width,
 * height, rotation and intensity), each with a getter and setter keyed by the object's address.
 */
package com.mimenix.middlebridge.swig;

public class VideoFigureSlimModuleJNI {
  public final static native long new_VideoFigureSlim();
  public final static native void delete_VideoFigureSlim(long jarg1);
  /**
   * All six fields are plain doubles with no Java-side limits; for example,
   * VideoFigureSlim_rotation_set(ptr, wrapper, 90.0) passes 90.0 unchanged to native code.
   */
  public final static native double VideoFigureSlim_x_get(long jarg1, VideoFigureSlim jarg1_);
  public final static native void VideoFigureSlim_x_set(long jarg1, VideoFigureSlim jarg1_, double value);
  public final static native double VideoFigureSlim_y_get(long jarg1, VideoFigureSlim jarg1_);
  public final static native void VideoFigureSlim_y_set(long jarg1, VideoFigureSlim jarg1_, double value);
  public final static native double VideoFigureSlim_width_get(long jarg1, VideoFigureSlim jarg1_);
  public final static native void VideoFigureSlim_width_set(long jarg1, VideoFigureSlim jarg1_, double value);
  public final static native double VideoFigureSlim_height_get(long jarg1, VideoFigureSlim jarg1_);
  public final static native void VideoFigureSlim_height_set(long jarg1, VideoFigureSlim jarg1_, double value);
  public final static native double VideoFigureSlim_rotation_get(long jarg1, VideoFigureSlim jarg1_);
  public final static native void VideoFigureSlim_rotation_set(long jarg1, VideoFigureSlim jarg1_, double value);
  public final static native double VideoFigureSlim_intensity_get(long jarg1, VideoFigureSlim jarg1_);
  public final static native void VideoFigureSlim_intensity_set(long jarg1, VideoFigureSlim jarg1_, double value);
  /**
   * Its result is what the VideoFigureSlim constructor hands to its superclass.
   */
  public final static native long VideoFigureSlim_SWIGUpcast(long jarg1);
}
