/*
 * Single callback interface accepted by CHRYCameraCompat.setFeatureListener.
 */
package com.ss.android.medialib.camera;

public abstract interface CHRYFeatureListener
{
  public abstract void support();
}
