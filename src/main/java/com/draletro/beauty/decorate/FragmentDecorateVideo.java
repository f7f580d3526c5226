package com.draletro.beauty.decorate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.camera.helper.EffectTouchReportHelper;
import com.bytedance.corecamera.ui.view.CameraShadeView;
import com.bytedance.corecamera.util.CameraReporter;
import com.bytedance.effect.video.EditorServer;
import com.bytedance.effect2.EditorUtils;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.lite.creator.preview.CreatorConfig;
import com.lorsavia.lite.creator.preview.CreatorReporter;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.dataprovider.ResourceStatusManager;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.file.MediaStorageUtil;
import com.lemon.faceu.common.utils.metadata.MetaDataUtil;
import com.lemon.faceu.common.utils.metadata.Scene;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.lemon.faceu.plugin.vecamera.utils.FileUtils;
import com.draletro.beauty.CreatorInfoManager;
import com.draletro.beauty.audio.AudioReporter;
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic;
import com.draletro.beauty.config3.ConfigHolder;
import com.draletro.beauty.config.draft.ReportTagger;
import com.draletro.beauty.data.AbSwitchFlags;
import com.draletro.beauty.data.AbSwitchHolder;
import com.draletro.beauty.decorate.dialog.PopupReporter;
import com.draletro.beauty.decorate.dialog.SavePageDialog;
import com.draletro.beauty.decorate.dialog.SavePagePopupManager;
import com.draletro.beauty.douyinshare.ShareIdManager;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.UnlockSaveSuccessEvent;
import com.draletro.beauty.gallery.model.GalleryEnvironment;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo;
import com.draletro.beauty.mc.preview.binding.settings.PreviewPanelManager;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.music.MusicFlags;
import com.draletro.beauty.mc.preview.music.control.MusicPlayer;
import com.draletro.beauty.config.ConfigManager;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.report.music.EffectIndexTracker;
import com.draletro.beauty.shootsame.ShootSameReporter;
import com.draletro.beauty.settings.ttsettings.module.SavePagePopupItem;
import com.draletro.beauty.share.ShareType;
import com.draletro.beauty.share.ShareView;
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper;
import com.draletro.beauty.style.StickerStyleManager;
import com.draletro.beauty.uiwidget.view.common.BackgroundView;
import com.draletro.beauty.view.ShareProgressAutoView;
import com.lm.components.crash2.NpthManager;
import com.lm.components.log.Logger;
import com.lm.components.share.base.ShareHandler;
import com.lm.components.share.model.ShareParams;
import com.lm.components.share.tiktok.TikTokShare;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.ClickThrottle;
import com.lm.components.utils.DensityUtils;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.ToastUtils;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets sound toggle changes from the tool fragment through SoundToggleListener and share results
 * through ShareResultListener. The ShareImageManager held in shareHelper is built with this
 * fragment.
 */
