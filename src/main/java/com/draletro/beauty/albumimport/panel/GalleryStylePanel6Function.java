/*
 * Wraps GalleryStylePanel$6.onListResult as a one-argument Kotlin function bound to one owner.
 */
package com.draletro.beauty.albumimport.panel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GalleryStylePanel6Function implements Function1 {
  private final GalleryStylePanel$6 owner;

  public GalleryStylePanel6Function(GalleryStylePanel$6 owner) {
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object list) {
      // The argument is cast to a raw List, so a non-list argument throws ClassCastException; the
      // owner method's result is returned as is.
      return GalleryStylePanel$6.onListResult(this.owner, (List) list);

  }
}
