/*
 * Lets a GalleryBeautyPanel receive banner clicks by passing the url and link, in that order, to
 * the static GalleryBeautyPanel.onBannerClick together with the panel given at construction.
 */
package com.draletro.beauty.albumimport.panel;

import com.draletro.beauty.mc.preview.panel.module.beauty.BrandBannerLayout;

public final class GalleryBeautyPanelBannerClickListener implements BrandBannerLayout.OnBannerClickListener {
  private final GalleryBeautyPanel panel;

  public GalleryBeautyPanelBannerClickListener(GalleryBeautyPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void onClick(String url, String link) {
      GalleryBeautyPanel.onBannerClick(this.panel, url, link);

  }
}
