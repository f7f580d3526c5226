/*
 * Builds the filter switch button: the constructor inflates a shared layout into this FrameLayout,
 * then fills its label, badge key and background from methods a subclass overrides, and reads the
 * filter_btn_full_screen attribute to pick the first style. A click on the inner EffectsButton
 * goes to a one-shot tips listener if showNewTips set one, otherwise to the button listener, and
 * then clears the badge. show and hide share a main-thread Handler and one pending show runnable,
 * and updateFullScreenStyle can be called again later to switch between the two styles.
 */
package com.draletro.beauty.mc.preview.panel.module.effect;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.mc.preview.panel.module.badge.PanelBadgeView;

/**
 * 滤镜按钮视图
 */
public class FilterBtnBaseView extends FrameLayout {

    protected EffectsButton switchButton;
    protected TextView switchText;
    protected View rootView;
    /**
     * Set by setOnBtnClickListener and may stay null, in which case a click only clears the badge.
     */
    protected View.OnClickListener btnClickListener;
    /**
     * When true, updateFullScreenStyle keeps the button's current background and only restyles the
     * label; nothing in this class sets it.
     */
    protected boolean keepBackground;
    protected Handler mUiHandler;
    public Context mContext;

    View guideTipsContent;
    View outerCircleView;
    View innerCircleView;
    View innerSolidCircleView;
    View lineView;
    View newTipsView;

    /**
     * One-shot listener: once it receives a click it is set back to null, so the next click
     * reaches btnClickListener.
     */
    public OnClickListener tipsClickListener;


