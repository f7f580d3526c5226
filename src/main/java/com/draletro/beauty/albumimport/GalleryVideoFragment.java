/*
 * Previews a video picked from the gallery, lets the user trim it to at most 60000 units of the
 * player's position, add music and effects, and exports the result as an mp4. calculatePreviewSize
 * fills videoInfo from the file and derives two sizes: an encode size in
 * previewWidth/previewHeight and an on-screen size in scaledWidth/scaledHeight. checkFileValid
 * then uses videoInfo to set up the player and the initial trim. The seek layout's listener
 * rewrites cutDuration and the scene time range, and the progress timer moves its cursor while
 * playing. startSaving compiles the trimmed video with a watermark, using isSaving to tell the
 * player's callback that a save is under way. VIP and limited-free tips are shown, placed and
 * reported around effect, tab and lifecycle changes.
 */
package com.draletro.beauty.albumimport;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper;
import com.bytedance.dataplatform.DataPlatformClient;
import com.bytedance.camera.stats.FirstFrameStats;
import com.bytedance.effect2.EditorUtils;
import com.bytedance.effect2.WatermarkHelper;
import com.bytedance.effect.data.EffectInfo2;
import com.lorsavia.lite.creator.preview.CreatorReporter;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.metadata.MetaDataUtil;
import com.lemon.faceu.common.utils.metadata.Scene;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.draletro.beauty.abtest.AbTestConfig;
import com.draletro.beauty.decorate.MusicTrackEditor;
import com.draletro.beauty.albumimport.videocut.VideoSeekLayout;
import com.draletro.beauty.audio.AudioReporter;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.data.InitializeThread;
import com.draletro.beauty.gallery.media.PerformanceReporter;
import com.draletro.beauty.gallery.media.VideoImportHelper;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.liquify.BitmapHolder;
import com.draletro.beauty.mc.preview.binding.settings.PreviewPanelManager;
import com.draletro.beauty.mc.preview.panel.music.MusicFlags;
import com.draletro.beauty.mc.preview.music.control.MusicPlayer;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.LimitedTimeFreeActivityConfigEntity;
import com.draletro.beauty.settings.ttsettings.module.VESdkSettingEntity;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager;
import com.draletro.beauty.subscribe.ui.SubDetailActivity;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;
import com.draletro.beauty.view.TextCheckView;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.subscribe.config.LimitedFreeInfo;
import com.lm.components.utils.ClickThrottle;
import com.lm.components.utils.DensityUtils;
import com.lm.components.utils.FileCheck;
import com.lm.components.utils.MiscUtils;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEUtils;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.VEWatermarkParam;
import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频相册子界面
 *
 */
public class GalleryVideoFragment extends GalleryFragment {
    /**
     * Returned as the face proportion through getFaceProportion.
     */
    private float sliderRatio;
    public TextView savingProgressText;
    private View musicOpContainer;
    private int originalWidth;
    private int originalHeight;
    private TextCheckView cutCheckView;
    public RelativeLayout vipTipLayout;
    private ImageView vipIcon;
    private TextView vipTipText;
    private TextView vipButton;

    //限时免费VIP展示Tip专属
    public RelativeLayout limitedFreeTipLayout;
    private TextView limitedFreeTipText;

    private LinearLayout adjustBarContainer;
    private FaceModeLevelAdjustBar faceModeAdjustBar;

    /**
     * Polls the player position while playing and moves the seek bar cursor; play starts it, and
     * pause and a failed init stop it.
     */
    PreviewProgressTimer progressTimer;
    public MusicPlayer musicPlayer;
    /**
     * Set when the fragment becomes invisible and cleared again in dispatchVisible.
     */
    private boolean resumePending;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Last position passed to a seek, used to skip repeated mid-drag positions in
     * onPositionChanged.
     */
    public float seekPosition;
    public PreviewPanelManager previewPanelManager;
    /**
     * True from the start of startSaving until the compile callback reports done or error;
     * restoreAfterSave acts only while it is true.
     */
    boolean isSaving = false;
    /**
     * Length of the selected trim range. Its 60000 default is also the cap that checkFileValid
     * applies to long videos, and it divides the player position to place the seek cursor.
     */
    public float cutDuration = 60000;
    private int videoDuration;
    /**
     * Filled by VEUtils.getVideoFileInfo in calculatePreviewSize and read through the index
     * constants below: width, height, rotation, duration and frame rate.
     */
    private int[] videoInfo = new int[11];
    private static int widthIndex = 0;
    private static int heightIndex = 1;
    private static int rotationIndex = 2;
    private static int durationIndex = 3;
    private static int fpsIndex = 7;
    /**
     * Encode size for the export, in source pixels after rotation and after the cap in
     * calculatePreviewSize; the defaults apply only until that method runs.
     */
    public int previewWidth = 720;
    public int previewHeight = 1080;
    /**
     * Capped at 30 in calculatePreviewSize and passed to both the player init and the encode
     * settings.
     */
    private int frameRate = 30;

    /**
     * Limited-free entries keyed by effect-mode index, as mapped by getFeatureTypeIndex;
     * shouldShowLimitedFreeTip and checkFreeTrial read it.
     */
    private Map<Integer, LimitedFreeInfo> limitedFreeInfoMap = new HashMap<>();
    /**
     * Effect mode for which a tip scene was last reported; -1 makes the next report go through for
     * any mode.
     */
    private int lastTipType = -1;
    /**
     * Arms the VIP-tip show report in updateTipReport, so a visible VIP tip is reported once per
     * arming.
     */
    private boolean tipShown = false;
    /**
     * Gates the first-frame and fps reports; set in onViewReady and cleared in onDetach, so
     * callbacks arriving after detach report nothing.
     */
    private boolean isReportEnabled = false;
    public View rootView;

    static {
        // Runs once, when the class is loaded, so graphics setup happens before any instance is
        // built.
        InitializeThread.initGraphic();
    }

