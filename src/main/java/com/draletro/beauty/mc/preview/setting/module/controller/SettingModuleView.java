/*
 * Coordinates the camera preview's setting panels: a more-settings panel, a ratio/grid view, a
 * bottom control strip and an upper module placed in the upper container. The constructor builds
 * these panels, sizes a baseline view and registers two event-bus listeners, which onDestroy
 * unregisters. Most interface calls are forwarded to one or more panels. Lifecycle calls such as
 * resume, pause, stop, panel show/hide and destroy reach all three lower panels. The gallery-check
 * flow fades the upper module in, and on exit fades it out before hiding and stopping the panels
 * once the fade ends. UI work that starts from events and display-mode changes is posted to a
 * main-looper handler.
 */
package com.draletro.beauty.mc.preview.setting.module.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.CreatorInfoManager;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize;
import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager;
import com.draletro.beauty.mc.preview.setting.module.controls.OtherSettingController;
import com.draletro.beauty.mc.preview.setting.module.viewmodel.SettingModule;
import com.draletro.beauty.mc.preview.setting.module.more.MoreSettingModule;
import com.draletro.beauty.mc.preview.setting.module.ratio.RatioView;
import com.draletro.beauty.mc.preview.viewmodel.MainCameraViewModel;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.log.Logger;

public class SettingModuleView implements Resettable, ExtendedSettingModule {
    /**
     * Bound to the fragment in initUpperModule. onSizeChanged, showGalleryCheck and the upper-view
     * methods dereference it, so they rely on the constructor having run fully.
     */
    private SettingModule upperModule;

    /**
     * The next three fields are public and are assigned once in the constructor. setRatio and
     * setGridEnabled still null-check multiGridModule, but the other methods use all three without
     * checks.
     */
    public RatioView multiGridModule;
    public OtherSettingController bottomModule;
    public MoreSettingModule moreModule;

    /**
     * Main-looper handler used by deviceInfoListener and setDisplayMode, so their panel updates
     * run on the UI thread whatever thread triggers them.
     */
    public Handler mUiHandler;

    /**
     * Any event delivered under the hide-setting key hides the more and grid panels through
     * setDisplayMode(true). It always answers false.
     */
    private EventListener hideSettingListener = new EventListener() {
        @Override
        public boolean matches(BaseEvent event) {
            MethodCollector.i(82847);
            setDisplayMode(true);
            MethodCollector.o(82847);
            return false;
        }
    };

