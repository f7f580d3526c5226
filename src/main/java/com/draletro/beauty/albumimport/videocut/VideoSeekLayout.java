/*
 * Combines a horizontal RecyclerView of thumbnail frames with a VideoSeekBarView overlay, and
 * converts pixel positions into milliseconds for OnVideoSeekBarSeekListener. init must be called
 * after construction: it inflates the layout, stores the path and duration, then wires the
 * adapter, the scroll listener and the mark listener, and sizes the selection. Handle drags and
 * thumbnail scrolls both recompute startFraction (the selection start counted in segments,
 * including scroll) and selectedDuration. scrollOffset, which onScrolled accumulates, links the
 * two. Videos of 60s or longer map each segment to a fixed segmentDuration, while shorter videos
 * spread their whole length over segmentCount segments.
 */
package com.draletro.beauty.albumimport.videocut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.utils.DensityUtils;

import java.util.Locale;

public class VideoSeekLayout extends RelativeLayout {

    /**
     * Integer division gives 60000 / 7 = 8571 ms per segment.
     */
    public static final int segmentDuration = 60000 / VideoSeekBarView.segmentCount;

    /**
     * 缩略图预览
     */
    private RecyclerView previewRecycler;

    private String videoPath;

    /**
     * 视频总时长
     */
    public int mVideoDuration;

    /**
     * 进度seekBar
     */
    private VideoSeekBarView seekBar;
    /**
     * 当前选中视频的时长
     */
    public TextView durationLabel;
    /**
     * 选中区域的起点（以分段为单位）
     */
    public float startFraction;



    private Context mContext;

    public interface OnVideoSeekBarSeekListener {

        void onSeekChanged(float startTime, float duration, boolean isUserActionFinished);

        void onPositionChanged(float position, boolean isFromUserTouch);

        void onInteractionStarted();
    }

    /**
     * 视频缩略帧的滚动监听事件
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    private VideoSeekBarView.OnMarkMoveListener markMoveListener;

    public OnVideoSeekBarSeekListener seekListener;

    /**
     * 左侧标记
     */
    public float leftX;

    /**
     * 右侧标记
     */
    public float rightX;

    /**
     * 第一个可见的Item的位置， 进度滚动也会用到
     */
    public float firstVisiblePosition;

    /**
     * Adapter position of the last completely visible thumbnail, set to segmentCount by
     * setupSeekRange before any scroll.
     */
    public float lastVisiblePosition;

    /**
     * 缩略视频帧的适配器
     */
    public VideoPreviewAdapter previewAdapter;

    /**
     * 记录视频缩略帧的滚动偏移量，进度同步时会使用到
     */
    public int scrollOffset;

    /**
     * 首次载入是需要刷新一次预览画面，初始化为需要刷新
     */
    public boolean needsInitialPreviewRefresh = true;

    /**
     * Duration passed to init; setupSeekRange copies it into mVideoDuration.
     */
    private int videoDurationMs;

    /**
     * Length of the current selection in ms.
     */
    public float selectedDuration = 0;

    public int unitDuration = segmentDuration;

    /**
     * True when the video is shorter than 60000 ms, which switches every conversion to the
     * whole-video scale.
     */
    public boolean isShortVideo;

    int maxDuration = 60000;

    public VideoSeekLayout(Context context) {
        this(context, null);
    }

    public VideoSeekLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both listeners are only created here; initViews attaches them. mContext stays null until
     * init runs.
     */
    public VideoSeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftX = DensityUtils.dpToPx(46f);
        rightX = DebugSwitch.getScreenWidth() - DensityUtils.dpToPx(46f);

