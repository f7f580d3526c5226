/*
 * A horizontal progress bar used as a download button. An integer state selects its background,
 * progress drawable, text color and a label drawn centered over the bar. setState applies the look
 * for the new state and requests a redraw. onDraw lets ProgressBar paint the bar, then paints the
 * label. States 0 and 5 use the idle look with zero progress, 1 and 2 the active look with the
 * current progress, and 3 and 4 the active look filled to 100.
 */
package com.ss.android.adwebview.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.lorsavia.liteinternational.R;
import com.ss.android.ad.util.DipUtils;

public class WebViewDownloadProgressView4Ad extends ProgressBar {
    Rect textBounds = new Rect();
    private Paint mPaint;
    /**
     * Defaults to 0, so the first draw shows the state-0 label over the idle background set in
     * init.
     */
    private int mState;
    private float mTextSize = 16;
    private int idleBackgroundRes = R.drawable.adlp_download_progress_idle;
    private int downloadingBackgroundRes = R.drawable.adlp_download_progress_active;
    private int downloadingProgressDrawable = R.drawable.adlp_download_progress_view;
    /**
     * Holds a color resource id, resolved with getColor whenever the idle look is applied.
     */
    private int textColor = R.color.adlp_detail_progress_view_bg;

    public WebViewDownloadProgressView4Ad(Context context) {
        this(context, null);
    }

    public WebViewDownloadProgressView4Ad(Context context, AttributeSet attrs) {
        // The horizontal style gives the bar a determinate track that setProgress fills.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        init(context);
    }

    private void drawCenteredText(Canvas canvas, String text) {
        textBounds.set(0, 0, 0, 0);
        mPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The real text bounds are measured so the text box, not its baseline, is centered.
        // Example: width 200, height 60 and bounds centered at (40, -8) give x = 100 - 40 = 60 and
        // baseline y = 30 + 8 = 38, because bounds above the baseline are negative.
        canvas.drawText(text, (getWidth() >> 1) - textBounds.centerX(), (getHeight() >> 1) - textBounds.centerY(), mPaint);
    }

    private String getText(int state) {
        String content;
        switch (state) {
            case 5:
                content = getResources().getString(R.string.adlp_downloading_retry);
                break;
            case 0:
                content = getResources().getString(R.string.adlp_download_now);
                break;
            case 1:
                // The current progress, 0 to 100, is passed as the format argument of the string
                // resource.
                content = getResources().getString(R.string.adlp_downloading, getProgress());
                break;
            case 3:
                content = getResources().getString(R.string.adlp_download_install);
                break;
            case 4:
                content = getResources().getString(R.string.adlp_downloading_open);
                break;
            case 2:
                content = getResources().getString(R.string.adlp_download_continue);
                break;
            // Any unlisted state shows the same label as state 0.
            default:
                content = getResources().getString(R.string.adlp_download_now);
                break;
        }
        return content;
    }

    private void init(Context context) {
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.progress_indeterminate_horizontal));
        // With no progress drawable, nothing fills in the idle look; updateBackgroundForState
        // installs one for the active states.
        setProgressDrawable(null);
        setBackground(context.getResources().getDrawable(idleBackgroundRes));
        setMax(100);
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // The size is given in sp and converted to pixels here and in setTextSize.
        mPaint.setTextSize(DipUtils.sp2px(getContext(), mTextSize));
        mPaint.setTypeface(Typeface.MONOSPACE);
    }

    private void updateBackgroundForState(int state) {
        switch (state) {
            case 3:
            case 4:
                // Finished states show a full bar, then share the active look below.
                setProgress(100);
                // fall through
            case 1:
            case 2:
                // White text is drawn over the active background in these states.
                mPaint.setColor(Color.WHITE);
                setProgressDrawable(getResources().getDrawable(downloadingProgressDrawable));
                setBackground(getResources().getDrawable(downloadingBackgroundRes));
                break;
            case 0:
            case 5:
                setProgress(0);
                mPaint.setColor(getResources().getColor(textColor));
                setProgressDrawable(null);
                setBackground(getResources().getDrawable(idleBackgroundRes));
                // Other state values leave the current look unchanged, while getText falls back to
                // the state-0 label.
                break;
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is painted after super.onDraw so it appears on top of the bar and its fill.
        drawCenteredText(canvas, getText(mState));
    }

    /**
     * This setter and the other resource setters only store an id; the view changes on the next
     * setState that selects that look.
     */
    public void setDownloadingBackgroundRes(int downloadingBackgroundRes) {
        this.downloadingBackgroundRes = downloadingBackgroundRes;
    }

    public void setDownloadingProgressDrawable(int downloadingProgressDrawable) {
        this.downloadingProgressDrawable = downloadingProgressDrawable;
    }

    public void setIdleBackgroundRes(int idleBackgroundRes) {
        this.idleBackgroundRes = idleBackgroundRes;
    }

    public void setState(int state) {
        mState = state;
        updateBackgroundForState(mState);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        // Unlike the resource setters, the new size is converted from sp and applied at once.
        mPaint.setTextSize(DipUtils.sp2px(getContext(), mTextSize));
        invalidate();
    }
}
