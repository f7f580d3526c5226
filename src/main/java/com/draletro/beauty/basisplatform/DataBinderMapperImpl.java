/*
 * Resolves data-binding layout ids and binding-resource names for this module and lists two
 * dependency mappers in collectDependencies. Its own layout tables are empty, so both
 * getDataBinder overloads return null and getLayoutId returns 0 for any tag.
 */
package com.draletro.beauty.basisplatform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Nothing is ever put here, so get returns the default 0 for every layout id and the tag
     * checks below are skipped.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Two mappers are returned, and the data-binding runtime consults them for layouts and ids
        // this class does not hold.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lm.components.disk.dm.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for unknown ids, while 0 gives "_all" and 1 gives
        // "viewmodel".
        String tmpVar = BrIdNames.sKeys.get(localId);
        return tmpVar;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without a lookup, and unknown tags also fall back to 0 because the
        // map is empty.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class BrIdNames {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewmodel");
        }

    }

    private static class LayoutIdMap {

        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
