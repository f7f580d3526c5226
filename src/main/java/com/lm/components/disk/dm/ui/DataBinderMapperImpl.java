/*
 * Resolves data-binding layout resource ids to generated binding classes for five layouts and
 * checks the root view's tag before building a binding. getDataBinder maps a resource id to a
 * small local constant through a static table, then checks the view tag against the expected tag
 * string. getLayoutId does the reverse lookup from tag to resource id, and convertBrIdToString
 * maps binding variable ids to names. Unknown layouts yield null or 0, while a known layout with a
 * missing or mismatched tag throws. collectDependencies returns the base adapters mapper as its
 * one dependency.
 */
package com.lm.components.disk.dm.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.disk.dm.ui.databinding.BottomBarBindingImpl;
import com.lm.components.disk.dm.ui.databinding.FragmentDetailBindingImpl;
import com.lm.components.disk.dm.ui.databinding.FragmentSummaryBindingImpl;
import com.lm.components.disk.dm.ui.databinding.ListDetailBindingImpl;
import com.lm.components.disk.dm.ui.databinding.ProgressViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean the id is not in this table.
   */
  private static final int LAYOUT_BOTTOMBAR = 1;

  private static final int LAYOUT_FRAGMENTDETAIL = 2;

  private static final int LAYOUT_FRAGMENTSUMMARY = 3;

  private static final int LAYOUT_LISTDETAIL = 4;

  private static final int LAYOUT_PROGRESSVIEW = 5;

  /**
   * Maps R.layout ids to the local constants above and is filled once in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Each MethodCollector.i call in this class is closed by an o call with the same number before
    // every return and throw.
    MethodCollector.i(8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_bar, LAYOUT_BOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_summary, LAYOUT_FRAGMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_detail, LAYOUT_LISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_view, LAYOUT_PROGRESSVIEW);
    MethodCollector.o(8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    MethodCollector.i(3);
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any id missing from the table gives 0 here and falls through to the null return at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so this throws
        // instead of returning null.
        RuntimeException runtimeException = new RuntimeException("view must have a tag");
        MethodCollector.o(3);
        throw runtimeException;
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMBAR: {
          if ("layout/bottom_bar_0".equals(tag)) {
            DataBindingComponent dataBindingComponent = component;
            // This binding's constructor takes an array, so the single root view is wrapped in
            // one; progress_view below does the same.
            BottomBarBindingImpl impl = new BottomBarBindingImpl(dataBindingComponent, new View[]{view});
            MethodCollector.o(3);
            return impl;
          }
          // A tag that does not match is rejected, and the received value is put in the message.
          IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The tag for bottom_bar is invalid. Received: " + tag);
          MethodCollector.o(3);
          throw illegalArgumentException;
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            DataBindingComponent dataBindingComponent = component;
            FragmentDetailBindingImpl impl = new FragmentDetailBindingImpl(dataBindingComponent, view);
            MethodCollector.o(3);
            return impl;
          }
          IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
          MethodCollector.o(3);
          throw illegalArgumentException;
        }
        case  LAYOUT_FRAGMENTSUMMARY: {
          if ("layout/fragment_summary_0".equals(tag)) {
            DataBindingComponent dataBindingComponent = component;
            FragmentSummaryBindingImpl impl = new FragmentSummaryBindingImpl(dataBindingComponent, view);
            MethodCollector.o(3);
            return impl;
          }
          IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
          MethodCollector.o(3);
          throw illegalArgumentException;
        }
        case  LAYOUT_LISTDETAIL: {
          if ("layout/list_detail_0".equals(tag)) {
            DataBindingComponent dataBindingComponent = component;
            ListDetailBindingImpl impl = new ListDetailBindingImpl(dataBindingComponent, view);
            MethodCollector.o(3);
            return impl;
          }
          IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The tag for list_detail is invalid. Received: " + tag);
          MethodCollector.o(3);
          throw illegalArgumentException;
        }
        case  LAYOUT_PROGRESSVIEW: {
          if ("layout/progress_view_0".equals(tag)) {
            DataBindingComponent dataBindingComponent = component;
            ProgressViewBindingImpl impl = new ProgressViewBindingImpl(dataBindingComponent, new View[]{view});
            MethodCollector.o(3);
            return impl;
          }
          IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
          MethodCollector.o(3);
          throw illegalArgumentException;
        }
      }
    }
    // Reached only for layout ids that are not in the lookup table.
    MethodCollector.o(3);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    MethodCollector.i(4);
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      MethodCollector.o(4);
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; all views are passed to the binding as given.
      final Object tag = views[0].getTag();
      if(tag == null) {
        RuntimeException runtimeException = new RuntimeException("view must have a tag");
        MethodCollector.o(4);
        throw runtimeException;
      }
      // Only bottom_bar and progress_view accept several root views. fragment_detail,
      // fragment_summary and list_detail match no case and end at the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMBAR: {
          if ("layout/bottom_bar_0".equals(tag)) {
            DataBindingComponent dataBindingComponent = component;
            BottomBarBindingImpl impl = new BottomBarBindingImpl(dataBindingComponent, views);
            MethodCollector.o(4);
            return impl;
          }
          IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The tag for bottom_bar is invalid. Received: " + tag);
          MethodCollector.o(4);
          throw illegalArgumentException;
        }
        case  LAYOUT_PROGRESSVIEW: {
          if ("layout/progress_view_0".equals(tag)) {
            DataBindingComponent dataBindingComponent = component;
            ProgressViewBindingImpl impl = new ProgressViewBindingImpl(dataBindingComponent, views);
            MethodCollector.o(4);
            return impl;
          }
          IllegalArgumentException illegalArgumentException = new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
          MethodCollector.o(4);
          throw illegalArgumentException;
        }
      }
    }
    MethodCollector.o(4);
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    MethodCollector.i(5);
    // Null tags and tags not in the table both give 0.
    if (tag == null) {
      MethodCollector.o(5);
      return 0;
    }
    // The nested class builds its table on first use here, following Java class initialization.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    int result = tmpVal == null ? 0 : tmpVal;
    MethodCollector.o(5);
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    MethodCollector.i(6);
    // Any id other than 0 and 1 gives null, since SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    MethodCollector.o(6);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    MethodCollector.i(7);
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    MethodCollector.o(7);
    return result;
  }

  /**
   * Keeping each table in a nested class means it is built only when a lookup first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      MethodCollector.i(1);
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
      MethodCollector.o(1);
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the resource-id table: each expected tag string maps to its layout resource
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      MethodCollector.i(2);
      sKeys.put("layout/bottom_bar_0", R.layout.bottom_bar);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_summary_0", R.layout.fragment_summary);
      sKeys.put("layout/list_detail_0", R.layout.list_detail);
      sKeys.put("layout/progress_view_0", R.layout.progress_view);
      MethodCollector.o(2);
    }
  }
}
