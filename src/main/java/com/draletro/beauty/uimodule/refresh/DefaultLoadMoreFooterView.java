/*
 * Runs the footer of a load-more list as a small state machine over LoadMoreStatus, with a
 * spinning progress bar, a tappable error text and an end text. Each setStatus call stores the
 * state and rebuilds which child is visible. canTriggerLoadMore tells the caller a new load may
 * start only when the footer is hidden or showing an error. Subclasses can hook each change, the
 * end state and the two titles.
 */
package com.draletro.beauty.uimodule.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lm.components.log.Logger;
import com.draletro.beauty.uimodule.R;

/**
 * Expects an inflated layout holding load_progress, load_error and load_end, since all three are
 * looked up in onFinishInflate.
 */
public class DefaultLoadMoreFooterView extends FrameLayout implements LoadMoreFooter {

    private RoundProgressBar progressBar;
    private Animation loadingAnimation;
    protected TextView errorView;
    protected TextView endView;

    private LoadMoreRetryListener retryListener;

    private LoadMoreStatus status;

    public void setOnRetryListener(LoadMoreRetryListener listener) {
        retryListener = listener;
    }

    public DefaultLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        progressBar = (RoundProgressBar) findViewById(R.id.load_progress);
        // The bar's progress stays at 75 here; loading is shown only by rotating it.
        progressBar.setProgress(75);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_loading_rotate_anim);

        errorView = (TextView) findViewById(R.id.load_error);
        endView = (TextView) findViewById(R.id.load_end);
        // Tapping the error text hands this footer to the retry listener, which may be absent.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry(DefaultLoadMoreFooterView.this);
                }
            }
        });
        // The titles are read once at inflation, so subclass overrides must return their resources
        // by that point.
        errorView.setText(getErrorTitle());
        endView.setText(getEndTitle());
        // Starts hidden, which also makes status non-null before any switch in updateViews runs.
        setStatus(LoadMoreStatus.LOAD_GONE);
    }

    @Override
    public LoadMoreStatus getStatus() {
        return status;
    }

    @Override
    public void setStatus(LoadMoreStatus status) {
        this.status = status;
        updateViews();
    }

    @Override
    public boolean canTriggerLoadMore() {
        // Stops repeat triggers while a load is running and after the end is reached; an error
        // allows a retry.
        return status == LoadMoreStatus.LOAD_GONE || status == LoadMoreStatus.ERROR;
    }

    private void updateViews() {
        Logger.d("change: ", "mStatus: " + status);
        // Runs before the visibility changes, so a subclass sees the new status but the old views.
        beforeStatusChange();
        switch (status) {
            case LOAD_GONE:
                progressBar.setVisibility(GONE);
                errorView.setVisibility(GONE);
                endView.setVisibility(GONE);
                break;
            case LOADING:
                progressBar.setVisibility(VISIBLE);
                // The animation is attached and started again each time LOADING is set.
                progressBar.setAnimation(loadingAnimation);
                progressBar.startAnimation(loadingAnimation);
                errorView.setVisibility(GONE);
                endView.setVisibility(GONE);
                break;
            case ERROR:
                progressBar.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                endView.setVisibility(GONE);
                break;
            // Both end states clear the spin; THE_END also shows the end text and calls the
            // onTheEnd hook.
            case THE_END:
                progressBar.clearAnimation();

                progressBar.setVisibility(GONE);
                errorView.setVisibility(GONE);
                endView.setVisibility(VISIBLE);
                onTheEnd();
                break;
            case THE_END_GONE:
                progressBar.clearAnimation();

                progressBar.setVisibility(GONE);
                errorView.setVisibility(GONE);
                endView.setVisibility(GONE);
                break;
        }
    }

    protected void beforeStatusChange() {

    }

    protected void onTheEnd() {

    }

    protected int getErrorTitle() {
        return R.string.refresh_load_error_title;
    }

    protected int getEndTitle() {
        return R.string.refresh_load_end_title;
    }


    /**
     * Does nothing before inflation, because endView is only assigned in onFinishInflate.
     */
    public void setEndText(String endText, int endColor) {
        if (endView != null) {
            endView.setText(endText);
            endView.setTextColor(endColor);
        }
    }
}
