/*
 * An edit text that reports two input events to a listener held through a weak reference: a Back
 * key press while an input method is active, and the end of text composition. The listener is
 * reached only while something else still references it; otherwise both events take the default
 * path.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.ref.WeakReference;

public class KeyDownEditText extends AppCompatEditText {

    /**
     * Weak, so the view does not keep its listener alive; it is set through setKeyDownLsn.
     */
    WeakReference<KeyDownListener> listener;
    Context mContext;

    public KeyDownEditText(Context context) {
        this(context, null);
    }

    public KeyDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Runs before the input method handles the key. Only the ACTION_DOWN of Back is taken, and
     * only when the input method manager reports itself active and the listener is still alive.
     * Returning true then stops the key from reaching the input method. Every other key, and the
     * release of Back, goes to the default handling.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        MethodCollector.i(81841);
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mContext != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        if (listener != null && listener.get() != null) {
                            listener.get().onKeyBack();
                            MethodCollector.o(81841);
                            return true;
                        }
                    }
                }
            }
        }
        boolean handled = super.dispatchKeyEventPreIme(event);
        MethodCollector.o(81841);
        return handled;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        MethodCollector.i(81842);
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // Clearing this flag lets the input method offer an Enter action instead of suppressing
        // it.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        // The wrapper is how the end of composition is observed; mutable false keeps the wrapped
        // target fixed.
        ComposingInputConnection connection = new ComposingInputConnection(inputConnection, false);
        MethodCollector.o(81842);
        return connection;
    }

    public void setKeyDownLsn(KeyDownListener listener) {
        MethodCollector.i(81840);
        this.listener = new WeakReference<>(listener);
        MethodCollector.o(81840);
    }

    private class ComposingInputConnection extends InputConnectionWrapper {

        public ComposingInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * The listener is told before the wrapped connection actually commits the composition.
         */
        @Override
        public boolean finishComposingText() {
            MethodCollector.i(81839);
            if (listener != null && listener.get() != null) {
                listener.get().onComposingFinish();
            }
            boolean finished = super.finishComposingText();
            MethodCollector.o(81839);
            return finished;
        }
    }

    public interface KeyDownListener {
        public void onKeyBack();

        public void onComposingFinish();
    }

}
