/*
 * Renders a circular status button that moves from start through an optional processing phase to
 * an error or success end. Each state is drawn as a filled circle with an icon, or as a
 * translucent disc while processing. startAnimation picks the first animator from the current
 * status, and the shared end listener then asks getNextStatus whether to chain start into
 * processing or into an end animation. isAnimating is cleared only after an end animation. The
 * processing animator repeats until finishLoading cancels it, at once on success or after 500 ms
 * on failure. isSuccess, pendingProcessing, currentColor and alpha are shared between these calls,
 * the listeners and onDraw, and touches dim the view and fire the stored click listener.
 */
package com.draletro.beauty.uiwidget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.lorsavia.liteinternational.R;

import com.lemon.faceu.common.utils.ExceptionLogger;
import com.lemon.faceu.common.utils.DimenUtils;

public class StatusCircleView extends View {

    /**
     * -1 marks that the view has not been measured yet; onDraw and the update listener replace
     * both with half the width.
     */
    public float centerCoord = -1;
    public float radius = -1;
    public LoadState status = LoadState.start;
    public int normalColor;      // 基础颜色
    public int errorColor;       // 错误背景颜色
    public int currentColor;     // 变化颜色
    public int startDuration;    // 开始时长
    public int endDuration;      // 结束时长
    public int processDuration;  // 循环周期时长
    public float minAlpha;       // 最小的透明度, 最大为1
    public boolean isAnimating;
    /**
     * Alpha (0..255) of the processing disc, set from the last start update or, when restarting
     * from an error, to 255*minAlpha.
     */
    public int alpha;

    public ValueAnimator startAnimator;
    public ValueAnimator endAnimator;
    public ValueAnimator processAnimator;

    /**
     * Take the place of View's own clickable flag and click listener; onTouchEvent reads these
     * instead.
     */
    public boolean clickableEnabled = true;
    public View.OnClickListener clickListener;
    /**
     * View alphas applied on touch down and restored on touch up or cancel.
     */
    public float normalAlpha = 1.0f;
    public float pressedAlpha = 0.5f;

    public boolean isSuccess;
    /**
     * When true, the start animation leads into processing instead of going straight to an end
     * state.
     */
    public boolean pendingProcessing;

    /**
     * How far the icon square is shrunk from the full radius: radius*progress during start and
     * radius*(1-progress) during the end animation.
     */
    public int radiusOffset;

    public RectF rect;
    public Bitmap normalIcon;
    public Bitmap errorIcon;
    public Bitmap successIcon;
    public Paint fillPaint;
    public Paint strokePaint;
    public boolean mode = true;
    public enum LoadState {
        start,        // 开始状态
        processing,   // 处理中状态
        endErr,       // 错误结束状态
        endSus        // 成功结束状态
    }

