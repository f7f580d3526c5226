/*
 * Sidebar flash button that steps the camera flash mode through OFF, ON and TORCH and shows a
 * matching icon and label. It intercepts every touch of its children; on ACTION_UP it calls the
 * listener from setOnClickListener. The mode change itself runs in switchLightClickHandler,
 * reached through performSwitchLightClick. That handler picks the next mode with getNextFlashMode,
 * writes it into the camera UI state, redraws with refreshFlashView and then notifies the listener
 * from setSwitchLightClickLsn. setFlashMode and setFlashAvailability change the shared flashMode,
 * hasFrontFlash and hasRearFlash fields and redraw without writing to the camera.
 */
package com.draletro.beauty.mc.preview.sidebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.corecamera.state.CameraRuntimeState;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.panel.module.effect.FilterTextView;
import com.lm.components.log.Logger;

/**
 * 侧边栏“闪光灯”控制
 */
public class SidebarFlashLayout extends LinearLayout {
    /**
     * Read by refreshFlashView and the click handler. Because the field is public, a direct write
     * skips both the redraw and the camera sync.
     */
    public FlashMode flashMode = FlashMode.OFF;
    /**
     * Until setFlashAvailability runs, the rear flash counts as present and the front as absent.
     */
    boolean hasFrontFlash;
    boolean hasRearFlash = true;
    View rootView;

    ImageView flashIcon;
    TextView flashText;

    /**
     * Set only through setOnClickListener. It must be set before a clickable ACTION_UP reaches
     * onTouchEvent, which calls it without a null check.
     */
    View.OnClickListener clickListener;

    /**
     * Gates both the listener call in onTouchEvent and the mode switch. setClickable only updates
     * this flag and not the View's own clickable state.
     */
    public boolean clickable = true;
    EffectsButton.ClickEffectListener switchLightClickListener;

    public SidebarFlashLayout(Context context) {
        this(context, null);
    }

