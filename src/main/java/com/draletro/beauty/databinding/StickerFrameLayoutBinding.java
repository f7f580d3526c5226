/*
 * Abstract binding for a sticker frame layout that exposes eight child views as final fields, so
 * callers reach each control directly instead of looking it up by id. A subclass resolves the
 * views and hands them in through the protected constructor.
 */
package com.draletro.beauty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StickerFrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBtn;
  @NonNull
  public final View cancel;
  @NonNull
  public final View edit;
  @NonNull
  public final View leftBtn;
  @NonNull
  public final View mirror;
  @NonNull
  public final View rightBtn;
  @NonNull
  public final View rotate;
  @NonNull
  public final View topBtn;

  /**
   * Stores each view exactly as passed; nothing here checks them, so the subclass must resolve all
   * eight.
   */
  protected StickerFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBtn, View cancel, View edit, View leftBtn, View mirror, View rightBtn,
      View rotate, View topBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.cancel = cancel;
    this.edit = edit;
    this.leftBtn = leftBtn;
    this.mirror = mirror;
    this.rightBtn = rightBtn;
    this.rotate = rotate;
    this.topBtn = topBtn;
  }
}
