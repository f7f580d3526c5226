/*
 * Static view helpers used around the web page container: null-tolerant listener setting and
 * parent removal, finding the hosting Activity, copying a view into a bitmap, a debug-only toast,
 * and measuring the activity window and navigation bar. getNavigationBarHeight first asks
 * hasNavigationBar, and the size helpers fall back to the screen size from DipUtils when the
 * window has not been laid out. The methods keep no state.
 */
package com.ss.android.adlpwebview.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.annotation.Nullable;

import com.ss.android.ad.util.ToastUtils;
import com.ss.android.ad.util.DipUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

public class ViewUtils {
    /**
     * 给 View 安全设置点击事件
     * @param view View
     * @param listener OnClickListener
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        // Only a null view is guarded; the listener is passed as given, null included.
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    /**
     * Walks up from the view, unwrapping each view's ContextWrapper chain and returning the first
     * Activity found, so a view whose own context is a plain wrapper can still resolve through an
     * ancestor. Returns null for a null view or at the top of the hierarchy.
     */
    public static Activity findActivity(View view) {
        View currentView = view;
        while (currentView != null) {
            Context context = currentView.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            ViewParent parent = currentView.getParent();
            if (parent instanceof View) {
                currentView = (View) parent;
            } else {
                break;
            }
        }

        return null;
    }

    /**
     * 从父视图移除
     */
    public static void removeFromParent(@Nullable View webView) {
        if (webView == null) {
            return;
        }

        // A view with no parent or a non-ViewGroup parent is left unchanged.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
    }

    public static Bitmap captureViewBitmap(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // EXACTLY specs with the current width and height make the measured size used below match
        // the view's size, and layout keeps it at its current x and y.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY)
        );

        view.layout(
                (int) view.getX(),
                (int) view.getY(),
                (int) view.getX() + view.getMeasuredWidth(),
                (int) view.getY() + view.getMeasuredHeight()
        );

        Bitmap cache = view.getDrawingCache();
        if (null == cache) return null;

        // The cache is copied before destroyDrawingCache releases it, so the returned bitmap stays
        // usable after cleanup.
        Bitmap bitmap = Bitmap.createBitmap( cache, 0, 0,
                view.getMeasuredWidth(), view.getMeasuredHeight() );
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 调试模式下显示 Toast
     */
    public static void openDebugLink(Context context, String ssUrl) {
        // Does nothing for a null context or empty text.
        if (context == null || TextUtils.isEmpty(ssUrl)) {
            return;
        }

        if (AdWebViewBaseGlobalInfo.isDebuggable()) {
            ToastUtils.showText(context, ssUrl);
        }
    }

    public static int getActivityHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Starts from the screen height and replaces it with the height of each laid-out View from
        // the decor view upward, so the outermost measured View wins. Example: a decor view laid
        // out at 1800 px returns 1800 even if the screen reports 1920; an unlaid window keeps the
        // screen value.
        int height = DipUtils.getScreenHeight(activity);
        final Window window = activity.getWindow();
        Object windowRoot = null;
        if (window != null && (windowRoot = window.getDecorView()) != null) {
            while (windowRoot instanceof View) {
                if (((View) windowRoot).getHeight() > 0) {
                    height = ((View) windowRoot).getHeight();
                }
                windowRoot = ((View) windowRoot).getParent();
            }
        }
        return height;
    }

    public static int getActivityWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Same walk as getActivityHeight, using widths.
        int width = DipUtils.getScreenWidth(activity);
        final Window window = activity.getWindow();
        Object windowRoot = null;
        if (window != null && (windowRoot = window.getDecorView()) != null) {
            while (windowRoot instanceof View) {
                if (((View) windowRoot).getWidth() > 0) {
                    width = ((View) windowRoot).getWidth();
                }
                windowRoot = ((View) windowRoot).getParent();
            }
        }
        return width;
    }

    public static boolean hasNavigationBar(@Nullable Activity activity) {
        try {
            // Checks only the decor view's direct children for one whose id resource entry is
            // named navigationBarBackground; any exception, such as a null activity, returns true.
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            if (viewGroup != null) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    String packageName = viewGroup.getChildAt(i).getContext().getPackageName();
                    int id = viewGroup.getChildAt(i).getId();

                    if (id != View.NO_ID && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(id))) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            return true;
        }

        return false;
    }

    public static int getNavigationBarHeight(@Nullable Activity activity) {
        if (activity == null) {
            return 0;
        }
        int result = 0;
        if (hasNavigationBar(activity)) {
            // Reads the platform's navigation_bar_height dimension; a failed lookup gives 0, as
            // does an activity judged to have no bar.
            final int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }
}
