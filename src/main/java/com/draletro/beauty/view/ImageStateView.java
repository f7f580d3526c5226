/*
 * An image view that adds extra drawable state ids, kept in a package-visible set, to the states
 * it reports, so state-list drawables can react to these custom states.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashSet;
import java.util.Set;

public class ImageStateView extends AppCompatImageView {

    Set<Integer> stateSet;

    protected ImageStateView() {
        super(null);
    }

    public ImageStateView(Context context) {
        super(context);
    }

    public ImageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the set lazily, so drawable-state queries made before any state is added see an
     * empty set.
     */
    void ensureStateSet() {
        MethodCollector.i(81959);
        if (stateSet == null) {
            stateSet = new HashSet<>();
        }
        MethodCollector.o(81959);
    }

    /**
     * Asks the superclass for extraSpace plus one slot per custom state, then merges the ids into
     * that array; with an empty set the superclass array is returned unchanged.
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        MethodCollector.i(81958);
        ensureStateSet();
        int extra = stateSet.size();
        final int[] drawableState = super.onCreateDrawableState(extraSpace + extra);
        if (extra > 0) {
            int[] extraStates = new int[extra];
            int idx = 0;
            for (Integer stateId : stateSet) {
                extraStates[idx] = stateId;
                ++idx;
            }
            mergeDrawableStates(drawableState, extraStates);
        }
        MethodCollector.o(81958);
        return drawableState;
    }
}
