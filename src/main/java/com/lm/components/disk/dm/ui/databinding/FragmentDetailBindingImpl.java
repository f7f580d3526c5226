/*
 * The root ConstraintLayout holds an included progress_view binding beside the tab layout and the
 * view pager. The only data flow is forwarding the StorageViewModel to that included binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on both this
 * binding and the child. The dirty bits use 0x1 for a new model and 0x2 for a full invalidate, and
 * the 0x3 mask in executeBindings reacts to either.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel;

public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
            MethodCollector.i(32);
        // Four binding slots: slot 0, the root, includes progress_view, whose binding is stored in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"progress_view"},
            new int[] {1},
            new int[] {com.lorsavia.liteinternational.R.layout.progress_view});
        sViewsWithIds = new SparseIntArray();
        // The tab layout and the view pager are found by id and placed in slots 2 and 3, matching
        // the casts in the private constructor.
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
            MethodCollector.o(32);
    }
    @NonNull
    private final com.lm.components.disk.dm.ui.databinding.ProgressViewBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
            MethodCollector.i(24);
            MethodCollector.o(24);
    }
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , 0 , (com.google.android.material.tabs.TabLayout) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
            MethodCollector.i(25);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (com.lm.components.disk.dm.ui.databinding.ProgressViewBinding) bindings[1];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
            MethodCollector.o(25);
    }

    @Override
    public void invalidateAll() {
            MethodCollector.i(26);
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the included binding as well, so both rebind fully on the next pass.
    mboundView0.invalidateAll();
    requestRebind();
            MethodCollector.o(26);
    }

    @Override
    public boolean hasPendingBindings() {
            MethodCollector.i(27);
    synchronized(this) {
        if (mDirtyFlags != 0) {
                    MethodCollector.o(27);
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are clear.
    if (mboundView0.hasPendingBindings()) {
                MethodCollector.o(27);
            return true;
        }
            MethodCollector.o(27);
    return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            MethodCollector.i(28);
        boolean variableSet = true;
        if (1 == variableId) {
            setViewmodel((StorageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            MethodCollector.o(28);
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable StorageViewModel Viewmodel) {
            MethodCollector.i(29);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
            MethodCollector.o(29);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
            MethodCollector.i(30);
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included progress view binding uses the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
            MethodCollector.o(30);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            MethodCollector.i(31);
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StorageViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x3L) != 0) {

            // Both a new model (0x1) and a full invalidate (0x2) push the current model, which may
            // be null, into the progress view binding.
            this.mboundView0.setViewmodel(viewmodel);
        }
        // Runs the child's pending bindings in this same pass, after the model has been handed
        // over.
        executeBindingsOn(mboundView0);
            MethodCollector.o(31);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