    public GalleryVideoFragment() {
        // The timer is bound to the main looper. Each timeout turns the player position into a
        // fraction of the trim range for the seek bar.
        progressTimer = new PreviewProgressTimer(Looper.getMainLooper(),
                new PreviewProgressTimer.OnTimeoutListener() {
                    @Override
                    public void onTimeout() {
                        int time = getPlayer().getCurPosition();
                        // A non-positive trim length would make the division meaningless, and a
                        // negative position means the player has none yet, so both skip the
                        // update.
                        if (cutDuration <= 0 || time < 0)
                            return;
                        // For example, a position of 15000 in a 60000 trim range gives 0.25, a
                        // quarter of the way along the bar.
                        float val = time / cutDuration;
                        videoSeek.setCurrentPos(val);
                    }
                });
    }

    /**
     * Acts only while the layout is showing the VIP tip; the same layout also carries the
     * limited-free tip, whose tag makes the click do nothing.
     */
    private void onVipTipClick(View v) {
        if (vipTipLayout.getTag().equals("TIP_TAG_VIP")) {
            ClickThrottle.recordClick();

            SubscribeStateManager.INSTANCE.reportClick("video_album", null,
                    null, null, true);
            SubDetailActivity.Companion.start(getContext());
        }
    }


    /**
     * Callback from the panel manager when its bar moves, registered only while free trial is
     * active; it returns null because the Kotlin function type expects a Unit result.
     */
    private Unit updateTipPosition(Boolean aBoolean, Integer barHeight) {
        Logger.d("GalleryVideoFragment", "barHeight: " + barHeight);

        // The bar edge is estimated from the music container top, shifted up by barHeight when the
        // flag is true and down otherwise; for example, a top of 1500 with a height of 200 gives
        // 1300 or 1700.
        int barY = musicOpContainer.getTop() + (aBoolean ? -1 : 1) * barHeight;

        //确认 VipTipLayout 位置
        setVipTipAboveBottom(decoratePictureView.getBottom() < barY);

        return null;
    }

    /**
     * 转换 CameraMode 到 Scene
     */
    private Scene getCaptureScene() {
        // Shoot-same and publish sessions get their own gallery scenes, and every other mode falls
        // back to the main camera gallery scene; the same scene is used to clear the selected
        // music in onDestroy.
        CameraMode mode = CameraSessionManager.INSTANCE.getCurrentSceneType();
        Scene cameraMode;
        if (mode == CameraMode.SHOOT_SAME) {
            cameraMode = Scene.SHOOT_SAME_GALLERY;
        } else if (mode == CameraMode.PUBLISH) {
            cameraMode = Scene.PUBLISH_GALLERY;
        } else {
            cameraMode = Scene.MAIN_CAMERA_GALLERY;
        }
        return cameraMode;
    }

    /**
     * No-op callback for the player init, returning null for the Kotlin Unit type.
     */
    private static Unit emptyResult() {
        return null;
    }

    /**
     * Whether the free trial VIP dialog would be shown now; it decides tip placement, tab
     * behaviour and the save check.
     */
    private boolean isFreeTrialActive() {
        return FreeTrialDialog.Companion.shouldShowVipDialog();
    }

    /**
     * Reuses the VIP tip layout for the limited-free text and hides its button. lastTipType is
     * reset to -1 when the layout was hidden or held the VIP tip, so reportVipTipScene reports
     * this scene, and then it is set to the current mode so repeats in the same mode are not
     * reported again. A mode with no entry in the map shows empty text.
     */
    private void showLimitedFreeTip() {
        //当前VIP提示
        if (vipTipLayout.getVisibility() != View.VISIBLE
                || vipTipLayout.getTag().equals("TIP_TAG_VIP")) {
            lastTipType = -1;
        }
        vipTipLayout.setVisibility(View.VISIBLE);
        setVipTipVisible(true);
        vipIcon.setImageResource(R.drawable.ic_vip_limited_free_tip);
        LimitedFreeInfo info = limitedFreeInfoMap.get(effectManager.getEffectMode());
        String text = "";
        if (info != null)
            text = info.getText();
        vipTipText.setText(text);
        vipButton.setVisibility(View.GONE);
        vipTipLayout.setTag("TIP_TAG_LIMITED_FREE");

        reportVipTipScene();
        lastTipType = effectManager.getEffectMode();

        tipShown = true;
    }

    //底部vip播报，只在不同分类第一次使用时播报
    private void reportVipTipScene() {
        // Skips modes already reported since lastTipType was last reset.
        if (effectManager.getEffectMode() == lastTipType) {
            return;
        }
        String tabType = "";
        // Modes 4 and anything else not listed report an empty tab type.
        switch (effectManager.getEffectMode()) {
            case 0:
                tabType = "filter";
                break;
            case 1:
                tabType = "looks";
                break;
            case 2:
                tabType = "finetuning";
                break;
            case 3:
                tabType = "repair";
                break;
            case 5:
                tabType = "edit";
                break;
            case 6:
                tabType = "body";
                break;
            default:
                break;
        }

        SubscribeStateManager.INSTANCE.reportTab("video_album",
                tabType);
    }

    /**
     * Builds the limited-free map from the subscription config; a null or empty list leaves it
     * empty, so checkFreeTrial then depends only on the dialog state.
     */
    private void loadLimitedFreeInfos() {
        //限时免费
        List<LimitedFreeInfo> list = SubscribeConfig.INSTANCE.getVideoCutFreeInfos();
        if (list == null || list.size() == 0)
            return;

        // Ids that getFeatureTypeIndex does not know share key -1, and a later entry with the same
        // key replaces an earlier one.
        for (LimitedFreeInfo i : list) {
            int id = getFeatureTypeIndex(i.getId());
            limitedFreeInfoMap.put(id, i);
        }
    }

