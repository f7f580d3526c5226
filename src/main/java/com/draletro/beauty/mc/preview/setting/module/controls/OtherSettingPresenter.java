/*
 * Drives the camera preview's side controls: the gallery shortcut with its recent-media thumbnail,
 * the camera switch and assist buttons, and the background-blur toggle with its strength bar. The
 * constructor builds a main-looper handler and the view holder, then wires the click listeners and
 * the blur slide animator. onPageShow loads the newest gallery item on a pool thread and binds a
 * listener to the camera state's background-blur value. That listener runs the blur click
 * handling, which reads the current value rather than flipping it. UI work that starts off the
 * main thread, such as the thumbnail or music tip, is posted through mUiHandler, whose message 110
 * dims the blur bar after a delay.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bytedance.camera.stats.SwitchCameraStats;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.state.ObservableParam;
import com.bytedance.corecamera.state.ParamListener;
import com.bytedance.corecamera.ui.view.CameraShadeView;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.PrefManager;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.assist.AssistCameraUtil;
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.gallery.media.GalleryBitmapUtil;
import com.draletro.beauty.gallery.model.FolderModel;
import com.draletro.beauty.gallery.model.GalleryEnvironment;
import com.draletro.beauty.guidance.CreatorUserGuideView;
import com.draletro.beauty.guidance.GuidanceManager;
import com.draletro.beauty.guidance.GuideTaskQueue;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.panel.music.MusicFlags;
import com.draletro.beauty.mc.preview.guide.manager.GuideCallback;
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.subscribe.ImportVideoConfig;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.permission.PermissionUtils;
import com.lemon.faceu.common.utils.ParseUtils;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.bytedance.services.apm.api.ApmHelper;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.DensityUtils;
import com.lm.components.utils.NotchUtils;
import com.ss.android.vesdk.VEPreviewRadio;
import com.view.animation.AnimationHelper;
import com.mimenix.image.GlideImageLoader;
import com.mimenix.image.ImageLoadCallback;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every method and callback brackets its body with MethodCollector.i and MethodCollector.o using
 * the same number, and each early return calls o first so the pair stays matched.
 */
public class OtherSettingPresenter {
    public SettingHost settingHost;
    public Handler mUiHandler;
    public AssistSceneController assistController;
    public ControlsHolder controls;
    /**
     * Set true once a thumbnail bitmap arrives and false when setGalleryIcon gets a null or
     * recycled bitmap; showGalleryIcon uses it to choose between the thumbnail layout and the
     * plain album button.
     */
    public boolean hasGalleryThumbnail;
    /**
     * Read by the blur animator callbacks to choose the slide direction, so it must be set before
     * blurAnimator.start(), as hideSideBars and showSideBars do.
     */
    public boolean sideBarsShown = false;
    /**
     * Maps the animated value to a leftward shift of the big blur button. With blurSlideDistance
     * 73 and a value of 0.5, scaled is 36.5; when showing, offset is 36.5, and when hiding it is
     * 73 - 36.5 = 36.5, so the translation is -36.5 either way. As the value nears 1, showing ends
     * near -73 and hiding ends near 0.
     */
    ValueAnimator.AnimatorUpdateListener blurUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            MethodCollector.i(83129);
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            float offset;
            float scaled = floatValue * OtherSettingPresenter.this.blurSlideDistance;
            if (!OtherSettingPresenter.this.sideBarsShown) {
                offset = OtherSettingPresenter.this.blurSlideDistance - scaled;
            } else {
                offset = scaled;
            }

