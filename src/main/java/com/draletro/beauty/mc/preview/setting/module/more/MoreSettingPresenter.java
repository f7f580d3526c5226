/*
 * Runs the camera preview's extra settings panel. Each control (flash, touch capture, timer delay,
 * guide line, HD capture, auto save, settings entrance) gets a click handler that keeps three
 * things in step: the stored value in SysConfigStorage, the shared camera UI state from
 * CameraSessionManager, and the view's selected state. The setting button's selected flag records
 * whether the inline content is open, and the open/close paths, banner loading and
 * isFeatureEnabled all read it. Flash, auto save and HD tips share one guide text whose Integer
 * tag marks which tip owns it. The constructor runs init, which creates flashTipTimer and the
 * slide animator, so these exist only after construction; release removes the listeners added
 * along the way.
 */
package com.draletro.beauty.mc.preview.setting.module.more;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.config.data.CoreSettingsHandler;
import com.bytedance.corecamera.state.CameraRuntimeState;
import com.bytedance.corecamera.state.CameraState;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.state.ObservableParam;
import com.bytedance.corecamera.state.ParamListener;
import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.strategy.corecamera.HdCaptureStrategy;
import com.bytedance.strategy.corecamera.HdCaptureSwitchStatus;
import com.bytedance.strategy.corecamera.SwitchStrategyListener;
import com.bytedance.strategy.telemetry.SizeUpReporter;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.lite.creator.preview.CreatorReporter;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.constants.CameraPrefKeys;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.DeviceInfoPrefs;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.CreatorInfoManager;
import com.draletro.beauty.basisplatform.appsetting.AppSettingsActivity;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.event.AutoSaveSettingSwitchEvent;
import com.draletro.beauty.event.CompositionEvent;
import com.draletro.beauty.event.HqSettingSwitchEvent;
import com.draletro.beauty.event.SettingContentShowTriggerEvent;
import com.draletro.beauty.libadbanner.AdBannerLoader;
import com.draletro.beauty.libadbanner.config.AdBannerUtils;
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack;
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper;
import com.draletro.beauty.mc.preview.setting.module.controller.Resettable;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;
import com.draletro.beauty.mc.preview.setting.module.controller.TimeoutTimer;
import com.draletro.beauty.config.VideoConfig;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.lemon.faceu.common.ttsettings.module.SettingBannerAdSwitch;
import com.draletro.beauty.uiwidget.view.ResourceStatusSwitcher;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.ClickThrottle;
import com.draletro.beauty.config.AutoSaveConfig;

import java.util.ArrayList;

/**
 * Wraps one settings panel view in a CameraSettingPanel and wires it at construction; release
 * removes the camera-state, HD strategy and event bus listeners that init, initSettingButtons and
 * registerFlashListener add.
 */
public class MoreSettingPresenter {

    private static final String TAG = "MoreSettingPresenter";

    // tags attached to the guide tips text to tell which tip is shown
    private static final int HQ_TIPS_LABEL = 1;
    /**
     * The three labels must stay distinct, because hideFlashTipFor hides the shared tip only when
     * its tag equals the caller's label; a shared value would let one control hide another
     * control's tip.
     */
    private static final int AUTO_SAVE_TIPS_LABEL = 2;
    private static final int FLASH_TIPS_LABEL = 3;

    /**
     * Bound to the main looper, so the event bus listeners and banner loading can post view work
     * here whatever thread delivers the event.
     */
    public Handler mUiHandler = new Handler(Looper.getMainLooper());
    private EventListener hqSwitchListener;
    private EventListener autoSaveSwitchListener;
    public CameraSettingPanel viewHolder;
    /**
     * Created in init with a 2500 ms timeout whose listener hides whichever tip is showing; every
     * tip that is shown starts it, and the close paths stop it.
     */
    public TimeoutTimer flashTipTimer;
    /**
     * Non-null once a banner controller was created for the current opening of the panel. Both
     * close paths attach, cancel and clear it, and showBannerAdIfNeeded loads only while it is
     * null, so each opening loads at most one banner.
     */
    private AdBannerLoader.AdBannerHandle bannerAd;
    // fade out animation for flash light tip box when time out
    private Animation fadeOutAnimation;
    /**
     * Loaded lazily by showFlashTip on first use and reused after that, like fadeOutAnimation.
     */
    private Animation fadeInAnimation;
    // animation of slider when is slid
    private ValueAnimator slideAnimator;
    /**
     * Pixel offset of the setting button and arrow when slid; at zero, slideLeft and slideRight do
     * nothing. It also shifts the pivot of the open and close animations while slideReversed is
     * true.
     */
    public int slideDistance;
    /**
     * True after slideRight, when the slide runs toward slideDistance; false after slideLeft, when
     * it runs back to 0. The update and end listeners read it on every frame.
     */
    public boolean slideReversed;

    /**
     * Host that hears about flash on/off, the selected delay index and whether the settings
     * content is shown.
     */
    public SettingHost settingCallback;
    /**
     * Changed only through setFrontFlashLocked. While true, hqClick leaves the flash mode alone
     * and the front-camera exemptions in updateFlashModeUi no longer apply. It is also the only
     * way isFrontFlashActive can return true.
     */
    public boolean flashLocked;
    /**
     * Used by autoSaveClick to check for the storage permission and to ask for it from the topmost
     * activity.
     */
    public final PermissionRequestHelper permissionRequestHelper = new PermissionRequestHelper();

    /**
     * Reset by flashSettingClick just before the content is opened, never on the closing tap.
     */
    public Resettable modulePresenter;

    /**
     * Keeps flashStateListener from being added twice. It is set only when a UI state existed, so
     * a later pauseSettings can retry if the first attempt found none.
     */
    private boolean flashListenerRegistered;

    // flash mode kept while the flash light is disabled
    private FlashMode lastFlashMode = FlashMode.OFF;

    /**
     * Added to the EnableSwitchFlashSleep param by registerFlashListener. Only onReset acts: it
     * runs flashSettingClick, which toggles the panel exactly as a tap on the setting button
     * would.
     */
    private ParamListener<Boolean> flashStateListener = new ParamListener<Boolean>() {
        @Override
        public void onChanged(boolean fromUser, Boolean value) {
            //nothing todo.
        }

        @Override
        public void onReset() {
            flashSettingClick.onEffectClick();
        }
    };

