/*
 * Shows short filter text over the preview and hides it on its own after a delay. Each show method
 * sets the text, cancels any running animation, makes the view visible, starts a slide-in
 * animation and then reposts a delayed runnable, so a new call restarts the timer. The two hiding
 * runnables play one of the two 200 ms exit animations built in init and then set the view to
 * GONE.
 */
package com.draletro.beauty.mc.preview.panel.module.effect;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;

/**
 * 显示滤镜文字的View
 */
public class FilterTextView extends TextView {

    public FilterTextView(Context context) {
        this(context, null);
    }

    public FilterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(82050);

        init();

        MethodCollector.o(82050);
    }

    private void init() {
        MethodCollector.i(82051);
        // A 3dp shadow with zero offset spreads evenly around the glyphs so the text stays
        // readable on any background.
        setShadowLayer(DebugSwitch.dipToPx(3F),
                0,
                0,
                ContextCompat.getColor(getContext(), R.color.black_twenty_percent));

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
        // The duration set here replaces whatever the animation resource declares; both exit
        // animations are loaded once and reused by the runnables.
        fadeOutAnimation.setDuration(200);
        leftOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_out);
        leftOutAnimation.setDuration(200);
        MethodCollector.o(82051);
    }

    public Animation fadeOutAnimation;
    public Animation leftOutAnimation;
    Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(82048);
            startAnimation(fadeOutAnimation);
            setVisibility(GONE);
            MethodCollector.o(82048);
        }
    };


    Runnable leftOutRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(82049);
            startAnimation(leftOutAnimation);
            setVisibility(GONE);
            MethodCollector.o(82049);
        }
    };

    public void showTextWithSeparator(String start, String end, boolean isForwardSlide) {
        MethodCollector.i(82052);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(start).append(" | ").append(end);
        // The span starts one past the end of start, at the bar, so for start "A" and end "B" the
        // text "A | B" gets 15dp from index 2 to 5, covering "| B", while "A " keeps the view's
        // own size.
        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan(DebugSwitch.dipToPx(15F)),
                start.length() + 1,
                spannableStringBuilder.length(),
                Spanned.SPAN_MARK_POINT);

        setText(spannableStringBuilder);
        Animation animation;
        // isForwardSlide false picks anim_left_in and true picks anim_right_in; the animation is
        // loaded fresh on each call.
        if (!isForwardSlide) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_in);
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in);
        }

        clearAnimation();
        setVisibility(VISIBLE);
        startAnimation(animation);

        // Removing first keeps only one pending fade, 800 ms after the latest call; a
        // leftOutRunnable posted by showKeyValueText is not removed here.
        removeCallbacks(fadeOutRunnable);
        postDelayed(fadeOutRunnable, 800);
        MethodCollector.o(82052);
    }

    public void showTextAnimated(String text, boolean isForwardSlide) {
        MethodCollector.i(82053);
        setText(text);
        Animation animation;
        if (!isForwardSlide) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_in);
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in);
        }

        clearAnimation();
        setVisibility(VISIBLE);
        startAnimation(animation);

        removeCallbacks(fadeOutRunnable);
        postDelayed(fadeOutRunnable, 800);
        MethodCollector.o(82053);
    }

    public void showKeyValueText(String key, String value) {
        MethodCollector.i(82054);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(key).append(" ").append(value);

        setText(spannableStringBuilder);

        // Always enters with anim_right_in, unlike the other two show methods.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in);

        clearAnimation();
        setVisibility(VISIBLE);
        startAnimation(animation);

        // Both pending hides are cancelled so only leftOutRunnable remains, which keeps this text
        // up for 2000 ms before the left-out exit.
        removeCallbacks(fadeOutRunnable);
        removeCallbacks(leftOutRunnable);
        postDelayed(leftOutRunnable, 2000);
        MethodCollector.o(82054);
    }
}
