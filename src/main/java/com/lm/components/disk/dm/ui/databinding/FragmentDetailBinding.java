/*
 * Declares the typed handle for the fragment_detail layout, exposing its TabLayout, its ViewPager2
 * and a bindable StorageViewModel slot. Instances come from inflating fragment_detail or from
 * binding a view that already exists. The short overloads pass DataBindingUtil's default component
 * to the longer ones, which call ViewDataBinding with the layout id. Subclasses implement
 * setViewmodel.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorsavia.liteinternational.R;
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until setViewmodel runs; getViewmodel returns it directly.
   */
  @Bindable
  protected StorageViewModel mViewmodel;

  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model and schedule a rebind that hands the model on to the included
   * progress view binding.
   */
  public abstract void setViewmodel(@Nullable StorageViewModel viewmodel);

  @Nullable
  public StorageViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view stays unattached and root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, for callers that add the view themselves.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the fragment_detail layout id and casts the result.
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
