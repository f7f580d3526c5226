/*
 * Maps the three bottom_bar views from the inflated roots and connects the clean button and the
 * select-all check box to the current StorageViewModel. A long of dirty bits records what changed:
 * setViewmodel sets 0x1 and invalidateAll sets 0x2. Each requestRebind leads to executeBindings,
 * which reads and clears the bits under the object lock and reattaches the click listeners when
 * either bit is set. Two small listener classes are created once and reused, and each forwards
 * clicks to one model method.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel;

public class BottomBarBindingImpl extends BottomBarBinding {

    /**
     * Both tables are null, so there are no included layouts and no views found only by id;
     * mapBindings finds the three views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Cached listener instances, created on the first bind with a non-null model and afterwards
     * only pointed at the newest model through setValue.
     */
    @Nullable
    private OnClickListenerImpl mViewmodelBindOnCheckBoxClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewmodelBindDeleteCheckedItemsAndroidViewViewOnClickListener;

    public BottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings collects three views from the roots, and the private constructor casts them
        // as 0 check box, 1 split and 2 clean button.
        this(bindingComponent, roots,  mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
        MethodCollector.i(18);
        MethodCollector.o(18);
    }
    private BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0, (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[0]
            , (android.view.View) bindings[1]
            );
        MethodCollector.i(19);
        // Starts with every bit set; invalidateAll below narrows this to 0x2 and requests the
        // first bind.
        this.mDirtyFlags = -1L;
        // Clears the tags that were used to locate each view during mapBindings.
        this.btnClean.setTag(null);
        this.btnSelectAll.setTag(null);
        this.split.setTag(null);
        setRootTag(roots);
        invalidateAll();
        MethodCollector.o(19);
    }

    @Override
    public void invalidateAll() {
        MethodCollector.i(20);
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is absorbed; 0x2 alone still passes the 0x3
        // mask and rebinds everything.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
        MethodCollector.o(20);
    }

    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        MethodCollector.i(21);
        boolean variableSet = true;
        // Only variable id 1, the viewmodel, is accepted; any other id returns false and leaves
        // state unchanged. A value that is not a StorageViewModel throws ClassCastException here.
        if (1 == variableId) {
            setViewmodel((StorageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        MethodCollector.o(21);
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable StorageViewModel Viewmodel) {
        MethodCollector.i(22);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under the same id that setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
        MethodCollector.o(22);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        MethodCollector.i(23);
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StorageViewModel viewmodel = mViewmodel;
        android.view.View.OnClickListener viewmodelBindOnCheckBoxClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewmodelBindDeleteCheckedItemsAndroidViewViewOnClickListener = null;

        // For example, after setViewmodel(vm) dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // listeners are pointed at vm; with a null model they stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel::bindOnCheckBoxClicked
                        viewmodelBindOnCheckBoxClickedAndroidViewViewOnClickListener = (((mViewmodelBindOnCheckBoxClickedAndroidViewViewOnClickListener == null) ? (mViewmodelBindOnCheckBoxClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelBindOnCheckBoxClickedAndroidViewViewOnClickListener).setValue(viewmodel));
                        // read viewmodel::bindDeleteCheckedItems
                        viewmodelBindDeleteCheckedItemsAndroidViewViewOnClickListener = (((mViewmodelBindDeleteCheckedItemsAndroidViewViewOnClickListener == null) ? (mViewmodelBindDeleteCheckedItemsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewmodelBindDeleteCheckedItemsAndroidViewViewOnClickListener).setValue(viewmodel));
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model both listeners are null, which detaches any handlers left from a
            // previous model.
            this.btnClean.setOnClickListener(viewmodelBindDeleteCheckedItemsAndroidViewViewOnClickListener);
            this.btnSelectAll.setOnClickListener(viewmodelBindOnCheckBoxClickedAndroidViewViewOnClickListener);
        }
        MethodCollector.o(23);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private StorageViewModel value;
        /**
         * Returns null for a null model so the view gets no listener rather than one that would
         * throw on click.
         */
        public OnClickListenerImpl setValue(StorageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            MethodCollector.i(16);
            // value is not null-checked here; executeBindings attaches this listener only after
            // setValue with a non-null model.
            value.bindOnCheckBoxClicked(arg0);
            MethodCollector.o(16);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private StorageViewModel value;
        public OnClickListenerImpl1 setValue(StorageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            MethodCollector.i(17);
            value.bindDeleteCheckedItems(arg0);
            MethodCollector.o(17);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
