/*
 * Base for dialog-style prompt fragments. onCreateView inflates a shared frame with a title bar, a
 * content slot and two buttons, and routes the button clicks to the abstract onCancelClicked and
 * onConfirmClicked. It then lets the subclass inflate its own layout into the slot and fill it in
 * setupContent. The title, subtitle, button texts, the cancel button's bold and colour, the pop-in
 * animation and the button bar's visibility all come from the arguments bundle. The views are
 * bound before any setter or subclass hook runs, because those methods use the fields directly.
 * The setters hide their views when given empty text.
 */
package com.draletro.beauty.libbaseuicomponent;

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

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.lm.components.utils.MiscUtils;

/**
 * Prompt 提示界面
 * 继承此类之后，在layout_prompt_fragment之上添加要显示的内容。
 *
 */
public abstract class PromptFragment extends FuFragment {

    /** 主标题 */
    TextView mTitleView;

    /** 副标题 */
    TextView subtitleView;

    /** 外容器 */
    RelativeLayout outerContainer;

    /** 主标题容器，用于控制主标题是否显示 */
    RelativeLayout titleContainer;

    /** 内容容器 */
    FrameLayout contentContainer;

    /** 确定按钮容器，用于控制ok是否可见 */
    RelativeLayout okContainer;

    /** 加载框 */
    ProgressBar progressBar;

    /** 取消按钮 */
    Button negativeButton;

    /** 确定按钮 */
    Button positiveButton;

    /** 取消确认分割线  */
    View dividerView;

    /** 内容容器 */
    protected LinearLayout contentLayout;

    /**
     * Row holding both buttons; setBottomVisible shows or hides it as a whole.
     */
    LinearLayout buttonBar;

