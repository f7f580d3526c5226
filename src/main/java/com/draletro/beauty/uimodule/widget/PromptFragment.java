/*
 * Base overlay dialog with a title, a content area filled in by subclasses, and a pair of negative
 * and positive buttons. onCreateView inflates the shared frame, caches its views and applies title
 * and button settings from string-keyed arguments. It then inflates the subclass layout into the
 * content frame and calls initContent. Clicks go to the abstract onNegativeClick and
 * onPositiveClick, and touches on the root are consumed.
 */
package com.draletro.beauty.uimodule.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draletro.beauty.uimodule.R;
import com.draletro.beauty.uimodule.base.FuFragment;
import com.lm.components.utils.StringUtils;

/**
 * Prompt dialog，在顶部提供了标题的显示，以及
 * 底部为一对同级确定和取消按钮。中间内容区域由子类
 * 自行实现
 */
public abstract class PromptFragment extends FuFragment {
    /**
     * View fields are set in onCreateView; most setters return early while they are still null.
     */
    RelativeLayout rootLayout;
    RelativeLayout titleContainer;
    TextView mTitleView;
    TextView subtitleView;
    FrameLayout contentFrame;
    RelativeLayout okContainer;
    protected LinearLayout contentLayout;
    LinearLayout buttonsLayout;
    Button negativeButton;
    Button positiveButton;
    View divider;
    ProgressBar progressBar;

    protected void setPositiveButton(String title) {
        if (positiveButton == null) {
            return;
        }
        positiveButton.setText(title);
        // An empty or null title hides the whole positive container, and each call hides the
        // progress bar again.
        okContainer.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    protected void setNegativeButton(String title, Boolean useBold, int textColor) {
        if (negativeButton == null) {
            return;
        }
        negativeButton.getPaint().setFakeBoldText(useBold);
        negativeButton.setText(title);
        // If the colour equals app_color, the negative text uses text_color_selector; otherwise it
        // uses hint_text_color_selector. The passed colour itself is applied only when loading the
        // selector throws.
        if (textColor == getResources().getColor(R.color.app_color)) {
            try {
                negativeButton.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
            } catch (Exception e) {
                negativeButton.setTextColor(textColor);
            }
        } else {
            try {
                negativeButton.setTextColor(getResources().getColorStateList(R.color.hint_text_color_selector));
            } catch (Exception e) {
                negativeButton.setTextColor(textColor);
            }
        }


        negativeButton.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // The divider is shown and hidden together with the negative button.
        divider.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    protected void setTitle(String title, String subdesc) {
        if (titleContainer == null) {
            return;
        }
        mTitleView.setText(title);
        subtitleView.setText(subdesc);

        subtitleView.setVisibility(StringUtils.isEmpty(subdesc) ? View.GONE : View.VISIBLE);
        // An empty title hides the whole title container, including any subtitle.
        titleContainer.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    protected void setButtonsVisible(boolean visible) {
        // Unlike the other setters this has no null check, so it needs onCreateView to have run.
        buttonsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * rootLayout must already be set, so this can only be called from onCreateView onward.
     */
    public void setTranslucentBackground(boolean useTranslucent) {
        if (useTranslucent) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.prompt_translucent_background));
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_prompt_fragment, container, false);

        titleContainer = (RelativeLayout) v.findViewById(R.id.rl_prompt_dialog_title_ctn);
        rootLayout = v.findViewById(R.id.rl_prompt_fragment_ctn);
        mTitleView = (TextView) v.findViewById(R.id.tv_prompt_dialog_title);
        subtitleView = (TextView) v.findViewById(R.id.tv_prompt_dialog_subtitle);
        contentFrame = (FrameLayout) v.findViewById(R.id.fl_prompt_content);
        negativeButton = (Button) v.findViewById(R.id.btn_negative);
        positiveButton = (Button) v.findViewById(R.id.btn_positive);
        divider = v.findViewById(R.id.v_prompt_divider);
        okContainer = (RelativeLayout) v.findViewById(R.id.rl_prompt_ok_container);
        contentLayout = (LinearLayout) v.findViewById(R.id.ll_prompt_fragment_content);
        progressBar = v.findViewById(R.id.pb_progressing);
        buttonsLayout = v.findViewById(R.id.ll_negative_and_positive);

        rootLayout.setOnTouchListener(touchListener);
        negativeButton.setOnClickListener(negativeClickListener);
        positiveButton.setOnClickListener(positiveClickListener);

        Bundle param = getArguments();
        boolean needAnim = true;
        // With no arguments, the title and buttons keep their layout defaults and the popup
        // animation still plays.
        if (param != null) {

            // Subclasses must pass these exact key strings, spelt as they are here.
            setTitle(param.getString("prompfragment:title"),
                    param.getString("prompfragment:sub_title"));
            setNegativeButton(param.getString("promptfragment:negative"),
                    param.getBoolean("promptfragment:cancel_bold"),
                    param.getInt("promtfragment:cancel_color"));
            setPositiveButton(param.getString("promptfragment:positive"));
            needAnim = param.getBoolean("promptfragment:needanim", true);
            setButtonsVisible(param.getBoolean("promptfragment:needshowbottom", true));
        }

        // A value of 0 or less means no extra layout, but initContent is still called.
        if (getLayoutId() > 0) {
            // attachToRoot is true, so the subclass layout is added straight into contentFrame.
            inflater.inflate(getLayoutId(), contentFrame, true);
        }
        // Called after the views are cached and the arguments applied, so subclasses can use
        // contentLayout and the setters.
        initContent(contentFrame);
        if (needAnim) {
            v.setAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.anim_dialog_popup_in));
        }
        return v;
    }

    protected abstract void initContent(FrameLayout contentFragment);

    protected abstract int getLayoutId();

    protected abstract void onNegativeClick();

    protected abstract void onPositiveClick();

    View.OnClickListener negativeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onNegativeClick();
        }
    };

    View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPositiveClick();
        }

    };

    View.OnTouchListener touchListener =
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch that reaches the root, so nothing
                    // beneath the dialog receives it. Child views such as the buttons still get
                    // their touches first.
                    return true;
                }
            };

    @Override
    protected boolean isOverlayFragment() {
        return true;
    }
}