    private EventListener deviceInfoListener = new EventListener() {
        @Override
        public boolean matches(BaseEvent event) {
            MethodCollector.i(82849);
            // Posted to the main looper, so the flash update runs on the UI thread even when the
            // bus delivers from another thread.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82848);
                    Logger.i("MainSettingController", "received device info update updateFlashTips");
                    // Capture state is read when the runnable runs, not when the event arrives. It
                    // is passed as the frontFlashLocked flag.
                    onCameraUpdated(isCaptureEnabled());
                    MethodCollector.o(82848);
                }
            });
            MethodCollector.o(82849);
            return false;
        }
    };

    public SettingModuleView(View view, Fragment fragment, SettingHost settingHost, AssistSceneController assistController) {
        MethodCollector.i(82852);
        // The more and grid panels each receive only their own content container plus this object
        // for callbacks. The bottom controller gets the whole root view.
        moreModule = new MoreSettingModule(view.findViewById(R.id.rl_camera_setting_content), settingHost, this);
        multiGridModule = new RatioView(view.findViewById(R.id.rl_multi_grid_content), settingHost, this);
        bottomModule = new OtherSettingController(view, settingHost, assistController);
        initUpperModule(view, fragment, settingHost);
        // Created before the listeners are registered below, so a delivered event never posts to a
        // null handler.
        mUiHandler = new Handler(Looper.getMainLooper());
        initBaseLine(view);
        EventBus.getInstance().register("HideSettingContentEvent", hideSettingListener);
        EventBus.getInstance().register("UpdateDeviceInfoEvent", deviceInfoListener);
        MethodCollector.o(82852);
    }

    private void initBaseLine(View view) {
        MethodCollector.i(82880);
        //long record video
        int height = ScreenSize.getScreenWidth(FuCore.getInstance().getContext());
        // If the width is not positive, both views keep their layout as inflated.
        if(height > 0) {
            View base_line = view.findViewById(R.id.view_base_line);
            base_line.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height);
            base_line.setLayoutParams(lps);

            View longVideo = view.findViewById(R.id.rl_long_video_record_tool);
            // The cast requires the long-video tool to sit in a RelativeLayout. The margin is set
            // on its existing params, so its other layout rules are kept.
            RelativeLayout.LayoutParams lps_long = (RelativeLayout.LayoutParams) longVideo.getLayoutParams();
            lps_long.topMargin = (int)(height * 0.55);
            longVideo.setLayoutParams(lps_long);
        }

        MethodCollector.o(82880);
    }

    private void initUpperModule(View view, Fragment fragment, SettingHost settingHost) {
        MethodCollector.i(82853);
        upperModule = new SettingModule(settingHost);
        upperModule.bind(fragment);
        upperModule.attachTo((ViewGroup) view.findViewById(R.id.upper_container), false);
        MethodCollector.o(82853);
    }

    @Override
    public void setHqState(boolean hqOn) {
        MethodCollector.i(82854);
        moreModule.setHqState(hqOn);
        MethodCollector.o(82854);
    }

    @Override
    public void onConfigChanged() {
        MethodCollector.i(82855);
        moreModule.onConfigChanged();
        MethodCollector.o(82855);
    }

    @Override
    public boolean isFeatureEnabled(int featureId) {
        MethodCollector.i(82856);
        // Value 5 goes to the grid module, everything else to the more panel
        if (featureId == 5) {
            boolean ret = multiGridModule.isFeatureEnabled(featureId);
            MethodCollector.o(82856);
            return ret;
        }
        boolean ret = moreModule.isFeatureEnabled(featureId);
        MethodCollector.o(82856);
        return ret;
    }

    @Override
    public void setDelayTake(int type, int index) {
        MethodCollector.i(82857);
        moreModule.setDelayTake(type, index);

        MethodCollector.o(82857);
    }

    @Override
    public void onPanelShow() {
        MethodCollector.i(82858);
        moreModule.onPanelShow();
        multiGridModule.onPanelShow();
        bottomModule.onPanelShow();
        MethodCollector.o(82858);
    }

    @Override
    public void setAlpha(float alpha) {
        MethodCollector.i(82859);
        moreModule.setAlpha(alpha);
        multiGridModule.setAlpha(alpha);
        bottomModule.setAlpha(alpha);
        MethodCollector.o(82859);
    }

    @Override
    public void refreshSettings() {
        MethodCollector.i(82862);
        moreModule.refreshSettings();
        MethodCollector.o(82862);
    }

    @Override
    public void onPanelHide() {
        MethodCollector.i(82860);
        moreModule.onPanelHide();
        // While the side bar is shown, the ratio view only hides its grid instead of running its
        // full panel-hide.
        if(AppSettings.instance.needShowSideBar()) {
            multiGridModule.hideGridOnly();
        }else {
            multiGridModule.onPanelHide();
        }
        bottomModule.onPanelHide();
        MethodCollector.o(82860);
    }

    @Override
    public void onResume() {
        MethodCollector.i(82861);
        moreModule.onResume();
        bottomModule.onResume();
        multiGridModule.onResume();
        MethodCollector.o(82861);
    }

    @Override
    public void onPause() {
        MethodCollector.i(82863);
        moreModule.onPause();
        multiGridModule.onPause();
        bottomModule.onPause();
        MethodCollector.o(82863);
    }

    @Override
    public void onStop() {
        MethodCollector.i(82864);
        moreModule.onStop();
        multiGridModule.onStop();
        bottomModule.onStop();
        MethodCollector.o(82864);
    }

    @Override
    public void onCameraUpdated(boolean frontFlashLocked) {
        MethodCollector.i(82865);
        Logger.i("MainSettingController", "updateFlashTips");
        moreModule.onCameraUpdated(frontFlashLocked);
        MethodCollector.o(82865);
    }

    @Override
    public void setDisplayMode(boolean hide) {
        MethodCollector.i(82866);
        // The work is always posted, so the hide or show happens later, even for callers already
        // on the main thread.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(82846);
                moreModule.setDisplayMode(hide);
                multiGridModule.setDisplayMode(hide);
                // For both values of hide, the creator info is switched to recording via
                // updateRecording(true, false), unless it already reports recording.
                if (!CreatorInfoManager.INSTANCE.isRecording()) {
                    CreatorInfoManager.INSTANCE.updateRecording(true, false);
                }
                MethodCollector.o(82846);
            }
        });
        MethodCollector.o(82866);
    }

    @Override
    public void onSizeChanged(boolean useDarkIcons, boolean useDarkGallery) {
        MethodCollector.i(82867);
        moreModule.onSizeChanged(useDarkIcons, useDarkGallery);
        bottomModule.onSizeChanged(useDarkIcons, useDarkGallery);
        multiGridModule.onSizeChanged(useDarkIcons, useDarkGallery);

        // The upper module's buttons follow the dark-icon flag only in the assist scene. Otherwise
        // they keep their current look.
        if (upperModule.viewModel.isAssistScene()) {
            upperModule.setButtonDark(useDarkIcons);
        }
        MethodCollector.o(82867);
    }

    @Override
    public void showBottomPanel(boolean isShow) {
        MethodCollector.i(82868);
        bottomModule.setGalleryIconVisible(isShow);
        MethodCollector.o(82868);
    }

    @Override
    public void setFaceBarPosition(int bottomY) {
        MethodCollector.i(82869);
        bottomModule.setFaceBarPosition(bottomY);
        MethodCollector.o(82869);
    }

    @Override
    public void onFlagReset(boolean flag) {
        MethodCollector.i(82870);
        bottomModule.onFlagReset(flag);
        MethodCollector.o(82870);
    }

    @Override
    public void reset() {
        MethodCollector.i(82871);
        moreModule.reset();
        multiGridModule.reset();
        // After a reset, the bottom controls stay untouchable until setControlsEnabled or
        // setPanelEnabled turns them back on. The first-shown mark for the user guide is also set
        // here.
        setControlsEnabled(false);
        UserGuideManager.INSTANCE.markFirstShown();
        MethodCollector.o(82871);
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(82872);
        moreModule.onDestroy();
        multiGridModule.onDestroy();
        bottomModule.onDestroy();
        // The same keys and listener instances as in the constructor are used, so after this call
        // neither listener receives bus events.
        EventBus.getInstance().unregister("HideSettingContentEvent", hideSettingListener);
        EventBus.getInstance().unregister("UpdateDeviceInfoEvent", deviceInfoListener);
        MethodCollector.o(82872);
    }

    @Override
    public void loadGalleryFromPath(String path) {
        MethodCollector.i(82873);
        bottomModule.loadGalleryFromPath(path);
        MethodCollector.o(82873);
    }

    public boolean isCaptureEnabled() {
        MethodCollector.i(82874);

        // A null camera UI state, for example before a session exists, is reported as capture
        // disabled.
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraStateFields != null) {
            boolean captureEnabled = cameraStateFields.getCaptureEnabled().getValue();
            MethodCollector.o(82874);
            return captureEnabled;
        }

        MethodCollector.o(82874);
        return false;
    }

    @Override
    public void onRecordStop() {
        MethodCollector.i(82875);
        bottomModule.onRecordStop();
        MethodCollector.o(82875);
    }

    @Override
    public void setCameraInfo(FlashMode flashMode) {
        MethodCollector.i(82876);
        moreModule.setCameraInfo(flashMode);
        MethodCollector.o(82876);
    }

    @Override
    public void onRecordStart() {
        MethodCollector.i(82877);
        bottomModule.onRecordStart();
        MethodCollector.o(82877);
    }

    @Override
    public boolean canHandleBack() {
        MethodCollector.i(82878);
        boolean ret = moreModule.canHandleBack();
        MethodCollector.o(82878);
        return ret;
    }

    @Override
    public void onFlagChanged(Boolean visible) {
        MethodCollector.i(82879);
        bottomModule.onFlagChanged(visible);
        MethodCollector.o(82879);
    }

    @Override
    public void setControlsEnabled(boolean enable) {
        MethodCollector.i(82881);
        bottomModule.setTouchable(enable);
        MethodCollector.o(82881);
    }

    @Override
    public void setOptionEnabled(boolean enable) {
        MethodCollector.i(82882);
        bottomModule.setPanelEnabled(enable);
        MethodCollector.o(82882);
    }

    @Override
    public void setVisible(boolean visible) {
        MethodCollector.i(82883);
        moreModule.setVisible(visible);
        MethodCollector.o(82883);
    }

    @Override
    public void setTouchable(boolean isEnable) {
        MethodCollector.i(82884);
        moreModule.setTouchable(isEnable);
        MethodCollector.o(82884);
    }

    /**
     * Opening the more panel just re-reads its settings, the same as refreshSettings.
     */
    public void onMoreOpened() {
        MethodCollector.i(82885);
        moreModule.refreshSettings();
        MethodCollector.o(82885);
    }

    public void setRatio(int ratio) {
        MethodCollector.i(82886);
        // The grid field is public and is checked here and in setGridEnabled. A null grid makes
        // both calls do nothing.
        if (multiGridModule != null) {
            multiGridModule.setRatio(ratio);
        }
        MethodCollector.o(82886);
    }

    public void showGalleryCheck(int effectId, int captureMode) {
        MethodCollector.i(82887);
        // Each of the more and grid panels is first shown and then paused. The bottom strip hides
        // its views, disables the camera buttons and relabels the gallery entry for checking. The
        // upper module then fades in, titled for the capture mode.
        moreModule.onPanelShow();
        moreModule.onPause();
        multiGridModule.onPanelShow();
        multiGridModule.onPause();
        bottomModule.hideViews(true);
        bottomModule.disableCameraButtons(true);
        bottomModule.switchGalleryContent(false);
        bottomModule.setGalleryLabelText(R.string.assist_camera_gallery_check);
        upperModule.fadeInContentView();
        upperModule.setTitle(captureMode);
        MethodCollector.o(82887);
    }

    public void exitGalleryCheck() {
        MethodCollector.i(82888);
        // The gallery icon and its edit label are restored as soon as the fade-out starts. Hiding
        // and stopping all panels waits for the animation end, so it does not happen if the
        // animation never finishes.
        upperModule.fadeOutAndRemove(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MethodCollector.i(82850);
                bottomModule.refreshGalleryIcon();
                bottomModule.setGalleryLabelText(R.string.str_gallery_edit);
                MethodCollector.o(82850);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MethodCollector.i(82851);
                onPanelHide();
                onStop();
                MethodCollector.o(82851);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        MethodCollector.o(82888);
    }

    @Override
    public void setGalleryIconVisible(boolean enabled) {
        bottomModule.setGalleryIconVisible(enabled);
    }

    @Override
    public void setBlurBarVisible(boolean visible) {
        bottomModule.setBlurBarVisible(visible);
    }

    @Override
    public void onRefresh() {
        moreModule.onRefresh();
    }

    /**
     * SettingModule's panel switch is the bottom controls' switch, as reset() turns it off.
     */
    @Override
    public void setPanelEnabled(boolean enable) {
        setControlsEnabled(enable);
    }

    public void setGridEnabled(boolean enable) {
        MethodCollector.i(82889);
        if (multiGridModule != null) {
            multiGridModule.setPanelEnabled(enable);
        }
        MethodCollector.o(82889);
    }

    public void showUpperView() {
        MethodCollector.i(82890);
        // Showing the upper view also makes the bottom gallery icon visible. hideUpperView leaves
        // that icon as it is.
        upperModule.showView();
        bottomModule.setGalleryIconVisible(true);
        MethodCollector.o(82890);
    }

    public void hideUpperView() {
        MethodCollector.i(82891);
        upperModule.hideContentView();
        MethodCollector.o(82891);
    }

    public void refreshGalleryIcon() {
        MethodCollector.i(82892);
        bottomModule.refreshGalleryIcon();
        MethodCollector.o(82892);
    }
}
