/*
 * Settings row with an image button used as an on/off switch, shown through the button's selected
 * state. The checked value and tag are kept in fields so changes made before binding are applied
 * in onBindView; after binding, setChecked and setSwitchListener also update the button directly.
 * A tap flips the selection, stores it and reports the new state with the button to the switch
 * listener.
 */
package com.draletro.beauty.uimodule.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.beauty.uimodule.R;
import com.lm.components.utils.ViewUtils;

public class SwitchPreference extends Preference
        implements View.OnClickListener {

    ImageButton switchButton;
    ImageView tipImage;
    boolean showTip;
    boolean checked = false;
    OnSwitchChangeListener switchListener;
    View.OnClickListener clickListener;
    String mTag;

    public SwitchPreference(Context context) {
        this(context, null);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.layout_switch_preference);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        switchButton = (ImageButton) view.findViewById(R.id.switch_btn);
        // Restores the stored state, since the view may be rebuilt after setChecked ran.
        switchButton.setSelected(checked);

        switchButton.setTag(mTag);
        // This listener is replaced further down by this preference itself, so taps go to onClick.
        switchButton.setOnClickListener(clickListener);

        view.setVisibility(View.VISIBLE);
        tipImage = (ImageView) view.findViewById(R.id.switch_pre_iv_tip);
        if (showTip) {
            // The tip shows when showTip is true; otherwise it is INVISIBLE and still takes its
            // space.
            tipImage.setVisibility(View.VISIBLE);
        } else {
            tipImage.setVisibility(View.INVISIBLE);
        }

        switchButton.setOnClickListener(this);

        TextView viewText = view.findViewById(android.R.id.title);
        // Tags the switch with "settings_" plus the row title, for example "settings_Sound" for a
        // title of Sound.
        ViewUtils.tagView(switchButton, "settings_" + viewText.getText().toString());
    }

    /**
     * Can be called before binding; the value is kept and applied in onBindView.
     */
    public void setChecked(boolean c) {
        if (switchButton != null) {
            switchButton.setSelected(c);
        }
        checked = c;
    }

    /**
     * The tag is stored too, so it reaches the button on the next bind.
     */
    public void setSwitchListener(OnSwitchChangeListener listener, String tag) {
        if (switchButton != null) {
            switchButton.setTag(tag);
        }
        mTag = tag;
        switchListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The button's own state is flipped first, then copied into checked, so both agree before
        // the listener hears the new value.
        switchButton.setSelected(!switchButton.isSelected());
        setChecked(switchButton.isSelected());
        if (switchListener != null) {
            switchListener.onSwitchChanged(switchButton, switchButton.isSelected());
        }
    }


    public interface OnSwitchChangeListener {
        void onSwitchChanged(View view, boolean checked);
    }
}
