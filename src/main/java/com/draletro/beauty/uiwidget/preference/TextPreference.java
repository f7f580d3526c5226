/*
 * A preference row inflated from a tips layout that shows a title, an optional info text, a next
 * arrow, a loading spinner, a divider and an optional tip area at the top. Settings such as
 * showInfo, info, titleColor, dividerHidden and tipHeight are kept in fields and reapplied in
 * onBindView, which looks the child views up again on each bind. onCreateView inflates the row and
 * resets the tip state, and onBindView then fills it in. Several setters post their view changes
 * to the main looper, so they can be called off the UI thread and take effect after the current
 * message.
 */
package com.draletro.beauty.uiwidget.preference;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.uiwidget.view.AppDividerBar;
import com.lm.components.log.Logger;
import com.lm.components.utils.ViewReportHelper;

public class TextPreference extends Preference {

    private final static String TAG = TextPreference.class.getSimpleName();
    private Context mContext;
    private View mView;
    private TextView titleView;
    TextView infoView;
    ImageView nextArrow;
    ProgressBar loadingBar;
    boolean showInfo;
    /**
     * -1 means no explicit color; the constructor replaces it with the app text color, so a bind
     * skips coloring only if a caller later passes -1.
     */
    private int titleColor = -1;
    private String info;
    boolean dividerHidden;
    private AppDividerBar dividerBar;

    private boolean tipApplied;
    private int tipHeight;
    private RelativeLayout tipGroupLayout;
    private RelativeLayout widgetFrame;

    /**
     * Bound to the main looper so posted view updates run on the UI thread, whatever thread the
     * caller is on.
     */
    Handler mUiHandler = new Handler(Looper.getMainLooper());

    public TextPreference(Context context) {
        this(context, null);
    }

    public TextPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextPreference(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        MethodCollector.i(74677);
        mContext = context;
        titleColor = mContext.getResources().getColor(R.color.app_text);
        MethodCollector.o(74677);
    }

    private void applyTitleColor(int color) {
        MethodCollector.i(74687);
        titleView.setTextColor(color);
        MethodCollector.o(74687);
    }

    /**
     * Only touches the spinner once a bind has found it; a call before the first bind is lost,
     * because spinner visibility is not kept in a field.
     */
    public void showLoading() {
        MethodCollector.i(74683);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(74676);
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
                MethodCollector.o(74676);
            }
        });
        MethodCollector.o(74683);
    }

    public void showInfoHideArrow() {
        MethodCollector.i(74680);
        showInfo = true;
        // The flag is set right away so the next bind also hides the arrow; the posted task
        // handles a row that is already bound.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(74674);
                if (nextArrow != null) {
                    nextArrow.setVisibility(View.INVISIBLE);
                }
                MethodCollector.o(74674);
            }
        });
        MethodCollector.o(74680);
    }

    public void hideDivider() {
        MethodCollector.i(74681);
        dividerHidden = true;
        if (dividerBar != null) {
            dividerBar.setVisibility(View.GONE);
        }
        MethodCollector.o(74681);
    }

    public void resetLoading() {
        MethodCollector.i(74682);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(74675);
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                    setSummary("0.0M");
                }
                MethodCollector.o(74675);
            }
        });
        MethodCollector.o(74682);
    }

    @Override
    protected void onBindView(View v) {
        MethodCollector.i(74679);
        super.onBindView(v);

        titleView = (TextView) v.findViewById(android.R.id.title);
        infoView = (TextView) v.findViewById(R.id.iv_info);
        if (infoView != null) {
            if (showInfo) {
                infoView.setVisibility(View.VISIBLE);
            } else {
                infoView.setVisibility(View.GONE);
            }
            // Shows the text last passed to setInfo, which calls notifyChanged so the list rebinds
            // the row and reaches this line.
            infoView.setText(info);
        }

        if (titleView != null && titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        nextArrow = (ImageView) v.findViewById(R.id.iv_next);
        loadingBar = (ProgressBar) v.findViewById(R.id.pb_loading);

        if (showInfo) {
            nextArrow.setVisibility(View.INVISIBLE);
        } else {
            nextArrow.setVisibility(View.VISIBLE);
        }

        v.setVisibility(View.VISIBLE);

        dividerBar = (AppDividerBar) v.findViewById(R.id.app_line_bar);

        if(dividerHidden) {
            hideDivider();
        }
        // Reapplies a stored tip height; because onCreateView cleared tipApplied, a freshly
        // inflated view receives the offset exactly once.
        if (tipHeight > 0) {
            setTipHeight(tipHeight);
        }
        ViewReportHelper.setViewDescription(v, "settings_" + titleView.getText().toString());

        MethodCollector.o(74679);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        MethodCollector.i(74678);
        try {
            super.onCreateView(parent);
        } catch (Exception e) {
            Logger.e(TAG, "onCreateView has exception", e);
        }

        mView = ((LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_tips_preference,
                parent, false);

        tipGroupLayout = (RelativeLayout) mView.findViewById(R.id.tips_preference_group_layout);
        widgetFrame = (RelativeLayout) mView.findViewById(android.R.id.widget_frame);
        // A newly inflated view starts at the layout's own frame height, so the tip offset has to
        // be allowed to apply again.
        tipApplied = false;
        MethodCollector.o(74678);
        return mView;
    }

    public void setTipHeight(int tipHeight) {
        MethodCollector.i(74686);
        this.tipHeight = tipHeight;

        // Applied only once: grows the widget frame and shifts the group down by the tip height
        if (tipGroupLayout != null && !tipApplied) {
            ViewGroup.LayoutParams frameLayoutParams = widgetFrame.getLayoutParams();
            // Adds to the current height: a frame of 100 px with tipHeight 40 becomes 140 px, and
            // the group gets a 40 px top margin. A second call would keep adding, which tipApplied
            // prevents.
            frameLayoutParams.height = frameLayoutParams.height + tipHeight;
            widgetFrame.setLayoutParams(frameLayoutParams);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tipGroupLayout.getLayoutParams();
            layoutParams.topMargin = tipHeight;
            tipGroupLayout.setLayoutParams(layoutParams);

            tipApplied = true;
        }
        MethodCollector.o(74686);
    }

    public void setInfo(String info) {
        MethodCollector.i(74685);
        this.info = info;
        notifyChanged();
        MethodCollector.o(74685);
    }

    public void setTitleColor(final int titleColor) {
        MethodCollector.i(74684);
        this.titleColor = titleColor;
        // The color is always stored for the next bind, but it is pushed to the view now only when
        // a title view is bound and the color is not -1.
        if (titleView != null && this.titleColor != -1) {
            mUiHandler.post(() -> {
                applyTitleColor(titleColor);
            });
        }
        MethodCollector.o(74684);
    }
}
