/*
 * A Toast subclass whose create factory inflates a custom layout, hides its icon, sets the text
 * and duration, and installs the view. setIcon then shows the icon or hides it, depending on
 * whether a drawable is given, and setGravity pins both offsets to zero. setIcon needs the view
 * and icon that create installs. A CustomToast built with only the constructor has no view, so
 * setIcon throws.
 */
package com.ss.android.ad.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class CustomToast extends Toast {
    public static CustomToast create(Context context, CharSequence text, int duration) {
        MethodCollector.i(62491);
        CustomToast toast = new CustomToast(context);
        // The layout must contain an icon view and a TextView with id text, or the findViewById
        // calls below fail.
        View view = View.inflate(context, R.layout.ad_util_popup_toast, null);
        view.setBackgroundResource(R.drawable.ad_util_bg_slide_hint);
        // The icon starts hidden, so a toast that never gets setIcon shows text only.
        view.findViewById(R.id.icon).setVisibility(View.GONE);
        toast.setView(view);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        toast.setDuration(duration);
        MethodCollector.o(62491);
        return toast;
    }

    public CustomToast(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setIcon(Drawable icon) {
        MethodCollector.i(62492);
        View toastView = this.getView();
        // Only create installs a view, so this branch fires for instances built with the public
        // constructor alone.
        if (toastView == null) {
            RuntimeException runtimeException = new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
            MethodCollector.o(62492);
            throw runtimeException;
        }
        ImageView iconView = (ImageView) toastView.findViewById(R.id.icon);
        if (iconView == null) {
            RuntimeException runtimeException = new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
            MethodCollector.o(62492);
            throw runtimeException;
        }
        iconView.setImageDrawable(icon);
        // A null drawable sets the view to GONE, so it takes no space and the text sits alone.
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        MethodCollector.o(62492);
    }

    public void setGravity(int gravity) {
        MethodCollector.i(62493);
        // Both offsets are always zero, so the gravity alone decides where the toast appears.
        super.setGravity(gravity, 0, 0);
        MethodCollector.o(62493);
    }

    private Context mContext;
}
