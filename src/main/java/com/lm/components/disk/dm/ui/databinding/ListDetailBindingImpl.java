/*
 * Binds the list_detail layout to a StorageViewModel. The nested RecyclerView is GONE while the
 * busy LiveData holds true and VISIBLE otherwise, and the model is passed to an embedded
 * bottom-bar binding. The constructor maps three slots and calls invalidateAll. Setters and
 * LiveData callbacks OR bits into mDirtyFlags under the instance lock and request a rebind;
 * executeBindings clears those bits, applies them, then runs the included binding.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class ListDetailBindingImpl extends ListDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        MethodCollector.i(52);
        // Slot 0 is the root, slot 1 the RecyclerView and slot 2 the bottom_bar include, whose
        // parent is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_bar"},
            new int[] {2},
            new int[] {R.layout.bottom_bar});
        // No view is mapped by id here, so mapBindings gets no id table.
        sViewsWithIds = null;
        MethodCollector.o(52);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.lm.components.disk.dm.ui.databinding.BottomBarBinding mboundView2;

    public ListDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        MethodCollector.i(43);
        MethodCollector.o(43);
    }
    private ListDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field; slot 0 is used for the busy LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        MethodCollector.i(44);
        // All bits start set until invalidateAll narrows them to 0x4.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.lm.components.disk.dm.ui.databinding.BottomBarBinding) bindings[2];
        // Linking the bottom bar as a child ties its rebinds to this binding.
        setContainedBinding(this.mboundView2);
        this.nestedRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
        MethodCollector.o(44);
    }

    @Override
    public void invalidateAll() {
        MethodCollector.i(45);
        synchronized(this) {
                // 0x4 matches both the 0x7 and 0x6 masks, so the next pass refreshes visibility
                // and the bottom bar's model.
                mDirtyFlags = 0x4L;
        }
        // The include's flags are separate and must be reset too.
        mboundView2.invalidateAll();
        requestRebind();
        MethodCollector.o(45);
    }

    @Override
    public boolean hasPendingBindings() {
        MethodCollector.i(46);
        synchronized(this) {
            // Returns true when either this binding or the bottom bar has work pending.
            if (mDirtyFlags != 0) {
                MethodCollector.o(46);
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            MethodCollector.o(46);
            return true;
        }
        MethodCollector.o(46);
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        MethodCollector.i(47);
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setViewmodel((com.lm.components.disk.dm.ui.viewmodel.StorageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        MethodCollector.o(47);
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.lm.components.disk.dm.ui.viewmodel.StorageViewModel Viewmodel) {
        MethodCollector.i(48);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
                // 0x2 makes the next pass observe the new model's busy LiveData and hand the model
                // to the bottom bar.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        MethodCollector.o(48);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        MethodCollector.i(49);
        super.setLifecycleOwner(lifecycleOwner);
        // Bottom-bar LiveData is observed only once it has the owner, so the owner is forwarded.
        mboundView2.setLifecycleOwner(lifecycleOwner);
        MethodCollector.o(49);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        MethodCollector.i(50);
        switch (localFieldId) {
            // Slot 0 is the busy LiveData; other slots are not observed.
            case 0 :
                boolean result = onChangeViewmodelBusy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
                MethodCollector.o(50);
                return result;
        }
        MethodCollector.o(50);
        return false;
    }
    private boolean onChangeViewmodelBusy(androidx.lifecycle.LiveData<java.lang.Boolean> Viewmodel_Busy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 is outside the 0x6 mask, so a busy change only updates visibility.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        MethodCollector.i(51);
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so changes made during this pass
            // trigger another one.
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
            // Re-points the observer at the current LiveData; null leaves slot 0 unobserved.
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
    
            // Example: a new model with busy false gives flags 0x2; 0x2 & 0x7 = 2 so the list
            // shows, and 0x2 & 0x6 = 2 so the bottom bar gets the model.
            this.nestedRecyclerView.setVisibility(((viewmodelBusyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
        // Bottom-bar bindings run after this one's, in the same pass.
        executeBindingsOn(mboundView2);
        MethodCollector.o(51);
    }
    // dirty flag
    private  long mDirtyFlags;
}
