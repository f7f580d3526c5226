/*
 * Builds a horizontally scrolling row of icon buttons from a map of groups, walked in key order,
 * with a thin divider after a non-empty group unless it is the last entry. Items with margin -1
 * share one spacing computed so the row fills the screen width less 20dp. A click reports the
 * group key and item id through selectCallback, marks the ratio as changed and moves the selection
 * with selectItem. selectItem maps an id to a button index through GridStructHardCode.
 * setUpClickAble switches clickability for every button, and setMultiGridClickAble does so from
 * the fifth button on; both leave buttons tagged lockedTag as they are.
 */
package com.bytedance.corecamera.ui.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.camera.stats.CameraRatioStats;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.util.ScreenInfo;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.ViewDescriptionUtils;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MultiGridView extends FrameLayout {

    private Context mContext;
    HorizontalScrollView scrollView;
    List<EffectsButton> buttons;
    List<ImageView> dividers;
    View dividerView;
    /**
     * Group-wide clickable flag, set by populateGrid and setUpClickAble and read by
     * blockTouchListener.
     */
    boolean clickEnabled;
    final float dividerWidth = 6.5f;
    private int selectedTag = 65670;
    /**
     * Marks always-enabled buttons, which both click-toggling methods skip. It replaces
     * selectedTag when an item is both selected and always enabled.
     */
    private int lockedTag = 65671;
    /**
     * Reset at the start of each group: the first button of a group gets margin on both sides, and
     * the rest only on the right.
     */
    boolean firstButton = true;
    public interface SelectCallback {
        void onSelect(int cate, int id);
    }
    public SelectCallback selectCallback;

    public MultiGridView(Context context) {
        this(context, null, 0);
    }

    public MultiGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(73637);
        mContext = context;
        // Inflates the layout that holds the scroll view, divider and button row looked up later
        // by populateGrid.
        inflate(context, R.layout.layout_multi_grid, this);
        buttons = new ArrayList<>();
        dividers = new ArrayList<>();
        MethodCollector.o(73637);
    }

    /**
     * Auto space adaption
     * @param itemMap group info
     * @param iconSize UI icon size
     * @return spacing
     */
    private int computeItemSpacing(TreeMap<Integer, List<GridItem>> itemMap, int iconSize) {
        MethodCollector.i(73639);
        int totalWidth = 0, itemCount = 0;
        boolean isSpacing = false;
        // Each item adds its width, or iconSize when it has none. A margin of -1 makes the item a
        // flexible slot, while a set margin is added once, or twice for a group's first item. A
        // group whose last item is flexible adds one more slot. This matches populateGrid, so a
        // group of two flexible items counts 3 slots.
        for (Map.Entry<Integer, List<GridItem>> mapEntry: itemMap.entrySet()) {
            boolean noPadding = true;
            List<GridItem> list = itemMap.get(mapEntry.getKey());
            for (GridItem item: list) {
                if (item.getItemWidth() == -1) {
                    totalWidth += iconSize;
                } else {
                    totalWidth += item.getItemWidth();
                }
                if (item.getMargin() == -1) {
                    isSpacing = true;
                    itemCount ++;
                } else {
                    if (noPadding) {
                        totalWidth += item.getMargin();
                    }
                    totalWidth += item.getMargin();
                    isSpacing = false;
                }
                noPadding = false;
            }
            if (isSpacing) {
                itemCount ++;
            }
        }
        // Integer division drops the remainder: screen 1080, 20dp = 60 and totalWidth 720 with 4
        // slots give 75. With no flexible slot itemCount is 0 and the spacing is 0, as no item uses it.
        // A negative result means the fixed items already exceed the width.
        int spacing = itemCount == 0 ? 0
                : (ScreenInfo.INSTANCE.getScreenWidth() - ScreenInfo.INSTANCE.dpToPxApp(20) - totalWidth) / itemCount;
        MethodCollector.o(73639);
        return spacing;
    }

    /**
     * populateGrid must run first, since dividerView is looked up there.
     */
    public void hideDivider() {
        MethodCollector.i(73640);
        dividerView.setVisibility(GONE);
        MethodCollector.o(73640);
    }

    /**
     * Same as populateGrid, except that default items do not stay clickable when clicks are
     * disabled.
     */
    public void populate(TreeMap<Integer, List<GridItem>> itemMap, int selectedItem, boolean clickEnabled) {
        MethodCollector.i(73638);
        populateGrid(itemMap, selectedItem, clickEnabled, false);
        MethodCollector.o(73638);
    }

    /**
     * Ids 1 to 5 get a description name; any other id leaves the view's description untouched.
     */
    private void setRatioIcon(View v, int id) {
        MethodCollector.i(73642);
        String ratioName = null;
        switch (id) {
            case 1:
                ratioName = "main_ratio_button_9:16";
                break;
            case 2:
                ratioName = "main_ratio_button_real_nine_to_sixteen";
                break;
            case 3:
                ratioName = "main_ratio_button_3:4";
                break;
            case 4:
                ratioName = "main_ratio_button_1:1";
                break;
            case 5:
                ratioName = "main_ratio_button_circle";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(ratioName)) {
            ViewDescriptionUtils.setDescription(v, ratioName);
        }
        MethodCollector.o(73642);
    }

    /**
     * Adds one button per item and a divider between non-empty groups.
     *
     * @param itemMap Information contained in each group item: selected, unselected, and container width
     * @param selectedItem id of the item that starts selected
     * @param clickEnabled Whether the overall group is clickable
     * @param enableDefaultItems Whether the default ratio items stay clickable
     */
    public void populateGrid(TreeMap<Integer, List<GridItem>> itemMap, final int selectedItem, final boolean clickEnabled, boolean enableDefaultItems) {
        MethodCollector.i(73641);
        // Empty input is ignored. The scrollView check makes population one-shot: once the views
        // are looked up, later calls return without adding buttons.
        if (itemMap == null || itemMap.isEmpty()) {
            MethodCollector.o(73641);
            return;
        }
        if (scrollView != null) {
            MethodCollector.o(73641);
            return;
        }
        // Spacing is computed with a 40dp icon size, while buttons are laid out at 45dp.
        int iconSize = ScreenInfo.INSTANCE.dpToPxApp(40);
        int itemSpacing = computeItemSpacing(itemMap, iconSize);
        this.clickEnabled = clickEnabled;
        scrollView = findViewById(R.id.horizontal_scroll_view);
        dividerView = findViewById(R.id.view_divide);
        scrollView.setOnTouchListener(blockTouchListener);
        final LinearLayout mainLayout = findViewById(R.id.ll_gridcamera_mutilgrid);
        // Dividers are 1px wide, full height and inset 15dp at top and bottom; the same params
        // object is reused for each one.
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        dlp.setMargins(0, ScreenInfo.INSTANCE.dpToPxApp(15), 0, ScreenInfo.INSTANCE.dpToPxApp(15));
        Set<Map.Entry<Integer, List<GridItem>>> groupSet = itemMap.entrySet();
        Iterator<Map.Entry<Integer, List<GridItem>>> it = groupSet.iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<GridItem>> mapEntry = it.next();
            final Integer ratioKey = mapEntry.getKey();
            List<GridItem> gridItems = itemMap.get(ratioKey);
            // A divider is created and recorded for every group, even an empty one, so dividers
            // keeps one entry per map key.
            ImageView dv = new ImageView(mContext);
            dividers.add(dv);
            dv.setAlpha(clickEnabled ? 1.0f : 0.3f);
            if (gridItems == null || gridItems.isEmpty()) { continue; }
            firstButton = true;
            for (int i = 0; i < gridItems.size(); i++) {
                final GridItem item = gridItems.get(i);
                final EffectsButton button = new EffectsButton(mContext);
                // State selector
                StateListDrawable drawable = new StateListDrawable();
                // The state_selected entry must come before the empty default state, because a
                // StateListDrawable uses the first state that matches.
                drawable.addState(new int[] {android.R.attr.state_selected},
                        getResources().getDrawable(item.getSelectedIcon()));
                drawable.addState(new int[] {},
                        getResources().getDrawable(item.getNormalIcon()));
                if (item.getId() == selectedItem) {
                    button.setSelected(true);
                    button.setTag(selectedTag);
                } else {
                    button.setSelected(false);
                }
                button.setBackgroundDrawable(drawable);
                if (firstButton) {
                    LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ScreenInfo.INSTANCE.dpToPxApp(45),
                            ScreenInfo.INSTANCE.dpToPxApp(45));
                    if (item.getMargin() == -1) {
                        lpt.setMargins(itemSpacing, 0, itemSpacing, 0);
                    } else {
                        lpt.setMargins(item.getMargin(), 0, item.getMargin(), 0);
                    }
                    mainLayout.addView(button, lpt);
                    firstButton = false;
                } else {
                    LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ScreenInfo.INSTANCE.dpToPxApp(45),
                            ScreenInfo.INSTANCE.dpToPxApp(45));
                    if (item.getMargin() == -1) {
                        lpt.setMargins(0, 0, itemSpacing, 0);
                    } else {
                        lpt.setMargins(0, 0, item.getMargin(), 0);
                    }
                    mainLayout.addView(button, lpt);
                }
                // An item is clickable when it is always enabled, or when enableDefaultItems is
                // set and isDefaultItem accepts it; otherwise it follows clickEnabled. Disabled
                // buttons are dimmed to 0.3 alpha.
                boolean itemClickAble = (item.isAlwaysEnabled() || (enableDefaultItems && isDefaultItem(item))) ? true : clickEnabled;
                button.setAlpha(itemClickAble ? 1.0f : 0.3f);
                button.setClickable(itemClickAble);
                if (item.isAlwaysEnabled()) {
                    button.setTag(lockedTag);
                }
                button.setOnClickEffectButtonListener(new EffectsButton.ClickEffectListener() {
                    @Override
                    public void onEffectClick() {
                        MethodCollector.i(73636);
                        // Clicks do nothing until a callback is set and the session reports it is
                        // not previewing. An item whose two icons are the same resource is still
                        // reported but does not move the selection.
                        if (selectCallback != null && CameraSessionManager.INSTANCE.isNotPreview()) {
                            selectCallback.onSelect(ratioKey, item.getId());
                            CameraRatioStats.INSTANCE.setRatioChanged(true);
                            if (item.getNormalIcon() != item.getSelectedIcon()) {
                                selectItem(item.getId());
                            }
                        }
                        MethodCollector.o(73636);
                    }
                });
                setRatioIcon(button, item.getId());
                buttons.add(button);
            }
            // No divider follows the last map entry, even when a later group is empty and adds no
            // buttons.
            if (it.hasNext()) {
                dv.setBackgroundResource(R.color.white_twenty_percent);
                mainLayout.addView(dv, dlp);
            }
        }
        MethodCollector.o(73641);
    }

    /**
     * Ids 0, 1, 2, 3, 4 and 20 count as defaults; populateGrid uses this only when
     * enableDefaultItems is true.
     */
    boolean isDefaultItem(GridItem item) {
        MethodCollector.i(73643);
        boolean isDefault = item.getId() == 0 || item.getId() == 1
                || item.getId() == 3 || item.getId() == 4
                || item.getId() == 20 || item.getId() == 2;
        MethodCollector.o(73643);
        return isDefault;
    }

    /**
     * Selects only the button at the index GridStructHardCode gives for the id and clears the
     * rest, so buttons must have been added in that index order. An index out of range clears
     * every button.
     */
    public void selectItem(int itemId) {
        MethodCollector.i(73646);
        int itemIndex = GridStructHardCode.getItemIndex(itemId);
        for (int i = 0; i < buttons.size(); i++) {
            if (i == itemIndex) {
                buttons.get(i).setSelected(true);
            } else {
                buttons.get(i).setSelected(false);
            }
        }
        MethodCollector.o(73646);
    }

    /**
     * Returning true consumes the touch, so the scroll view does not scroll while clicks are
     * disabled.
     */
    View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !clickEnabled;
        }
    };

    public void setMultiGridClickAble(boolean clickAble) {
        MethodCollector.i(73645);
        // Starts at index 4, leaving the first four buttons unchanged, and skips lockedTag
        // buttons. The tag is unboxed, so it is compared by value. Dividers are dimmed from index
        // 1 on.
        for (int i = 4; i < buttons.size(); i ++) {
            if (buttons.get(i).getTag() != null
                    && buttons.get(i).getTag() instanceof Integer
                    && (Integer) buttons.get(i).getTag() == lockedTag) {
                continue;
            }
            buttons.get(i).setAlpha(clickAble ? 1.0f : 0.3f);
            buttons.get(i).setClickable(clickAble);
        }
        for (int i = 1; i < dividers.size(); i ++) {
            dividers.get(i).setAlpha(clickAble ? 1.0f : 0.3f);
        }
        MethodCollector.o(73645);
    }

    public void setMultiGridSelectCallback(SelectCallback callback) {
        this.selectCallback = callback;
    }

    /**
     * Unlike setMultiGridClickAble, this covers every button and divider and also updates
     * clickEnabled, so it blocks or frees scrolling too. Buttons tagged lockedTag keep their
     * state.
     */
    public void setUpClickAble(boolean clickable) {
        MethodCollector.i(73644);
        this.clickEnabled = clickable;
        for (EffectsButton button: buttons) {
            if (button.getTag() != null
                    && button.getTag() instanceof Integer
                    && (Integer) button.getTag() == lockedTag) {
                continue;
            }
            button.setAlpha(clickable ? 1.0f : 0.3f);
            button.setClickable(clickable);
        }
        for (ImageView iv : dividers) {
            iv.setAlpha(clickable ? 1.0f : 0.3f);
        }
        MethodCollector.o(73644);
    }
}
