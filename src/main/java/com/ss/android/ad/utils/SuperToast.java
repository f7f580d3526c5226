package com.ss.android.ad.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

/**
 * SuperToast
 * Customize Toast.
 */
public class SuperToast extends Toast {

    private Context mContext;

    /**
     * The context is kept for loading icon drawables in setIcon.
     */
    public SuperToast(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns a new SuperToast instance with the custom toast layout
     *
     * @param context Current {@link android.content.Context}
     * @param text    Toast Text
     * @return A SuperToast instance
     */
    public static SuperToast makeText(Context context, CharSequence text, int duration) {
        SuperToast toast = new SuperToast(context);
        // The icon starts hidden; setIcon shows it only for a non-null drawable.
        View v = View.inflate(context, R.layout.ad_util_popup_toast, null);
        v.setBackgroundResource(R.drawable.ad_util_bg_slide_hint);
        v.findViewById(R.id.icon).setVisibility(View.GONE);
        toast.setView(v);
        ((TextView) (v.findViewById(R.id.text))).setText(text);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Throws Resources.NotFoundException if resId does not resolve to text.
     */
    public static SuperToast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    /**
     * Set the SuperToasts icon
     *
     * @param resId Icon Drawable resource id
     * @throws RuntimeException if the SuperToast has no view or no icon view
     */
    public void setIcon(@DrawableRes int resId) {
        setIcon(mContext.getResources().getDrawable(resId));
    }

    /**
     * Set the SuperToasts icon
     *
     * @param drawable Icon Drawable
     * @throws RuntimeException if the SuperToast has no view or no icon view
     */
    public void setIcon(Drawable drawable) {
        // A view is only present if one was set, as makeText here does; a plain constructor leaves
        // none.
        View layout = getView();
        if (layout == null) {
            throw new RuntimeException("This Toast was not "
                    + "created with Toast.makeText()");
        }

        ImageView icon = (ImageView) layout.findViewById(R.id.icon);
        if (icon == null) {
            throw new RuntimeException("This Toast was not "
                    + "created with Toast.makeText()");
        }

        icon.setImageDrawable(drawable);
        // hide icon if drawable is null
        icon.setVisibility(null == drawable ? View.GONE : View.VISIBLE);
    }

    /**
     * Set the location at which the notification should appear on the screen.
     *
     * @param gravity
     * @see android.view.Gravity
     * @see #getGravity
     */
    public void setGravity(int gravity) {
        // Offsets are always zero, so only the gravity itself can be chosen.
        super.setGravity(gravity, 0, 0);
    }
}
