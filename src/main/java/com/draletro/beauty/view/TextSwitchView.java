/*
 * Cycles through an array of strings in a TextSwitcher, showing each for stillTime before
 * animating to the next. The main-thread handler does each step on message 1: show texts[index],
 * store it as currentText, tell the callback, advance index, and post switchRunnable again unless
 * paused. setTextStillTime starts the loop and stop ends it. index, texts and isPause are shared
 * across these calls.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Context context;
    public String[] texts;
    public long stillTime;
    public boolean isPause = true;
    private final int textColor = Color.parseColor("#393E46");

    public TextSwitchView(Context context) {
        super(context);
        MethodCollector.i(82035);
        this.context = context;
        init();
        MethodCollector.o(82035);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(82036);
        this.context = context;
        init();
        MethodCollector.o(82036);
    }

    /**
     * Until setResources is called the only text is the search string; setFactory makes makeView
     * build the child TextViews that setText later fills.
     */
    private void init() {
        MethodCollector.i(82037);
        this.texts = new String[]{context.getString(R.string.search)};
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_text_scroll_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_text_scroll_out));
        MethodCollector.o(82037);
    }

    public void showCurrentText() {
        MethodCollector.i(82043);
        // setResources can swap in a shorter array, leaving index past its end; the show is then
        // skipped and next wraps the index.
        if (index < texts.length) {
            setText(texts[index]);
        }
        MethodCollector.o(82043);
    }

    public String currentText = "";

    public String getCurrentText() {
        return currentText;
    }

    @Override
    public View makeView() {
        MethodCollector.i(82042);
        TextView tv = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(layoutParams);
        tv.setTextColor(textColor);
        tv.setTextSize(12);
        MethodCollector.o(82042);
        return tv;
    }

    public int index = 0;

    public int next() {
        // Increment then wrap: with 3 texts, index 2 becomes 3 % 3 = 0.
        index = ++index % texts.length;
        return index;
    }

    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MethodCollector.i(82034);
            if (msg.what == 1) {
                showCurrentText();
                if (index < texts.length) {
                    currentText = texts[index];
                }
                if (updateTextCallback != null) {
                    updateTextCallback.onTextUpdate(currentText);
                }
                index = next();
                // isPause is read when the message is handled, so pausing before then stops the
                // next step from being posted.
                if (!isPause) {
                    mHandler.postDelayed(switchRunnable, stillTime);
                }
            }
            MethodCollector.o(82034);
        }
    };

    public final Runnable switchRunnable = () -> requestNext();

    private void requestNext() {
        MethodCollector.i(82044);
        mHandler.sendEmptyMessage(1);
        MethodCollector.o(82044);
    }

    public void setResources(String[] resources) {
        if (resources != null) {
            this.texts = resources;
        }
    }

    /**
     * This reaches only children that exist now; makeView still gives its TextViews the fixed
     * color and size 12.
     */
    public void setTextColor(int color) {
        MethodCollector.i(82038);
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(color);
        }
        MethodCollector.o(82038);
    }

    /**
     * This reaches only existing children, the same as setTextColor.
     */
    public void setTextSize(float size) {
        MethodCollector.i(82039);
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(size);
        }
        MethodCollector.o(82039);
    }

    public void setTextStillTime(long stillTime) {
        MethodCollector.i(82040);
        this.stillTime = stillTime;
        // Pending steps are dropped first so two loops never run at once; the message sent here
        // shows the current text right away.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(1);
        // Called on the main thread, this line runs before the queued message is handled, so a
        // stillTime of 0 or less shows one text and stops.
        isPause = stillTime <= 0;
        MethodCollector.o(82040);
    }

    public void stop() {
        MethodCollector.i(82041);
        isPause = true;
        // Clearing all messages and callbacks also drops a step already queued, so no further text
        // is shown.
        mHandler.removeCallbacksAndMessages(null);
        MethodCollector.o(82041);
    }

    public UpdateTextCallback updateTextCallback;

    public void setUpdateTextCallback(UpdateTextCallback callback) {
        this.updateTextCallback = callback;
    }

    public interface UpdateTextCallback {
        void onTextUpdate(String currentText);
    }
}
