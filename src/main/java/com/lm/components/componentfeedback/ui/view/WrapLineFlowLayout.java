/*
 * Arranges child views left to right in rows and starts a new row when the next child no longer
 * fits in the width left, optionally centering each row. onMeasure does all the placement work: it
 * measures each visible child, writes that child's top-left corner into its FlowLayoutParams x and
 * y, and adds up row heights to get its own height. onLayout only reads those stored coordinates,
 * so it depends on a measure pass having run first. Spacing and centering come from attributes
 * read once in the constructor. The layout-params factory methods make sure each child carries a
 * FlowLayoutParams, which both passes cast to.
 */
package com.lm.components.componentfeedback.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

import java.util.ArrayList;
import java.util.Iterator;

public class WrapLineFlowLayout extends ViewGroup {
    /**
     * Read once from the alignCenter attribute; when true, onMeasure collects each row's params so
     * it can shift them after the row closes.
     */
    protected final boolean centerAlign;
    /**
     * Params of the row being filled. It is only populated when centerAlign is set, and it is
     * cleared at the start of each measure pass and at every row break.
     */
    final ArrayList<FlowLayoutParams> currentLine;
    /**
     * Gap in pixels added after every child in a row; the constructor raises negative values to
     * zero.
     */
    protected int horizontalSpacing;
    /**
     * Gap in pixels between rows, also at least zero; it is not added below the last row.
     */
    protected int verticalSpacing;

    public static class FlowLayoutParams extends ViewGroup.LayoutParams {

        /**
         * Left and top edges in this layout's coordinates, with padding included. onMeasure writes
         * them and onLayout reads them.
         */
        public int x;

