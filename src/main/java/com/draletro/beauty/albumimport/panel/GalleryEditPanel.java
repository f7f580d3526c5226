/*
 * Drives a photo edit panel made of a horizontal list of edit items and a level slider bar.
 * bindViews must run first, since it looks up both views and builds the adapter, and most later
 * methods use them without null checks. A tap on an item goes from the adapter callback to
 * onItemSelected, which centers the item, shows the slider, records the position, tells the host
 * and reports the choice. Slider moves are forwarded to the host through the listener that
 * setPanelVisible installs. selectedPosition is -1 when no item is chosen, and setPanelVisible
 * uses that to decide whether the slider shows.
 */
package com.draletro.beauty.albumimport.panel;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.albumimport.report.EffectReporter;
import com.draletro.beauty.mc.preview.panel.module.edit.EditPanelAdapter;
import com.draletro.beauty.mc.preview.panel.module.edit.PhotoRepairReporter;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;

public class GalleryEditPanel implements Observer {
    /**
     * Public, so callers can reach the slider directly; it stays null until bindViews runs.
     */
    public FaceModeLevelAdjustBar levelAdjustBar;

    private EffectReporter effectReporter;
    private PhotoRepairReporter editAdapterSource;

    private RecyclerView editRecyclerView;
    private EditPanelAdapter editAdapter;

    private Context context;
    public PanelHost editListener;
    /**
     * Gap between items, 5 dp in pixels, used by computeItemOffset to correct the scroll estimate.
     */
    private int itemSpacing = DebugSwitch.dipToPx(5.0f);
    /**
     * -1 means nothing selected; set by onItemSelected and cleared by resetEdits.
     */
    private int selectedPosition = -1;
    private FaceModeLevelAdjustBar.OnLevelChangeListener levelChangeListener = new FaceModeLevelAdjustBar.OnLevelChangeListener() {
        @Override
        public void onTouchEnd() {

        }

        @Override
        public void onValueChanged(int mode) {
            MethodCollector.i(81315);
            if (editListener != null) {
                editListener.showTip("edit", 0, mode);
            }
            levelAdjustBar.setTextVisible(View.VISIBLE);
            MethodCollector.o(81315);
        }

        @Override
        public void onValueConfirmed(int mode) {
            MethodCollector.i(81316);
            if (editListener != null) {
                editListener.showHint("edit", 0, mode);
            }
            MethodCollector.o(81316);
        }
    };

    public GalleryEditPanel(EffectReporter effectReporter, PhotoRepairReporter photoRepairReporter) {
        MethodCollector.i(81317);
        this.effectReporter = effectReporter;
        editAdapterSource = photoRepairReporter;
        MethodCollector.o(81317);
    }

    /**
     * Estimates how far the list has already scrolled, treating every item as the width of the
     * first visible one.
     */
    private int computeItemOffset(LinearLayoutManager layoutManager, int item) {
        MethodCollector.i(81329);
        int mFirstItem = layoutManager.findFirstVisibleItemPosition();
        View firstItem = layoutManager.findViewByPosition(mFirstItem);
        // Example: width 100, first visible item 1 with left -20, target item 3, spacing 10 gives
        // 100 + 20 - 20 = 100.
        int offset = firstItem.getWidth() * mFirstItem - firstItem.getLeft() - ((item - mFirstItem) * itemSpacing);
        MethodCollector.o(81329);
        return offset;
    }

    /**
     * Receives a tap relayed by the adapter; adapterPosition drives scrolling, while position is
     * what gets stored and passed to the host.
     */
    private void onItemSelected(int adapterPosition, int position, String resource) {
        MethodCollector.i(81331);
        scrollToItem(editRecyclerView, adapterPosition);
        // The slider starts hidden when nothing is selected, so the first selection reveals it.
        if (levelAdjustBar.getVisibility() != View.VISIBLE) {
            levelAdjustBar.setVisibility(View.VISIBLE);
        }
        selectedPosition = position;
        if (editListener != null) {
            editListener.onEffectSelected(position);
        }
        effectReporter.reportAlbumCompile(resource);
        MethodCollector.o(81331);
    }

    private EditPanelAdapter createAdapter() {
        MethodCollector.i(81321);
        // The adapter reports taps through this lambda, so item selection always goes through
        // onItemSelected.
        EditPanelAdapter adapter = new EditPanelAdapter(context, (adapterPosition, position, resource) -> onItemSelected(adapterPosition, position, resource), editAdapterSource);
        MethodCollector.o(81321);
        return adapter;
    }

