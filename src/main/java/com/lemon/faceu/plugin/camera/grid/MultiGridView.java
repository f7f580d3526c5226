/*
 * Shows a horizontal, scrollable row of 45dp effect buttons built from a TreeMap of groups, with a
 * thin divider after each group but the last. Margins of -1 are spread across the screen width.
 * buildGrid does a one-time build: it finds the inflated views, computes that spacing with
 * calcSpacing, then creates each button and records it in gridButtons. It also records each
 * group's divider in dividers. setUpClickAble, setMultiGridClickAble and selectButton later act on
 * those lists by position, and clicks go to the registered GridSelectListener.
 */
package com.lemon.faceu.plugin.camera.grid;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lemon.faceu.common.utils.DimenUtils;
import com.lemon.faceu.common.storage.KeyValueStorage;
import com.lemon.faceu.plugin.common.state.CameraStateHolder;
import com.draletro.beauty.resource.AppResources;
import com.draletro.beauty.uimodule.view.EffectsButton;
import com.lm.components.log.ComponentLogger;
import com.lm.components.utils.StringUtils;
import com.lm.components.utils.ViewTagUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MultiGridView extends FrameLayout {
    private Context mContext;
    /**
     * Buttons in build order; selectButton and setMultiGridClickAble address them by this index.
     */
    List<EffectsButton> gridButtons;
    /**
     * One entry per group, including empty groups and the last group, whose dividers never reach
     * the layout.
     */
    List<ImageView> dividers;
    final float itemSpacing = 6.5f;
    HorizontalScrollView horizontalScrollView;
    View divideView;
    /**
     * Read by touchBlocker on each touch; set by buildGrid and setUpClickAble.
     */
    boolean clickAble;
    /**
     * Integer view tags: selectedTag marks the initially selected button and lockedTag an
     * always-clickable one. The clickable setters skip only the latter.
     */
    private int selectedTag = 65670;
    private int lockedTag = 65671;

    private GridSelectListener selectCallback;

    boolean firstButton = true;

    /**
     * Returning true consumes the touch, so while clickAble is false the scroll view cannot be
     * scrolled.
     */
    OnTouchListener touchBlocker = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !clickAble;
        }
    };


    public MultiGridView(@NonNull Context context) {
        this(context, null, 0);
    }

    public MultiGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating here must come first, since buildGrid looks up the scroll view, divider view and
     * row inside this inflated layout.
     */
    public MultiGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int layoutRes) {
        super(context, attrs, layoutRes);
        mContext = context;
        inflate(mContext, AppResources.layout.layout_multi_grid, this);

        gridButtons = new ArrayList<>();
        dividers = new ArrayList<>();
    }


    /**
     * Passes false, so special items get no exemption and only enable or isAlwaysClickable make a
     * button clickable.
     */
    public void showGrid(TreeMap<Integer, List<GridItem>> buttons, int curSelected, boolean enable) {
        buildGrid(buttons, curSelected, enable, false);
    }

    /**
     * Returns the pixel width for each margin of -1. A width of -1 means buttonWidth. A group's
     * first button counts its margin on both sides, matching buildGrid. For example, screen 1080,
     * padding 60, items 900, 4 divides gives (1080-60-900)/4 = 30. With no -1 margins, divideCount
     * is 0 and the spacing is 0, as no button uses it.
     */
    private int calcSpacing(TreeMap<Integer, List<GridItem>> buttons, int buttonWidth) {
        boolean lastIsDivide = false;
        boolean firstButton;
        int divideCount = 0;
        int itemCount = 0;
        Iterator<Map.Entry<Integer, List<GridItem>>> iterator = buttons.entrySet().iterator();
        while (iterator.hasNext()) {
            firstButton = true;
            Integer key = iterator.next().getKey();
            List<GridItem> lists = buttons.get(key);
            for (GridItem gridItem : lists) {
                // A width of -1 stands for buttonWidth, which buildGrid passes as 40dp.
                if (gridItem.getWidth() == -1)
                    itemCount += buttonWidth;
                else
                    itemCount += gridItem.getWidth();
                if (gridItem.getMargin() == -1) {
                    divideCount++;
                    lastIsDivide = true;
                } else {
                    lastIsDivide = false;
                    if (firstButton)
                        itemCount = itemCount + gridItem.getMargin() + gridItem.getMargin();
                    else
                        itemCount += gridItem.getMargin();
                }
                firstButton = false;
            }
            // A group whose last item has margin -1 counts one more divide. For example, a lone
            // item with margin -1 counts 2, one for each side buildGrid gives it.
            if (lastIsDivide)
                divideCount++;
        }
        // Integer division drops the remainder, and the result turns negative if the items take
        // more than the screen width minus 20dp.
        return divideCount == 0 ? 0 : (DimenUtils.getScreenWidth() - DimenUtils.dpToPx(20f) - itemCount) / divideCount;
    }

    /**
     * Builds only once: after the first build horizontalScrollView is set, so later calls return
     * at once, as do calls with a null or empty map.
     */
    public void buildGrid(TreeMap<Integer, List<GridItem>> buttons, int curSelected, boolean enable, boolean changeEnableChangeListener) {
        if (buttons == null || buttons.isEmpty())
            return;
        if (horizontalScrollView != null)
            return;

        int divideWidth = calcSpacing(buttons, DimenUtils.dpToPx(40f));

        clickAble = enable;
        horizontalScrollView = (HorizontalScrollView) findViewById(AppResources.id.horizontal_scroll_view);
        divideView = findViewById(AppResources.id.view_divide);
        // A stored value of 2 (default 1) hides divideView.
        int defaultGridRank = KeyValueStorage.getInstance().getInt(20188, 1);
        if (defaultGridRank == 2)
            divideView.setVisibility(View.GONE);


        horizontalScrollView.setOnTouchListener(touchBlocker);
        //创建网格
        final LinearLayout linearLayout = (LinearLayout) findViewById(AppResources.id.ll_gridcamera_mutilgrid);

        //生成分隔符布局参数
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        dividerParams.setMargins(0, DimenUtils.dpToPx(15f), 0, DimenUtils.dpToPx(15f));

        // A TreeMap yields keys in ascending order, so groups appear left to right by rising key.
        Iterator<Map.Entry<Integer, List<GridItem>>> iterator = buttons.entrySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next().getKey();
            List<GridItem> buttonsRank = buttons.get(key);

            // The divider is created and listed before the empty check, which keeps dividers at
            // one entry per group.
            ImageView iv = new ImageView(mContext);

            dividers.add(iv);

            iv.setAlpha(enable ? 1f : 0.3f);

            if (buttonsRank == null || buttonsRank.isEmpty())
                continue;

            firstButton = true;
            for (GridItem item : buttonsRank) {
                EffectsButton button = new EffectsButton(mContext);

                //背景资源
                StateListDrawable drawable = new StateListDrawable();
                // StateListDrawable uses the first matching state, so the selected icon goes first
                // and the empty state set catches every other case.
                drawable.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(item.getSelectedIcon()));
                drawable.addState(new int[]{}, getResources().getDrawable(item.getNormalIcon()));

                //如果是当前应该被选中的
                if (item.getId() == curSelected) {
                    button.setSelected(true);
                    button.setTag(selectedTag);
                } else {
                    button.setSelected(false);
                }
                button.setBackgroundDrawable(drawable);

                // A group's first button gets margins on both sides and later ones only on the
                // right; a margin of -1 takes the computed divideWidth.
                if (firstButton) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(45f), DimenUtils.dpToPx(45f));
                    if (item.getMargin() == -1)
                        params.setMargins(divideWidth, 0, divideWidth, 0);
                    else
                        params.setMargins(item.getMargin(), 0, item.getMargin(), 0);
                    linearLayout.addView(button, params);
                    firstButton = false;
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(45f), DimenUtils.dpToPx(45f));
                    if (item.getMargin() == -1)
                        params.setMargins(0, 0, divideWidth, 0);
                    else
                        params.setMargins(0, 0, item.getMargin(), 0);
                    linearLayout.addView(button, params);
                }
                // For example, with enable false and changeEnableChangeListener true, an item with
                // id 2 stays clickable at full alpha. An item with id 3 is dimmed to 0.3 unless it
                // is always clickable.
                boolean isClickAble = item.isAlwaysClickable() || (changeEnableChangeListener && isSpecialItem(item)) || enable;

                button.setAlpha(isClickAble ? 1.0f : 0.3f);
                button.setClickable(isClickAble);

                // This replaces any selectedTag set above, so the locked mark wins.
                if (item.isAlwaysClickable()) { //已锁定
                    button.setTag(lockedTag);
                }

                // Does nothing without a callback. Otherwise ids 0, 1, 2 and 4 are stored under
                // key 159, the listener gets the group key and item id, and the grid is flagged
                // changed. The selection moves only when the item has distinct normal and selected
                // icons.
                button.setOnClickEffectButtonListener(new EffectsButton.OnClickEffectButtonListener() {
                    @Override
                    public void onClickEffectButton() {
                        if (selectCallback != null) {
                            if (shouldRecordSelection(item.getId())) {
                                ComponentLogger.i("MultiGridView", "needRecorded:" + item.getId());
                                KeyValueStorage.getInstance().setInt(159, item.getId());
                            }
                            selectCallback.onEffectSelected(key, item.getId());
                            CameraStateHolder.instance.setGridChanged(true);
                            if (item.getNormalIcon() != item.getSelectedIcon())
                                selectButton(item.getId());
                        }
                    }
                });
                setRatioIcon(button, item.getId());
                gridButtons.add(button);
            }
            // Only a group with another group after it adds its divider to the row.
            if (iterator.hasNext()) {
                iv.setBackgroundResource(AppResources.color.white_twenty_percent);
                linearLayout.addView(iv, dividerParams);
            }
        }
    }

    /**
     * Ids 0 to 4 get a string tag through ViewTagUtils; any other id gets none.
     */
    private void setRatioIcon(View button, int itemId) {
        String buttonTag = null;
        switch (itemId) {
            case 0:
                buttonTag = "main_ratio_button_9:16";
                break;
            case 1:
                buttonTag = "main_ratio_button_3:4";
                break;
            case 2:
                buttonTag = "main_ratio_button_1:1";
                break;
            case 3:
                buttonTag = "main_ratio_button_circle";
                break;
            case 4:
                buttonTag = "main_ratio_button_real_nine_to_sixteen";
                break;
        }
        if (!StringUtils.isEmpty(buttonTag))
            ViewTagUtils.setTag(button, buttonTag);
    }

    /**
     * Ids -1, 0, 1, 2, 4 and 20 stay clickable in buildGrid when changeEnableChangeListener is
     * true.
     */
    boolean isSpecialItem(GridItem gridItem) {
        return gridItem.getId() == -1 || gridItem.getId() == 0 || gridItem.getId() == 1 || gridItem.getId() == 2 || gridItem.getId() == 20 || gridItem.getId() == 4;
    }

    /**
     * Also updates clickAble, so scrolling follows the same switch. Every divider is dimmed or
     * restored, and buttons tagged lockedTag keep their state.
     */
    public void setUpClickAble(boolean enable) {
        clickAble = enable;
        for (EffectsButton button : gridButtons) {
            if (button.getTag() != null && (button.getTag() instanceof Integer)) {
                int tag = (int) button.getTag();
                if (tag == lockedTag)
                    continue;
            }
            button.setAlpha(enable ? 1.0f : 0.3f);
            button.setClickable(enable);
        }
        for (ImageView divide : dividers) {
            divide.setAlpha(enable ? 1f : 0.3f);
        }
    }

    /**
     * Leaves the first four buttons and the first divider untouched and does not change clickAble.
     * For example, with seven buttons only indexes 4 to 6 change.
     */
    public void setMultiGridClickAble(boolean enable) {
        for (int i = 4; i < gridButtons.size(); i++) {
            if (gridButtons.get(i).getTag() != null && (gridButtons.get(i).getTag() instanceof Integer)) {
                int tag = (int) gridButtons.get(i).getTag();
                if (tag == lockedTag)
                    continue;
            }
            gridButtons.get(i).setAlpha(enable ? 1.0f : 0.3f);
            gridButtons.get(i).setClickable(enable);
        }
        for (int i = 1; i < dividers.size(); i++) {
            ImageView divide = dividers.get(i);
            divide.setAlpha(enable ? 1f : 0.3f);
        }
    }



    /**
     * Selects the button at the index GridTypeMapper gives for gridId and deselects all others; an
     * index outside the list leaves none selected.
     */
    public void selectButton(int gridId) {
        int index = GridTypeMapper.getButtonIndex(gridId);
        for (int i = 0; i < gridButtons.size(); i++) {
            if(i == index)
                gridButtons.get(i).setSelected(true);
            else
                gridButtons.get(i).setSelected(false);
        }
    }

    /**
     * rank is the TreeMap key of the clicked item's group, and gridType is the item's id.
     */
    public interface GridSelectListener {
        void onEffectSelected(int rank, int gridType);
    }

    public void setMultiGridSelectCallback(GridSelectListener callback) {
        selectCallback = callback;
    }

    private boolean shouldRecordSelection(int id){
        return id == 0 || id == 1 || id == 2 || id == 4;
    }
}
