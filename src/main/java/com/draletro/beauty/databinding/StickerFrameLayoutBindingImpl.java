/*
 * Concrete binding that resolves the sticker frame's eight views from an already inflated root and
 * passes them to the abstract parent. The static id table gives each view a slot, the public
 * constructor fills a slot array through mapBindings, and the private constructor unpacks it.
 * Dirty flags are kept under the instance lock, but with no variables or observed fields,
 * executeBindings only clears them.
 */
package com.draletro.beauty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class StickerFrameLayoutBindingImpl extends StickerFrameLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        MethodCollector.i(85193);
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // leftBtn lands in slot 1 and rotate in slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftBtn, 1);
        sViewsWithIds.put(R.id.topBtn, 2);
        sViewsWithIds.put(R.id.rightBtn, 3);
        sViewsWithIds.put(R.id.bottomBtn, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.edit, 6);
        sViewsWithIds.put(R.id.mirror, 7);
        sViewsWithIds.put(R.id.rotate, 8);
        MethodCollector.o(85193);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public StickerFrameLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        MethodCollector.i(85190);
        MethodCollector.o(85190);
    }
    private StickerFrameLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so bottomBtn takes
        // bindings[4] and leftBtn takes bindings[1], matching the id table.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            );
        MethodCollector.i(85191);
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
        MethodCollector.o(85191);
    }

    @Override
    public void invalidateAll() {
        try {
            MethodCollector.i(85192);
            synchronized(this) {
                    // A single dirty bit covers the whole layout.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
            MethodCollector.o(85192);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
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
        boolean variableSet = true;
            // Reports true for every id while storing nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags together under the lock; the value read is not used and no
        // view changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
