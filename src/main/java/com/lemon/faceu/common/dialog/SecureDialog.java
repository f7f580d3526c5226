/*
 * Wraps a themed Dialog so that show, dismiss and cancel do nothing while the host Activity is
 * finishing, and so that any exception they raise is logged instead of propagated. While it is
 * shown inside a FragmentActivity, the dialog registers itself as a lifecycle observer. On the
 * activity's ON_DESTROY event it dismisses itself and unregisters. show must run on the main
 * looper, or it returns without showing.
 */
package com.lemon.faceu.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lemon.faceu.common.utils.ExceptionLogger;

public class SecureDialog extends Dialog implements LifecycleObserver {
    /**
     * Held as a Context but cast to Activity in every method except the constructor; a context
     * that is not an Activity makes the cast throw, which the catch blocks log, so nothing is
     * shown or dismissed.
     */
    private Context mContext;

    public SecureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    public void show() {
        try {
            Activity context = (Activity) mContext;
            if (null == context || context.isFinishing()) {
                return;
            }

            if (null == Looper.myLooper() || Looper.myLooper() != Looper.getMainLooper()) {
                return;
            }
            // Registering here lets onDestroy close the dialog if the activity is destroyed while
            // the dialog is still up.
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getLifecycle().addObserver(this);
            }

            super.show();
        } catch (Throwable throwable) {
            ExceptionLogger.log(throwable);
        }
    }

    @Override
    public void dismiss() {
        try {
            Activity context = (Activity) mContext;
            // When the activity is finishing, this returns before the observer is removed, leaving
            // that cleanup to onDestroy.
            if (null == context || context.isFinishing()) {
                return;
            }
            if (isShowing()) {
                super.dismiss();
            }
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getLifecycle().removeObserver(this);
            }
        } catch (Throwable throwable) {
            ExceptionLogger.log(throwable);
        }
    }

    @Override
    public void cancel() {
        try {
            Activity context = (Activity) mContext;
            if (null == context || context.isFinishing()) {
                return;
            }
            if (isShowing()) {
                super.cancel();
            }
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getLifecycle().removeObserver(this);
            }
        } catch (Throwable throwable) {
            ExceptionLogger.log(throwable);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        try {
            // Calls the base dismiss directly and skips the isFinishing check in the override,
            // because that check would return early once the activity is finishing.
            if (isShowing()) {
                super.dismiss();
            }
            Activity context = (Activity) mContext;
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getLifecycle().removeObserver(this);
            }
        } catch (Throwable throwable) {
            ExceptionLogger.log(throwable);
        }
    }
}