    public StatusCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indexes into this array: 0 endDuration, 1 errorBackgroundColor, 2 imageEndErrorResource,
        // 3 imageEndSuccessResource, 4 imageProccessingResource, 5 imageStartResource, 6
        // minBackgroundAlpha, 7 normalBackgroundColor, 8 processDuration, 9 startDuration.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.endDuration,
                        R.attr.errorBackgroundColor,
                        R.attr.imageEndErrorResource,
                        R.attr.imageEndSuccessResource,
                        R.attr.imageProccessingResource,
                        R.attr.imageStartResource,
                        R.attr.minBackgroundAlpha,
                        R.attr.normalBackgroundColor,
                        R.attr.processDuration,
                        R.attr.startDuration},
                defStyleAttr,
                0);

        try {
            // Icons left null here are decoded from bundled defaults the first time onDraw needs
            // them.
            Drawable normalIconDrawable = typedArray.getDrawable(5);
            if (normalIconDrawable != null) {
                normalIcon = DimenUtils.drawableToBitmap(normalIconDrawable);
            }

            Drawable errorDrawable = typedArray.getDrawable(2);
            if (errorDrawable != null) {
                errorIcon = DimenUtils.drawableToBitmap(errorDrawable);
            }
            Drawable successDrawable = typedArray.getDrawable(3);
            if (successDrawable != null) {
                successIcon = DimenUtils.drawableToBitmap(successDrawable);
            }
            normalColor = typedArray.getColor(7, getResources().getColor(R.color.app_color));
            errorColor = typedArray.getColor(1, getResources().getColor(R.color.app_loading_error));
            // Durations are in milliseconds: 200 for start, 100 for end and 500 per processing
            // cycle unless set.
            startDuration = typedArray.getInt(9, 200);
            endDuration = typedArray.getInt(0, 100);
            processDuration = typedArray.getInt(8, 500);
            minAlpha = typedArray.getFloat(6, 0.5f);

        } catch (Exception exception) {
            // On failure the remaining fields keep their Java defaults, e.g. durations of 0 and
            // minAlpha 0.
            ExceptionLogger.logException(exception);
        } finally {
            typedArray.recycle();
        }

        // Must follow the attribute reads, because the animators take their durations and minAlpha
        // from them.
        initPaints();
    }

    @Nullable
    public final Bitmap getDrawableBitmap(@DrawableRes int resId) {
        // Goes through AppCompatResources so vector drawables resolve too, and returns null when
        // nothing is found.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resId);
        if (drawable != null) {
            return DimenUtils.drawableToBitmap(drawable);
        }
        return null;
    }

    public final void initPaints() {
        currentColor = normalColor;
        fillPaint = new Paint();
        strokePaint = new Paint();

        fillPaint.setColor(currentColor);
        strokePaint.setColor(currentColor);
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        rect = new RectF(0,0, 0, 0);

        // A single value runs from 0, so with minAlpha 0.5 this animator goes from 0 to 0.5.
        startAnimator = ValueAnimator.ofFloat(1.0f - minAlpha);
        startAnimator.setDuration(startDuration);
        startAnimator.addUpdateListener(statusUpdateListener);
        startAnimator.addListener(statusAnimatorListener);

        // Runs from minAlpha up to 1, e.g. from 0.5 to 1.
        endAnimator = ValueAnimator.ofFloat(minAlpha, 1.0f);
        endAnimator.setDuration(endDuration);
        endAnimator.addUpdateListener(statusUpdateListener);
        endAnimator.addListener(statusAnimatorListener);

        // Repeats indefinitely on a linear clock and ends only through cancel, which still
        // delivers onAnimationEnd to the status listener.
        processAnimator = ValueAnimator.ofFloat(1.0f);
        processAnimator.setDuration(processDuration);
        processAnimator.setInterpolator(new LinearInterpolator());
        processAnimator.setRepeatCount(ValueAnimator.INFINITE);
        processAnimator.addUpdateListener(statusUpdateListener);
        processAnimator.addListener(statusAnimatorListener);
    }

    public boolean isEndSuccess() {
        return status == LoadState.endSus;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Resets only status and color; running animators and isAnimating are left as they are.
     */
    public void reset() {
        status = LoadState.start;
        currentColor = normalColor;
        postInvalidate();
    }

    public final void startAnimation(boolean isSuccess, boolean pendingProcessing) {
        // Calls made while a sequence is running are ignored, flags included.
        if (isAnimating) {
            return;
        }
        this.isSuccess = isSuccess;
        this.pendingProcessing = pendingProcessing;

        // From an error end, the start animation is skipped: the view goes either straight into
        // processing at alpha 255*minAlpha (127 with 0.5) or straight into an end animation.
        if (status == LoadState.endErr) {
            isAnimating = true;
            if (pendingProcessing) {
                currentColor = normalColor;
                alpha = (int) (255.0f * minAlpha);
                status = LoadState.processing;
                if (processAnimator != null) {
                    processAnimator.start();
                }
            } else {
                // A success restores the normal color, while a repeated error keeps errorColor.
                if (isSuccess) {
                    currentColor = normalColor;
                }
                status = isSuccess ? LoadState.endSus : LoadState.endErr;
                if (endAnimator != null) {
                    endAnimator.start();
                }
            }
        } else {
            // From start, processing or a success end, the sequence restarts with the start
            // animation; isAnimating is set only if that animator exists.
            if (startAnimator != null) {
                isAnimating = true;
                status = LoadState.start;
                startAnimator.start();
            }
        }
    }

    /**
     * @param isSuccess true：以成功状态结束
     */
    public void playEnd(boolean isSuccess) {
        // With pendingProcessing false, the sequence ends without a processing phase.
        startAnimation(isSuccess, false);
    }

    public void finishLoading(boolean isSuccess) {
        // A running processing animator, or a missing one, leads into the stop branch; otherwise
        // the start animation is still playing and only the flags are changed.
        if (processAnimator == null || processAnimator.isRunning()) {
            this.isSuccess = isSuccess;
            // Cancelling ends the repeating animator, and the end listener then picks endSus and
            // plays the end animation.
            if (isSuccess) {
                if (processAnimator != null) {
                    processAnimator.cancel();
                }
            } else {
                // On failure the disc turns errorColor first and the cancel is delayed by 500 ms
                // on the main thread, so the error color shows before the end animation.
                currentColor = errorColor;
                Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        removeMessages(1);
                        if (processAnimator != null) {
                            processAnimator.cancel();
                        }
                    }
                };
                handler.sendEmptyMessageDelayed(1, 500);
            }
        } else {
            // With pendingProcessing cleared, the end of the start animation goes straight to the
            // end state: e.g. startProcessing followed by finishLoading(false) during the start
            // phase reaches endErr with no processing phase.
            pendingProcessing = false;
            this.isSuccess = isSuccess;
        }
    }

    public void startProcessing() {
        startAnimation(true, true);
    }

    /**
     * processing is chosen only when leaving start with pendingProcessing set; from any other
     * status the result is the end state matching isSuccess.
     */
    public LoadState getNextStatus() {
        if (status == LoadState.start && pendingProcessing) {
            return LoadState.processing;
        }
        if (isSuccess) {
            return LoadState.endSus;
        } else {
            return LoadState.endErr;
        }
    }

    /**
     * Shared by all three animators; it branches on status, so the same animated value means
     * something different in each phase.
     */
    public ValueAnimator.AnimatorUpdateListener statusUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (status == LoadState.start) {
                float progress = (Float) animation.getAnimatedValue();
                fillPaint.setColor(Color.BLACK);
                // Example with radius 50 at progress 0.5: alpha is 255*(1-0.5) = 127 and
                // radiusOffset is 25, so the icon square is half the size of the circle.
                int a = (int) (255.0f * (1 - progress));
                fillPaint.setAlpha(a);
                if (radius < 0 && getWidth() > 0) {
                    // radius and centerCoord are derived as in onDraw once the view has a width.
                    radius = getWidth() / 2;
                    centerCoord = getWidth() / 2;
                }
                // Kept so that processing, which starts right after this animation, draws its disc
                // at the alpha reached here.
                alpha = a;
                radiusOffset = (int) (radius * progress);
            } else if (status == LoadState.processing) {
                float progress = (Float) animation.getAnimatedValue();
            } else {
                float progress = (Float) animation.getAnimatedValue();
                // Clamped so the fill never goes below minAlpha.
                if (progress < minAlpha) {
                    progress = minAlpha;
                }
                fillPaint.setColor(currentColor);
                // Example with minAlpha 0.5 and radius 50: progress 0.5 gives alpha 127 and offset
                // 25, and at 1 the alpha is 255 and the icon fills the circle.
                int a = (int) (255.0f * progress);
                fillPaint.setAlpha(a);
                if (radius < 0 && getWidth() > 0) {
                    radius = getWidth() / 2;
                    centerCoord = getWidth() / 2;
                }
                radiusOffset = (int) (radius * (1 - progress));
            }
            invalidate();
        }
    };

    /**
     * Drives the status chain: while the status is not an end state, it moves to getNextStatus and
     * starts the matching animator; the end of an end animation clears isAnimating.
     */
    public AnimatorListenerAdapter statusAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (status != LoadState.endErr
                    && status != LoadState.endSus) {
                status = getNextStatus();
                if (status == LoadState.processing) {
                    if (processAnimator != null) {
                        processAnimator.start();
                    }
                } else if (status == LoadState.endErr
                        || status == LoadState.endSus) {
                    // The end color is chosen here, after any processing phase, so it matches the
                    // isSuccess passed most recently.
                    if (isSuccess) {
                        currentColor = normalColor;
                    } else {
                        currentColor = errorColor;
                    }
                    if (endAnimator != null) {
                        endAnimator.start();
                    }
                }
            } else {
                isAnimating = false;
            }
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center and radius both come from half the width, so the circle is centered on the
        // diagonal at (centerCoord, centerCoord).
        if (radius < 0) {
            radius = getWidth() / 2;
            centerCoord = getWidth() / 2;
        }
        if (fillPaint == null) {
            fillPaint = new Paint();
        }
        if (strokePaint == null) {
            strokePaint = new Paint();
        }
        if (status == LoadState.start) {
            if (normalIcon == null) {
                normalIcon = BitmapFactory.decodeResource(getResources(), R.drawable.edit_ic_down);
            }

            // setColor also resets the paint's alpha to that of currentColor, so the start circle
            // is drawn at the color's own alpha.
            fillPaint.setColor(currentColor);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            canvas.drawCircle(centerCoord, centerCoord, radius, fillPaint);

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            // The icon square has a half-side of radius - radiusOffset, truncated to whole pixels.
            float finRadius = (int)(radius - radiusOffset);
            if (rect == null) {
                rect = new RectF(centerCoord - finRadius, centerCoord - finRadius,
                        centerCoord + finRadius, centerCoord + finRadius);
            } else {
                rect.set(centerCoord - finRadius, centerCoord - finRadius,
                        centerCoord + finRadius, centerCoord + finRadius);
            }
            canvas.drawBitmap(normalIcon,null, rect, strokePaint);
        } else if (status == LoadState.processing) {
            // Processing draws only the disc, with no icon, in currentColor at the stored alpha.
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(currentColor);
            fillPaint.setAlpha(alpha);
            canvas.drawCircle(centerCoord, centerCoord, radius, fillPaint);
        } else {
            // Default icons are decoded on first use when none has been set.
            if (!isSuccess && errorIcon == null) {
                errorIcon = BitmapFactory.decodeResource(getResources(), R.drawable.edit_ic_again);
            }
            if (isSuccess && successIcon == null) {
                successIcon = BitmapFactory.decodeResource(getResources(), R.drawable.edit_ic_succeed);
            }

            // The fill paint keeps the color and alpha set by the end-animation updates, and the
            // icon is drawn with the same paint, so it fades together with the disc.
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            canvas.drawCircle(centerCoord, centerCoord, radius, fillPaint);

            int finRadius = (int)(radius - radiusOffset);
            if (rect == null) {
                rect = new RectF(centerCoord - finRadius, centerCoord - finRadius,
                        centerCoord + finRadius, centerCoord + finRadius);
            } else {
                rect.set(centerCoord - finRadius, centerCoord - finRadius,
                        centerCoord + finRadius, centerCoord + finRadius);
            }
            if (isSuccess) {
                canvas.drawBitmap(successIcon, null, rect, fillPaint);
            } else {
                canvas.drawBitmap(errorIcon, null, rect, fillPaint);
            }
        }
    }

    @Override
    public boolean isClickable() {
        return clickableEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes every event without reacting.
        if (!isEnabled()) {
            return true;
        }
        // Returning false lets the events pass on to other handlers.
        if (!clickableEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Dims the whole view while it is pressed.
                setAlpha(pressedAlpha);
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(normalAlpha);
                // clickListener is optional; without one, ACTION_UP only restores the alpha.
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setAlpha(normalAlpha);
        }
        return true;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only stores the flag, which isClickable and onTouchEvent read.
        clickableEnabled = clickable;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public void setEndErrImage(int imageResId) {
        errorIcon = BitmapFactory.decodeResource(this.getResources(), imageResId);
    }

    public void setSuccessImage(int imageResId) {
        successIcon = BitmapFactory.decodeResource(this.getResources(), imageResId);
    }

    /**
     * Turning mode off loads a fixed icon set and a black background; turning it back on only
     * stores the flag and keeps the current icons and color.
     */
    public void setMode(boolean isMode) {
        mode = isMode;
        if (!mode) {
            normalIcon = getDrawableBitmap(R.drawable.ic_save);
            setEndErrImage(R.drawable.edit_ic_again);
            setSuccessImage(R.drawable.edit_ic_succeed);
            setNormalBgColor(R.color.black);
            invalidate();
        }
    }

    public boolean getMode(){
        return mode;
    }
    /**
     * Takes a color resource id, not a color value, and applies it to currentColor at once.
     */
    public void setNormalBgColor(int colorId) {
        normalColor = ContextCompat.getColor(getContext(), colorId);
        currentColor = normalColor;
    }
}