    /** 取消处理事件 */
    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(71935);
            onCancelClicked();
            MethodCollector.o(71935);
        }
    };

    /** 确定处理事件 */
    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(71936);
            onConfirmClicked();
            MethodCollector.o(71936);
        }
    };

    /** 触摸阻断，阻断触摸事件穿透 */
    View.OnTouchListener touchBlocker = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true consumes ACTION_DOWN too, so none of a gesture's later events reach
            // views behind the dialog.
            return true;
        }
    };

    /**
     * 设置内容，子类必须实现，定制内容显示
     *
     * @param container 内容容器
     */
    protected abstract void setupContent(FrameLayout container);

    /** 取消按钮 */
    protected void setNegativeButton(String text, Boolean bold, int color) {
        // Before onCreateView has bound the views this is a no-op.
        if (negativeButton != null) {
            negativeButton.getPaint().setFakeBoldText(bold);
            negativeButton.setText(text);
            // The passed colour only chooses a selector: app_color gets text_color_selector and
            // any other value gets the hint selector. The raw colour is used only if loading the
            // selector throws. A missing argument gives 0, which takes the hint branch unless
            // app_color is itself 0.
            if (color == getResources().getColor(R.color.app_color)){
                try {
                    negativeButton.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
                } catch (Exception e) {
                    negativeButton.setTextColor(color);
                }
            } else {
                try {
                    negativeButton.setTextColor(getResources().getColorStateList(R.color.hint_text_color_selector));
                } catch (Exception e) {
                    negativeButton.setTextColor(color);
                }
            }

            // Empty text hides both the cancel button and the divider, so a dialog with only a
            // confirm button shows no stray divider.
            negativeButton.setVisibility(MiscUtils.isEmptyString(text) ? View.GONE : View.VISIBLE);
            dividerView.setVisibility(MiscUtils.isEmptyString(text) ? View.GONE : View.VISIBLE);
        }
    };

    /** 确定按钮 */
    protected void setPositiveButtonText(String text) {
        if (positiveButton != null) {
            positiveButton.setText(text);
            // Empty text hides the whole OK container, not just the button.
            okContainer.setVisibility(MiscUtils.isEmptyString(text) ? View.GONE : View.VISIBLE);
            // INVISIBLE hides the spinner but keeps its layout space, so the button does not
            // shift.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置主标题和副标题栏
     *
     * @param title 标题
     * @param subtitle 副标题
     */
    protected void setTitle(String title, String subtitle) {
        if (titleContainer != null) {
            mTitleView.setText(title);
            subtitleView.setText(subtitle);
            // The subtitle is hidden on its own when empty, and the title container is hidden when
            // the title is empty.
            subtitleView.setVisibility(MiscUtils.isEmptyString(subtitle) ? View.GONE : View.VISIBLE);
            titleContainer.setVisibility(MiscUtils.isEmptyString(title) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected boolean isDialogStyle() {
        return true;
    }

    protected void setBottomVisible(boolean visible) {
        // buttonBar must already be bound; onCreateView calls this only after the lookups.
        buttonBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.layout_prompt_fragment, container, false);
        titleContainer = (RelativeLayout) view.findViewById(R.id.rl_prompt_dialog_title_ctn);
        outerContainer = (RelativeLayout) view.findViewById(R.id.rl_prompt_fragment_ctn);
        mTitleView = (TextView) view.findViewById(R.id.tv_prompt_dialog_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_prompt_dialog_subtitle);
        contentContainer = (FrameLayout) view.findViewById(R.id.fl_prompt_content);
        negativeButton = (Button) view.findViewById(R.id.btn_negative);
        positiveButton = (Button) view.findViewById(R.id.btn_positive);
        dividerView = view.findViewById(R.id.v_prompt_divider);
        okContainer = (RelativeLayout) view.findViewById(R.id.rl_prompt_ok_container);
        contentLayout = (LinearLayout)view.findViewById(R.id.ll_prompt_fragment_content);
        progressBar = view.findViewById(R.id.pb_progressing);
        buttonBar = (LinearLayout) view.findViewById(R.id.ll_negative_and_positive);

        // 拦截内部事件
        outerContainer.setOnTouchListener(touchBlocker);
        negativeButton.setOnClickListener(cancelClickListener);
        positiveButton.setOnClickListener(confirmClickListener);

        boolean showAnim = true;
        Bundle argument = getArguments();
        if  (argument != null) {
            // Title keys are spelled "prompfragment:" and the cancel colour key "promtfragment:";
            // callers must use exactly these spellings or the values read as missing.
            setTitle(argument.getString("prompfragment:title"), argument.getString("prompfragment:sub_title"));
            // A missing bold flag reads as false and a missing colour as 0.
            setNegativeButton(argument.getString("promptfragment:negative"), argument.getBoolean("promptfragment:cancel_bold"), argument.getInt("promtfragment:cancel_color"));
            setPositiveButtonText(argument.getString("promptfragment:positive"));
            // Both the animation and the bottom bar default to true when their keys are absent.
            showAnim = argument.getBoolean("promptfragment:needanim", true);
            setBottomVisible(argument.getBoolean("promptfragment:needshowbottom", true));
        } else {
            // Without arguments the setters are not called, so titles and buttons keep their
            // layout defaults, and the animation still plays.
            showAnim = true;
        }
        // Only a positive id is inflated; 0 or less skips the subclass layout, but setupContent
        // still runs.
        if (getLayoutResId() > 0) {
            // attachToRoot true adds the subclass layout inside contentContainer, which is how
            // ConfirmFragment's setupContent can find its text view through the container.
            inflater.inflate(getLayoutResId(), contentContainer, true);
        }
        setupContent(contentContainer);
        if (showAnim) {
            // setAnimation attaches the pop-in animation, which starts on the first frame the view
            // draws.
            view.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_dialog_popup_in));
        }
        return view;
    }

    /**
     * true gives the translucent colour and false gives transparent. outerContainer must be bound,
     * so this works only from onCreateView onward, as in ConfirmFragment's setupContent.
     */
    public void setBackground(boolean bTranslucent) {
        if (bTranslucent) {
            outerContainer.setBackgroundColor(getResources().getColor(R.color.prompt_translucent_background));
        } else {
            outerContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Return 0 or less to add no extra layout to the content slot.
     */
    protected abstract int getLayoutResId();
    /** 取消按钮点击 */
    protected abstract void onCancelClicked();

    /** 确定按钮点击 */
    protected abstract void onConfirmClicked();
}
