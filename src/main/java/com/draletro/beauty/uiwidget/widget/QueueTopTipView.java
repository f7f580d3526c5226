/*
 * Shows a queue of short banner tips, one at a time, each with its own background colour, display
 * length, and a progress, icon or text layout. enqueue and showTip add an item and call
 * showNextTip. showNextTip either leaves the current tip in place, or pops the next item, styles
 * the views and starts the timer. The timer's timeout calls showNextTip again, so tips chain until
 * the queue empties and the view hides. currentItem and startTick record what is on screen and
 * since when.
 */
package com.draletro.beauty.uiwidget.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.util.LinkedList;
import java.util.Queue;

public class QueueTopTipView extends FrameLayout {

    PreviewProgressTimer timer;
    TextView mTextView;

    /** How long a tip shown through showTip stays, in ms. */
    private static final int DEFAULT_TIP_LENGTH = 2000;
    ProgressBar progressBar;
    ImageView iconView;

    Animation popupInAnimation;
    Animation popupOutAnimation;

    // 提示显示开始的时间
    long startTick;

    QueueItem currentItem;

    Queue<QueueItem> itemQueue;
    static class QueueItem{
        public QueueItem(String text, int color, int length, int id){
            this.text = text;
            this.color = color;
            this.length = length;
            this.id = id;
        }

        public String text;
        public int color;

        //显示时长
        public int length;

        public int id;

        // 文字颜色，null 时沿用当前颜色
        public Integer textColor;
    }

    /**
     * This listener always respects timing, so a timeout never drops queued tips.
     */
    PreviewProgressTimer.OnTimeoutListener timeoutListener = new PreviewProgressTimer.OnTimeoutListener() {
        @Override
        public void onTimeout() {
            MethodCollector.i(75178);
            showNextTip(true);
            MethodCollector.o(75178);
        }
    };


    public QueueTopTipView(Context context) {
        this(context, null);
    }

    public QueueTopTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QueueTopTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(75179);
        itemQueue = new LinkedList<>();
        timer = new PreviewProgressTimer(Looper.getMainLooper(), timeoutListener);

        // The layout is inflated into this view, so the three child views looked up below belong
        // to it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_queue_top_tip_view, this);

        mTextView = root.findViewById(R.id.tv_queue_top_tips_view);
        iconView = root.findViewById(R.id.iv_queue_top_tips_view);
        progressBar = root.findViewById(R.id.pb_processing);

        popupInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tips_popup_in);
        popupOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tips_popup_out);

        MethodCollector.o(75179);
    }

    /**
     *
     * @param message 提示文本
     * @param bgColor 背景色
     * @param length 显示时长
     * @param tipId -2: 显示progress和文本，-1: 显示progress， 0：显示文本， 其他: 显示icon
     * @param respectTiming 是否对齐时序：true: 当前提示未显示完时不切换，false：删除前面的元素，只保留一个
     */
    public void enqueue(String message, int bgColor, int length, int tipId, boolean respectTiming){
        MethodCollector.i(75180);
        itemQueue.add(new QueueItem(message, bgColor, length, tipId));
        showNextTip(respectTiming);
        MethodCollector.o(75180);
    }

    /**
     * Shows a tip in the given text colour for DEFAULT_TIP_LENGTH ms, queued as enqueue does.
     */
    public void showTip(String message, int bgColor, int textColor, int tipId, boolean respectTiming) {
        QueueItem item = new QueueItem(message, bgColor, DEFAULT_TIP_LENGTH, tipId);
        item.textColor = textColor;
        itemQueue.add(item);
        showNextTip(respectTiming);
    }

    void showNextTip(boolean respectTiming){
        MethodCollector.i(75181);
        long curTick = DebugSwitch.nowMillis();
        // A tip still inside its length minus 100 ms keeps the screen, and the new item waits in
        // the queue. Example: for a tip of length 2000 started at 0, a call at 1000 returns here,
        // while a call at 1950 passes because 1950 is not below 1900.
        if(currentItem != null && respectTiming && (curTick - startTick < (currentItem.length - 100))){
            Logger.i("QueueTopTipView", "startTick: %d, length: %d, curTick: %d", startTick, currentItem.length, curTick);
            MethodCollector.o(75181);
            return;
        }
        currentItem = null;

        // Without timing, all but the newest item are dropped: a queue of [a, b, c] becomes [c],
        // which then replaces the current tip at once.
        if(!respectTiming){
            while(itemQueue.size() > 1){
                itemQueue.poll();
            }
        }

        // An empty queue hides the view, which also plays the pop-out animation.
        if(itemQueue.size() <= 0){
            Logger.i("QueueTopTipView", "no item in queue");
            setVisibility(View.INVISIBLE);
            MethodCollector.o(75181);
            return;
        }
        currentItem = itemQueue.poll();
        startTick = DebugSwitch.nowMillis();


        setBackgroundColor(currentItem.color);
        mTextView.setText(MiscUtils.nullToEmpty(currentItem.text));
        // The text colour persists on the TextView, so an item without its own colour keeps
        // whatever colour the previous tip set.
        if(currentItem.textColor != null){
            mTextView.setTextColor(currentItem.textColor);
        }

        // Any id other than -2, -1 or 0 is passed to setImageResource, so it must be a drawable
        // resource.
        if(currentItem.id == -2){
            progressBar.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        }else if(currentItem.id == -1){
            progressBar.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }else if(currentItem.id == 0){
            iconView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
        }else{
            iconView.setImageResource(currentItem.id);
            iconView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        // The timer is restarted with this item's length, and its timeout listener drives the next
        // showNextTip(true).
        timer.start(currentItem.length);
        setVisibility(View.VISIBLE);
        MethodCollector.o(75181);
    }

    /**
     * Every call replays an animation, even when the visibility does not change, so each shown tip
     * pops in again. Clearing first stops a running animation from overlapping the new one.
     */
    @Override
    public void setVisibility(int visibility) {
        MethodCollector.i(75182);
        clearAnimation();
        if(View.INVISIBLE == visibility || View.GONE == visibility){
            startAnimation(popupOutAnimation);
        }else{
            startAnimation(popupInAnimation);
        }
        super.setVisibility(visibility);
        MethodCollector.o(75182);
    }
}