    /**
     * Marks the layout with the VIP tag, which onVipTipClick and updateTipReport check before they
     * act.
     */
    private void showVipTip() {
        //当前VIP提示
        vipTipLayout.setVisibility(View.VISIBLE);
        setVipTipVisible(true);
        vipIcon.setImageResource(R.drawable.ic_vip_tip);
        vipTipText.setText(R.string.str_gallery_video_vip_tip);
        vipButton.setVisibility(View.VISIBLE);
        vipTipLayout.setTag("TIP_TAG_VIP");
    }

    /**
     * Anchors both adjust bars 12dp above the limited-free banner rather than the VIP tip.
     */
    private void layoutAdjustBarAboveTip() {
        RelativeLayout.LayoutParams adjustBarParam = (RelativeLayout.LayoutParams) adjustBarContainer.getLayoutParams();

        RelativeLayout.LayoutParams faceAdjustBarParam = (RelativeLayout.LayoutParams) faceModeAdjustBar.getLayoutParams();
        adjustBarParam.addRule(RelativeLayout.ABOVE, R.id.layout_gallery_limited_time_free_vip_tip);
        adjustBarParam.bottomMargin = DensityUtils.dpToPx(12);
        faceAdjustBarParam.addRule(RelativeLayout.ABOVE, R.id.layout_gallery_limited_time_free_vip_tip);
        faceAdjustBarParam.bottomMargin = DensityUtils.dpToPx(12);

        adjustBarContainer.setLayoutParams(adjustBarParam);
        faceModeAdjustBar.setLayoutParams(faceAdjustBarParam);
    }

    /**
     * VIP users never see the limited-free tip.
     */
    private boolean shouldShowLimitedFreeTip() {
        if (SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser())
            return false;

        // The current mode needs a limited-free entry, and the current effect must be neither
        // locked, paid nor a free-trial effect; otherwise the VIP tip path handles it.
        if (limitedFreeInfoMap.containsKey(effectManager.getEffectMode())) {
            EffectInfo2 ins = effectManager.getCurrentEffect();
            boolean isNotSubUser = !SubscribeConfig.INSTANCE.isEffectLockedForUser(ins) && !SubscribeConfig.INSTANCE.isPaidEffect(ins)
                    && !SubscribeConfig.INSTANCE.isFreeTrialEffect(ins);
            if (isNotSubUser)
                return true;
        }
        return false;
    }

    /**
     * Passed to the player init and acting only while a save is running. It sets a smoothing
     * intensity of zero for the listed key, commits effects and turns the effect background music
     * off.
     */
    private Unit restoreAfterSave() {
        if (isSaving) {
            getRenderer().setSmoothIntensity(90035L, 0.f);
            getRenderer().commitEffects();
            getPlayer().setEffectBgmEnable(false);
        }
        return null;
    }

    /**
     * Music finish callback; save availability depends on whether a track remains.
     */
    private Unit refreshSaveState() {
        updateSaveEnabled();
        return null;
    }

