/*
 * Floating, draggable debug overlay that fills its container and shows the section/key/value map
 * held by the activity's AdLpDebugViewModel. Once attached to a FragmentActivity window, it
 * observes that model's LiveData and renders each update as styled text. It also builds a
 * ViewDragHelper that moves the inner panel and, on release, settles it against the nearer left or
 * right edge. Tapping the panel toggles between collapsed and expanded widths, and a long press
 * copies the data as JSON. After a content or width change, a handler message replays a cancelled
 * drag so the panel is settled again within bounds.
 */
package com.ss.android.adlpwebview.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.lorsavia.liteinternational.R;
import com.ss.android.ad.util.ToastUtils;
import com.ss.android.ad.util.DipUtils;
import com.ss.android.ad.util.WeakHandler;
import com.ss.android.ad.util.ClipboardHelper;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.Map;

import org.json.JSONObject;

public class AdLpDebugFloatPanel extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, Observer, WeakHandler.MessageListener {

    /**
     * Inner panel inflated from the layout; it is the only view the drag helper captures, and its
     * margin layout params hold its position.
     */
    public View panelLayout;
    /**
     * Weak handler that delivers MSG_UPDATE_LAYOUT back to handleMsg on this view.
     */
    private Handler mHandler = new WeakHandler(this);
    private TextView titleView;
    private TextView contentView;
    /**
     * Toggled by onClick between COLLAPSED and EXPANDED; updateLayoutWidth reads it to pick the
     * panel width.
     */
    private int mState = COLLAPSED;
    /**
     * Created only in onAttachedToWindow and only for a FragmentActivity; while it is null,
     * touches use the normal view handling and simulateDrag does nothing.
     */
    public ViewDragHelper dragHelper;
    private DragCallback dragCallback;
    /**
     * Created once on the first attach, then enabled on every attach and disabled on every detach.
     */
    private OrientationEventListener orientationListener = null;

    public AdLpDebugFloatPanel(@NonNull Context context) {
        this(context, null);
    }

