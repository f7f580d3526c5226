/*
 * A preference row with an image button acting as an on/off switch, where the button's selected
 * state is the checked state. The checked flag, tag and tip flag are kept in fields and pushed
 * onto the freshly looked-up views on each bind, so the setters may run before the row exists. A
 * click flips the button, copies the new state into checked through setChecked, and then tells the
 * registered OnCheckedChangeListener.
 */
package com.draletro.beauty.uiwidget.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.utils.ViewReportHelper;

public class SwitchPreference extends Preference implements View.OnClickListener {
    boolean checked;
    View.OnClickListener clickListener;
    ImageButton switchButton;
    ImageView tipView;
    String mTag;
    boolean showTip;
    OnCheckedChangeListener listener;

    public SwitchPreference(Context context) {
        this(context, null);
    }

    public SwitchPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SwitchPreference(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        MethodCollector.i(74669);
        setLayoutResource(R.layout.layout_switch_preference);
        MethodCollector.o(74669);
    }

    /**
     * The tag is stored so later binds reapply it, and it is set on the current button if one is
     * bound; the listener is only called from onClick, never from setChecked.
     */
    public void setOnCheckedChangeListener(SwitchPreference.OnCheckedChangeListener listener, String tag) {
        MethodCollector.i(74672);
        if (switchButton != null) {
            switchButton.setTag(tag);
        }
        this.mTag = tag;
        this.listener = listener;
        MethodCollector.o(74672);
    }

    @Override
    protected void onBindView(View v) {
        MethodCollector.i(74670);
        super.onBindView(v);
        switchButton = (ImageButton) v.findViewById(R.id.switch_btn);
        switchButton.setSelected(checked);
        switchButton.setTag(mTag);
        switchButton.setOnClickListener(clickListener);
        v.setVisibility(View.VISIBLE);
        tipView = (ImageView) v.findViewById(R.id.switch_pre_iv_tip);
        // The tip is hidden with INVISIBLE rather than GONE, so its space in the layout is kept
        // either way.
        if (showTip) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.INVISIBLE);
        }

        switchButton.setOnClickListener(this);

        TextView titleView = (TextView) v.findViewById(android.R.id.title);
        // Labels the switch for view reporting with the title text prefixed by settings_, which
        // requires the bound layout to contain a title view.
        ViewReportHelper.setViewDescription(switchButton, "settings_" + titleView.getText().toString());
        MethodCollector.o(74670);
    }

    @Override
    public void onClick(View v) {
        MethodCollector.i(74673);
        switchButton.setSelected(!switchButton.isSelected());
        setChecked(switchButton.isSelected());
        if (listener != null) {
            listener.onCheckedChanged(switchButton, switchButton.isSelected());
        }
        MethodCollector.o(74673);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View buttonView, boolean isChecked);
    }

    /**
     * Updates the field and, if a button is bound, the button, without notifying the listener.
     */
    public void setChecked(boolean checked) {
        MethodCollector.i(74671);
        if (switchButton != null) {
            switchButton.setSelected(checked);
        }
        this.checked = checked;
        MethodCollector.o(74671);
    }

}
