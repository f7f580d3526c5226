/*
 * Finds the camera preview's control widgets in a supplied content view and keeps them in fields
 * that subclasses and same-package code use. The constructor runs initViews, which in turn runs
 * initBlurViews, so every field is bound before the constructor returns. The listener setters and
 * the blur-bar alpha methods only act on views that are already bound. The layout must therefore
 * contain each looked-up id, or later calls on that field fail with a NullPointerException. The
 * setting from AppSettings.instance.needShowSideBar decides whether the posture, blur and
 * blur-spacer views get their visibility set here.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.bytedance.corecamera.ui.view.ControlButton;
import com.bytedance.corecamera.ui.view.MusicBtnView;
import com.bytedance.corecamera.ui.view.PostureButton;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.decorate.OverlayVisibilityController;
import com.draletro.beauty.uiwidget.view.CircleImageView;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;
import com.draletro.beauty.uiwidget.view.common.BackgroundView;
import com.lm.components.utils.ViewReportHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ControlsHolder {
    protected Space backgroundBlurSpace;
    protected FaceModeLevelAdjustBar bgBlurAdjustBar;
    protected TextView bgBlurTipText;
    protected View assistLayout;
    protected ImageView openGalleryButton;
    protected FrameLayout openGalleryLayout;
    protected CircleImageView galleryPreviewButton;
    protected FrameLayout galleryPreviewLayout;
    protected ControlButton switchCameraButton;
    public ControlButton assistCameraButton;
    protected TextView galleryLabel;
    private TextView galleryTextView;
    /**
     * Root view that every findViewById lookup is made against. It is set once, in the
     * constructor, before any lookup runs.
     */
    private View mContentView;
    /**
     * Package-private, unlike most fields. It is built in initViews from three views of the
     * content view: the music guide tip content, its indicator, and the full-touch background.
     */
    OverlayVisibilityController musicGuide;
    protected MusicBtnView musicButton;
    protected Space musicSpace;
    protected PostureButton postureButton;
    protected RelativeLayout longVideoRecordTool;
    protected EffectsButton longVideoClearButton;
    protected EffectsButton longVideoSwitchCameraButton;
    protected ControlButton bigBlurButton;

    /**
     * The view must be the inflated root that holds all the ids looked up below. Each method here
     * pairs MethodCollector.i with MethodCollector.o using the same number around its body.
     */
    public ControlsHolder(View view) {
        MethodCollector.i(83169);
        this.mContentView = view;
        initViews();
        MethodCollector.o(83169);
    }

    private void initViews() {
        MethodCollector.i(83170);
        this.openGalleryButton = (ImageView) this.mContentView.findViewById(R.id.btn_open_gallery);
        this.openGalleryLayout = (FrameLayout) this.mContentView.findViewById(R.id.rl_open_gallery);
        this.galleryPreviewButton = (CircleImageView) this.mContentView.findViewById(R.id.btn_open_gallery_preview);
        this.galleryPreviewLayout = (FrameLayout) this.mContentView.findViewById(R.id.layout_open_gallery_preview);
        // galleryTextView and galleryLabel are both bound to the view with id gallery_tv, so they
        // refer to the same TextView.
        this.galleryTextView = (TextView) this.mContentView.findViewById(R.id.gallery_tv);
        this.switchCameraButton = (ControlButton) this.mContentView.findViewById(R.id.btn_switch_camera);
        this.assistCameraButton = (ControlButton) this.mContentView.findViewById(R.id.btn_assist_camera);
        this.assistLayout = this.mContentView.findViewById(R.id.assist_layout);
        this.galleryLabel = (TextView) this.mContentView.findViewById(R.id.gallery_tv);
        this.musicButton = (MusicBtnView) this.mContentView.findViewById(R.id.btn_music);
        this.musicSpace = (Space) this.mContentView.findViewById(R.id.space_btn_music);
        this.musicGuide = new OverlayVisibilityController(this.mContentView.findViewById(R.id.guide_tip_content_music), this.mContentView.findViewById(R.id.guide_tip_indicator_music), (BackgroundView) this.mContentView.findViewById(R.id.full_touch_bg));
        this.postureButton = (PostureButton) this.mContentView.findViewById(R.id.btn_posture);
        // The posture button is shown only when no side bar is wanted. For example, when
        // needShowSideBar returns true the button becomes GONE, and when it returns false the
        // button becomes VISIBLE.
        this.postureButton.setVisibility(AppSettings.instance.needShowSideBar() ? View.GONE : View.VISIBLE);
        this.longVideoRecordTool = (RelativeLayout) this.mContentView.findViewById(R.id.rl_long_video_record_tool);
        this.longVideoSwitchCameraButton = (EffectsButton) this.mContentView.findViewById(R.id.btn_long_video_record_switch_camera);
        this.longVideoClearButton = (EffectsButton) this.mContentView.findViewById(R.id.btn_long_video_record_clear);
        // Depends only on mContentView, which is already set, so its place among these lookups
        // does not matter.
        initBlurViews();
        ViewReportHelper.setViewDescription(this.openGalleryButton, "main_button_open_gallery");
        // The description goes on galleryPreviewLayout, not on galleryPreviewButton, which is the
        // same view that setOpenGalleryListener gives the click listener to.
        ViewReportHelper.setViewDescription(this.galleryPreviewLayout, "main_button_open_gallery_preview");
        ViewReportHelper.setViewDescription(this.switchCameraButton, "main_button_switch_camera");
        MethodCollector.o(83170);
    }

    private void initBlurViews() {
        MethodCollector.i(83171);
        this.bigBlurButton = (ControlButton) this.mContentView.findViewById(R.id.btn_big_blur);
        this.backgroundBlurSpace = (Space) this.mContentView.findViewById(R.id.space_btn_background_blur);
        // When the side bar is shown, the blur button and its spacer keep whatever visibility the
        // layout gave them.
        if (!AppSettings.instance.needShowSideBar()) {
            this.bigBlurButton.setVisibility(BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing() ? View.VISIBLE : View.GONE);
            // The spacer gets the same visibility as the button: both are VISIBLE when
            // refreshBgBlurShowing returns true and GONE when it returns false, provided the two
            // calls return the same value.
            this.backgroundBlurSpace.setVisibility(!BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing() ? View.GONE : View.VISIBLE);
        }
        this.bgBlurAdjustBar = (FaceModeLevelAdjustBar) this.mContentView.findViewById(R.id.bg_blur_adjust_bar);
        // This runs during construction, so it happens before setBlurLevelListener can have been
        // called on this holder.
        this.bgBlurAdjustBar.updateDefault(true, 80);
        this.bgBlurTipText = (TextView) this.mContentView.findViewById(R.id.bg_blur_tip_tv);
        MethodCollector.o(83171);
    }

    /**
     * One listener is shared by the gallery button and the gallery preview layout, so both entry
     * points run the same handler.
     */
    protected void setOpenGalleryListener(View.OnClickListener onClickListener) {
        MethodCollector.i(83172);
        this.openGalleryButton.setOnClickListener(onClickListener);
        this.galleryPreviewLayout.setOnClickListener(onClickListener);
        MethodCollector.o(83172);
    }

    /**
     * The long-video switch button takes the listener directly. The main switch button expects a
     * Kotlin Function0, so the listener is wrapped, and both buttons end up calling onEffectClick.
     */
    protected void setSwitchCameraListener(EffectsButton.ClickEffectListener clickEffectListener) {
        MethodCollector.i(83173);
        this.longVideoSwitchCameraButton.setOnClickEffectButtonListener(clickEffectListener);
        this.switchCameraButton.setOnClickEffectButtonListener(new Function0() {
            public Unit onSwitchCameraClick() {
                MethodCollector.i(83165);
                clickEffectListener.onEffectClick();
                Unit unit = Unit.INSTANCE;
                MethodCollector.o(83165);
                return unit;
            }

            @Override
            public Object invoke() {
                MethodCollector.i(83166);
                Unit onSwitchCameraClick = onSwitchCameraClick();
                MethodCollector.o(83166);
                return onSwitchCameraClick;
            }
        });
        MethodCollector.o(83173);
    }

    /**
     * Uses the same Function0 adaptation as setSwitchCameraListener, but only for the assist
     * camera button; there is no long-video counterpart.
     */
    protected void setAssistCameraListener(EffectsButton.ClickEffectListener clickEffectListener) {
        MethodCollector.i(83174);
        this.assistCameraButton.setOnClickEffectButtonListener(new Function0() {
            public Unit onAssistCameraClick() {
                MethodCollector.i(83167);
                clickEffectListener.onEffectClick();
                Unit unit = Unit.INSTANCE;
                MethodCollector.o(83167);
                return unit;
            }

            @Override
            public Object invoke() {
                MethodCollector.i(83168);
                Unit onAssistCameraClick = onAssistCameraClick();
                MethodCollector.o(83168);
                return onAssistCameraClick;
            }
        });
        MethodCollector.o(83174);
    }

    protected void setBlurLevelListener(FaceModeLevelAdjustBar.OnLevelChangeListener onLevelChangeListener) {
        MethodCollector.i(83176);
        this.bgBlurAdjustBar.setOnLevelChangeListener(onLevelChangeListener);
        MethodCollector.o(83176);
    }

    /**
     * Only the alpha changes, back to full opacity; the bar's visibility is left as it is.
     */
    void showBgBlurBar() {
        MethodCollector.i(83177);
        this.bgBlurAdjustBar.setAlpha(1.0f);
        MethodCollector.o(83177);
    }

    /**
     * Sets the bar to half opacity (0.5) without hiding it. showBgBlurBar restores full opacity.
     */
    void dimBgBlurBar() {
        MethodCollector.i(83178);
        this.bgBlurAdjustBar.setAlpha(0.5f);
        MethodCollector.o(83178);
    }

    /**
     * Only the long-video clear button gets this listener.
     */
    protected void setClearListener(EffectsButton.ClickEffectListener clickEffectListener) {
        MethodCollector.i(83175);
        this.longVideoClearButton.setOnClickEffectButtonListener(clickEffectListener);
        MethodCollector.o(83175);
    }
}