    public AdLpDebugFloatPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLpDebugFloatPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }


    /**
     * 缩小状态
     */
    private static final int COLLAPSED = 545;
    /**
     * 扩展状态
     */
    private static final int EXPANDED = 748;

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates with this view as parent and attaches the result, so the panel becomes a child
        // of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.adlp_layout_debug_panel, this, true);

        // The container draws nothing itself; only its children render.
        setWillNotDraw(true);

        // With clipping off, the panel stays drawn even where it extends past this view's bounds
        // or padding.
        setClipChildren(false);
        setClipToPadding(false);

        panelLayout = findViewById(R.id.adlp_debug_panel_layout);
        titleView = findViewById(R.id.adlp_debug_title);
        contentView = findViewById(R.id.adlp_debug_info_content);

        panelLayout.setOnClickListener(this);
        panelLayout.setOnLongClickListener(this);
    }

    /**
     * Adds a new panel as a full-size child of the given view. Returns false when debugging is
     * unavailable or the view is not a ViewGroup. Returns true both after adding and when a direct
     * child is already a panel, so repeated calls add at most one.
     */
    public static boolean attachTo(View view) {
        if (!AdWebViewBaseGlobalInfo.isAvailable()) {
            AdWebViewBaseGlobalInfo.getLogger().w("AdLpDebugFloatPanel", "debug disabled");
            return false;
        }

        if (!(view instanceof ViewGroup)) {
            AdWebViewBaseGlobalInfo.getLogger().w("AdLpDebugFloatPanel", "invalid container, ViewGroup required");
            return false;
        }

        if (hasFloatPanel(view)) {
            AdWebViewBaseGlobalInfo.getLogger().i("AdLpDebugFloatPanel", "an existing float view attached previously found");
            return true;
        }

        Context context = view.getContext();
        AdLpDebugFloatPanel container = new AdLpDebugFloatPanel(context);
        ((ViewGroup)view).addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        return true;
    }

    /**
     * Checks only direct children; a panel nested deeper is not found.
     */
    private static boolean hasFloatPanel(View view) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }

        for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
            if (((ViewGroup)view).getChildAt(i) instanceof AdLpDebugFloatPanel) {
                return true;
            }
        }

        return false;
    }

    /**
     * Turns section -> (key -> value) into text: a bold-italic section title, then one "key:
     * value" line per entry, with a blank line between sections. Returns null for null or empty
     * input, and an empty builder when every section is null or empty; updateContent shows the
     * placeholder in both cases.
     */
    private SpannableStringBuilder buildDebugText(Map<String, Map<String, Object>> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        for (Map.Entry<String, Map<String, Object>> dataEntry : data.entrySet()) {
            String section = dataEntry.getKey();
            Map<String, Object> content = dataEntry.getValue();
            if (content == null || content.isEmpty()) {
                continue;
            }

            // The separator goes only before the second and later sections, so the text never
            // starts with blank lines.
            if (sBuilder.length() > 0) {
                sBuilder.append('\n').append('\n');
            }

            sBuilder.append(section);
            // The span covers just the title appended above: it starts at the current length minus
            // the title length.
            sBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD_ITALIC),
                    sBuilder.length() - section.length(),
                    sBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            for (Map.Entry<String, Object> contentEntry : content.entrySet()) {
                String k = contentEntry.getKey();

                Object valueObj = contentEntry.getValue();
                // Null values print as "null"; any other value uses toString.
                String v = (valueObj != null) ? valueObj.toString() : "null";
                // Long values are cut to 60 characters plus an ellipsis; for example, a
                // 75-character URL becomes its first 60 characters followed by "…", 61 characters
                // in all.
                if (v.length() > 60) {
                    v = v.substring(0, 60) + "…";
                }

                sBuilder.append('\n').append(k).append(": ").append(v);
            }
        }
        return sBuilder;
    }

    /**
     * Replays the end of a drag without a user touch. captureChildView puts the helper into the
     * dragging state, and processing an ACTION_CANCEL then releases the panel. That invokes
     * onViewReleased, which settles the panel within bounds and against an edge.
     */
    private void simulateDrag() {
        if (dragHelper == null) {
            return;
        }

        // The cancel event is placed just inside the panel's top-left corner.
        final float x = panelLayout.getX() + 5;
        final float y = panelLayout.getY() + 5;

        dragHelper.captureChildView(panelLayout, MotionEvent.INVALID_POINTER_ID);
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL,
                x, y, 0);
        dragHelper.processTouchEvent(event);
        // Obtained events come from a pool and are returned to it here after use.
        event.recycle();
    }

    /**
     * Shows the map from the view model, or a centered italic "Oops..." placeholder when there is
     * nothing to show, then schedules a re-settle.
     */
    public void updateContent(Map<String, Map<String, Object>> data) {
        SpannableStringBuilder text = buildDebugText(data);
        if (TextUtils.isEmpty(text)) {

            contentView.setGravity(Gravity.CENTER);

            SpannableStringBuilder sBuilder = new SpannableStringBuilder()
                                                        .append("\nOops...\n");
            // In "\nOops...\n" (9 characters) the span runs from 1 to 8, italicising only
            // "Oops..." between the newlines.
            sBuilder.setSpan(
                    new StyleSpan(Typeface.ITALIC),
                    1,
                    sBuilder.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentView.setText(sBuilder);
        } else {
            contentView.setGravity(Gravity.START | Gravity.TOP);
            contentView.setText(text);
        }

        // Removing before sending keeps at most one re-settle pending, so several quick updates
        // lead to a single simulateDrag.
        mHandler.removeMessages(MSG_UPDATE_LAYOUT);
        mHandler.sendEmptyMessage(MSG_UPDATE_LAYOUT);
    }

    private static final int MSG_UPDATE_LAYOUT = 546;

    /**
     * Sets the panel width for mState: wrap content when collapsed, otherwise 52% of the smaller
     * activity dimension. For example, 1080 × 2340 gives (int)(1080 × 0.52) = 561. Falls back to
     * the activity found from this view and does nothing if none is found.
     */
    public void updateLayoutWidth(@Nullable Activity activity) {
        if (activity == null) {
            activity = ViewUtils.findActivity(this);
        }
        if (activity == null) {
            return;
        }

        ViewGroup.LayoutParams params = panelLayout.getLayoutParams();
        params.width = (mState == COLLAPSED) ?
                                LayoutParams.WRAP_CONTENT :
                                (int)(Math.min(
                                        ViewUtils.getActivityWidth(activity),
                                        ViewUtils.getActivityHeight(activity)) * 0.52f);

        panelLayout.setLayoutParams(params);

        // Queues a re-settle so the resized panel is placed against an edge again.
        mHandler.removeMessages(MSG_UPDATE_LAYOUT);
        mHandler.sendEmptyMessage(MSG_UPDATE_LAYOUT);
    }


    @Override
    public void computeScroll() {
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case MSG_UPDATE_LAYOUT: {
                simulateDrag();
                break;
            }
            default: {
                // do nothing
                break;
            }
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.UNSPECIFIED);

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = ViewUtils.findActivity(this);
        ViewGroup.MarginLayoutParams lp = (panelLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) ?
                                                    ((ViewGroup.MarginLayoutParams)panelLayout.getLayoutParams()):
                                                    null;
        if (lp != null) {
            // Sets only the initial vertical position; drags later overwrite topMargin in
            // onViewPositionChanged.
            lp.topMargin = ViewUtils.getActivityHeight(activity) / 2;
        }

        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(getContext(), 2000000) {

                // Last rotation seen; -1 means none yet, so the first callback only records the
                // current rotation.
                private long lastRotation = -1;

                @Override
                public void onOrientationChanged(int orientation) {
                    final Activity activity = ViewUtils.findActivity(AdLpDebugFloatPanel.this);
                    if (activity == null) {
                        return;
                    }

                    WindowManager wmService = activity.getWindowManager();
                    long curRotation = wmService.getDefaultDisplay().getRotation();

                    if (lastRotation == -1) {
                        lastRotation = curRotation;
                    }

                    // The width is recomputed only when the display rotation actually changes, not
                    // on every sensor reading, because the expanded width depends on the activity
                    // dimensions.
                    if (curRotation != lastRotation) {
                        updateLayoutWidth(activity);
                        lastRotation = curRotation;
                    }
                }
            };
        }
        orientationListener.enable();

        if (!(activity instanceof FragmentActivity)) {
            ToastUtils.showText(activity, "activity type not match");
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity)activity;
        AdLpDebugViewModel viewModel = ViewModelProviders.of(fragmentActivity).get(AdLpDebugViewModel.class);
        // Bound to the activity lifecycle, so updates arrive only while the activity is at least
        // started, and the observer is dropped when it is destroyed.
        viewModel.getLiveData().observe(fragmentActivity, this);

        // Built once and reused across re-attaches, with edge tracking enabled on all four edges.
        if (dragHelper == null) {
            if (dragCallback == null) {
                dragCallback = new DragCallback();
            }
            dragHelper = ViewDragHelper.create(this, dragCallback);
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
        }
    }

    @Override
    public void onChanged(@Nullable Object o) {
        updateContent((Map<String, Map<String, Object>>) o);
    }

    @Override
    public void onClick(View view) {
        if (mState == COLLAPSED) {
            mState = EXPANDED;

            titleView.setText(R.string.adlp_debug_title_expanded);
            contentView.setVisibility(View.VISIBLE);
        } else {
            mState = COLLAPSED;

            titleView.setText(R.string.adlp_debug_title_collapsed);
            contentView.setVisibility(View.GONE);
        }

        updateLayoutWidth(ViewUtils.findActivity(view));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (orientationListener != null) {
            orientationListener.disable();
        }

        mHandler.removeMessages(MSG_UPDATE_LAYOUT);

        Activity activity = ViewUtils.findActivity(this);
        if (!(activity instanceof FragmentActivity)) {
            ToastUtils.showText(activity, "activity type not match");
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity)activity;
        AdLpDebugViewModel viewModel = ViewModelProviders.of(fragmentActivity).get(AdLpDebugViewModel.class);
        // removeObservers with the activity as owner removes every observer registered under that
        // owner, not only this view.
        viewModel.getLiveData().removeObservers(fragmentActivity);

        if (dragHelper != null) {
            dragHelper.abort();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (dragHelper != null && dragHelper.shouldInterceptTouchEvent(ev))
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onLongClick(@NonNull View view) {
        Activity activity = ViewUtils.findActivity(view);
        if (!(activity instanceof FragmentActivity)) {
            if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                ToastUtils.showText(activity, "activity type not match");
            }
            return false;
        }

        FragmentActivity fragmentActivity = (FragmentActivity)activity;
        AdLpDebugViewModel viewModel = ViewModelProviders.of(fragmentActivity).get(AdLpDebugViewModel.class);

        Map<String, Map<String, Object>> data = viewModel.getLiveData().getValue();
        if (data == null) {
            return false;
        }

        // JSONObject wraps the nested maps, so each section becomes a nested JSON object.
        String jsonString = new JSONObject(data).toString();
        ClipboardHelper.copyText(activity, "landing debug info", jsonString);
        AdWebViewBaseGlobalInfo.getLogger().d("AdLpDebugFloatPanel", jsonString);
        ToastUtils.showText(activity, "已复制!!!");
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragHelper != null) {
            try {
                dragHelper.processTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (dragHelper != null && dragHelper.getCapturedView() != null)
                || super.onTouchEvent(event);
    }

    /**
     * Limits dragging to panelLayout, lets it move freely while the finger is down, and settles it
     * on release.
     */
    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == panelLayout;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return (AdLpDebugFloatPanel.this.getWidth() - child.getWidth());
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return (AdLpDebugFloatPanel.this.getHeight() - child.getHeight());
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            ViewGroup.LayoutParams lp = changedView.getLayoutParams();
            if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)lp;
            params.leftMargin = left;
            params.topMargin = top;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            if (dragHelper == null) {
                return;
            }

            // The status-bar floor is applied last, so it wins when the container is shorter than
            // the panel plus the status bar.
            int finalTop = Math.max(
                    Math.min(
                            releasedChild.getTop(),
                            AdLpDebugFloatPanel.this.getHeight() - releasedChild.getHeight()),
                    DipUtils.getStatusBarHeight(releasedChild.getContext()));

            int finalLeft;
            if ((releasedChild.getLeft() + releasedChild.getWidth() / 2) >= AdLpDebugFloatPanel.this.getWidth() / 2) {
                finalLeft = AdLpDebugFloatPanel.this.getWidth() - releasedChild.getWidth();
            } else {
                finalLeft = 0;
            }

            dragHelper.settleCapturedViewAt(finalLeft, finalTop);
            // Starts the frame loop that computeScroll continues until the settle ends.
            AdLpDebugFloatPanel.this.postInvalidate();
        }
    }
}
