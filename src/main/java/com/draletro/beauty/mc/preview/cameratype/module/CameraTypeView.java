/*
 * Runs a horizontal, snapping picker of capture modes as a RelativeLayout that inflates its
 * content asynchronously when first attached to a window. It then fills a RecyclerView with mode
 * items, bracketed by two blank edge items so any entry can sit in the centre. Selection comes
 * from taps, from the snap logic on finger release, or from selectType callers, and all of it
 * flows into selectPosition. selectPosition scrolls by the distance between the chosen and base
 * positions, updates cameraType and notifies every registered CameraTypeListener when the type
 * changes. Item colours are recomputed from cameraType, the white-text flag and a persisted
 * cut-same flag, and draft-box guide bubbles anchored to the draft button are queued through a
 * shared guide task queue. refresh, snapToNearest and selectPosition's posted scroll assume
 * setupViews has already created the list, layout manager and UI handler.
 */
package com.draletro.beauty.mc.preview.cameratype.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.PrefManager;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.config.template.DraftFlags;
import com.draletro.beauty.douyinshare.ShareIdManager;
import com.draletro.beauty.guidance.CreatorUserGuideView;
import com.draletro.beauty.guidance.GuideTaskQueue;
import com.draletro.beauty.guidance.GuidanceManager;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.guide.manager.SceneGuideListener;
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.CutSameConfigEntity;
import com.draletro.beauty.settings.ttsettings.module.StyleDiyEntity;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.uiwidget.view.SpacesItemDecoration;
import com.lm.components.utils.DensityUtils;
import com.lm.components.utils.ViewReportHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Serves as the container for the asynchronously inflated picker layout; until setupViews adds
 * that layout, this view has no children and typeRecyclerView, adapter, layoutManager and
 * mUiHandler are still null.
 */
public class CameraTypeView extends RelativeLayout {

    public static final int colorRose = Color.parseColor("#FF70C6");
    public static final int colorCoral = Color.parseColor("#FF8080");
    public static final int colorPinkRed = Color.parseColor("#FF88BC");
    public static final int colorApricot = Color.parseColor("#FFB8A8");
    public static final int colorHotPink = Color.parseColor("#FF7CC1");
    public static final int colorSalmon = Color.parseColor("#FFABAD");
    public static final int colorDustyRose = Color.parseColor("#FF9DB3");

    /**
     * Width in pixels of one mode cell, converted from 50 dp; it is static, so refresh changes it
     * for every instance, and every scroll distance in this class is a multiple of it.
     */
    public static int itemWidth = DebugSwitch.dipToPx(50f);
    public RecyclerView typeRecyclerView;
    public Handler mUiHandler;
    public CameraTypeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout.LayoutParams itemLayoutParams;
    public LinearLayout.LayoutParams edgeLayoutParams;
    /**
     * Ordered list the adapter renders; index 0 and the last index are edge placeholders, and
     * indices map one to one onto adapter positions, so an item index doubles as a scroll
     * position.
     */
    public List<CameraTypeItem> items = new ArrayList<>(6);
    /**
     * Type code of the selected mode; starts at 1, the shoot item's type, and rebuildItems looks
     * it up to choose the starting position.
     */
    public int cameraType = 1;
    /**
     * Copy-on-write list, so listeners can be added or removed while a notification pass is
     * running without a ConcurrentModificationException.
     */
    public List<CameraTypeListener> listeners = new CopyOnWriteArrayList<>();

    private Context mContext;

    private boolean whiteText = false;

    /**
     * Adapter index of the selected item; the default 2 is overwritten by rebuildItems whenever an
     * item with cameraType exists, and selectPosition stores it before its scroll runs.
     */
    public int mCurPosition = 2;

    /**
     * Index of the selected item at the last rebuild; scroll targets are measured from it, e.g.
     * with basePosition 1 and itemWidth 150 px, position 3 lies 300 px to the right.
     */
    public int basePosition;

    /**
     * Pixels scrolled since the last reset, summed from onScrolled dx values; refresh sets it back
     * to 0, so it is the current offset from basePosition, positive toward later items.
     */
    public int scrollOffset = 0;

    private boolean suppressed = false;
    /**
     * 用于标记剪同款是否点击过
     * true表示点击过
     */
    public boolean hasClickedCutSame = false;
    private boolean hideVip = false;
    private boolean hideShootSame = false;
    private boolean hideDraft = false;
    private boolean hideLongVideo = false;
    /**
     * Set by the adapter when it creates the type 6 holder and null until then; the guide methods
     * do nothing while it is null.
     */
    public View draftButton = null;
    /**
     * Badge state for the type 5 entry, kept in step by setShootSameCount and read while binding.
     */
    public boolean hasShootSameBadge = false;
    public int shootSameCount = 0;

    public CameraTypeView(Context context) {
        super(context);
        MethodCollector.i(82701);
        init(context);
        MethodCollector.o(82701);
    }