    public FilterBtnBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(82057);
        // init calls overridable getters from inside this constructor, so a subclass override runs
        // before the subclass constructor body and must not rely on the subclass's own fields. The
        // field initializers for effectsButtonListener and showRunnable have already run at this
        // point, so init can attach the listener.
        init(context, attrs);
        MethodCollector.o(82057);
    }

    private void init(Context context, AttributeSet attrs) {
        MethodCollector.i(82058);
        mContext = context;
        //noinspection ConstantConditions
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_effect_btn,this);
        switchButton = rootView.findViewById(R.id.btn_switch_face);
        switchText = rootView.findViewById(R.id.tv_switch_face);
        switchText.setText(mContext.getString(getBtnSwitchText()));
        switchButton.setOnClickEffectButtonListener(effectsButtonListener);
        mUiHandler = new Handler(Looper.getMainLooper());

        guideTipsContent = rootView.findViewById(R.id.guide_tips_content);
        outerCircleView = rootView.findViewById(R.id.outer_circle_view);
        innerCircleView = rootView.findViewById(R.id.inner_circle_view);
        innerSolidCircleView = rootView.findViewById(R.id.inner_solid_circle_view);
        lineView = rootView.findViewById(R.id.line_view);
        newTipsView = rootView.findViewById(R.id.tv_tips_new);

        // The badge is tied to switchButton under the subclass badge key; markBadgeViewed later
        // dismisses that same key.
        PanelBadgeView panelBadgeView = new PanelBadgeView(getContext());
        panelBadgeView
                .bindBadge(switchButton, getBadgeKey(), false)
                .setGravityOffset(5F, 10F, true);

        // Reads only filter_btn_full_screen, defaulting to true when the attribute is absent,
        // including when attrs is null as with the one-argument subclass constructor; the array is
        // recycled once the value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.filter_btn_full_screen});
        boolean enable = typedArray.getBoolean(0, true);
        updateFullScreenStyle(enable);
        typedArray.recycle();
        MethodCollector.o(82058);
    }


    // 特效按钮点击回调监听
    EffectsButton.ClickEffectListener effectsButtonListener = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            MethodCollector.i(82055);
            // 有新提示时，这次点击只交给提示的监听处理
            if (tipsClickListener != null) {
                tipsClickListener.onClick(FilterBtnBaseView.this);
                tipsClickListener = null;
                newTipsView.setVisibility(GONE);
                MethodCollector.o(82055);
                return;
            }
            if (btnClickListener != null) {
                btnClickListener.onClick(FilterBtnBaseView.this);
            }
            markBadgeViewed();
            MethodCollector.o(82055);
        }
    };

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(82056);
            setVisibility(VISIBLE);
            MethodCollector.o(82056);
        }
    };

    /**
     * 返回按钮的文案的string id
     *
     * @return string id，因为string id均为int值
     */
    protected int getBtnSwitchText() {
        return -1;
    }

    /**
     * 透传到badge
     *
     * @return String
     */
    protected String getBadgeKey() {
        return "";
    }

    protected String getReportKey() {
        return "";
    }

    private void setCircleViewsVisible(boolean isVisible) {
        MethodCollector.i(82066);
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        outerCircleView.setVisibility(visibility);
        innerCircleView.setVisibility(visibility);
        innerSolidCircleView.setVisibility(visibility);
        lineView.setVisibility(visibility);
        MethodCollector.o(82066);
    }

    public void show() {
        MethodCollector.i(82059);
        // Visibility is read at call time, so two calls before the post runs queue two runnables;
        // both only set VISIBLE, and hide removes every queued one.
        if (getVisibility() != VISIBLE) {
            mUiHandler.post(showRunnable);
        }
        MethodCollector.o(82059);
    }

    public void hide() {
        MethodCollector.i(82061);
        // Cancelling the pending show first stops a queued show from undoing this hide; INVISIBLE
        // keeps the button's layout space, unlike GONE.
        mUiHandler.removeCallbacks(showRunnable);
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
        MethodCollector.o(82061);
    }

    protected int getBackgroundRes(boolean fullScreen) {
        return -1;
    }

    /**
     * 设置按钮是否可点击
     *
     * @param isClickable boolean
     */
    public void setBtnClickable(boolean isClickable) {
        MethodCollector.i(82063);
        switchButton.setClickable(isClickable);
        MethodCollector.o(82063);
    }

    protected void markBadgeViewed() {
        MethodCollector.i(82064);
        DataCacheManager.getInstance().dismissKey(getBadgeKey(), "user");
        MethodCollector.o(82064);
    }

    public void setOnBtnClickListener(OnClickListener listener) {
        this.btnClickListener = listener;
    }

    /**
     * Hides the circles and the line and clears the animations on the two outline circles; nothing
     * in this class starts those animations.
     */
    public void stopGuideAnimation() {
        MethodCollector.i(82065);
        setCircleViewsVisible(false);
        outerCircleView.clearAnimation();
        innerCircleView.clearAnimation();
        MethodCollector.o(82065);
    }

    public void showNewTips(OnClickListener listener) {
        MethodCollector.i(82060);
        newTipsView.setVisibility(VISIBLE);
        this.tipsClickListener = listener;
        MethodCollector.o(82060);
    }

    public void updateFullScreenStyle(boolean fullScreen) {
        MethodCollector.i(82062);
        if (switchButton != null) {
            if (!keepBackground) {
                switchButton.setBackgroundResource(getBackgroundRes(fullScreen));
            }

            // Full screen gives white text with a black_thirty_percent shadow; otherwise the text
            // takes main_not_fullscreen_color and the shadow is transparent, so the radius is kept
            // but the shadow is not seen.
            int textColor = ContextCompat.getColor(getContext(), fullScreen ? R.color.white : R.color.main_not_fullscreen_color);
            float textShadowRadius = getContext().getResources().getDimension(R.dimen.common_text_shadow_radius);
            int textShadowColor = fullScreen ? ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.black_thirty_percent) : ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.transparent);
            switchText.setTextColor(textColor);
            switchText.setShadowLayer(textShadowRadius, 0, 0, textShadowColor);
        }
        MethodCollector.o(82062);
    }
}
