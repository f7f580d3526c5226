/*
 * Builds one settings row by inflating a layout and configuring it from XML attributes. These set
 * the title, an optional subtitle and tip text, a bottom divider, and one right-side control: a
 * check button, a toggle switch or an arrow. The titleMarginLft value is applied three times: as
 * the left margin of the title and subtitle, and as the arrow's right margin. After construction,
 * setters change the toggle and check state, attach listeners to those two controls, and update
 * the tip text and colour. The two state setters also copy the value into fields.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draletro.beauty.uimodule.R;
import com.lm.components.utils.StringUtils;

/**
 * 设置项
 */
public class SettingItem extends RelativeLayout {

    private TextView titleView;                 // 标题
    private TextView subtitleView;              // 子标题,其下的小字
    private ToggleButton toggleButton;          // 切换开关
    private Button checkButton;                 // 选择按钮
    private ImageView dividerLine;              // 下方分割线
    private ImageView arrowImage;               // 箭头
    private TextView tipsText;
    private String mTitle;
    private String subTipsText;
    private ImageView tipImage;
    /**
     * Last values passed to setToggleChecked and setCheckButtonSelected, kept alongside the views'
     * own state.
     */
    private boolean toggleChecked;
    private boolean checkButtonSelected;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before the findViewById calls below, because the child views exist only after
        // inflation.
        LayoutInflater.from(context).inflate(R.layout.item_cameara_setting, this);

        titleView = (TextView) findViewById(R.id.tv_item_title);
        subtitleView = (TextView) findViewById(R.id.tv_item_subtitle);
        toggleButton = (ToggleButton) findViewById(R.id.toggle_btn_switch);
        checkButton = (Button) findViewById(R.id.btn_choose_item);
        dividerLine = (ImageView) findViewById(R.id.iv_divider_line);
        arrowImage = (ImageView) findViewById(R.id.iv_item_arrow);
        tipImage = (ImageView) findViewById(R.id.iv_tip);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        // The TypedArray is recycled in finally, so it is released even if a read or layout cast
        // throws.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingItem, defStyleAttr, 0);
        try {
            // 获取XML属性
            mTitle = attributes.getString(R.styleable.SettingItem_setting_item_title);
            // An empty or missing value hides the tip view.
            subTipsText =  attributes.getString(R.styleable.SettingItem_setting_sub_tips);
            // Subtitle text; an empty or missing value hides the subtitle view.
            String title = attributes.getString(R.styleable.SettingItem_subtitle);
            // 是否显示选择按钮
            boolean isCheck = attributes.getBoolean(R.styleable.SettingItem_isCheck, false);
            // 是否显示底部分割线
            boolean isDivider = attributes.getBoolean(R.styleable.SettingItem_isDivider, true);
            // 是否显示切换开关
            boolean isSwitch = attributes.getBoolean(R.styleable.SettingItem_isSwitch, false);
            // 左边题目的margin left
            int titleMarginLfg = attributes.getDimensionPixelSize(R.styleable.SettingItem_titleMarginLft, 0);
            // 子标题上边距
            int subTitleMarginTop = attributes.getDimensionPixelSize(R.styleable.SettingItem_subTitleMarginTop, 6);
            // 开关右边距（读取后未使用）
            int toggleMarginRight = attributes.getDimensionPixelSize(R.styleable.SettingItem_toggleMarginRight, 0);

            // 右侧箭头边距
            RelativeLayout.LayoutParams arrowLp = (RelativeLayout.LayoutParams) arrowImage.getLayoutParams();
            // The title offset also becomes the arrow's right margin, so one value indents the
            // title and pulls the arrow in from the right edge by the same amount.
            arrowLp.setMargins(0, 0, titleMarginLfg, 0);
            arrowImage.setLayoutParams(arrowLp);
            // 提示文字
            if (!TextUtils.isEmpty(subTipsText)) {
                tipsText.setVisibility(VISIBLE);
                tipsText.setText(subTipsText);
            } else {
                tipsText.setVisibility(GONE);
            }

            if(!StringUtils.isNullOrEmpty(title)) {
                // The cast requires the subtitle's parent in the inflated layout to be a
                // LinearLayout; the title cast below has the same requirement.
                LinearLayout.LayoutParams sublp = (LinearLayout.LayoutParams) subtitleView.getLayoutParams();
                // Same left offset as the title; the top margin defaults to 6 px, because
                // getDimensionPixelSize returns the default unchanged.
                sublp.setMargins(titleMarginLfg, subTitleMarginTop, 0, 0);
                subtitleView.setLayoutParams(sublp);
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText("" + title);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // 标题偏移
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            lp.setMargins(titleMarginLfg, 0, 0, 0);
            titleView.setLayoutParams(lp);
            // A missing title attribute leaves the title empty.
            titleView.setText(mTitle == null ? "" : mTitle);

            // isCheck wins over isSwitch, so with both set only the check button shows; with
            // neither set, only the arrow shows.
            if (isCheck) {
                checkButton.setVisibility(VISIBLE);
                toggleButton.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
            } else if (isSwitch) {
                checkButton.setVisibility(GONE);
                toggleButton.setVisibility(VISIBLE);
                arrowImage.setVisibility(GONE);
            } else {
                checkButton.setVisibility(GONE);
                toggleButton.setVisibility(GONE);
                arrowImage.setVisibility(VISIBLE);
            }

            // The divider is shown when the attribute is absent.
            if (isDivider) {
                dividerLine.setVisibility(VISIBLE);
            } else {
                dividerLine.setVisibility(GONE);
            }


        } finally {
            // TypedArray是共享资源，必须回收
            attributes.recycle();
        }
    }

    /**
     * CompoundButton.setChecked fires a listener attached through setOnToggleSwitchChangeListener
     * when the state actually changes.
     */
    public void setToggleChecked(boolean checked) {
        if (toggleButton != null) {
            toggleButton.setChecked(checked);
        }
        toggleChecked = checked;
    }

    /**
     * Uses the selected state rather than checked, because checkButton is a plain Button; only
     * drawables or colours that react to state_selected change.
     */
    public void setCheckButtonSelected(boolean selected) {
        if (checkButton != null) {
            checkButton.setSelected(selected);
        }
        checkButtonSelected = selected;
    }

    public void setOnToggleSwitchChangeListener(CompoundButton.OnCheckedChangeListener onToggleSwitchChangeListener) {
        if (toggleButton != null) {
            toggleButton.setOnCheckedChangeListener(onToggleSwitchChangeListener);
        }
    }

    /**
     * Sets the listener on the check button only; clicks on the rest of the row are not wired
     * here.
     */
    public void setOnSelectCheckListener(OnClickListener onSelectCheckListener) {
        if (checkButton != null) {
            checkButton.setOnClickListener(onSelectCheckListener);
        }
    }

    /**
     * A null or empty string leaves the current tip as it is instead of hiding it.
     */
    public void setItemTipsText(String strTips) {
        if (!TextUtils.isEmpty(strTips) && tipsText != null) {
            tipsText.setVisibility(VISIBLE);
            tipsText.setText(strTips);
        }
    }

    /**
     * Recolours the tip text whether or not it is visible.
     */
    public void setItemTipTextColor(int color) {
        tipsText.setTextColor(color);
    }
}
