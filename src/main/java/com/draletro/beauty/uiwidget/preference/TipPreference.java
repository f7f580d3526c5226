/*
 * A TextPreference that adds a tip image whose visibility follows tipVisible, and that sets the
 * divider's visibility again after the base bind. setTipVisible stores the flag and posts the
 * visibility change to the main looper. onBindView calls it again, so every freshly bound tip
 * image matches the stored flag.
 */
package com.draletro.beauty.uiwidget.preference;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class TipPreference extends TextPreference {
    ImageView tipImage;
    boolean tipVisible;

    public TipPreference(Context context) {
        this(context, null);
    }

    public TipPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TipPreference(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setTipVisible(boolean visible) {
        MethodCollector.i(74692);
        if(visible){
            tipVisible = true;
            // Each call creates its own main-looper Handler, and the posted task only acts if a
            // bind has already found the tip image.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(74689);
                    if(tipImage != null) {
                        tipImage.setVisibility(View.VISIBLE);
                    }
                    MethodCollector.o(74689);
                }
            });
        } else {
            tipVisible = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(74690);
                    if(tipImage != null) {
                        // INVISIBLE keeps the image's space, so the row layout does not shift when
                        // the tip is toggled.
                        tipImage.setVisibility(View.INVISIBLE);
                    }
                    MethodCollector.o(74690);
                }
            });
        }
        MethodCollector.o(74692);
    }

    private String dividerKey;
    private boolean dividerVisible;
    private View dividerView;

    @Override
    protected void onBindView(View view) {
        MethodCollector.i(74691);
        super.onBindView(view);
        tipImage = (ImageView)view.findViewById(R.id.iv_tip);
        dividerView = view.findViewById(R.id.app_line_bar);
        // This is the same divider view as the base class uses. Unless the key equals dividerKey,
        // it shows unless hideDivider was called.
        if (dividerKey != null && TextUtils.equals(getKey(), dividerKey)) {
            if (dividerVisible) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
        } else {
            // dividerHidden is set by the base class's hideDivider, and the base bind has already
            // applied it; this line repeats that choice and sets VISIBLE explicitly in the other
            // case.
            dividerView.setVisibility(dividerHidden ? View.GONE : View.VISIBLE);
        }
        // Because the change is posted, the tip image is updated only after this bind returns, not
        // during it.
        setTipVisible(tipVisible);
        MethodCollector.o(74691);
    }

}