            OtherSettingPresenter.this.controls.bigBlurButton.setTranslationX(-offset);
            MethodCollector.o(83129);
        }
    };
    /**
     * Snaps the button to its exact resting place when the animation ends: -blurSlideDistance with
     * the side bars shown, 0 with them hidden. This way a cut-short animation still leaves the
     * button aligned.
     */
    AnimatorListenerAdapter blurAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            MethodCollector.i(83130);
            super.onAnimationEnd(animator);
            if (OtherSettingPresenter.this.sideBarsShown) {
                OtherSettingPresenter.this.controls.bigBlurButton.setTranslationX(-OtherSettingPresenter.this.blurSlideDistance);
            } else {
                OtherSettingPresenter.this.controls.bigBlurButton.setTranslationX(0.0F);
            }

            MethodCollector.o(83130);
        }
    };
    private ValueAnimator blurAnimator;
    /**
     * Besides passing the tap to the host, a tap made while assist mode is active also reports a
     * click event with the assist_mode value set to inviter.
     */
    private View.OnClickListener openGalleryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MethodCollector.i(83114);
            OtherSettingPresenter.this.settingHost.onGalleryClick("original");
            if (OtherSettingPresenter.this.assistController.isAssistActive()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("assist_mode", "inviter");
                EventReporter.report("click_assist_view", params, new ReportChannel[0]);
            }

            MethodCollector.o(83114);
        }
    };
    /**
     * Marks the switch as made in SwitchCameraStats before asking the host to switch, then marks
     * the first user guide as shown.
     */
    private EffectsButton.ClickEffectListener cameraSwitchListener = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            MethodCollector.i(83115);
            SwitchCameraStats.INSTANCE.setCameraSwitched(true);
            OtherSettingPresenter.this.settingHost.onSwitchCameraClick();
            UserGuideManager.INSTANCE.markFirstShown();
            MethodCollector.o(83115);
        }
    };
    private EffectsButton.ClickEffectListener assistCameraListener = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            MethodCollector.i(83116);
            OtherSettingPresenter.this.settingHost.onAssistButtonClick();
            UserGuideManager.INSTANCE.markFirstShown();
            MethodCollector.o(83116);
        }
    };
    private EffectsButton.ClickEffectListener clearListener = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            MethodCollector.i(83117);
            OtherSettingPresenter.this.settingHost.onClearClick();
            MethodCollector.o(83117);
        }
    };
    /**
     * Runs on button taps and also from the background-blur listener bound in bindBlurListener, so
     * it must read the current state rather than toggle it.
     */
    public EffectsButton.ClickEffectListener blurClickListener = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            MethodCollector.i(83118);
            // getValue() is unboxed on the next line, so the background-blur value must not be null
            // whenever a camera UI state exists; with no state the toggle reads as off.
            Boolean val = false;
            if (CameraSessionManager.INSTANCE.getCameraUiState() != null) {
                val = CameraSessionManager.INSTANCE.getCameraUiState().getBgBlurEnabled().getValue();
            }
            boolean isOn = val;
            OtherSettingPresenter.this.settingHost.onBgBlurChanged(isOn, ((float) BodyVirtualizeRelaxUtil.instance.getBlurPercent()) / 100.0f);
            // The first-use tip runs only once. firstUseBgBlur starts from stored config (default
            // 1) and is cleared both in memory and in storage, so later turns on skip it even
            // after a restart. The tip text is not shown in side-bar mode, but the hide post and
            // the flag reset still happen.
            if (isOn && OtherSettingPresenter.this.firstUseBgBlur == 1) {
                if (!AppSettings.INSTANCE.needShowSideBar()) {
                    OtherSettingPresenter.this.controls.bgBlurTipText.setVisibility(View.VISIBLE);
                }
                OtherSettingPresenter.this.mUiHandler.postDelayed(() -> {
                    MethodCollector.i(83119);
                    OtherSettingPresenter.this.controls.bgBlurTipText.setVisibility(View.GONE);
                    MethodCollector.o(83119);
                }, 1500L);
                OtherSettingPresenter.this.firstUseBgBlur = 0;
                SysConfigStorage.getInstance().setInt("USER_IS_FIRST_USE_BG_BLUR", 0);
            }
            // Turning blur on shows the strength bar at the stored percent and queues message 110
            // to dim it 3.5 s later. Turning it off only removes any pending 110, so a dim already
            // queued never fires after the toggle.
            if (isOn) {
                OtherSettingPresenter.this.controls.bgBlurAdjustBar.setFaceModelLevel(BodyVirtualizeRelaxUtil.instance.getBlurPercent());
                OtherSettingPresenter.this.controls.showBgBlurBar();
                OtherSettingPresenter.this.mUiHandler.sendEmptyMessageDelayed(110, 3500L);
            } else {
                OtherSettingPresenter.this.mUiHandler.removeMessages(110);
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("is_open", String.valueOf(isOn));
            // The event reports the state just read, not the opposite, because this handler runs
            // after the value has already changed.
            EventReporter.reportEvent("tech_bg_blur", params, new ReportChannel[]{ReportChannel.TOUTIAO});
            BodyVirtualizeRelaxUtil.instance.setVirtualizeEnabled(isOn);
            UserGuideManager.INSTANCE.markFirstShown();
            MethodCollector.o(83118);
        }
    };
    private FaceModeLevelAdjustBar.OnLevelChangeListener faceLevelListener = new FaceModeLevelAdjustBar.OnLevelChangeListener() {

        @Override
        public void onValueConfirmed(int level) {
            MethodCollector.i(83121);
            BodyVirtualizeRelaxUtil.instance.setBlurPercent(level);
            SysConfigStorage.getInstance().setInt("USER_BG_BLUR_DENSITY", level);
            OtherSettingPresenter.this.mUiHandler.sendEmptyMessageDelayed(110, 3500L);
            MethodCollector.o(83121);
        }

        @Override
        public void onValueChanged(int progress) {
            MethodCollector.i(83120);
            OtherSettingPresenter.this.settingHost.setZoom(((float) progress) / 100.0f);
            OtherSettingPresenter.this.controls.showBgBlurBar();
            OtherSettingPresenter.this.mUiHandler.removeMessages(110);
            OtherSettingPresenter.this.controls.bgBlurAdjustBar.setTextVisible(View.VISIBLE);
            MethodCollector.o(83120);
        }

        @Override
        public void onTouchEnd() {

        }
    };
    /**
     * Registered once by showSideBars when the music tip is still due but the filter guide has not
     * finished. On the finish event it shows the tip only if the music button is visible and the
     * tip flag is still 0.
     */
    private EventListener filterGuideListener = new EventListener() {

        @Override
        public boolean onEvent(BaseEvent event) {
            MethodCollector.i(83128);
            if (OtherSettingPresenter.this.controls.musicButton.getVisibility() == View.VISIBLE
                    && SysConfigStorage.getInstance().getInt("USER_HAD_SHOWED_MAIN_MUSIC_ICON_TIP", 0) == 0) {
                OtherSettingPresenter.this.scheduleMusicIconTip();
            }

            MethodCollector.o(83128);
            return false;
        }
    };
    /**
     * Read once, when the object is built. Its value is 1 until the first time blur is turned on,
     * after which it is 0 in memory and in storage.
     */
    public int firstUseBgBlur = SysConfigStorage.getInstance().getInt("USER_IS_FIRST_USE_BG_BLUR", 1);
    /**
     * Horizontal distance in pixels that the big blur button slides when the side bars show. It
     * stays 0, so the animation moves nothing, unless init finds the background-blur feature
     * showing.
     */
    public int blurSlideDistance = 0;
    /**
     * The item whose thumbnail was last requested. updateRecentMedia compares its id with new
     * items to avoid loading the same image again.
     */
    private FolderModel.MediaItem recentMediaItem;
    private boolean released = false;
    private boolean blurListenerBound = false;
    private boolean filterGuideRegistered = false;

    /**
     * Binds at most once. If no camera UI state exists yet, the flag stays false so a later
     * onPageShow tries again.
     */
    private void bindBlurListener() {
        MethodCollector.i(83159);
        if (this.blurListenerBound) {
            MethodCollector.o(83159);
            return;
        }
        CameraStateFields cameraState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraState != null) {
            // Changes to the value, including the ones hideViews and showViews write back, all
            // reach blurClickListener through here.
            cameraState.getBgBlurEnabled().addListener(new ParamListener() {
                @Override
                public void onReset() {
                }

                // Any change of the background-blur value, from any source, runs the full blur click
                // handling.
                public void onChanged(boolean fromUser, Boolean enabled) {
                    MethodCollector.i(83131);
                    OtherSettingPresenter.this.blurClickListener.onEffectClick();
                    MethodCollector.o(83131);
                }

                @Override
                public void onChanged(boolean fromUser, Object value) {
                    MethodCollector.i(83132);
                    onChanged(fromUser, (Boolean) value);
                    MethodCollector.o(83132);
                }
            });
            this.blurListenerBound = true;
        }
        MethodCollector.o(83159);
    }

    private void loadGalleryThumbnail(String path, int type) {
        int size;
        MethodCollector.i(83142);
        // Uses the measured width once layout has run, and the dimension resource before that. A
        // width of 150 gives a 148 x 148 target, two pixels smaller than the frame.
        int width = this.controls.openGalleryLayout.getWidth();
        if (width > 0) {
            size = width;
        } else {
            size = (int) this.controls.openGalleryLayout.getContext().getResources().getDimension(R.dimen.layout_open_gallery_width);
        }
        int targetSize = size - 2;
        GlideImageLoader.INSTANCE.loadBitmap(FuCore.getAppContext(), path, targetSize, targetSize, new ImageLoadCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onResourceReady(String model, Object resource) {
                MethodCollector.i(83125);
                handleBitmap(model, (Bitmap) resource);
                MethodCollector.o(83125);
            }

            // The bitmap is copied on the loader's callback thread before it is posted, so the
            // main-thread runnable holds its own copy. If the config is null, createBitmap is used
            // in place of copy. A recycled bitmap is skipped, yet hasGalleryThumbnail is still set
            // and the layout swap below still runs.
            public void handleBitmap(String model, Bitmap bitmap) {
                MethodCollector.i(83124);
                OtherSettingPresenter.this.hasGalleryThumbnail = true;
                if (!bitmap.isRecycled()) {
                    Bitmap copy;
                    if (bitmap.getConfig() == null) {
                        copy = Bitmap.createBitmap(bitmap);
                    } else {
                        copy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    }

                    OtherSettingPresenter.this.mUiHandler.post(() -> {
                        MethodCollector.i(83127);
                        OtherSettingPresenter.this.setGalleryIcon(copy, 0);
                        MethodCollector.o(83127);
                    });
                }

                // Swaps the plain album button for the thumbnail layout only when the button is
                // currently visible. If both are already hidden, as after hideViews, they stay
                // hidden.
                OtherSettingPresenter.this.mUiHandler.post(() -> {
                    MethodCollector.i(83126);
                    if (OtherSettingPresenter.this.controls.openGalleryButton.getVisibility() == View.VISIBLE) {
                        OtherSettingPresenter.this.controls.openGalleryButton.setVisibility(View.GONE);
                        OtherSettingPresenter.this.controls.openGalleryLayout.setVisibility(View.VISIBLE);
                    }

                    MethodCollector.o(83126);
                });
                MethodCollector.o(83124);
            }
        });
        MethodCollector.o(83142);
    }

    private void initAssistGuide() {
        MethodCollector.i(83134);
        // Without assist support, the assist layout is hidden and no guide callback is set.
        // Otherwise the first-launch guide waits until the guide manager reports ready.
        if (!AssistCameraUtil.isAssistSupported()) {
            this.controls.assistLayout.setVisibility(View.GONE);
        } else {
            UserGuideManager.INSTANCE.setGuideCallback(new GuideCallback() {
                @Override
                public void onGuideReady() {
                    MethodCollector.i(83113);
                    Logger.d("OtherSettingPresenter", "init guideAssist");
                    // The preference is set only when the user advances past this guide, so the
                    // guide repeats on each ready signal until then.
                    if (PrefManager.getInstance().getBoolean("has_show_first_launch_assist_guide", false)) {
                        MethodCollector.o(83113);
                        return;
                    }
                    // The guide is queued as a task and the queue is started right away. invoke
                    // passes along showGuide's null result typed as Object.
                    GuideTaskQueue.INSTANCE.enqueue(new Function0() {

                        public Unit showGuide() {
                            MethodCollector.i(83111);
                            Logger.d("OtherSettingPresenter", "init guideAssist invoke");
                            OtherSettingPresenter.this.controls.assistLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MethodCollector.i(83110);
                                    Rect rect = new Rect();
                                    Logger.d("OtherSettingPresenter", "hasNotch:" + NotchUtils.hasNotch(FuCore.getAppContext()));
                                    // With a notch, the button's screen bounds come from
                                    // getGlobalVisibleRect. Otherwise the rect is built from getX
                                    // and getY, which are relative to the parent, plus the view's
                                    // width and height.
                                    if (NotchUtils.hasNotch(FuCore.getAppContext())) {
                                        OtherSettingPresenter.this.controls.assistLayout.getGlobalVisibleRect(rect);
                                    } else {
                                        int x = (int) OtherSettingPresenter.this.controls.assistLayout.getX();
                                        int y = (int) OtherSettingPresenter.this.controls.assistLayout.getY();
                                        rect = new Rect(x, y, OtherSettingPresenter.this.controls.assistLayout.getWidth() + x, OtherSettingPresenter.this.controls.assistLayout.getHeight() + y);
                                    }

                                    GuidanceManager.INSTANCE.showLineGuide(false, rect, DensityUtils.dpToPx(42.5F), DensityUtils.dpToPx(1.0F),
                                            DensityUtils.dpToPx(95.0F), true,
                                            FuCore.getCore().getContext().getString(R.string.assist_camera_guide_tip));
                                    CreatorUserGuideView.GuideFlags.markGuidePending();
                                    CreatorUserGuideView.GuideFlags.setNextListener(new CreatorUserGuideView.GuideCallback() {
                                        @Override
                                        public void onNext() {
                                            MethodCollector.i(83109);
                                            CreatorUserGuideView.GuideFlags.setNextListener(null);
                                            UserGuideManager.INSTANCE.setGuideCallback(null);
                                            PrefManager.getInstance().putBoolean("has_show_first_launch_assist_guide", true);
                                            UserGuideManager.INSTANCE.start();
                                            MethodCollector.o(83109);
                                        }
                                    });
                                    MethodCollector.o(83110);
                                }
                            }, 100L);
                            MethodCollector.o(83111);
                            return null;
                        }

                        @Override
                        public Object invoke() {
                            MethodCollector.i(83112);
                            Unit showGuide = showGuide();
                            MethodCollector.o(83112);
                            return showGuide;
                        }
                    });
                    GuideTaskQueue.INSTANCE.run();
                    MethodCollector.o(83113);
                }
            });
        }

        MethodCollector.o(83134);
    }

    private void showMusicIconTip() {
        MethodCollector.i(83162);
        // The arrow is moved under the music button's x and turned 180 degrees. Its top margin is
        // changed only when the shade view reports a nonzero margin. Writing flag 1 makes
        // showSideBars and filterGuideListener skip the tip from then on.
        View anchorView = this.controls.musicGuide.getArrowView();
        if (anchorView != null) {
            anchorView.setTranslationX(this.controls.musicButton.getX());
            anchorView.setRotation(180.0f);
            if (CameraShadeView.Companion.getTopMargin() != 0) {
                ParseUtils.setTopMargin(anchorView, CameraShadeView.Companion.getTopMargin());
            }
        }

        this.controls.musicGuide.show(true);
        SysConfigStorage.getInstance().setInt("USER_HAD_SHOWED_MAIN_MUSIC_ICON_TIP", 1);
        MethodCollector.o(83162);
    }

    /**
     * Called from the constructor after controls exists, because every step here reaches into the
     * view holder.
     */
    private void init() {
        MethodCollector.i(83135);
        this.controls.setOpenGalleryListener(this.openGalleryListener);
        this.controls.setSwitchCameraListener(this.cameraSwitchListener);
        this.controls.setAssistCameraListener(this.assistCameraListener);
        this.controls.setClearListener(this.clearListener);
        this.controls.setBlurLevelListener(this.faceLevelListener);
        this.controls.openGalleryLayout.setVisibility(View.GONE);
        this.controls.openGalleryButton.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.controls.galleryPreviewButton.getLayoutParams();
        // Gives the same inset on all four sides. At a density of 3 that is 33 + 1 = 34 px.
        int margin = DensityUtils.dpToPx(11.0f) + 1;
        layoutParams.setMargins(margin, margin, margin, margin);
        this.controls.galleryPreviewButton.setLayoutParams(layoutParams);
        // Restores the last confirmed blur strength, or 80 percent if none was ever stored.
        BodyVirtualizeRelaxUtil.instance.setBlurPercent(SysConfigStorage.getInstance().getInt("USER_BG_BLUR_DENSITY", 80));
        // Screen width minus 65 dp, divided by 12 with integer division. For example, 1080 - 195 =
        // 885 at density 3, which gives a slide of 73 px.
        int screenWidth = DebugSwitch.getScreenWidth() - DensityUtils.dpToPx(65.0f);
        if (BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing()) {
            this.blurSlideDistance = screenWidth / 12;
        }
        // One animator is shared by showSideBars and hideSideBars. It runs for 200 ms with a
        // linear curve, and its callbacks take the direction from sideBarsShown.
        this.blurAnimator = ValueAnimator.ofFloat(new float[]{1.0f});
        this.blurAnimator.setDuration(200L);
        this.blurAnimator.setInterpolator(new LinearInterpolator());
        this.blurAnimator.addUpdateListener(this.blurUpdateListener);
        this.blurAnimator.addListener(this.blurAnimatorListener);
        initAssistGuide();
        MethodCollector.o(83135);
    }

    private void setFaceLevelBarY(int bottomY) {
        MethodCollector.i(83163);
        // Places the bar so its bottom edge sits at bottomY. For example, bottomY 1500 and a
        // height of 120 give a y of 1380.
        this.controls.bgBlurAdjustBar.setY((float) (bottomY - this.controls.bgBlurAdjustBar.getHeight()));
        MethodCollector.o(83163);
    }

    // Message 110 hides the face level bar after a delay.
    private boolean handleHideMessage(Message message) {
        MethodCollector.i(83164);
        // Returning false for other messages lets the handler fall through to its own
        // handleMessage.
        if (message.what == 110) {
            this.controls.dimBgBlurBar();
            MethodCollector.o(83164);
            return true;
        }

        MethodCollector.o(83164);
        return false;
    }

    public OtherSettingPresenter(View view, SettingHost settingCallback, AssistSceneController assistState) {
        MethodCollector.i(83133);
        // The handler is bound to the main looper, so posted thumbnails, tips and the dim message
        // run on the UI thread no matter which thread posts them.
        this.mUiHandler = new Handler(Looper.getMainLooper(), message -> handleHideMessage(message));
        this.controls = new ControlsHolder(view);
        this.settingHost = settingCallback;
        this.assistController = assistState;
        init();
        MethodCollector.o(83133);
    }

    protected void onPageShow() {
        MethodCollector.i(83139);
        loadRecentMedia();
        bindBlurListener();
        MethodCollector.o(83139);
    }

    protected void updateTheme(boolean useDarkIcons, boolean useDarkGallery) {
        MethodCollector.i(83136);
        this.controls.openGalleryButton.setBackgroundResource(useDarkGallery ? R.drawable.btn_album_black : R.drawable.btn_album);
        // With no camera UI state, blur counts as off, and only the icon below depends on it.
        Boolean val = false;
        if (CameraSessionManager.INSTANCE.getCameraUiState() != null) {
            val = CameraSessionManager.INSTANCE.getCameraUiState().getBgBlurEnabled().getValue();
        }
        boolean isOn = val;
        boolean darkGallery = useDarkGallery;
        if (CameraSessionManager.INSTANCE.getCameraUiState() != null) {
            VEPreviewRadio vEPreviewRadio = CameraSessionManager.INSTANCE.getCameraUiState().getPreviewRadio().getValue();
            float dimension = FuCore.getCore().getContext().getResources().getDimension(R.dimen.common_text_shadow_radius);
            // When a camera state exists, the preview ratio alone picks the gallery style: full
            // and 9:16 get the light label with a shadow, and any other ratio gets the dark label.
            // useDarkGallery is then used only for the album button.
            if (vEPreviewRadio == VEPreviewRadio.RADIO_FULL || vEPreviewRadio == VEPreviewRadio.RADIO_9_16) {
                this.controls.openGalleryLayout.setBackgroundResource(R.drawable.bg_picture_preview);
                this.controls.galleryLabel.setTextColor(ContextCompat.getColor(FuCore.getCore().getContext(), R.color.white));
                this.controls.galleryLabel.setShadowLayer(dimension, 0.0f, 0.0f, ContextCompat.getColor(FuCore.getCore().getContext(), R.color.black_thirty_percent));
            } else {
                this.controls.openGalleryLayout.setBackgroundResource(R.drawable.bg_picture_preview_black);
                this.controls.galleryLabel.setTextColor(ContextCompat.getColor(FuCore.getCore().getContext(), R.color.main_not_fullscreen_color));
                this.controls.galleryLabel.setShadowLayer(dimension, 0.0f, 0.0f, ContextCompat.getColor(FuCore.getCore().getContext(), R.color.transparent));
            }
        } else {
            // Without a camera state, useDarkGallery picks between the same two styles: light
            // label with a translucent black shadow, or dark label with a transparent shadow.
            this.controls.openGalleryLayout.setBackgroundResource(!darkGallery ? R.drawable.bg_picture_preview : R.drawable.bg_picture_preview_black);
            Context context = FuCore.getCore().getContext();
            int color = !darkGallery ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.main_not_fullscreen_color);
            float shadowRadius = FuCore.getCore().getContext().getResources().getDimension(R.dimen.common_text_shadow_radius);
            int shadowColor = !darkGallery ? ContextCompat.getColor(FuCore.getCore().getContext(), R.color.black_thirty_percent) : ContextCompat.getColor(FuCore.getCore().getContext(), R.color.transparent);
            this.controls.galleryLabel.setTextColor(color);
            this.controls.galleryLabel.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);
        }

        this.controls.switchCameraButton.setBackgroundResource(useDarkIcons ? R.drawable.camera_switch_btn_black : R.drawable.camera_switch_btn);
        this.controls.assistCameraButton.setBackgroundResource(useDarkIcons ? R.drawable.icon_assist_camera : R.drawable.icon_assist_camera_full);
        this.controls.longVideoSwitchCameraButton.setBackgroundResource(!useDarkIcons ? R.drawable.camera_switch_btn : R.drawable.camera_switch_btn_black);
        this.controls.longVideoClearButton.setBackgroundResource(useDarkIcons ? R.drawable.ic_record_cancle_black : R.drawable.ic_record_cancle);
        // Picks one of four icons by blur state and icon theme. For example, blur on with dark
        // icons gives ic_blurry_b_on.
        this.controls.bigBlurButton.setBackgroundResource(isOn ? useDarkIcons ? R.drawable.ic_blurry_b_on : R.drawable.ic_blurry_w_on : useDarkIcons ? R.drawable.ic_blurry_b_off : R.drawable.ic_blurry_w_off);
        this.controls.postureButton.updateBackground(!useDarkIcons);
        this.controls.musicButton.setWhiteStyle(!useDarkIcons);
        MethodCollector.o(83136);
    }

    void setBlurBarVisible(boolean visible) {
        boolean isOn;
        MethodCollector.i(83138);
        // Does nothing when the blur feature is not showing. Otherwise the bar is visible only if
        // the caller asks for it and blur is on, and its level is refreshed from the stored
        // percent.
        if (BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing()) {
            isOn = false;
            if (CameraSessionManager.INSTANCE.getCameraUiState() != null) {
                // Unboxed directly, so the stored background-blur value must not be null here.
                isOn = CameraSessionManager.INSTANCE.getCameraUiState().getBgBlurEnabled().getValue();
            }
            this.controls.bgBlurAdjustBar.setVisibility((visible && isOn) ? View.VISIBLE : View.GONE);
            this.controls.bgBlurAdjustBar.setFaceModelLevel(BodyVirtualizeRelaxUtil.instance.getBlurPercent());
        }
        MethodCollector.o(83138);
    }

    void setFaceBarPosition(int bottomY) {
        MethodCollector.i(83137);
        // Posted so the position is set on the main thread whatever thread calls this.
        this.mUiHandler.post(() -> setFaceLevelBarY(bottomY));
        MethodCollector.o(83137);
    }

    protected void loadRecentMedia() {
        MethodCollector.i(83140);
        // The lookup runs on the IO pool. It stops without touching the UI if storage permission
        // is missing, or if the host is in assist mode with invites turned off.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(83122);
                if (!PermissionUtils.hasAllPermissions(FuCore.getCore().getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    MethodCollector.o(83122);
                    return;
                }
                if (OtherSettingPresenter.this.settingHost != null && OtherSettingPresenter.this.settingHost.isAssistMode() && !OtherSettingPresenter.this.settingHost.isAssistInviteEnabled()) {
                    MethodCollector.o(83122);
                    return;
                }
                int limit;
                // The media type passed to the gallery helper is 3 when video import is on and 1
                // otherwise. The helper is set up again only when its mode is not 3 or its type
                // differs, so repeated calls reuse its state.
                if (ImportVideoConfig.INSTANCE.shouldImportVideo()) {
                    limit = 3;
                } else {
                    limit = 1;
                }

                if (GalleryEnvironment.getTaskHelper().getMode() != 3 || GalleryEnvironment.getTaskHelper().getMediaType() != limit) {
                    GalleryEnvironment.getTaskHelper().init(3, limit);
                }

                // A null first item leaves the current thumbnail as it is; updateRecentMedia is
                // not called.
                FolderModel.MediaItem recentItem = GalleryEnvironment.getTaskHelper().getFirstMediaItem();
                if (recentItem != null) {
                    OtherSettingPresenter.this.updateRecentMedia(recentItem);
                }

                MethodCollector.o(83122);
            }
        }, "item_get", PoolType.IO, 1200L);
        MethodCollector.o(83140);
    }

    public void updateRecentMedia(FolderModel.MediaItem mediaItem) {
        MethodCollector.i(83141);
        if (mediaItem != null) {
            // A new item triggers a thumbnail load only when its id differs from the last one. A
            // repeat of the same item only logs.
            if (this.recentMediaItem == null || mediaItem.id != this.recentMediaItem.id) {
                this.recentMediaItem = mediaItem;
                loadGalleryThumbnail(mediaItem.getPath(), mediaItem.getType());
            }

            Logger.d("OtherSettingPresenter", "get recently media item = " + this.recentMediaItem.getPath() + "  type = " + this.recentMediaItem.getType());
        } else {
            // A null item clears the remembered item and posts a null icon, which takes
            // setGalleryIcon's failure path and restores the plain album button.
            this.recentMediaItem = null;
            this.mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(83123);
                    OtherSettingPresenter.this.setGalleryIcon(null, 0);
                    MethodCollector.o(83123);
                }
            });
            Logger.d("OtherSettingPresenter", "get recently media item null");
        }
        MethodCollector.o(83141);
    }

    public void setGalleryIcon(Bitmap bitmap, int rotation) {
        MethodCollector.i(83143);
        // A null or recycled bitmap is reported through ApmHelper, clears hasGalleryThumbnail and
        // shows the plain button in place of the thumbnail layout.
        if (bitmap == null || bitmap.isRecycled()) {
            String reason = bitmap == null ? " bitmap == null " : " bitmap.isRecycled ";
            ApmHelper.ensureNotReachHere(new Throwable(reason));
            Logger.d("OtherSettingPresenter", " setGalleryBtnIcon -- failure : " + reason);
            this.hasGalleryThumbnail = false;
            this.controls.openGalleryLayout.setVisibility(View.GONE);
            this.controls.openGalleryButton.setVisibility(View.VISIBLE);
        } else {
            Bitmap rotateBitmap;
            // Only 90, 180 and 270 are rotated. Any other value, such as 0 or 360, uses the bitmap
            // as it is.
            if (90 == rotation || 270 == rotation || 180 == rotation) {
                rotateBitmap = GalleryBitmapUtil.rotateBitmap(bitmap, rotation);
            } else {
                rotateBitmap = bitmap;
            }

            if (this.controls.galleryPreviewButton.getVisibility() != View.VISIBLE) {
                this.controls.galleryPreviewButton.setVisibility(View.VISIBLE);
                this.controls.openGalleryButton.setVisibility(View.GONE);
            }

            this.controls.galleryPreviewButton.setImageBitmap(rotateBitmap);
        }

        MethodCollector.o(83143);
    }

    /**
     * Hides the gallery views but, unlike hideViews, leaves galleryPreviewLayout as it is.
     */
    public void hideGalleryIcon() {
        MethodCollector.i(83149);
        this.controls.openGalleryLayout.setVisibility(View.GONE);
        this.controls.openGalleryButton.setVisibility(View.GONE);
        this.controls.galleryLabel.setVisibility(View.GONE);
        MethodCollector.o(83149);
    }

    public void showGalleryIcon() {
        MethodCollector.i(83150);
        this.controls.galleryPreviewLayout.setVisibility(View.VISIBLE);
        if (!this.hasGalleryThumbnail) {
            this.controls.openGalleryButton.setVisibility(View.VISIBLE);
        } else {
            this.controls.openGalleryLayout.setVisibility(View.VISIBLE);
        }

        this.controls.galleryLabel.setVisibility(View.VISIBLE);
        MethodCollector.o(83150);
    }

    /**
     * Passes false, so the gallery shortcut becomes unclickable along with the camera buttons.
     * enableControls restores all four.
     */
    public void disableControls() {
        MethodCollector.i(83151);
        disableCameraButtons(false);
        MethodCollector.o(83151);
    }

    public void enableControls() {
        MethodCollector.i(83153);
        this.controls.openGalleryButton.setClickable(true);
        this.controls.openGalleryLayout.setClickable(true);
        this.controls.switchCameraButton.setEnabled(true);
        this.controls.assistCameraButton.setEnabled(true);
        MethodCollector.o(83153);
    }

    public void setEffectBarVisible(Boolean visibleEffectBar) {
        MethodCollector.i(83154);
        // The unboxing needs a non-null argument. true can show the big blur button, but false
        // never hides it.
        this.controls.longVideoRecordTool.setVisibility(visibleEffectBar.booleanValue() ? View.VISIBLE : View.GONE);
        if (visibleEffectBar && BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing() && !AppSettings.INSTANCE.needShowSideBar()) {
            this.controls.bigBlurButton.setVisibility(View.VISIBLE);
        }

        MethodCollector.o(83154);
    }

    /**
     * sideBarsShown is set before start so the animator callbacks read the new direction.
     */
    public void hideSideBars() {
        MethodCollector.i(83155);
        this.sideBarsShown = false;
        this.blurAnimator.start();
        if (MusicFlags.INSTANCE.isSupported()) {
            this.controls.musicButton.setVisibility(View.GONE);
            this.controls.musicSpace.setVisibility(View.GONE);
            this.controls.musicGuide.hide();
        }

        MethodCollector.o(83155);
    }

    public void showSideBars() {
        MethodCollector.i(83156);
        this.sideBarsShown = true;
        this.blurAnimator.start();
        if (MusicFlags.INSTANCE.isSupported()) {
            this.controls.musicButton.setVisibility(View.VISIBLE);
            this.controls.musicSpace.setVisibility(View.VISIBLE);
            // The music tip is shown at once if the filter guide has finished. If not, the filter
            // guide listener is registered, guarded by filterGuideRegistered so repeated calls
            // register it only once.
            if (SysConfigStorage.getInstance().getInt("USER_HAD_SHOWED_MAIN_MUSIC_ICON_TIP", 0) == 0) {
                if (SysConfigStorage.getInstance().getInt("USER_GUIDE_FILTER_FINISH", 0) == 1) {
                    scheduleMusicIconTip();
                } else if (!this.filterGuideRegistered) {
                    EventBus.getInstance().register("FilterGuideFinishEvent", this.filterGuideListener);
                    this.filterGuideRegistered = true;
                }
            }
        }

        MethodCollector.o(83156);
    }

    /**
     * Posted so the tip is built on the main thread, including when the event bus calls it.
     */
    public void scheduleMusicIconTip() {
        MethodCollector.i(83157);
        this.mUiHandler.post(() -> showMusicIconTip());
        MethodCollector.o(83157);
    }

    public void setBlurVisible(boolean visible) {
        MethodCollector.i(83158);
        if (!BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing()) {
            MethodCollector.o(83158);
            return;
        }
        // Showing needs the blur feature and non-side-bar mode. Hiding also hides the strength bar
        // and skips the mode check.
        if (visible) {
            if (!AppSettings.INSTANCE.needShowSideBar()) {
                this.controls.backgroundBlurSpace.setVisibility(View.VISIBLE);
                this.controls.bigBlurButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.controls.bgBlurAdjustBar.setVisibility(View.GONE);
            this.controls.backgroundBlurSpace.setVisibility(View.GONE);
            this.controls.bigBlurButton.setVisibility(View.GONE);
        }
        MethodCollector.o(83158);
    }

    /**
     * Always disables the camera switch and assist buttons; the argument keeps only the gallery
     * clickable.
     */
    public void disableCameraButtons(boolean keepGalleryClickable) {
        MethodCollector.i(83152);
        if (!keepGalleryClickable) {
            this.controls.openGalleryButton.setClickable(false);
            this.controls.openGalleryLayout.setClickable(false);
        }

        this.controls.switchCameraButton.setEnabled(false);
        this.controls.assistCameraButton.setEnabled(false);
        MethodCollector.o(83152);
    }

    /**
     * Switches only between the plain button and the thumbnail layout. The label and
     * galleryPreviewLayout are left as they are.
     */
    public void switchGalleryContent(boolean showThumbnail) {
        MethodCollector.i(83160);
        if (!showThumbnail) {
            this.controls.openGalleryButton.setVisibility(View.VISIBLE);
            this.controls.openGalleryLayout.setVisibility(View.GONE);
        } else {
            this.controls.openGalleryButton.setVisibility(View.GONE);
            this.controls.openGalleryLayout.setVisibility(View.VISIBLE);
        }

        MethodCollector.o(83160);
    }

    public void hideAllViews() {
        MethodCollector.i(83144);
        hideViews(false);
        MethodCollector.o(83144);
    }

    public void hideViews(boolean keepGallery) {
        MethodCollector.i(83145);
        // The front-facing flag is written back with its own value and false, so only the second
        // argument changes; showViews writes it back with true.
        CameraStateFields cameraState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraState != null) {
            ObservableParam<Boolean> frontFacingFlag = cameraState.getFrontFacingFlag();
            frontFacingFlag.setValue(frontFacingFlag.getValue(), false);
        }

        if (!keepGallery) {
            this.controls.galleryPreviewLayout.setVisibility(View.GONE);
            this.controls.openGalleryLayout.setVisibility(View.GONE);
            this.controls.openGalleryButton.setVisibility(View.GONE);
            this.controls.galleryLabel.setVisibility(View.GONE);
        }

        // The switch button is made INVISIBLE, not GONE, so it keeps its space in the layout,
        // while the assist button collapses.
        this.controls.switchCameraButton.setVisibility(View.INVISIBLE);
        this.controls.assistCameraButton.setVisibility(View.GONE);
        // When the blur feature is showing, the blur value is written back with false the same
        // way. Its listener then runs blurClickListener, which reads the value again.
        if (BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing()) {
            this.controls.bigBlurButton.setVisibility(View.GONE);
            this.controls.backgroundBlurSpace.setVisibility(View.GONE);
            if (cameraState != null) {
                ObservableParam<Boolean> bgBlurEnabled = cameraState.getBgBlurEnabled();
                bgBlurEnabled.setValue(bgBlurEnabled.getValue(), false);
            }
        }

        if (MusicFlags.INSTANCE.isSupported()) {
            this.controls.musicButton.setVisibility(View.GONE);
            this.controls.musicSpace.setVisibility(View.GONE);
        }

        MethodCollector.o(83145);
    }

    public void showViews() {
        MethodCollector.i(83146);
        // In assist mode nothing is restored, including the camera state flags.
        if (this.assistController.isAssistActive()) {
            Logger.e("OtherSettingPresenter", "showViewHiddenOnRecording isInAssistScene return");
            MethodCollector.o(83146);
            return;
        }
        CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraUiState != null) {
            ObservableParam<Boolean> frontFacingFlag = cameraUiState.getFrontFacingFlag();
            frontFacingFlag.setValue(frontFacingFlag.getValue(), true);
        }

        // showGalleryIcon picks the button or the thumbnail from hasGalleryThumbnail.
        // galleryPreviewLayout is set visible again further down.
        showGalleryIcon();
        this.controls.switchCameraButton.setVisibility(View.VISIBLE);
        if (AppSettings.INSTANCE.needShowSideBar() && AssistCameraUtil.isAssistSupported()) {
            this.controls.assistCameraButton.setVisibility(View.VISIBLE);
        } else {
            this.controls.assistCameraButton.setVisibility(View.GONE);
        }

        this.controls.galleryPreviewLayout.setVisibility(View.VISIBLE);
        // Mirrors hideViews for blur but also needs non-side-bar mode, and it writes the blur
        // value back with true.
        if (BodyVirtualizeRelaxUtil.instance.refreshBgBlurShowing() && !AppSettings.INSTANCE.needShowSideBar()) {
            this.controls.bigBlurButton.setVisibility(View.VISIBLE);
            this.controls.backgroundBlurSpace.setVisibility(View.VISIBLE);
            if (cameraUiState != null) {
                ObservableParam<Boolean> bgBlurEnabled = cameraUiState.getBgBlurEnabled();
                bgBlurEnabled.setValue(bgBlurEnabled.getValue(), true);
            }
        }

        // Music controls come back only when the side bars are shown and assist is not supported.
        if (MusicFlags.INSTANCE.isSupported() && this.sideBarsShown && !AssistCameraUtil.isAssistSupported()) {
            this.controls.musicButton.setVisibility(View.VISIBLE);
            this.controls.musicSpace.setVisibility(View.VISIBLE);
        }

        MethodCollector.o(83146);
    }

    public void loadGalleryFromPath(String path) {
        MethodCollector.i(83148);
        // The path is loaded as type 1. Clearing the old animation first lets the pulse start
        // again on each call.
        loadGalleryThumbnail(path, 1);
        this.controls.openGalleryLayout.clearAnimation();
        new AnimationHelper(FuCore.getCore().getContext()).startPulse(this.controls.openGalleryLayout);
        MethodCollector.o(83148);
    }

    public void setHintText(int textRes) {
        MethodCollector.i(83161);
        this.controls.galleryLabel.setText(textRes);
        MethodCollector.o(83161);
    }

    /**
     * Applies only to the gallery layout, its button and its label. The camera and blur buttons
     * keep their alpha.
     */
    public void setViewsAlpha(float alpha) {
        MethodCollector.i(83147);
        this.controls.openGalleryLayout.setAlpha(alpha);
        this.controls.openGalleryButton.setAlpha(alpha);
        this.controls.galleryLabel.setAlpha(alpha);
        MethodCollector.o(83147);
    }
}