public class FragmentDecorateVideo extends FragmentDecorateBase implements FragmentVideoDecTool.SoundToggleListener,
        ShareResultListener {
    /**
     * Path of the clip that is played and compiled. It starts as the DecorateVideoInfo path and is
     * swapped for the gallery result in onActivityResult. While it is empty, the save, edit and
     * share entry points return without doing anything.
     */
    String videoPath = "";
    /**
     * Separate audio track passed to initVideo. It becomes "" once a gallery video replaces the
     * clip, so file size sums then skip it.
     */
    String audioPath = "";
    /**
     * Save timing in milliseconds, where -1 means not measured. startSave stamps the start time,
     * onVideoSaved computes the cost from it, and onSaveFailed resets the cost to -1. The cost is
     * reported as save_time.
     */
    private long saveStartMillis = -1;
    private long saveCostMillis = -1;

    /**
     * Keeps the compiled share file, its cover and its URL between shares. shareCompiled asks it
     * whether a recompile can be skipped.
     */
    public ShareSession shareHelper = new ShareImageManager(this);

    /**
     * True while the original sound is muted. onSoundSelectionChanged sets it together with
     * musicPlayer.setMuted, and buildReportParams turns it into isOriginalSound "0" (muted) or
     * "1".
     */
    public boolean shootSame;
    /**
     * Duration from getDuration. It is reported as "duration" and also sizes the share progress
     * animation. videoDurationMs, on the next line, is the value checked against the 1000 ms edit
     * limit and the 3500 ms share limit.
     */
    private int mVideoDuration = 0;
    public int videoDurationMs = 0;
    /**
     * Copied from isEnableRecordingMp4. When true, compileVideo may copy or extract the source
     * instead of re-encoding it, and the editor path compiles with rotation 0.
     */
    private boolean fromShootSame;

    /**
     * Value from getAudioTrimIn, passed unchanged to initVideo as its fourth argument.
     */
    private int sourceType = 0;
    /** The video came back from the gallery with its own sound, so saving can skip the compile. */
    private boolean hasImportedVideo;
    private boolean isSaveInProgress;
    /**
     * Flips the shoot-same button's selected state and passes the new state on, so a selected
     * button means the original sound is muted.
     */
    private View.OnClickListener soundShootClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(83717);
            if (shootSameButton.isSelected()) {
                shootSameButton.setSelected(false);
                onSoundSelectionChanged(false);
            } else {
                shootSameButton.setSelected(true);
                onSoundSelectionChanged(true);
            }
            MethodCollector.o(83717);
        }
    };
    /**
     * Argument copied into music_from_normal on both branches of addMusicParams, whether or not
     * music was picked.
     */
    private String musicFromNormal;

    /**
     * MusicTrackEditor built over videoEditor in onViewReady. compileVideo casts it back to
     * MusicTrackEditor, so it has to stay that type.
     */
    public MusicPlayer musicPlayer;
    /**
     * Manages the music panels in the operation and import containers. popPanel closes the top
     * panel, and its result is what shouldInterceptBack returns. A null getSelectedMusic means no
     * imported track.
     */
    private PreviewPanelManager musicPanelController;
    /**
     * Built only when MusicFlags reports music support, so each use is null-checked.
     */
    private OverlayVisibilityController musicTipPopup;

    public ImageView shootSameButton;
    /**
     * Set after each compile or share because the editor's surface may need resizing.
     * resumePlayback clears it and sets the surface size before playing.
     */
    public boolean needReloadEditor = false;
    private TextView musicGuideText = null;
    private View musicGuideIndicator = null;
    private DecorateVideoInfo videoInfo;
    private Button playButton;

    private FragmentContainerView operationContainer = null;
    private FragmentContainerView musicImportContainer = null;

    /**
     * Tip text picked by refreshSavePopup. While it is empty, showSnackBarTips shows and animates
     * nothing.
     */
    private String snackBarText = "";
    public Boolean joinSnackBar = false;
    /**
     * True while the save-page dialog is shown. refreshSavePopup shows the snack bar only when it
     * is false; the dialog's join and dismiss handlers clear it and then show the tip themselves.
     */
    public Boolean savePopupShown = false;

    public TextView compileProgressText;
    public ShareProgressAutoView shareProgressView;
    private View topToolsBackground = null;

    private RelativeLayout contentLayout;
    private ImageView shareTriangle;
    /**
     * A non-empty value makes isToolShowing report true whatever the base class says.
     */
    String extraPath;
    private BackgroundView fullTouchBackground;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Records which branch compileVideo took (false for copy/extract, true for editor compile),
     * for the save report.
     */
    private boolean usedEditorCompile = false;
    public String shareSource = null;
    /**
     * Last produced output file. compileVideo nulls it at the start and sets it on success, and a
     * gallery result also sets it. openGallery and the direct-share branch use it only when the
     * file exists.
     */
    public String savedVideoPath = null;
    /**
     * Message from the last compile error. A successful save clears it to "", and reportSaveEvent
     * includes it.
     */
    public String compileErrorMessage = "";
    public LinearLayout operationBar = null;
    /**
     * Set true by onEditClick. backClickListener clears it on the first back press after a gallery
     * return in the libra group, so only that press restores the bars and later presses close the
     * page.
     */
    public boolean isFirstReturn = true;
    /**
     * Ignores the click when the activity is missing or finishing, or when no video path is known.
     * Otherwise it starts the music-and-save flow.
     */
    public View.OnClickListener videoSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(83719);
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (TextUtils.isEmpty(videoPath)) {
                    MethodCollector.o(83719);
                    return;
                }
                onPrepareMusicAndSave();
                MethodCollector.o(83719);
                return;
            }
            MethodCollector.o(83719);
        }
    };
    /**
     * Lets the share-guide dialog know whether to resume playback. onGotoApp clears it so that
     * dismiss does not play under the other app, and dismiss sets it back to true.
     */
    public boolean isSharePending = true;
    /**
     * Pauses the editor before closing. Pending share data is dropped only in the NORMAL camera
     * scene.
     */
    private View.OnClickListener retakeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(83729);
            videoEditor.pause();
            close();
            if (CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL) {
                ShareIdManager.INSTANCE.removePendingShareData();
            }
            AudioReporter.INSTANCE.reportShareClick("take");
            MethodCollector.o(83729);
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(83730);
            // Clicks within 500 ms of the previous one are dropped, so a double tap cannot run
            // close() twice.
            if (ClickThrottle.isFastClick(500L)) {
                MethodCollector.o(83730);
                return;
            }
            AudioReporter.INSTANCE.reportShareClick("return");
            // In the libra group, back closes the page (and clears the share flow) unless it is
            // the first back after a gallery return. That first press re-shows the operation bar
            // and tips and then falls through to editing mode. Outside the libra group, back
            // always returns to editing.
            if (isLibraGroup()) {
                if (!isGalleryReturned || !isFirstReturn) {
                    isSaving = false;
                    AbSwitchHolder.instance.setShareFlowActive(false);
                    close();
                    MethodCollector.o(83730);
                    return;
                }
                isFirstReturn = false;
                operationBar.setVisibility(View.VISIBLE);
                popupTipsContainer.setVisibility(View.VISIBLE);
            }
            // Back to editing: tool layout shown, controls re-enabled and playback resumed.
            showEditingUi();
            enableEditing();
            resumePlayback();
            MethodCollector.o(83730);
        }
    };

    public FragmentDecorateVideo() {
        MethodCollector.i(83738);
        MethodCollector.o(83738);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(83746);
        // Set before super.onCreate. attachToolFragment later passes the same value to the tool
        // fragment as decorate_type.
        contentType = 0;
        super.onCreate(savedInstanceState);
        MethodCollector.o(83746);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_decorate_video;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        MethodCollector.i(83756);
        // Reports page entry before the base inflates the view, with whatever phoneDirection and
        // videoPath hold at that moment.
        reportPageEnter();
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        MethodCollector.o(83756);
        return rootView;
    }

    @Override
    protected void readArguments(Bundle args) {
        MethodCollector.i(83747);
        // When video_info is absent, all fields below keep their defaults: videoPath stays "", and
        // the click handlers then do nothing.
        videoInfo = (DecorateVideoInfo) args.getParcelable("video_info");

        musicFromNormal = args.getString("music_from_normal");

        // Volume lock from key_use_music, default false. onDestroy resets it, and long-video
        // reports count it as if music were selected.
        MusicFlags.INSTANCE.setVolumeLocked(args.getBoolean("key_use_music", false));
        super.readArguments(args);
        if (videoInfo != null) {
            phoneDirection = videoInfo.getPhoneDirection();
            orientation = videoInfo.getOrigDegress();
            cameraRatio = videoInfo.getCameraRatio();
            topPadding = videoInfo.getTopMargin();
            bottomPadding = videoInfo.getBottomMargin();
            looksId = videoInfo.getStyleId();
            // A style id of 0 is replaced by the stored filter-or-style id looked up with key 15.
            if (looksId.longValue() == 0L) {
                looksId = SelectedFilterStorage.getInstance().getFilterIdOrStyle(15);
            }
            isLongVideo = videoInfo.isLongVideo();
            videoPath = videoInfo.getVideoPath();
            audioPath = videoInfo.getAudioPath();
            mVideoDuration = videoInfo.getDuration();
            Logger.i("FragmentDecorate.Video", "video file path " + videoPath);
            sourceType = videoInfo.getAudioTrimIn();
            videoDurationMs = videoInfo.getDurationMills();
            previewHeight = videoInfo.getPreviewH();
            fromShootSame = videoInfo.isEnableRecordingMp4();

            // The page finishes when the recorded file is not on disk. An existing file needs no
            // action.
            if (IoUtil.fileExists(videoPath)){}else {
                finish();
            }
        }
        MethodCollector.o(83747);
    }

    @Override
    public void initContent(View rootView) {
        MethodCollector.i(83758);
        // Play button that disableEditing and enableEditing toggle, and the top tools background
        // that initSurfaceView may place.
        playButton = (Button) rootView.findViewById(R.id.btn_play);
        topToolsBackground = rootView.findViewById(R.id.view_top_tools_bg);
        SysConfigStorage.getInstance().getInt(199,
                1);
        MethodCollector.o(83758);
    }

    /**
     * 初始化界面
     *
     * @param rootView 根 View
     */
    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        MethodCollector.i(83739);
        // Looked up before super.onViewReady. After the base call it is hidden and placed by
        // setRatioLayout; onMusicClick and a touch outside the music panel keep it hidden.
        shootSameButton =
                (ImageView) rootView.findViewById(R.id.btn_sound_shoot_same);
        shootSameButton.setOnClickListener(soundShootClickListener);

        musicGuideIndicator = rootView.findViewById(R.id.guide_tip_indicator_music);
        musicGuideText = (TextView) rootView.findViewById(R.id.guide_tip_content_music);

        operationContainer = (FragmentContainerView) rootView.findViewById(R.id.fragment_container_operation);
        musicImportContainer = (FragmentContainerView) rootView.findViewById(R.id.fragment_container_music_import);

        super.onViewReady(rootView, savedInstanceState);
        shootSameButton.setVisibility(View.GONE);
        setRatioLayout((RelativeLayout.LayoutParams) shootSameButton.getLayoutParams());

        // Marks the action as save_and_share for the click_position report. In the libra group,
        // with album saving on (config default 1) but no storage permission, it records
        // isSaveRequested and asks for permission instead of saving. Otherwise it runs the same
        // path as the save button.
        douyinShareLayout.setOnClickListener(v -> {
            MethodCollector.i(83814);
            saveAction = "save_and_share";
            if (isLibraGroup()) {
                boolean shouldSaveToAlbum = SysConfigStorage.getInstance().getInt
                        ("is_save_to_album_both", 1) == 1;
                if (!saveGuide.hasStoragePermission() && shouldSaveToAlbum) {
                    //将存入标志位
                    isSaveRequested = true;
                    if (!saveGuide.hasStoragePermission() && getActivity() != null) {
                        saveGuide.requestPermission(getActivity(), true);
                    }
                    MethodCollector.o(83814);
                    return;
                }
            }

            videoSaveClickListener.onClick(v);
            MethodCollector.o(83814);
        });
        this.rootView.setBackgroundColor(Color.WHITE);
        fullTouchBackground = (BackgroundView) rootView.findViewById(R.id.full_touch_bg);
        shareTriangle = (ImageView) rootView.findViewById(R.id.iv_share_douyin_triangle);
        // Source tag sent with each shareListener.onShare call from this page.
        shareSource = "preview";
        // The music entry is shown only when supported. The guide tip shows once, and in
        // shoot-same mode the guide text gets a 20 dp start margin.
        if (MusicFlags.INSTANCE.isSupported()) {
            musicLayout.setVisibility(View.VISIBLE);
            musicTipPopup =
                    new OverlayVisibilityController(musicGuideText, musicGuideIndicator, fullTouchBackground,
                            musicLayout);
            showMusicIconTipOnce();
            if (isShootSame) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) musicGuideText.getLayoutParams();
                layoutParams.setMarginStart(DebugSwitch.dipToPx(20f));
                musicGuideText.setLayoutParams(layoutParams);
            }
        }
        // A touch outside closes the music panel and undoes what onMusicClick set up. Returning
        // null satisfies the Kotlin Unit callback.
        fullTouchBackground.addTouchListener((view, event) -> {
            MethodCollector.i(83813);
            musicPanelController.popPanel();
            shootSameButton.setVisibility(View.GONE);
            fullTouchBackground.setVisibility(View.GONE);
            musicLayout.setClickable(true);
            MethodCollector.o(83813);
            return null;
        });

        // musicPlayer drives the same videoEditor. Its finish listener resets the sound
        // selection and is cleared in onDestroy.
        musicPanelController = new PreviewPanelManager(getScene(),
                getParentFragmentManager(), operationContainer, musicImportContainer);
        musicPlayer = new MusicTrackEditor(videoEditor, 0);
        musicPlayer.setOnFinishListener(() -> resetDecorateSelection());
        musicPanelController.setEditorTool(musicPlayer);
        // Posted to the root view's queue, so reporting runs on the UI thread once the current
        // setup pass returns.
        rootView.post(() -> reportSaveStart());
        // Outside shoot-same mode, the creator recording state is set here with (false, true). A
        // successful export and onDestroy set it back with (true, false).
        if (!isShootSame) {
            CreatorInfoManager.INSTANCE.updateRecording(false, true);
        }
        // Starts with the operation bar hidden, if it exists. The libra back path shows it again.
        hideOperationBar();
        MethodCollector.o(83739);
    }

    /**
     * Shows the music icon tip only while the stored flag is 0. The flag becomes 1 on that first
     * check even when musicTipPopup is null, so the tip never comes back.
     */
    private void showMusicIconTipOnce() {
        MethodCollector.i(83742);
        if (SysConfigStorage.getInstance().getInt("USER_HAD_SHOWED_DECORATE_MUSIC_ICON_TIP", 0) == 0) {
            if (musicTipPopup != null) {
                musicTipPopup.show(true);
            }
            SysConfigStorage.getInstance().setInt("USER_HAD_SHOWED_DECORATE_MUSIC_ICON_TIP", 1);
        }
        MethodCollector.o(83742);
    }

    @Override
    void initSurfaceView() {
        MethodCollector.i(83745);
        super.initSurfaceView();

        // For camera ratio 3 with a custom shade layout, the top tools background fills the band
        // between the shade's top and bottom margins. For example, top 100 and bottom 300 give
        // height 200, while bottom 80 gives -20, which is clamped to 0.
        if (cameraRatio == 3 && CameraShadeView.Companion.isCustomLayout()) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) topToolsBackground.getLayoutParams();
            rlp.topMargin = CameraShadeView.Companion.getTopMargin();
            rlp.height = CameraShadeView.Companion.getBottomMargin() - CameraShadeView.Companion.getTopMargin();
            rlp.height = rlp.height < 0 ? 0 : rlp.height;
            topToolsBackground.setLayoutParams(rlp);
            topToolsBackground.setVisibility(View.VISIBLE);
        }
        MethodCollector.o(83745);
    }

    /**
     * Called from onStart. If a tool fragment already sits in fl_fragment_tool (for example after
     * a restart), it is reused instead of adding a second one. The new fragment receives
     * contentType, previewScale and cameraRatio.
     */
    private void attachToolFragment() {
        MethodCollector.i(83744);
        final FragmentManager manager = getChildFragmentManager();
        if (manager.findFragmentById(R.id.fl_fragment_tool) == null) {
            decTool = new FragmentVideoDecTool();
            Bundle bundle = new Bundle();
            bundle.putInt("decorate_type", contentType);
            bundle.putFloat("content_ratio", previewScale);
            bundle.putInt("camera_ratio", cameraRatio);
            decTool.setArguments(bundle);
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.fl_fragment_tool, decTool);
            ft.commit();
        } else {
            decTool = (FragmentVideoDecTool) manager.findFragmentById(R.id.fl_fragment_tool);
        }
        MethodCollector.o(83744);
    }

    @Override
    void prepareContent() {
        MethodCollector.i(83778);
        // Reads the clip size from metadata and sets previewScale to width/height, e.g. 1080x1920
        // gives 0.5625. Missing metadata makes parseInt throw; previewScale then falls back to the
        // screen ratio and the size fields keep their earlier values. The retriever is released on
        // both paths.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            videoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            mmr.release();
            previewScale = (float) videoWidth / videoHeight;
        } catch (Exception e) {
            Logger.i("FragmentDecorate.Video", "load video info onPreviewAudioFailed");
            previewScale = (float) DebugSwitch.getScreenWidth() / DebugSwitch.getScreenHeight();
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        MethodCollector.o(83778);
    }

    @Override
    boolean isEditorReady(EditorServer executor) {
        MethodCollector.i(83749);
        int ret;

        // Rotations of 0 or 180 count as horizontal. The clip is loaded at its original output
        // ratio with the size read in prepareContent.
        int degree = MiscUtils.getRotationFromAngle(orientation);
        boolean isHorizon = degree == 0 || degree == 180;
        ret = executor.initVideo(videoPath, videoDurationMs, audioPath, sourceType, videoWidth, videoHeight, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL, isHorizon);

        // A non-zero result means the file could not be loaded: a toast is shown, the page
        // finishes (performFinish pauses first), and false tells the caller the editor is not
        // ready.
        if (ret != 0) {
            Toast.makeText(getContext(), getString(R.string.str_file_breakdown), Toast.LENGTH_SHORT).show();
            performFinish();
            Logger.e("FragmentDecorate.Video", "init video editor failed, path:%s, width:%d, height:%d",
                    videoPath, videoWidth, videoHeight);
            MethodCollector.o(83749);
            return false;
        }
        MethodCollector.o(83749);
        return true;
    }

    @Override
    boolean isSkipSurfaceLayout() {
        return true;
    }

    @Override
    SurfaceView getSurfaceView() {
        MethodCollector.i(83750);
        SurfaceView view = (SurfaceView) rootView.findViewById(R.id.sv_decorate_video);
        MethodCollector.o(83750);
        return view;
    }

    @Override
    protected ShareListener getShareCallback() {
        MethodCollector.i(83751);
        // Returns a new reporter on each call, carrying whether the clip is a long video.
        VideoShareReporter reporter = new VideoShareReporter(isLongVideo);
        MethodCollector.o(83751);
        return reporter;
    }

    /** Playback starts with the page (onStart); it waits for the surface. */
    @Override
    public void onPlayStart() {
        resumePlayback();
    }

    @Override
    protected View getBottomView() {
        return saveButton;
    }

    @Override
    protected void disableEditing() {
        MethodCollector.i(83752);
        super.disableEditing();
        playButton.setEnabled(false);
        MethodCollector.o(83752);
    }

    @Override
    protected void enableEditing() {
        MethodCollector.i(83753);
        // Besides the base controls and the play button, the tool fragment's buttons go back to
        // full alpha.
        super.enableEditing();
        playButton.setEnabled(true);
        if (decTool != null) {
            decTool.setButtonsAlpha(1.0f);
        }
        MethodCollector.o(83753);
    }

    @Override
    public void onPreviewUpdated() {
    }

    @Override
    protected void prepareSave() {
        MethodCollector.i(83754);
        // Nothing is prepared here; the call goes straight to onSaveComplete and its share panel.
        onSaveComplete();
        MethodCollector.o(83754);
    }

    @Override
    boolean isToolShowing() {
        MethodCollector.i(83777);
        final boolean result = !MiscUtils.isEmptyString(extraPath) || super.isToolShowing();
        MethodCollector.o(83777);
        return result;
    }

    /**
     * Bails out if the page is finishing or has no clip, and in the libra group first closes the
     * music panel. A trial check can stop the flow. Otherwise the clip is compiled off the UI
     * thread into a time-stamped "edit<millis>.mp4" in the volatile cache and then opened in the
     * gallery editor.
     */
    @Override
    protected void onEditClick() {
        MethodCollector.i(83798);
        super.onEditClick();
        if (getActivity() == null || getActivity().isFinishing()) {
            MethodCollector.o(83798);
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            MethodCollector.o(83798);
            return;
        }
        if (this.isLibraGroup()) {
            musicPanelController.popPanel();
        }
        if (checkTrial("retouch")) {
            MethodCollector.o(83798);
            return;
        }
        // Reset here so the first back after this gallery trip restores the editing bars.
        isFirstReturn = true;
        MiscUtils.createDirectory(Constants.volatileCacheDir);
        final String cacheFilePath = Constants.volatileCacheDir + File.separator + "edit" +
                System.currentTimeMillis() + ".mp4";
        compileInBackground(cacheFilePath, new SaveCallback() {
            @Override
            public void onSaveSuccess(String filePath) {
                MethodCollector.i(83731);
                shareListener.onShare(ShareType.SHARE_TYPE_AWEME, shareSource);
                // Clips of 1000 ms or less only get a toast, e.g. 1000 ms is stopped and 1001 ms
                // opens the gallery. The callback can run on the compile thread, so the toast is
                // posted to mUiHandler.
                if (videoDurationMs <= 1000) {
                    final Context context = requireContext();
                    final String text = FragmentDecorateVideo.this.getString(R.string.gallery_video_duration_limit);
                    mUiHandler.post(() -> ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show());
                    MethodCollector.o(83731);
                    return;
                }
                openGallery();
                MethodCollector.o(83731);
            }

            @Override
            public void onSaveFail() {
            }
        });
        MethodCollector.o(83798);
    }

    /**
     * A full-screen touch layer is shown so that a touch outside the panel closes it, and the
     * music icon stays unclickable while the panel is open. The touch listener,
     * shouldInterceptBack, showSharePanel and onSaveFailed make it clickable again.
     */
    @Override
    protected void onMusicClick() {
        MethodCollector.i(83790);
        super.onMusicClick();
        if (musicTipPopup != null) {
            musicTipPopup.hide();
        }
        fullTouchBackground.setVisibility(View.VISIBLE);
        shootSameButton.setVisibility(View.GONE);
        musicPanelController.showMusicPanel();
        musicLayout.setClickable(false);
        MethodCollector.o(83790);
    }

    protected void onPrepareMusicAndSave() {
        MethodCollector.i(83791);
        // The music panel is closed before saving so the save starts from the final selection.
        musicPanelController.popPanel();
        doSave();
        if (AbSwitchHolder.instance.isDouyinShareEnabled()) {
            AudioReporter.INSTANCE.reportShareClick("share_where");
        }
        MethodCollector.o(83791);
    }

    @Override
    protected void doSave() {
        MethodCollector.i(83767);
        // When the trial check stops the save, the controls are re-enabled.
        if (checkTrial("save")) {
            enableEditing();
            MethodCollector.o(83767);
            return;
        }
        // A gallery-imported clip with no picked music is saved with alreadySaved true. Everything
        // else is sized first and then compiled.
        if (musicPanelController.getSelectedMusic() == null && hasImportedVideo) {
            startSave(true);
        } else {
            float musicSize = 0;
            if (this.videoPath != null && !this.videoPath.isEmpty()) {
                // Sizes are summed in MiB from byte lengths. For example, a 10,485,760-byte video
                // plus a 2,097,152-byte audio file gives 10 + 2 = 12.0. A missing file adds 0.
                musicSize += new File(this.videoPath).length() / 1024f / 1024f;
            }
            if (this.audioPath != null && !this.audioPath.isEmpty()) {
                musicSize += new File(this.audioPath).length() / 1024f / 1024f;
            }

            if (musicPanelController.getSelectedMusic() != null && !musicPanelController.getSelectedMusic().getFilePath().isEmpty()) {
                musicSize += new File(musicPanelController.getSelectedMusic().getFilePath()).length() / 1024f / 1024f;
            }
            ConfigHolder.INSTANCE.isValidScale(musicSize);
            startSave(false);
        }
        MethodCollector.o(83767);
    }

    @Override
    protected void onSaveComplete() {
        MethodCollector.i(83772);
        if (checkTrial("share_page")) {
            MethodCollector.o(83772);
            return;
        }
        // eventParam is taken from the JSON before the audio fields are added, so the share
        // panel's string lacks them while the long-video report below includes them.
        JSONObject jsonObject = buildReportParams(2);
        String eventParam = jsonObject.toString();
        addAudioParams(jsonObject);

        if (isLongVideo) {
            CreatorReporter.INSTANCE.fillCreatorSave(jsonObject);
            EventReporter.reportJsonEvent("long_video_enter_share_page", jsonObject, ReportChannel.TOUTIAO);
        } else {
            CreatorReporter.INSTANCE.fillCreatorSharePage(jsonObject);
        }

        // Stored config keys are reset to 0 on each visit to the share page; the second key only
        // for short videos.
        SysConfigStorage.getInstance().setInt(20198, 0);
        if (!isLongVideo) {
            SysConfigStorage.getInstance().setInt(20237, 0);
        }

        showSharePanel(eventParam);
        MethodCollector.o(83772);
    }

    @Override
    protected boolean shouldInterceptBack() {
        MethodCollector.i(83792);
        // Closes the music panel if one is open and always restores the touch layer and the music
        // icon. It returns true only when a panel was popped, which is when back is consumed.
        boolean handled = musicPanelController.popPanel();
        fullTouchBackground.setVisibility(View.GONE);
        musicLayout.setClickable(true);
        MethodCollector.o(83792);
        return handled;
    }

    private void hideOperationBar() {
        MethodCollector.i(83740);
        if (operationBar != null) {
            operationBar.setVisibility(View.GONE);
        }
        MethodCollector.o(83740);
    }

    @Override
    public void onSoundSelectionChanged(boolean playState) {
        MethodCollector.i(83780);
        this.shootSame = playState;
        musicPlayer.setMuted(playState);
        hideOperationBar();
        MethodCollector.o(83780);
    }

    public void onSaveFailed(boolean reportFailure) {
        MethodCollector.i(83760);
        Logger.i("FragmentDecorate.Video", "save video fail");
        // The cost goes back to -1 so a later report never shows a stale time. The failure is
        // reported only when the caller asks for it.
        saveCostMillis = -1;
        if (reportFailure) {
            reportSaveResult(false);
        }

        isSaveInProgress = false;
        resetSaving();

        // May be called from the compile thread, so the UI work is posted. Buttons become
        // clickable again 500 ms later, unless the fragment is detached by then.
        mUiHandler.post(() -> showSaveFailed());

        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(83718);
                if (getActivity() == null) {
                    MethodCollector.o(83718);
                    return;
                }
                saveButton.setClickable(true);
                musicLayout.setClickable(true);
                MethodCollector.o(83718);
            }
        }, 500L);
        MethodCollector.o(83760);
    }

    /**
     * Runs when the music player finishes. If the original sound was muted, it unselects whichever
     * toggle is active (the shoot-same button in shoot-same mode, otherwise the tool fragment's
     * sound button) and unmutes. Returns null to satisfy the Kotlin Unit callback. The cast
     * assumes decTool is a FragmentVideoDecTool.
     */
    private Unit resetDecorateSelection() {
        MethodCollector.i(83812);
        if (shootSame) {
            if (isShootSame) {
                shootSameButton.setSelected(false);
            } else {
                FragmentVideoDecTool tool = (FragmentVideoDecTool) decTool;
                tool.soundButton.setSelected(false);
            }
            onSoundSelectionChanged(false);
        }
        MethodCollector.o(83812);
        return null;
    }

    @Override
    protected JSONObject buildReportParams(int sceneType) {
        MethodCollector.i(83783);
        // The shared video config gets the sound state before the base builds the params. If
        // adding a field throws, the error is logged and the params built so far are returned.
        ConfigManager.getVideoConfig().isOriginalSound = this.shootSame ? "0" : "1";
        JSONObject param = super.buildReportParams(sceneType);
        try {
            param.put("save_time", saveCostMillis);
            param.put("duration", mVideoDuration);
            param = EffectTouchReportHelper.putStickerFields(param);
        } catch (Exception e) {
            Logger.e("FragmentDecorate.Video", "error at collectBaseReportData :" + e.getMessage());
        }
        MethodCollector.o(83783);
        return param;
    }

    private void showSharePanel(String eventParams) {
        MethodCollector.i(83762);
        // Skipped when detached. Otherwise the share view is shown, and the save button and music
        // icon are made clickable again.
        if (getActivity() == null) {
            MethodCollector.o(83762);
            return;
        }
        if (decTool != null) {
            showShareDialog(getToolBitmap(), eventParams);
        } else {
            showShareDialog(null, eventParams);
        }

        saveButton.setClickable(true);
        musicLayout.setClickable(true);
        MethodCollector.o(83762);
    }

    private Bitmap getToolBitmap() {
        MethodCollector.i(83759);
        Bitmap bitmap = null;
        // Returns null when there is no tool fragment.
        if (decTool != null) {
            bitmap = decTool.createDecorateBitmap();
        }
        MethodCollector.o(83759);
        return bitmap;
    }

    private void showShareDialog(Bitmap bitmap, String eventParams) {
        MethodCollector.i(83763);
        // The share view stub is inflated once. Later calls reuse shareView and only show it
        // again.
        if (shareView == null) {
            shareView = (ShareView) ((ViewStub) rootView.findViewById(R.id.rl_choose_share)).inflate();
            shareView.setShareItemList(getShareItemList());
            shareView.setShareClickListener((shareType, handler) -> shareVideo(shareType, handler));
        }
        shareView.show();
        MethodCollector.o(83763);
    }

    public void shareVideoWithTitle(ShareType shareType, String title, ShareHandler shareHandler) {
        MethodCollector.i(83765);
        Activity activity = getActivity();
        // Does nothing unless the fragment is attached and visible. Share types matched by
        // isTencentShare skip the handler: the timeline type shows a guide dialog, and the other
        // two start an intent built for shareHelper's file. All other types share through the
        // handler with title, subtitle, cover and URL.
        if (activity != null && isAdded() && isVisibleState()) {
            if (isTencentShare(shareType)) {
                if (shareType == ShareType.SHARE_TYPE_WECHATTIMELINE) {
                    showWechatShareGuide();
                } else {
                    startActivity(ShareIntentHelper.createShareIntent(shareType, shareHelper.getFilePath()));
                }
            } else {
                final ShareParams params = ShareParams.createWithSubtitle(getActivity(), shareHelper.getFilePath(),
                        title, activity.getString(R.string.share_video_subtitle), shareHelper.getCoverBitmap(),
                        shareHelper.getShareUrl());
                shareHandler.shareVideo(params);
            }
        }
        MethodCollector.o(83765);
    }

    private void showWechatShareGuide() {
        MethodCollector.i(83766);
        // The video is paused before the dialog opens. Going to the app launches a fixed launcher
        // component in a new task, and cancelling shows a toast. Dismissal resumes playback unless
        // onGotoApp ran.
        final ShareGuideDialog dialog = new ShareGuideDialog(requireContext());
        dialog.setListener(
                new ShareGuideListener() {
                    @Override
                    public void onGotoApp(ShareGuideDialog shareGuideDialog) {
                        MethodCollector.i(83724);
                        isSharePending = false;
                        shareGuideDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui" +
                                ".LauncherUI");
                        intent.setComponent(cn);
                        startActivity(intent);
                        MethodCollector.o(83724);
                    }

                    @Override
                    public void onCancel(ShareGuideDialog shareGuideDialog) {
                        MethodCollector.i(83725);
                        showShareToast(R.string.share_cancel);
                        shareGuideDialog.dismiss();
                        MethodCollector.o(83725);
                    }

                    @Override
                    public void dismiss() {
                        MethodCollector.i(83726);
                        if (isSharePending) {
                            resumePlayback();
                        }
                        isSharePending = true;
                        MethodCollector.o(83726);
                    }
                }
        );
        videoEditor.pause();
        dialog.show();
        MethodCollector.o(83766);
    }

    /**
     * Exactly three share types take the intent or guide route in shareVideoWithTitle.
     */
    private boolean isTencentShare(ShareType shareType) {
        return shareType == ShareType.SHARE_TYPE_WECHAT || shareType == ShareType.SHARE_TYPE_TECENTQQ || shareType == ShareType.SHARE_TYPE_WECHATTIMELINE;
    }

    private void reportPageEnter() {
        MethodCollector.i(83779);
        // Named in full because the imported EventReporter is a different class from this
        // package's reporter.
        com.draletro.beauty.decorate.EventReporter.report("", phoneDirection, true, videoPath);
        MethodCollector.o(83779);
    }

    /**
     * Switches from editing to the post-save share layout. The top bar appears only when libra
     * mode is off. The share panel show is reported only when enterFromPage is set, and then save
     * popup and snack bar content is picked.
     */
    private void showPostSaveUi() {
        MethodCollector.i(83794);
        if (toolLayout != null) {
            toolLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (topBarView != null && !isLibraEnabled()) {
            topBarView.setVisibility(View.VISIBLE);
        }
        if (popupTipsContainer != null) {
            popupTipsContainer.setVisibility(View.VISIBLE);
        }

        if (null != enterFromPage) {
            AudioReporter.INSTANCE.reportSharePanelShow(this.enterFromPage);
        }

        refreshSavePopup();
        MethodCollector.o(83794);
    }

    private void refreshSavePopup() {
        MethodCollector.i(83801);
        // Nothing is shown after a gallery return in libra mode. Otherwise a snack-bar activity
        // config (outside shoot-same mode) wins; in legacy mode the tip and an optional dialog
        // come from the current style.
        if (this.isGalleryReturned && this.isLibraEnabled()) {
            MethodCollector.o(83801);
            return;
        }
        boolean isSnackBarActivity = SysConfigStorage.getInstance().getInt("is_join_snack_bar_activity", 0) == 1;
        if (isSnackBarActivity && !isShootSame) {
            snackBarText = SysConfigStorage.getInstance().getString
                    ("snack_bar_activity_tips", "");
        } else if (AbSwitchFlags.instance.isLegacyMode()) {
            this.snackBarText = SavePagePopupManager.INSTANCE.getPopupGuideTip(looksId);
            // show snackBar and pop
            final SavePagePopupItem popItem = SavePagePopupManager.INSTANCE
                    .getPopupItemForStyle(looksId);
            if (popItem != null) {
                if (savePageDialog == null) {
                    // The dialog stub is inflated and its listener set only once. Later popups
                    // rebind the new item into the same dialog.
                    savePageDialog = (SavePageDialog) ((ViewStub) rootView.findViewById(R.id.stub_save_page_dialog)).inflate();
                    savePageDialog.setOnJoinListener(new SavePageDialog.OnJoinListener() {
                        @Override
                        public void onJoin() {
                            MethodCollector.i(83732);
                            savePopupShown = false;
                            joinSnackBar = true;
                            // Joining from the dialog runs the save flow, with the share layout
                            // passed as the clicked view.
                            videoSaveClickListener.onClick(douyinShareLayout);
                            EffectInfo2 info = ResourceStatusManager.getInstance().getEffectById(looksId.toString());
                            if (info != null) {
                                PopupReporter.INSTANCE.reportClickPopup(info, "video", "join", isShootSame);
                            }
                            showSnackBarTips();
                            MethodCollector.o(83732);
                        }

                        @Override
                        public void onDismiss() {
                            MethodCollector.i(83733);
                            savePopupShown = false;
                            showSnackBarTips();
                            EffectInfo2 info = ResourceStatusManager.getInstance().getEffectById(looksId.toString());
                            if (info != null) {
                                PopupReporter.INSTANCE.reportClickPopup(info, "video", "close", isShootSame);
                            }
                            MethodCollector.o(83733);
                        }
                    });
                }
                savePageDialog.bindItem(popItem, 1);
                savePopupShown = true;
                // The item is marked as popped so the popup manager can track which items were
                // already shown.
                SavePagePopupManager.INSTANCE.markPopped(popItem.getId());
                EffectInfo2 info = ResourceStatusManager.getInstance().getEffectById(looksId.toString());
                if (info != null) {
                    PopupReporter.INSTANCE.reportShowPopup(info, "video", isShootSame);
                }
            }
        }

        // The tip is shown straight away only when no dialog went up. With a dialog, join or
        // dismiss shows it later.
        if (!savePopupShown) {
            if (this.isLibraEnabled()) {
                setupLibraLayout();
            }
            showSnackBarTips();
        }
        MethodCollector.o(83801);
    }

    public void openGallery() {
        MethodCollector.i(83799);
        Intent intent = new Intent();
        final Context context = getContext();
        // Does nothing unless a context exists and savedVideoPath points to an existing file.
        // Short videos add the current share entry. The backup runs at most once, since
        // needsBackupShareData is cleared. Request code 30 is the one onActivityResult handles.
        if (context != null && savedVideoPath != null && new File(savedVideoPath).exists()) {
            if (!isLongVideo) {
                ShareIdManager.INSTANCE.addCurrentToList(true);
            }
            if (needsBackupShareData) {
                ShareIdManager.INSTANCE.backupCurrentShareData();
                needsBackupShareData = false;
            }
            intent.setClassName(context.getPackageName(), "com.draletro.beauty.albumimport.GalleryActivity");
            intent.putExtra("file_path", this.savedVideoPath);
            intent.putExtra("res_type", 2);
            intent.putExtra("enter_page", enterFromPage);
            intent.putExtra("requestCode", 30);
            startActivityForResult(intent, 30);
        }
        MethodCollector.o(83799);
    }

    private void showCompileFailed() {
        MethodCollector.i(83804);
        compileProgressText.setText(R.string.video_generate_failure);
        shareProgressView.stop();
        MethodCollector.o(83804);
    }

    @Override
    public void onShareFailed() {
        MethodCollector.i(83786);
        needReloadEditor = true;
        // Called when share compilation fails. The reload flag makes the next resumePlayback
        // resize the surface, and the failure text is set on the main thread.
        GalleryEnvironment.getWorkerThread().postToMainThread(() -> showCompileFailed());
        MethodCollector.o(83786);
    }

    private void showSaveFailed() {
        MethodCollector.i(83810);
        // Skipped when detached. Otherwise editing comes back, a red failure tip shows for 2000
        // ms, and the save button is disabled.
        if (getActivity() == null) {
            MethodCollector.o(83810);
            return;
        }
        enableEditing();
        hidePopupTips(0L);
        showSaveTips(getString(R.string.str_save_failed), getResources().getColor(R.color.red), 2000L, false);
        loadingIndicator.hide();
        saveButton.setSaveEnabled(false);

        MethodCollector.o(83810);
    }

    public void resumePlayback() {
        MethodCollector.i(83787);
        // Does nothing before the surface exists. On reload, the stored surface size is used when
        // both values are positive; otherwise the view's current size is used.
        if (surfaceView == null) {
            MethodCollector.o(83787);
            return;
        }
        if (needReloadEditor) {
            needReloadEditor = false;
            if (surfaceWidth > 0 && surfaceHeight > 0) {
                videoEditor.setSurfaceSize(surfaceWidth, surfaceHeight);
            } else {
                videoEditor.setSurfaceSize(surfaceView.getWidth(), surfaceView.getHeight());
            }
        }
        videoEditor.play();
        MethodCollector.o(83787);
    }


    /**
     * Records the video end time and runs the reporter's pending tasks. onViewReady posts it once
     * per view.
     */
    private static void reportSaveStart() {
        MethodCollector.i(83811);
        CameraReporter.ReportSession.setVideoEndTime(System.currentTimeMillis());
        CameraReporter.ReportSession.reportAndRunPendingTask();
        MethodCollector.o(83811);
    }

    private Scene getScene() {
        MethodCollector.i(83741);
        // Maps the camera mode to the music panel scene. Any mode other than the three listed gets
        // MAIN_CAMERA_DECORATE.
        CameraMode mode = CameraSessionManager.INSTANCE.getCurrentSceneType();
        if (mode == CameraMode.SHOOT_SAME) {
            MethodCollector.o(83741);
            return Scene.SHOOT_SAME_DECORATE;
        } else if (mode == CameraMode.PUBLISH) {
            MethodCollector.o(83741);
            return Scene.PUBLISH_DECORATE;
        } else if (mode == CameraMode.CREATOR) {
            MethodCollector.o(83741);
            return Scene.CREATOR_DECORATE;
        } else {
            MethodCollector.o(83741);
            return Scene.MAIN_CAMERA_DECORATE;
        }
    }

    /**
     * Places the shoot-same button. With ratio 1, 2 or 4 it sits bottomPadding + 10dp (+
     * banner) from the bottom. Otherwise it sits above the save button: save margin + 14dp + 56dp
     * + banner + face margin, e.g. 30 + 28 + 112 + 0 + face margin px at density 2.
     */
    private void setRatioLayout(RelativeLayout.LayoutParams params) {
        MethodCollector.i(83796);
        int bannerHeight;
        // The banner height is added only while the free-trial banner is visible.
        if (freeTrialBanner.getVisibility() == View.VISIBLE && getResources() != null) {
            bannerHeight = (int) getResources().getDimension(R.dimen.free_trial_banner_height);
        } else {
            bannerHeight = 0;
        }
        if (cameraRatio != 1 && cameraRatio != 2 && cameraRatio != 4) {
            int faceButtonMargin = (int) FuCore.getInstance().getContext().getResources()
                    .getDimension(R.dimen.hd_face_button_bottom_margin);
            params.bottomMargin = ((RelativeLayout.LayoutParams) saveButton.getLayoutParams()).bottomMargin
                    + DensityUtils.dpToPx(14.0f) + DensityUtils.dpToPx(56.0f) + bannerHeight + faceButtonMargin;
        } else {
            params.bottomMargin = bottomPadding + DensityUtils.dpToPx(10.0f) + bannerHeight;
        }
        shootSameButton.setLayoutParams(params);
        MethodCollector.o(83796);
    }

    /**
     * Back to editing mode. In libra mode popupTipsContainer stays visible.
     */
    public void showEditingUi() {
        MethodCollector.i(83795);
        if (toolLayout != null) {
            toolLayout.setVisibility(View.VISIBLE);
        }
        if (saveButton != null) {
            // Resets the save button and hides the save tip and its triangle, so a later
            // showSnackBarTips fades them in again.
            saveButton.reset();
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (topBarView != null) {
            topBarView.setVisibility(View.GONE);
        }
        if (popupTipsContainer != null && !this.isLibraEnabled()) {
            popupTipsContainer.setVisibility(View.GONE);
        }
        saveTipText.setVisibility(View.GONE);
        shareTriangle.setVisibility(View.GONE);
        MethodCollector.o(83795);
    }

    public void showSnackBarTips() {
        MethodCollector.i(83800);
        // When the text is set, the tip and triangle fade from 0 to 1 over 500 ms while the
        // triangle's bottom margin rises by 10 dp. For example, a 60 px margin with 10 dp = 20 px
        // at density 2 animates from 40 to 60. The triangle is made visible only in libra mode,
        // though its alpha is animated either way.
        if (!snackBarText.isEmpty()) {
            saveTipText.setText(snackBarText);
            saveTipText.setVisibility(View.VISIBLE);

            if (isLibraEnabled()) {
                shareTriangle.setVisibility(View.VISIBLE);
            }

            ObjectAnimator animShare = ObjectAnimator.ofFloat(saveTipText, "alpha", 0.0f, 1.0f);
            ObjectAnimator animTip = ObjectAnimator.ofFloat(shareTriangle, "alpha", 0.0f, 1.0f);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) shareTriangle.getLayoutParams();
            ValueAnimator animMarginBottom = ValueAnimator.ofInt(lp.bottomMargin - DensityUtils.dpToPx(10f), lp.bottomMargin);
            animMarginBottom.addUpdateListener(valueAnimator -> updateBottomMargin(valueAnimator));

            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.play(animTip).with(animShare).with(animMarginBottom);
            set.start();
        }
        MethodCollector.o(83800);
    }

    /**
     * 更新底部固定边距
     */
    private void updateBottomMargin(ValueAnimator valueAnimator) {
        // Applies each animated margin value to the triangle. setLayoutParams triggers the new
        // layout on every frame.
        MethodCollector.i(83802);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) shareTriangle.getLayoutParams();
        int valueMargin = (int) valueAnimator.getAnimatedValue();
        lp.bottomMargin = valueMargin;

        shareTriangle.setLayoutParams(lp);
        MethodCollector.o(83802);

    }


    /**
     * Produces the output file for save, edit and share. savedVideoPath is cleared first, so a
     * failed run leaves it null and later checks on it fail. Success and failure both go through
     * the one listener `compileListener`, whichever branch is taken.
     */
    private void compileVideo(SaveCallback callback, String filePath) {
        MethodCollector.i(83803);
        savedVideoPath = null;
        ((MusicTrackEditor) musicPlayer).setSelectedMusic(null);
        // Rotation from the capture orientation. Only the editor branch uses it, and only for
        // clips that are not shoot-same.
        final int rotation = MiscUtils.getRotationFromAngle(orientation);
        VEListener.VEEditorCompileListener compileListener = new VEListener.VEEditorCompileListener() {
            @Override
            public void onCompileDone() {
                MethodCollector.i(83735);
                Logger.i("FragmentDecorate.Video", "save video onLoadAudioInfosSuccess:%s", filePath);
                // Marks the editor for reload, records the output path and clears the
                // volume-adjusted flag before the caller's success callback runs.
                needReloadEditor = true;
                savedVideoPath = filePath;
                musicPlayer.setVideoVolumeAdjusted(false);
                callback.onSaveSuccess(filePath);
                MethodCollector.o(83735);
            }

            @Override
            public void onCompileProgress(float progress) {

            }

            @Override
            public void onCompileError(int error, int v1, float v2, String msg) {
                MethodCollector.i(83734);
                // Playback resumes and the message is stored for the save report before the
                // caller's failure callback runs.
                needReloadEditor = true;
                resumePlayback();
                compileErrorMessage = msg;
                callback.onSaveFail();
                Logger.i("FragmentDecorate.Video", "save video failed:%s", msg);
                MethodCollector.o(83734);
            }
        };
        // Fast path: a shoot-same recording with no music selected and no video volume change
        // in musicPlayer needs no re-encode, so the source file is used as it is. Every other
        // case goes through the editor compile below.
        if (this.fromShootSame && !musicPlayer.hasSelectedMusic() && !musicPlayer.isVideoVolumeAdjusted()) {
            usedEditorCompile = false;

            Logger.d("videoTest", "start save video file");
            boolean copyOK;
            String errorReason = "";
            long startTime = System.currentTimeMillis();
            // A muted editor extracts only the video track, where any result of 0 or more counts
            // as success. Otherwise the source file is copied byte for byte.
            if (videoEditor.isMuted()) {
                int extractRet = videoEditor.extractVideo(videoPath, filePath);
                copyOK = extractRet >= 0;
                if (!copyOK) {
                    errorReason = "extract video fail";
                }
                long time = System.currentTimeMillis() - startTime;
                Logger.d("videoTest", "end save video file, time cost:" + time + "ms");
            } else {
                FileUtils fileUtils;
                File file = new File(videoPath);
                File desFile = new File(filePath);
                copyOK = true;
                // Fails when the source is missing, or when the target folder neither exists nor
                // can be created. A copy IOException goes to the crash reporter and also fails.
                if (!file.exists() || !(desFile.getParentFile().exists() || !desFile.getParentFile().exists() && desFile.getParentFile().mkdirs())) {
                    copyOK = false;
                } else {
                    Context context = FuCore.getInstance().getContext();
                    try {
                        fileUtils = FileUtils.getInstance(context);
                        fileUtils.copyFile(file, desFile);
                    } catch (IOException e) {
                        String message = "for test: compile save video fail, dst path:" + desFile.getAbsolutePath();
                        NpthManager.INSTANCE.ensureNotReachHere(new Throwable(message));
                        copyOK = false;
                        Logger.d("FragmentDecorate.Video", "copy fail");
                    }
                    long time = System.currentTimeMillis() - startTime;
                    Logger.d("videoTest", "end save video file, time cost:" + time + "ms");
                }
                if (!copyOK) {
                    errorReason = "video file move fail";
                }
            }
            // The listener is called right away on the compile thread, so the caller's callback
            // runs there too.
            if (copyOK) {
                compileListener.onCompileDone();
            } else {
                compileListener.onCompileError(-1, -1, -1, errorReason);
            }
        } else {
            usedEditorCompile = true;
            // Shoot-same recordings compile with rotation 0; others use the rotation from
            // orientation.
            int actualRotation = this.fromShootSame ? 0 : rotation;
            Logger.d("FragmentDecorate.Video", "mEditorServer.compile start");
            videoEditor.compileVideo(filePath, null, EditorUtils.INSTANCE.createRotatedVideoSettings(actualRotation, videoPath), compileListener);
        }
        MethodCollector.o(83803);
    }

    public void compileInBackground(final String filePath, final SaveCallback callback) {
        MethodCollector.i(83788);
        // Runs compileVideo on the "compile" pool thread, so callers must post any UI work from
        // their callbacks.
        ThreadPool.post(() -> compileVideo(callback, filePath), "compile");
        MethodCollector.o(83788);
    }

    private void shareVideo(final ShareType shareType, final ShareHandler shareHandler) {
        MethodCollector.i(83806);
        if (getActivity() == null || getActivity().isFinishing()) {
            MethodCollector.o(83806);
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            MethodCollector.o(83806);
            return;
        }
        // Each share gets its own time-stamped "share<millis>.mp4" in the volatile cache. onShare
        // is reported after shareVideoTo returns, whichever way it returned.
        MiscUtils.createDirectory(Constants.volatileCacheDir);
        final String cacheFilePath = Constants.volatileCacheDir + File.separator + "share" +
                System.currentTimeMillis() + ".mp4";
        shareVideoTo(shareType, shareHandler, cacheFilePath);
        shareListener.onShare(shareType, shareSource);
        MethodCollector.o(83806);
    }

    private void shareVideoTo(ShareType shareType, final ShareHandler shareHandler, final String cacheFilePath) {
        MethodCollector.i(83807);
        if (getActivity() == null || getActivity().isFinishing()) {
            MethodCollector.o(83807);
            return;
        }
        // SHARE_TYPE_TIKTOK checks installation with querySupported and returns silently. Every
        // other type asks its handler and shows a not-found toast when unsupported.
        if (shareType == ShareType.SHARE_TYPE_TIKTOK) {
            // 判断是否安装tiktok
            if (!TikTokShare.querySupported(getActivity())) {
                MethodCollector.o(83807);
                return;
            }
        } else {
            if (!shareHandler.isSupported(getActivity())) {
                showShareToast(getNotFoundTipsRes(shareType));
                MethodCollector.o(83807);
                return;
            }
        }
        reportShare(shareType);
        // These three types share either the saved file or a fresh cache compile. Every other type
        // falls through to shareCompiled below.
        if (shareType == ShareType.SHARE_TYPE_AWEME || shareType == ShareType.SHARE_TYPE_TIKTOK|| shareType ==ShareType.SHARE_TYPE_DEFAULT)  {

            // Clips of 3500 ms or less are refused for SHARE_TYPE_AWEME and SHARE_TYPE_TIKTOK,
            // e.g. 3500 is refused and 3501 goes on. SHARE_TYPE_DEFAULT has no length check.
            if (videoDurationMs <= 3500 && (shareType == ShareType.SHARE_TYPE_AWEME || shareType == ShareType.SHARE_TYPE_TIKTOK)) {
                ToastUtils.makeText(requireContext(), getString(R.string.str_douyin_share_video_too_short), Toast.LENGTH_SHORT).show();
                MethodCollector.o(83807);
                return;
            }
            // share the already saved video when it exists, otherwise compile to the cache path first
            if (AbSwitchHolder.instance.isDouyinShareEnabled() && (savedVideoPath != null) && new File(savedVideoPath).exists()) {
                final boolean isAwemeShare = shareType == ShareType.SHARE_TYPE_AWEME;
                final boolean shareEnd = (shareType == ShareType.SHARE_TYPE_AWEME || shareType == ShareType.SHARE_TYPE_TIKTOK) ;
                final String topic;
                if (shareEnd) {
                    if (videoDurationMs <= 3500) {
                        ToastUtils.makeText(requireContext(), getString(R.string.str_douyin_share_video_too_short), Toast.LENGTH_SHORT).show();
                        MethodCollector.o(83807);
                        return;
                    }
                    topic = getTopicText();

                } else {
                    topic = "";
                }

                // The second argument is false only when the clip is neither a long video nor a
                // gallery return, i.e. it equals isLongVideo || isGalleryReturned.
                if (isAwemeShare) {
                    ShareIdManager.INSTANCE.notifyOverseaShareId((pathA, pathB) -> {
                        shareWithReferrerTop(topic, shareHandler, pathA, pathB);
                    }, !isLongVideo && !isGalleryReturned? false: true);
                } else {
                    shareHandler.shareVideo(ShareParams.createWithSubtitle(getActivity(), this.savedVideoPath,
                            topic, "", (Bitmap) null, (String) null));
                }
            } else {
                // Without a usable saved file, the clip is compiled to the cache path first and
                // shared from there.
                compileInBackground(cacheFilePath, new SaveCallback() {
                    @Override
                    public void onSaveSuccess(String filePath) {
                        MethodCollector.i(83736);
                        final boolean shareEnd = shareType == ShareType.SHARE_TYPE_AWEME|| shareType == ShareType.SHARE_TYPE_TIKTOK;
                        boolean appshare1 = (shareType == ShareType.SHARE_TYPE_AWEME);
                        final String topic;
                        if (shareEnd) {
                            if (videoDurationMs <= 3500) {
                                ToastUtils.makeText(requireContext(), getString(R.string.str_douyin_share_video_too_short), Toast.LENGTH_SHORT).show();
                                MethodCollector.o(83736);
                                return;
                            }
                            topic = getTopicText();

                        } else {
                            topic = "";
                        }
                        if (appshare1) {
                            ShareIdManager.INSTANCE.notifyOverseaShareId(((pathA, pathB) -> shareWithReferrer(cacheFilePath,topic,shareHandler,pathA,pathB)),(!isLongVideo)&&!(isGalleryReturned)?false:true);
                        } else {
                            shareHandler.shareVideo(ShareParams.createWithSubtitle(getActivity(), cacheFilePath,
                                    topic, "", (Bitmap) null, (String) null));
                        }
                        MethodCollector.o(83736);
                    }

                    @Override
                    public void onSaveFail() {
                    }

                    // Runs when the share id manager answers, which may be after the fragment is
                    // detached, hence the isAdded check. The share id goes in the "extra" bundle
                    // and pathA becomes the referrer.
                    private void shareWithReferrer(String filePath, String topic, ShareHandler shareHandler, String pathA, String pathB) {
                        MethodCollector.i(83737);
                        if (!isAdded()) {
                            MethodCollector.o(83737);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("extra", ShareIdManager.INSTANCE.getShareId());
                        final ShareParams params = ShareParams.createWithSubtitleAndExtras(getActivity(), filePath,
                                topic, "", null, null, bundle);
                        params.setReferrer(pathA);
                        shareHandler.shareVideo(params);
                        MethodCollector.o(83737);
                    }
                });
            }
            MethodCollector.o(83807);
            return;
        }
        // Same MiB sum as in doSave, for the share types handled here.
        float musicSize = 0;
        if (this.videoPath != null && !this.videoPath.isEmpty()) {
            musicSize += new File(this.videoPath).length() / 1024f / 1024f;
        }
        if (this.audioPath != null && !this.audioPath.isEmpty()) {
            musicSize += new File(this.audioPath).length() / 1024f / 1024f;
        }
        if (musicPanelController.getSelectedMusic() != null && !musicPanelController.getSelectedMusic().getFilePath().isEmpty()) {
            musicSize += new File(musicPanelController.getSelectedMusic().getFilePath()).length() / 1024f / 1024f;
        }
        ConfigHolder.INSTANCE.isValidScale(musicSize);

        String filePath;
        // Below Android 11 (API R), the types matched by isTencentShare compile to a save path;
        // every other case compiles to a share path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && isTencentShare(shareType)) {
            filePath = generateSavePath(false);
        } else {
            filePath = generateSharePath();
        }
        shareCompiled(shareType, shareHandler, filePath, false);
        MethodCollector.o(83807);
    }

    private void shareWithReferrerTop(String topic, ShareHandler shareHandler, String pathA, String pathB) {
        MethodCollector.i(83808);
        // Same as the cache version, but it shares savedVideoPath. An empty pathA adds the current
        // entry to the share list first.
        if (!isAdded()) {
            MethodCollector.o(83808);
            return;
        }
        if (pathA.isEmpty()) {
            ShareIdManager.INSTANCE.addCurrentToList(false);
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra", ShareIdManager.INSTANCE.getShareId());
        ShareParams params = ShareParams.createWithSubtitleAndExtras(getActivity(),
                savedVideoPath, topic, "", null, null, bundle);
        params.setReferrer(pathA);
        shareHandler.shareVideo(params);
        MethodCollector.o(83808);
    }

    /**
     * Reuses data from an earlier share when shareHelper has it for the current sound state and
     * musicPlayer holds no track. Otherwise it recompiles with a progress view, and
     * shareHelper gets the result in both the success and the failure case.
     */
    private void shareCompiled(ShareType shareType, ShareHandler shareHandler, final String filePath, final boolean isWebShare) {
        MethodCollector.i(83764);
        final String shareTitle = getActivity().getString(R.string.share_video_title);
        final String generateText = getString(R.string.video_generate);
        if (shareHelper.hasShareData(this.shootSame) && !musicPlayer.hasTrack()) {
            shareHelper.setLongVideo(this.shootSame);
            shareVideoWithTitle(shareType, shareTitle, shareHandler);
        } else {
            // The progress stub is inflated and its view wired only once. Later shares reuse them.
            if (shareProgressView == null) {
                ((ViewStub) rootView.findViewById(R.id.vs_progress)).inflate();
                shareProgressView = new ShareProgressAutoView(getActivity());
                shareProgressView.setParentView(rootView.findViewById(R.id.rl_progress));
                shareProgressView.init();
                compileProgressText = (TextView) rootView.findViewById(R.id.tv_video_compile_content);
            }
            // onFinish dismisses the progress, has the media store scan shareHelper's file, and
            // only then hands the file to the share target.
            shareProgressView.setProgressListener(new ShareProgressAutoView.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    MethodCollector.i(83720);
                    compileProgressText.setText(String.format(Locale.getDefault(), "%s%s", generateText, progress + "%"));
                    MethodCollector.o(83720);
                }

                @Override
                public void onFinish() {
                    MethodCollector.i(83721);
                    shareProgressView.dismiss();
                    MediaStorageUtil.scanFileNow(shareHelper.getFilePath(), 0);
                    shareVideoWithTitle(shareType, shareTitle, shareHandler);
                    MethodCollector.o(83721);
                }
            });
            // The progress animation is sized by mVideoDuration. shareHelper gets the result on
            // both success and failure, with the sound state and orientation.
            shareProgressView.start(mVideoDuration);
            reportShare(shareType);
            compileInBackground(filePath, new SaveCallback() {
                @Override
                public void onSaveSuccess(String savedPath) {
                    MethodCollector.i(83722);
                    shareHelper.onShareImageReady(videoEditor, shareHandler, filePath, videoPath,
                            shootSame, orientation, true);
                    MethodCollector.o(83722);
                }

                @Override
                public void onSaveFail() {
                    MethodCollector.i(83723);
                    shareHelper.onShareImageReady(videoEditor, shareHandler, filePath, videoPath, shootSame, orientation, false);
                    MethodCollector.o(83723);
                }
            });
        }

        MethodCollector.o(83764);
    }

    @Override
    public void onShareReady(ShareHandler handler, String filePath, String url, Bitmap coverBitmap) {
        MethodCollector.i(83785);
        // Finishes the progress view and marks the editor for reload before playback resumes.
        shareProgressView.finish();
        needReloadEditor = true;
        MethodCollector.o(83785);
    }

    private void startSave(boolean alreadySaved) {
        MethodCollector.i(83768);
        Logger.i("FragmentDecorate.Video", "start save video");
        // A save requested while the page is not visible is dropped, and editing is left enabled.
        if (!isVisibleState()) {
            MethodCollector.o(83768);
            return;
        }
        disableEditing();
        isSaveInProgress = true;
        saveStartMillis = System.currentTimeMillis();
        // The editor is paused during the save only when the share flag is off; otherwise the
        // preview keeps playing.
        if (!AbSwitchHolder.instance.isDouyinShareEnabled()) {
            videoEditor.pause();
        }
        if (loadingIndicator != null) {
            loadingIndicator.show();
        }
        if (saveButton != null) {
            saveButton.startAnimation(true, true);
            onSaveStarted();
        }

        // The same flag goes on to exportVideo, where it becomes the isLocal flag for the save
        // report.
        String filePath = generateSavePath(alreadySaved);
        exportVideo(filePath, alreadySaved);
        MethodCollector.o(83768);
    }

    private String generateSavePath(boolean alreadySaved) {
        MethodCollector.i(83769);
        // On Android 11 and above the file goes to the media temp dir, and exportVideo later moves
        // it into the album. Below that it goes to the storage dir.
        final String fileName = IoUtil.generateBeautyFileName();
        String tempRecord = IoUtil.getStorageDirectory(true);
        if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
            tempRecord = MediaFileUtil.INSTANCE.getTempDir();
        }
        MiscUtils.createDirectory(tempRecord);
        final String filePath = tempRecord + "/" + fileName + ".mp4";
        MethodCollector.o(83769);
        return filePath;
    }

    private String generateSharePath() {
        MethodCollector.i(83770);
        // Always under the storage dir, on every Android version.
        final String fileName = IoUtil.generateBeautyFileName();
        String tempRecord = IoUtil.getStorageDirectory(true);
        MiscUtils.createDirectory(tempRecord);
        final String filePath = tempRecord + "/" + fileName + ".mp4";
        MethodCollector.o(83770);
        return filePath;
    }

    private void addMusicParams(JSONObject jsonObject) {
        MethodCollector.i(83793);
        SelectedMusic music = musicPanelController.getSelectedMusic();
        try {
            if (music != null) {
                // Reports the duration in whole seconds, e.g. 15500 ms gives 15. is_music_cut is 1
                // when the trimmed span is shorter than the track, e.g. trim 0..10000 of 15000 ms
                // gives 1.
                jsonObject.put("music_duration", music.getDuration() / 1000L);
                if (music.getTrimOut() - music.getTrimIn() < music.getDuration()) {
                    jsonObject.put("is_music_cut", 1);
                } else {
                    jsonObject.put("is_music_cut", 0);
                }
                jsonObject.put("music_import_way", music.getWay());
                jsonObject.put("music_from_preview", "on");
                jsonObject.put("music_from_normal", musicFromNormal);
            } else {
                jsonObject.put("music_from_preview", "off");
                jsonObject.put("music_from_normal", musicFromNormal);
            }
        } catch (JSONException e) {
            Logger.e("FragmentDecorate.Video", "addMusicParam exception:" + e);
        }
        MethodCollector.o(83793);
    }

    /**
     * For long videos a locked volume is reported the same way as a selected music.
     */
    private void addAudioParams(JSONObject jsonObject) {
        MethodCollector.i(83773);
        if (isLongVideo) {
            AudioReporter.INSTANCE.putVolumeParams(jsonObject, musicPlayer.hasSelectedMusic() ||
                            MusicFlags.INSTANCE.isVolumeLocked(),
                    musicPanelController.getMusicOperation());
        } else {
            AudioReporter.INSTANCE.putVolumeParams(jsonObject, musicPlayer.hasSelectedMusic(), musicPanelController.getMusicOperation());
        }
        MethodCollector.o(83773);
    }

    private JSONObject buildSaveReport(boolean success) {
        MethodCollector.i(83782);
        // On success the base params are returned as they are, with save_time from saveCostMillis.
        // A failure overrides save_time with -1 and adds audio and sticker fields.
        JSONObject saveParams = buildReportParams(2);
        if (!success) {
            try {
                saveParams.put("save_time", -1);
                addAudioParams(saveParams);
                saveParams = EffectTouchReportHelper.putStickerFields(saveParams);
            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }
        }
        MethodCollector.o(83782);
        return saveParams;
    }

    private void reportSaveEvent(boolean success) {
        MethodCollector.i(83805);
        // Bitrate stays -1 unless savedVideoPath is set and readable.
        final String videoSize = videoWidth + "x" + videoHeight;

        int videoBitrate = -1;
        if (this.savedVideoPath != null && !this.savedVideoPath.isEmpty()) {
            VEUtils.VEVideoFileInfo fileInfo = VEUtils.getVideoFileInfo(this.savedVideoPath);
            if (fileInfo != null) {
                videoBitrate = fileInfo.bitrate;
            }
        }

        CameraReporter.ReportSession.reportSaveResult(isLongVideo, true, videoSize, saveCostMillis,
                MetaDataUtil.INSTANCE.getAppChannel(), success, compileErrorMessage,
                videoDurationMs, usedEditorCompile, videoBitrate);

        JSONObject jsonObject = buildSaveReport(success);
        // Here a locked volume counts as selected music for short videos too, unlike
        // addAudioParams.
        AudioReporter.INSTANCE.putVolumeParams(jsonObject,
                musicPlayer.hasSelectedMusic() || MusicFlags.INSTANCE.isVolumeLocked(),
                musicPanelController.getMusicOperation());

        CreatorConfig.INSTANCE.trackEvent("save_video");

        String styleId = jsonObject.optString("looks_id");
        try {
            jsonObject.put("click_position", saveAction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Long videos always send long_video_save and, on failure, also long_video_save_failed
        // with the same JSON. Short videos send video_save_video, and on failure a separate event
        // built from fresh params without the extra fields.
        if (isLongVideo) {
            CreatorReporter.INSTANCE.fillCreatorSave(jsonObject);
            try {
                if (CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL) {
                    jsonObject.put("model", DefaultEffectManager.getInstance().getSceneName());
                }
                jsonObject.put("videoId", MetaDataUtil.INSTANCE.getAppChannel());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            ShootSameReporter.INSTANCE.fillArgusJson(jsonObject, false, styleId);
            ReportTagger.INSTANCE.fillReport(jsonObject);
            EffectIndexTracker.INSTANCE.appendMusicFlags(jsonObject);
            LooksSourceHelper.INSTANCE.putCreateSource(jsonObject);
            try {
                jsonObject.put("assist_mode", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.reportJsonEvent("long_video_save", jsonObject, ReportChannel.TOUTIAO);
            if (!success) {
                EventReporter.reportJsonEvent("long_video_save_failed", jsonObject, ReportChannel.TOUTIAO);
            }

        } else {
            CreatorReporter.INSTANCE.fillCreatorData(jsonObject);

            try {
                if (CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL) {
                    jsonObject.put("model", DefaultEffectManager.getInstance().getSceneName());
                }
                jsonObject.put("videoId", MetaDataUtil.INSTANCE.getAppChannel());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            ShootSameReporter.INSTANCE.fillArgusJson(jsonObject, false, styleId);
            addMusicParams(jsonObject);
            ReportTagger.INSTANCE.fillReport(jsonObject);
            EffectIndexTracker.INSTANCE.appendMusicFlags(jsonObject);
            LooksSourceHelper.INSTANCE.putCreateSource(jsonObject);
            EventReporter.reportJsonEvent("video_save_video", jsonObject, ReportChannel.TOUTIAO);

            if (!success) {
                EventReporter.reportJsonEvent("video_save_video_failed", buildReportParams(2),
                        ReportChannel.TOUTIAO);
            }
        }
        MethodCollector.o(83805);
    }

    public void onVideoSaved(final String savePath, boolean alreadySaved, boolean isLocal, boolean canShowSaveTip) {
        MethodCollector.i(83761);
        Logger.i("FragmentDecorate.Video", "save video success, filePath:%s", savePath);
        // The cost is measured from startSave's timestamp. For the skip-compile path in
        // exportVideo this is the time until that direct call.
        this.saveCostMillis = System.currentTimeMillis() - this.saveStartMillis;
        Logger.i("FragmentDecorate.Video", "save video cost %d", saveCostMillis);
        compileErrorMessage = "";
        reportSaveResult(true);
        isSaveInProgress = false;
        // isSaving becomes true here and is written by onSaveInstanceState.
        isSaving = true;
        // Only local saves with a path are scanned into the media store; exportVideo's
        // skip-compile call passes isLocal false.
        if (isLocal && !MiscUtils.isEmptyString(savePath)) {
            MediaStorageUtil.scanFile(savePath, 0);
        }

        EventBus.getInstance().post(UnlockSaveSuccessEvent.Companion.getInstance());
        // Called from the compile thread on the normal path, so the UI updates are posted.
        this.mUiHandler.post(() -> onSaveFinished(canShowSaveTip, alreadySaved, savePath));
        MethodCollector.o(83761);
    }

    private void onSaveFinished(boolean canShowSaveTip, boolean alreadySaved, String savePath) {
        MethodCollector.i(83809);
        // Skipped when detached. Tips hide after 1000 ms.
        if (getActivity() == null) {
            MethodCollector.o(83809);
            return;
        }
        hidePopupTips(1000L);

        if (saveButton != null) {
            if (loadingIndicator != null) {
                loadingIndicator.hide();
            }
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setSaveEnabled(true);
            if (this.isLibraGroup()) {
                this.enableEditing();
            }
            // The post-save share layout is shown only with the share flag on, canShowSaveTip set
            // and outside the libra group. In the libra group a save_and_share stays on the page;
            // every other case closes it.
            if (AbSwitchHolder.instance.isDouyinShareEnabled() && canShowSaveTip && !isLibraGroup()) {
                showPostSaveUi();
            } else {
                if (this.isLibraGroup() && saveAction.equals("save_and_share")) {
                    Logger.i("FragmentDecorate.Video", "stay in decorate fragment when save and share to douyin");
                } else {
                    close();
                }
            }
            if (alreadySaved) {
                saveButton.playEnd(true);
            }
        }


        // The success tip shows for any non-empty path, even when close() ran just before.
        if (!MiscUtils.isEmptyString(savePath)) {
            showSaveTips(getString(R.string.str_save_success_click_back), getResources().getColor(R.color.black), 2000L, true);
        }
        MethodCollector.o(83809);
    }

    @Override
    protected void dispatchVisible() {
        MethodCollector.i(83776);
        Logger.i("FragmentDecorate.Video", "onFragmentVisible");
        super.dispatchVisible();
        // Playback resumes on becoming visible only when the music import panel is hidden.
        if (musicPanelController.isImportHidden()) {
            this.resumePlayback();
        }
        MethodCollector.o(83776);
    }

    @Override
    protected void onFragmentInvisible(FuFragment fragment) {
        MethodCollector.i(83775);
        Logger.i("FragmentDecorate.Video", "onFragmentInVisible");
        // The editor is paused before the base handles invisibility.
        videoEditor.pause();
        super.onFragmentInvisible(fragment);
        MethodCollector.o(83775);
    }

    private void exportVideo(final String exportPath, boolean isLocal) {
        MethodCollector.i(83771);
        boolean isExportToAlbum = SysConfigStorage.getInstance().getInt
                ("is_save_to_album_both", 1) == 1;
        // No compile is needed when no music is picked, the clip came from the gallery, and either
        // album export is off (config default 1) or the gallery already saved it. Then the current
        // videoPath counts as saved, with isLocal false.
        if (musicPanelController.getSelectedMusic() == null && hasImportedVideo &&
                (!isExportToAlbum || galleryAlreadySaved)) {
            onVideoSaved(this.videoPath, false, false, true);
            MethodCollector.o(83771);
            return;
        }
        compileInBackground(exportPath, new SaveCallback() {
            @Override
            public void onSaveSuccess(String filePath) {
                MethodCollector.i(83727);
                Logger.i("FragmentDecorate.Video", "save video onLoadAudioInfosSuccess:%s", filePath);
                ReportTagger.INSTANCE.setSetDraft(isExportToAlbum);
                ReportTagger.INSTANCE.setSetLocal(isLocal);
                ConfigHolder.INSTANCE.reportInfo(filePath, shareListener.getShareJson());

                // On Android 11 and above the temp file is copied into the album under the storage
                // dir, the temp file is deleted, and the album path is reported from here on.
                if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                    final String root = IoUtil.getStorageDirectory(true);
                    final String outPath = MediaFileUtil.INSTANCE
                            .saveToAlbumWithDefaults(filePath, root, false);
                    IoUtil.deleteByPath(filePath);
                    filePath = outPath;
                }

                if (isLibraGroup()) {
                    postToast(R.string.tips_save_to_draft_success);
                }

                onVideoSaved(filePath, false, true, true);
                CreatorInfoManager.INSTANCE.updateRecording(true, false);
                MethodCollector.o(83727);
            }

            @Override
            public void onSaveFail() {
                MethodCollector.i(83728);
                if (isLibraGroup()) {
                    postToast(R.string.str_save_failed);
                }
                // Failures are always reported, and the libra group also gets a toast.
                onSaveFailed(true);
                MethodCollector.o(83728);
            }
        });
        MethodCollector.o(83771);
    }

    public void reportSaveResult(boolean success) {
        MethodCollector.i(83781);
        // Reporting reads file info and builds JSON on the "report" pool thread.
        ThreadPool.post(() -> reportSaveEvent(success), "report");
        MethodCollector.o(83781);
    }

    @Override
    public void performFinish() {
        MethodCollector.i(83774);
        // The editor is paused before the base finishes the page.
        videoEditor.pause();
        super.performFinish();
        MethodCollector.o(83774);
    }

    @Override
    public void onBottomBarVisibility(boolean isShow) {
        MethodCollector.i(83789);
        super.onBottomBarVisibility(isShow);
        // The music icon follows the bottom bar only when music is supported; otherwise it keeps
        // its state.
        if (MusicFlags.INSTANCE.isSupported()) {
            musicLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        MethodCollector.o(83789);
    }

    @Override
    public void onEditingChanged(boolean editing) {
        MethodCollector.i(83784);
        super.onEditingChanged(editing);
        MethodCollector.o(83784);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodCollector.i(83797);
        super.onActivityResult(requestCode, resultCode, data);
        // Request 30 comes from openGallery. The gallery counts as returned even when the user
        // cancels or no data comes back.
        if (requestCode == 30) {
            if (topBarLayout != null) {
                topBarLayout.setVisibility(View.GONE);
            }
            isGalleryReturned = true;
            if (resultCode != Activity.RESULT_OK || data == null) {
                MethodCollector.o(83797);
                return;
            }
            if (isLibraEnabled()) {
                operationBar.setVisibility(View.GONE);
                topBarView.setVisibility(View.GONE);
            }
            final String newRawVideoPath = data.getStringExtra("extra_file_path");
            // Records whether the gallery already saved to the album. exportVideo then skips the
            // compile.
            galleryAlreadySaved = data.getBooleanExtra("extra_gallery_already_save_to_album", false);
            // The new file replaces the editor's source with its own duration and no separate
            // audio. It becomes both videoPath and savedVideoPath, so the next save without music
            // skips compiling and a direct share can use it.
            if (newRawVideoPath != null && !newRawVideoPath.isEmpty() && videoEditor != null) {
                VEUtils.VEVideoFileInfo videoInfo = VEUtils.getVideoFileInfo(newRawVideoPath);
                if (videoInfo != null) {
                    videoEditor.changeVideoRes(newRawVideoPath, videoInfo.duration, "",
                            -1, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);
                    // update videoPath, the newly used path
                    this.videoPath = newRawVideoPath;
                    this.savedVideoPath = newRawVideoPath;
                    this.audioPath = "";
                    this.hasImportedVideo = true;
                    if (!AbSwitchHolder.instance.isDouyinShareEnabledOnly()) {
                        showPostSaveUi();
                    }

                }
            }
        }
        MethodCollector.o(83797);
    }

    @Override
    public void onStart() {
        MethodCollector.i(83743);
        super.onStart();
        // The tool fragment is attached or found again on each start. isBackPressed is set true,
        // and the audio source tag follows whether the clip is long.
        attachToolFragment();

        isBackPressed = true;
        AudioReporter.INSTANCE.setSource(this.isLongVideo ? "long_video_preview" : "video_preview");
        MethodCollector.o(83743);
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(83748);
        super.onDestroy();
        // The finish listener is cleared so the player cannot call back into a destroyed fragment.
        // The volume lock set in readArguments is reset, and recording state is restored if it is
        // still off.
        musicPlayer.setOnFinishListener(null);
        musicPanelController.onDestroy();
        MusicFlags.INSTANCE.setVolumeLocked(false);

        if (!CreatorInfoManager.INSTANCE.isRecording()) {
            CreatorInfoManager.INSTANCE.updateRecording(true, false);
        }
        CreatorInfoManager.INSTANCE.setFromTakeLongVideo(false);
        AudioReporter.INSTANCE.setSource("normal");
        MethodCollector.o(83748);
    }

    /**
     * 处理按键事件
     *
     * @param keyCode 按键标识码
     * @param event   按键事件参数
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MethodCollector.i(83755);
        // While the current sticker style uses volume control, volume keys return false here and
        // do not reach the base handler.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // 判断是否需要拦截音量键
            if (StickerStyleManager.INSTANCE.isCurrentVolumeControlEnabled()) {
                MethodCollector.o(83755);
                return false;
            }
        }
        boolean result = super.onKeyDown(keyCode, event);
        MethodCollector.o(83755);
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodCollector.i(83757);
        // Stores the video info and the isSaving flag along with the base state.
        outState.putParcelable("video_info", videoInfo);
        outState.putBoolean("is_video_save", isSaving);
        super.onSaveInstanceState(outState);
        MethodCollector.o(83757);
    }

    /**
     * compileVideo's listener maps onCompileDone to onSaveSuccess and onCompileError to
     * onSaveFail. On the copy or extract path both run on the compile thread.
     */
    interface SaveCallback {
        void onSaveSuccess(String filePath);

        void onSaveFail();
    }
}
