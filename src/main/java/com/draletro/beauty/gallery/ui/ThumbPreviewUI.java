/*
 * Shows the media of one album as a three-column grid, with a folder panel, a select mode for
 * deleting and sharing, and a tap path that either checks a picture or video and hands it to the
 * next page or opens a crop page. onViewReady reads the argument bundle, builds every view and
 * callback, then calls initMedias, which sets up the shared task helper, registers this fragment
 * as its listener and queries the albums. Results come back through onAlbumItems, which filters
 * the list and posts it to the adapter on the main thread. A tap goes through thumbItemListener,
 * whose checks end in finishWithMedia, and that picks the next activity from enterPage and the
 * mode flags. The task helper is shared state, so the listeners added in initMedias are removed in
 * onDestroyView.
 */
package com.draletro.beauty.gallery.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.strategy.telemetry.CameraSizeHolder;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.abtest.AbTestConfig;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.VideoSelectEvent;
import com.draletro.beauty.gallery.ad.GalleryAdBinder;
import com.draletro.beauty.gallery.media.GalleryToast;
import com.draletro.beauty.gallery.media.PerformanceReporter;
import com.draletro.beauty.gallery.media.PicturePreloadManager;
import com.draletro.beauty.gallery.media.ShareIntentBuilder;
import com.draletro.beauty.gallery.media.VideoHelper;
import com.draletro.beauty.gallery.media.VideoImportHelper;
import com.draletro.beauty.gallery.model.FolderModel;
import com.draletro.beauty.gallery.model.GalleryEnvironment;
import com.draletro.beauty.gallery.model.MediaDataSource;
import com.draletro.beauty.gallery.stats.ImportStats;
import com.draletro.beauty.gallery.ui.recyclerviewanim.animators.LandingAnimator;
import com.draletro.beauty.gallery.ui.recyclerviewanim.decoration.DafaultDecoration;
import com.draletro.beauty.libadbanner.BannerAdData;
import com.draletro.beauty.libadbanner.BannerAdLifecycle;
import com.draletro.beauty.libadbanner.BannerView;
import com.draletro.beauty.libadbanner.GalleryBannerAdHelper;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.uiwidget.widget.UlikeLoadingDialog;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.file.ImageTypeUtils;
import com.lemon.faceu.common.utils.storage.GlobalStorage;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.ClickThrottle;
import com.lm.components.utils.FooterAnimator;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.ToastUtils;
import com.lm.components.utils.ViewReportHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class ThumbPreviewUI extends FullScreenFragment
        implements MediaDataSource.AlbumItemCallback, MediaDataSource.AlbumItemsCallback {
    /**
     * Implemented by the host activity: onAttach casts the activity to it, and the header's close
     * click calls onQuit.
     */
    public interface QuitListener {
        void onQuit();
    }

    /**
     * Used only when enterPage is the creator page: finishWithMedia passes it the path, the uri
     * (null after a compressed video) and whether the media is a video.
     */
    public interface PicturePathListener {
        void onAquirePicturePath(String picPath, String fileUri, Boolean isVideo);
    }

    private static final String TAG = "ThumbPreviewUI";
    /**
     * Keys of the argument bundle; each is read in onViewReady, applyQueryArguments or
     * onItemClick, and each read supplies its own default.
     */
    private static final String ARG_I_MAX_SELECT_COUNT = "max_select_count";
    private static final String ARG_B_CROP_MODE = "crop_mode";
    private static final String ARG_I_CLIP_TYPE = "clipType";
    private static final String ARG_GET_PATH_MODE = "get_path_mode";
    private static final String ARG_I_QUERY_BIZ_TYPE = "query_biz_type";
    private static final String ARG_I_QUERY_SOURCE = "query_source_type";
    private static final String ARG_I_QUERY_MEDIA = "query_media_type";
    private static final String ARG_BOOLEAN_SUPPORT_GIF = "support_gif";
    private static final String ARG_BOOLEAN_VIP_USER = "is.vip.user";
    /**
     * Written by onSaveInstanceState with the task helper's current mode.
     */
    private static final String SAVE_STATE_I_QUERY_SOURCE = "save_state_query_source";
    private static final String ARG_B_SEND_TO_SNS_DECORATE = "send_to_sns_decorate";

    private static final String ARG_B_GO_TO_BRUSH_PAGE = "go_to_brush_page";
    private static final String ARG_L_RESOURCE_ID = "resourceId";
    private static final String ARG_S_GALLERY_ENTER_FROM = "gallery_enter_from";
    private static final String ARG_I_STYLE_RATIO = "style_ratio";

    /**
     * Passed to the adapter; going past it triggers onSelectLimitReached. Without the argument the
     * limit is 100000 items.
     */
    int maxSelectCount;
    boolean cropMode;
    /**
     * Only the first onAlbumItems delivery reports the album-load result to PerformanceReporter;
     * it is then cleared.
     */
    boolean firstQuery = true;
    /**
     * Set just before the share chooser starts with request code 1. It is cleared in
     * onActivityResult, or in onStop, which also leaves select mode.
     */
    public boolean waitingShareResult;
    boolean selectMode;
    /**
     * Gates long-press selection; onViewReady sets it true only when neither crop mode nor
     * get-path mode is on, or when share-pick mode forces it.
     */
    boolean selectable = true;
    /**
     * Empty until the first query result names a folder. Empty selects the "all media" title, and
     * the value is passed to queryMedia and deleteMedia.
     */
    String currentFolder;
    boolean firstFolderTip = true;
    /**
     * Defaults to true. When set, a tap validates the media and hands it on through
     * finishWithMedia instead of opening the crop page.
     */
    boolean getPathMode;
    /**
     * A value of 2 turns on share-pick mode (see isSharePickMode), and 3 sends a picked video out
     * as a VideoSelectEvent.
     */
    public int queryBizType;

    RecyclerView thumbRecyclerView;
    FrameLayout listViewWrapper;
    TextView cancelText;
    StateView selectAllState;
    ImageView deleteButton;
    ImageView shareButton;
    MediaFolderListView folderListView;
    TextView headerText;
    View noThumbContainer;
    TextView titleText;
    ImageView folderArrowIcon;
    UlikeLoadingDialog loadingDialog;
    FooterAnimator thumbFooterAnimator;
    View thumbFooter;
    FooterAnimator deleteFooterAnimator;
    View cancelDeleteView;
    TextView confirmDeleteText;
    View deleteConfirmFooter;
    QuitListener quitListener;
    View deleteMask;
    ViewGroup mParent;

    BannerAdLifecycle bannerAd;

    String enterPage;
    boolean isVipUser;
    ThumbPreviewAdapter thumbAdapter;
    int folderType;
    /**
     * Always two entries: the first depends on the mode and the second is an empty string. The
     * list is passed to queryMediaInAlbums.
     */
    ArrayList<String> folderNames;
    /**
     * Set by the first onAlbumItems call. After that, currentFolder is no longer overwritten from
     * results, and onResume re-queries the current folder.
     */
    boolean folderQueried;
    int querySourceType;
    boolean sendToSnsDecorate;
    public PicturePathListener picturePathListener;

    // 是否跳转到笔刷页的标记
    public boolean goToBrushPage;
    /**
     * Stays -1 unless the string argument parses, and is passed to the brush page as
     * brush_resource_id.
     */
    long resourceId = -1;
    public String enterFrom;
    /**
     * Code for the wanted aspect ratio; -1 matches no branch of getStyleRatio and falls to its
     * -1.0f result.
     */
    public int styleRatio = -1;
    boolean entryMode;
    boolean cameraEntryVisible = true;

    /**
     * Kept per instance because applyQueryArguments adds or drops ".gif" on it;
     * removeUnsupportedMedia keeps only paths ending in one of these suffixes, in any letter case.
     */
    private List<String> supportedSuffixes = new ArrayList<String>() {{
        add(".mp4");
        add(".jpg");
        add(".jpeg");
        add(".png");
        add(".heic");
        add(".heif");
        add(".webp");
    }};

    /**
     * applyQueryArguments must run first because it initialises the task helper with the source
     * and media type the query below uses.
     */
    private void initMedias(Bundle bundle) {
        Logger.d(TAG, "initMedias");
        applyQueryArguments(getArguments());

        // Registration comes before the query so that the result of this query reaches
        // onAlbumItems.
        GalleryEnvironment.getTaskHelper().addMediaListener(this);
        GalleryEnvironment.getTaskHelper().addDeleteListener(this);

        GalleryEnvironment.getTaskHelper().queryMediaInAlbums(folderNames);
    }

    /**
     * Loads a banner for the "album" slot; the factory passed to loadAd runs when ad data arrives
     * and builds the view inside listViewWrapper next to thumbRecyclerView.
     */
    private void initBanner(final FragmentActivity activity) {
        GalleryAdBinder adBinder = new GalleryAdBinder("album");

        final GalleryBannerAdHelper helper = new GalleryBannerAdHelper(activity, adBinder, "album");

        bannerAd = helper.loadAd(new Function1<BannerAdData, BannerView>() {
            @Override
            public BannerView invoke(BannerAdData bannerAdData) {
                // Each built banner lowers this stored counter by one; a missing key reads as 0,
                // so the first banner stores -1.
                int count = GlobalStorage.INSTANCE.getInt("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT", 0);
                GlobalStorage.INSTANCE.setInt("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT", count-1);
                return helper.createBannerView(listViewWrapper, bannerAdData, thumbRecyclerView);
            }
        });
    }

    /**
     * VIP users never load the banner; everyone else loads it only when the helper's canShowBanner
     * check for "album" passes.
     */
    private void showBannerAd() {
        if (isVipUser) {
            Logger.d(TAG, "VIP does not Show album BannerAd");
            return;
        }
        if (GalleryBannerAdHelper.Companion.canShowBanner("album")) {
            loadAdvertisement();
        }
    }

    /**
     * 加载广告
     */
    private void loadAdvertisement() {
        // The activity is read on the calling thread, so the worker task below works with the
        // activity as it was at the time of the call.
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            if (checkAdCondition()) {
                // initBanner runs on a ThreadPool task named "initAdvertisement", and bannerAd is
                // assigned there.
                ThreadPool.post(() -> {
                    initBanner(activity);
                    // A screen destroyed while the banner was set up cancels it here.
                    ThreadPool.postToMain(() -> {
                        // This runs only after initBanner has returned, so bannerAd already holds
                        // what loadAd returned.
                        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            bannerAd.cancel();
                        }
                    });
                }, "initAdvertisement");
            }
        }
    }

    /**
     * 检测广告是否满足拉取条件
     *
     * @return 满足则返回true，否则返回false
     */
    private Boolean checkAdCondition() {
        return true;
    }

    /**
     * Filters in place through the iterator, since removing from the list inside a for-each loop
     * would throw ConcurrentModificationException; a null list is left alone. Example: "IMG_1.JPG"
     * lowercases to end in ".jpg" and stays, while "clip.mov" is removed.
     */
    private void removeUnsupportedMedia(ArrayList<FolderModel.MediaItem> items) {
        if (items == null) {
            return;
        }
        Iterator<FolderModel.MediaItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            FolderModel.MediaItem item = iterator.next();
            if (!isSupportedSuffix(item.getPath())) {
                iterator.remove();
            }
        }
    }

    /*
     * 过滤掉gif
     */
    public static void removeGifs(ArrayList<FolderModel.MediaItem> items) {
        // Gathers the gif items first and removes them in one removeAll, so the list is never
        // changed while it is being indexed; "a.GIF" matches after lowercasing.
        if (items == null) {
            return;
        }
        ArrayList<FolderModel.MediaItem> gifItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            FolderModel.MediaItem item = items.get(i);
            if (item.getPath().toLowerCase().endsWith(".gif")) {
                gifItems.add(item);
            }
        }
        items.removeAll(gifItems);
    }

    // 获取样式的宽高比
    private float getStyleRatio(int styleRatio) {
        // Returns width over height: 1 gives 0.75, 2 gives 1.0, 3 gives 0.5625, and 0 gives the
        // screen's ratio (1080 by 2400 gives 0.45); any other code gives -1.0, which no positive
        // video ratio comes within 0.05 of.
        if (styleRatio == 1) {
            return 3 / 4.0f;
        } else if (styleRatio == 2) {
            return 1.0f;
        } else if (styleRatio == 3) {
            return 9 / 16.0f;
        } else if (styleRatio == 0) {
            Logger.d("isFitStyleRatio", "screenWidth: " + DebugSwitch.getScreenWidth() + ", screenHeight: " + DebugSwitch.getScreenHeight());
            return DebugSwitch.getScreenWidth() * 1.0f / DebugSwitch.getScreenHeight();
        }
        return -1.0f;
    }

    /**
     * The path is lowercased before matching, so it must not be null, or toLowerCase throws
     * NullPointerException.
     */
    private boolean isSupportedSuffix(String path) {
        for (String suf : supportedSuffixes) {
            if (path.toLowerCase().endsWith(suf)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void dispatchVisible() {
        super.dispatchVisible();
        Logger.d(TAG, "on resume");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_folder_preview;
    }

    /**
     * Without arguments both the source and the media type default to 3; media type 3 is the mixed
     * picture-and-video case in updateTitle and the limit toast.
     */
    void applyQueryArguments(Bundle args) {
        int querySource = args.getInt(ARG_I_QUERY_SOURCE, 3);
        int queryType = args.getInt(ARG_I_QUERY_MEDIA, 3);

        boolean supportsGif = args.getBoolean(ARG_BOOLEAN_SUPPORT_GIF, false);
        // The gif suffix follows the flag on each call, so a fragment built without gif support
        // drops it again even if it was added earlier.
        if (supportsGif) {
            supportedSuffixes.add(".gif");
        } else {
            supportedSuffixes.remove(".gif");
        }

        Logger.i(TAG, "query souce: " + querySource + ", queryType: " + queryType);

        // Later queryMediaInAlbums and queryMedia calls read the helper's state, so this init must
        // come before them.
        GalleryEnvironment.getTaskHelper().init(querySource, queryType);
        querySourceType = querySource;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        // Kept so onHideStart can look for the ad banner view under this root.
        mParent = (ViewGroup) view;

        // The bundle is used without a null check, so this fragment needs arguments set before its
        // view is created.
        Bundle args = getArguments();

        maxSelectCount = args.getInt(ARG_I_MAX_SELECT_COUNT, 100000);

        enterPage = args.getString("enter_page");

        cropMode = args.getBoolean(ARG_B_CROP_MODE, false);
        getPathMode = args.getBoolean(ARG_GET_PATH_MODE, true);
        clipType = args.getInt(ARG_I_CLIP_TYPE, 0);
        sendToSnsDecorate = args.getBoolean(ARG_B_SEND_TO_SNS_DECORATE);

        goToBrushPage = args.getBoolean(ARG_B_GO_TO_BRUSH_PAGE);

        String resourceId = args.getString(ARG_L_RESOURCE_ID);
        enterFrom = args.getString(ARG_S_GALLERY_ENTER_FROM, "");
        styleRatio = args.getInt(ARG_I_STYLE_RATIO, -1);

        // A non-numeric resource id string makes Long.parseLong throw NumberFormatException.
        if (resourceId != null && !TextUtils.isEmpty(resourceId)) {
            this.resourceId = Long.parseLong(resourceId);
        }

        selectable = !cropMode && !getPathMode;

        // Without the argument the biz type is 2, so the fragment starts in share-pick mode.
        queryBizType = getArguments().getInt(ARG_I_QUERY_BIZ_TYPE, 2);

        isVipUser = args.getBoolean(ARG_BOOLEAN_VIP_USER);

        // Share-pick mode turns selection on even when the crop or get-path flags turned it off.
        if (isSharePickMode()) {
            setSelectable(true);
        }

        folderNames = new ArrayList<>();
        // The first folder name is chosen by priority: SNS decoration first, then get-path mode,
        // then the default album name.
        if (sendToSnsDecorate) {
            folderNames.add(this.getString(R.string.gallery_all_video));
        } else if (getPathMode) {
            folderNames.add("Camera");
        } else {
            folderNames.add("轻颜相册");
        }
        folderNames.add("");
        // An empty folder name makes updateTitle show the "all" title for the media type until
        // results arrive.
        currentFolder = "";

        folderListView = view.findViewById(R.id.media_folder_view);
        // Paired with detach in onDestroy.
        folderListView.attach();
        folderListView.setListener(folderListListener);
        folderListView.setIsVipUser(isVipUser);

        folderArrowIcon = view.findViewById(R.id.iv_folder_name_arrow);

        headerText = view.findViewById(R.id.tv_header);
        // quitListener comes from onAttach; the event is reported before quitting so it is sent
        // while the page still exists.
        headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportEventName("click_album_select_quit_option");
                quitListener.onQuit();
            }
        });
        ViewReportHelper.setViewDescription(headerText, "Thumb_Preview_Close");

        titleText = view.findViewById(R.id.tv_title);
        titleText.setOnClickListener(titleClickListener);
        ViewReportHelper.setViewDescription(titleText, "Thumb_Preview_Folder");

        thumbRecyclerView = view.findViewById(R.id.thumb_preview_list_view);
        listViewWrapper = view.findViewById(R.id.list_view_wrapper);

        thumbAdapter = new ThumbPreviewAdapter(getActivity(), thumbRecyclerView, new ThumbPreviewAdapter.SelectionCallback() {
            @Override
            public void onSelectLimitReached(int limit, int rejected) {
                // The plural resource follows the media type: 2 uses the video limit text, 3 the
                // mixed text and anything else the picture text. limit is both the quantity and
                // the format argument, so a limit of 9 gives the "9" form.
                int quantityRes;
                if (GalleryEnvironment.getTaskHelper().getMediaType() == 2) {
                    quantityRes = R.plurals.gallery_video_limit;
                } else if (GalleryEnvironment.getTaskHelper().getMediaType() == 3) {
                    quantityRes = R.plurals.gallery_pic_or_video_limit;
                } else {
                    quantityRes = R.plurals.gallery_pic_limit;
                }
                String msg = getContext().getResources().getQuantityString(quantityRes, limit, limit);
                ToastUtils.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAllSelected() {
                if (!isSharePickMode()) {
                    selectAllState.setState(1);
                }
                updateTitle();
                shareButton.setEnabled(true);
                deleteButton.setEnabled(true);
            }

            @Override
            public void onSelectionCleared() {
                if (!isSharePickMode()) {
                    selectAllState.setState(0);
                }
                updateTitle();
                shareButton.setEnabled(false);
                deleteButton.setEnabled(false);
            }

            @Override
            public void onSelectChanged(int selected, int limit, int id) {
                shareButton.setEnabled(selected > 0);
                deleteButton.setEnabled(selected > 0);
                updateTitle();
                if (id == 1) {
                    if (!isSharePickMode()) {
                        selectAllState.setState(0);
                    } else {
                        if (selectAllState != null) {
                            selectAllState.setClickable(true);
                            selectAllState.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    if (isSharePickMode() && selectAllState != null) {
                        selectAllState.setClickable(true);
                        selectAllState.setVisibility(View.VISIBLE);
                        selectAllState.setTextColor(getResources().getColor(R.color.app_color));
                    }
                }
            }
        });

        thumbAdapter.setItemEventListener(thumbItemListener);
        if (isSharePickMode()) {
            // Share-pick mode puts the adapter in single-choice mode; long press does nothing in
            // that mode (see onItemLongClick).
            thumbAdapter.setSingleChoice(true);
        }

        // The span count of 3 is repeated in the adapter and the decoration, so all three must
        // change together.
        thumbRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        thumbAdapter.setSpanCount(3);
        thumbAdapter.setMaxSelectCount(maxSelectCount);
        Logger.i(TAG, "limit count = " + maxSelectCount);
        thumbRecyclerView.setAdapter(thumbAdapter);
        // 2 dp spacing converted to pixels for the grid decoration.
        int decorationSize = DebugSwitch.dipToPxWithContext(getContext(), 2);
        thumbRecyclerView.addItemDecoration(new DafaultDecoration(3, decorationSize));

        LandingAnimator scaleInAnimator = new LandingAnimator();
        thumbRecyclerView.setItemAnimator(scaleInAnimator);
        // Items landing in or leaving the grid animate for 500 ms each.
        thumbRecyclerView.getItemAnimator().setAddDuration(500);
        thumbRecyclerView.getItemAnimator().setRemoveDuration(500);

        cancelText = view.findViewById(R.id.tv_header_cancel);
        cancelText.setVisibility(View.GONE);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectMode(false);
            }
        });

        // State 0 shows "select all" and state 1 "unselect all"; in share-pick mode state 2 holds
        // the send text and the view starts hidden.
        selectAllState = view.findViewById(R.id.tv_select_all);

        if (!isSharePickMode()) {
            selectAllState.putStateText(0,
                    getResources().getString(R.string.str_select_all));
            selectAllState.putStateText(1,
                    getResources().getString(R.string.str_unselect_all));
            selectAllState.setState(0);
        } else {
            selectAllState.putStateText(2,
                    getResources().getString(R.string.str_cstm_send_img_chatting));
            selectAllState.setVisibility(View.GONE);
            selectAllState.setState(2);
            selectAllState.setClickable(false);
        }

        selectAllState.setClickable(true);
        selectAllState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbAdapter != null) {
                    ArrayList<String> selected;
                    selected = thumbAdapter.getSelectedPaths();
                    // In share-pick mode with something selected, the first selected path goes
                    // back to the host activity as "file_path" with RESULT_OK and the activity
                    // finishes.
                    if (isSharePickMode() && selected.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("file_path", thumbAdapter.getSelectedPaths().get(0));
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                        return;
                    }
                    // Otherwise the state picks the action: 0 selects everything and 1 clears; the
                    // adapter callbacks then flip the state.
                    if (selectAllState.getState() == 0) {
                        thumbAdapter.selectAll();
                    } else {
                        thumbAdapter.clearSelection();
                    }
                }
            }
        });

        // Cancel just hides the confirm footer; confirm deletes the selection first and then hides
        // it.
        confirmDeleteText = view.findViewById(R.id.tv_confirm_delete);
        cancelDeleteView = view.findViewById(R.id.tv_cancel_delete);
        cancelDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFooterAnimator.hide(true);
            }
        });
        confirmDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
                deleteFooterAnimator.hide(true);
            }
        });

        deleteConfirmFooter = view.findViewById(R.id.gallery_footer_delete_confirm);
        deleteConfirmFooter.setVisibility(View.GONE);
        deleteFooterAnimator = new FooterAnimator(deleteConfirmFooter,
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_show),
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_hide));
        deleteFooterAnimator.setCallback(new FooterAnimator.AnimCallback() {
            @Override
            public void onShowStart() {
                // Counts selected items by type, treating any type with bit 2 set as a video. Two
                // pictures give the picture plural for 2; two pictures and one video give the
                // mixed text with 3; with nothing selected both counts are 0 and the mixed text
                // shows 0.
                String text = "";

                if (thumbAdapter != null) {
                    int picCount = 0;
                    int videoCount = 0;
                    List<FolderModel.MediaItem> selected = thumbAdapter.getSelectedItems();
                    if (selected != null) {
                        for (FolderModel.MediaItem item : selected) {
                            if ((item.getType() & 2) == 2) {
                                videoCount++;
                            } else {
                                picCount++;
                            }
                        }
                    }

                    if (picCount != 0 && videoCount == 0) {
                        text = getResources().getQuantityString(R.plurals.gallery_delete_pic,
                                picCount, picCount);
                    } else if (picCount == 0 && videoCount != 0) {
                        text = getResources().getQuantityString(R.plurals.gallery_delete_video,
                                videoCount, videoCount);
                    } else {
                        text = getResources().getString(R.string.str_confirm_delete_pic_video,
                                picCount + videoCount);
                    }
                }

                confirmDeleteText.setText(text);
                deleteConfirmFooter.setVisibility(View.VISIBLE);
                deleteConfirmFooter.setClickable(true);
                confirmDeleteText.setClickable(true);
                cancelDeleteView.setClickable(true);
                // The mask covers the page while the footer is open, so a tap outside it hides the
                // footer instead of reaching the grid.
                deleteMask.setVisibility(View.VISIBLE);
                deleteMask.setClickable(true);
            }

            @Override
            public void onShowProgress() {
            }

            @Override
            public void onHideStart() {
                // Clicks are switched off when hiding starts, so a tap during the hide animation
                // can no longer confirm a delete.
                deleteConfirmFooter.setClickable(false);
                confirmDeleteText.setClickable(false);
                cancelDeleteView.setClickable(false);
                deleteMask.setClickable(false);
                deleteMask.setVisibility(View.GONE);
            }

            @Override
            public void onHideEnd() {
                // The footer stays visible through the hide animation and is removed from layout
                // only at its end.
                deleteConfirmFooter.setVisibility(View.GONE);
            }
        });
        // Assigned after the callback above is built; that callback only reads deleteMask when the
        // footer is shown, which happens after this line has run.
        deleteMask = view.findViewById(R.id.media_delete_mask);
        deleteMask.setClickable(false);
        deleteMask.setVisibility(View.GONE);
        deleteMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFooterAnimator.hide(true);
            }
        });


        noThumbContainer = view.findViewById(R.id.no_thumb_photo_container);
        noThumbContainer.setVisibility(View.GONE);

        thumbFooter = view.findViewById(R.id.gallery_thumb_footer);
        thumbFooter.setVisibility(View.GONE);
        // The footer is animated in and out with FooterAnimator; the drawing cache stays off for
        // it.
        thumbFooter.setDrawingCacheEnabled(false);
        thumbFooterAnimator = new FooterAnimator(thumbFooter,
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_show),
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_hide));
        thumbFooterAnimator.setCallback(new FooterAnimator.AnimCallback() {
            @Override
            public void onShowStart() {
                thumbFooter.setVisibility(View.VISIBLE);
                thumbFooter.setClickable(true);
            }

            @Override
            public void onShowProgress() {
                // Once the footer starts showing, the grid wrapper is pinned above it so the last
                // row is not covered.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listViewWrapper.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.gallery_thumb_footer);
                thumbRecyclerView.requestLayout();
            }

            @Override
            public void onHideStart() {
                // The above-footer rule is removed only when no ad banner view is found under the
                // root; otherwise the wrapper keeps it.
                if (mParent.findViewById(R.id.ad_banner_view_id) == null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listViewWrapper.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ABOVE, 0);
                    thumbRecyclerView.requestLayout();
                }
            }

            @Override
            public void onHideEnd() {
                thumbFooter.setVisibility(View.GONE);
                thumbFooter.setClickable(false);
            }
        });

        deleteButton = view.findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting always goes through the confirm footer; its onShowStart writes the
                // count text.
                deleteFooterAnimator.show(true);
            }
        });

        shareButton = view.findViewById(R.id.iv_share);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent implicitIntent = null;
                // 选择文件数为0
                if (thumbAdapter.getSelectedCount() <= 0) {
                    Toast.makeText(getContext(), R.string.share_tip_no_enough_media, Toast.LENGTH_SHORT).show();
                    return;
                } else if (thumbAdapter.getSelectedCount() > 9) {
                    showTipFromResource(R.string.share_tip_too_many_media);
                    return;
                }

                List<FolderModel.MediaItem> selected = thumbAdapter.getSelectedItems();
                if (!MiscUtils.isEmptyCollection(selected)) {
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    int videos = 0, images = 0;
                    // Only type 2 counts as a video here; any other type counts as an image.
                    for (FolderModel.MediaItem item : selected) {
                        selectedPaths.add(item.getPath());
                        if (item.getType() == 2) {
                            ++videos;
                        } else {
                            ++images;
                        }
                    }

                    // The intent kind follows the mix: one video and two images give the mixed
                    // intent, only videos the video intent, only images the image intent.
                    if (images > 0 && videos > 0) {
                        implicitIntent = ShareIntentBuilder.createMixedIntentFromPaths(getContext().getResources().getString(R.string.app_send), selectedPaths);
                    } else if (videos > 0) {
                        implicitIntent = ShareIntentBuilder.createVideoIntentFromPaths(getContext().getResources().getString(R.string.app_send), selectedPaths);
                    } else if (images > 0) {
                        implicitIntent = ShareIntentBuilder.createImageIntentFromPaths(getContext().getResources().getString(R.string.app_send), selectedPaths);
                    }
                    // Set before launching so onStop, which runs while the chooser covers this
                    // page, can end select mode; the result comes back as request code 1.
                    waitingShareResult = true;
                    startActivityForResult(implicitIntent, 1);
                }
            }
        });

        // Both stay disabled until the adapter reports a selection.
        shareButton.setEnabled(false);
        deleteButton.setEnabled(false);

        // Runs before any data arrives, so the title starts as the "all" text for the media type.
        updateTitle();

        // Called after thumbAdapter exists, because onAlbumItems takes its main-thread path only
        // when the adapter is set.
        initMedias(savedInstanceState);

        setBackPressEnabled(false);

        // Last, so listViewWrapper and thumbRecyclerView, which the banner factory uses, are
        // already assigned.
        showBannerAd();
    }

    public void setPicturePathListener(PicturePathListener picturePathListener) {
        this.picturePathListener = picturePathListener;
    }

    /**
     * When a child page covers this one, pending decode and main-thread work on the gallery worker
     * is dropped and an open folder panel is closed.
     */
    @Override
    protected void onFragmentInvisible(FuFragment child) {
        super.onFragmentInvisible(child);
        GalleryEnvironment.getWorkerThread().removeDecodeCallbacks();
        GalleryEnvironment.getWorkerThread().removeMainCallbacks();

        if (folderListView.isExpanded()) {
            folderListView.close();
        }
    }

    @Override
    public void onAlbumItem(String path, final FolderModel.MediaItem item) {
        // The removal runs on the main thread because it changes the adapter's list and notifies
        // the RecyclerView.
        GalleryEnvironment.getWorkerThread().postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (item != null && thumbAdapter != null) {
                    List<FolderModel.MediaItem> list = thumbAdapter.getMediaItems();
                    // Only an item the adapter's list contains (by equals) is removed, and the
                    // empty view appears once the grid has no items left.
                    if (list != null && list.contains(item)) {
                        list.remove(item);
                        thumbAdapter.setMediaItems(list);
                        thumbAdapter.notifyDataSetChanged();
                        noThumbContainer.setVisibility(thumbAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
    }

    void updateTitle() {
        String text;
        // In select mode the title counts the selection. Mixed media (type 3) counts types 1 and 2
        // separately, so two pictures and one video give the mixed string with 2 and 1, and other
        // types count as neither. Type 1 shows the picture count; anything else shows the video
        // count.
        if (isSelectMode() && thumbAdapter != null) {
            if (GalleryEnvironment.getTaskHelper().getMediaType() == 3) {
                int picCount = 0;
                int videoCount = 0;

                for (FolderModel.MediaItem item : thumbAdapter.getSelectedItems()) {
                    picCount += item.getType() == 1 ? 1 : 0;
                    videoCount += item.getType() == 2 ? 1 : 0;
                }

                text = getContext().getResources()
                        .getString(R.string.gallery_pic_or_video_selected, picCount, videoCount);
            } else if (GalleryEnvironment.getTaskHelper().getMediaType() == 1) {
                text = getContext().getResources()
                        .getString(R.string.gallery_pic_selected, thumbAdapter.getSelectedCount());
            } else {
                text = getContext().getResources()
                        .getString(R.string.gallery_video_selected, thumbAdapter.getSelectedCount());
            }
            titleText.setText(text);
        } else if (!MiscUtils.isEmptyString(currentFolder)) {
            titleText.setText(currentFolder);
        } else {
            if (GalleryEnvironment.getTaskHelper().getMediaType() == 3) {
                titleText.setText(R.string.gallery_all_pic_and_video);
            } else {
                if (GalleryEnvironment.getTaskHelper().getMediaType() == 1) {
                    titleText.setText(R.string.gallery_all_pic);
                } else {
                    titleText.setText(R.string.gallery_all_video);
                }
            }
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Asks the task helper to delete each selected item from currentFolder, then removes the items
     * from the grid at once without waiting for those deletes.
     */
    public void deleteSelected() {
        if (thumbAdapter != null) {
            List<FolderModel.MediaItem> selected = thumbAdapter.getSelectedItems();
            if (selected != null) {
                for (FolderModel.MediaItem item : selected) {
                    GalleryEnvironment.getTaskHelper().deleteMedia(currentFolder, item);
                }
            }
            thumbAdapter.removeItems(selected);

            shareButton.setEnabled(false);
            deleteButton.setEnabled(false);
            updateTitle();
            // An empty grid after deleting shows the empty view and leaves select mode, since
            // there is nothing left to select.
            noThumbContainer.setVisibility(thumbAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            if (thumbAdapter.getItemCount() <= 0) {
                setSelectMode(false);
            }
        }
    }

    public boolean isSharePickMode() {
        // Biz type 2 is the single-pick flow that returns one path to the calling activity.
        return queryBizType == 2;
    }

    void switchFolder(FolderModel.AlbumInfo folder) {
        if (folder == null) {
            return;
        }
        // Picking the folder that is already shown only logs; comparing with nullToEmpty keeps
        // this safe while currentFolder is null.
        if (MiscUtils.nullToEmpty(currentFolder).equals(folder.albumName)) {
            Logger.w(TAG, "want to reset folder, same folder, return");
        } else {
            Logger.d(TAG, "reset folder[%s], path[%s]", folder.albumName, folder.getCoverPath());
            currentFolder = folder.albumName;

            folderType = folder.getFirstItem().getType();
            // After both assignments folderType holds the task helper's media type.
            folderType = GalleryEnvironment.getTaskHelper().getMediaType();
            // The grid is emptied at once; the new items come back through onAlbumItems once
            // queryMedia finishes.
            thumbAdapter.clear();
            thumbAdapter.notifyDataSetChanged();
            String folderName = currentFolder;
            GalleryEnvironment.getTaskHelper().queryMedia(folderName);
        }
    }

    /**
     * Filters the list in place on the calling thread, then posts all view work to the main thread
     * through the gallery worker. Share-pick mode also strips gifs whether or not gif support was
     * asked for.
     */
    @Override
    public void onAlbumItems(final String folderName, final ArrayList<FolderModel.MediaItem> items) {
        Logger.i(TAG, "onQueryMediaFinished count: " + (items == null ? 0 : items.size()));
        if (isSharePickMode()) {
            removeGifs(items);
        }
        removeUnsupportedMedia(items);
        // Only the first result names the folder, so an empty currentFolder takes the name the
        // first query reports.
        if (!folderQueried) {
            folderQueried = true;
            GalleryEnvironment.getWorkerThread().postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ThumbPreviewUI.this.currentFolder = folderName;
                    updateTitle();
                }
            });
        }

        if (thumbAdapter != null) {
            GalleryEnvironment.getWorkerThread().postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Marks the delivered folder in the panel so its highlight follows whatever
                    // result arrived last.
                    if (folderListView.getAdaptor() != null) {
                        folderListView.getAdaptor().setSelectedFolder(folderName);
                    }

                    thumbAdapter.setMediaItems(items);
                    thumbAdapter.notifyDataSetChanged();
                    noThumbContainer.setVisibility(thumbAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    // A null list on the first delivery is reported as a failed load with the
                    // reason "query res null".
                    if (firstQuery) {
                        if (null != items) {
                            PerformanceReporter.INSTANCE.reportAlbumLoad(true, "");
                        } else {
                            PerformanceReporter.INSTANCE.reportAlbumLoad(false, "query res null");
                        }
                        firstQuery = false;
                    }
                }
            });
        } else {
            // Without an adapter the empty view is shown right away, on the calling thread.
            noThumbContainer.setVisibility(View.VISIBLE);
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * The source is always sent; enter_from is added only when non-empty, so the brush path sends
     * it and the other paths pass "".
     */
    void reportAlbumSelect(String source, String enterFrom) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("source", source);
        if (!MiscUtils.isEmptyString(enterFrom)) {
            paramMap.put("enter_from", enterFrom);
        }
        EventReporter.reportMapEvent("click_album_select_page", paramMap, new ReportChannel[0]);
    }

    /**
     * Unknown codes fall back to "3:4", unlike getStyleRatio, which returns -1.0 for them; a
     * styleRatio of -1 therefore reads as "3:4" in the creator-page toast.
     */
    public String getRatioText(int styleRatio) {
        if (styleRatio == 1) {
            return "3:4";
        } else if (styleRatio == 2) {
            return "1:1";
        } else if (styleRatio == 3) {
            return "9:16";
        } else if (styleRatio == 0) {
            return "full";
        }
        return "3:4";
    }

    /**
     * Entering swaps the header for cancel, shows select-all and hides the folder arrow; outside
     * share-pick mode it also resets select-all, shows share and slides the footer in. Leaving
     * reverses this. The field is stored before updateTitle, which reads it through isSelectMode.
     */
    public void setSelectMode(boolean selectMode) {
        if (selectMode) {
            headerText.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);

            selectAllState.setVisibility(View.VISIBLE);
            folderArrowIcon.setVisibility(View.GONE);

            titleText.setClickable(false);
            if (!isSharePickMode()) {
                selectAllState.setState(0);
                shareButton.setVisibility(View.VISIBLE);
                thumbFooterAnimator.show(true);
            }
        } else {
            headerText.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.GONE);
            selectAllState.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            folderArrowIcon.setVisibility(View.VISIBLE);

            titleText.setClickable(true);
            titleText.setClickable(true);
            thumbFooterAnimator.hide(true);
        }

        // The adapter is told on every call, and share is enabled only if something stays selected
        // after the mode change.
        thumbAdapter.setSelectMode(selectMode);
        shareButton.setEnabled(thumbAdapter.getSelectedCount() > 0);

        this.selectMode = selectMode;

        updateTitle();
    }

    ThumbPreviewAdapter.ItemEventListener thumbItemListener = new ThumbPreviewAdapter.ItemEventListener() {
        @Override
        public void onItemClick(int position, View v) {
            // Taps less than 500 ms apart are dropped, so a double tap cannot start two imports.
            if (ClickThrottle.isFastClick(500)) {
                return;
            }
            if (isSelectMode() && thumbAdapter != null) {
                thumbAdapter.toggleSelect(position, v);
            } else {
                // The position is checked against the adapter's list, and a null item is skipped.
                if (position < thumbAdapter.getMediaItems().size() &&
                        position >= 0) {
                    FolderModel.MediaItem item = thumbAdapter.getMediaItems().get(position);
                    if (item == null) {
                        return;
                    }
                    String path = item.getPath();
                    // The import start time is stamped before any checks; compressVideo's success
                    // log measures the compression time from it.
                    ImportStats.INSTANCE.setImportStartTime(System.currentTimeMillis());
                    CameraSizeHolder.INSTANCE.setResourceType(item.isVideo() ? "video" : "picture");
                    if (getPathMode) {
                        PerformanceReporter.INSTANCE.setPageLoadStartTime(System.currentTimeMillis());
                        if (item.isVideo()) {
                            // Limits are in milliseconds. A 200000 ms video is refused on the
                            // creator page (over 180000) but passes this check elsewhere (limit
                            // 600000).
                            if ("creator_page_enter_gallery_page".equals(enterPage)) {
                                if (item.duration > 180000) {//创作者页面视频长度大于180s
                                    showTimeLimitToast(true);
                                    return;
                                }
                            } else {
                                if (item.duration > 600000) {//普通视频操作视频长度大于600s
                                    showTimeLimitToast(false);
                                    CameraSizeHolder.INSTANCE.reportImportPicture(true, false);
                                    return;
                                }
                            }


                            // Biz type 3 skips all metadata checks below. It hands the path and
                            // duration to whoever listens for VideoSelectEvent and closes the
                            // activity. The only limit here is the gallery config's duration
                            // limit.
                            if (queryBizType == 3) {
                                // The gallery settings' duration check is the only gate here;
                                // otherwise the path and duration are posted and the host
                                // finishes, so finishWithMedia is not used.
                                if (GalleryEnvironment.getGallerySettings().isDurationOverLimit(item.duration)) {
                                    showTipFromResource(R.string.gallery_video_extract_duration_limit);
                                    CameraSizeHolder.INSTANCE.reportImportPicture(true, false);
                                    return;
                                }
                                EventBus.getInstance().post(new VideoSelectEvent(path, item.duration));
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                return;
                            }

                            try {
                                // The retriever is released in finally even when reading metadata
                                // throws. A missing duration makes Float.valueOf throw, and the
                                // catch below shows the duration tip.
                                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                                String timeInMilliStr;
                                String widthStr;
                                String heightStr;
                                try {
                                    retr.setDataSource(path);
                                    timeInMilliStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                } finally {
                                    retr.release();
                                }
                                float timeInMillisec = Float.valueOf(timeInMilliStr);
                                float width = MiscUtils.parseFloatSafe(widthStr);
                                float height = MiscUtils.parseFloatSafe(heightStr);
                                // Milliseconds become seconds: 900 ms gives 0.9 s and is refused
                                // as shorter than 1 s.
                                float duration = timeInMillisec / 1000.0f;
                                if (duration < 1.0f) {
                                    showTipFromResource(R.string.gallery_video_duration_limit);
                                    CameraSizeHolder.INSTANCE.reportImportPicture(true, false);
                                    return;
                                }

                                if (VideoHelper.INSTANCE.isBusy()) {
                                    // While VideoHelper reports busy, a video it does not support
                                    // is swapped for an optimized copy. If that copy is missing,
                                    // compression starts and the flow resumes in onSuccess; if it
                                    // exists, its timestamp is touched and its path is used
                                    // instead.
                                    if (!VideoHelper.INSTANCE.isVideoSupported(path)) {
                                        String outputPath = VideoImportHelper.INSTANCE.getOptimizedPath(path);
                                        File outputFile = new File(outputPath);
                                        if (!outputFile.exists()) {
                                            compressVideo(path, outputPath);
                                            return;
                                        } else {
                                            VideoImportHelper.INSTANCE.touchFile(outputPath);
                                            path = outputPath;
                                        }
                                    }
                                } else {
                                    // Otherwise a frame side over 2560 is refused, so 3840 by 2160
                                    // is rejected and 1920 by 1080 passes.
                                    if (width > 2560.0f || height > 2560.0f) {
                                        showTipFromResource(R.string.gallery_video_frame_limit);
                                        CameraSizeHolder.INSTANCE.reportImportPicture(true, false);
                                        return;
                                    }
                                }

                                // 1800 seconds is the longest video accepted.
                                if (duration > 1800.0f) {
                                    showTipFromResource(R.string.gallery_video_time_limit);
                                    CameraSizeHolder.INSTANCE.reportImportPicture(true, false);
                                    return;
                                }

                                ImportStats.INSTANCE.setVideo(true);
                                // The import size is the pixel count, for example 1920 * 1080 =
                                // 2073600.
                                ImportStats.INSTANCE.setImportSize((int) (width * height));
                                ImportStats.INSTANCE.setVideoDuration((int)timeInMillisec);
                            } catch (Exception e) {
                                showTipFromResource(R.string.gallery_video_duration_limit);
                                CameraSizeHolder.INSTANCE.reportImportPicture(true, false);
                                return;
                            }
                        } else {
                            int type = ImageTypeUtils.detectPathImageType(path);
                            // Only image types 1 to 4 from ImageTypeUtils pass; anything else gets
                            // the format tip.
                            boolean allowed = type == 1 ||
                                    type == 2 ||
                                    type == 3 ||
                                    type == 4;

                            if (!allowed) {
                                showTipFromResource(R.string.gallery_format_limit);
                                CameraSizeHolder.INSTANCE.reportImportPicture(true, false);
                                return;
                            }

                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            // Bounds-only decoding fills outWidth and outHeight without allocating
                            // the bitmap.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(item.getPath(), options);
                            int maxSize;
                            // The pixel cap depends on the device tier; an 8000 by 6000 picture
                            // (48,000,000 pixels) passes on a high-end device but is refused on
                            // others.
                            if (DebugSwitch.isHighEndDevice(FuCore.getInstance().getContext())) {
                                maxSize = 103680000;
                            } else {
                                maxSize = 20736000;
                            }

                            if (options.outWidth * options.outHeight >= maxSize) {
                                showTipFromResource(R.string.str_gallery_picture_size_limit);
                                Logger.i(TAG, "gallery picture is too big，not allowed with" +
                                        " options.outWidth:" + options.outWidth
                                        + " options.outHeight :" + options.outHeight
                                        + " maxSize: " + maxSize);
                                CameraSizeHolder.INSTANCE.reportImportPicture(true, false);
                                return;
                            }

                            // Preloading the picture is switched by the A/B config.
                            if (AbTestConfig.INSTANCE.getPicturePreload()) {
                                PicturePreloadManager.INSTANCE.preload(path);
                            }

                            ImportStats.INSTANCE.setVideo(false);
                            ImportStats.INSTANCE.setImportSize(options.outWidth * options.outHeight);
                        }

                        // path may have been replaced by the optimized video copy above.
                        finishWithMedia(item.isVideo(), path, item.uri);
                    } else {
                        // Outside get-path mode a tap only leads somewhere in crop mode; without
                        // it fragment stays null and the tap does nothing. The biz type read here
                        // defaults to 1, unlike the default of 2 in onViewReady.
                        Bundle args = getArguments();
                        FuFragment fragment = null;
                        Bundle cropData = new Bundle();

                        if (cropMode) {
                            fragment = new CropImageFragment();
                            int bizType = args.getInt(ARG_I_QUERY_BIZ_TYPE, 1);
                            String saveFolder = args.getString("crop_save_folder",
                                    Constants.volatileCacheDir);
                            cropData.putInt(ARG_I_QUERY_BIZ_TYPE, bizType);
                            cropData.putString("crop_save_folder",
                                    saveFolder);
                            cropData.putString("crop_image_path", item.getPath());
                            cropData.putInt("clipType", clipType);
                        }

                        // The enter and exit animation ids go into the same bundle as the crop
                        // data.
                        cropData.putInt("fragment_transit_anim_enter", R.anim.fragment_left_in);
                        cropData.putInt("fragment_transit_anim_exit", R.anim.fragment_right_out);
                        cropData.putInt("fragment_transit_anim_pop_enter", R.anim.fragment_left_in);
                        cropData.putInt("fragment_transit_anim_pop_exit", R.anim.fragment_right_out);

                        if (fragment == null) {
                            return;
                        }
                        fragment.setArguments(cropData);
                        addChildFragment(fragment);
                    }
                }
            }
        }

        // The creator page checks a video's aspect ratio, hands the result to picturePathListener,
        // which must have been set, and goes back. Every other entry builds an intent whose target
        // is chosen in this order: SNS decoration, then brush page, then avatar crop for the
        // personal home page, then the import gallery.
        public void finishWithMedia(boolean isVideo, String path, String uri) {
            if ("creator_page_enter_gallery_page".equals(enterPage)) {
                // A video that does not fit the style ratio is refused with a toast naming the
                // expected ratio, such as "9:16".
                if (isVideo && !isFitStyleRatio(path)) {
                    String ratio = getRatioText(styleRatio);
                    String rawStr = FuCore.getInstance().getContext().getString(R.string.str_publish_album_tip);
                    String resultStr = String.format(rawStr, ratio);
                    GalleryToast.INSTANCE.showToast(requireContext(), resultStr);
                    return;
                }
                picturePathListener.onAquirePicturePath(path, uri, isVideo);
                requireActivity().onBackPressed();
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("enter_page", enterPage);
            // The draft entry overwrites enter_page with "draft_import" before launch.
            if ("draft".equals(enterPage)) {
                intent.putExtra("enter_page", "draft_import");
            }

            if ("style_store_shoot_same_enter_gallery_page".equals(enterPage)) {
                intent.putExtra("shoot_same_style_resource_id", getArguments().getLong("shoot_same_style_resource_id", 0));
            }

            /**
             * 权重：跳转到朋友圈轻颜装饰->【进入笔刷图片页面 || 头像裁剪 || 导入图库, 这几个是互斥的】
             */
            if (sendToSnsDecorate) {
                intent.setClassName(getContext().getPackageName(),
                        "com.lemon.faceu.sns.upload.SnsDecorateActivity");
                intent.putExtra("sns_publish_file_path", path);

                reportAlbumSelect("original", "");
            } else if (goToBrushPage) { // 跳转笔刷图片页面
                // 根据手机支持的OpenGL ES版本来判断进入图库还是笔刷
                final ActivityManager activityManager = (ActivityManager) FuCore.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
                final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
                // The GL ES version the device reports decides whether the image opens in the
                // import gallery or in the brush page.
                final boolean glEsSupported = configurationInfo.reqGlEsVersion >= 0x2000;
                if (!glEsSupported) {
                    intent.setClassName(getContext().getPackageName(), "com.draletro.beauty.albumimport.GalleryActivity");
                    intent.putExtra("file_path", path);
                } else {
                    intent.setClassName(getContext().getPackageName(), "com.lemon.brush.BrushActivity");
                    intent.putExtra("file_path", path);
                    intent.putExtra("brush_enter_from", "style");
                    intent.putExtra("brush_resource_id", resourceId);

                    reportAlbumSelect("graffiti", enterFrom);
                }
            } else if ("personal_home_enter_gallery_page".equals(enterPage)) {
                intent.setClassName(getContext().getPackageName(), "com.lorsavia.lite.consumer.avatar.ui.AvatarCropActivity");
                intent.putExtra("file_path", path);
            } else {
                intent.setClassName(getContext().getPackageName(), "com.draletro.beauty.albumimport.GalleryActivity");
                intent.putExtra("file_path", path);
                intent.putExtra("res_type", isVideo ? 2 : 1);

                reportAlbumSelect("original", "");
            }

            // The uri extra is added only when known; a compressed video passes null.
            if (uri != null) {
                intent.putExtra("file_uri", uri);
            }
            // Request code 16: a RESULT_OK from the launched page finishes this host in
            // onActivityResult.
            startActivityForResult(intent, 16);
            // The personal home and draft entries close the host right after launching, without
            // waiting for that result.
            if (("personal_home_enter_gallery_page".equals(enterPage) || "draft".equals(enterPage))
                    && getActivity() != null) {
                getActivity().finish();
            }
        }

        // Long press is ignored in share-pick mode and when selection is off. Otherwise it
        // vibrates for 100 ms, enters select mode once, and selects the pressed item.
        @Override
        public void onItemLongClick(int position, View v) {
            if (isSharePickMode()) {
                return;
            }
            if (thumbAdapter != null && isSelectable()) {
                DebugSwitch.vibrate(getActivity(), 100);
                if (!isSelectMode()) {
                    setSelectMode(true);
                }
                thumbAdapter.selectItem(position, v);
            }
        }

        private void compressVideo(String path, String outputPath) {
            // Cancelling the dialog stops compression and deletes the partial output, so a later
            // tap does not reuse an incomplete file.
            loadingDialog = new UlikeLoadingDialog(requireActivity(), R.string.str_material_compressing, true, (i) -> {
                VideoHelper.INSTANCE.cancel();
                VideoImportHelper.INSTANCE.removeCompressedVideo(outputPath);
                return null;
            }, false);
            loadingDialog.show();
            VideoHelper.INSTANCE.compressVideo(path, outputPath, new VideoHelper.VideoProcessCallback() {
                @Override
                public void onError(int errorCode, String cause) {
                    // On error the partial output is removed and the dialog closed; nothing is
                    // imported.
                    VideoImportHelper.INSTANCE.removeCompressedVideo(outputPath);
                    loadingDialog.dismiss();
                }

                @Override
                public void onProgress(float progress) {
                    // Progress arrives as a fraction, so 0.37 shows as 37%; the context check
                    // skips the update once the fragment is detached.
                    int percent = (int) (progress * 100);
                    if (getContext() != null) {
                        loadingDialog.setTitleText(getResources().getString(R.string.str_material_compressing) + percent + "%");
                    }
                }

                @Override
                public void onSuccess() {
                    loadingDialog.dismiss();
                    Logger.i(TAG, "compressTime = " + (System.currentTimeMillis() - ImportStats.INSTANCE.getImportStartTime()));
                    // On success the compressed file is imported as a video with no uri.
                    finishWithMedia(true, outputPath, null);
                }
            });
        }
    };

    /**
     * A toast with a custom text view: half-transparent black background, white 13-unit text, 16
     * dp by 10 dp padding, centred. The flag picks the creator-page text over the general
     * time-limit text.
     */
    public void showTimeLimitToast(boolean flagCreatorPage) {
        Toast toastUtils = new Toast(FuCore.getInstance().getContext());
        TextView toast = new TextView(FuCore.getInstance().getContext());
        toast.setBackgroundColor(0x7f000000);
        toast.setTextColor(0xffffffff);
        if (flagCreatorPage) {
            toast.setText(R.string.creator_video_time_limit);
        } else {
            toast.setText(R.string.gallery_video_time_limit);
        }
        toast.setTextSize(13);
        toast.setPadding(DebugSwitch.dipToPx(16), DebugSwitch.dipToPx(10), DebugSwitch.dipToPx(16), DebugSwitch.dipToPx(10));
        toastUtils.setGravity(Gravity.CENTER, 0, 0);
        toastUtils.setDuration(Toast.LENGTH_SHORT);
        toastUtils.setView(toast);
        toastUtils.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share result (request 1) only clears waitingShareResult and skips super; every other
        // request code goes to super.
        if (requestCode == 1) {
            waitingShareResult = false;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // Only a RESULT_OK from the page launched in finishWithMedia closes the host with
        // RESULT_OK; a cancel leaves the grid open.
        if (16 == requestCode && Activity.RESULT_OK == resultCode) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // A host that does not implement QuitListener fails here with ClassCastException.
        quitListener = (QuitListener) act;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");

        folderListView.detach();

        if (bannerAd != null) {
            final Context context = getContext();
            if (context != null) {
                // The banner is attached to the current context, when there is one, before it is
                // cancelled.
                bannerAd.attach(context);
            }
            bannerAd.cancel();
        }

        if (folderListView != null) {
            folderListView.onDestroy();
        }

        // Clears extra files VideoImportHelper has kept from earlier imports.
        VideoImportHelper.INSTANCE.clearOverflowFiles();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
        // Removes the two listeners added in initMedias, so the shared task helper stops calling
        // this fragment once its views are gone.
        GalleryEnvironment.getTaskHelper().removeMediaListener(this);
        GalleryEnvironment.getTaskHelper().removeDeleteListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base class gets the key first; the fragment acts only when that did not consume it.
        boolean hasConsumed = super.onKeyDown(keyCode, event);

        if (!hasConsumed) {
            // A first back press sets result -2, then closes an open folder panel, or else leaves
            // select mode; if neither applies the key is passed on. A repeated back press is never
            // consumed here.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                setResult(-2);
                if (folderListView.isExpanded()) {
                    folderListView.toggleExpanded();
                    folderArrowIcon.setImageResource(R.drawable.ic_down);
                    headerText.setVisibility(View.VISIBLE);
                    hasConsumed = true;
                } else if (isSelectMode()) {
                    this.setSelectMode(false);
                    hasConsumed = true;
                } else {
                    hasConsumed = false;
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                // The menu key always toggles the folder panel and is consumed.
                folderListView.toggleExpanded();
                hasConsumed = true;
            } else {
                hasConsumed = false;
            }
        }
        return hasConsumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the panel closed and select mode off, the arrow and header are put back to their
        // collapsed look.
        if (!folderListView.isExpanded() && !isSelectMode()) {
            folderArrowIcon.setImageResource(R.drawable.ic_down);
            headerText.setVisibility(View.VISIBLE);
        }

        // After the first result, each resume queries the current folder again, so files added or
        // removed while another page was open show up.
        if (folderQueried && thumbAdapter != null) {
            final String folderName = currentFolder;
            GalleryEnvironment.getTaskHelper().queryMedia(folderName);
        }

        if (null != bannerAd) {
            bannerAd.resume();
        }
        if(null != folderListView){
            folderListView.onResume();
        }
    }


    /**
     * Read from the arguments in onViewReady and passed to the crop page as "clipType".
     */
    int clipType = 0;
    /**
     * Picking a folder switches the grid to it; expanding hides the header and flips the arrow up,
     * and collapsing restores them. When the panel has fully closed, the grid is refreshed.
     */
    MediaFolderListView.FolderPanelListener folderListListener = new MediaFolderListView.FolderPanelListener() {
        @Override
        public void onFolderSelected(FolderModel.AlbumInfo info) {
            switchFolder(info);
        }

        @Override
        public void onExpandStateChanged(boolean expanded) {
            updateTitle();
            if (expanded) {
                headerText.setVisibility(View.GONE);
                folderArrowIcon.setImageResource(R.drawable.ic_up);
            } else {
                folderArrowIcon.setImageResource(R.drawable.ic_down);
                headerText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationStateChanged(boolean running) {

        }

        @Override
        public void onExpandedChanged(boolean expanded) {
            if (thumbAdapter != null && !expanded) {
                thumbAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * A title click leaves select mode first, then toggles the panel; a true return from
     * toggleExpanded is handled as the panel now open. In get-path mode the first click clears
     * firstFolderTip.
     */
    View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSelectMode(false);
            if (folderListView.toggleExpanded()) {
                GalleryEnvironment.getDecodeHandler().onFolderPanelShown();
                headerText.setVisibility(View.GONE);
                folderArrowIcon.setImageResource(R.drawable.ic_up);
            } else {
                headerText.setVisibility(View.VISIBLE);
                folderArrowIcon.setImageResource(R.drawable.ic_down);
            }

            if (getPathMode && firstFolderTip) {
                firstFolderTip = false;
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The task helper's current mode is copied into querySourceType before it is saved.
        querySourceType = GalleryEnvironment.getTaskHelper().getMode();
        outState.putInt(SAVE_STATE_I_QUERY_SOURCE, querySourceType);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping while a share chooser is pending ends select mode, so the page comes back with
        // no selection.
        if (waitingShareResult) {
            waitingShareResult = false;
            if (this.isSelectMode()) {
                setSelectMode(false);
            }
        }
    }

    public void setSelectable(boolean b) {
        this.selectable = b;
    }

    /**
     * GalleryEntryUI hosts this page on its own, outside the camera page.
     */
    public void setEntryMode(boolean entryMode) {
        this.entryMode = entryMode;
    }

    /**
     * No style ratio is asked for until the arguments name one.
     */
    public void applyDefaultStyle() {
        // -1 matches no style code, so getStyleRatio returns -1.0 and getRatioText falls back to
        // "3:4".
        styleRatio = -1;
    }

    public void setCameraEntryVisible(boolean visible) {
        this.cameraEntryVisible = visible;
    }

    public boolean isFitStyleRatio(String path) {
        // extractFrames fills the array; this method reads index 0 as width, 1 as height and 2 as
        // rotation in degrees.
        int[] videoInfos = new int[12];
        VideoHelper.INSTANCE.extractFrames(path, videoInfos);
        int videoHeight = videoInfos[1];
        int videoWidth = videoInfos[0];
        int rotate = videoInfos[2];
        // 旋转90或270度时宽高互换
        if (rotate == 90 || rotate == 270) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }

        Logger.d("isFitStyleRatio", "width: " + videoWidth + ", height: " + videoHeight);

        // Zero width or height, such as when no frame information was read, counts as not fitting.
        if (videoWidth == 0 || videoHeight == 0) {
            return false;
        }
        // Fits when the ratio is within 0.05 of the style ratio. A 1920 by 1080 video rotated 90
        // degrees gives 1080 / 1920 = 0.5625 and fits code 3 exactly, but differs from code 1
        // (0.75) by 0.1875 and does not fit.
        float videoRatio = videoWidth * 1.0f / videoHeight;
        float realStyleRatio = getStyleRatio(styleRatio);
        float dx = Math.abs(videoRatio - realStyleRatio);
        Logger.d("isFitStyleRatio", "videoRatio: " + videoRatio + ", realStyleRatio: " + realStyleRatio + ", dx: " + dx);
        return dx <= 0.05;
    }
}
