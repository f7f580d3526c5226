/*
 * Text preference with an extra tip icon, whose shown state is kept and applied again on every
 * bind. The divider is the same view TextPreference uses; onBindView sets its visibility again
 * after the parent, either from lineVisibleForKey when this preference's key matches the stored
 * key or from dividerHidden otherwise. setTipVisible stores the state and posts the icon change to
 * the main thread.
 */
package com.draletro.beauty.uimodule.preference;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.draletro.beauty.uimodule.R;

public class TipPreference extends TextPreference {

    ImageView tipIcon;
    /**
     * Kept so that a rebind shows the tip again through setTipVisible.
     */
    boolean tipShown = false;
    View dividerBar2;
    private String key;
    private boolean lineVisibleForKey;

    public TipPreference(Context context) {
        this(context, null);
    }

    public TipPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        tipIcon = (ImageView) view.findViewById(R.id.iv_tip);
        // This is the same view as TextPreference's divider, so a matching key below overrides
        // hideDivider.
        dividerBar2 = view.findViewById(R.id.app_line_bar);
        // While key is null, no preference matches, so hideDivider decides.
        if (key != null && TextUtils.equals(getKey(), key)) {
            if (lineVisibleForKey) {
                dividerBar2.setVisibility(View.VISIBLE);
            } else {
                dividerBar2.setVisibility(View.GONE);
            }
        } else {
            // For any other key the divider shows unless hideDivider was called.
            dividerBar2.setVisibility(dividerHidden ? View.GONE : View.VISIBLE);
        }
        // Brings the newly bound icon in line with the stored state.
        setTipVisible(tipShown);
    }

    /**
     * The flag is set at once; the icon changes on the main thread, and not at all if the view is
     * not bound yet. Hidden uses INVISIBLE, so the icon keeps its space.
     */
    public void setTipVisible(boolean visible) {
        if (visible) {
            tipShown = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tipIcon != null) {
                        tipIcon.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            tipShown = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tipIcon != null) {
                        tipIcon.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
}