    private void initRecyclerView(Context context) {
        MethodCollector.i(81320);
        editRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        editAdapter = createAdapter();
        editRecyclerView.setAdapter(editAdapter);
        // Animations are turned off so that item refreshes redraw in place.
        editRecyclerView.setAnimation(null);
        editRecyclerView.setItemAnimator(null);
        MethodCollector.o(81320);
    }

    public void bindViews(View parent) {
        MethodCollector.i(81318);
        context = parent.getContext();
        editRecyclerView = parent.findViewById(R.id.recycler_edit);
        levelAdjustBar = parent.findViewById(R.id.gallery_facemodeleveladjustbar);
        initRecyclerView(parent.getContext());
        MethodCollector.o(81318);
    }

    // Scrolls so that the item at dstPos ends up in the horizontal center.
    protected void scrollToItem(RecyclerView recyclerView, int dstPos) {
        MethodCollector.i(81328);
        if (null == recyclerView) {
            MethodCollector.o(81328);
            return;
        }

        if (recyclerView.getChildAt(0) != null) {
            // Example: child width 100, dstPos 3, offset 100 gives 300 + 50 - 100 = 250, the
            // target's center measured from the list's left edge.
            int moveDistance = recyclerView.getChildAt(0).getWidth() * dstPos + recyclerView.getChildAt(0).getWidth() / 2 - computeItemOffset((LinearLayoutManager) recyclerView.getLayoutManager(), dstPos);
            int parentWidth = recyclerView.getWidth();
            int centerX = parentWidth / 2;
            // With a list width of 400 the center is 200, so the list scrolls right by 50. An item
            // that is already centered causes no scroll.
            if (moveDistance != centerX) {
                recyclerView.smoothScrollBy(moveDistance - centerX, 0);
            }
        }
        MethodCollector.o(81328);
    }

    public void setEditListener(PanelHost listener) {
        editListener = listener;
    }

    public void setPose(PostureKeyValue mode) {
    }

    public void setLevelState(boolean enabled, int editItem, int position, boolean isAdvanceMode) {
        MethodCollector.i(81322);
        levelAdjustBar.updateDefault(enabled, position);
        levelAdjustBar.setFaceModelLevel(editItem);
        levelAdjustBar.setIsTwoWayMode(isAdvanceMode);
        MethodCollector.o(81322);
    }

    /**
     * Reports the adapter's switch state. It is false before bindViews, because the adapter does
     * not exist yet.
     */
    public boolean hasPendingEdits() {
        MethodCollector.i(81323);
        if (editAdapter != null) {
            // Both branches close their MethodCollector call before returning, so each i call
            // keeps a matching o.
            boolean isSwitchChecked = editAdapter.getSwitchChecked();
            MethodCollector.o(81323);
            return isSwitchChecked;
        } else {
            MethodCollector.o(81323);
            return false;
        }
    }

    public void resetEdits() {
        MethodCollector.i(81324);
        editAdapter.reset();
        // Clearing the selection means the next setPanelVisible(true) keeps the slider hidden.
        selectedPosition = -1;
        MethodCollector.o(81324);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Turns the adapter's switch on with animation, then redraws every row so the change shows.
     */
    public void refreshEditItems() {
        MethodCollector.i(81326);
        editAdapter.setSwitchAnimate(true);
        editAdapter.setSwitchChecked(true);
        editAdapter.notifyDataSetChanged();
        MethodCollector.o(81326);
    }

    public void setPanelVisible(boolean visible) {
        MethodCollector.i(81319);
        if (visible) {
            // The slider appears only when an item is already selected, so a fresh panel shows
            // just the list.
            if (selectedPosition == -1) {
                levelAdjustBar.setVisibility(View.GONE);
            } else {
                levelAdjustBar.setVisibility(View.VISIBLE);
            }

            // The slider listener is attached each time the panel is shown, so slider changes
            // reach the host only after that first happens.
            levelAdjustBar.setOnLevelChangeListener(levelChangeListener);
            editRecyclerView.setVisibility(View.VISIBLE);
        } else {
            levelAdjustBar.setVisibility(View.GONE);
            editRecyclerView.setVisibility(View.GONE);
        }
        MethodCollector.o(81319);
    }

    public void notifyDataSetChanged() {
        MethodCollector.i(81327);
        editAdapter.notifyDataSetChanged();
        MethodCollector.o(81327);
    }

    @Override
    public void onChanged(Object posture) {
        MethodCollector.i(81330);
        // The observed value is cast to PostureKeyValue, so any other type throws
        // ClassCastException; setPose ignores the value.
        setPose((PostureKeyValue) posture);
        MethodCollector.o(81330);
    }

    /**
     * Hides the adapter's switch; this requires bindViews to have created the adapter.
     */
    public void onStart() {
        MethodCollector.i(81325);
        editAdapter.hideSwitch();
        MethodCollector.o(81325);
    }
}
