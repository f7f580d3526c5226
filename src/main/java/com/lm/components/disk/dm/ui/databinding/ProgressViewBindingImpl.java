/*
 * Binds a progress overlay layout to a StorageViewModel: the root's click listener, the root's
 * visibility and the message text all come from the view model. setViewmodel and the LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits in one locked step and updates only the views whose inputs changed. Bit
 * 0x1 marks a progressNote change, 0x2 a busy change, 0x4 a new view model and 0x8 a full
 * invalidation, so masks 0xd, 0xe and 0xc select the text, visibility and listener work.
 */
package com.lm.components.disk.dm.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class ProgressViewBindingImpl extends ProgressViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        MethodCollector.i(61);
        sIncludes = null;
        // Only views with ids go in this table, at binding slots 2 and 3. mapBindings finds the
        // root (slot 0) and the message text (slot 1) by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_bg, 2);
        sViewsWithIds.put(R.id.busy_indicator, 3);
        MethodCollector.o(61);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewmodelBlockClickAndroidViewViewOnClickListener;
    /**
     * Outside the constructor, this is read and written only under synchronized(this).
     */
    private long mDirtyFlags;

    // runtime functions
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        MethodCollector.i(57);
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller knows it was not set.
        if (1 == variableId) {
            setViewmodel((com.lm.components.disk.dm.ui.viewmodel.StorageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        MethodCollector.o(57);
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.lm.components.disk.dm.ui.viewmodel.StorageViewModel Viewmodel) {
        MethodCollector.i(58);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 falls in all three masks that executeBindings tests, so a new view model
            // refreshes the text, the visibility and the click listener together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        MethodCollector.o(58);
    }
    
    public ProgressViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The four slots are the root, the message text, the background card and the busy
        // indicator, and the private constructor casts them by these indexes.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
        MethodCollector.i(54);
        MethodCollector.o(54);
    }
    private ProgressViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the LiveData registration slots
        // 0 (progressNote) and 1 (busy).
        super(bindingComponent, roots[0], 2
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        MethodCollector.i(55);
        // The -1 is replaced at once by invalidateAll, which leaves exactly 0x8 so the first
        // executeBindings does a full pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that were used to locate these views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.progressMsg.setTag(null);
        setRootTag(roots);
        invalidateAll();
        MethodCollector.o(55);
    }

    @Override
    public void invalidateAll() {
        MethodCollector.i(56);
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone matches every mask in
                // executeBindings and makes any earlier bits redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
        MethodCollector.o(56);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        MethodCollector.i(59);
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for progressNote and 1
        // for busy. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                boolean onChangeViewmodelProgressNote = onChangeViewmodelProgressNote((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
                MethodCollector.o(59);
                return onChangeViewmodelProgressNote;
            case 1 :
                boolean onChangeViewmodelBusy = onChangeViewmodelBusy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
                MethodCollector.o(59);
                return onChangeViewmodelBusy;
        }
        MethodCollector.o(59);
        return false;
    }
    private boolean onChangeViewmodelProgressNote(androidx.lifecycle.LiveData<java.lang.String> ViewmodelProgressNote, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the text dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBusy(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelBusy, int fieldId) {
        // This follows the same rule as progressNote, but sets 0x2, so only the visibility mask
        // 0xe picks it up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        MethodCollector.i(60);
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a change that lands while views are
        // being updated sets fresh bits and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelViewGONEViewVISIBLE = 0;
        com.lm.components.disk.dm.ui.viewmodel.StorageViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelProgressNoteGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelProgressNote = null;
        OnClickListenerImpl viewmodelBlockClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean viewmodelBusyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBusy = null;
        boolean viewmodelBusyGetValueBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // For example, a progressNote change alone gives flags 0x1. Then 0x1 & 0xd is nonzero
            // while 0x1 & 0xe and 0x1 & 0xc are zero, so only the text is recomputed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.progressNote
                        viewmodelProgressNote = viewmodel.getProgressNote();
                    }
                // With a null view model this passes null, which drops any observer left on the
                // previous view model's LiveData.
                updateLiveDataRegistration(0, viewmodelProgressNote);


                if (viewmodelProgressNote != null) {
                    // read viewmodel.progressNote.getValue()
                    viewmodelProgressNoteGetValue = viewmodelProgressNote.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.busy
                        viewmodelBusy = viewmodel.getBusy();
                    }
                updateLiveDataRegistration(1, viewmodelBusy);


                // safeUnbox turns a null busy value into false, so a missing view model or an
                // unset busy value hides the whole layout with GONE.
                if (viewmodelBusy != null) {
                    // read viewmodel.busy.getValue()
                    viewmodelBusyGetValue = viewmodelBusy.getValue();
                }


                // read safeUnbox(viewmodel.busy.getValue())
                viewmodelBusyGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBusyGetValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewmodelBusyGetValueBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(viewmodel.busy.getValue()) ? View.VISIBLE : View.GONE
                viewmodelViewGONEViewVISIBLE = ((viewmodelBusyGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xcL) != 0) {



                    // The listener object is created once and reused, and only its view model
                    // target is swapped. With a null view model the local stays null, and the
                    // root's click listener is removed below.
                    if (viewmodel != null) {
                        // read (viewmodel::blockClick)
                        viewmodelBlockClickAndroidViewViewOnClickListener = (((mViewmodelBlockClickAndroidViewViewOnClickListener == null) ? (mViewmodelBlockClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelBlockClickAndroidViewViewOnClickListener).setValue(viewmodel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnClickListener(viewmodelBlockClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Visibility applies to the root, so busy false hides the whole overlay, including the
            // message.
            this.mboundView0.setVisibility(viewmodelViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressMsg, viewmodelProgressNoteGetValue);
        }
        MethodCollector.o(60);
    }

    /**
     * Forwards clicks on the root to the view model's blockClick, passing the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.lm.components.disk.dm.ui.viewmodel.StorageViewModel value;

        @Override
        public void onClick(View view) {
            MethodCollector.i(53);
            this.value.blockClick(view);
            MethodCollector.o(53);
        }

        public OnClickListenerImpl setValue(com.lm.components.disk.dm.ui.viewmodel.StorageViewModel value) {
            this.value = value;
            // Returning null for a null target lets callers pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
    }
}
