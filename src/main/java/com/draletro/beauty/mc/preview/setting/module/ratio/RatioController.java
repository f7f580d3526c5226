/*
 * Runs the aspect-ratio control: a button whose icon shows the current ratio, a drop-down grid of
 * ratios in the content view, and an arrow kept under the button. Construction restores the saved
 * ratio id, sets the icon and wires the click, layout and animation listeners. A click toggles the
 * grid, and choosing an item in gridCallback saves the id, closes the grid and passes the choice
 * to the SettingHost and the camera session. The ratioId field is shared state written by init,
 * updateRatio, setRatio and gridCallback, and setupGrid reads it. slideIn and slideOut reuse one
 * ValueAnimator that shifts the button and arrow together.
 */
package com.draletro.beauty.mc.preview.setting.module.ratio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraState;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.state.ObservableParam;
import com.bytedance.corecamera.ui.view.CameraShadeView;
import com.bytedance.corecamera.ui.view.GridStructHardCode;
import com.bytedance.corecamera.ui.view.MultiGridView;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.Logger;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.CodeState;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.storage.GlobalStorage;
import com.draletro.beauty.CreatorInfoManager;
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil;
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.setting.module.controller.Resettable;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;
import com.ss.android.vesdk.VEPreviewRadio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RatioController {
    /**
     * Holds the button, arrow, grid and content view, found once from the item view in the
     * constructor.
     */
    public RatioViews views;
    /**
     * reset() is called on it just before the grid opens.
     */
    public Resettable container;
    /**
     * 比例主键
     */
    public int ratioId = 1;
    /**
     * A single 200 ms linear animator shared by slideIn and slideOut. Its value runs up to 1.0,
     * and reverseSlide decides how that value maps to a translation.
     */
    private ValueAnimator animator;
    /**
     * Set to false by slideIn and true by slideOut, and read on every update frame and at
     * animation end.
     */
    public boolean reverseSlide;
    /**
     * Horizontal shift in pixels for one slide, computed once in init.
     */
    public int slideDistance;
    public SettingHost callback;
    /**
     * Its ordinal picks the grid structs in setupGrid, so it must be non-null before the grid is
     * first opened.
     */
    private com.bytedance.corecamera.camera.basic.helper.CameraMode cameraType;

    /**
     * views is built before init(), because init reads the button, arrow and content view right
     * away; cameraType is read only later, when the grid opens.
     */
    public RatioController(View itemView, SettingHost callback, Resettable cancellable, com.bytedance.corecamera.camera.basic.helper.CameraMode lastMode) {
        MethodCollector.i(83036);
        this.callback = callback;
        views = new RatioViews(itemView);
        this.container = cancellable;
        this.cameraType = lastMode;
        init();
        MethodCollector.o(83036);
    }

    /**
     * Maps a ratio id to the button icon. Id 1 gets the full icon only when supportFullScreen is
     * set, and id 2 gets the real-ratio icon only when that is enabled; otherwise both keep the
     * 9:16 icon. Id 3 uses the heter variant when isHeter is true. Ids outside 1–5 return 0, and
     * setBackgroundResource(0) clears the background.
     */
    private int getRatioDrawable(int ratioId, boolean isHeter) {
        MethodCollector.i(83043);
        int drawableId = com.lorsavia.liteinternational.R.drawable.more_ic_916_p;
        if (ratioId != 1) {
            if (ratioId != 2) {
                if (ratioId != 3) {
                    if (ratioId != 4) {
                        if (ratioId == 5) {
                            drawableId = com.lorsavia.liteinternational.R.drawable.more_ic_circle_p;
                        } else {
                            drawableId = 0;
                        }
                    } else {
                        drawableId = com.lorsavia.liteinternational.R.drawable.more_ic_11_p;
                    }
                } else if (isHeter) {
                    drawableId = com.lorsavia.liteinternational.R.drawable.more_ic_34_p_heter;
                } else {
                    drawableId = com.lorsavia.liteinternational.R.drawable.more_ic_34_p;
                }
            } else if (CameraShadeView.Companion.isCustomLayout()) {
                drawableId = com.lorsavia.liteinternational.R.drawable.ic_9_16_real_n;
            }
        } else if (GridStructHardCode.supportFullScreen) {
            drawableId = com.lorsavia.liteinternational.R.drawable.more_ic_full_p;
        }
        MethodCollector.o(83043);
        return drawableId;
    }

    /**
     * Gives the content view a wrap-content height and a top margin of half the screen width plus
     * 55 dp. A screen width of 0 or less leaves its layout params untouched.
     */
    private void adjustContentLayout() {
        MethodCollector.i(83039);
        int screenWidth = ScreenSize.getScreenWidth(FuCore.getInstance().getContext());
        if (screenWidth > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Example: a 1080 px wide screen at density 3 gives 165 + 540 = 705 px.
            layoutParams.topMargin = DebugSwitch.dipToPx(55.0f) + (screenWidth / 2);
            views.mContentView.setLayoutParams(layoutParams);
        }
        MethodCollector.o(83039);
    }

    private void init() {
        MethodCollector.i(83037);
        // When nothing is saved, the id defaults to 3, which ratioToId pairs with 3:4. The key is
        // the current CodeState state, the same key that gridCallback writes.
        ratioId = SysConfigStorage.getInstance().getInt(CodeState.INSTANCE.getState(), 3);
        // The icon starts with isHeter false; updateRatio later redraws it with the real flag.
        setBackground(getRatioDrawable(ratioId, false));
        views.button.setOnClickEffectButtonListener(clickListener);
        adjustContentLayout();
        // Example: a 1080 px screen at density 3 gives 1080 - 195 = 885, so slideDistance is 885 /
        // 6 = 147, or 885 / 12 = 73 while the background blur is showing (integer division).
        int width = DebugSwitch.getScreenWidth() - DebugSwitch.dipToPx(65.0f);
        this.slideDistance = width / 6;
        if (BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing()) {
            this.slideDistance = width / 12;
        }
        this.animator = ValueAnimator.ofFloat(1.0f);
        this.animator.setDuration(200L);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(this.animatorUpdater);
        this.animator.addListener(this.animatorListener);
        // The arrow can only be placed once the button has a real position. This one-shot listener
        // waits for a layout where the button's left edge is above 0, places the arrow and removes
        // itself; if the button is laid out at left 0 it stays attached. After that,
        // layoutListener handles later moves.
        this.views.arrow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                MethodCollector.i(83029);
                if (RatioController.this.views.button.getLeft() > 0) {
                    RatioController.this.updateArrowPosition();
                    RatioController.this.views.arrow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                MethodCollector.o(83029);
            }
        });
        this.views.button.addOnLayoutChangeListener(layoutListener);
        MethodCollector.o(83037);
    }

    /**
     * Reverses the icon mapping: full is 1, 9:16 is 2, 3:4 is 3, 1:1 is 4 and round is 5. Any
     * other value, null included, falls back to 3.
     */
    private int ratioToId(VEPreviewRadio radio) {
        if (radio == VEPreviewRadio.RADIO_9_16) {
            return 2;
        }
        if (radio == VEPreviewRadio.RADIO_1_1) {
            return 4;
        }
        if (radio == VEPreviewRadio.RADIO_3_4) {
            return 3;
        }
        if (radio == VEPreviewRadio.RADIO_FULL) {
            return 1;
        }
        if (radio == VEPreviewRadio.RADIO_ROUND) {
            return 5;
        }
        return 3;
    }

    /**
     * Takes the ratio from the camera's current preview ratio rather than from the grid, then
     * redraws the icon with isHeter. With no camera state, the previous ratioId is kept and only
     * the icon is refreshed.
     */
    public void updateRatio(boolean isHeter, boolean isRelax) {
        MethodCollector.i(83038);
        CameraState cameraState = CameraSessionManager.INSTANCE.getCameraState();
        if (cameraState != null) {
            this.ratioId = ratioToId(cameraState.getPreviewRadio().getValue());
        }

        setBackground(getRatioDrawable(ratioId, isHeter));
        MethodCollector.o(83038);
    }

    /**
     * Maps the animated value v to a shift. slideOut uses v × D, moving from 0 to D; slideIn uses
     * D − v × D, moving from D to 0. With D = 147 and v = 0.25 that gives 36.75 out or 110.25 in.
     * Button and arrow get the same value, so the arrow stays under the button.
     */
    ValueAnimator.AnimatorUpdateListener animatorUpdater = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            MethodCollector.i(83034);
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue() * ((float) RatioController.this.slideDistance);
            float translationX = RatioController.this.reverseSlide ? floatValue : ((float) RatioController.this.slideDistance) - floatValue;
            RatioController.this.views.button.setTranslationX(translationX);
            RatioController.this.views.arrow.setTranslationX(translationX);
            MethodCollector.o(83034);
        }
    };
    /**
     * Pins both views to the exact end position of the current direction (D for slideOut, 0 for
     * slideIn), so they do not rest on the last frame's value.
     */
    AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        public void onAnimationEnd(Animator animator) {
            MethodCollector.i(83035);
            super.onAnimationEnd(animator);
            if (RatioController.this.reverseSlide) {
                RatioController.this.views.button.setTranslationX((float) RatioController.this.slideDistance);
                RatioController.this.views.arrow.setTranslationX((float) RatioController.this.slideDistance);
            } else {
                RatioController.this.views.button.setTranslationX(0f);
                RatioController.this.views.arrow.setTranslationX(0f);
            }
            MethodCollector.o(83035);
        }
    };

    /**
     * reverseSlide is set before cancel(). Cancelling a running animation fires the end listener,
     * so both that listener and the restarted updater use the new direction.
     */
    public void slideIn() {
        MethodCollector.i(83050);
        this.reverseSlide = false;
        this.animator.cancel();
        this.animator.start();
        MethodCollector.o(83050);
    }

    /**
     * Same order as slideIn, but with reverseSlide true, so the views end shifted by
     * slideDistance.
     */
    public void slideOut() {
        MethodCollector.i(83051);
        this.reverseSlide = true;
        this.animator.cancel();
        this.animator.start();
        MethodCollector.o(83051);
    }

    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            MethodCollector.i(83030);
            RatioController.this.updateArrowPosition();
            MethodCollector.o(83030);
        }
    };

    /**
     * Only the button's alpha changes; the arrow and content view keep theirs.
     */
    public void setContentAlpha(float alpha) {
        MethodCollector.i(83040);
        this.views.setAlpha(this.views.button, alpha);
        MethodCollector.o(83040);
    }

    /**
     * Aligns the arrow with the button: its left margin is the button's on-screen x plus 15.5 dp,
     * so a button at x 900 with density 3 gives about 946 px. The screen x is used directly as a
     * margin, so the arrow's parent is taken to start at screen x 0.
     */
    public void updateArrowPosition() {
        MethodCollector.i(83052);
        int[] buttonLocation = new int[2];
        this.views.button.getLocationOnScreen(buttonLocation);
        int leftMargin = buttonLocation[0] + DebugSwitch.dipToPx(15.5f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.views.arrow.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        this.views.arrow.setLayoutParams(layoutParams);
        MethodCollector.o(83052);
    }

    Function0<Unit> clickListener = new Function0<Unit>() {
        // Toggles the ratio panel open or closed.
        public Unit onButtonClick() {
            MethodCollector.i(83031);
            // On opening, the container is reset first, then the grid is rebuilt with the current
            // ratioId before it becomes visible, so it shows the latest selection.
            if (!RatioController.this.views.button.isSelected()) {
                RatioController.this.container.reset();
                RatioController.this.setupGrid();
                RatioController.this.views.mContentView.setVisibility(View.VISIBLE);
                RatioController.this.views.button.setSelected(true);
                RatioController.this.callback.setGridVisible(true);
                CreatorInfoManager.INSTANCE.updateRecording(false, false);
            } else {
                RatioController.this.views.mContentView.setVisibility(View.GONE);
                RatioController.this.views.button.setSelected(false);
                RatioController.this.callback.setGridVisible(false);
                CreatorInfoManager.INSTANCE.updateRecording(true, false);
            }
            Unit unit = Unit.INSTANCE;
            MethodCollector.o(83031);
            return unit;
        }

        // Entry point for the button's click-effect listener; it only delegates to onButtonClick.
        @Override
        public Unit invoke() {
            MethodCollector.i(83032);
            Unit result = onButtonClick();
            MethodCollector.o(83032);
            return result;
        }
    };

    /**
     * Every opening re-attaches the select callback and rebuilds the items from the structs for
     * the current camera mode, with ratioId marked as selected.
     */
    public void setupGrid() {
        MethodCollector.i(83041);
        this.views.gridView.setMultiGridSelectCallback(gridCallback);
        this.views.gridView.populate(GridStructHardCode.getGridStructs(true, cameraType.ordinal()), ratioId, shouldShowGrid());
        // A stored value of 2 under this GlobalStorage key hides the divider; the default of 1
        // keeps it.
        if (GlobalStorage.INSTANCE.getInt(20188, 1) == 2) {
            this.views.gridView.hideDivider();
        }
        this.views.gridView.setUpClickAble(true);
        MethodCollector.o(83041);
    }

    /**
     * Returns true unconditionally, so populate is always asked to show the grid.
     */
    public boolean shouldShowGrid() {
        return true;
    }


    /**
     * Order matters here. ratioId is assigned before setCameraId, which reads the field, and the
     * host learns of the new ratio only after the grid is closed and the button deselected.
     */
    MultiGridView.SelectCallback gridCallback = new MultiGridView.SelectCallback() {
        public void onSelect(int category, int ratioId) {
            MethodCollector.i(83033);
            // Ids 1 to 4 are saved under the key that init reads. Id 5 is applied but not saved,
            // so the next init restores the last saved id.
            if (RatioController.this.needsRecord(ratioId)) {
                Logger.INSTANCE.i("MultiGrid", "onItemSelected: ratioIdKey = " + CodeState.INSTANCE.getState() + " needRecorded:" + ratioId);
                SysConfigStorage.getInstance().setInt(CodeState.INSTANCE.getState(), ratioId);
            }
            RatioController.this.views.mContentView.setVisibility(View.GONE);
            RatioController.this.callback.setGridVisible(false);
            RatioController.this.ratioId = ratioId;
            CameraSessionManager.INSTANCE.setCameraId(RatioController.this.ratioId);
            RatioController.this.views.button.setSelected(false);
            RatioController.this.callback.setRatio(category, ratioId);
            CreatorInfoManager.INSTANCE.updateRecording(true, false);
            MethodCollector.o(83033);
        }
    };

    public boolean isSelected() {
        MethodCollector.i(83048);
        boolean isSelected = this.views.button.isSelected();
        MethodCollector.o(83048);
        return isSelected;
    }

    /**
     * Disabling also closes the grid, clears the selected state and dims the button to half alpha.
     * Enabling only restores full alpha and leaves the grid closed.
     */
    public void setEnabled(boolean enabled) {
        MethodCollector.i(83053);
        this.views.button.setEnabled(enabled);
        if (enabled) {
            this.views.button.setAlpha(1.0f);
            MethodCollector.o(83053);
            return;
        }
        this.views.mContentView.setVisibility(View.GONE);
        this.views.button.setSelected(false);
        this.views.button.setAlpha(0.5f);
        MethodCollector.o(83053);
    }

    /**
     * Despite the name, this shows or hides the ratio button, not the grid content. It then writes
     * the current preview ratio back through setValueQuietly with the visible flag; without a
     * camera UI state, only the button changes.
     */
    public void setGridVisible(boolean visible) {
        MethodCollector.i(83044);
        if (visible) {
            this.views.button.setVisibility(View.VISIBLE);
        } else {
            this.views.button.setVisibility(View.GONE);
        }
        CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraUiState != null) {
            ObservableParam previewRadio = cameraUiState.getPreviewRadio();
            previewRadio.setValueQuietly(previewRadio.getValue(), visible);
        }
        MethodCollector.o(83044);
    }

    public void setClickable(boolean clickable) {
        MethodCollector.i(83049);
        this.views.button.setClickable(clickable);
        MethodCollector.o(83049);
    }

    /**
     * Selects an id from outside the grid: the grid item and camera id follow, but unlike
     * gridCallback nothing is saved, the grid stays as it is and the host is not told.
     */
    public void setRatio(int id) {
        MethodCollector.i(83042);
        this.views.gridView.selectItem(id);
        this.ratioId = id;
        CameraSessionManager.INSTANCE.setCameraId(this.ratioId);
        MethodCollector.o(83042);
    }

    /**
     * True for ids 1 to 4, and false for 5 and any other id.
     */
    public boolean needsRecord(int id) {
        return id == 1 || id == 3 || id == 4 || id == 2;
    }

    /**
     * The host is told the grid is visible only for View.VISIBLE; INVISIBLE and GONE both count as
     * hidden.
     */
    public void setContentVisibility(int visibility) {
        MethodCollector.i(83045);
        this.views.mContentView.setVisibility(visibility);
        this.callback.setGridVisible(visibility == View.VISIBLE);
        MethodCollector.o(83045);
    }

    public void setBackground(int resId) {
        MethodCollector.i(83046);
        this.views.button.setBackgroundResource(resId);
        MethodCollector.o(83046);
    }

    /**
     * Changes only the button state; callers that close the grid pair it with
     * setContentVisibility.
     */
    public void setSelected(boolean selected) {
        MethodCollector.i(83047);
        this.views.button.setSelected(selected);
        MethodCollector.o(83047);
    }
}
