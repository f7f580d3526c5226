/*
 * Non-selectable spacer preference that always shows a white, full-width row 30 dp high, in place
 * of the view the base class would build. The superclass view is still created but thrown away,
 * and any exception from it is logged, not rethrown.
 */
package com.draletro.beauty.uimodule.preference;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.faceu.common.utils.DimenUtils;
import com.lm.components.log.ComponentLogger;

public class EmptyPreference extends Preference {
    public EmptyPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EmptyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyPreference(Context context) {
        super(context);
        init();
    }

    void init() {
        // Taps on the spacer do nothing, whichever constructor was used.
        setSelectable(false);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        try {
            // The result is ignored; the call is kept for the superclass's own setup and wrapped
            // so a failure does not stop the spacer from being returned.
            super.onCreateView(parent);
        } catch (Exception e) {
            ComponentLogger.e("EmptyPreference", "onCreateView has exception", e);
        }

        LinearLayout linearLayout = new LinearLayout(getContext());
        // The height is converted from 30 dp to pixels, so the row is the same physical size on
        // any density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(30.0F));
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }
}
