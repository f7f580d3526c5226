/*
 * Binds the summary screen layout to a StorageViewModel. The summary RecyclerView is hidden while
 * the model's busy LiveData holds true, and the same model is handed to the embedded progress-view
 * binding. The constructor maps the inflated views into an 11-slot array, and invalidateAll then
 * schedules a first pass. setViewmodel and LiveData callbacks OR bits into mDirtyFlags under the
 * instance lock and request a rebind; executeBindings takes those bits and updates the views. The
 * included binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class FragmentSummaryBindingImpl extends FragmentSummaryBinding  {

    /**
     * The one include has the root, slot 0, as its parent and is stored at slot 2 of the bindings
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        MethodCollector.i(42);
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"progress_view"},
            new int[] {2},
            new int[] {R.layout.progress_view});
        // Id-mapped views fill slots 3 to 10; slot 1, the RecyclerView, has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.disk_usage_container, 3);
        sViewsWithIds.put(R.id.disk_usage, 4);
        sViewsWithIds.put(R.id.app_size_indicator, 5);
        sViewsWithIds.put(R.id.used_size_indicator, 6);
        sViewsWithIds.put(R.id.free_size_indicator, 7);
        sViewsWithIds.put(R.id.app_size_title, 8);
        sViewsWithIds.put(R.id.app_size, 9);
        sViewsWithIds.put(R.id.app_size_rate, 10);
        MethodCollector.o(42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.lm.components.disk.dm.ui.databinding.ProgressViewBinding mboundView2;

    public FragmentSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 11 entries whose indices match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
        MethodCollector.i(33);
        MethodCollector.o(33);
    }
    private FragmentSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 holds the busy LiveData. Arguments must
        // follow the FragmentSummaryBinding constructor's order, which is why slot 9 comes first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        MethodCollector.i(34);
        // All bits start set; invalidateAll below narrows them to 0x4.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.lm.components.disk.dm.ui.databinding.ProgressViewBinding) bindings[2];
        // Linking the include as a child ties its rebinds to this binding.
        setContainedBinding(this.mboundView2);
        this.recyclerSummary.setTag(null);
        setRootTag(root);
        invalidateAll();
        MethodCollector.o(34);
    }

    @Override
    public void invalidateAll() {
        MethodCollector.i(35);
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks of executeBindings, so a full pass
                // reads busy and also passes the model to the include.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        mboundView2.invalidateAll();
        requestRebind();
        MethodCollector.o(35);
    }

    @Override
    public boolean hasPendingBindings() {
        MethodCollector.i(36);
        synchronized(this) {
            // Own flags are checked first, then the include's, so work pending only in the
            // progress view still reports true.
            if (mDirtyFlags != 0) {
                MethodCollector.o(36);
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            MethodCollector.o(36);
            return true;
        }
        MethodCollector.o(36);
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        MethodCollector.i(37);
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false, meaning this layout has no
        // such variable.
        if (1 == variableId) {
            setViewmodel((com.lm.components.disk.dm.ui.viewmodel.StorageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        MethodCollector.o(37);
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.lm.components.disk.dm.ui.viewmodel.StorageViewModel Viewmodel) {
        MethodCollector.i(38);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
                // 0x2 selects both masks, so the busy LiveData of the new model is read and
                // observed, and the include receives the model.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        MethodCollector.o(38);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        MethodCollector.i(39);
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData in the include is observed only once it has a lifecycle owner, so the owner is
        // forwarded.
        mboundView2.setLifecycleOwner(lifecycleOwner);
        MethodCollector.o(39);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        MethodCollector.i(40);
        switch (localFieldId) {
            // Slot 0 is the only observed field: the busy LiveData registered in executeBindings.
            case 0 :
                boolean result = onChangeViewmodelBusy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
                MethodCollector.o(40);
                return result;
        }
        MethodCollector.o(40);
        return false;
    }
    private boolean onChangeViewmodelBusy(androidx.lifecycle.LiveData<java.lang.Boolean> Viewmodel_Busy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 lies in 0x7 but not in 0x6, so a busy change only updates visibility
                        // and leaves the include's model alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        MethodCollector.i(41);
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock; bits set by other threads during
            // this pass stay for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel.busy
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBusy = null;
        // viewmodel
        com.lm.components.disk.dm.ui.viewmodel.StorageViewModel viewmodel = mViewmodel;
        // viewmodel.busy
        boolean viewmodelBusyGetValue = false;
    
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewmodel.busy
            viewmodelBusy = ((viewmodel != null) ? viewmodel.getBusy() : null);
            // Moves the observer to the current LiveData; a null model passes null and leaves slot
            // 0 unobserved.
            updateLiveDataRegistration(0, viewmodelBusy);
    
    
            if ((dirtyFlags & 0x7L) != 0) {
                // read ViewUtils.safeUnbox(viewmodel.busy.getValue())
                viewmodelBusyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBusy != null ? viewmodelBusy.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewmodelBusyGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
    
            this.mboundView2.setViewmodel(viewmodel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
    
            // Example: busy emits true, onChangeViewmodelBusy sets 0x1, and 0x1 & 0x7 = 1 so the
            // list becomes GONE, while 0x1 & 0x6 = 0 skips the include.
            this.recyclerSummary.setVisibility(((viewmodelBusyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
        // The include's pending bindings run right after this one's, in the same pass.
        executeBindingsOn(mboundView2);
        MethodCollector.o(41);
    }
    // dirty flag
    private  long mDirtyFlags;
}
