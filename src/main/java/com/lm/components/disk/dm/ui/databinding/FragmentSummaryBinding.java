/*
 * Declares the typed handle for the fragment_summary layout, exposing nine views that cover the
 * app size texts, disk usage progress and a summary list, plus a bindable StorageViewModel slot.
 * Instances come from inflating fragment_summary or from binding a view that already exists. The
 * overloads without a component pass DataBindingUtil's default component on to the overloads that
 * call ViewDataBinding with the layout id. Subclasses implement setViewmodel to store the model.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavia.liteinternational.R;
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel;

public abstract class FragmentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView appSize;

  @NonNull
  public final TextView appSizeIndicator;

  @NonNull
  public final TextView appSizeRate;

  @NonNull
  public final TextView appSizeTitle;

  @NonNull
  public final ProgressBar diskUsage;

  @NonNull
  public final ConstraintLayout diskUsageContainer;

  @NonNull
  public final TextView freeSizeIndicator;

  @NonNull
  public final RecyclerView recyclerSummary;

  @NonNull
  public final TextView usedSizeIndicator;

  /**
   * Null until a subclass's setViewmodel stores a model; getViewmodel returns it unchanged.
   */
  @Bindable
  protected StorageViewModel mViewmodel;

  /**
   * Each view reference is final and assigned once here, so the parameter order must match the
   * order in which the subclass passes the mapped views.
   */
  protected FragmentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appSize, TextView appSizeIndicator, TextView appSizeRate, TextView appSizeTitle,
      ProgressBar diskUsage, ConstraintLayout diskUsageContainer, TextView freeSizeIndicator,
      RecyclerView recyclerSummary, TextView usedSizeIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSize = appSize;
    this.appSizeIndicator = appSizeIndicator;
    this.appSizeRate = appSizeRate;
    this.appSizeTitle = appSizeTitle;
    this.diskUsage = diskUsage;
    this.diskUsageContainer = diskUsageContainer;
    this.freeSizeIndicator = freeSizeIndicator;
    this.recyclerSummary = recyclerSummary;
    this.usedSizeIndicator = usedSizeIndicator;
  }

  /**
   * Implementations store the model and request a rebind of the layout's bindings.
   */
  public abstract void setViewmodel(@Nullable StorageViewModel viewmodel);

  @Nullable
  public StorageViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<FragmentSummaryBinding>inflateInternal(inflater, R.layout.fragment_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, leaving the caller to place the view.
    return ViewDataBinding.<FragmentSummaryBinding>inflateInternal(inflater, R.layout.fragment_summary, null, false, component);
  }

  public static FragmentSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the fragment_summary layout id and casts the result
    // to this type.
    return (FragmentSummaryBinding)bind(component, view, R.layout.fragment_summary);
  }
}
