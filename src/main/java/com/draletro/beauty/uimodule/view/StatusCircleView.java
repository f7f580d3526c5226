/*
 * Draws a round status button that plays an animated sequence. A start animation fades the fill
 * and shrinks the icon. An optional processing phase spins an icon endlessly. An end animation
 * restores the fill in the success or error colour with the matching icon. runAnimation, reached
 * through startResult or startWithProcessing, sets status and starts the first animator. The
 * shared updateListener turns each animated value into paint alpha, icon size or rotation
 * according to status, and the shared animatorListener chains each phase to the next.
 * finishProcessing ends the spinning phase, and OnStatusEndListener receives the result when the
 * end animation finishes.
 */
package com.draletro.beauty.uimodule.view;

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

import androidx.core.content.ContextCompat;

import com.lemon.faceu.common.utils.DimenUtils;
import com.lemon.faceu.common.utils.ExceptionLogger;
import com.draletro.beauty.uimodule.R;

public class StatusCircleView extends View {

    /**
     * These are whole-view alphas for pressed and resting touch states, set in onTouchEvent. They
     * are separate from the paint alpha that the animators change.
     */
    static final float NORMAL_ALPHA = 1.0f;
    static final float PRESSED_ALPHA = 0.5f;
    Paint paintFill = null;
    Paint paintStroke = null;
    private boolean mIsSuccess;
    /**
     * Set when a run begins, and cleared when an end state's animation
     * finishes. While it is true, runAnimation does nothing.
     */
    private boolean mRunning = false;
    /**
     * -1 means not yet known. Whichever of onDraw and the update listener (once the view has a
     * width) runs first sets both to half the width.
     */
    private float center = -1;
    private float mRadius = -1;
    private Bitmap startImage = null;
    private Bitmap endErrImage = null;
    private Bitmap endSuccessImage = null;
    private Bitmap processingImage = null;
    private RectF circleRect;
    /**
     * The icon is drawn in a square of half-side mRadius - innerRadiusOffset, so a larger offset
     * means a smaller icon.
     */
    private int innerRadiusOffset = 0;
    private boolean clickable = true;
    /**
     * Rotation of the processing icon in degrees, from 0 to 360, written by the processing
     * animator on each frame.
     */
    private int processAngle;

    private CircleStatus status = CircleStatus.start;

    private int currentBgColor;
    private int normalBgColor;
    private int errorBgColor;
    private int startDuration;
    private int endDuration;
    private int processDuration;
    private float minBgAlpha;

    /**
     * Fill alpha (0 to 255) used while processing. A start frame copies its fill alpha here, and a
     * retry from endErr sets it to minBgAlpha * 255.
     */
    private int processingAlpha = 0;
    private boolean needProcessing;
    private boolean normalMode = true;

    private View.OnClickListener mOnClickListener;
    private OnStatusEndListener statusListener;

    /**
     * A run moves from start to processing (only when needProcessing is set), then to endSus or
     * endErr. animatorListener performs each step.
     */
    private enum CircleStatus {
        start, processing, endErr, endSus
    }

