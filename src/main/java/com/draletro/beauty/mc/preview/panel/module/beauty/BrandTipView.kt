/*
 * Controls a brand tip bubble, made of a container with two remote icons and text, plus a pointer
 * triangle. setContent loads the icons and sets the text. layoutForAnchor then places the triangle
 * and container against an anchor's left edge and pushes a BrandTipPresenter to InteractionGuard.
 * That presenter's show calls showTip. showTip makes the views visible, sets
 * BrandTipManager.isShowing and schedules hideTip eight seconds later, which hides them, clears
 * the container margins and resets the flag.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback

/**
 * @Description 品牌气泡提示相关View的控制器
 */
@Suppress("PrivatePropertyName")
class BrandTipView(
    brandTipContainer: LinearLayout,
    brandTipLeftIcon: ImageView,
    brandTipRightIcon: ImageView,
    brandTipTextView: TextView,
    brandTipTriangle: ImageView
) {

    val container = brandTipContainer;
    val leftIconView = brandTipLeftIcon;
    val rightIconView = brandTipRightIcon;
    private val tipTextView = brandTipTextView;
    val triangleView = brandTipTriangle;

    private var leftIconLoaded = false;
    private var rightIconLoaded = false;

    /**
     * Upper bound for the container width, enforced in layoutForAnchor.
     */
    private val maxContainerWidth = DebugSwitch.dpToPx(303.0f);
    /**
     * Both casts require the triangle and container to sit in a RelativeLayout, or construction
     * throws ClassCastException; these same params objects are edited and reassigned in
     * layoutForAnchor.
     */
    private val triangleLayoutParams = triangleView.layoutParams as RelativeLayout.LayoutParams;
    private val containerLayoutParams = container.layoutParams as RelativeLayout.LayoutParams;

    private val TAG = "BrandTipView";

    private fun log(
        msg: String
    ) {
        Logger.d(TAG, msg);
    }

    fun setContent(
        leftIcon: String,
        rightIcon: String,
        tip: String
    ) {
        // 加载左侧图标
        GlideImageLoader.loadBitmap(
            leftIconView.context,
            leftIcon,
            callback = object : ImageLoadCallback<Bitmap>() {
                // Failure leaves the view showing whatever image it already had, and the loaded
                // flag stays false.
                override fun onFailed() {
                    // 加载失败
                }

                // A recycled bitmap is ignored, so the view keeps its old image.
                override fun onResourceReady(url: String, resource: Bitmap) {
                    // 复制一份, 避免一个原Bitmap被反复使用并回收后, 导致resource为null
                    if (resource.isRecycled) return;
                    val residentBitmap = resource.copy(resource.config, resource.isMutable);

                    leftIconView.apply {
                        layoutParams.apply {
                            // Width follows the bitmap's aspect ratio at the current height, e.g.
                            // height 60px with a 120x40 bitmap gives 60 * 3 = 180px; height must
                            // be a fixed pixel value, since MATCH_PARENT or WRAP_CONTENT are
                            // negative and would yield a negative width.
                            width = (height * (residentBitmap.width.toFloat() / residentBitmap.height)).toInt();
                        }
                        setImageBitmap(residentBitmap)
                    }
                    leftIconLoaded = true;
                }
            })

        // 加载右侧图标
        GlideImageLoader.loadBitmap(
            rightIconView.context,
            rightIcon,
            callback = object : ImageLoadCallback<Bitmap>() {
                override fun onFailed() {
                    // 加载失败
                }

                override fun onResourceReady(url: String, resource: Bitmap) {
                    // 复制一份, 避免一个原Bitmap被反复使用并回收后, 导致resource为null
                    if (resource.isRecycled) return;
                    val residentBitmap = resource.copy(resource.config, resource.isMutable);

                    rightIconView.apply {
                        layoutParams.apply {
                            // Same aspect-ratio sizing as the left icon.
                            width = (height * (residentBitmap.width.toFloat() / residentBitmap.height)).toInt();
                        }
                        setImageBitmap(residentBitmap)
                    }
                    rightIconLoaded = true;
                }
            })

        // 设置提示内容文本
        tipTextView.text = tip;
    }

    fun hideTip() {
        log("hideTip");

        container.visibility = View.INVISIBLE;
        triangleView.visibility = View.INVISIBLE;
        // Clears the horizontal offsets that layoutForAnchor applied to the container.
        containerLayoutParams.apply {
            setMarginStart(0);
            setMarginEnd(0);
        }
        BrandTipManager.isShowing = false;
    }

    fun showTip() {
        log("showTip");

        container.visibility = View.VISIBLE;
        triangleView.visibility = View.VISIBLE;
        BrandTipManager.isShowing = true;

        // Each call posts its own hide 8000 ms later, and nothing cancels a pending one.
        UiThreadUtils.postDelayed(8_000) {
            hideTip();
        }
    }

    fun layoutForAnchor(
        left: Int
    ) {
        // Reads the measured container width and edits layout params, so it runs on the UI thread;
        // the width is 0 until the container has been laid out once.
        UiThreadUtils.runOnUiThread {
            val screenWidth = DebugSwitch.getScreenWidth();
            // 计算最左端需要避开的边距
            val trianglePaddingToLeft = left + DebugSwitch.dpToPx(22.0f) + DebugSwitch.dpToPx(4.0f);
            val containerPaddingToLeft = left + DebugSwitch.dpToPx(8.0f);

            var containerWidth = container.width;
            // The clamp is applied to both the local width used below and the real layout width.
            if (containerWidth > maxContainerWidth) {
                containerWidth = maxContainerWidth;
                containerLayoutParams.width = maxContainerWidth;
            }
            // 偏左侧, 容器向右摆放
            if (left < screenWidth / 2) {
                // 三角对准按钮
                triangleLayoutParams.apply {
                    setMarginStart(trianglePaddingToLeft);
                }

                // 容器默认对准按钮
                if (containerPaddingToLeft + containerWidth + DebugSwitch.dpToPx(8.0f) < screenWidth) {
                    containerLayoutParams.apply {
                        setMarginStart(containerPaddingToLeft);
                    }
                }
                else {
                    // 容器右端超出屏幕, 需要左移
                    containerLayoutParams.apply {
                        setMarginStart(screenWidth - (DebugSwitch.dpToPx(8.0f) + containerWidth));
                    }
                }
            }
            // 偏右侧, 容器向左摆放
            else {

                // Triangle placement is the same as in the left-half branch.
                triangleLayoutParams.apply {
                    setMarginStart(trianglePaddingToLeft);
                }

                // This test reduces to the start margin cPL + 50dp - width exceeding 8dp. Example
                // with density 3, left 700: width 600 gives start 724 + 150 - 600 = 274, ending at
                // 874. Width 900 gives -26, so the else branch uses 1080 - 924 = 156.
                if (screenWidth - containerPaddingToLeft - DebugSwitch.dpToPx(50.0f) + containerWidth + DebugSwitch.dpToPx(8.0f) < screenWidth) {
                    containerLayoutParams.apply {
                        setMarginStart(screenWidth - (screenWidth - containerPaddingToLeft - DebugSwitch.dpToPx(50.0f) + containerWidth));
                    }
                }
                else {
                    // 容器右端超出屏幕, 需要左移
                    containerLayoutParams.apply {
                        setMarginStart(screenWidth - (containerWidth + DebugSwitch.dpToPx(8.0f)));
                    }
                }
            }

            // Assigning the params back makes the view request a layout pass with the new margins
            // and width.
            container.layoutParams = containerLayoutParams;
            triangleView.layoutParams = triangleLayoutParams;

            container.requestLayout();

            // 在布局完成后, 添加UI队列
            InteractionGuard.push(BrandTipPresenter(this));
        }
    }
}
