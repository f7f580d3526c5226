/*
 * Abstract binding for the list_detail layout that exposes its RecyclerView and the bound
 * StorageViewModel. Its static inflate and bind factories all end in ViewDataBinding calls with
 * R.layout.list_detail. The overloads without a component fill in DataBindingUtil's default one
 * and delegate to the deprecated overloads.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavia.liteinternational.R;
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel;

public abstract class ListDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView nestedRecyclerView;

  @Bindable
  protected StorageViewModel mViewmodel;

  protected ListDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView nestedRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedRecyclerView = nestedRecyclerView;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewmodel(@Nullable StorageViewModel viewmodel);

  @Nullable
  public StorageViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters; the cast relies on list_detail inflating to a
    // ListDetailBinding subclass.
    return (ListDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the returned root has default layout parameters until it is
    // added somewhere.
    return (ListDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_detail, null, false, component);
  }

  public static ListDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated list_detail layout, or the lookup will not yield this
    // type.
    return (ListDetailBinding)bind(component, view, R.layout.list_detail);
  }
}
