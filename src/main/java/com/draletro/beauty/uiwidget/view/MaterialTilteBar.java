/*
 * A title bar that inflates its own layout into this RelativeLayout and sets up a title, a left
 * icon, a right icon and a right text from the leftText, leftType, rightText and rightType
 * attributes. Clicks are forwarded to a BarClickListener: the left icon calls onLeftClick, while
 * the right icon and, when set up, the right text both call onRightClick. setRightType and the
 * title setters change the same views after construction.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class MaterialTilteBar extends RelativeLayout {


    private ImageView rightIcon;
    private ImageView leftIcon;
    private TextView titleView;
    private TextView rightTitleView;

    /**
     * Read at click time by each handler, so a listener set after construction still receives
     * clicks; while it is null, clicks are dropped.
     */
    public BarClickListener barClickListener;



    public MaterialTilteBar(Context context) {
        this(context,null);
    }

    public MaterialTilteBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MaterialTilteBar(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        MethodCollector.i(74875);
        // Inflating must come before the findViewById calls, since the four views come from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_material_title_bar,this);
        leftIcon = findViewById(R.id.left);
        titleView = findViewById(R.id.title);
        rightIcon = findViewById(R.id.right);
        rightTitleView = findViewById(R.id.right_submit);
        setBackgroundResource(R.drawable.titlebarbg);
        //解析属性
        TypedArray array = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.leftText, R.attr.leftType, R.attr.rightText, R.attr.rightType}, defStyleAttr, 0);
        try {
            // Indices follow the order of the array above: 0 leftText, 1 leftType, 2 rightText, 3
            // rightType.
            String leftStr = array.getString(0);
            String rightStr = array.getString(2);
            int leftType = array.getInteger(1,0);
            int rightType = array.getInteger(3,0);
            if(!TextUtils.isEmpty(leftStr)) {
                // The leftText attribute becomes the title text; empty or missing text keeps
                // whatever the layout set.
                titleView.setText(leftStr);
            }
            if(!TextUtils.isEmpty(rightStr)) {
                rightTitleView.setText(rightStr);
            }
            // Only leftType 1 changes the left icon, to the close drawable; any other value keeps
            // the layout's image.
            if(leftType == 1){
                leftIcon.setImageResource(R.drawable.im_ic_topbar_close);
            }
            // An absent rightType reads as 0 and hides the right icon. Type 4 keeps the layout's
            // icon, type 5 swaps the icon for the text, and values outside 0 to 5 change nothing.
            switch (rightType){
                case 0:rightIcon.setVisibility(GONE);
                   break;
                case 1:rightIcon.setImageResource(R.drawable.im_ic_topbar_more);
                   break;
                case 2: rightIcon.setImageResource(R.drawable.ic_personla_center_setting);
                    break;
                case 3: rightIcon.setImageResource(R.drawable.ic_more_n);
                    break;
                case 4: break;
                case 5: rightIcon.setVisibility(GONE);
                        rightTitleView.setVisibility(VISIBLE);
                        break;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if applying an attribute
            // throws.
            array.recycle();
        }

        //注册事件
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(74873);
                if(barClickListener  != null) {
                    barClickListener.onLeftClick(v);
                }
                MethodCollector.o(74873);
            }
        });

        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(74874);
                if(barClickListener != null){
                    barClickListener.onRightClick(v);
                }
                MethodCollector.o(74874);
            }
        });

        // The text gets its click handler only if it is visible at this point, which the switch
        // above ensures for rightType 5 unless the layout already shows it.
        if(rightTitleView.getVisibility() == View.VISIBLE) {
            rightTitleView.setOnClickListener(view -> {
                dispatchRightClick(view);
            });
        }
        MethodCollector.o(74875);
    }

    private void dispatchRightClick(View view){
        MethodCollector.i(74880);
        if(barClickListener != null) {
            barClickListener.onRightClick(view);
        }
        MethodCollector.o(74880);
    }

    public TextView getRightTitle() {
        return rightTitleView;
    }

    public void setOnBarClickListener(BarClickListener listener){
        this.barClickListener = listener;
    }


    public interface BarClickListener{
        void onLeftClick(View view);
        void onRightClick(View view);
    }

    /**
     * Changes only the text; whether it shows depends on rightType.
     */
    public void setRightTitle(String title){
        MethodCollector.i(74878);
        rightTitleView.setText(title);
        MethodCollector.o(74878);
    }

    public void setRightType(int rightType){
        MethodCollector.i(74879);
        // The text is hidden first, so only type 5 shows it. Types 1 to 3 show the icon again
        // after type 0 or 5 hid it.
        rightTitleView.setVisibility(GONE);
        if (rightType >= 1 && rightType <= 3) rightIcon.setVisibility(VISIBLE);
        // Type 4 changes nothing further, and values outside 0 to 5 leave the icon as it was, with
        // the text hidden by the first line.
        switch (rightType){
            case 0:rightIcon.setVisibility(GONE);
                break;
            case 1:rightIcon.setImageResource(R.drawable.im_ic_topbar_more);
                break;
            case 2:rightIcon.setImageResource(R.drawable.ic_personla_center_setting);
                break;
            case 3: rightIcon.setImageResource(R.drawable.public_ic_more_n);
                break;
            case 4: break;
            case 5: rightIcon.setVisibility(GONE);
                rightTitleView.setVisibility(VISIBLE);
                break;
        }
        MethodCollector.o(74879);
    }

    public void setTitle(int resId){
        MethodCollector.i(74877);
        titleView.setText(resId);
        MethodCollector.o(74877);
    }

    public void setTitle(String title){
        MethodCollector.i(74876);
        titleView.setText(title);
        MethodCollector.o(74876);
    }
}
