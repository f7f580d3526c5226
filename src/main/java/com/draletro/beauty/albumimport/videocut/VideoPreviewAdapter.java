/*
 * Shows a horizontal strip of video thumbnails, with one header cell at each end and frame cells
 * between them. The constructor reserves a unique JPEG path in the volatile cache directory for
 * each frame cell. loadFrameRange later works on a thread pool: it asks VEUtils for frames at
 * computed timestamps, saves each one to its reserved path, then loads the files into views found
 * by path tag on the UI thread. onBindViewHolder tags each frame view with its path and shows the
 * file if it exists, otherwise a placeholder. getItemCount also sets the short-video flag and the
 * last cell's width ratio.
 */
package com.draletro.beauty.albumimport.videocut;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.constants.Constants;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.DensityUtils;
import com.lm.components.utils.MiscUtils;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.draletro.beauty.monitor3.MonitorReporter;
import com.ss.android.vesdk.VEFrameAvailableListener;
import com.ss.android.vesdk.VEUtils;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoPreviewAdapter extends RecyclerView.Adapter
{
    public Context mContext;
    private String videoPath;
    private int itemWidth = DensityUtils.dpToPx(57f);
    private RecyclerView recyclerView;
    private final int headerViewType = 1001;
    private final int frameViewType = 1002;

    private int bitmapWidth;
    /**
     * Shared by all instances and combined with the current time to build frame file names.
     */
    static Random random = new Random(System.currentTimeMillis());
    /**
     * Indexed by adapter position minus 1; header cells have no entry.
     */
    public List<String> framePaths = new ArrayList<>();
    /**
     * Fraction of a step covered by the last frame in long mode, set by getItemCount; 0 means the
     * last cell is full width.
     */
    private float lastItemWidthRatio = 0f;

    private int mVideoDuration;
    public int step;  // 帧间隔
    public int frameStepMs = 0;  // 计算得到的分段帧间隔
    private long start = 0;

    public boolean isShortVideo;  // 小于1分钟是短视频，逻辑稍有区别

    public VideoPreviewAdapter(RecyclerView recyclerView, Context context, String videoPath,
                               int frameInterval, int videoDuration) {
        mContext = context;
        this.videoPath = videoPath;
        this.recyclerView = recyclerView;
        step = frameInterval;
        mVideoDuration = videoDuration;
        // Integer division: 30000 ms with 10 segments gives 3000 ms per short-mode frame.
        frameStepMs = mVideoDuration / VideoSeekBarView.segmentCount;

        // 获取保存路径
        String saveDir = Constants.volatileCacheDir;
        MiscUtils.createDirectory(saveDir);
        // getItemCount already uses step and mVideoDuration here, so both must be assigned first.
        // It reserves count - 2 paths, one per frame cell. Each name hashes the time plus a random
        // draw, so paths made in the same millisecond still differ unless the draws match.
        for (int i = 0; i < (getItemCount() - 2); i++) {
            String title = System.currentTimeMillis() + "-" + random.nextInt(1000000);
            String md5 = IoUtil.hashString(title);
            String savePath = saveDir + "/" + md5 + ".jpg";
            framePaths.add(savePath);
        }
        initFrameSize();
    }

    private void initFrameSize() {
        bitmapWidth = 1080;
        itemWidth = bitmapWidth;
        try {
            start = 0;
            // Frames are decoded at segmentWidth + 1 pixels wide, the same width FrameViewHolder
            // gives each cell.
            bitmapWidth = (int) (VideoSeekBarView.segmentWidth) + 1;
        } catch (Exception ex) {
            Logger.d("VideoPreviewAdapter", ex.getMessage());
        }
    }

    public void refreshFrameRange(final int startViewIndex, final int endViewIndex) {
        loadFrameRange(startViewIndex, endViewIndex, false);
    }

    public void loadFrameImage(String imagePath, ImageView imageView) {
        // decodeFile yields null while the frame file does not exist yet, so a freshly bound cell
        // shows the placeholder until loadFrameRange fills it.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.bg_feedback_image_placeholder);
        }
    }

    /**
     * 批量提取帧的数据
     *
     * @param frames 输入要提取的帧索引
     */
    public void extractFrames(final List<PreviewFrame> frames) {
        if (frames == null || frames.isEmpty()) {
            return;
        }
        final int[] timestamps = new int[frames.size()];
        for (int i = 0; i < frames.size(); i++) {
            timestamps[i] = frames.get(i).timestampMs;
        }
        // Counts saved frames across callback invocations; a final holder lets the anonymous
        // listener update it.
        final AtomicInteger savedFrameTime = new AtomicInteger(0);
        try {
            VEUtils.getVideoFrames2(videoPath, timestamps, bitmapWidth, -1, false,
                    new VEFrameAvailableListener() {
                        @Override
                        public boolean processFrame(ByteBuffer byteBuffer, int width, int height, int timestamp) {
                            Bitmap cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            cacheBitmap.copyPixelsFromBuffer(((Buffer) byteBuffer).position(0));
                            Bitmap bmp = Bitmap.createBitmap(cacheBitmap, 0, 0,
                                    cacheBitmap.getWidth(), cacheBitmap.getHeight(), null, false);
                            // A frame is saved only when its returned timestamp exactly equals a
                            // requested one; unmatched frames are neither saved nor counted.
                            for (int i = 0; i < frames.size(); i++) {
                                if (frames.get(i).timestampMs == timestamp) {
                                    // 保存图片
                                    savedFrameTime.incrementAndGet();
                                    String imageSavePath = framePaths.get(frames.get(i).position);
                                    BitmapUtils.saveBitmapNoRecycle(bmp, new File(imageSavePath),
                                            Bitmap.CompressFormat.JPEG);
                                    break;
                                }
                            }
                            // Returns true while fewer frames have been saved than timestamps were
                            // requested, and false once the count is reached.
                            if (savedFrameTime.intValue() < timestamps.length) {
                                return true;
                            }
                            return false;
                        }
                    });
        } catch (Exception ex) {
            Logger.w("VideoPreviewAdapter", "getBitmap error ", ex);
        }
    }

    /**
     * Pairs a requested time in milliseconds with an index into framePaths.
     */
    static class PreviewFrame {
        PreviewFrame(int timestamp, int pos) {
            this.timestampMs = timestamp;
            this.position = pos;
        }

        public int timestampMs;
        public int position;
    }

    /**
     * Indexes are adapter positions with the end excluded. Position 0 (the header) and positions
     * past the last frame are skipped. The view lookup runs on the caller's thread.
     */
    public void loadFrameRange(final int startViewIndex, final int endViewIndex, boolean reportPlugin) {
        final List<ImageView> imageViews = new ArrayList<>();
        for (int i = startViewIndex; i < endViewIndex; i ++) {
            int frameIdx = i - 1;
            // 判断索引范围
            if (frameIdx >= framePaths.size()) {
                continue;
            }
            if (i == 0) {
                // A null keeps imageViews aligned so that entry i - startViewIndex belongs to
                // position i; skipped tail positions come last, so alignment holds.
                imageViews.add(null);
                continue;
            }
            String imagePath = framePaths.get(frameIdx);
            // Finds the view currently bound to this path; an unbound cell gives null, and its
            // file is only shown when it is bound again.
            ImageView imageView = recyclerView.findViewWithTag(imagePath);
            imageViews.add(imageView);
        }

        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                List<PreviewFrame> extractFrames = new ArrayList<>();
                for (int i = startViewIndex; i < endViewIndex; i ++) {
                    int frameIdx = i - 1;
                    // 判断索引范围
                    if (frameIdx >= framePaths.size()) {
                        continue;
                    }
                    if (i == 0) {
                        continue;
                    }
                    // Times come from the adapter position: with step 2000, position 3 asks for
                    // 6000 ms and saves to framePaths[2].
                    if (isShortVideo) {
                        extractFrames.add(new PreviewFrame(frameStepMs * i, frameIdx));
                    } else {
                        extractFrames.add(new PreviewFrame(step * i, frameIdx));
                    }
                }

                // UI updates are queued only after extractFrames returns.
                extractFrames(extractFrames);
                for (int i = startViewIndex; i < endViewIndex; i ++) {
                    int frameIdx = i - 1;
                    // 判断索引范围
                    if (frameIdx >= framePaths.size()) {
                        continue;
                    }
                    if (i == 0) {
                        continue;
                    }
                    String imagePath = framePaths.get(frameIdx);
                    // index is copied into a final local so the lambda can capture it; mContext
                    // must be an Activity for runOnUiThread.
                    final int index = i;
                    ((Activity)mContext).runOnUiThread(() -> setFrameImage(index, startViewIndex, imageViews, imagePath));
                }
                // 上报桢提取
                if (reportPlugin) {
                    // Reports endViewIndex as the extent of the extraction.
                    MonitorReporter.INSTANCE.reportFrameExtract(endViewIndex);
                }
            }

            private void setFrameImage(int index, int startViewIndex, List<ImageView> imageViews, String imagePath) {
                // Maps the position back into imageViews; null entries (the header or unbound
                // cells) are skipped.
                int viewIdx = index - startViewIndex;
                if (viewIdx < imageViews.size() && imageViews.get(viewIdx) != null) {
                    loadFrameImage(imagePath, imageViews.get(viewIdx));
                }
            }
        }, "loadNewData");
    }

    @Override
    public int getItemCount() {
        // Under 60000 ms the strip always has segmentCount frame cells, whatever step is.
        if (mVideoDuration < 60000) {
            isShortVideo = true;
            return VideoSeekBarView.segmentCount + 2;  // 默认头尾添加预览图
        }

        isShortVideo = false;
        // For example, 125000 ms with step 10000 gives 12.5, so count is 13 and the ratio is 12.5
        // - 12 = 0.5, for 15 items in total.
        float countFloat = (float) mVideoDuration / step;
        int count = (int) (Math.ceil(countFloat));
        lastItemWidthRatio = countFloat - mVideoDuration / step;
        return count + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount is recomputed on each call, which resets isShortVideo and
        // lastItemWidthRatio each time.
        if (position == 0 || position == (getItemCount() - 1)) {
            return headerViewType;
        }
        return frameViewType;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        if (frameViewType == getItemViewType(position)) {
            String imagePath = framePaths.get(position - 1);
            ImageView imageView = ((FrameViewHolder) holder).frameImage;
            // The last frame cell is narrowed by the ratio; with segmentWidth 100 and ratio 0.5 it
            // becomes 50px. The else branch restores full width, because a recycled holder may
            // have been narrowed before.
            if (position == (getItemCount() - 2) && lastItemWidthRatio != 0f) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                RelativeLayout.LayoutParams rlpMap = (RelativeLayout.LayoutParams) layoutParams;
                rlpMap.width = (int) ((VideoSeekBarView.segmentWidth + 1) * lastItemWidthRatio);
                imageView.setLayoutParams(rlpMap);
            } else {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                RelativeLayout.LayoutParams rlpMap = (RelativeLayout.LayoutParams) layoutParams;
                rlpMap.width = (int) ((VideoSeekBarView.segmentWidth + 1));
                imageView.setLayoutParams(rlpMap);
            }
            // The tag is how loadFrameRange finds this view again once the frame file is written.
            imageView.setTag(imagePath);
            loadFrameImage(imagePath, imageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header cells sit at both ends, and every other position inflates a frame cell.
        if (viewType == headerViewType) {
            View view = View.inflate(mContext, R.layout.item_video_preview_header, null);
            return new HeaderViewHolder(view);
        } else {
            View view = View.inflate(mContext, R.layout.item_video_preview, null);
            return new FrameViewHolder(view);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.iv_header);
        }
    }

    static class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;  // 预览帧图

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameImage = (ImageView) itemView.findViewById(R.id.im_video_preview_item);
            // Starts every frame cell at segmentWidth + 1, matching bitmapWidth; the layout must
            // give the image RelativeLayout params.
            ViewGroup.LayoutParams layoutParams = frameImage.getLayoutParams();
            RelativeLayout.LayoutParams rlpMap = (RelativeLayout.LayoutParams) layoutParams;
            rlpMap.width = (int) (VideoSeekBarView.segmentWidth) + 1;
            frameImage.setLayoutParams(rlpMap);
        }
    }
}
