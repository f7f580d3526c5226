/*
 * Builds one settings row from an inflated layout. The row has a title, an optional subtitle and
 * tip text, a divider, and one trailing control: a check button, a toggle switch or an arrow. The
 * constructor reads the XML attributes once to pick which parts show and to set margins. The
 * public setters later change text, state and listeners on the same child views.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.utils.MiscUtils;

public class SettingItem extends RelativeLayout {



    private TextView tvTitle;
    private TextView tvSubtitle;
    private ToggleButton toggleSwitch;
    private boolean toggleChecked;
    private boolean checkButtonSelected;
    private Button chooseButton;
    private TextView itemTipText;
    private ImageView arrowImage;
    private ImageView tipImage;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(74919);
        // Inflates the row's layout into this view, so the findViewById lookups below search the
        // children it has just added.
        View.inflate(context, R.layout.item_cameara_setting, this);
        tvTitle = findViewById(R.id.tv_item_title);
        tvSubtitle = findViewById(R.id.tv_item_subtitle);
        toggleSwitch = findViewById(R.id.toggle_btn_switch);
        chooseButton = findViewById(R.id.btn_choose_item);
        ImageView line = findViewById(R.id.iv_divider_line);
        arrowImage = findViewById(R.id.iv_item_arrow);
        tipImage = findViewById(R.id.iv_tip);
        itemTipText = findViewById(R.id.tv_tips);
        // Attributes come from the caller's XML and the given default style attribute. The array
        // must be recycled, which the finally block does even if a cast below throws.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SettingItem, defStyleAttr, 0);

        try {
            String title = arr.getString(R.styleable.SettingItem_setting_item_title);
            String tips = arr.getString(R.styleable.SettingItem_setting_sub_tips);
            String subTitle = arr.getString(R.styleable.SettingItem_subtitle);
            boolean check = arr.getBoolean(R.styleable.SettingItem_isCheck, false);
            boolean drawDivider = arr.getBoolean(R.styleable.SettingItem_isDivider, true);
            boolean drawSwitch = arr.getBoolean(R.styleable.SettingItem_isSwitch, false);
            int titleMarginLft = arr.getDimensionPixelSize(R.styleable.SettingItem_titleMarginLft, 0);
            // The default is 6 raw pixels, not density-scaled, because getDimensionPixelSize
            // returns its default unchanged.
            int subTitleMarginTop = arr.getDimensionPixelSize(R.styleable.SettingItem_subTitleMarginTop, 6);
            // The arrow's params must be RelativeLayout params. Its end margin takes the same
            // titleMarginLft value that later indents the title and subtitle.
            LayoutParams toggleLayout = (LayoutParams) arrowImage.getLayoutParams();
            toggleLayout.setMargins(0, 0, titleMarginLft, 0);
            arrowImage.setLayoutParams(toggleLayout);

            // Tip text shows only when the attribute is non-empty; null or "" hides it.
            if (!TextUtils.isEmpty(tips)) {
                itemTipText.setVisibility(VISIBLE);
                itemTipText.setText(tips);
            } else {
                itemTipText.setVisibility(GONE);
            }
            if (MiscUtils.isEmptyString(subTitle)) {
                tvSubtitle.setVisibility(GONE);
            } else {
                // The subtitle and title params are cast to LinearLayout params, so the layout
                // must keep both inside a LinearLayout or the constructor throws.
                LinearLayout.LayoutParams subTitLeLayout = (LinearLayout.LayoutParams) tvSubtitle.getLayoutParams();
                subTitLeLayout.setMargins(titleMarginLft, subTitleMarginTop, 0, 0);
                tvSubtitle.setLayoutParams(subTitLeLayout);
                tvSubtitle.setVisibility(VISIBLE);
                tvSubtitle.setText(subTitle + "");
            }
            LinearLayout.LayoutParams titLeLayout = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            titLeLayout.setMargins(titleMarginLft, 0, 0, 0);
            tvTitle.setLayoutParams(titLeLayout);
            tvTitle.setText(title);

            // Only one trailing control is visible. isCheck wins over isSwitch, and with neither
            // set the arrow shows.
            if (check) {
                chooseButton.setVisibility(VISIBLE);
                toggleSwitch.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
            } else if (drawSwitch) {
                chooseButton.setVisibility(GONE);
                toggleSwitch.setVisibility(VISIBLE);
                arrowImage.setVisibility(GONE);
            } else {
                chooseButton.setVisibility(GONE);
                toggleSwitch.setVisibility(GONE);
                arrowImage.setVisibility(VISIBLE);
            }

            // The divider is drawn unless isDivider is set to false.
            if (drawDivider) {
                line.setVisibility(VISIBLE);
            } else {
                line.setVisibility(GONE);
            }
        } finally {
            arr.recycle();
            MethodCollector.o(74919);
        }
    }

    /**
     * setChecked on a CompoundButton calls its change listener when the state actually changes, so
     * a listener set through setOnToggleSwitchChangeListener also runs on this call.
     */
    public void setToggleChecked(boolean checked) {
        MethodCollector.i(74920);
        if (this.toggleSwitch != null) {
            this.toggleSwitch.setChecked(checked);
        }
        toggleChecked = checked;
        MethodCollector.o(74920);
    }

    /**
     * Sets only the check button's selected state; its visibility stays as the constructor chose
     * it.
     */
    public void setCheckButtonSelected(boolean selected) {
        MethodCollector.i(74921);
        if (this.chooseButton != null) {
            this.chooseButton.setSelected(selected);
        }
        checkButtonSelected = selected;
        MethodCollector.o(74921);
    }

    /**
     * The listener is attached to the toggle whether or not the toggle is visible.
     */
    public void setOnToggleSwitchChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        MethodCollector.i(74922);
        if (toggleSwitch != null) {
            toggleSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        MethodCollector.o(74922);
    }

    public void setOnSelectCheckListener(OnClickListener onSelectCheckListener) {
        MethodCollector.i(74923);
        if (chooseButton != null) {
            chooseButton.setOnClickListener(onSelectCheckListener);
        }
        MethodCollector.o(74923);
    }

    /**
     * Null or empty text is ignored rather than hiding the tip, so the previous text and
     * visibility stay. Non-empty text also makes the tip visible.
     */
    public void setItemTipsText(String text) {
        MethodCollector.i(74924);
        if (!TextUtils.isEmpty(text) && itemTipText != null) {
            itemTipText.setVisibility(View.VISIBLE);
            itemTipText.setText(text);
        }
        MethodCollector.o(74924);
    }

    public void setItemTipTextColor(int color) {
        MethodCollector.i(74925);
        itemTipText.setTextColor(color);
        MethodCollector.o(74925);
    }

    public void setTvTitle(String title) {
        MethodCollector.i(74926);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        MethodCollector.o(74926);
    }

    public void setTvSubtitle(String subTitle) {
        MethodCollector.i(74927);
        if (tvSubtitle != null) {
            tvSubtitle.setText(subTitle);
        }
        MethodCollector.o(74927);
    }
    /**
     * This overload takes a string resource id, not literal text.
     */
    public void setTvTitle(int title) {
        MethodCollector.i(74928);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        MethodCollector.o(74928);
    }

    public void setTvSubtitle(int subTitle) {
        MethodCollector.i(74929);
        if (tvSubtitle != null){
            tvSubtitle.setText(subTitle);
        }
        MethodCollector.o(74929);
    }

    /**
     * Changes only the arrow's end margin; the title and subtitle keep the left margins set in the
     * constructor.
     */
    public void setTitleMarginLft(int titleMarginLft) {
        MethodCollector.i(74930);
        if (null != arrowImage){
            LayoutParams toggleLayout = (LayoutParams) arrowImage.getLayoutParams();
            toggleLayout.setMargins(0, 0, titleMarginLft, 0);
            arrowImage.setLayoutParams(toggleLayout);
        }
        MethodCollector.o(74930);
    }
}
