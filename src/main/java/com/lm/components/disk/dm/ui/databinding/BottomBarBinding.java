/*
 * Declares the typed handle for the bottom_bar layout: a clean button, a select-all check box, a
 * split view and a bindable StorageViewModel slot. Callers get an instance by inflating the layout
 * or by binding a view that already exists. The overloads without a component pass
 * DataBindingUtil's default component to the longer overloads, and those call into ViewDataBinding
 * with the bottom_bar layout id. A subclass implements setViewmodel to store the model and
 * schedule a rebind.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsavia.liteinternational.R;
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel;

public abstract class BottomBarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClean;

  @NonNull
  public final CheckBox btnSelectAll;

  @NonNull
  public final View split;

  /**
   * Null until setViewmodel stores a model; getViewmodel returns it as is.
   */
  @Bindable
  protected StorageViewModel mViewmodel;

  protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClean, CheckBox btnSelectAll, View split) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.btnSelectAll = btnSelectAll;
    this.split = split;
  }

  /**
   * Implementations must store the model and mark the bindings dirty, so the click handlers are
   * rebuilt on the next pass.
   */
  public abstract void setViewmodel(@Nullable StorageViewModel viewmodel);

  @Nullable
  public StorageViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root; root only supplies layout
    // parameters.
    return ViewDataBinding.<BottomBarBinding>inflateInternal(inflater, R.layout.bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomBarBinding>inflateInternal(inflater, R.layout.bottom_bar, null, false, component);
  }

  public static BottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the bottom_bar layout id and casts the result to this
    // type.
    return (BottomBarBinding)bind(component, view, R.layout.bottom_bar);
  }
}
