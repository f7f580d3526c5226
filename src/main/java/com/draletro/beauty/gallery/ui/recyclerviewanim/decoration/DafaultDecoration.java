/*
 * Adds spacing between grid-like RecyclerView items. Every bound item gets spacing on its right,
 * and items past the first row also get spacing on top, so there is no gap above the first row.
 */
package com.draletro.beauty.gallery.ui.recyclerviewanim.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DafaultDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int firstRowCount;

    public DafaultDecoration(int count, int spacing) {
        this.spacing = spacing;
        this.firstRowCount = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        MethodCollector.i(70607);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Views that are being removed or are not yet bound have no adapter position, so they get
        // no offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            MethodCollector.o(70607);
            return;
        }
        outRect.right = spacing;
        if (itemPosition >= firstRowCount) {
            outRect.top = spacing;
        }

        MethodCollector.o(70607);
    }
}
