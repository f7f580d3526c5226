/*
 * Abstract binding for the progress_view layout, holding its ProgressBar, a CardView named fakeBg,
 * a message TextView and the bound StorageViewModel. It is embedded in the summary layout, whose
 * binding passes down the model, invalidation, the lifecycle owner and execution. Static inflate
 * and bind overloads reach R.layout.progress_view through ViewDataBinding, and the shorter ones
 * fill in DataBindingUtil's default component.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsavia.liteinternational.R;
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel;

public abstract class ProgressViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar busyIndicator;

  @NonNull
  public final CardView fakeBg;

  @NonNull
  public final TextView progressMsg;

  @Bindable
  protected StorageViewModel mViewmodel;

  /**
   * _localFieldCount sizes the observable slots the subclass may register; the three views come
   * from the parent's mapping.
   */
  protected ProgressViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar busyIndicator, CardView fakeBg, TextView progressMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busyIndicator = busyIndicator;
    this.fakeBg = fakeBg;
    this.progressMsg = progressMsg;
  }

  /**
   * FragmentSummaryBindingImpl calls this when its own model is set or after a full invalidate,
   * its flags 0x2 or 0x4.
   */
  public abstract void setViewmodel(@Nullable StorageViewModel viewmodel);

  @Nullable
  public StorageViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because progress_view inflates to a ProgressViewBinding subclass.
    return (ProgressViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.progress_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the root view itself.
    return (ProgressViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.progress_view, null, false, component);
  }

  public static ProgressViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a progress_view layout for the lookup to return this type.
    return (ProgressViewBinding)bind(component, view, R.layout.progress_view);
  }
}
