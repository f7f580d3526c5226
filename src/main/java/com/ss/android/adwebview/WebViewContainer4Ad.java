/*
 * Inflates the ad WebView from a layout resource and turns its intercept codes into changes to a
 * cover laid over it. The cover is inflated lazily from a ViewStub on first use. Codes 1001 and
 * 1003 freeze a snapshot of the WebView behind a loading or wait overlay, and codes 1002 and 1004
 * hide the overlay and the snapshot again. Callers add extra views through addChildView so that
 * they stack beneath the sibling layout.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorsavia.liteinternational.R;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.ui.LoadingOverlayAnimator;

/**
 * 承载广告WebView的容器，根据WebView的拦截消息展示或隐藏遮罩
 */
public class WebViewContainer4Ad extends RelativeLayout implements WebView4Ad.InterceptListener {

    /**
     * initViews registers this container as the WebView's intercept listener, so the overlays
     * follow WebView4Ad.handleMsg.
     */
    private WebView4Ad adWebView;
    /**
     * Anchor for addChildView: new children are inserted at its index.
     */
    private View siblingLayout;

    private FrameLayout coverLayout;
    private ImageView coverImage;
    /**
     * coverLayout, coverImage and coverController stay null until ensureCoverView inflates the
     * stub, and are all set at that point.
     */
    private LoadingOverlayAnimator coverController;

    public WebViewContainer4Ad(Context context) {
        this(context, null);
    }

    public WebViewContainer4Ad(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewContainer4Ad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initViews() {
        inflate(getContext(), R.layout.adlp_layout_web_container, this);
        adWebView = findViewById(R.id.webview);
        adWebView.setInterceptUIContainer(this);
        siblingLayout = findViewById(R.id.hop_sibling_layout);
    }

    /**
     * @return true: ensure成功，coverLayout, coverImage, coverController都不为空
     * false: ensure失败
     */
    private boolean ensureCoverView() {
        // coverLayout doubles as the inflated flag: once inflated, the ViewStub is replaced in the
        // hierarchy and findViewById no longer finds it, so the cached view must be reused.
        if (coverLayout != null) {
            return true;
        }
        ViewStub coverViewStub = findViewById(R.id.browser_tip_cover_stub);
        if (coverViewStub != null) {
            coverLayout = (FrameLayout) coverViewStub.inflate();
            coverController = new LoadingOverlayAnimator(coverLayout);
            coverImage = coverLayout.findViewById(R.id.tip_cover_bg_img);
            return true;
        } else {
            // False when the layout has no cover stub; callers then skip the overlay change
            // entirely.
            return false;
        }
    }

    private void init() {
        initViews();
    }

    @Override
    public void onInterceptMessage(int what, String message) {
        switch (what) {
            case 1001:
                if (ensureCoverView()) {
                    coverController.hideWaitLayout();
                    coverController.showLoading(message);
                    // The snapshot is taken only while the cover image is hidden, so repeated 1001
                    // messages keep the first captured image.
                    if (coverImage.getVisibility() == GONE) {
                        coverImage.setImageBitmap(ViewUtils.captureViewBitmap(adWebView));
                        coverImage.setVisibility(VISIBLE);
                    }
                }
                break;

            case 1003:
                // Follows the same snapshot rule as 1001, but shows the wait layout instead of
                // loading text.
                if (ensureCoverView()) {
                    coverController.showWaitLayout();
                    if (coverImage.getVisibility() == GONE) {
                        coverImage.setImageBitmap(ViewUtils.captureViewBitmap(adWebView));
                        coverImage.setVisibility(VISIBLE);
                    }
                }
                break;

            case 1004:
                // 1004 ends the wait state and 1002 ends the loading state; each also hides the
                // snapshot if it is showing.
                if (ensureCoverView()) {
                    coverController.hideWaitLayout();
                    if (coverImage.getVisibility() == VISIBLE) {
                        coverImage.setVisibility(GONE);
                    }
                }
                break;

            case 1002:
                if (ensureCoverView()) {
                    coverController.hideLoadingLayout();
                    if (coverImage.getVisibility() == VISIBLE) {
                        coverImage.setVisibility(GONE);
                    }
                }
                break;

            default:
                break;
        }
    }

    public void addChildView(View view, ViewGroup.LayoutParams layoutParams) {
        // Inserting at the sibling's index places the new view before it in child order, so it
        // draws beneath the sibling; if siblingLayout is absent, indexOfChild gives -1 and the
        // view is appended.
        addView(view, indexOfChild(siblingLayout), layoutParams);
    }

    public WebView4Ad getAdWebView() {
        return adWebView;
    }
}
