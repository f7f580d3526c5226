/*
 * Runnable that, when run, calls GalleryStylePanel.runFirstTask for the panel captured at
 * construction.
 */
package com.draletro.beauty.albumimport.panel;

public final class GalleryStylePanelRunnable1 implements Runnable {
  private final GalleryStylePanel panel;

  public GalleryStylePanelRunnable1(GalleryStylePanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
      GalleryStylePanel.runFirstTask(this.panel);

  }
}
