/*
 * Shows adapter items in one horizontal row, creating views only for the visible span and reusing
 * the ones that scroll out. A gesture detector turns drags into a target offset nextX and flings
 * into a Scroller run. Each layout pass then clamps that target to 0..maxX, removes children that
 * would leave the view, adds adapter views on either side and shifts all children by the
 * difference from currentX. leftViewIndex, rightViewIndex and leftEdge record which adapter
 * positions are attached and where the first one starts. The data observer, onScroll and onLayout
 * share this state under the view's own lock.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Set by the adapter's observer and consumed by the next onLayout, which rebuilds all children
     * but keeps the current scroll offset.
     */
    public boolean dataChanged = false;
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized(HorizontalListView.this) {
                dataChanged = true;
            }
            requestLayout();
        }
    };
    /**
     * Adapter position just before the first attached child, so child i shows position
     * leftViewIndex + 1 + i; it is -1 while the first item is attached.
     */
    public int leftViewIndex;
    /**
     * Adapter position of the next item fillRight would add, one past the last attached child.
     */
    private int rightViewIndex;
    /**
     * Scroll offset applied by the last layout pass; nextX is the offset the next pass should
     * reach.
     */
    protected int currentX;
    protected int nextX;
    /**
     * Largest allowed scroll offset; it stays Integer.MAX_VALUE until fillRight has attached the
     * last adapter item and can work out the content width.
     */
    private int maxX;
    /**
     * X coordinate of the first child's left side in this view; zero or negative once items have
     * scrolled off to the left.
     */
    private int leftEdge;
    public AdapterView.OnItemSelectedListener onItemSelectedListener;
    public AdapterView.OnItemClickListener onItemClickListener;
    public AdapterView.OnItemLongClickListener onItemLongClickListener;
    protected ListAdapter mAdapter;
    protected Scroller mScroller;
    private GestureDetector gestureDetector;
    Runnable flingRunnable;
    /**
     * Views dropped by removeOffscreenViews, handed back to the adapter as convertView when new
     * positions are filled.
     */
    private Queue<View> recycledViews = new LinkedList<View>();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    /**
     * Synchronized; Java locks are reentrant, so onLayout and reset can call it while they already
     * hold the same lock.
     */
    private synchronized void initState() {
            MethodCollector.i(81945);
            leftViewIndex = -1;
            rightViewIndex = 0;
            leftEdge = 0;
            currentX = 0;
            nextX = 0;
            maxX = Integer.MAX_VALUE;
            this.mScroller = new Scroller(getContext());
            this.gestureDetector = new GestureDetector(getContext(), this.gestureListener);
            MethodCollector.o(81945);
    }

    /**
     * Appends adapter views after the last child, starting at its right edge x in pre-shift
     * coordinates, while x + delta is still inside the width and items remain. When the last item
     * is added, maxX becomes the offset at which its right side meets the view's right side. For
     * example, currentX 0, width 1000 and five 300-pixel items end with x at 1500, so maxX is 500.
     * Content narrower than the view gives a negative value, which is clamped to 0.
     */
    private void fillRight(int x, int delta) {
        MethodCollector.i(81951);
        View v;
        while (x + delta < getWidth() && this.rightViewIndex < this.mAdapter.getCount()) {
            v = this.mAdapter.getView(this.rightViewIndex, this.recycledViews.poll(), HorizontalListView.this);
            addAndMeasureChild(v, -1);
            x += v.getMeasuredWidth();
            if(this.rightViewIndex == this.mAdapter.getCount()-1) {
                this.maxX = this.currentX + x - getWidth();
            }
            if (this.maxX < 0) {
                this.maxX = 0;
            }
            this.rightViewIndex++;
        }
        MethodCollector.o(81951);
    }

    /**
     * Mirror of fillRight: inserts views at child index 0 while the left edge x + delta is still
     * right of 0 and earlier positions exist. It moves leftEdge left by each inserted width so
     * positionItems places the first child correctly.
     */
    private void fillLeft(int x, int delta) {
        MethodCollector.i(81952);
        View v;

        while(x + delta > 0 && this.leftViewIndex >= 0)
        {
            v = this.mAdapter.getView(this.leftViewIndex, this.recycledViews.poll(), HorizontalListView.this);
            addAndMeasureChild(v, 0);
            x -= v.getMeasuredWidth();
            this.leftViewIndex--;
            this.leftEdge -= v.getMeasuredWidth();
        }
        MethodCollector.o(81952);
    }

    /**
     * addViewInLayout with preventRequestLayout true lets children be added during onLayout
     * without requesting another layout. Children without layout params get FILL_PARENT both ways.
     * Measuring AT_MOST the list's own width and height lets each child report its own width up to
     * that limit.
     */
    private void addAndMeasureChild(View child, int viewPos) {
        MethodCollector.i(81948);

        ViewGroup.LayoutParams localLayoutParams = child.getLayoutParams();
        if (localLayoutParams == null) {
            localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        }

        addViewInLayout(child, viewPos, localLayoutParams, true);
        child.measure(
                MeasureSpec.makeMeasureSpec(HorizontalListView.this.getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(HorizontalListView.this.getHeight(), MeasureSpec.AT_MOST));

        MethodCollector.o(81948);
    }

    /**
     * Fills the right side first, then the left. The first child is looked up again after
     * fillRight because fillRight may have just added it; a missing child counts as edge 0.
     */
    private void fillList(final int dx) {
        MethodCollector.i(81950);

        View child = getChildAt(getChildCount() - 1);
        int edge = child != null ? child.getRight() : 0;
        fillRight(edge, dx);

        child = getChildAt(0);
        edge = child != null ? child.getLeft() : 0;
        fillLeft(edge, dx);
        MethodCollector.o(81950);
    }

    /**
     * dx is the shift positionItems is about to apply. On the left, children whose right side
     * would end at or before 0 are dropped; their width goes into leftEdge so the next child keeps
     * its place, and leftViewIndex advances. On the right, children whose left side would start at
     * or past the width are dropped and rightViewIndex steps back. Every removed view goes to
     * recycledViews.
     */
    private void removeOffscreenViews(final int dx) {
        MethodCollector.i(81953);

        View child = getChildAt(0);

        while (child != null && (child.getRight() + dx) <= 0) {
            this.leftEdge += child.getMeasuredWidth();
            this.recycledViews.offer(child);
            removeViewInLayout(child);
            this.leftViewIndex++;
            child = this.getChildAt(0);
        }

        child = this.getChildAt(getChildCount() - 1);
        while (child != null && (child.getLeft() + dx) >= getWidth()) {
            this.recycledViews.offer(child);
            removeViewInLayout(child);
            this.rightViewIndex--;
            child = this.getChildAt(getChildCount() - 1);
        }
        MethodCollector.o(81953);
    }

    /**
     * Adds the shift to leftEdge, then lays the children side by side from there at top 0 with
     * their measured sizes, so child order must match adapter order.
     */
    private void positionItems(final int deltaX) {
        MethodCollector.i(81954);
        if (getChildCount() > 0) {
            this.leftEdge += deltaX;
            int left = this.leftEdge;

            for(int i = 0; i < getChildCount(); ++i) {
                View child = this.getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
        MethodCollector.o(81954);
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        public boolean onDown(MotionEvent event) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
            final Scroller scroller = HorizontalListView.this.mScroller;
            // Velocity is negated because a leftward fling, with negative velocityX, must raise
            // the scroll offset; the Scroller is bounded to 0..maxX horizontally and fixed at 0
            // vertically.
            scroller.fling(currentX, 0, (int)-velocityX, 0, 0, maxX, 0, 0);
            post(flingRunnable);
            return true;
        }

        public void onLongPress(MotionEvent event) {
            // Hit testing uses raw screen coordinates, so it does not depend on the list's scroll
            // offset.
            int firstPosition = leftViewIndex + 1;
            int i;
            for(i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                if(isEventWithinView(event, child)) {
                    if(onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(HorizontalListView.this, child, firstPosition + i, mAdapter.getItemId(firstPosition + i));
                    }
                    return;
                }
            }
        }


        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            synchronized(HorizontalListView.this) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the content left; onLayout clamps the result to 0..maxX.
                nextX = currentX + ((int)distanceX);
            }

            requestLayout();

            return true;
        }

        public void onShowPress(MotionEvent event) {
        }

        public boolean onSingleTapUp(MotionEvent event) {
            int i;
            for(i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                if(isEventWithinView(event, child)) {
                    if(onItemClickListener != null) {
                        onItemClickListener.onItemClick(HorizontalListView.this, child, leftViewIndex + 1 + i, mAdapter.getItemId(leftViewIndex + 1 + i));
                    }

                    if(onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(HorizontalListView.this, child, leftViewIndex + 1 + i, mAdapter.getItemId(leftViewIndex + 1 + i));
                    }
                    break;
                }
            }

            return true;
        }
    };

    /**
     * Children get the event first, and the gesture detector then sees it in every case, so
     * dragging still works when a child consumes the touch.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        MethodCollector.i(81955);
        boolean handled = super.dispatchTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);

        MethodCollector.o(81955);
        return handled;
    }

    /**
     * Builds the child's on-screen rectangle so it is in the same coordinate space as the event's
     * raw point.
     */
    private boolean isEventWithinView(final MotionEvent event, final View child) {
        boolean rtn = false;
        Rect viewRect = new Rect();
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        viewRect.set(left, top, left + child.getWidth(), top + child.getHeight());
        if(viewRect.contains((int)event.getRawX(), (int)event.getRawY())) {
            rtn = true;
        }

        return rtn;
    }

    public ListAdapter getAdapter() {
        return this.mAdapter;
    }

    public View getSelectedView() {
        return null;
    }

    /**
     * A data change rebuilds the children but keeps the old offset as the target; a running
     * Scroller supplies the target; the target is then clamped, which stops any fling at an edge.
     * dx = currentX - nextX, so currentX 100 and nextX 160 give dx -60, moving every child 60
     * pixels left. Removal, filling and positioning must run in that order, and currentX is
     * updated only afterwards because fillRight uses it to compute maxX.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        synchronized(this) {
        MethodCollector.i(81949);
        super.onLayout(changed, left, top, right, bottom);

        if(this.mAdapter == null) {
            MethodCollector.o(81949);
            return;
        }

        if (dataChanged) {
            // initState resets currentX to 0, so the offset is saved first and restored as the
            // target.
            int oldCurrentX = this.currentX;
            initState();
            removeAllViewsInLayout();
            this.nextX = oldCurrentX;
            this.dataChanged = false;
        }

        if (this.mScroller.computeScrollOffset()) {
            int scrollx = this.mScroller.getCurrX();
            this.nextX = scrollx;
        }

        if (this.nextX <= 0) {
            this.nextX = 0;
            this.mScroller.forceFinished(true);
        }
        if (this.nextX >= this.maxX) {
            this.nextX = this.maxX;
            this.mScroller.forceFinished(true);
        }

        int dx = this.currentX - this.nextX;

        removeOffscreenViews(dx);
        fillList((dx));
        positionItems(dx);

        this.currentX = this.nextX;

        if(!this.mScroller.isFinished()) {
            post(this.flingRunnable);
        }

        MethodCollector.o(81949);
        }
    }

    /**
     * Clears all positions and offsets, detaches all children and requests a fresh layout; views
     * already in recycledViews stay available for reuse.
     */
    public void reset() {
        synchronized(this) {
            MethodCollector.i(81947);
            initState();
            removeAllViewsInLayout();
            requestLayout();
            MethodCollector.o(81947);
        }
    }

    /**
     * The new adapter must be non-null because the observer is registered on it directly; the old
     * adapter is unregistered first so its changes no longer trigger layouts.
     */
    public void setAdapter(ListAdapter adapter) {
        MethodCollector.i(81946);
        if(this.mAdapter != null) {
            this.mAdapter.unregisterDataSetObserver(this.dataObserver);
        }

        this.mAdapter = adapter;
        this.mAdapter.registerDataSetObserver(this.dataObserver);
        this.reset();
        MethodCollector.o(81946);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener lsn) {
        this.onItemLongClickListener = lsn;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener lsn) {
        this.onItemSelectedListener = lsn;
    }

    public void setSelection(int position) {
    }
}
