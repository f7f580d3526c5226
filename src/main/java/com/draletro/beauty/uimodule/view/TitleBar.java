/*
 * Turns a title-bar layout into a reusable view. The constructor inflates the layout into this
 * view, looks up its child views and applies the custom XML attributes: title, header text,
 * submit-button text, menu icon and its right margin, and whether the colored bar under the title
 * shows. Public setters then let callers change texts, click listeners, visibilities and a count
 * badge after inflation. A global-layout listener registered in the constructor waits until the
 * title has a measured width. If the title is at least as wide as the screen minus the back area,
 * the listener pads the title's left side past that area, and it unregisters itself once the title
 * holds non-empty text.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.faceu.common.utils.DimenUtils;
import com.draletro.beauty.uimodule.R;
import com.lm.components.utils.StringUtils;

/**
 * 自定义顶部标题栏
 */

public class TitleBar extends RelativeLayout {

    private TextView titleView;
    private TextView headerText;
    private TextView countView;
    private View backLayout;
    private ImageView menuIcon;
    private View colorBar;
    private TextView submitButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout's children directly to this RelativeLayout, so
        // the findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        headerText = (TextView) findViewById(R.id.tv_header);
        countView = (TextView) findViewById(R.id.tv_count);
        backLayout = findViewById(R.id.ll_back);
        menuIcon = (ImageView) findViewById(R.id.iv_menu);
        colorBar = findViewById(R.id.vw_color_bar);
        submitButton = (TextView) findViewById(R.id.tv_submit);

        // The one- and two-argument constructors may pass null attrs, in which case each read
        // below falls back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar,
                defStyleAttr, 0);
        try {
            String title = ta.getString(R.styleable.TitleBar_titleText);
            String header = ta.getString(R.styleable.TitleBar_headerText);
            Drawable menuIconDrawable = ta.getDrawable(R.styleable.TitleBar_menuIcon);
            // Defaults to true, so the colored bar shows unless the XML turns it off.
            Boolean showUnderColor = ta.getBoolean(R.styleable.TitleBar_showUnderColor,
                    true);
            String submit = ta.getString(R.styleable.TitleBar_submitButtonText);
            // 自定义属性：菜单图标的右边距
            int menuIconRightMargin = (int) ta.getDimension(
                    R.styleable.TitleBar_menuIcon_margin, 0);

            // A missing or empty title keeps whatever text the layout itself defines, and the same
            // holds for the header below.
            if (!TextUtils.isEmpty(title))
                titleView.setText(title);
            // The submit button shows only when a text is given; GONE also frees its space in the
            // layout.
            if (!TextUtils.isEmpty(submit)) {
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText(submit);
            } else {
                submitButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(header))
                headerText.setText(header);

            if (menuIconDrawable != null) {
                menuIcon.setVisibility(View.VISIBLE);
                menuIcon.setImageDrawable(menuIconDrawable);
            } else {
                menuIcon.setVisibility(View.GONE);
            }
            // Only a positive value overrides the layout's margin. The cast assumes the icon's
            // params are RelativeLayout.LayoutParams and otherwise throws ClassCastException.
            if (menuIconRightMargin > 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) menuIcon
                        .getLayoutParams();
                lp.rightMargin = menuIconRightMargin;
                // Re-setting the params makes the new margin apply on the next layout pass.
                menuIcon.setLayoutParams(lp);
            }
            colorBar.setVisibility(showUnderColor ? View.VISIBLE
                    : View.GONE);
        } finally {
            // Recycling in finally returns the TypedArray even if a read above throws.
            ta.recycle();
        }
        // The listener runs on every layout pass of the title's tree until it removes itself.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(
                mOnGlobalLayoutListener);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public TextView getBackView() {
        return headerText;
    }

    public TextView getSubmitBtn() {
        return submitButton;
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        backLayout.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleClkLsn(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    /**
     * Zero or negative counts hide the badge and clear it, while positive ones show in
     * parentheses, so 5 shows "(5)".
     */
    public void setNum(int num) {
        if (num <= 0) {
            countView.setVisibility(View.GONE);
            countView.setText("");
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.format("(%s)", num));
        }
    }

    public void setOnMenuClickListener(OnClickListener onClickListener) {
        menuIcon.setOnClickListener(onClickListener);
    }

    public void setSubmitTextColor(int color) {
        submitButton.setTextColor(color);
    }

    public void setSubmitText(String title) {
        submitButton.setText(title);
    }

    public void setSubmitClickListener(OnClickListener onClickListener) {
        submitButton.setOnClickListener(onClickListener);
    }

    public void setSubmitClickAble(boolean canClick) {
        submitButton.setClickable(canClick);
    }

    public int getTitleVisibility() {
        return titleView.getVisibility();
    }

    /**
     * Takes a raw View visibility constant such as View.GONE, unlike the boolean menu and back
     * setters.
     */
    public void setTitleVisibility(int visiable) {
        titleView.setVisibility(visiable);
    }

    public void setMenuVisibility(boolean visiable) {
        menuIcon.setVisibility(visiable ? View.VISIBLE: View.GONE);
    }

    public void setBackVisibility(boolean visiable) {
        // false gives INVISIBLE, not GONE, so the back area keeps its width and the title does not
        // shift.
        backLayout.setVisibility(visiable ? View.VISIBLE: View.INVISIBLE);
    }

    public void setMenuIconResource(Drawable drawable) {
        if (menuIcon != null) {
            menuIcon.setImageDrawable(drawable);
        }
    }

    /**
     * 标题过宽时，为左侧返回按钮留出间距
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // getWidth is 0 before the first measure and layout.
            double currentTitleWidth = titleView.getWidth();
            // 尚未完成测量则不继续执行
            if (currentTitleWidth == 0) {
                return;
            }
            // On a 1080px-wide screen with a 120px back area the limit is 960, so a title 960px or
            // wider gets 120px plus 3dp of left padding.
            double maxTitleWidth = DimenUtils.getScreenWidth() - backLayout.getWidth();
            if (currentTitleWidth >= maxTitleWidth) {
                titleView.setPadding(backLayout.getWidth() + DimenUtils.dpToPx(3), 0, 0, 0);
            }
            // 标题为空时保留监听，继续执行
            if (!StringUtils.isEmpty("" + titleView.getText())) {
                // After removal, later titles set through setTitle are not checked for width
                // again.
                TitleBar.this.titleView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }
        }
    };
}
