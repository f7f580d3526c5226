package com.ss.android.medialib.camera;

/**
 * Slow-motion callbacks for disabled, ready, video done and finish.
 */
public abstract interface SlowMotionListener
{
  public abstract void onDisable();

  public abstract void onReady();

  public abstract void onVideoDone();

  public abstract void onFinish();
}
