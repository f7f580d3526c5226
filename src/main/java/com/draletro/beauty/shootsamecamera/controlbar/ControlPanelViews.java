/*
 * Finds the shoot-same control bar's buttons inside a content view, attaches click listeners to
 * them and shows one-time guidance tips. The constructor calls initViews, which finds each child
 * by id and then posts a delayed task on the main looper. That task reads the bounds of the beauty
 * and album buttons, queues a tip in GuideTaskQueue for each one whose stored SysConfigStorage
 * value is still 0, and starts the queue. A queued task shows its tip and then stores 1, so that
 * tip is not queued on later runs. The fields are protected so ControlPanelPresenter, in the same
 * package, can reach the buttons directly.
 */
package com.draletro.beauty.shootsamecamera.controlbar;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.corecamera.ui.view.ControlButton;
import com.bytedance.corecamera.ui.view.PostureButton;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.guidance.CreatorUserGuideView;
import com.draletro.beauty.guidance.GuidanceManager;
import com.draletro.beauty.guidance.GuideTaskQueue;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.shootsamecamera.ShootSameFavoriteViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ControlPanelViews {
    protected ControlButton switchCameraButton;
    protected ControlButton closeButton;
    protected PostureButton postureButton;
    protected ImageView beautyEntranceButton;
    protected ControlButton albumImportButton;
    //长视频录制工具栏
    protected RelativeLayout longVideoRecordTool;
    protected EffectsButton longVideoSwitchCameraButton;
    protected EffectsButton longVideoClearButton;
    /**
     * Kept after setup because the delayed task checks whether it is attached and the tips read
     * their strings from its context.
     */
    private View mContentView;

    public ControlPanelViews(View contentView) {
        this.mContentView = contentView;
        initViews();
    }

    private void initViews() {
        switchCameraButton = (ControlButton)mContentView.findViewById(R.id.shoot_same_btn_switch_camera);
        closeButton = (ControlButton)mContentView.findViewById(R.id.btn_close);
        postureButton = (PostureButton)mContentView.findViewById(R.id.btn_posture);
        longVideoRecordTool = (RelativeLayout)mContentView.findViewById(R.id.rl_long_video_record_tool);
        longVideoSwitchCameraButton = (EffectsButton)mContentView.findViewById(R.id.btn_long_video_record_switch_camera);
        longVideoClearButton = (EffectsButton)mContentView.findViewById(R.id.btn_long_video_record_clear);
        albumImportButton = (ControlButton)mContentView.findViewById(R.id.btn_album_import);
        beautyEntranceButton = (ImageView)mContentView.findViewById(R.id.btn_beauty_entrance);
        // Guidance tips start 1200 ms later on the main looper, so the buttons are laid out before
        // their on-screen bounds are read.
        // If the content view has left the window by then, no tips are shown.
        new Handler(FuCore.getInstance().getContext().getMainLooper()).postDelayed(() -> {
            if (mContentView.isAttachedToWindow()) {
                showGuidanceTips();
            }
        }, 1200);
    }

    private void showGuidanceTips(){
        // Each of these booleans is true while its stored value is still 0, the default returned
        // when nothing has been saved.
        boolean hadShowedAlbumImportGuidance = SysConfigStorage.getInstance().getInt("USER_HAD_SHOWED_SHOOT_SAME_ALBUM_IMPORT_TIP", 0) == 0;
        boolean hadShowedBeautyEntranceGuidance = SysConfigStorage.getInstance().getInt("USER_HAD_SHOWED_SHOOT_SAME_BEAUTY_TIP", 0) == 0;

        // Bounds are read here when showGuidanceTips runs, not when a queued tip runs, so a later
        // layout change does not move the tip.
        Rect beautyScanRect = new Rect();
        beautyEntranceButton.getGlobalVisibleRect(beautyScanRect);
        Runnable beautyEntranceAction = () -> showBeautyEntranceTip(beautyScanRect);

        Rect beautyRect = new Rect();
        // beautyRect holds the album import button's bounds, which feed the album tip.
        albumImportButton.getGlobalVisibleRect(beautyRect);
        Runnable albumImportAction= () -> showAlbumImportTip(beautyRect);

        // The beauty tip needs both a false needShowSideBar and a flag of 0, and it is queued
        // before the album tip.
        if(!AppSettings.INSTANCE.needShowSideBar() && hadShowedBeautyEntranceGuidance){
            GuideTaskQueue.INSTANCE.enqueue(
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            (beautyEntranceAction).run();
                            // The flag is written only after the tip action returns, so a throw
                            // while showing leaves it at 0 and the tip is queued again next time.
                            SysConfigStorage.getInstance().setInt("USER_HAD_SHOWED_SHOOT_SAME_BEAUTY_TIP", 1);
                            return Unit.INSTANCE;
                        }
                    });
        }
        if(hadShowedAlbumImportGuidance){
            GuideTaskQueue.INSTANCE.enqueue(
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            (albumImportAction).run();
                            SysConfigStorage.getInstance().setInt("USER_HAD_SHOWED_SHOOT_SAME_ALBUM_IMPORT_TIP", 1);
                            return Unit.INSTANCE;
                        }
                    });
        }
        // With both flags already 1 nothing is queued and the queue is not started.
        if(GuideTaskQueue.INSTANCE.hasTasks()){
            GuideTaskQueue.INSTANCE.run();
        }
    }

    /**
     * Both tips use the same margins and width from ShootSameFavoriteViewHolder; they differ in
     * the first argument, the target bounds and the text.
     */
    private void showAlbumImportTip(Rect targetRect){
        GuidanceManager.INSTANCE.showLineGuide(false, targetRect,
                ShootSameFavoriteViewHolder.Companion.getGuideMarginX(), ShootSameFavoriteViewHolder.Companion.getGuideMarginY(),
                ShootSameFavoriteViewHolder.Companion.getGuideWidth(), true, mContentView.getContext().getString(R.string.str_shoot_same_album_import_tip));
        // Marks a guide as shown in the shared CreatorUserGuideView flags, as the beauty tip also
        // does.
        CreatorUserGuideView.GuideFlags.setGuideShown(true);
    }

    private void showBeautyEntranceTip(Rect targetRect){
        GuidanceManager.INSTANCE.showLineGuide(true, targetRect,
                ShootSameFavoriteViewHolder.Companion.getGuideMarginX(), ShootSameFavoriteViewHolder.Companion.getGuideMarginY(),
                ShootSameFavoriteViewHolder.Companion.getGuideWidth(), true, mContentView.getContext().getString(R.string.str_shoot_same_beauty_entrance_tip));
        CreatorUserGuideView.GuideFlags.setGuideShown(true);
        // Only the beauty tip reports a show event; the album tip reports none.
        EventReporter.reportEvent("show_newuser_guidance_tips", "resource_type", "take_same_change");
    }

    /**
     * Both switch buttons lead to one listener. ControlButton takes a Function0, so the normal
     * button gets a wrapper that calls onEffectClick and returns Unit.INSTANCE.
     */
    protected void bindSwitchListener(EffectsButton.ClickEffectListener listener) {
        longVideoSwitchCameraButton.setOnClickEffectButtonListener(listener);
        switchCameraButton.setOnClickEffectButtonListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                listener.onEffectClick();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only the long-video clear button is bound; the close button gets no listener in this class.
     */
    protected void bindClearListener(EffectsButton.ClickEffectListener listener) {
        longVideoClearButton.setOnClickEffectButtonListener(listener);
    }

    /**
     * The album button takes the Function0 as it is, with no wrapper.
     */
    protected void bindAlbumImportListener(Function0<Unit> originalCallback) {
        albumImportButton.setOnClickEffectButtonListener(originalCallback);
    }
}
