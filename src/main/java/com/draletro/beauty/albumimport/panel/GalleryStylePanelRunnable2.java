/*
 * Runnable that, when run, calls GalleryStylePanel.runSecondTask for the panel captured at
 * construction.
 */
package com.draletro.beauty.albumimport.panel;

public final class GalleryStylePanelRunnable2 implements Runnable {
  private final GalleryStylePanel panel;

  public GalleryStylePanelRunnable2(GalleryStylePanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
      GalleryStylePanel.runSecondTask(this.panel);

  }
}
