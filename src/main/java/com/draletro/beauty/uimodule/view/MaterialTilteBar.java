/*
 * Inflates a title-bar layout into itself and configures it from XML attributes: the title text,
 * the right-side submit label, and left and right icons picked by integer type codes. Clicks on
 * the two icons are forwarded to one OnBarClickListener. The listener can be set at any time,
 * because the handlers read the field only when a click happens. setRightType reapplies the
 * right-side codes at runtime.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletro.beauty.uimodule.R;

/**
 * 自定义导航条
 *
 */
public class MaterialTilteBar extends RelativeLayout {

    /**
     * Child views looked up after inflation; the setters use them without null checks, so the
     * inflated layout must contain all four ids.
     */
    private ImageView leftImage = null;
    private TextView titleText = null;
    private ImageView rightImage = null;
    private TextView rightSubmitText = null;

    /**
     * While null, icon clicks are ignored.
     */
    private OnBarClickListener barClickListener = null;

    /**
     * 自定义Title Bar
     * @param context
     */
    public MaterialTilteBar(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 自定义Title Bar
     * @param context
     * @param attrs
     */
    public MaterialTilteBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 自定义Title Bar
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public MaterialTilteBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before the findViewById calls, because the child views exist only once the
        // layout is inflated into this bar.
        LayoutInflater.from(context).inflate(R.layout.layout_material_title_bar, this);
        leftImage               = findViewById(R.id.left);
        titleText                = findViewById(R.id.title);
        rightImage                = findViewById(R.id.right);
        rightSubmitText = findViewById(R.id.right_submit);
        setBackgroundResource(R.drawable.titlebarbg);
        // The TypedArray is released in finally, even if one of the reads throws.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialTilteBar, defStyleAttr, 0);
        try {
            String leftText = attributes.getString(R.styleable.MaterialTilteBar_leftText);
            String rightText = attributes.getString(R.styleable.MaterialTilteBar_rightText);
            int leftType = attributes.getInteger(R.styleable.MaterialTilteBar_leftType, 0);
            int rightType = attributes.getInteger(R.styleable.MaterialTilteBar_rightType, 0);
            // The leftText attribute fills the title view; an empty or missing value keeps the
            // layout's own text.
            if(!TextUtils.isEmpty(leftText)) {
                titleText.setText(leftText);
            }
            if (!TextUtils.isEmpty(rightText)) {
                rightSubmitText.setText(rightText);
            }
            // Only code 1 replaces the left icon; any other value keeps the layout's drawable.
            if(leftType == 1) {
                leftImage.setImageResource(R.drawable.im_ic_topbar_close);
            }
            // Right codes: 0 hides the icon, 1 to 3 each pick a drawable, and 5 swaps the icon for
            // the submit text. Code 4 and any other value change nothing.
            if(rightType == 0) {
                rightImage.setVisibility(GONE);
            } else if(rightType == 1) {
                rightImage.setImageResource(R.drawable.im_ic_topbar_more);
            } else if(rightType == 2) {
                rightImage.setImageResource(R.drawable.ic_personla_center_setting);
            } else if(rightType == 3) {
                rightImage.setImageResource(R.drawable.ic_more_n);
            } else if (rightType == 4) {

            } else if (rightType == 5) {
                rightImage.setVisibility(GONE);
                rightSubmitText.setVisibility(VISIBLE);
            }
        } finally {
            attributes.recycle();
        }
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(barClickListener != null) {
                    barClickListener.onLeftClick(v);
                }
            }
        });
        // No click handler is attached to rightSubmitText here; callers reach that view through
        // getRightTitle.
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(barClickListener != null) {
                    barClickListener.onRightClick(v);
                }
            }
        });
    }

    /**
     * 设置TitleBar 的Title
     * @param title
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setRightTitle(String title) {
        rightSubmitText.setText(title);
    }

    /**
     * Returns the live view, so callers can restyle it or attach their own listener.
     */
    public TextView getRightTitle() {
        return rightSubmitText;
    }


    /**
     * 设置点击监听
     * @param clickListener
     */
    public void setOnBarClickListener(OnBarClickListener clickListener) {
        this.barClickListener = clickListener;
    }

    /**
     * 设置右键的显示类型
     * @param type
     */
    public void setRightType(int type) {
        // Hides the submit text first, so only code 5 shows it again. Codes 1 to 3 make the icon
        // visible again in case an earlier 0 or 5 hid it. Code 4 hides the submit text and leaves
        // the icon's visibility as it was.
        rightSubmitText.setVisibility(GONE);
        if(type >= 1 && type <= 3) rightImage.setVisibility(VISIBLE);
        if(type == 0) {
            rightImage.setVisibility(GONE);
        } else if(type == 1) {
            rightImage.setImageResource(R.drawable.im_ic_topbar_more);
        } else if(type == 2) {
            rightImage.setImageResource(R.drawable.ic_personla_center_setting);
        } else if(type == 3) {
            rightImage.setImageResource(R.drawable.public_ic_more_n);
        } else if (type == 4) {

        } else if (type == 5) {
            rightImage.setVisibility(GONE);
            rightSubmitText.setVisibility(VISIBLE);
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnBarClickListener {
        /**
         * Both callbacks receive the clicked icon view.
         */
        public void onLeftClick(View v);
        public void onRightClick(View v);
    }

}