    /**
     * Does nothing unless free trial is active, so the tip keeps its layout rules from the XML
     * otherwise.
     */
    private void setVipTipAboveBottom(boolean isAboveBottom) {
        if (!isFreeTrialActive())
            return;

        // 为 true 时底部对齐 sv_decorate_picture，否则置于 fragment_container_music_op 音乐面板之上
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vipTipLayout.getLayoutParams();
        // Each branch removes the other branch's rule first, because RelativeLayout would
        // otherwise keep both rules at once.
        if (isAboveBottom) {
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.sv_decorate_picture);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.fragment_container_music_op);
        }
        vipTipLayout.requestLayout();
    }

    /**
     * Maps config feature ids to effect-mode indices used as map keys; unknown ids give -1.
     */
    private int getFeatureTypeIndex(String featureType) {
        int index = -1;
        switch (featureType) {
            case "video_cut_filter":
                index = 0;
                break;
            case "video_cut_style":
                index = 1;
                break;
            case "video_cut_beauty_face":
                index = 2;
                break;
            case "video_cut_makeup":
                index = 3;
                break;
            case "video_cut_music":
                index = 7;
                break;
            case "video_cut_clip":
                index = 5;
                break;
            case "video_cut_beauty_body":
                index = 6;
                break;
        }
        return index;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        loadingView = rootView.findViewById(R.id.gallery_video_save_loading);
        savingProgressText = rootView.findViewById(R.id.tv_saving_gallery_video_progress);
        vipTipLayout = rootView.findViewById(R.id.layout_gallery_vip_tip);
        vipIcon = rootView.findViewById(R.id.iv_gallery_video_vip_icon);
        vipTipText = rootView.findViewById(R.id.tt_gallery_video_vip_tips);
        vipButton = rootView.findViewById(R.id.gallery_vip_btn);

        limitedFreeTipLayout = rootView.findViewById(R.id.layout_gallery_limited_time_free_vip_tip);
        limitedFreeTipText = rootView.findViewById(R.id.tv_gallery_limited_time_free_vip_tip);

        adjustBarContainer = rootView.findViewById(R.id.adjust_bar_container);
        faceModeAdjustBar = rootView.findViewById(R.id.gallery_filter_facemodeleveladjustbar);
    }

    @Override
    protected void dispatchVisible() {
        super.dispatchVisible();
        // Playback resumes on becoming visible only while the import panel is hidden.
        if (previewPanelManager.isImportHidden()) {
            play();
        }
        if (resumePending) {
            resumePending = false;
        }
    }

    @Override
    protected float getFaceProportion() {
        return sliderRatio;
    }

    @Override
    protected void putExtraReportParams(Map<String, String> params) {
        super.putExtraReportParams(params);
        // Adds volume details for the music track and the panel's current music operation to the
        // base report.
        AudioReporter.INSTANCE.fillVolumeParams(params, musicPlayer.hasTrack(), previewPanelManager.getMusicOperation());
    }

    @Override
    protected void onViewReady(View rootView, Bundle savedInstanceState) {
        super.onViewReady(rootView, savedInstanceState);
        this.rootView = rootView;
        cutCheckView = rootView.findViewById(R.id.tv_cut);
        cutCheckView.setVisibility(View.VISIBLE);

        if (MusicFlags.INSTANCE.isSupported()) {
            musicTab.setVisibility(View.VISIBLE);
        }

        // videoDuration is still 0 here unless checkFileValid has run before onViewReady in the
        // base class.
        videoSeek.setVideoSource(mPicturePath, videoDuration);
        videoSeek.setOnVideoSeekBarSeekListener(new VideoSeekLayout.OnVideoSeekBarSeekListener() {
            @Override
            public void onInteractionStarted() {
                //播放暂停
                pause();
            }

            @Override
            public void onSeekChanged(float startPos, float duration, boolean isFinished) {
                // Without a renderer there is no player state to update, so the change is dropped.
                if (getRenderer() == null) {
                    return;
                }
                // Updating cutDuration before updateSaveEnabled makes a trimmed range enable save
                // at once.
                cutDuration = duration;
                updateSaveEnabled();
                // The scene plays from startPos to startPos + duration; for example, 5000 and
                // 30000 give the range 5000 to 35000.
                getPlayer().updateSceneTime(mPicturePath, (int) startPos, (int) (startPos + duration));
                // The selected music restarts only when the drag has finished, not on each step of it.
                if (musicPlayer.hasSelectedMusic() && isFinished) {
                    musicPlayer.resetMusic();
                }
                getRenderer().commitEffects();
                play();
            }

            @Override
            public void onPositionChanged(float position, boolean isFinished) {
                // The final position is always handled, even if it equals the last one, so
                // playback restarts after the drag.
                if (isFinished || seekPosition != position) {
                    seekPosition = position;
                    if (!isFinished) {
                        // Mid-drag seeks use the ongoing flag and no callback, so playback stays
                        // paused while the finger moves.
                        getPlayer().seekTo((int) position, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing, null);
                    } else {
                        // The last seek resumes playback in its callback, after the seek has
                        // finished.
                        getPlayer().seekTo((int) position, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
                                new VEListener.VEEditorSeekListener() {
                                    @Override
                                    public void onSeekDone(int errorno) {
                                        if (errorno != 0) {
                                            Logger.e("GalleryVideoFragment", "onSeekDone: failed");
                                        }
                                        // Playback resumes whether the seek failed or not.
                                        play();
                                    }
                                });
                    }
                    Logger.d("GalleryVideoFragment", "onPlaySeek " + position + "isFinish " + isFinished);
                }
            }
        });
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentHeight = rootView.getHeight();
                // A height of 0 is ignored as not yet laid out, and updateSize runs only
                // when the root height really changes, such as after a keyboard or inset change.
                if (currentHeight != 0 && contentHeight != currentHeight) {
                    contentHeight = currentHeight;
                    updateSize();
                }
            }
        };
        // Removed again in onDetach; without that, the listener would keep calling updateSize
        // after detach.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // First-frame and fps reports are sent only from here until onDetach.
        isReportEnabled = true;
        SubscribeStateManager.INSTANCE.setWay("video_album");

        vipTipLayout.setClickable(true);
        vipTipLayout.setOnClickListener(v -> onVipTipClick(v));

        //趣味挂件&音乐底部面板
        musicOpContainer = rootView.findViewById(R.id.fragment_container_music_op);
        // The panel manager hosts both the music operation and music import containers for the
        // capture scene; play in dispatchVisible and updateTipPosition depend on it.
        previewPanelManager = new PreviewPanelManager(getCaptureScene(), getParentFragmentManager(), musicOpContainer,
                rootView.findViewById(R.id.fragment_container_music_import));
        // The music editor drives the same player as the preview, so added tracks play with the
        // video and are compiled with it.
        musicPlayer = new MusicTrackEditor(getPlayer(), 0);
        musicPlayer.setOnFinishListener(() -> refreshSaveState());
        previewPanelManager.setEditorTool(musicPlayer);

        if (isFreeTrialActive()) {
            //当FreeTrial显示时，需要随步骤修改位置。
            previewPanelManager.setStateListener((aBoolean, barHeight) -> updateTipPosition(aBoolean, barHeight));
        }

        //上报进入相册页
        Map<String, String> params = new HashMap<>();
        params.put("camera", "none");
        params.put("way", "video");
        // Reports the rotated source size, which calculatePreviewSize must already have recorded.
        params.put("original_resolution", getOriginalResolution());
        CreatorReporter.INSTANCE.appendCreatorParamsToMap(params);

        //埋点：进入相册-区分草稿箱和相册
        if ("draft".equals(enterPage) || "draft_import".equals(enterPage)) {
            params.put("enter_from_page", enterPage);
        } else if ("photo_album_import_enter_gallery_page".equals(enterPage)) {
            params.put("enter_from_page", "album");
        }
        EventReporter.report("show_album_edit_page", params);

        FirstFrameStats.INSTANCE.setType("video");

        // Loaded last, so checks before this point see an empty limited-free map.
        loadLimitedFreeInfos();

    }

    //TODO：检查暂停点
    @Override
    protected void onFragmentInvisible(FuFragment hidden) {
        super.onFragmentInvisible(hidden);
        // Pauses playback and the progress timer and marks a resume as pending for
        // dispatchVisible.
        pause();
        resumePending = true;
    }

    @Override
    void updateScale(float progress) {

    }

    @Override
    protected void onEffectApplied(EffectInfo2 effectInfo,
                                    int itemPosition) {
        // Locked, paid or free-trial effects take the VIP tip first; the limited-free tip shows
        // only when none of these apply.
        if (SubscribeConfig.INSTANCE.isEffectLockedForUser(effectInfo) || SubscribeConfig.INSTANCE.isPaidEffect(effectInfo)
                || SubscribeConfig.INSTANCE.isFreeTrialEffect(effectInfo)) {
            showVipTip();
        } else if (shouldShowLimitedFreeTip()) {
            showLimitedFreeTip();
        }
    }

    @Override
    boolean checkFileValid() {
        // Opens the video at the encode size and frame rate from calculatePreviewSize; a return
        // other than 0 means init failed.
        int ret = getPlayer().initGalleryVideo(mPicturePath, null, previewWidth,
                previewHeight, frameRate, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL, this::restoreAfterSave,
                GalleryVideoFragment::emptyResult);

        Logger.d("GalleryVideoFragment", "preview size " + previewWidth + " " + previewHeight);

        // Relies on calculatePreviewSize having filled videoInfo; before that the array holds
        // zeros.
        videoDuration = videoInfo[durationIndex];
        cutDuration = videoDuration;
        // Videos longer than 60000 start trimmed to the first 60000; for example, a 90000 video
        // plays 0 to 60000, and updateSaveEnabled then sees a trim.
        if (cutDuration > 60000) {
            getPlayer().updateSceneTime(mPicturePath, 0, 60000);
            cutDuration = 60000;
        }

        // The progress timer starts even when init fails; the failure path below stops it again.
        progressTimer.start((long) (100), 50);
        // On failure the timer stops and load failure is reported with the error code.
        if (ret != 0) {
            progressTimer.stop();
            // The file-broken toast and the finish run only if the file still exists, and the
            // compressed import copy is removed.
            if (FileCheck.exists(mPicturePath)) {
                Toast.makeText(getContext(), getString(R.string.str_file_breakdown), Toast.LENGTH_SHORT).show();
                performFinish();
                Logger.e("GalleryVideoFragment", "init video editor failed, path:%s, width:%d, height:%d",
                        mPicturePath, scaledWidth, scaledHeight);
                VideoImportHelper.INSTANCE.removeCompressedVideo(mPicturePath);
            }
            // The failure report carries the display size, not the encode size.
            String resolution = scaledWidth + "x" + scaledHeight;
            PerformanceReporter.INSTANCE.reportPageLoad(false, String.valueOf(ret),
                    videoDuration, resolution, frameRate, true);
            return false;
        }
        // Clears fps samples so this session's average starts fresh.
        PerformanceReporter.INSTANCE.resetFps();
        return true;
    }

    /**
     * The video plays on its own; a render request only updates whether there is something to
     * save.
     */
    @Override
    protected void requestRender() {
        updateSaveEnabled();
    }

    @Override
    protected int getDefaultTabId() {
        return R.id.tv_cut;
    }

    @Override
    protected void calculatePreviewSize() {
        // Fills videoInfo in place; the loop below logs every slot.
        VEUtils.getVideoFileInfo(mPicturePath, videoInfo);
        for (int info : videoInfo) {
            Logger.d("GalleryVideoFragment", "video info" + info);
        }
        scaledHeight = videoInfo[heightIndex];
        scaledWidth = videoInfo[widthIndex];
        Logger.d("GalleryVideoFragment", "initPictureSize: picture height = " + scaledHeight + " width = " + scaledWidth);
        int rotation = videoInfo[rotationIndex];
        Logger.d("GalleryVideoFragment", "initPictureSize: rotation = " + rotation);
        // Rotated videos swap width and height so all later sizes match the upright picture.
        if (rotation == 90 || rotation == 270) {
            int temp = scaledWidth;
            scaledWidth = scaledHeight;
            scaledHeight = temp;
        }
        // Records the rotated but unscaled size for getOriginalResolutionText; scaledWidth and
        // scaledHeight are rescaled to screen units further down, so this copy must be taken
        // first.
        originalWidth = scaledWidth;
        originalHeight = scaledHeight;
        previewHeight = scaledHeight;
        previewWidth = scaledWidth;
        // Source fps, capped to 30 further down.
        frameRate = videoInfo[fpsIndex];
        int targetMinSize = 720;
        // flagA marks whether the export experiment was read; flagB caches its value, so the
        // experiment is queried once and reused here and in startSaving.
        if (!AbTestConfig.INSTANCE.getFlagA()) {
            boolean isUseA = DataPlatformClient.getExperimentValue(VESdkSettingEntity.Companion.getExportOptKey(),
                    Boolean.class, false, true, true);
            AbTestConfig.INSTANCE.setFlagB(isUseA);
            AbTestConfig.INSTANCE.setFlagA(true);
        }
        // With flagB set, the short side cap rises from 720 to 1080.
        if (AbTestConfig.INSTANCE.getFlagB()) {
            targetMinSize = 1080;
        }
        // The short side is capped and the long side scaled by the same ratio. For example, a
        // 1080x1920 upright source with a cap of 720 gives 720x(720*1920/1080) = 720x1280; with a
        // cap of 1080 it stays 1080x1920.
        if (previewWidth < previewHeight) {
            if (previewWidth > targetMinSize) {
                previewWidth = targetMinSize;
                // Uses scaledWidth and scaledHeight, which still hold the rotated source size at
                // this point, so the ratio is exact; integer division rounds down.
                previewHeight = previewWidth * scaledHeight / scaledWidth;
            }
        } else {
            if (previewHeight > targetMinSize) {
                previewHeight = targetMinSize;
                previewWidth = previewHeight * scaledWidth / scaledHeight;
            }
        }

        // For example, a 60 fps source is encoded and previewed at 30.
        if (frameRate > 30) {
            frameRate = 30;
        }
        float scale;
        // Fits the picture to the screen width or to the maximum preview height; after this,
        // scaledWidth and scaledHeight are display sizes, not source pixels, and the later
        // resolution reports carry these values.
        if (isWiderThanView(scaledWidth, scaledHeight)) {
            // A wider picture fills the screen width and its height scales along; for example, a
            // width of 720 on a 1080 screen gives a scale of 1.5 and a height of 1280 becomes
            // 1920.
            scale = DebugSwitch.getScreenWidth() / (float) scaledWidth;
            scaledWidth = DebugSwitch.getScreenWidth();
            scaledHeight = (int) (scaledHeight * scale);
        } else {
            scale = getPreviewAreaHeight() / (float) scaledHeight;
            scaledHeight = getPreviewAreaHeight();
            scaledWidth = (int) (scaledWidth * scale);
        }
        Logger.d("GalleryVideoFragment", "initPictureSize: finalHeight = " + scaledHeight + " finalWidth = " + scaledWidth);
    }

    @Override
    protected Point getPreviewSize() {
        return new Point(scaledWidth, scaledHeight);
    }

    @Override
    protected boolean checkFreeTrial() {
        // No VIP effect in trial and no limited-free entry: the save goes on.
        if (!FreeTrialDialog.Companion.shouldShowVipDialog() && limitedFreeInfoMap.isEmpty()) {
            return false;
        }

        // With free trial active, the dialog is shown when an activity exists and save is stopped
        // in both cases; otherwise the base class decides.
        if (isFreeTrialActive()) {
            if (getActivity() != null) {
                FreeTrialDialog.Companion.showSimpleDialog(getActivity(), 3, true);
            }
            return true;
        } else {
            return super.checkFreeTrial();
        }
    }

    @Override
    protected String getOriginalResolution() {
        // For example, a 1920x1080 source with rotation 90 gives "1080x1920".
        return "" + originalWidth + "x" + originalHeight;
    }

    public void reportVipUsage() {
        //vip报道，保存页面
        int category = effectManager.getEffectMode();
        // Only the filter mode (0) and the looks mode (1) record a name; the name is cleared when
        // the slot is empty or not VIP.
        if (category == 0) {
            EffectInfo2 item = effectManager.getSlotEffect(0);
            boolean selected = isFilterVipLocked(item);
            boolean isVip = item != null && selected;
            SubscribeStateManager.INSTANCE.setFilterName(isVip ? item.getDisplayName() : "");
        } else if (category == 1) {
            EffectInfo2 vip = effectManager.getSlotEffect(1);
            boolean matched = SubscribeConfig.INSTANCE.isEffectLockedForUser(effectManager.getSlotEffect(1));
            boolean isVip = vip != null && matched;
            SubscribeStateManager.INSTANCE.setLooksName(isVip ? vip.getDisplayName() : "");
        }
    }

    public boolean supportsCut() {
        return true;
    }

    @Override
    protected float getSaveRatio() {
        // Estimates the output size in MiB from the video file and any selected music file.
        float ret = 0.f;
        if (mPicturePath != null && !mPicturePath.isEmpty()) {
            ret += (float) new File(mPicturePath).length() / 1024.f / 1024.f;
        }

        //music file size
        if (previewPanelManager.getSelectedMusic() != null
                && !previewPanelManager.getSelectedMusic().getFilePath().isEmpty()) {
            ret += (float) new File(previewPanelManager.getSelectedMusic().getFilePath()).length() / 1024.f / 1024.f;
        }
        // The total is scaled by the kept fraction; for example, 30 MiB of video and 5 MiB of
        // music with 30000 of 60000 kept gives 35 * 0.5 = 17.5.
        ret = ret * cutDuration / videoDuration;
        return ret;
    }

    @Override
    protected Map<String, String> getSaveReportParams() {
        Map<String, String> params = new HashMap<>();
        params.put("way", "video");
        params.put("video_duration", "" + videoDuration);
        params.put("cut_duration", "" + (int) cutDuration);
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the tip show report once the fragment is in front again.
        updateTipReport();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both tips are hidden on pause, and the adjust bars move back above the free trial
        // banner.
        vipTipLayout.setVisibility(View.GONE);
        setVipTipVisible(false);
        limitedFreeTipLayout.setVisibility(View.GONE);

        updateTipReport();
    }

    @Override
    protected void afterTabClick() {
        // With free trial active, a tab click always shows a tip, limited-free when it qualifies
        // and VIP otherwise; otherwise the VIP tip is hidden.
        int category = effectManager.getEffectMode();
        if (isFreeTrialActive()) {
            if (shouldShowLimitedFreeTip()) {
                showLimitedFreeTip();
            } else {
                showVipTip();
            }
        } else {
            vipTipLayout.setVisibility(View.GONE);
            setVipTipVisible(false);
        }
    }

    @Override
    protected void onPanelSwitched() {
        super.onPanelSwitched();

        // After a panel switch the tip aligns to the picture bottom, if free trial is active.
        setVipTipAboveBottom(true);
    }

    protected void updateTipReport() {
        //避免报了一个没展示的tip
        if (vipTipLayout.getVisibility() != View.VISIBLE ||
                !vipTipLayout.getTag().equals("TIP_TAG_VIP")) {
            // Re-arms the report while no VIP tip is on screen.
            tipShown = true;
        } else if (tipShown) {
            // Reports a VIP tip once and disarms until it goes off screen again, so an onResume
            // and onPause pair does not report it twice.
            SubscribeStateManager.INSTANCE.reportShow("video_album", null,
                    null, null, true);
            tipShown = false;
        }
    }

    protected void updateSaveEnabled() {
        // Save is enabled if effects were applied, the trim differs from the full length, or a
        // music track exists; for example, videoDuration 45000 with cutDuration 45000 and nothing
        // else counts as unchanged.
        boolean isSaveEnable = isEdited() ||
                (videoDuration != (int) cutDuration)
                || musicPlayer.hasTrack();
        saveButton.setEnabled(isSaveEnable);
    }

    @Override
    protected void onFirstFrameDrawn() {
        // Page load success uses the display size, while save reports use the encode size.
        if (isReportEnabled) {
            String resolution = scaledWidth + "x" + scaledHeight;
            PerformanceReporter.INSTANCE.reportPageLoad(true, "", videoDuration,
                    resolution, frameRate, true);
        }
    }

    @Override
    protected void onPreviewFrameRate(JSONObject body) {
        // A body without curr_frame_rate throws JSONException, which is logged and dropped.
        if (isReportEnabled) {
            try {
                double fps = body.getDouble("curr_frame_rate");
                PerformanceReporter.INSTANCE.recordFps(fps);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getResolution() {
        // Encode size, not the on-screen size.
        return previewWidth + "x" + previewHeight;
    }

    @Override
    public void startSaving(boolean isFaceuSave) {
        FirstFrameStats.INSTANCE.setCompiled(true);
        // On Android 11 and above the file is first written to a temp directory and copied to the
        // album when the compile is done.
        String fileName = IoUtil.generateBeautyFileName();
        String filePath = IoUtil.getStorageDirectory(true);
        if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
            filePath = MediaFileUtil.INSTANCE.getTempDir();
        }
        // The directory must exist before the compiler writes savePath.
        MiscUtils.createDirectory(filePath);
        String savePath = filePath + "/" + fileName + ".mp4";
        // Set before the compile so restoreAfterSave acts during the export.
        isSaving = true;
        // The watermark is sized from the encode width and given the source rotation.
        VEWatermarkParam watermarkParam = WatermarkHelper.INSTANCE.createImageWatermark(
                WaterMarkHelper.getWaterMarkPath(),
                WaterMarkHelper.getWaterMarkBitmap(),
                previewWidth,
                20, 750,
                videoInfo[rotationIndex]);
        Logger.d("GalleryVideoFragment", "save size " + previewWidth + " " + previewHeight);
        FirstFrameStats.INSTANCE.setCompileStartTime(System.currentTimeMillis());

        VEVideoEncodeSettings settings;

        // Same cached experiment read as in calculatePreviewSize, in case it has not run yet.
        boolean hasABConfigValue = AbTestConfig.INSTANCE.getFlagA();
        if (!hasABConfigValue) {
            boolean isUseA = DataPlatformClient.getExperimentValue(VESdkSettingEntity.Companion.getExportOptKey(),
                    Boolean.class, false, true, true);
            AbTestConfig.INSTANCE.setFlagB(isUseA);
            AbTestConfig.INSTANCE.setFlagA(true);
        }

        // With flagB set, the encode uses an explicit bitrate and GOP; otherwise the simple
        // settings apply.
        if (AbTestConfig.INSTANCE.getFlagB()) {
            // Widths under 1080 get 12 MiB per second worth of bits (12582912) and wider ones 16
            // MiB (16777216).
            int bitrate = previewWidth < 1080 ? 12 * 1024 * 1024 : 16 * 1024 * 1024;
            int gop = 35;
            settings = EditorUtils.INSTANCE.createBitrateVideoSettings(
                    videoInfo[rotationIndex],
                    previewWidth,
                    previewHeight,
                    frameRate,
                    mPicturePath,
                    bitrate,
                    gop,
                    watermarkParam);
        } else {
            settings = EditorUtils.INSTANCE.createSimpleVideoSettings(
                    videoInfo[rotationIndex],
                    previewWidth,
                    previewHeight,
                    frameRate,
                    mPicturePath,
                    watermarkParam);
        }
        // The compile callbacks clear isSaving, update stats and hand over to the save-success or
        // save-failure handlers.
        getPlayer().compileVideo(savePath, null, settings, new VEListener.VEEditorCompileListener() {
            @Override
            public void onCompileDone() {
                FirstFrameStats.INSTANCE.setCompileSuccess(true);
                FirstFrameStats.INSTANCE.setCompileEndTime(System.currentTimeMillis());
                // A stored value of 1, or a missing value, counts as saving to the album as well.
                boolean saveToAlbum = SysConfigStorage.getInstance().getInt(
                        "is_save_to_album_both", 1) == 1;
                Logger.d("GalleryVideoFragment", "save video done");
                String resultPath = savePath;
                // The album copy becomes the result path and the temp file is deleted, so only one
                // copy remains.
                if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                    String filePath = IoUtil.getStorageDirectory(true);
                    String finalPath = MediaFileUtil.INSTANCE.saveToAlbumWithDefaults(savePath, filePath, false);
                    // The temp file is deleted after copying, so the album copy is the path kept
                    // as the saved file and probed below.
                    resultPath = finalPath;
                    IoUtil.deleteByPath(savePath);
                    IoUtil.scanFileToMediaStore(FuCore.getInstance().getContext(), finalPath);
                } else {
                    IoUtil.scanFileToMediaStore(FuCore.getInstance().getContext(), savePath);
                }
                // Cleared before onSaveSuccess so later player callbacks no longer treat effects
                // as mid-save.
                isSaving = false;
                savedFilePath = resultPath;
                // Tells the caller that the file is in the album when either this save asked for
                // it or the setting says so.
                if (resultIntent != null) {
                    resultIntent.putExtra("extra_gallery_already_save_to_album",
                            isFaceuSave || saveToAlbum);
                }
                // The save result report comes after onSaveSuccess and only when the saved file
                // can be probed for fps and bitrate.
                onSaveSuccess();
                VEUtils.VEVideoFileInfo info = VEUtils.getVideoFileInfo(savedFilePath);
                if (info != null) {
                    Map<String, String> reportMap = effectManager.buildEffectParams(true, false);
                    String resolution = previewWidth + "x" + previewHeight;
                    PerformanceReporter.INSTANCE.reportSaveResult(true, true, "",
                            (int) cutDuration, info.fps, info.bitrate, reportMap, resolution);
                }
            }

            @Override
            public void onCompileError(int errorCode, int ext, float lastProgress, String errorMsg) {
                FirstFrameStats.INSTANCE.setCompileSuccess(false);
                FirstFrameStats.INSTANCE.setCompileEndTime(System.currentTimeMillis());
                Logger.d("GalleryVideoFragment", "save video error " + errorMsg);
                // Failure also clears isSaving before the handler runs, and it reports -1 for fps
                // and bitrate.
                isSaving = false;
                onSaveFailure();
                Map<String, String> reportMap = effectManager.buildEffectParams(true, false);
                String resolution = previewWidth + "x" + previewHeight;
                PerformanceReporter.INSTANCE.reportSaveResult(true, false, errorMsg,
                        (int) cutDuration, -1, -1, reportMap, resolution);
            }

            @Override
            public void onCompileProgress(float lastProgress) {
                Logger.d("GalleryVideoFragment", "progress" + lastProgress);
                // The percent is truncated; for example, a progress of 0.426 shows 42 followed by
                // "%".
                String progressText = String.format(FuCore.getInstance().getContext()
                        .getString(R.string.str_video_saving), (int) (lastProgress * 100)) + "%";
                GalleryVideoFragment.this.savingProgressText.setText(progressText);
            }
        });
    }

    @Override
    protected void setExtraPanelShown(boolean visible) {
        // Extra panel visibility maps directly onto the music panel.
        if (visible) {
            previewPanelManager.showMusicPanel();
        } else {
            previewPanelManager.hideMusicPanel();
        }
    }

    @Override
    protected void initRender() {
        // Rendering setup here is only a layout size update; the player itself was set up in
        // checkFileValid.
        updateSize();
    }


    public void setVipTipVisible(boolean visible) {
        // Moves both adjust bars above the VIP tip with a 12dp margin when shown, and above the
        // free trial banner otherwise; the 12dp margin is not reset in that case.
        RelativeLayout.LayoutParams adjustBarParam = (RelativeLayout.LayoutParams) adjustBarContainer.getLayoutParams();
        RelativeLayout.LayoutParams faceAdjustBarParam = (RelativeLayout.LayoutParams) faceModeAdjustBar.getLayoutParams();
        if (visible) {
            adjustBarParam.addRule(RelativeLayout.ABOVE, R.id.layout_gallery_vip_tip);
            adjustBarParam.bottomMargin = DensityUtils.dpToPx(12);
            faceAdjustBarParam.addRule(RelativeLayout.ABOVE, R.id.layout_gallery_vip_tip);
            faceAdjustBarParam.bottomMargin = DensityUtils.dpToPx(12);
        } else {
            adjustBarParam.addRule(RelativeLayout.ABOVE, R.id.free_trial_banner);
            faceAdjustBarParam.addRule(RelativeLayout.ABOVE, R.id.free_trial_banner);
        }
        adjustBarContainer.setLayoutParams(adjustBarParam);
        faceModeAdjustBar.setLayoutParams(faceAdjustBarParam);
    }

    @Override
    public void onPanelChanged(int type) {
        super.onPanelChanged(type);
    }

    @Override
    protected void onTabSelected(int mode) {
        super.onTabSelected(mode);
        // Modes 0 and 9 hide the tips and the music panel unless free trial is active.
        if (mode == 0 || mode == 9) {
            //免费试用未展示
            if (!isFreeTrialActive()) {
                // Posted so the hiding runs after the view's pending work, after the base class
                // handled the tab.
                vipTipLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        vipTipLayout.setVisibility(View.GONE);
                        limitedFreeTipLayout.setVisibility(View.GONE);
                        setVipTipVisible(false);
                        if (previewPanelManager != null) {
                            previewPanelManager.hideMusicPanel();
                        }
                    }
                });
            }
        }
    }

    protected void updateLimitedFreeBanner(int category) {
        LimitedTimeFreeActivityConfigEntity entity = SettingsFacade.getInstance().getEntity(
                LimitedTimeFreeActivityConfigEntity.class);
        // With no config entity, or when it is off, the banner is hidden.
        if (entity == null || !entity.isOn()) {
            limitedFreeTipLayout.setVisibility(View.GONE);
            return;
        }

        // Shows the banner only for the looks category (1) when a video_edit/style feature exists;
        // it replaces the VIP tip and keeps the layout's text if the config banner is empty.
        for (LimitedTimeFreeActivityConfigEntity.FeatureListInfo item : entity.getProductsList().getFeatureList()) {
            if (item.getFeatureName().equals("video_edit")
                    && item.getFeatureSubType().equals("style")) {
                if (category == 1) {
                    vipTipLayout.setVisibility(View.GONE);
                    setVipTipVisible(false);
                    if (!entity.getVideoEditStyleBanner().isEmpty()) {
                        limitedFreeTipText.setText(entity.getVideoEditStyleBanner());
                    }
                    limitedFreeTipLayout.setVisibility(View.VISIBLE);
                    layoutAdjustBarAboveTip();
                    return;
                }
            }
        }

        // Reached when no matching feature applies to this category.
        limitedFreeTipLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared bitmap holder and the scene's selected music, so they do not carry
        // over to the next session.
        BitmapHolder.getInstance().clear();
        MetaDataUtil.INSTANCE.removeSelectedMusic(getCaptureScene());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the listener added in onViewReady.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Stops first-frame and fps reports from later player callbacks.
        isReportEnabled = false;
        Map<String, String> reportMap = effectManager.buildEffectParams(true, false);
        // The preview report uses the display size.
        String resolution = scaledWidth + "x" + scaledHeight;
        PerformanceReporter.INSTANCE.reportEditorPreview(resolution, reportMap);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void pause() {
        // Stopping the timer too keeps the seek cursor still while paused.
        getPlayer().pause();
        progressTimer.stop();
    }

    public void play() {
        // Face smoothing levels are set again on each play, before playback starts.
        getPlayer().updateAlgorithmRuntimeParam(VEAlgorithmRuntimeParamKey.FACE_PARAM_BASE_SMOOTH_LEVEL, 5.5f);
        getPlayer().updateAlgorithmRuntimeParam(VEAlgorithmRuntimeParamKey.FACE_PARAM_EXTRA_SMOOTH_LEVEL, 3.3f);
        getPlayer().play();
        // Effect background music stays off during preview, whatever the player state was.
        getPlayer().setEffectBgmEnable(false);

        // Restarted with a first argument of 0, where checkFileValid uses 100.
        progressTimer.start(0, 50);
    }
}