        markMoveListener = new VideoSeekBarView.OnMarkMoveListener() {
            @Override
            public void onInteractionStarted() {
                if (seekListener != null) {
                    seekListener.onInteractionStarted();
                }
            }

            @Override
            public void onCurrentMarkerMoved(float currentMarkerX, boolean isUserActionFinished) {
                if (seekListener != null) {
                    // Counts segments from the selection start rather than from the strip's start.
                    // For example, a marker at 236 with leftX 126 and segmentWidth 118.3 gives
                    // 0.93 segments, which is about 7971 ms for a long video or 21000 * 0.93 / 7 ≈
                    // 2790 ms for a 21 s video.
                    float startFraction = (currentMarkerX - leftX) / VideoSeekBarView.segmentWidth;
                    float currentPos = isShortVideo ? ((float) mVideoDuration * startFraction) / VideoSeekBarView.segmentCount : unitDuration * startFraction;
                    seekListener.onPositionChanged(currentPos, isUserActionFinished);
                }
            }

            @Override
            public void onRangeMoved(float latestLeftX, float latestRightX, boolean isUserActionFinished) {
                leftX = latestLeftX;
                rightX = latestRightX;

                // Segments already scrolled past the padding.
                float offside = getStartOffsetFraction();

                float fraction;
                // Once the strip has scrolled past sidePadding, the whole of leftX counts. Before
                // that, the part of the padding still on screen is subtracted. For example, with
                // scrollOffset 0 and leftX 126, the fraction is (126 - 126) / 118.3 = 0.
                if(scrollOffset > VideoSeekBarView.sidePadding){
                    fraction = (leftX) / VideoSeekBarView.segmentWidth;
                }else{
                    fraction = (leftX - (VideoSeekBarView.sidePadding - scrollOffset)) / VideoSeekBarView.segmentWidth;
                }
                float duration = (rightX - leftX) / VideoSeekBarView.segmentWidth;
                // For example, with scrollOffset 300: (300 - 126) / 118.3 ≈ 1.47 plus 126 / 118.3
                // ≈ 1.07 gives about 2.54 segments.
                startFraction = offside + fraction;
                if (isShortVideo) {
                    selectedDuration = (mVideoDuration * duration) / VideoSeekBarView.segmentCount;
                    durationLabel.setText(String.format(Locale.ENGLISH, "%.1fs", selectedDuration / 1000f));


                    // The label updates on every move, but the listener is only called on release,
                    // and seekListener must already be set by then.
                    if(isUserActionFinished){
                        // Start in ms for short videos: segments times mVideoDuration /
                        // segmentCount.
                        seekListener.onSeekChanged(startFraction * mVideoDuration / VideoSeekBarView.segmentCount, selectedDuration, true);
                    }

                } else {
                    selectedDuration = unitDuration * duration;
                    durationLabel.setText(String.format(Locale.ENGLISH, "%.1fs", selectedDuration / 1000f));


                    if(isUserActionFinished){
                        seekListener.onSeekChanged(startFraction * unitDuration, selectedDuration, true);
                    }
                }
            }
        };

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(RecyclerView.SCROLL_STATE_IDLE == newState){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager){
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        //获取第一个和最后一个完全显示的itemPosition
                        firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        // A first visible position of 0 is treated as 1 before frames are
                        // requested.
                        if(firstVisiblePosition == 0){
                            firstVisiblePosition = 1;
                        }
                        // Requests frames from the first visible position through
                        // lastVisiblePosition + segmentCount - 1.
                        previewAdapter.refreshFrameRange((int) firstVisiblePosition, (int)lastVisiblePosition + VideoSeekBarView.segmentCount - 1);

                        // Repeats the conversion used in onRangeMoved, but reports with
                        // isUserActionFinished false and without a null check on seekListener.
                        float offside = getStartOffsetFraction();

                        float fraction;
                        if(scrollOffset > VideoSeekBarView.sidePadding){
                            fraction = (leftX) / VideoSeekBarView.segmentWidth;
                        }else{
                            fraction = (leftX - (VideoSeekBarView.sidePadding - scrollOffset)) / VideoSeekBarView.segmentWidth;
                        }

                        float duration = (rightX - leftX) / VideoSeekBarView.segmentWidth;
                        startFraction = offside + fraction;
                        if (isShortVideo) {
                            selectedDuration = (mVideoDuration * duration) / VideoSeekBarView.segmentCount;
                            seekListener.onSeekChanged(startFraction * mVideoDuration / VideoSeekBarView.segmentCount, selectedDuration, false);
                        } else {
                            selectedDuration = unitDuration * duration;
                            seekListener.onSeekChanged(startFraction * unitDuration, selectedDuration, false);
                        }
                    }
                }else if(RecyclerView.SCROLL_STATE_DRAGGING == newState){
                    if (seekListener != null) {
                        seekListener.onInteractionStarted();
                    }
                }else if(RecyclerView.SCROLL_STATE_SETTLING == newState){
                    if (seekListener != null) {
                        seekListener.onInteractionStarted();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 初始时加载一次预览帧
                if(needsInitialPreviewRefresh){
                   // The first scroll callback loads frames once. Before any idle state,
                   // firstVisiblePosition is 0 and lastVisiblePosition is 7, so the range is 1 to
                   // 13.
                   previewAdapter.loadFrameRange((int) (firstVisiblePosition + 1), (int) lastVisiblePosition + VideoSeekBarView.segmentCount - 1, needsInitialPreviewRefresh);
                    needsInitialPreviewRefresh = false;
                }

                // Positive dx moves toward later frames and increases the offset used by
                // getStartOffsetFraction.
                scrollOffset += dx;
            }
        };
    }

    /**
     * Must run after init has set videoPath, unitDuration and videoDurationMs, because the adapter
     * is built from them.
     */
    private void initViews() {
        previewRecycler = (RecyclerView) findViewById(R.id.rv_video_preview);
        seekBar = (VideoSeekBarView) findViewById(R.id.view_video_seek_bar);
        durationLabel = (TextView) findViewById(R.id.tvCurrentDuration);

        previewAdapter = new VideoPreviewAdapter(previewRecycler, mContext, videoPath, unitDuration, videoDurationMs);
        previewRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        previewRecycler.setAdapter(previewAdapter);
        previewRecycler.addOnScrollListener(mOnScrollListener);

        seekBar.setOnMarkMoveListener(markMoveListener);

        setupSeekRange();
    }

    /**
     * For example, a 90000 ms video shows 60.0s, uses 8571 ms per segment and selects 60000 ms. A
     * 21000 ms video shows 21.0s and uses 3000 ms per segment.
     */
    private void setupSeekRange() {
        mVideoDuration = videoDurationMs;
        float interval;
        if (mVideoDuration >= 60000) {
            durationLabel.setText(String.format(Locale.ENGLISH, "%.1fs", 60f));
            interval = segmentDuration;
            lastVisiblePosition = VideoSeekBarView.segmentCount;
            isShortVideo = false;
            selectedDuration = 60000;
        } else {
            durationLabel.setText(String.format(Locale.ENGLISH, "%.1fs", mVideoDuration / 1000f));
            // Integer division runs before the float conversion, so a 20000 ms video gets 2857 ms
            // per segment.
            interval = mVideoDuration / VideoSeekBarView.segmentCount;
            lastVisiblePosition = VideoSeekBarView.segmentCount;
            isShortVideo = true;
            selectedDuration = mVideoDuration;
        }
        // lastVisiblePosition (7) is passed as rangeStart. Because it is not -1, the seek bar
        // insets its right handle on its first size change.
        seekBar.configureSeekRange(lastVisiblePosition, maxDuration, interval);
        // The initial selection spans all segmentCount segments from leftX.
        rightX = leftX + lastVisiblePosition * VideoSeekBarView.segmentWidth;
    }

    public void init(String videoPath, int videoDuration) {
        // Inflation comes first so that initViews can find its child views.
        LayoutInflater.from(getContext()).inflate(R.layout.frag_video_seekbar, this);
        this.videoPath = videoPath;
        this.maxDuration = 60000;
        this.unitDuration = segmentDuration;
        this.videoDurationMs = videoDuration;
        this.mContext = getContext();
        initViews();
    }

    /**
     * Segments scrolled beyond sidePadding. For example, scrollOffset 300 gives (300 - 126) /
     * 118.3 ≈ 1.47, and any offset below sidePadding gives 0.
     */
    public float getStartOffsetFraction(){
        float fraction;
        if(scrollOffset < VideoSeekBarView.sidePadding){
            fraction = 0;
        }else{
            fraction = (float) (scrollOffset - VideoSeekBarView.sidePadding) / VideoSeekBarView.segmentWidth;
        }

        return fraction;
    }

    public void setCurrentPos(float currentPos) {
        // Calls made before init are dropped, because seekBar is only assigned in initViews.
        if (seekBar != null) {
            seekBar.setCurrentPos(currentPos);
        }
    }

    /**
     * Shows text in the duration label, colored by the color resource colorId.
     */
    public void showSeekText(String text, int colorId) {
        durationLabel.setText(text);
        // colorId must be a color resource; Resources.getColor throws NotFoundException for an
        // unknown id.
        durationLabel.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Must be set before the thumbnails first come to rest or a handle is released, since those
     * paths call seekListener without checking for null.
     */
    public void setOnVideoSeekBarSeekListener(OnVideoSeekBarSeekListener listener) {
        seekListener = listener;
    }
}