    public CameraTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(82702);
        init(context);
        MethodCollector.o(82702);
    }

    public CameraTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(82703);
        init(context);
        MethodCollector.o(82703);
    }

    private void init(Context context) {
        MethodCollector.i(82704);
        mContext = context;
        // Restores the cut-same clicked flag from system config storage, where a stored 1 means
        // clicked and any other value means not clicked.
        hasClickedCutSame = SysConfigStorage.getInstance().getInt("users_is_click_cut_same_type", 0) == 1;
        MethodCollector.o(82704);
    }

    /**
     * Read only by rebuildItems, so the change shows after the next setupViews or refresh.
     */
    public void setHideLongVideo(boolean hide) {
        hideLongVideo = hide;
    }

    public void setHideDraft(boolean hide) {
        hideDraft = hide;
    }

    /**
     * Like the long-video flag, read only when rebuildItems runs; true drops the type 3 entry.
     */
    public void setHideVip(boolean hide) {
        hideVip = hide;
    }

    public void setHideShootSame(boolean hide) {
        hideShootSame = hide;
    }

    public int getCameraType() {
        return cameraType;
    }

    /**
     * 通知监听
     */
    public void notifyListeners(int type, boolean switchThrottle) {
        // An empty list returns at once; otherwise each listener is called in registration order
        // with the same type and throttle flag.
        MethodCollector.i(82707);
        if (listeners.isEmpty()) {
            MethodCollector.o(82707);
            return;
        }
        for (int i = 0, size = listeners.size(); i < size; i++) {
            listeners.get(i).onTypeChanged(type, switchThrottle);
        }
        MethodCollector.o(82707);
    }

    public void addListener(CameraTypeListener listener) {
        MethodCollector.i(82699);
        // Duplicates are found with contains, i.e. by equals, so registering the same listener
        // twice leaves one entry and one callback per change.
        if (listeners.contains(listener)) {
            MethodCollector.o(82699);
            return;
        }
        listeners.add(listener);
        MethodCollector.o(82699);
    }

    public void removeListener(CameraTypeListener listener) {
        MethodCollector.i(82700);
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
        MethodCollector.o(82700);
    }

    /**
     * Selects the item at an adapter index. The index is stored at once, but scrolling, type
     * change, listener notification and recolouring run later on the main looper, so callers still
     * see the old cameraType right after the call.
     */
    public void selectPosition(final int position, final boolean switchThrottle) {
        MethodCollector.i(82708);
        // Indices past the end are ignored before any state changes; the posted task bounds-checks
        // again because items can be rebuilt before it runs.
        if (position >= items.size()) {
            MethodCollector.o(82708);
            return;
        }
        mCurPosition = position;
        // A fresh main-looper Handler is used instead of mUiHandler, so posting does not depend on
        // setupViews having created that handler; the scroll itself still needs typeRecyclerView.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(82679);
                // Reads mCurPosition at run time, so if a newer selection was stored before this
                // task runs, the scroll aims at the newer one. Example: basePosition 1,
                // mCurPosition 2, itemWidth 150, scrollOffset 30 gives 150 - 30 = 120 px to the
                // right.
                int smoothScrollOffest = (mCurPosition - basePosition) * itemWidth - scrollOffset;
                typeRecyclerView.smoothScrollBy(smoothScrollOffest, 0);

                if (position >= 0 && position < items.size()) {
                    int newCameraType = items.get(position).type;
                    // Listeners, colours and the adapter are touched only when the type really
                    // changes; selecting the type that is already current only re-centres the bar.
                    if (cameraType != newCameraType) {
                        if (listeners != null) {
                            cameraType = newCameraType;
                            notifyListeners(cameraType, switchThrottle);
                            refreshTextColor();
                            if(adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // 4: 剪同款类型
                    if (cameraType == 4 && !hasClickedCutSame) {
                        // The first time cut-same becomes current, the flag is set and persisted
                        // and colours are redrawn dark, so the type 4 entry loses its highlight
                        // colour from then on.
                        hasClickedCutSame = true;
                        setTextColor(false);
                        SysConfigStorage.getInstance().setInt("users_is_click_cut_same_type", 1);
                    }
                }
                MethodCollector.o(82679);
            }
        });
        MethodCollector.o(82708);
    }

    private boolean attached = false;

    private boolean inflateStarted = false;

    // -1119 表示没有待选中的类型
    private int pendingType = -1119;

    /**
     * Selects by type code instead of index. Nothing happens if the type is already current;
     * otherwise the first item with a matching type is selected through selectPosition without
     * throttle.
     */
    public void selectType(int type) {
        MethodCollector.i(82712);
        if (type == cameraType) {
            MethodCollector.o(82712);
            return;
        }

        // Before attachment or before any items exist, the request is remembered and rebuildItems
        // later schedules its replay; with an empty list the loop below finds nothing, so
        // remembering is the only effect.
        if (!attached || items.size() == 0) {
            pendingType = type;
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) {
                selectPosition(i, false);
                MethodCollector.o(82712);
                return;
            }
        }
        MethodCollector.o(82712);
    }

    /**
     * Clears the pending value before replaying it, so if selectType stores it again because the
     * view is still not ready, the field holds that fresh request and not a stale one.
     */
    private void applyPendingType() {
        MethodCollector.i(82725);
        int type = pendingType;
        pendingType = -1119;
        selectType(type);
        MethodCollector.o(82725);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodCollector.i(82705);
        super.onAttachedToWindow();
        // attached is set before the guard so selectType sees the view as attached on every
        // attach, while the inflate guard loads the layout at most once per instance, even across
        // detach and reattach.
        attached = true;
        if (inflateStarted) {
            MethodCollector.o(82705);
            return;
        }
        inflateStarted = true;
        // AsyncLayoutInflater builds the layout off the main thread and delivers it on the main
        // thread without attaching it to the parent, which is why setupViews calls addView itself.
        new AsyncLayoutInflater(getRootView().getContext()).inflate(R.layout.layout_camera_type, this, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int layoutResid, @Nullable ViewGroup parent) {
                MethodCollector.i(82668);
                setupViews(view);
                MethodCollector.o(82668);
            }
        });
        MethodCollector.o(82705);
    }

    /**
     * Tracks scroll distance and the latest scroll state; the state is kept in this listener's own
     * field because onScrolled does not receive it.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private int scrollState;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            MethodCollector.i(82689);
            super.onScrollStateChanged(recyclerView, newState);
            this.scrollState = newState;
            MethodCollector.o(82689);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            MethodCollector.i(82688);
            super.onScrolled(recyclerView, dx, dy);
            // Every scrolled pixel is added, including those from programmatic smoothScrollBy
            // calls, so scrollOffset follows the list whether a finger or code moved it.
            scrollOffset += dx;
            // 空闲时若未对齐当前位置，则滚动对齐
            if (this.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                    typeRecyclerView.getScrollX() != (mCurPosition - basePosition) * itemWidth) {
                // When movement is reported while idle and the list is off target, the remaining
                // distance is issued again with the same formula selectPosition uses.
                int smoothScrollOffest = (mCurPosition - basePosition) * itemWidth - scrollOffset;
                typeRecyclerView.smoothScrollBy(smoothScrollOffest, 0);
            }
            MethodCollector.o(82688);
        }
    };

    /**
     * When false, the touch listener consumes every event, so the picker cannot be dragged and no
     * snap happens.
     */
    public boolean touchAble = true;

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    /**
     * Returns false so RecyclerView still handles every event itself, and only adds a snap to the
     * nearest entry when the finger lifts.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            MethodCollector.i(82680);
            if (!touchAble) {
                MethodCollector.o(82680);
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                snapToNearest();
            }
            MethodCollector.o(82680);
            return false;
        }
    };

    /**
     * Maps scrollOffset to a selection up to three steps either side of basePosition and posts it
     * to mUiHandler. Bands for itemWidth 150: -64.5..75 stays; -64.5..-225 back one; -225..-315
     * back two; -315..-630 back three; 75..225 forward one; 225..375 forward two; 375..525 forward
     * three. Offsets outside all bands select nothing.
     */
    public void snapToNearest() {
        MethodCollector.i(82711);
        // The band edges are asymmetric: stepping back needs only 0.43 of a cell, while stepping
        // forward needs more than half. Example: scrollOffset -70 with itemWidth 150 is below
        // -64.5, so basePosition - 1 is chosen.
        if (this.scrollOffset >= -1 * itemWidth * 0.43f && this.scrollOffset <= itemWidth * .5f) {
            // Each branch posts its selection, so it runs after the current touch event has been
            // handled.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82681);
                    selectPosition(basePosition, false);
                    MethodCollector.o(82681);
                }
            });
        } else if (this.scrollOffset < -1 * itemWidth * 0.43f && this.scrollOffset >= -1.5f * itemWidth) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82682);
                    selectPosition(basePosition - 1, false);
                    MethodCollector.o(82682);
                }
            });
        } else if (this.scrollOffset < -1.5f * itemWidth && this.scrollOffset >= -2.1f * itemWidth) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82683);
                    selectPosition(basePosition - 2, false);
                    MethodCollector.o(82683);
                }
            });
        } else if (this.scrollOffset < -2.1f * itemWidth && this.scrollOffset >= -4.2f * itemWidth) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82684);
                    selectPosition(basePosition - 3, false);
                    MethodCollector.o(82684);
                }
            });
        } else if (this.scrollOffset > itemWidth * .5f && this.scrollOffset <= itemWidth * 1.5f) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82685);
                    selectPosition(basePosition + 1, false);
                    MethodCollector.o(82685);
                }
            });
        } else if (this.scrollOffset > itemWidth * 1.5f && this.scrollOffset <= itemWidth * 2.5f) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82686);
                    selectPosition(basePosition + 2, false);
                    MethodCollector.o(82686);
                }
            });
        } else if (this.scrollOffset > itemWidth * 2.5f && this.scrollOffset <= itemWidth * 3.5f) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82687);
                    selectPosition(basePosition + 3, false);
                    MethodCollector.o(82687);
                }
            });
        }
        MethodCollector.o(82711);
    }

    /**
     * 显示首次启动的草稿箱引导
     */
    public boolean showFirstLaunchDraftGuide() {
        MethodCollector.i(82720);
        // Queues the first-launch draft bubble only when the draft button exists and is visible
        // and ShareIdManager reports no share source; returns true when the task was queued and
        // the queue started, false otherwise.
        if (this.draftButton != null && this.draftButton.getVisibility() == View.VISIBLE) {
            if (!ShareIdManager.INSTANCE.hasShareSource("")) {
                // 入队：首次启动草稿箱引导提示
                GuideTaskQueue.INSTANCE.enqueue(new Function0<Unit>() {
                    // Queued task: when the queue runs it, it shows a triangle bubble anchored to
                    // the draft button's on-screen rectangle and schedules the completion step.
                    @Override
                    public Unit invoke() {
                        MethodCollector.i(82697);
                        Unit result = showShootSameTip();
                        MethodCollector.o(82697);
                        return result;
                    }

                    public Unit showShootSameTip() {
                        MethodCollector.i(82696);
                        // Completion is time based: 5000 ms after the bubble appears,
                        // markFirstLaunchGuideShown runs to clear it and move the queue on.
                        mUiHandler.postDelayed(() -> {
                            markFirstLaunchGuideShown();
                        }, 5000L);
                        DraftFlags.INSTANCE.setPending(true);
                        Rect rect = new Rect();
                        // The rectangle is measured when the task runs, not when it was queued, so
                        // the bubble matches the button's position at that moment.
                        draftButton.getGlobalVisibleRect(rect);
                        GuidanceManager.INSTANCE.showTriangleGuide(true, rect,
                                DensityUtils.dpToPx(4f),
                                DensityUtils.dpToPx(105f),
                                true,
                                FuCore.getInstance().getContext().getString(R.string.str_cut_same_title));
                        Unit result = Unit.INSTANCE;
                        MethodCollector.o(82696);
                        return result;
                    }

                    private void markFirstLaunchGuideShown() {
                        MethodCollector.i(82698);
                        // The stored preference makes completion one-shot: once it is true, later
                        // calls return without touching the guide state.
                        if (PrefManager.getInstance().getBoolean("has_show_first_launch_draft_guide", false)) {
                            MethodCollector.o(82698);
                            return;
                        }
                        PrefManager.getInstance().putBoolean(
                                "has_show_first_launch_draft_guide", true);
                        CreatorUserGuideView.GuideFlags.setTouchBlocked(false);
                        // Touch blocking is lifted and all guides removed before the next queued
                        // task starts, so that task begins with no bubble on screen and touches
                        // allowed.
                        GuidanceManager.INSTANCE.clearAllGuides();
                        // 清除回调
                        CreatorUserGuideView.GuideFlags.setNextListener(null);
                        // 启动下一个待处理任务
                        if (GuideTaskQueue.INSTANCE.hasTasks()) {
                            GuideTaskQueue.INSTANCE.run();
                        }
                        MethodCollector.o(82698);
                    }
                });
                // 触摸拦截
                CreatorUserGuideView.GuideFlags.setTouchBlocked(true);
                // Touch blocking and the next-listener are set before the queue starts, so both
                // are in place when the queued task shows the bubble; this listener only clears
                // itself.
                CreatorUserGuideView.GuideFlags.setNextListener(() -> {
                    clearGuideOnShow();
                });
                // 启动队列
                GuideTaskQueue.INSTANCE.run();
                MethodCollector.o(82720);
                return true;
            }
        }
        MethodCollector.o(82720);
        return false;
    }

    private static void clearGuideOnShow() {
        MethodCollector.i(82722);
        CreatorUserGuideView.GuideFlags.setNextListener(null);
        MethodCollector.o(82722);
    }

    public boolean showLowSpaceDraftTip() {
        MethodCollector.i(82719);
        // Same gate as the first-launch guide; returns true only when the low-space bubble was
        // queued and the queue started.
        if (this.draftButton != null && this.draftButton.getVisibility() == View.VISIBLE) {
            if (!ShareIdManager.INSTANCE.hasShareSource("")) {
                // 入队：草稿箱空间不足提示
                GuideTaskQueue.INSTANCE.enqueue(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        MethodCollector.i(82695);
                        Unit result = showLowSpaceTip();
                        MethodCollector.o(82695);
                        return result;
                    }

                    public Unit showLowSpaceTip() {
                        MethodCollector.i(82694);
                        Rect rect = new Rect();
                        draftButton.getGlobalVisibleRect(rect);
                        GuidanceManager.INSTANCE.showTriangleGuide(true, rect,
                                DensityUtils.dpToPx(6f),
                                DensityUtils.dpToPx(105f),
                                true,
                                FuCore.getInstance().getContext().getString(R.string.draft_space_low_tips));
                        Unit result = Unit.INSTANCE;
                        MethodCollector.o(82694);
                        return result;
                    }
                });
                // Unlike the first-launch guide, touches are not blocked here and no timed
                // dismissal is scheduled; the guide is marked pending and the next-listener just
                // removes itself.
                CreatorUserGuideView.GuideFlags.markGuidePending();
                CreatorUserGuideView.GuideFlags.setNextListener(() -> {
                    clearGuideOnDismiss();
                });
                // 启动队列
                GuideTaskQueue.INSTANCE.run();
                MethodCollector.o(82719);
                return true;
            }
        }
        MethodCollector.o(82719);
        return false;
    }

    private static void clearGuideOnDismiss() {
        MethodCollector.i(82723);
        CreatorUserGuideView.GuideFlags.setNextListener(null);
        MethodCollector.o(82723);
    }

    /**
     * Shows a one-time draft tip after delayMillis. All gating happens when the delayed task runs:
     * the button must be visible, no share source reported, and guideKey not yet stored. The two
     * played flags are the values passed at call time and are not read again later.
     */
    public void showGuideDelayed(final String guideKey, final boolean isMaterialGuide, final String tips, long delayMillis, boolean isOneSecondGuidePlayed, boolean isMaterialGuidePlayed) {
        MethodCollector.i(82718);
        if (draftButton != null) {
            // Posted on the draft button itself, so nothing is scheduled while draftButton is null
            // at call time, and the delay counts from this call.
            draftButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82692);
                    if (draftButton.getVisibility() != View.VISIBLE) {
                        MethodCollector.o(82692);
                        return;
                    }
                    // 检查是否已经显示过此引导
                    if (ShareIdManager.INSTANCE.hasShareSource("")
                            || PrefManager.getInstance().getBoolean(guideKey, false)) {
                        MethodCollector.o(82692);
                        return;
                    }

                    // If either other guide has already played, only a material guide may
                    // continue. Example: isOneSecondGuidePlayed true with isMaterialGuide false
                    // stops here; isMaterialGuide true goes on.
                    if ((isOneSecondGuidePlayed || isMaterialGuidePlayed) && !isMaterialGuide) {
                        MethodCollector.o(82692);
                        return;
                    }

                    // 入队：草稿箱引导提示
                    GuideTaskQueue.INSTANCE.enqueue(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            MethodCollector.i(82691);
                            Unit result = showDraftTip();
                            MethodCollector.o(82691);
                            return result;
                        }

                        public Unit showDraftTip() {
                            MethodCollector.i(82690);
                            Rect rect = new Rect();
                            draftButton.getGlobalVisibleRect(rect);
                            GuidanceManager.INSTANCE.showLineGuide(true, rect,
                                    DensityUtils.dpToPx(42.5f),
                                    DensityUtils.dpToPx(1f),
                                    DensityUtils.dpToPx(105f),
                                    true, tips);
                            Unit result = Unit.INSTANCE;
                            MethodCollector.o(82690);
                            return result;
                        }
                    });
                    CreatorUserGuideView.GuideFlags.markGuidePending();
                    // guideKey is written right after this listener is set and before the queue
                    // runs, so a repeat call with the same key stops at the preference check even
                    // while this tip is still waiting in the queue.
                    CreatorUserGuideView.GuideFlags.setNextListener(() -> {
                        showNewUserGuide(isMaterialGuide);
                    });
                    // 持久化标记
                    PrefManager.getInstance().putBoolean(guideKey, true);
                    // 启动队列
                    GuideTaskQueue.INSTANCE.run();
                    // Reported as soon as the tip is queued and the queue started, which may come
                    // before the tip is actually on screen.
                    EventReporter.reportKeyValue("show_newuser_guidance_tips", "resource_type", "draft");
                    MethodCollector.o(82692);
                }

                // Detaches the guide next-listener and the user-guide finish listener, then starts
                // the user guide flow, but only for tips that are not material guides.
                private void showNewUserGuide(boolean isMaterialGuide) {
                    MethodCollector.i(82693);
                    CreatorUserGuideView.GuideFlags.setNextListener(null);
                    UserGuideManager.INSTANCE.setFinishListener((SceneGuideListener) null);
                    if (!isMaterialGuide) {
                        UserGuideManager.INSTANCE.enableAndStart();
                    }
                    MethodCollector.o(82693);
                }
            }, delayMillis);
        }
        MethodCollector.o(82718);
    }

    /**
     * Jumps without animation so the current item is centred: the offset (screenWidth - itemWidth)
     * / 2 places its left edge there. Example: screen 1080 px, itemWidth 150 gives 465, so the
     * item spans 465 to 615 around the 540 centre. Needs layoutManager and a valid mCurPosition.
     */
    private void scrollToCurrent() {
        MethodCollector.i(82726);
        layoutManager.scrollToPositionWithOffset(mCurPosition, (DebugSwitch.getScreenWidth() - itemWidth) / 2);
        // 2: 长视频类型
        if (null != items && items.get(mCurPosition).type == 2) {
            // selectPosition notifies only on a type change, so when the starting item is long
            // video (type 2), listeners are told here explicitly, without throttle.
            notifyListeners(2, false);
        }
        MethodCollector.o(82726);
    }

    /**
     * 播放草稿箱动画
     */
    public void playDraftBarAnimation() {
        MethodCollector.i(82717);
        // The view is looked up by id in this view's subtree; when no such view is present,
        // nothing plays.
        final View draft = findViewById(R.id.rl_choose_bar_draft);
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_drafte_bigger_then_smaller);
        if (draft != null && animation != null) {
            // Started through post so the animation begins after pending work already queued on
            // the view.
            draft.post(() -> playAnimation(draft, animation));
        }
        MethodCollector.o(82717);
    }

    private static void playAnimation(View draft, Animation animation) {
        MethodCollector.i(82724);
        draft.startAnimation(animation);
        MethodCollector.o(82724);
    }

    public void refreshTextColor() {
        MethodCollector.i(82714);
        // Cut-same mode (type 4) always uses the dark palette; other modes follow whiteText.
        if (cameraType == 4) {
            setTextColor(false);
        } else {
            setTextColor(whiteText);
        }
        MethodCollector.o(82714);
    }

    /**
     * 更新拍同款入口徽标数量
     *
     * @param count 徽标数量
     */
    public void setShootSameCount(int count) {
        MethodCollector.i(82721);
        shootSameCount = count;
        // Zero or negative counts hide the badge; counts above 99 are shown as 99+ when bound.
        hasShootSameBadge = shootSameCount > 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        MethodCollector.o(82721);
    }

    /**
     * Recomputes sizes and rebuilds the item list, then jumps back to the centred current item; it
     * requires setupViews first because it uses layoutManager.
     */
    public void refresh() {
        MethodCollector.i(82713);
        // The layout params are rebuilt before rebuildItems because the new items capture these
        // objects; building the items first would give them the old widths.
        itemWidth = DebugSwitch.dipToPx(50f);
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        edgeLayoutParams = new LinearLayout.LayoutParams((DebugSwitch.getScreenWidth() - itemWidth) / 2, LayoutParams.MATCH_PARENT);
        rebuildItems();
        refreshTextColor();
        // scrollOffset is zeroed together with the jump, since rebuildItems has just reset
        // basePosition to the current item.
        scrollOffset = 0;
        layoutManager.scrollToPositionWithOffset(mCurPosition, (DebugSwitch.getScreenWidth() - itemWidth) / 2);
        MethodCollector.o(82713);
    }

    /**
     * Same colour choice as refreshTextColor, but the cut-same case comes from the argument
     * instead of cameraType.
     */
    public void setCutSameTextColor(boolean isCutSame) {
        MethodCollector.i(82709);
        if (isCutSame) {
            setTextColor(false);
        } else {
            setTextColor(whiteText);
        }
        MethodCollector.o(82709);
    }

    public void setWhiteText(boolean isWhiteText) {
        MethodCollector.i(82710);
        // An unchanged value returns early, so repeated calls do no recolouring.
        if (this.whiteText == isWhiteText) {
            MethodCollector.o(82710);
            return;
        }
        this.whiteText = isWhiteText;
        refreshTextColor();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        MethodCollector.o(82710);
    }

    public void setTextColor(boolean isWhiteText) {
        MethodCollector.i(82715);
        // Palette: white text uses white and 50% white; otherwise the main colour and 50% light
        // black. It needs mContext, which init sets in every constructor.
        int selectedColor = ContextCompat.getColor(mContext, isWhiteText ? R.color.white : R.color.main_not_fullscreen_color);
        int unSelectedColor = ContextCompat.getColor(mContext, isWhiteText ? R.color.white_fifty_percent : R.color.light_black_fifty_percent);
        for (CameraTypeItem item : items) {
            // 3: 会员类型, 4: 剪同款类型
            if (item.type == 3) {
                // Colour precedence: type 3 always gets app_color; type 4 gets app_color until
                // cut-same has been clicked; then the current type gets the selected colour and
                // every other item, edges included, the unselected one. Example: whiteText true,
                // cameraType 1 gives shoot white, long video 50% white, vip app_color.
                item.color = ContextCompat.getColor(mContext, R.color.app_color);
            } else if (!hasClickedCutSame && item.type == 4) {
                item.color = ContextCompat.getColor(mContext, R.color.app_color);
            } else if (item.type == cameraType) {
                item.color = selectedColor;
            } else {
                item.color = unSelectedColor;
            }
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        MethodCollector.o(82715);
    }

    /**
     * Builds items in a fixed order: start edge, shoot (1), long video (2) unless hidden, vip (3)
     * only when not hidden, the store-channel check is false and vip is enabled, then the end
     * edge. Example with all shown: [-1, 1, 2, 3, -1].
     */
    private void rebuildItems() {
        MethodCollector.i(82716);
        CutSameConfigEntity cutSameConfigEntity = SettingsFacade.getInstance().getEntity(CutSameConfigEntity.class);
        CameraTypeItem longVideoTypeItem = new CameraTypeItem(2, mContext.getString(R.string.str_long_video), 0, itemLayoutParams);
        CameraTypeItem shootTypeItem = new CameraTypeItem(1, mContext.getString(R.string.str_shot), 0, itemLayoutParams);
        // -1: 两端的占位项
        CameraTypeItem startEdgeItem = new CameraTypeItem(-1, "", 0, edgeLayoutParams);
        CameraTypeItem endEdgeItem = new CameraTypeItem(-1, "", 0, edgeLayoutParams);

        // items is cleared and refilled in place, so the list the adapter reads stays the same
        // object; both callers then refresh colours, which notifies the adapter.
        items.clear();
        items.add(startEdgeItem);

        StyleDiyEntity styleDiyEntity = SettingsFacade.getInstance().getEntity(StyleDiyEntity.class);
        if (null != styleDiyEntity) {
            styleDiyEntity.getTakeSameTabEntrance();
        }

        items.add(shootTypeItem);
        if (!hideLongVideo) {
            items.add(longVideoTypeItem);
        }
        if (!hideVip) {
            if (CommonInfo.isHuaweiStoreChannel()) {
                // do nothing
            } else {
                CameraTypeItem vipTypeItem = new CameraTypeItem(3, mContext.getString(R.string.str_only_for_vip), 0, itemLayoutParams);
                boolean vipEnabled = SubscribeConfig.INSTANCE.isVipEnabled();
                if (vipEnabled) {
                    items.add(vipTypeItem);
                }
            }
        }

        items.add(endEdgeItem);
        // basePosition and mCurPosition are reset to the index of cameraType, e.g. 1 for shoot in
        // the list above; if no item has that type, both keep their old values.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == cameraType) {
                mCurPosition = i;
                basePosition = mCurPosition;
                break;
            }
        }

        // pendingType is reset when it is applied, so a later rebuild does not schedule it again.
        // The 500 ms delay makes it run after the scrollToCurrent that setupViews posts.
        if (pendingType != -1119) {
            postDelayed(() -> applyPendingType(), 500);
        }

        MethodCollector.o(82716);
    }

    public static class TypeState {
        public int type;
        public boolean selected;

        public TypeState(int type, boolean selected) {
            this.type = type;
            this.selected = selected;
        }
    }

    /**
     * One picker entry; type is also the adapter view type, color is rewritten by setTextColor,
     * and layoutParams carries the width applied on bind.
     */
    public static class CameraTypeItem {
        public int type;
        String title;
        int color;
        LinearLayout.LayoutParams layoutParams;
        /** For setItems: whether the bar hides the entry of this type. */
        public boolean hidden;

        CameraTypeItem(int type, String title, int color, LinearLayout.LayoutParams layoutParams) {
            this.type = type;
            this.title = title;
            this.color = color;
            this.layoutParams = layoutParams;
        }

        /**
         * Built without title, colour or layout params, so such an item carries only a type and
         * the hidden flag.
         */
        public CameraTypeItem(int type, boolean hidden) {
            this.type = type;
            this.hidden = hidden;
        }
    }

    /**
     * Renders items with the item type as view type, so each type gets its own pool of recycled
     * views and layouts never mix.
     */
    class CameraTypeAdapter extends RecyclerView.Adapter {

        Context context;
        LayoutInflater layoutInflater;

        CameraTypeAdapter(Context context) {
            MethodCollector.i(82670);
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            MethodCollector.o(82670);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodCollector.i(82678);
            ItemViewHolder itemViewHolder = createItemView(parent, viewType);
            MethodCollector.o(82678);
            return itemViewHolder;
        }

        public ItemViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
            MethodCollector.i(82671);
            View itemView;
            // Edge placeholders use the same text layout as ordinary modes, which bindEmptyItem
            // relies on when it casts to TextView.
            if (viewType == -1) {
                itemView = (TextView) layoutInflater.inflate(R.layout.camera_type_item_layout, parent, false);
            } else if (viewType == 5) {
                itemView = layoutInflater.inflate(R.layout.choose_bar_shoot_same_layout, parent, false);
            } else if (viewType == 6) {
                itemView = layoutInflater.inflate(R.layout.choose_bar_draft_layout, parent, false);
                // Creating the draft holder is what publishes draftButton; if the holder is
                // created again, the field points to the newest view.
                draftButton = itemView;
            } else {
                itemView = (TextView) layoutInflater.inflate(R.layout.camera_type_item_layout, parent, false);
                // Only the shoot and long-video entries get reporting descriptions.
                if (viewType == 1) {
                    ViewReportHelper.setViewDescription(itemView, "main_cameraTypeView_button_camera");
                } else if (viewType == 2) {
                    ViewReportHelper.setViewDescription(itemView, "main_cameraTypeView_button_long_video");
                }
            }
            ItemViewHolder viewHolder = new ItemViewHolder(itemView);
            MethodCollector.o(82671);
            return viewHolder;
        }

        public void bindItem(@NonNull ItemViewHolder holder, final int position) {
            MethodCollector.i(82672);
            // Edges are chosen by position, not type: the first and last indices always bind as
            // blanks, matching where rebuildItems puts the edge items.
            if (position == 0 || position == getItemCount() - 1) {
                bindEmptyItem(holder, position);
            } else {
                bindTextItem(holder, position);
            }
            MethodCollector.o(82672);
        }

        private void bindEmptyItem(@NonNull ItemViewHolder holder, final int position) {
            MethodCollector.i(82673);
            TextView textView = (TextView) holder.itemView;
            textView.setText("");
            textView.setOnClickListener(null);
            // With no click listener, taps on the blank margins do nothing; the wide edge width is
            // what lets the first and last real items reach the centre.
            textView.setLayoutParams(edgeLayoutParams);
            MethodCollector.o(82673);
        }

        private void bindTextItem(@NonNull ItemViewHolder holder, final int position) {
            MethodCollector.i(82674);
            CameraTypeItem item = items.get(position);
            // 5: 拍同款入口, 6: 草稿箱入口
            if (item.type == 5 || item.type == 6) {
                // Types 5 and 6 use their own layouts and skip the title and width setup; only
                // type 5 updates its label colour and badge.
                if (item.type == 5) {
                    TextView textView = holder.itemView.findViewById(R.id.tv_shoot_same);
                    textView.setTextColor(item.color);

                    TextView numberTag = holder.itemView.findViewById(R.id.tv_shoot_same_message);
                    LinearLayout numberTagParent = holder.itemView.findViewById(R.id.ll_shoot_same_message);
                    if (hasShootSameBadge) {
                        // Example: a count of 7 shows 7, and 100 shows 99+.
                        String numberTagName = shootSameCount > 99 ? "99+" : String.valueOf(shootSameCount);
                        numberTag.setText(numberTagName);
                        numberTagParent.setVisibility(VISIBLE);
                    } else {
                        numberTagParent.setVisibility(GONE);
                    }
                }
            } else {
                TextView textView = (TextView) holder.itemView;
                textView.setText(item.title);
                textView.setTextColor(item.color);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Only the width is copied from the item; the view's existing params object is
                // kept, so its height and other fields stay as inflated.
                layoutParams.width = item.layoutParams.width;
                holder.itemView.setLayoutParams(layoutParams);
            }

            // The listener captures the bound position; a rebind after notifyDataSetChanged
            // installs a new listener with the current index.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodCollector.i(82669);
                    int type = items.get(position).type;
                    // Vip (3) and draft (6) act as buttons: they notify listeners with throttle
                    // true but never change the selected position or cameraType.
                    if (type == 3
                            || type == 6) {
                        notifyListeners(type, true);
                    } else {
                        // Tapping the already selected entry does nothing. The cut-same flag is
                        // persisted here before selection, so the posted selectPosition task finds
                        // it set and skips its own first-click handling.
                        if (mCurPosition != position) {
                            if (type == 4 && !hasClickedCutSame) {
                                hasClickedCutSame = true;
                                SysConfigStorage.getInstance().setInt("users_is_click_cut_same_type", 1);
                            }
                            selectPosition(position, true);
                        }
                    }
                    MethodCollector.o(82669);
                }
            });
            MethodCollector.o(82674);
        }

        @Override
        public int getItemCount() {
            MethodCollector.i(82675);
            int itemCount = items.size();
            MethodCollector.o(82675);
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            MethodCollector.i(82676);
            // Returning the type code makes onCreateViewHolder receive it as viewType, which is
            // how createItemView picks the layout.
            int type = items.get(position).type;
            MethodCollector.o(82676);
            return type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MethodCollector.i(82677);
            bindItem((ItemViewHolder) holder, position);
            MethodCollector.o(82677);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            View itemView;

            ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * Receives the new type code; switchThrottle is true for taps and false for programmatic and
     * snap-driven selection.
     */
    public interface CameraTypeListener {
        void onTypeChanged(int type, boolean switchThrottle);
    }

    /**
     * Called with the asynchronously inflated root. Setup runs in a required order: handler,
     * adapter and layout manager first, then sizes, then items, then colours, and finally the
     * posted centring jump and addView.
     */
    public void setupViews(View rootView) {
        MethodCollector.i(82706);
        typeRecyclerView = rootView.findViewById(R.id.rv_layout_camera_type);
        mUiHandler = new Handler(Looper.getMainLooper());

        adapter = new CameraTypeAdapter(mContext);
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        typeRecyclerView.setLayoutManager(layoutManager);
        typeRecyclerView.setAdapter(adapter);
        typeRecyclerView.setOnTouchListener(touchListener);
        typeRecyclerView.addOnScrollListener(scrollListener);
        // Adds spacing between entries; the second argument is 6 dp converted to pixels, and the
        // scroll math elsewhere uses only itemWidth.
        final SpacesItemDecoration itemDecoration = new SpacesItemDecoration(5, DebugSwitch.dipToPx(6));
        typeRecyclerView.addItemDecoration(itemDecoration);


        // Sizes are computed before rebuildItems because every item it creates captures one of
        // these two params objects.
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        edgeLayoutParams = new LinearLayout.LayoutParams((DebugSwitch.getScreenWidth() - itemWidth) / 2, LayoutParams.MATCH_PARENT);

        rebuildItems();

        refreshTextColor();

        // Posted so the jump runs after this method returns and the view has been added; any
        // pending type replay is delayed further, as rebuildItems notes.
        mUiHandler.post(() -> scrollToCurrent());

        // AsyncLayoutInflater does not attach the view, so it is added here; until then the picker
        // shows nothing.
        addView(rootView);
        MethodCollector.o(82706);
    }
}