        public int y;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        public FlowLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }
    }

    public WrapLineFlowLayout(Context context) {
        this(context, null, 0);
    }

    public WrapLineFlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WrapLineFlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        MethodCollector.i(383);
        this.currentLine = new ArrayList<>();
        // The getters below index into this array: 0 is alignCenter, 1 is hSpacing, 2 is vSpacing.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.alignCenter, R.attr.hSpacing, R.attr.vSpacing}, defStyleAttr, 0);
        this.horizontalSpacing = typedArray.getDimensionPixelOffset(1, 0);
        this.verticalSpacing = typedArray.getDimensionPixelOffset(2, 0);
        this.centerAlign = typedArray.getBoolean(0, false);
        // The TypedArray is recycled after all three values are read and must not be used
        // afterwards.
        typedArray.recycle();
        if (this.horizontalSpacing < 0) {
            this.horizontalSpacing = 0;
        }
        if (this.verticalSpacing < 0) {
            this.verticalSpacing = 0;
        }
        MethodCollector.o(383);
    }

    @Override // android.view.ViewGroup
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MethodCollector.i(385);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            FlowLayoutParams flowLayoutParams = (FlowLayoutParams) child.getLayoutParams();
            // Each child gets the box set during measure; no row or centering logic runs here.
            child.layout(flowLayoutParams.x, flowLayoutParams.y, flowLayoutParams.x + child.getMeasuredWidth(), flowLayoutParams.y + child.getMeasuredHeight());
        }
        MethodCollector.o(385);
    }

    @Override // android.view.View, android.view.ViewGroup
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodCollector.i(384);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        // With no width limit the width is treated as zero, so availableWidth is zero or negative
        // and every child goes into the zero-size branch below.
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            size = 0;
        }
        int availableWidth = (size - getPaddingLeft()) - getPaddingRight();
        int childCount = getChildCount();
        int lineHeight = 0;
        this.currentLine.clear();
        int remainingWidth = availableWidth;
        int lineX = paddingLeft;
        int lineY = paddingTop;
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            FlowLayoutParams flowLayoutParams = (FlowLayoutParams) child.getLayoutParams();
            // Without room for content, each child is measured at 0 by 0 and placed at the padding
            // origin, so all of them stack on the same point.
            if (availableWidth <= 0) {
                child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
                flowLayoutParams.x = lineX;
                flowLayoutParams.y = lineY;
            } else {
                // WRAP_CONTENT children may use up to the full row width. MATCH_PARENT children
                // take exactly what is left of the current row, or the full width once that has
                // gone negative. Fixed widths are passed through exactly.
                int childWidthSpec = flowLayoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST) : flowLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(remainingWidth < 0 ? availableWidth : remainingWidth, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(flowLayoutParams.width, View.MeasureSpec.EXACTLY);
                int childHeightSpec = flowLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : flowLayoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(flowLayoutParams.height, View.MeasureSpec.EXACTLY);
                child.measure(childWidthSpec, childHeightSpec);
                // The wrap rule works on a remainingWidth that already has each earlier child's
                // trailing spacing removed, so a child must fit after that gap. With
                // availableWidth 300 and spacing 10, children of 100 and 150 leave 40, so a
                // 50-wide child wraps. A child wider than a fresh row still lands alone at the row
                // start, because the check runs once per child.
                if (child.getMeasuredWidth() > remainingWidth) {
                    // lineHeight is zero only when the row holds nothing yet, so an empty row does
                    // not push lineY down.
                    if (lineHeight > 0) {
                        lineY += this.verticalSpacing + lineHeight;
                    }
                    // Shift the finished line right by half of its free space to center it.
                    if (this.centerAlign && remainingWidth > 1 && !this.currentLine.isEmpty()) {
                        // The row's real free space is remainingWidth plus the last child's
                        // trailing spacing. With width 300, spacing 10 and two 100-wide children,
                        // remainingWidth is 80 and the free space is 90, so each child moves right
                        // by 45.
                        int centerOffset = (remainingWidth + this.horizontalSpacing) / 2;
                        Iterator<FlowLayoutParams> it = this.currentLine.iterator();
                        while (it.hasNext()) {
                            it.next().x += centerOffset;
                        }
                    }
                    this.currentLine.clear();
                    lineX = paddingLeft;
                    remainingWidth = availableWidth;
                    lineHeight = 0;
                }
                flowLayoutParams.x = lineX;
                flowLayoutParams.y = lineY;
                if (this.centerAlign) {
                    this.currentLine.add(flowLayoutParams);
                }
                // Spacing is counted after every child, including the last one in a row; the
                // centering offset adds it back.
                int measuredWidth = child.getMeasuredWidth() + this.horizontalSpacing;
                lineX += measuredWidth;
                remainingWidth -= measuredWidth;
                if (child.getMeasuredHeight() > lineHeight) {
                    lineHeight = child.getMeasuredHeight();
                }
            }
        }
        // The last row never triggers a wrap, so it is centered here, after the loop.
        if (this.centerAlign && remainingWidth > 1 && !this.currentLine.isEmpty()) {
            int lastLineOffset = (remainingWidth + this.horizontalSpacing) / 2;
            Iterator<FlowLayoutParams> it = this.currentLine.iterator();
            while (it.hasNext()) {
                it.next().x += lastLineOffset;
            }
        }
        // The last row's height is added without a trailing vertical gap, which leaves lineY at
        // the bottom of the content with top padding included.
        if (lineHeight > 0) {
            lineY += lineHeight;
        }
        // UNSPECIFIED takes the content height, AT_MOST caps it at the offered size, and EXACTLY
        // keeps the spec size. The width is always the spec size, or zero when unspecified.
        if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            heightSize = lineY + getPaddingBottom();
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            heightSize = Math.min(heightSize, lineY + getPaddingBottom());
        }
        setMeasuredDimension(size, heightSize);
        MethodCollector.o(384);
    }

    protected FlowLayoutParams convertLayoutParams(ViewGroup.LayoutParams layoutParams) {
        MethodCollector.i(388);
        // Only width and height carry over from the source params.
        FlowLayoutParams flowLayoutParams = new FlowLayoutParams(layoutParams.width, layoutParams.height);
        MethodCollector.o(388);
        return flowLayoutParams;
    }

    public FlowLayoutParams createLayoutParams(AttributeSet attributeSet) {
        MethodCollector.i(387);
        // The base constructor reads width and height from the child's XML attributes.
        FlowLayoutParams flowLayoutParams = new FlowLayoutParams(getContext(), attributeSet);
        MethodCollector.o(387);
        return flowLayoutParams;
    }

    @Override // android.view.ViewGroup
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Returning false for other params makes the framework replace them through
        // generateLayoutParams, which keeps the casts in onMeasure and onLayout valid.
        return layoutParams instanceof FlowLayoutParams;
    }

    protected FlowLayoutParams createDefaultLayoutParams() {
        MethodCollector.i(386);
        // Children added without params wrap their content in both directions.
        FlowLayoutParams flowLayoutParams = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MethodCollector.o(386);
        return flowLayoutParams;
    }

    @Override // android.view.ViewGroup
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        MethodCollector.i(389);
        FlowLayoutParams layoutParams = createDefaultLayoutParams();
        MethodCollector.o(389);
        return layoutParams;
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        MethodCollector.i(391);
        FlowLayoutParams flowLayoutParams = createLayoutParams(attributeSet);
        MethodCollector.o(391);
        return flowLayoutParams;
    }

    @Override // android.view.ViewGroup
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        MethodCollector.i(390);
        FlowLayoutParams flowLayoutParams = convertLayoutParams(layoutParams);
        MethodCollector.o(390);
        return flowLayoutParams;
    }
}
