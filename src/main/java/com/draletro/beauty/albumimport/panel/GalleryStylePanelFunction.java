/*
 * One-argument Kotlin function that casts its argument to Integer and returns what
 * GalleryStylePanel.onIntResult gives for the stored panel and that number.
 */
package com.draletro.beauty.albumimport.panel;

import kotlin.jvm.functions.Function1;

public final class GalleryStylePanelFunction implements Function1 {
  private final GalleryStylePanel panel;

  public GalleryStylePanelFunction(GalleryStylePanel panel) {
    this.panel = panel;
  }

  @Override
  public final Object invoke(Object num) {
      return GalleryStylePanel.onIntResult(this.panel, (Integer) num);

  }
}
