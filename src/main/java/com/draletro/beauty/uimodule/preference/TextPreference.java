/*
 * Settings row with a title, an info text, a next arrow, a loading spinner and a divider, inflated
 * from its own layout rather than the base class's. Visual settings are kept in fields and applied
 * again in onBindView, so they hold after the view is rebuilt. Some setters post their change to
 * the main thread, so they can be called from other threads, and act only once the views have been
 * bound. setExtraTopMargin adds a top offset at most once per inflated view.
 */
package com.draletro.beauty.uimodule.preference;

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

import com.draletro.beauty.uimodule.R;
import com.draletro.beauty.uimodule.view.AppDividerBar;
import com.lm.components.log.ComponentLogger;
import com.lm.components.utils.ViewUtils;

public class TextPreference extends Preference {
    private static final String TAG = "TextPreference";

    private View mView; //该类的整体视图
    private RelativeLayout tipsGroupLayout;//除去widgetFrame外的布局
    private RelativeLayout widgetFrame;
    private TextView infoView;
    private TextView titleView;
    ImageView arrowImage;
    ProgressBar loadingBar;
    private AppDividerBar dividerBar;
    boolean dividerHidden;

    /**
     * -1 means no title color set; onBindView then leaves the layout's color as it is.
     */
    private int titleColor = -1;
    private String info;
    private int extraTopMargin;
    private boolean extraMarginApplied;

    boolean arrowHidden = false;
    private Context mContext;
    /**
     * Main thread handler used by showZeroSize and showLoading.
     */
    Handler mUiHandler = new Handler(Looper.getMainLooper());

    public TextPreference(Context context) {
        this(context, null);
    }

    public TextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        try {
            // The view built by the base class is ignored; the call is wrapped so its exceptions
            // are only logged.
            super.onCreateView(parent);
        } catch (Exception e) {
            ComponentLogger.e(TAG, "onCreateView has exception", e);
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_tips_preference, parent, false);
        tipsGroupLayout = mView.findViewById(R.id.tips_preference_group_layout);
        widgetFrame = mView.findViewById(android.R.id.widget_frame);
        // A new view has no margin yet, so the flag is reset to let setExtraTopMargin apply the
        // margin once more.
        extraMarginApplied = false;
        return mView;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        titleView = (TextView) view.findViewById(android.R.id.title);
        infoView = (TextView) view.findViewById(R.id.iv_info);
        if (infoView != null) {
            // The info text and the arrow share their place: hiding the arrow shows the info text,
            // and showing the arrow hides it.
            if (arrowHidden) {
                infoView.setVisibility(View.VISIBLE);
            } else {
                infoView.setVisibility(View.GONE);
            }
            infoView.setText(info);
        }
        if (titleView != null && titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        arrowImage = (ImageView) view.findViewById(R.id.iv_next);
        loadingBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        if (this.arrowHidden) {
            arrowImage.setVisibility(View.INVISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
        }

        view.setVisibility(View.VISIBLE);
        dividerBar = (AppDividerBar) view.findViewById(R.id.app_line_bar);
        if (dividerHidden) {
            hideDivider();
        }
        if (extraTopMargin > 0) {
            // Applies the stored margin; the flag keeps a view already given it from getting it
            // twice.
            setExtraTopMargin(extraTopMargin);
        }

        // Tags the row with "settings_" plus its title text.
        ViewUtils.tagView(view, "settings_" + titleView.getText().toString());
    }

    /**
     * The flag is set right away for later binds; the visible change is posted to the main thread
     * and skipped if the arrow is not bound yet.
     */
    public void hideArrow() {
        arrowHidden = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (arrowImage != null) {
                    arrowImage.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void hideDivider() {
        dividerHidden = true;
        if (dividerBar != null) {
            dividerBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the spinner and sets the summary to "0.0M", but only if the view has been bound;
     * otherwise the post does nothing.
     */
    public void showZeroSize() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                    setSummary("0.0M");
                }
            }
        });
    }

    public void showLoading() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only stored; the color shows on the next bind.
     */
    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setInfo(String info) {
        this.info = info;
        // notifyChanged asks the list to rebind the row, and that puts the new info text on
        // screen.
        notifyChanged();
    }

    /**
     * Stored for later binds. Example: a widget frame 48 px high with margin 10 becomes 58 px, and
     * the tips group moves down 10 px, keeping the two aligned; later calls do nothing until a new
     * view is inflated.
     */
    public void setExtraTopMargin(int margin) {
        extraTopMargin = margin;
        if (tipsGroupLayout != null && !extraMarginApplied) {
            ViewGroup.LayoutParams layoutParams = widgetFrame.getLayoutParams();
            layoutParams.height += margin;
            widgetFrame.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) tipsGroupLayout.getLayoutParams();
            relativeLayoutParams.topMargin = margin;
            tipsGroupLayout.setLayoutParams(relativeLayoutParams);
            extraMarginApplied = true;
        }
    }
}