    public SidebarFlashLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarFlashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(83393);
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups find the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.side_bar_switch_light_layout, this);
        flashIcon = rootView.findViewById(R.id.flash_ll_iv);
        flashText = rootView.findViewById(R.id.flash_ll_tv);
        MethodCollector.o(83393);
    }

    //记录前置、后置摄像头是否有闪光灯，并刷新视图
    public void setFlashAvailability(boolean hasFrontFlash, boolean hasRearFlash) {
        MethodCollector.i(83395);
        // Changes only which label OFF and TORCH show. The current mode is kept even if the
        // current camera no longer has a flash.
        this.hasFrontFlash = hasFrontFlash;
        this.hasRearFlash = hasRearFlash;
        refreshFlashView();
        MethodCollector.o(83395);
    }

    /**
     * 将当前闪光灯模式同步到相机
     */
    public void updateFlashModeInDevice() {
        MethodCollector.i(83397);
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        // With no camera UI state the call does nothing, and the mode then lives only in this
        // view.
        if (cameraStateFields != null) {
            cameraStateFields.getFlashStrategy().setValue(flashMode, true);
        }
        MethodCollector.o(83397);
    }

    /**
     * 通过 flashMode 更新视图
     */
    public void refreshFlashView() {
        MethodCollector.i(83398);
        Logger.i("SidebarFlashLayout", "cur flash mode " + flashMode);
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        // Without camera UI state the camera counts as front facing. This changes only the TORCH
        // branch when there is no front flash.
        boolean isFrontFacing = true;
        if (cameraStateFields != null) {
            isFrontFacing = cameraStateFields.getFrontFacingFlag().getValue();
        }
        switch (flashMode) {
            case OFF:
                // OFF shows the closed icon in every branch, and only the label varies: both
                // flashes give the soft-or-flash text, front only gives the front-flash text, and
                // otherwise the plain flash text.
                if (hasFrontFlash && hasRearFlash) {
                    flashIcon.setBackgroundResource(R.drawable.ic_flash_close);
                    flashText.setText(R.string.str_soft_or_flash);
                } else if (hasFrontFlash) {
                    flashIcon.setBackgroundResource(R.drawable.ic_flash_close);
                    flashText.setText(R.string.str_front_camera_flash);
                } else {
                    flashIcon.setBackgroundResource(R.drawable.ic_flash_close);
                    flashText.setText(R.string.str_flash);
                }
                // The label is selected only while the flash is in use, which means ON or TORCH.
                flashText.setSelected(false);
                break;
            case ON:
                flashIcon.setBackgroundResource(R.drawable.ic_sidebar_flash_open);
                flashText.setText(R.string.str_flash);
                flashText.setSelected(true);
                break;
            case TORCH:
                // Example: hasFrontFlash false on the rear camera gives ic_sidebar_flash_constant
                // with str_constant_flash. With a front flash, the soft icon shows whichever
                // camera faces.
                if (hasFrontFlash) {
                    flashIcon.setBackgroundResource(R.drawable.ic_sidebar_soft_flash);
                    flashText.setText(R.string.str_front_camera_flash);
                } else {
                    if (isFrontFacing) {
                        flashIcon.setBackgroundResource(R.drawable.ic_sidebar_flash_open);
                        flashText.setText(R.string.str_flash);
                    } else {
                        flashIcon.setBackgroundResource(R.drawable.ic_sidebar_flash_constant);
                        flashText.setText(R.string.str_constant_flash);
                    }
                }
                flashText.setSelected(true);
                break;
        }
        MethodCollector.o(83398);
    }

    public void performSwitchLightClick() {
        MethodCollector.i(83394);
        // Runs the mode-switch handler directly; it still does nothing while clickable is false.
        switchLightClickHandler.onEffectClick();
        MethodCollector.o(83394);
    }

    /**
     * Works on its parameter, which shadows the field, so it returns the next mode without storing
     * it.
     */
    public FlashMode getNextFlashMode(FlashMode flashMode) {
        MethodCollector.i(83399);
        // 点“关闭”的分支：高清且非长视频、非低分辨率特效时转“开启”；否则下一步会转“常亮”。如果当前是前置，但又没有前置闪光灯，下一步会转“开启”；如果当前是后置，但又没有后置闪光灯，下一步会转“开启”
        // 点“常亮”的分支：下一步会转“关闭”。
        // 点“开启”的分支：下一步会转“常亮”。如果当前是前置，但又没有前置闪光灯，下一步会转“关闭”；如果当前是后置，但又没有后置闪光灯，下一步会转“关闭”
        boolean isHd = SysConfigStorage.getInstance().getInt(20171, 0) == 1;
        CameraRuntimeState cameraRuntimeState = CameraSessionManager.INSTANCE.getEffectState();
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        boolean isLongVideo = false, frontFacing = false, isLowerResolutionEffect = false;
        // If either state object is missing, all three flags stay false. Example: OFF on a non-HD
        // device with hasRearFlash true then goes to TORCH, because the camera counts as rear
        // facing.
        if (cameraRuntimeState != null && cameraStateFields != null) {
            isLongVideo = cameraRuntimeState.getLongVideo().getValue();
            frontFacing = cameraStateFields.getFrontFacingFlag().getValue();
            isLowerResolutionEffect = CameraSessionManager.INSTANCE.isActiveEffectLowerResolution();
        }
        Logger.i("SidebarFlashLayout", "getNextStatus: isHd " + isHd + ", front " + frontFacing
                + ", long video " + isLongVideo + ", low res effect " + isLowerResolutionEffect);
        Logger.i("SidebarFlashLayout", "getNextStatus: has rear " + hasRearFlash + ", has front " + hasFrontFlash);

        switch (flashMode) {
            case OFF:
                if (!isHd || isLongVideo || isLowerResolutionEffect) {
                    //前置且有前置闪光灯，或后置且有后置闪光灯时转常亮
                    if ((frontFacing && hasFrontFlash) || (!frontFacing && hasRearFlash)) {
                        flashMode = FlashMode.TORCH;
                    } else {
                        flashMode = FlashMode.ON;
                    }
                } else {
                    flashMode = FlashMode.ON;
                }
                break;

            case ON:
                if ((!frontFacing && hasRearFlash) || (frontFacing && hasFrontFlash)) {
                    flashMode = FlashMode.TORCH;
                } else {
                    flashMode = FlashMode.OFF;
                }
                break;

            case TORCH:
                flashMode = FlashMode.OFF;
                break;
        }
        MethodCollector.o(83399);
        return flashMode;
    }

    public FlashMode getCurFlashMode() {
        return flashMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截子 View 的触摸事件，由自身处理点击
        return true;
    }

    /**
     * Returns true for every event so the view keeps the gesture through ACTION_UP. A gesture that
     * ends in ACTION_CANCEL fires nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(83401);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickable) {
                clickListener.onClick(this);
            }
        }
        MethodCollector.o(83401);
        return true;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 主动设置一遍闪光灯状态
     */
    public void setFlashMode(FlashMode flashMode) {
        // Equal modes return early without a redraw. Unlike the click path, this method never
        // writes the mode to the camera state.
        MethodCollector.i(83396);
        if (flashMode == this.flashMode) {
            Logger.w("SidebarFlashLayout", "same flash mode, just return");
            MethodCollector.o(83396);
            return;
        }
        Logger.i("SidebarFlashLayout", "force set flash mode: " + this.flashMode + " -> " + flashMode);
        this.flashMode = flashMode;
        refreshFlashView();
        MethodCollector.o(83396);
    }

    // 点击时切换到下一个闪光灯模式
    EffectsButton.ClickEffectListener switchLightClickHandler = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            MethodCollector.i(83391);
            if (!clickable) {
                MethodCollector.o(83391);
                return;
            }
            FlashMode flashMode = SidebarFlashLayout.this.flashMode;
            FlashMode nextFlashMode = getNextFlashMode(flashMode);
            Logger.d("SidebarFlashLayout", "internal update flash mode: " + flashMode + " -> " + nextFlashMode);
            // The field is stored first because updateFlashModeInDevice and refreshFlashView both
            // read it instead of taking the mode as an argument.
            SidebarFlashLayout.this.flashMode = nextFlashMode;
            updateFlashModeInDevice();
            refreshFlashView();
            // The external listener runs last, when getCurFlashMode already returns the new mode.
            if (switchLightClickListener != null) {
                switchLightClickListener.onEffectClick();
            }

            MethodCollector.o(83391);
        }
    };

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Kept for onTouchEvent and also passed to the View. Touches reach the listener only
        // through onTouchEvent, which does not call super.
        MethodCollector.i(83400);
        this.clickListener = l;
        super.setOnClickListener(l);
        MethodCollector.o(83400);
    }

    public void setSideBarToastTextView(FilterTextView filterTextView) {
        this.sideBarToastTextView = filterTextView;
    }

    FilterTextView sideBarToastTextView;

    /**
     * An optional callback run after each handled mode switch; passing null removes it.
     */
    public void setSwitchLightClickLsn(EffectsButton.ClickEffectListener clickLsn) {
        switchLightClickListener = clickLsn;
    }
}