    /**
     * Listening click event for setting entrance
     */
    private EffectsButton.ClickEffectListener cameraSettingsClick = new EffectsButton.ClickEffectListener() {

        @Override
        public void onEffectClick() {
            // Marks key 20156, clears the feedback red point in storage and in the view, then
            // opens AppSettingsActivity outside the inline panel.
            EventReporter.reportEventName("click_camera_setting_option");
            Context context = getContext();
            SysConfigStorage.getInstance().setInt(20156, 1);
            // hide red point once user clicks setting button
            SysConfigStorage.getInstance().setInt("users_feedback_red_point_camera", 0);
            viewHolder.redPoint.setVisibility(View.GONE);

            Intent intent = new Intent(context, AppSettingsActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity; getContext returns the FuCore context, not the panel's activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // Passes the same arguments as closeCameraSettings; openCameraSettings passes false
            // for the first one.
            CreatorInfoManager.INSTANCE.updateRecording(true, false);
        }
    };

    /**
     * Listening click event for switch flash light button
     */
    private EffectsButton.ClickEffectListener switchLightClick = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            boolean isTurnedOn;
            // Any mode other than OFF, ON or TORCH alike, counts as turned on.
            FlashMode flashMode = viewHolder.switchLightLayout.getCurFlashMode();
            isTurnedOn = (flashMode != FlashMode.OFF);
            CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
            // Without a UI state the camera is treated as front-facing with the capture flag
            // clear, so the host still gets isTurnedOn and the tip branch below is skipped.
            boolean isFront = true;
            boolean isHdrFlash = false;
            if (cameraUiState != null) {
                isHdrFlash = (boolean) cameraUiState.getCaptureEnabled().getValue();
                isFront = (boolean) cameraUiState.getFrontFacingFlag().getValue();
            }

            // When the capture flag is set, the host is always told the flash is off. Otherwise it
            // is told whether the flash is on.
            if (isHdrFlash) {
                settingCallback.setFlashOn(false);
            } else {
                settingCallback.setFlashOn(isTurnedOn);
            }

            EventReporter.reportKeyValue("click_action_flash_option", "action", isTurnedOn ? "open" : "close");
            // Flash tips are only shown on the back camera while HD capture is off
            boolean isHqSelected = (SysConfigStorage.getInstance().getInt(20171, 0) == 1);
            // Example: back camera, key 20171 is 0, mode becomes TORCH: the flash tip text is set,
            // tagged 3, faded in, and hidden by the timer 2500 ms later. Switching to OFF hides
            // the tip only if it still carries tag 3.
            if (!isFront && !isHqSelected) {
                if (isTurnedOn) {
                    viewHolder.guideTipsText.setText(FuCore.getInstance().getContext().getString(R.string.str_guide_flash_tips));
                    viewHolder.guideTipsText.setTag(FLASH_TIPS_LABEL);
                    showFlashTip();
                    // Start timer. Tip view will be set invisible after 2.5 seconds
                    flashTipTimer.start();
                } else {
                    hideFlashTipFor(FLASH_TIPS_LABEL);
                }
            }
        }
    };

    /**
     * Listening click event for camera touching button
     */
    private EffectsButton.ClickEffectListener touchScreenClick = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            // The current selection is negated and applied to both the button and its label.
            boolean isTouchSelected = isViewSelected(viewHolder.touchButton);
            // If touch button is selected, we then switch it to unselected
            setViewSelected(viewHolder.touchButton, !isTouchSelected);
            setViewSelected(viewHolder.touchText, !isTouchSelected);
            // Reads the state back from the view instead of negating again, so storage, camera
            // state and the report all match what is shown.
            int isTouchEnabled = isViewSelected(viewHolder.touchButton) ? 1 : 0;
            // Save current selected state into SysConfigStorage as an int
            SysConfigStorage.getInstance().setInt(20092, isTouchEnabled);

            // Cache current state by attaching it to tag of button
            if (viewHolder.touchButton.getTag() != null) {
                // The tag alternates between null and a new Object on every click, whatever the
                // selected state computed above.
                viewHolder.touchButton.setTag(null);
            } else {
                viewHolder.touchButton.setTag(new Object());
            }

            CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
            if (cameraUiState != null) {
                // Pushes the new value into the touch-take param of the shared UI state.
                // syncSessionState reads the same param back when the panel opens.
                cameraUiState.getTouchTakeEnabled().setValueAndNotify(isTouchEnabled != 0, true);
            }

            EventReporter.reportKeyValue("click_action_touching_screen_option", "action", isTouchEnabled != 0 ? "open" : "close");
        }
    };

    /**
     * Listening click event for camera delay taking button
     */
    private EffectsButton.ClickEffectListener delayTakeClick = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            // Click will shift the state of this button
            // See ResourceStatusSwitcher for more info
            int currentState = viewHolder.timeLapseButton.getMode();
            // Save current selected state into SysConfigStorage as an int
            SysConfigStorage.getInstance().setInt(20093, currentState);
            SysConfigStorage.getInstance().flush();

            // Light up text of this button to indicate that its state is updated
            setViewSelected(viewHolder.timeLapseText, currentState != 0);
            CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
            if (cameraUiState != null) {
                // The same index is written to the getPreviewFps param as it stands and passed to
                // the host. Example: mode 2 lights the label, stores 2 under key 20093 and reports
                // "7s".
                cameraUiState.getPreviewFps().setValueAndNotify(currentState, true);
            }

            // Notify the host of the new delay state
            settingCallback.setSelectedIndex(currentState);
            EventReporter.reportKeyValue("click_action_delay_take_option",
                    "action",
                    delayModeLabel(currentState));
        }
    };


    /**
     * Listening click event for setting content switching
     */
    public EffectsButton.ClickEffectListener flashSettingClick = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            // Stores that the settings tip was seen before the panel is toggled.
            SysConfigStorage.getInstance().setInt("sys_camera_setting_tips", 1);
            CreatorReporter.INSTANCE.onCameraSettingClick();

            // The setting button's selected flag is the record of whether the content is open; it
            // is read here before the toggle.
            boolean isContentShown = isViewSelected(viewHolder.cameraSettingButton);
            // The module presenter is reset only on the opening tap, before the button becomes
            // selected.
            if (!isContentShown) {
                modulePresenter.reset();
            }
            setViewSelected(viewHolder.cameraSettingButton, !isContentShown);

            // Re-read after the toggle, so from here on true means this tap opened the panel.
            isContentShown = isViewSelected(viewHolder.cameraSettingButton);
            // In side-bar mode the tap launches AppSettingsActivity instead of showing the inline
            // content, although the button's selection has still been toggled above. Otherwise the
            // new selection decides whether to open, or to close with animation.
            if (AppSettings.instance.needShowSideBar()) {
                // hide red point once user clicks setting button
                SysConfigStorage.getInstance().setInt("users_feedback_red_point_camera", 0);
                viewHolder.settingsRedPoint.setVisibility(View.GONE);

                Context context = getContext();
                Intent intent = new Intent(context, AppSettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else {
                Logger.d(TAG, "openCameraSettings flash mode");
                if (isContentShown) {
                    // If setting content needs to be shown, we open setting panel
                    openCameraSettings();
                } else {
                    // else we close content panel with animation
                    closeCameraSettings(true);
                }
            }
        }
    };

    private EffectsButton.ClickEffectListener guideLineClick = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            // The new state is the negation of the button's current selection.
            boolean isGuideLineChecked = !isViewSelected(viewHolder.compositionButton);
            setViewSelected(viewHolder.compositionButton, isGuideLineChecked);
            setViewSelected(viewHolder.compositionText, isGuideLineChecked);

            CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
            if (cameraUiState != null) {
                // The guide line flag is stored in the getFrontFacingValue param as it stands;
                // syncSessionState reads that param back to select the composition button and
                // label.
                cameraUiState.getFrontFacingValue(). setValueAndNotify(isGuideLineChecked,true);
            }

            // Remember this setting so that it can be read when entering camera next time
            SysConfigStorage.getInstance().setInt("sys_camera_composition", isGuideLineChecked ? 1 : 0);
            // Flushed at once so the value read in initSettingButtons on the next entry is
            // current.
            SysConfigStorage.getInstance().flush();
            // Use event bus to send status
            EventBus.getInstance().post(new CompositionEvent(isGuideLineChecked));
            String actionState = isGuideLineChecked ? "open" : "close";
            EventReporter.reportKeyValue("click_action_guide_line_option", "action", actionState);
            // VideoConfig keeps the same "open" or "close" string that was reported.
            VideoConfig.getInstance().guideLine = actionState;
        }

    };

    /**
     * Listening click event for auto save button
     */
    public View.OnClickListener autoSaveClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without storage permission, while an activity exists, the tap asks for it on the
            // topmost activity and the switch is not toggled.
            if (!permissionRequestHelper.hasPermission() && !ActivityStack.activities.isEmpty()) {
                int activitySize = ActivityStack.activities.size();

                // The last entry of ActivityStack.activities is used as the topmost activity; the
                // non-empty check above keeps activitySize - 1 at 0 or more.
                permissionRequestHelper.requestPermission(ActivityStack.activities.get(activitySize - 1), true);
            } else {
                // If it is clicked too fast, ignore it anyway
                if (ClickThrottle.isFastClick(300L)) {
                    // The 300 ms throttle applies only when no permission request is made.
                    return;
                }

                // We first invert the selection state of this button
                boolean needAutoSave = !isViewSelected(viewHolder.autoSaveSwitchButton);

                // Turning on shows the auto save tip tagged 2 and starts the timer. Turning off
                // hides the tip only if it is still the auto save one, so a flash or HD tip stays.
                if (needAutoSave) {
                    viewHolder.guideTipsText.setText(FuCore.getInstance().getContext().getString(R.string.str_auto_save_guide_tips));
                    viewHolder.guideTipsText.setTag(AUTO_SAVE_TIPS_LABEL);
                    showFlashTip();
                    // Start timer. Tip view will be set invisible after 2.5 seconds
                    flashTipTimer.start();
                    EventReporter.reportKeyValue("click_auto_save_picture_setting", "click", "on");
                } else {
                    hideFlashTipFor(AUTO_SAVE_TIPS_LABEL);
                    EventReporter.reportKeyValue("click_auto_save_picture_setting", "click", "off");
                }
                // Selection is set straight on the view here, while other controls go through
                // setViewSelected.
                viewHolder.autoSaveSwitchButton.setSelected(needAutoSave);

                CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
                if (cameraUiState != null) {
                    cameraUiState.getAutoSaveEnabled().setValueAndNotify(needAutoSave, true);
                }

                // Stored as 1 or 0 and flushed; initSettingButtons reads it back, falling back to
                // AutoSaveConfig's default only when the key was never written.
                SysConfigStorage.getInstance().setInt("sys.auto.save.selected", needAutoSave ? 1 : 0);
                SysConfigStorage.getInstance().flush();
            }
        }
    };

    private View.OnClickListener hqClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Taps within 800 ms of the last one are ignored, which is longer than the auto save
            // throttle.
            if (ClickThrottle.isFastClick(800)) {
                return;
            }

            // The new HD state is the negation of the switch's current selection.
            boolean isXqChecked = !isViewSelected(viewHolder.hqSwitchButton);

            // setHdCapture runs first because it clears the downgrade flag. applyHqState writes 1
            // to key 20171 only while that flag is clear, so in the reverse order a stale flag
            // would stop the choice from being stored.
            setHdCapture(isXqChecked);
            setHdCaptureWithTip(isXqChecked);

            CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
            CameraRuntimeState cameraRuntimeState = CameraSessionManager.INSTANCE.getEffectState();
            if (cameraUiState != null && cameraRuntimeState != null) {
                // When the front flash is locked, the flash mode is left as it is.
                if (!flashLocked) {
                    // Change flash light mode if HD is turned on
                    FlashMode flashMode = cameraUiState.getFlashStrategy().getValue();
                    boolean isLongVideo = cameraRuntimeState.getReadyFlag().getValue();
                    boolean isFrontCamera = cameraUiState.getFrontFacingFlag().getValue();
                    boolean isFrontFlashLight = cameraUiState.getCaptureEnabled().getValue();

                    Logger.d(TAG, "flash " + flashMode
                            + ", long video " + isLongVideo
                            + ", hd " + isXqChecked
                            + ", front " + isFrontCamera
                            + ", hasFrontFlash " + isFrontFlashLight);

                    // Reads as ((ON and (long video or HD now off)) or TORCH) and (back camera or
                    // capture flag). Example: back camera, ON, not long video, HD just turned off:
                    // the mode becomes TORCH. With HD just turned on it stays ON.
                    if ((flashMode == FlashMode.ON && (isLongVideo || !isXqChecked) || flashMode == FlashMode.TORCH)
                            && (!isFrontCamera || isFrontFlashLight)
                    ) {
                        // Sets all flash light mode to TORCH
                        viewHolder.switchLightLayout.setFlashMode(FlashMode.TORCH);
                    }
                }
            }

            // Key 20229 is set on every tap that passes the throttle; hqSwitchListener sets it as
            // well.
            SysConfigStorage.getInstance().setInt(20229, 1);
        }
    };

    /**
     * Follows the HD capture strategy. Preview start marks HQ checked and preview stop unchecked,
     * both without a tip. It is registered at the end of initSettingButtons and removed and
     * cleared in release.
     */
    private SwitchStrategyListener hdCaptureListener = new SwitchStrategyListener() {
        @Override
        public void onPreviewStart() {
            applyHqState(true, false);
        }

        @Override
        public void onPreviewStop() {
            applyHqState(false, false);
        }
    };

    /**
     * The panel wrapper is built and both collaborators are stored before init wires listeners and
     * reads stored settings.
     */
    public MoreSettingPresenter(View view, SettingHost settingCallback, Resettable modulePresenter) {
        viewHolder = new CameraSettingPanel(view);

        this.settingCallback = settingCallback;
        this.modulePresenter = modulePresenter;

        init();
    }

    /**
     * Does nothing after a successful registration. pauseSettings calls it on each pause, so the
     * listener is added on the first pause that finds a UI state.
     */
    private void registerFlashListener() {
        if (flashListenerRegistered) {
            return;
        }

        CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraUiState != null) {
            cameraUiState.getEnableSwitchFlashSleep().addListener(flashStateListener);
            flashListenerRegistered = true;
        }
    }

    /**
     * Does nothing when there is no panel wrapper.
     */
    private void bindButtonListener(EffectsButton view, EffectsButton.ClickEffectListener listener) {
        if (viewHolder != null) {
            viewHolder.setEffectClickListener(view,listener);
        }
    }

    /**
     * Hides whichever tip is showing, whatever its tag.
     */
    private TimeoutTimer.TimeOutListener timeoutListener = new TimeoutTimer.TimeOutListener() {
        @Override
        public void timeOut() {
            hideFlashTip();
        }
    };

    /**
     * Progress runs over 200 ms with a linear interpolator. Example with slideDistance 100: at
     * progress 0.25 a reversed slide sits at 25 px, while a forward slide sits at 75 px. So
     * slideRight moves from 0 to the distance, and slideLeft moves from the distance back to 0.
     */
    ValueAnimator.AnimatorUpdateListener slideUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float progress = (float) animation.getAnimatedValue();
            float move = progress * slideDistance;
            if (!slideReversed) {
                move = slideDistance - move;
            }

            viewHolder.cameraSettingButton.setTranslationX(move);
            viewHolder.contentArrow.setTranslationX(move);
        }
    };

    /**
     * Pins the end position exactly. Because slideLeft and slideRight change slideReversed before
     * calling cancel, the end callback that cancel fires for a running slide already snaps to the
     * new direction's end point.
     */
    AnimatorListenerAdapter slideEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (slideReversed) {
                viewHolder.cameraSettingButton.setTranslationX(slideDistance);
                viewHolder.contentArrow.setTranslationX(slideDistance);
            } else {
                viewHolder.cameraSettingButton.setTranslationX(0);
                viewHolder.contentArrow.setTranslationX(0);
            }
        }
    };

    /**
     * Uses the "photo_setting" placement. The banner view is created inside settingContentLayout,
     * and the controller goes into bannerAd for the close paths to cancel.
     */
    private void loadBannerAd(AdBannerLoader.AdLoadListener l) {
        final SettingAdBannerCallback callback = new SettingAdBannerCallback();
        final AdBannerLoader loader = new AdBannerLoader(l, callback, "photo_setting");

        bannerAd = loader.createController(viewHolder.cameraSettingContent.getContext(), item -> loader.createBannerView(viewHolder.settingContentLayout, item, null));
    }

    /**
     * Sync touch and auto save controls with the camera UI state
     */
    private void refreshTouchControls() {
        CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraUiState == null) {
            return;
        }

        boolean showAutoSave = cameraUiState.getAutoSaveEnabled().isActive();
        boolean enableTouch = cameraUiState.getTouchTakeEnabled().isActive();

        viewHolder.touchButton.setEnabled(enableTouch);
        viewHolder.touchText.setEnabled(enableTouch);

        viewHolder.autoSaveContent.setVisibility(showAutoSave ? View.VISIBLE : View.GONE);
    }

    /**
     * Set camera setting view top margin from the screen size.
     */
    private void adjustTopMargin() {

        // The value named screenHeight comes from ScreenSize.getScreenWidth. The content is placed
        // at half of it plus 55 dp, for example 540 px plus dipToPx(55) for a value of 1080.
        int screenHeight = ScreenSize.getScreenWidth(getContext());

        if (screenHeight > 0) {
            // The new params carry no RelativeLayout rules, only match-parent width, wrap-content
            // height and this top margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = screenHeight / 2 + DebugSwitch.dipToPx(55);
            viewHolder.cameraSettingContent.setLayoutParams(params);
        }
    }

    /**
     * Make paddings of children buttons of setting content view be the same
     */
    private void adjustButtonPadding() {
        // Example at 1080 px and density 3: width 174, margin 30, so (1080 - 60 - 696) / 5 = 64
        // after integer division, and 32 px of padding on each side. A screen narrower than 2
        // margins plus 4 widths gives negative padding.
        int width = DebugSwitch.dipToPx(58);
        int margin = DebugSwitch.dipToPx(10);
        int screenWidth = DebugSwitch.getScreenWidth();

        int padding = (screenWidth - 2 * margin - 4 * width) / 5;
        padding /= 2;

        viewHolder.actionToolLayout.setPadding(padding, 0, padding, 0);
    }

    private void initSettingButtons() {

        // The list order sets the mode numbers: 0 is no timelapse, 1 is the 3 s drawable and 2 is
        // the 7 s drawable, matching delayModeLabel.
        ArrayList<Integer> drawables = new ArrayList<Integer>() {{
            add(R.drawable.ic_no_timelaps);
            add(R.drawable.ic_timelapse_3s);
            add(R.drawable.ic_timelapse_7s);
        }};

        ResourceStatusSwitcher switcher = new ResourceStatusSwitcher(viewHolder.timeLapseButton, drawables);
        viewHolder.timeLapseButton.setStatusIteraor(switcher);

        bindButtonListener(viewHolder.touchButton, touchScreenClick);
        bindButtonListener(viewHolder.timeLapseButton, delayTakeClick);
        bindButtonListener(viewHolder.compositionButton, guideLineClick);
        viewHolder.hqSwitchButton.setOnClickListener(hqClick);
        // Key 20171 is the value applyHqState writes, so the switch starts as it was last left.
        boolean isHqSelected = SysConfigStorage.getInstance().getInt(20171, 0) == 1;
        viewHolder.hqSwitchButton.setSelected(isHqSelected);
        viewHolder.autoSaveSwitchButton.setOnClickListener(autoSaveClick);
        int autoSaveIdx = SysConfigStorage.getInstance().getInt("sys.auto.save.selected", AutoSaveConfig.INSTANCE.isAutoSaveDefault() ? 1 : 0);
        viewHolder.autoSaveSwitchButton.setSelected(autoSaveIdx == 1);

        // read saved states of the setting buttons
        boolean isTouchChecked = SysConfigStorage.getInstance().getInt(20092, 0) == 1;
        boolean isCompositionChecked = SysConfigStorage.getInstance().getInt("sys_camera_composition", 0) == 1;
        // update view state of buttons in top panel
        setViewSelected(viewHolder.touchButton, isTouchChecked);
        setViewSelected(viewHolder.touchText, isTouchChecked);
        setViewSelected(viewHolder.compositionButton, isCompositionChecked);
        setViewSelected(viewHolder.compositionText, isCompositionChecked);

        // With no stored delay the switch starts at mode 0 and the label stays unselected.
        int delayType = SysConfigStorage.getInstance().getInt(20093, 0);
        viewHolder.timeLapseButton.applyStatus(delayType);
        setViewSelected(viewHolder.timeLapseText, delayType != 0);

        // The panel always starts closed; the selected flag and content visibility must agree,
        // since the close paths trust the flag.
        setViewSelected(viewHolder.cameraSettingButton, false);
        setViewVisibility(viewHolder.cameraSettingContent, View.GONE);
        // The camera setting button opens and closes the setting content.
        viewHolder.cameraSettingButton.setOnClickEffectButtonListener(() -> {
            flashSettingClick.onEffectClick();
            return kotlin.Unit.INSTANCE;
        });
        bindButtonListener(viewHolder.settingsButton, cameraSettingsClick);
        viewHolder.settingsButton.setAlpha(1f);
        viewHolder.settingsButton.setClickable(true);

        adjustTopMargin();
        // Runs before refreshTouchControls below, which sets the auto save row's visibility again
        // from the UI state.
        updateHqCaptureUi();

        Logger.d(TAG, "initSettingContent flash mode");
        updateFlashModeUi();
        boolean needRedPoint = SysConfigStorage.getInstance().getInt("users_feedback_red_point_camera", 0) == 1;
        // Which red points appear depends on side-bar mode: the entrance point always, and the
        // settings point only in side-bar mode.
        if (needRedPoint) {
            viewHolder.redPoint.setVisibility(View.VISIBLE);
            viewHolder.settingsRedPoint.setVisibility(AppSettings.instance.needShowSideBar() ? View.VISIBLE : View.GONE);
        }

        refreshTouchControls();
        registerHdCaptureListener();
    }

    private void updateHqCaptureUi() {

        // The HQ row is shown unless the close flag is 1 and the force-show setting is off.
        boolean isHqClosed = SysConfigStorage.getInstance().getInt("sys.hqtakepicture.close", 0) == 1;
        if (!isHqClosed || CoreSettingsHandler.INSTANCE.forceShowHqSetting) {
            viewHolder.hqContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hqContent.setVisibility(View.GONE);
        }

        // A disabled auto save hides the row, stores 0 and unselects the switch, but leaves the
        // camera state's auto save param as it is.
        boolean isAutoSaveDisabled = SysConfigStorage.getInstance().getInt("sys.disable.auto.save", 0) == 1;
        if (isAutoSaveDisabled) {
            viewHolder.autoSaveContent.setVisibility(View.GONE);
            SysConfigStorage.getInstance().setInt("sys.auto.save.selected", 0);
            viewHolder.autoSaveSwitchButton.setSelected(false);
        }
    }

    private void updateFlashModeUi() {
        CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
        CameraRuntimeState cameraRuntimeState = CameraSessionManager.INSTANCE.getEffectState();
        // Without both states the flash mode is left alone, but availability is still applied
        // below.
        if (cameraUiState != null && cameraRuntimeState != null) {
            FlashMode flashMode = cameraUiState.getFlashStrategy().getValue();
            boolean isHD = cameraUiState.getSensorFocusEnabled().getValue();
            boolean isFrontCamera = cameraUiState.getFrontFacingFlag().getValue();
            boolean isLongVideo = cameraRuntimeState.getReadyFlag().getValue();
            boolean isLowEffect = CameraSessionManager.INSTANCE.isActiveEffectLowerResolution();
            Logger.i(TAG, "initSwitchLightMode current mode: " + flashMode + ", useLowEffect " + isLowEffect);
            switch (flashMode) {
                case ON:
                    // ON stays ON on an unlocked front camera, or when not recording long video
                    // with HD on and a full-resolution effect. Example: back camera with HD off
                    // turns ON into TORCH.
                    if ((isFrontCamera && !flashLocked) || (!isLongVideo && isHD && !isLowEffect)) {
                        break;
                    }
                    Logger.i(TAG, "initSwitchLightMode need change " + flashMode +" -> TORCH");
                    flashMode = FlashMode.TORCH;
                    break;
                case TORCH:
                    // TORCH on an unlocked front camera becomes ON; every other mode is kept.
                    if (isFrontCamera && !flashLocked) {
                        Logger.i(TAG, "initSwitchLightMode need change " + flashMode +" -> ON");
                        flashMode = FlashMode.ON;
                    }
                    break;
                default:
                    break;
            }

            // The adjusted mode is written back with setValueQuietly, unlike the setValueAndNotify
            // calls elsewhere, and then shown on the switch.
            cameraUiState.getFlashStrategy().setValueQuietly(flashMode, true);
            viewHolder.switchLightLayout.setFlashMode(flashMode);
        }

        viewHolder.switchLightLayout.setFlashAvailability(flashLocked, true);
    }

    private void registerHdCaptureListener() {
        HdCaptureStrategy.INSTANCE.addOnSwitchStrategyChangedListener(hdCaptureListener);
    }


    /**
     * Adds flashLocked to the isFlashActive checks, so whenever this is true isFlashActive is true
     * as well.
     */
    private boolean isFrontFlashActive() {
        return (flashLocked
                && viewHolder.switchLightLayout.getCurFlashMode() != FlashMode.OFF
                && viewHolder.switchLightLayout.clickable);
    }

    /**
     * True when the switch shows ON or TORCH and is clickable; enableFlashLight sets that
     * clickable state.
     */
    private boolean isFlashActive() {
        return (viewHolder.switchLightLayout.getCurFlashMode() != FlashMode.OFF
                && viewHolder.switchLightLayout.clickable);
    }

    private Animation createOpenAnimation() {
        // pivotX is the button center as a fraction of the screen width,
        // shifted by slideDistance when the slider is reversed
        float pivotX = (float) (viewHolder.cameraSettingButton.getLeft()
                + DebugSwitch.dipToPx(22.5f)
                + (slideReversed ? slideDistance : 0)) / DebugSwitch.getScreenWidth();

        Animation animScale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_PARENT, 0.0f);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        // The scale and fade share one interpolator and run together for 150 ms.
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(animScale);
        animationSet.addAnimation(alpha);
        animationSet.setDuration(150);

        return animationSet;
    }

    /**
     * Create animation once user closes the content box of settings
     *
     * @return Animation to act
     */
    private Animation createCloseAnimation() {
        // Uses the same pivot as createOpenAnimation, so the content shrinks back toward the point
        // it grew from.
        float dstPivotX = (float) (viewHolder.cameraSettingButton.getLeft()
                + DebugSwitch.dipToPx(22.5f)
                + (slideReversed ? slideDistance : 0)) / DebugSwitch.getScreenWidth();
        Animation animScale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, dstPivotX, Animation.RELATIVE_TO_PARENT, 0.0f);
        Animation alpha = new AlphaAnimation(1f, 0f);
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(animScale);
        animationSet.addAnimation(alpha);
        animationSet.setDuration(150);
        return animationSet;
    }

    /**
     * Banner loading waits until the open animation ends, so the content is fully shown first.
     */
    private Animation.AnimationListener createBannerAnimationListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showBannerAdIfNeeded();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    private Animation.AnimationListener createCloseAnimationListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the content only if the button is still unselected when the 150 ms close
                // ends, so reopening during the close keeps the content visible.
                if (!isViewSelected(viewHolder.cameraSettingButton)) {
                    setViewVisibility(viewHolder.cameraSettingContent, View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    /**
     * Hides the ad banner view if it is visible.
     */
    private void hideAdBanner() {
        // Looks the banner up by id in the panel; a missing or already hidden view is left alone.
        View view = viewHolder.findViewById(R.id.ad_banner_view_id);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes every panel control from the live UI state when the panel opens, so changes made
     * elsewhere during the session are shown instead of the values read at startup.
     */
    private void syncSessionState(CameraStateFields cameraUiState) {
        boolean isCompositionOn = cameraUiState.getFrontFacingValue().getValue();
        setViewSelected(viewHolder.compositionButton, isCompositionOn);
        setViewSelected(viewHolder.compositionText, isCompositionOn);

        boolean isAutoSaveOpen = cameraUiState.getAutoSaveEnabled().getValue();
        Logger.d(TAG, "initAutoSaveUiState: sessionId:[" +
                CameraSessionManager.INSTANCE.getCurrentSessionId() + "] autoSave:[" + isAutoSaveOpen + "]");
        viewHolder.autoSaveSwitchButton.setSelected(isAutoSaveOpen);

        boolean isAutoSaveRowShown = cameraUiState.getAutoSaveEnabled().isActive();
        viewHolder.autoSaveContent.setVisibility(isAutoSaveRowShown ? View.VISIBLE : View.GONE);

        boolean isTouchButtonEnabled = cameraUiState.getTouchTakeEnabled().isActive();
        viewHolder.touchButton.setEnabled(isTouchButtonEnabled);
        viewHolder.touchText.setEnabled(isTouchButtonEnabled);

        boolean isTouchOpened = cameraUiState.getTouchTakeEnabled().getValue();
        setViewSelected(viewHolder.touchButton, isTouchOpened);
        setViewSelected(viewHolder.touchText, isTouchOpened);

        // -1 marks a missing key; in that case the delay switch keeps its current mode. Example: a
        // stored 2 applies mode 2 and lights the label.
        int delayStatus = SysConfigStorage.getInstance().getInt(20093, -1);
        if (delayStatus != -1) {
            viewHolder.timeLapseButton.applyStatus(delayStatus);
            setViewSelected(viewHolder.timeLapseText, delayStatus != 0);
        }

        boolean isHD = cameraUiState.getSensorFocusEnabled().getValue();
        // A set downgrade flag shows HD as off even though the UI state says it is on.
        if (isHD && HdCaptureStrategy.INSTANCE.isDowngradeFlagSet()) {
            isHD = false;
        }

        setViewSelected(viewHolder.hqSwitchButton, isHD);
    }

    private Context getContext() {
        // The application-level FuCore context, used for strings, animations and starting
        // activities.
        return FuCore.getInstance().getContext();
    }

    /**
     * Binds button listeners, builds the slide animator and registers event listeners.
     */
    private void init() {
        // The flash switch layout gets its handler before initSettingButtons runs
        // updateFlashModeUi.
        viewHolder.switchLightLayout.setSwitchLightClickLsn(switchLightClick);
        adjustButtonPadding();
        initSettingButtons();

        // All tips hide after 2500 ms unless hidden earlier.
        flashTipTimer = new TimeoutTimer(timeoutListener, 2500);

        slideAnimator = ValueAnimator.ofFloat(1);
        slideAnimator.setDuration(200);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.addUpdateListener(slideUpdateListener);
        slideAnimator.addListener(slideEndListener);

        // Waits for a layout that gives the button a positive left edge, aligns the arrow once,
        // then removes itself. Layouts with the left edge at 0 leave it registered.
        viewHolder.cameraSettingButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewHolder.cameraSettingButton.getLeft() > 0) {
                    alignFlashTipToSlider();
                    viewHolder.cameraSettingButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        hqSwitchListener = new EventListener() {
            @Override
            public boolean matches(BaseEvent eventReceived) {
                // matches may run off the main thread, so the event's value is captured and the
                // view work is posted to the UI handler.
                final boolean isOpen = ((HqSettingSwitchEvent) eventReceived).getOpen();
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setHdCapture(isOpen);
                        // Applies the state without a tip or a click report, unlike hqClick.
                        setHqState(isOpen);
                        SysConfigStorage.getInstance().setInt(20229, 1);
                    }
                });
                return false;
            }
        };
        EventBus.getInstance().register("HqSettingSwitchEvent", hqSwitchListener);

        autoSaveSwitchListener = new EventListener() {
            @Override
            public boolean matches(BaseEvent eventReceived) {
                final boolean isOpen = ((AutoSaveSettingSwitchEvent) eventReceived).getOpen();
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setViewSelected(viewHolder.autoSaveSwitchButton, !isOpen);
                        // The selection is first set to the opposite of the requested state
                        // because autoSaveClick inverts it. For example, isOpen true leaves the
                        // button unselected, so the click selects it, shows the tip and stores 1.
                        // Without storage permission, while an activity exists, the click asks for
                        // it instead and only this preset state remains.
                        autoSaveClick.onClick(viewHolder.autoSaveSwitchButton);
                    }
                });
                return false;
            }
        };
        EventBus.getInstance().register("AutoSaveSettingSwitchEvent", autoSaveSwitchListener);
    }

    /**
     * Does nothing when there is no panel wrapper.
     */
    private void setViewVisibility(final View view, final int visibility) {
        if (viewHolder != null) {
            viewHolder.setViewVisibility(view, visibility);
        }
    }

    /**
     * Does nothing when there is no panel wrapper.
     */
    private void setAlpha(final View view, final float alpha) {
        if (viewHolder != null) {
            viewHolder.setAlpha(view, alpha);
        }
    }


    /**
     * Closes any open content without animation, then tries the one-time flash listener
     * registration.
     */
    public void pauseSettings() {
        closeCameraSettingsIfOpen(false);
        registerFlashListener();
    }

    /**
     * Shows the HQ state on the switch, stores it, optionally shows the HQ tip and pushes it to
     * the camera's sensor focus param. Turning on stores 1 only while the downgrade flag is clear;
     * turning off stores 0, clears key 20190 if set and hides the tip only if it is the HQ one.
     */
    public void applyHqState(boolean isHqChecked, boolean showTips) {
        viewHolder.hqSwitchButton.setSelected(isHqChecked);
        if (isHqChecked) {
            if (!HdCaptureStrategy.INSTANCE.isDowngradeFlagSet()) {
                SysConfigStorage.getInstance().setInt(20171, 1);
                SysConfigStorage.getInstance().flush();
            }

            if (showTips) {
                viewHolder.guideTipsText.setText(FuCore.getInstance().getContext().getString(R.string.str_hq_open_tips));
                viewHolder.guideTipsText.setTag(HQ_TIPS_LABEL);
                showFlashTip();
                // Start timer. Tip view will be set invisible after 2.5 seconds
                flashTipTimer.start();
            }
        } else {
            SysConfigStorage.getInstance().setInt(20171, 0);
            if (SysConfigStorage.getInstance().getInt(20190, 0) == 1) {
                SysConfigStorage.getInstance().setInt(20190, 0);
            }
            hideFlashTipFor(HQ_TIPS_LABEL);
        }

        CameraState cameraState = CameraSessionManager.INSTANCE.getCameraState();
        if (cameraState != null) {
            // The camera state's own UI state is used here, where other methods use
            // getCameraUiState.
            cameraState.getUiState().getSensorFocusEnabled().setValueAndNotify(isHqChecked, true);
        }
    }

    /**
     * False when there is no panel wrapper.
     */
    public boolean isViewSelected(View view) {
        return viewHolder != null && viewHolder.isViewSelected(view);
    }

    /**
     * The text is dimmed to 0.3 alpha and the button stops taking clicks; enableSlider restores
     * both.
     */
    public void disableSlider() {

        viewHolder.cameraSettingButton.setClickable(false);
        viewHolder.settingText.setAlpha(0.3f);
    }

    public void enableSlider() {

        viewHolder.cameraSettingButton.setClickable(true);
        viewHolder.settingText.setAlpha(1f);
    }

    public void onResume() {

    }

    /**
     * Animates the setting button back to its original position
     */
    public void slideLeft() {
        // With no slide distance there is nothing to animate.
        if (slideDistance == 0) {
            return;
        }

        // slideReversed is set before cancel so the end callback of a running slide already uses
        // the new direction.
        slideReversed = false;
        slideAnimator.cancel();
        slideAnimator.start();
    }

    /**
     * Animates the setting button by slideDistance
     */
    public void slideRight() {
        // With no slide distance there is nothing to animate.
        if (slideDistance == 0) {
            return;
        }

        slideReversed = true;
        slideAnimator.cancel();
        slideAnimator.start();
    }

    /**
     * Update presenter state in accord to slider
     *
     * @param type      feature id which uniquely defines a panel item
     * @param nextIndex next selection index
     */
    public void setDelayTake(int type, int nextIndex) {
        // 3: delay take item
        if (type == 3) {
            // Example: type 3 with nextIndex 1 shows the 3 s mode, lights the label and stores 1.
            // Unlike delayTakeClick, it does not flush, update the camera state or call the host.
            viewHolder.timeLapseButton.applyStatus(nextIndex);
            setViewSelected(viewHolder.timeLapseText, nextIndex != 0);
            SysConfigStorage.getInstance().setInt(20093, nextIndex);
        }
    }

    public void setBackgroundResource(int type, int resId) {
        // Types are the same feature ids used by isFeatureEnabled; any other type is ignored.
        switch (type) {
            // settings item
            case 2:
                viewHolder.cameraSettingButton.setBackgroundResource(resId);
                break;

            // auto close item
            case 4:
                viewHolder.touchButton.setBackgroundResource(resId);
                break;

            // delay take item
            case 3:
                viewHolder.timeLapseButton.setBackgroundResource(resId);
                break;
        }
    }

    /**
     * Changes only the setting button's alpha, not its label.
     */
    public void setSliderAlpha(float alpha) {

        setAlpha(viewHolder.cameraSettingButton, alpha);
    }

    /**
     * Changes only the switch view, not the camera state's flash strategy.
     */
    void applyFlashMode(FlashMode flashMode) {
        viewHolder.switchLightLayout.setFlashMode(flashMode);
    }

    public void hideSlider() {

        // Writes the EnableSwitchFlashSleep value back unchanged with false as the second
        // argument; showSlider does the same with true.
        CameraStateFields uiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (uiState != null) {
            ObservableParam<Boolean> enabledFlag = uiState.getEnableSwitchFlashSleep();
            enabledFlag.setValueQuietly(enabledFlag.getValue(), false);
        }

        setViewVisibility(viewHolder.cameraSettingButton, View.GONE);
        // The settings red point is hidden only in side-bar mode.
        if (AppSettings.instance.needShowSideBar()) {
            setViewVisibility(viewHolder.settingsRedPoint, View.GONE);
        }
    }

    public void showSlider() {
        CameraStateFields uiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (uiState != null) {
            ObservableParam<Boolean> enabledFlag = uiState.getEnableSwitchFlashSleep();
            enabledFlag.setValueQuietly(enabledFlag.getValue(), true);
        }

        setViewVisibility(viewHolder.cameraSettingButton, View.VISIBLE);
        boolean needRedPoint = (SysConfigStorage.getInstance().getInt("users_feedback_red_point_camera", 0) == 1);
        // Shown only when feedback is pending and side-bar mode is on.
        if (needRedPoint && AppSettings.instance.needShowSideBar()) {
            setViewVisibility(viewHolder.settingsRedPoint, View.VISIBLE);
        }
    }

    /**
     * Reports whether the touch button is enabled, not whether touch capture is selected.
     */
    public boolean isTouchEnabled() {
        return viewHolder.touchButton.isEnabled();
    }

    /**
     * Removes any old banner, then makes the content visible before animating it in, so the
     * animation has a laid-out view to run on. After that it refreshes HQ, flash and session
     * controls, announces the opening and tells the host.
     */
    void openCameraSettings() {
        hideAdBanner();
        viewHolder.cameraSettingContent.clearAnimation();
        Animation openAnimation = createOpenAnimation();
        openAnimation.setAnimationListener(createBannerAnimationListener());
        setViewVisibility(viewHolder.cameraSettingContent, View.VISIBLE);
        viewHolder.cameraSettingContent.startAnimation(openAnimation);

        updateHqCaptureUi();
        Logger.i(TAG, "openCameraSetting flash mode");
        updateFlashModeUi();

        CameraStateFields cameraState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraState != null) {
            syncSessionState(cameraState);
        }

        // Without a UI state the HQ switch is left unselected; with one, a set downgrade flag also
        // unselects it.
        boolean isHD = (CameraSessionManager.INSTANCE.getCameraUiState() != null)
                ? CameraSessionManager.INSTANCE.getCameraUiState().getSensorFocusEnabled().getValue() : false;

        if (isHD && HdCaptureStrategy.INSTANCE.isDowngradeFlagSet()) {
            isHD = false;
        }

        viewHolder.hqSwitchButton.setSelected(isHD);

        SettingContentShowTriggerEvent event = new SettingContentShowTriggerEvent();
        EventBus.getInstance().post(event);

        settingCallback.setCameraSettingsShown(true);
        CreatorInfoManager.INSTANCE.updateRecording(false, false);
    }

    /**
     * Loads a banner only when the remote switch entity exists with the value 1, the ad library is
     * initialized and the user is not a VIP subscriber.
     */
    public void showBannerAdIfNeeded() {
        SettingBannerAdSwitch entity = SettingsFacade.getInstance().getEntity(SettingBannerAdSwitch.class);
        boolean shouldLoadAway = entity != null
                && entity.getSetting_banner_ad_enable() == 1
                && AdBannerUtils.isInitialized();

        if (shouldLoadAway && !SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser()) {
            // An empty anonymous listener, so the loader gets only the interface's default
            // callbacks.
            final AdBannerLoader.AdLoadListener listener = new AdBannerLoader.AdLoadListener() {
            };

            // Loading runs on the main thread while the panel is open; loadBannerAd stores the
            // controller in bannerAd.
            mUiHandler.post(() -> {
                // Checked again when the post runs, because the panel may have closed or a banner
                // may have been loaded in the meantime.
                if (isViewSelected(viewHolder.cameraSettingButton) && bannerAd == null) {
                    loadBannerAd(listener);
                }
            });
        }
    }

    public void hideFlashTip() {

        if (viewHolder == null || viewHolder.guideTipsText == null) {
            return;
        }

        if (fadeOutAnimation == null) {
            // Loaded once and reused; its listener is replaced on every call.
            fadeOutAnimation = AnimationUtils.loadAnimation(FuCore.getInstance().getContext(), R.anim.fast_faded_out);
        }

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The tip is removed only when the fade-out ends, so it stays in place while
                // fading.
                if (viewHolder != null && viewHolder.guideTipsText != null) {
                    viewHolder.guideTipsText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // A tip that is already gone is not animated again.
        if (viewHolder.guideTipsText.getVisibility() != View.GONE) {
            viewHolder.guideTipsText.clearAnimation();
            viewHolder.guideTipsText.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Get view visible
     */
    public void showFlashTip() {

        // Loaded once and reused for every tip.
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(FuCore.getInstance().getContext(), R.anim.fast_faded_in);
        }

        if (viewHolder != null && viewHolder.guideTipsText != null) {
            viewHolder.guideTipsText.clearAnimation();
            viewHolder.guideTipsText.startAnimation(fadeInAnimation);
            // The tip becomes visible right after the fade-in starts; clearAnimation first drops
            // any fade that is still running.
            viewHolder.guideTipsText.setVisibility(View.VISIBLE);
        }
    }

    public void alignFlashTipToSlider() {
        int[] pos = new int[2];
        viewHolder.cameraSettingButton.getLocationOnScreen(pos);

        // Example: button at x 300 on screen with 15.5 dp near 47 px at density 3: the arrow's
        // left margin becomes about 347.
        int x = pos[0] + DebugSwitch.dipToPx(15.5f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.contentArrow.getLayoutParams();
        params.leftMargin = x;
        viewHolder.contentArrow.setLayoutParams(params);
    }

    public void showFeedbackRedPoint() {
        // Outside side-bar mode the entrance red point is shown; in side-bar mode the settings red
        // point is shown instead.
        if (!AppSettings.instance.needShowSideBar()) {
            if (viewHolder.redPoint.getVisibility() != View.VISIBLE) {
                viewHolder.redPoint.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewHolder.settingsRedPoint.getVisibility() != View.VISIBLE) {
                viewHolder.settingsRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing when there is no panel wrapper.
     */
    public void setViewSelected(View view, boolean isSelected) {
        if (viewHolder != null) {
            viewHolder.setViewSelected(view, isSelected);
        }
    }

    /**
     * Disabling saves the current mode in lastFlashMode and shows OFF. Enabling restores the saved
     * mode, adjusted to the camera: TORCH becomes ON on a front camera with no front flash; ON
     * becomes TORCH when not on such a front camera and recording video or HD is off.
     */
    void enableFlashLight(boolean enable) {
        viewHolder.switchLightLayout.setClickable(enable);
        viewHolder.switchLightLayout.setAlpha(enable ? 1.0f : 0.5f);

        FlashMode flashMode;
        CameraRuntimeState cameraRuntimeState = CameraSessionManager.INSTANCE.getEffectState();
        CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
        // Without both states the camera is treated as back-facing, not recording and not in HD.
        boolean isFront = false;
        boolean isVideo = false;
        boolean isHdCapture = false;
        DeviceInfoPrefs devInfoPref = DeviceInfoPrefs
                .getInstance(FuCore.getAppContext());
        if (cameraUiState != null && cameraRuntimeState != null) {
            isFront = cameraUiState.getFrontFacingFlag().getValue();
            isVideo = cameraRuntimeState.getReadyFlag().getValue();
            isHdCapture = cameraUiState.getSensorFocusEnabled().getValue();
        }
        // Front flash support comes from device prefs, not from the camera state.
        boolean hasFrontFlash = devInfoPref.getBoolean(CameraPrefKeys.frontFlashSupportKey, false);

        Logger.d(TAG, "enableFlashLight front? " + isFront + ", has flash? " + hasFrontFlash);

        if (enable) {
            if (lastFlashMode == FlashMode.TORCH) {
                // front camera without front flash
                boolean condition1 = (isFront && !hasFrontFlash);
                flashMode = condition1 ? FlashMode.ON : lastFlashMode;
            } else if (lastFlashMode == FlashMode.ON) {
                // front camera without front flash,
                // or long video || not HD
                boolean condition1 = (isFront && !hasFrontFlash);
                boolean condition2 = (isVideo || !isHdCapture);
                // Example: lastFlashMode ON, back camera, video recording: TORCH. Same with HD on
                // and no video: stays ON.
                flashMode = (!condition1 && condition2) ? FlashMode.TORCH : lastFlashMode;
            } else {
                flashMode = lastFlashMode;
            }
        } else {
            lastFlashMode = viewHolder.switchLightLayout.getCurFlashMode();
            flashMode = FlashMode.OFF;
        }

        Logger.i(TAG, "enableFlashLight " + enable + ", last " + lastFlashMode + ", new " + flashMode);

        viewHolder.switchLightLayout.setFlashMode(flashMode);
        if (cameraUiState != null) {
            // Unlike updateFlashModeUi, the mode is pushed with setValueAndNotify.
            cameraUiState.getFlashStrategy().setValueAndNotify(flashMode, true);
        }

        // Reuses the flash button handler so the host's flash state, the flash tip and click
        // reporting follow the mode just applied. This also reports a click event.
        switchLightClick.onEffectClick();
    }

    /**
     * Set high quality capture button's state without showing tips.
     *
     * @param isChecked State of high quality capture button
     */
    public void setHqState(boolean isChecked) {
        applyHqState(isChecked, false);
    }

    /**
     * Sets whether the front flash is locked and refreshes the flash mode UI.
     * Flash mode is reset to OFF when the locked state changes.
     *
     * @param isLocked new locked state
     */
    public void setFrontFlashLocked(boolean isLocked) {
        // The change is detected before the field is overwritten.
        boolean needSync = flashLocked != isLocked;
        flashLocked = isLocked;

        Logger.i(TAG, "updateFlashTips flash mode");
        // The flash UI is recomputed under the new lock first. A real change then shows OFF on the
        // switch, without updating the camera state's flash strategy.
        updateFlashModeUi();
        if (needSync) {
            viewHolder.switchLightLayout.setFlashMode(FlashMode.OFF);
        }
    }

    void setTouchControlsEnabled(boolean enabled) {
        // Sets only enabled; the selection and stored value stay as they are.
        viewHolder.touchButton.setEnabled(enabled);
        viewHolder.touchText.setEnabled(enabled);
    }

    public void setHdCapture(boolean setted) {
        // Reports the switch as "manual", clears the downgrade flag and records whether the user
        // opened or closed HD capture.
        SizeUpReporter.INSTANCE.reportHdCaptureSwitch("manual", setted);
        HdCaptureStrategy.INSTANCE.setDowngradeFlag(false);
        if (setted) {
            HdCaptureStrategy.INSTANCE.setSwitchStatus(HdCaptureSwitchStatus.OPENING_BY_USER_MANUAL);
        } else {
            HdCaptureStrategy.INSTANCE.setSwitchStatus(HdCaptureSwitchStatus.CLOSED_BY_USER_MANUAL);
        }
    }

    /**
     * Set high quality capture button's state, showing the HD tip when turned on,
     * and report the click.
     *
     * @param isChecked State of high quality capture button
     */
    public void setHdCaptureWithTip(boolean isChecked) {
        applyHqState(isChecked, true);
        EventReporter.reportKeyValue("click_definition_setting", "click", isChecked ? "yes" : "no");
    }

    /**
     * Closes unconditionally, unlike closeCameraSettingsIfOpen. The selection is cleared right
     * after the close animation starts, so its listener finds the button unselected and hides the
     * content at the end.
     */
    void closeCameraSettings(boolean needAnimation) {
        if (needAnimation) {
            viewHolder.cameraSettingContent.clearAnimation();
            Animation closeAnimation = createCloseAnimation();
            closeAnimation.setAnimationListener(createCloseAnimationListener());
            viewHolder.cameraSettingContent.startAnimation(closeAnimation);
        } else {
            setViewVisibility(viewHolder.cameraSettingContent, View.GONE);
        }
        hideFlashTip();
        flashTipTimer.stop();
        setViewSelected(viewHolder.cameraSettingButton, false);

        if (bannerAd != null) {
            // The banner controller is attached to the content's context, cancelled and dropped,
            // so the next opening can load a new one.
            bannerAd.attach(viewHolder.cameraSettingContent.getContext());
            bannerAd.cancel();
            bannerAd = null;
        }
        settingCallback.setCameraSettingsShown(false);
        // Only this close path updates the creator recording state; closeCameraSettingsIfOpen does
        // not.
        CreatorInfoManager.INSTANCE.updateRecording(true, false);
    }

    public void closeCameraSettingsIfOpen(boolean needAnimation) {
        // If content view is opened
        if (isViewSelected(viewHolder.cameraSettingButton)) {
            if (needAnimation) {
                viewHolder.cameraSettingContent.clearAnimation();
                Animation closeAnimation = createCloseAnimation();
                closeAnimation.setAnimationListener(createCloseAnimationListener());
                viewHolder.cameraSettingContent.startAnimation(closeAnimation);
                // Cleared right after the animation starts, so the close listener hides the
                // content when it ends.
                setViewSelected(viewHolder.cameraSettingButton, false);
            } else {
                // Close content view directly once no need for animation
                setViewVisibility(viewHolder.cameraSettingContent, View.GONE);
                setViewSelected(viewHolder.cameraSettingButton, false);
            }
            hideFlashTip();
            flashTipTimer.stop();
            if (bannerAd != null) {
                bannerAd.attach(viewHolder.cameraSettingContent.getContext());
                bannerAd.cancel();
                bannerAd = null;
            }
            settingCallback.setCameraSettingsShown(false);
        }
    }

    public boolean isFeatureEnabled(int id) {
        // flash
        if (id == 1) {
            return isFlashActive() || isFrontFlashActive();
        }

        // settings
        if (id == 2) {

            return isViewSelected(viewHolder.cameraSettingButton);
        }

        // auto close
        if (id == 4) {
            return isViewSelected(viewHolder.touchButton);
        }

        // guide line
        if (id == 8) {
            return isViewSelected(viewHolder.compositionButton);
        }

        // delay take
        if (id == 3) {
            return isViewSelected(viewHolder.timeLapseButton);
        }

        // back camera flash
        if (id == 6) {
            return isFlashActive();
        }

        // front camera flash
        if (id == 7) {
            return isFrontFlashActive();
        }

        return false;
    }

    /**
     * Unregister listeners
     */
    public void release() {
        CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraUiState != null) {
            // Removing the flash listener does no harm if registerFlashListener never added it.
            cameraUiState.getEnableSwitchFlashSleep().removeListener(flashStateListener);
        }

        // Clearing the field makes a second release skip the strategy removal; the event bus
        // unregistrations still run each time.
        if (hdCaptureListener != null) {
            HdCaptureStrategy.INSTANCE.removeOnSwitchStrategyChangedListener(hdCaptureListener);
            hdCaptureListener = null;
        }
        EventBus.getInstance().unregister("HqSettingSwitchEvent", hqSwitchListener);
        EventBus.getInstance().unregister("AutoSaveSettingSwitchEvent", autoSaveSwitchListener);
    }

    /**
     * Maps the delay mode to the reported label: 1 is "3s", 2 is "7s", and 0 or any other value is
     * "close".
     */
    public String delayModeLabel(int mode) {
        switch (mode) {
            case 1:
                return "3s";
            case 2:
                return "7s";
            default:
                return "close";
        }
    }

    public void hideFlashTipFor(int label) {
        Object tag = viewHolder.guideTipsText.getTag();
        // instanceof already rules out null. Example: with the auto save tip shown (tag 2),
        // turning the flash off calls this with 3 and changes nothing, so that tip stays until the
        // timer hides it.
        if (tag != null && tag instanceof Integer && (Integer) tag == label) {
            hideFlashTip();
            flashTipTimer.stop();
        }
    }
}
