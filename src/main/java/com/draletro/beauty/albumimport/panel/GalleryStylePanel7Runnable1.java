/*
 * Runnable that, when run, calls GalleryStylePanel$7.runFirstTask with the owner captured at
 * construction.
 */
package com.draletro.beauty.albumimport.panel;

public final class GalleryStylePanel7Runnable1 implements Runnable {
  private final GalleryStylePanel$7 owner;

  public GalleryStylePanel7Runnable1(GalleryStylePanel$7 owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
      GalleryStylePanel$7.runFirstTask(this.owner);

  }
}