    public void setStartImage(int res) {
        startImage = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setProcessingImage(int res) {
        processingImage = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setEndErrImage(int res) {
        endErrImage = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setSuccessImage(int res) {
        endSuccessImage = BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * Takes a colour resource id, not a colour value, and also applies the colour at once as the
     * current background.
     */
    public void setNormalBgColor(int res) {
        normalBgColor = ContextCompat.getColor(getContext(), res);
        currentBgColor = normalBgColor;
    }

    /**
     * Only false has an effect: it swaps in the alternate icon set and a black normal background.
     * Passing true later does not bring back the earlier images or colour.
     */
    public void setMode(boolean normalMode) {
        this.normalMode = normalMode;
        if (!normalMode) {
            setStartImage(R.drawable.edit_ic_down);
            setProcessingImage(R.drawable.edit_ic_again);
            setEndErrImage(R.drawable.edit_ic_again);
            setSuccessImage(R.drawable.edit_ic_succeed);

            setNormalBgColor(R.color.black);

            invalidate();
        }
    }

    public StatusCircleView(Context context){
        this(context, null);
    }

    public StatusCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every attribute falls back to a default: colours from resources, durations of 200, 100
        // and 500 ms, and 0.5 for minBgAlpha. If reading throws, the exception is logged and any
        // field not yet read keeps its Java default of 0. The array is recycled in both cases.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusCircleView, defStyleAttr, 0);
        try {
            Drawable drawable = a.getDrawable(R.styleable.StatusCircleView_imageStartResource);
            if (drawable != null) {
                startImage = DimenUtils.drawableToBitmap(drawable);
            }
            drawable = a.getDrawable(R.styleable.StatusCircleView_imageProccessingResource);
            if (drawable != null) {
                processingImage = DimenUtils.drawableToBitmap(drawable);
            }
            drawable = a.getDrawable(R.styleable.StatusCircleView_imageEndErrorResource);
            if (drawable != null) {
                endErrImage = DimenUtils.drawableToBitmap(drawable);
            }
            drawable = a.getDrawable(R.styleable.StatusCircleView_imageEndSuccessResource);
            if (drawable != null) {
                endSuccessImage = DimenUtils.drawableToBitmap(drawable);
            }

            normalBgColor = a.getColor(R.styleable.StatusCircleView_normalBackgroundColor, getResources().getColor(R.color.app_color));
            errorBgColor = a.getColor(R.styleable.StatusCircleView_errorBackgroundColor, getResources().getColor(R.color.app_loading_error));

            startDuration = a.getInt(R.styleable.StatusCircleView_startDuration, 200);
            endDuration = a.getInt(R.styleable.StatusCircleView_endDuration, 100);
            processDuration = a.getInt(R.styleable.StatusCircleView_processDuration, 500);

            minBgAlpha = a.getFloat(R.styleable.StatusCircleView_minBackgroundAlpha, 0.5f);

        } catch (Exception e) {
            ExceptionLogger.logException(e);
        } finally {
            a.recycle();
        }

        // init must come after the attributes are read, since it builds the animators from the
        // durations and minBgAlpha.
        init();
    }

    private void init() {

        currentBgColor = normalBgColor;
        paintFill = new Paint();
        paintStroke = new Paint();
        paintFill.setColor(currentBgColor);
        paintStroke.setColor(currentBgColor);
        paintFill.setAntiAlias(true);
        paintStroke.setAntiAlias(true);

        circleRect = new RectF(0, 0, 0, 0);

        // Given a single value, the animator runs from 0 to that value. With minBgAlpha 0.5 that
        // means 0 to 0.5. The update listener turns this into a black fill whose alpha falls from
        // 255 to 127 and an icon that shrinks to half size.
        startAnimator = ValueAnimator.ofFloat(1f - minBgAlpha);
        startAnimator.setDuration(startDuration);
        startAnimator.addUpdateListener(updateListener);
        startAnimator.addListener(animatorListener);

        // Runs from minBgAlpha to 1, so the fill alpha climbs back to 255 and the icon grows back
        // to the full circle.
        endAnimator = ValueAnimator.ofFloat(minBgAlpha, 1f);
        endAnimator.setDuration(endDuration);
        endAnimator.addUpdateListener(updateListener);
        endAnimator.addListener(animatorListener);

        // Makes one linear full turn per processDuration and repeats forever. It ends only through
        // cancel, and cancel still calls the listener's onAnimationEnd, which moves the run on.
        processingAnimator = ValueAnimator.ofFloat(1f);
        processingAnimator.setDuration(processDuration);
        processingAnimator.setInterpolator(new LinearInterpolator());
        processingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        processingAnimator.addUpdateListener(updateListener);
        processingAnimator.addListener(animatorListener);
    }

    public void startResult(boolean isSuccess) {
        runAnimation(isSuccess, false);
    }

    public void startWithProcessing() {
        runAnimation(true, true);
    }

    /**
     * Calls are ignored while a run is in progress. From endErr the call is a retry and the start
     * animation is skipped. With processing it jumps straight to spinning at the reduced alpha;
     * without processing it replays only the end animation. From any other status, endSus
     * included, the run starts over at start.
     */
    private void runAnimation(boolean isSuccess, boolean needProcessing) {
        if (mRunning) {
            return;
        }

        mIsSuccess = isSuccess;
        this.needProcessing = needProcessing;

        if (status == CircleStatus.endErr) {

            mRunning = true;
            if (needProcessing) {
                currentBgColor = normalBgColor;
                // Example: minBgAlpha 0.5 gives 127, the same fill alpha that a start animation
                // ends on.
                processingAlpha = (int) (minBgAlpha * 255);
                status = CircleStatus.processing;
                if (processingAnimator != null) {
                    processingAnimator.start();
                }
            } else {
                // status stays endErr on this path. When endAnimator ends, the listener takes its
                // end-state branch and reports mIsSuccess, and onDraw picks the icon from
                // mIsSuccess.
                if (isSuccess) {
                    currentBgColor = normalBgColor;
                }
                if (endAnimator != null) {
                    endAnimator.start();
                }
            }

        } else {
            if (startAnimator != null) {
                mRunning = true;
                status = CircleStatus.start;
                startAnimator.start();
            }
        }

    }

    /**
     * If the processing loop is not running yet, for example because the start animation is still
     * playing, this only stores the result and clears needProcessing. getNextStatus then goes
     * straight to an end state. Otherwise, success cancels the loop at once. Failure first
     * switches to the error colour and cancels after 500 ms, so the spinner is drawn in that
     * colour meanwhile.
     */
    public void finishProcessing(boolean isSuccess) {

        if (processingAnimator != null && !processingAnimator.isRunning()) {
            needProcessing = false;
            mIsSuccess = isSuccess;
            return;
        }

        mIsSuccess = isSuccess;

        if (isSuccess) {
            if (processingAnimator != null) {
                processingAnimator.cancel();
            }
        } else {
            currentBgColor = errorBgColor;

            // A one-off Handler on the main looper delays the cancel. The cancel fires
            // onAnimationEnd, which moves status to endErr and starts endAnimator.
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    removeMessages(1);
                    if (processingAnimator != null) {
                        processingAnimator.cancel();
                    }
                }
            }.sendEmptyMessageDelayed(1, 500);

        }

    }

    ValueAnimator startAnimator;
    ValueAnimator endAnimator;
    ValueAnimator processingAnimator;

    /**
     * All three animators share this listener, and it branches on status, not on which animator
     * fired. status must therefore be set before an animator starts.
     */
    ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (status == CircleStatus.start) {
                float v = (float) animation.getAnimatedValue();

                // The start phase fades a black fill over currentBgColor. onDraw restores the
                // background colour once startAnimator stops running.
                paintFill.setColor(Color.BLACK);
                int a = (int) ((1f - v) * 255);
                paintFill.setAlpha(a);

                // The radius is also set here because a frame can arrive before the first draw.
                // The width check keeps it at -1 until layout has given the view a size.
                if (mRadius < 0 && getWidth() > 0) {
                    mRadius = getWidth() / 2;
                    center = getWidth() / 2;
                }

                processingAlpha = a;

                innerRadiusOffset = (int) (mRadius * v);
            } else if (status == CircleStatus.processing) {
                float v = (float) animation.getAnimatedValue();
                processAngle = (int) (v * 360);
            } else {
                float v = (float) animation.getAnimatedValue();

                // With the clamp, the fill alpha never drops below minBgAlpha * 255 and the offset
                // never exceeds mRadius * (1 - minBgAlpha).
                if (v < minBgAlpha) {
                    v = minBgAlpha;
                }

                paintFill.setColor(currentBgColor);
                paintFill.setAlpha((int) (255 * v));

                if (mRadius < 0 && getWidth() > 0) {
                    mRadius = getWidth() / 2;
                    center = getWidth() / 2;
                }

                // Example: with mRadius 50 and minBgAlpha 0.5, the offset goes from 25 on the
                // first frame to 0 on the last, so the icon grows back to full size.
                innerRadiusOffset = (int) (mRadius * (1f - v));
            }

            invalidate();
        }
    };

    /**
     * Drives the state machine. When an end-state animation finishes, it clears mRunning and
     * reports the result. Otherwise it asks getNextStatus where to go next: either it starts the
     * processing loop, or it picks the end colour from mIsSuccess and starts endAnimator.
     */
    AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {

            super.onAnimationEnd(animation);

            // This check has to come before getNextStatus. Otherwise an end status would map to
            // itself, and endAnimator would restart on every finish without end.
            if (status == CircleStatus.endErr || status == CircleStatus.endSus) {
                mRunning = false;
                if (statusListener != null) {
                    statusListener.end(mIsSuccess);
                }
                return;
            }

            status = getNextStatus();

            if (status == CircleStatus.processing) {
                if (processingAnimator != null) {
                    processingAnimator.start();
                }
            } else if (status == CircleStatus.endErr || status == CircleStatus.endSus) {
                if (!mIsSuccess) {
                    currentBgColor = errorBgColor;
                } else {
                    currentBgColor = normalBgColor;
                }
                if (endAnimator != null) {
                    endAnimator.start();
                }
            }

        }
    };

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mOnClickListener = l;
    }

    /**
     * Keeps its own flag rather than calling the base class; onTouchEvent reads it.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    /**
     * A disabled view swallows touches without reacting, while a non-clickable one returns false
     * and leaves them to its parent. ACTION_UP fires the stored click listener without checking
     * where the pointer is.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return true;
        }

        if (!clickable) {
            return false;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_CANCEL:
                setAlpha(NORMAL_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(NORMAL_ALPHA);
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(this);
                }
                break;
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Uses integer division: a width of 101 gives 50 for both radius and center. The same
        // value serves as x and y, so the circle fills the top square of side equal to the width.
        if (mRadius < 0) {
            mRadius = getWidth() / 2;
            center = getWidth() / 2;
        }
        if (paintFill == null) {
            paintFill = new Paint();
        }
        if (paintStroke == null) {
            paintStroke = new Paint();
        }

        if (status == CircleStatus.start) {

            if (startImage == null) {
                startImage = BitmapFactory.decodeResource(getResources(), R.drawable.edit_ic_down);
            }

            // Once the start animation stops, the fill goes back to the background colour, with
            // that colour's own alpha, in place of the faded black.
            if (startAnimator == null || !startAnimator.isRunning()) {
                paintFill.setColor(currentBgColor);
            }
            paintFill.setStyle(Paint.Style.FILL);
            paintFill.setAntiAlias(true);
            canvas.drawCircle(center, center, mRadius, paintFill);

            paintStroke.setStyle(Paint.Style.STROKE);
            paintStroke.setAntiAlias(true);

            int radius = (int) (mRadius - innerRadiusOffset);

            if (circleRect == null) {
                circleRect = new RectF(center - radius, center - radius, center + radius, center + radius);
            } else {
                circleRect.set(center - radius, center - radius, center + radius, center + radius);
            }
            // The icon is drawn with paintStroke, whose alpha the animators never touch, so it
            // stays opaque while the fill fades.
            canvas.drawBitmap(startImage, null, circleRect, paintStroke);
        } else if (status == CircleStatus.processing) {

            paintFill.setStyle(Paint.Style.FILL);
            paintFill.setAntiAlias(true);
            paintFill.setColor(currentBgColor);
            // The alpha is set after setColor, because setColor also replaces the alpha.
            paintFill.setAlpha(processingAlpha);

            canvas.drawCircle(center, center, mRadius, paintFill);

            if (processingImage != null) {
                // innerRadiusOffset keeps whatever value the last start or end frame left, so the
                // spinner's size follows where that phase stopped.
                int radius = (int) (mRadius - innerRadiusOffset);
                circleRect.set(center - radius, center - radius, center + radius, center + radius);
                canvas.save();
                // Rotates about the circle's centre by processAngle; restore keeps the rotation
                // from reaching later draws on this canvas.
                canvas.rotate(processAngle, center, center);
                canvas.drawBitmap(processingImage, null, circleRect, paintStroke);
                canvas.restore();
            }
        } else {

            if (!mIsSuccess && endErrImage == null) {
                endErrImage = BitmapFactory.decodeResource(getResources(), R.drawable.edit_ic_again);
            }
            if (mIsSuccess && endSuccessImage == null) {
                endSuccessImage = BitmapFactory.decodeResource(getResources(), R.drawable.edit_ic_succeed);
            }

            // paintFill still carries the colour and alpha from the end animation's latest frame,
            // so the circle is not recoloured here.
            paintFill.setStyle(Paint.Style.FILL);
            paintFill.setAntiAlias(true);

            canvas.drawCircle(center, center, mRadius, paintFill);

            int radius = (int) (mRadius - innerRadiusOffset);

            if (circleRect == null) {
                circleRect = new RectF(center - radius, center - radius, center + radius, center + radius);
            } else {
                circleRect.set(center - radius, center - radius, center + radius, center + radius);
            }

            if (mIsSuccess) {
                // The icon shares paintFill, so it fades in together with the background.
                canvas.drawBitmap(endSuccessImage, null, circleRect, paintFill);
            } else {
                canvas.drawBitmap(endErrImage, null, circleRect, paintFill);
            }
        }
    }

    /**
     * Only start can lead to processing; every other case resolves to an end state by mIsSuccess.
     * Example: start with needProcessing true gives processing, while processing with mIsSuccess
     * false gives endErr.
     */
    private CircleStatus getNextStatus() {
        if (status == CircleStatus.start && needProcessing) {
            return CircleStatus.processing;

        } else if (mIsSuccess) {
            return CircleStatus.endSus;

        } else {
            return CircleStatus.endErr;
        }
    }

    public interface OnStatusEndListener {
        void end(boolean isSuccess);
    }

    public void setStautsLinstener(OnStatusEndListener l) {
        statusListener = l;
    }

    public boolean isFinish() {
        return (status == CircleStatus.endSus);
    }


    /**
     * Only the status and colour change; animators, mRunning and innerRadiusOffset keep their
     * values. postInvalidate queues the redraw on the UI thread.
     */
    public void reset() {
        status = CircleStatus.start;
        currentBgColor = normalBgColor;
        postInvalidate();
    }

    public boolean isRunning() {
        return mRunning;
    }


    public void setStartInnerImageResource(int res) {
        startImage = BitmapFactory.decodeResource(getResources(), res);
        invalidate();
    }
}
