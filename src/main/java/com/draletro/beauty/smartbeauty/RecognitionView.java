/*
 * Shows the recognition ring: two circle images spun in opposite directions by endlessly repeating
 * animations, and a status line that shows one guidance tip at a time. Each tip method records its
 * mode number before posting the text change to the view's queue, so asking again for the current
 * tip does nothing. hide cancels both animations and removes the view from layout until
 * startAnimations makes it visible again.
 */
package com.draletro.beauty.smartbeauty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavia.liteinternational.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecognitionView extends FrameLayout {

    private ImageView outsideCircle;
    private ImageView insideCircle;
    // Tip last posted, so the same text is not set again
    private int tipMode;
    public TextView statusText;
    private Animation clockwiseAnimation;
    private Animation anticlockwiseAnimation;

    public RecognitionView(Context context) {
        super(context);
        init();
    }

    public RecognitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecognitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void loadAnimations() {
        clockwiseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_recognition_clockwise);
        // Repeats forever, whatever count the animation resource sets, so the rings keep turning
        // until hide cancels them.
        clockwiseAnimation.setRepeatCount(Animation.INFINITE);
        anticlockwiseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_recognition_anticlockwise);
        anticlockwiseAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_recognition, this);
    }

    private void init() {
        // Inflation must come first, because the findViewById calls below look up children of the
        // inflated layout.
        inflateLayout();
        loadAnimations();
        outsideCircle = findViewById(R.id.iv_outside_circle);
        insideCircle = findViewById(R.id.iv_inside_circle);
        statusText = findViewById(R.id.tv_recognition_status);
    }

    public void show() {
        // Uses the default pairing: the outer ring turns anticlockwise and the inner ring turns
        // clockwise.
        startAnimations(false);
    }

    public void hide() {
        clockwiseAnimation.cancel();
        anticlockwiseAnimation.cancel();
        // GONE rather than INVISIBLE, so the view takes no layout space until startAnimations sets
        // it VISIBLE.
        setVisibility(GONE);
    }

    public void showNoFaceTip() {
        // Modes 1 to 6 match the six tip methods. The check compares against the last requested
        // mode, even if its posted text has not been applied yet.
        if (tipMode == 1) {
            return;
        }
        tipMode = 1;
        // post runs the setText on the view's UI thread, so callers do not need to be on that
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(R.string.tip_no_face);
            }
        });
    }

    public void showMoveFaceTip() {
        if (tipMode == 2) {
            return;
        }
        tipMode = 2;
        post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(R.string.tip_move_face);
            }
        });
    }

    public void showAdjustFaceTip() {
        if (tipMode == 3) {
            return;
        }
        tipMode = 3;
        post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(R.string.tip_adjust_face);
            }
        });
    }

    public void showKeepStableTip() {
        if (tipMode == 4) {
            return;
        }
        tipMode = 4;
        post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(R.string.tip_keep_stable);
            }
        });
    }

    public void showCloseCameraTip() {
        if (tipMode == 5) {
            return;
        }
        tipMode = 5;
        post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(R.string.tip_close_camera);
            }
        });
    }

    public void showOneMorePeopleTip() {
        // Same dedupe as the other tips, using mode 6.
        if (tipMode == 6) return;
        tipMode = 6;
        post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(R.string.tip_one_more_people);
            }
        });
    }

    public void startAnimations(boolean clockwise) {
        setVisibility(VISIBLE);
        // Each ring gets the opposite animation of the other, so the two always turn against each
        // other; the flag only picks which ring turns clockwise.
        if (clockwise) {
            outsideCircle.setAnimation(clockwiseAnimation);
            insideCircle.setAnimation(anticlockwiseAnimation);
        } else {
            outsideCircle.setAnimation(anticlockwiseAnimation);
            insideCircle.setAnimation(clockwiseAnimation);
        }
        // Both shared animations start over from the beginning, so a second call restarts the spin
        // instead of adding another.
        clockwiseAnimation.start();
        anticlockwiseAnimation.start();
    }

    /**
     * A source-only marker for tip mode values; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TIP_MODE {
    }

}
