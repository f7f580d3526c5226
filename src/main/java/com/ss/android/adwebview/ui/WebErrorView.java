package com.ss.android.adwebview.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.lorsavia.liteinternational.R;

/**
 * Shown over the ad web view when the page fails to load; tapping it reloads the page.
 */
public class WebErrorView extends TextView {
    public WebErrorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setText(R.string.adlp_web_error_retry);
    }
}
