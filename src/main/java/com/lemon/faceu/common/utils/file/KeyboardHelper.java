/*
 * Shows and hides the soft keyboard through the system InputMethodManager for a given text field
 * or view. The three show methods form a chain, each filling in a default flag or focus choice and
 * passing on to showKeyboardWithFocus, which does the actual work.
 */
package com.lemon.faceu.common.utils.file;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

/**
 * 键盘打开关闭帮助类
 */
public class KeyboardHelper {
    private static String TAG = "KeyBoardHelper";
    /**
     * Written by setHeight.
     */
    static int mHeight;

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, EditText inputText) {
        MethodCollector.i(77971);
        // Needs both arguments; the keyboard is hidden for whichever window holds the field, with
        // no flags.
        if ((inputText != null) && (context != null)) {
            InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
        MethodCollector.o(77971);
    }


    /**
     * 显示键盘
     */
    public static void showKeyboard(EditText editText) {
        MethodCollector.i(77970);
        // Flags 0 means no extra show request options.
        showKeyboardWithFlags(editText, 0);
        MethodCollector.o(77970);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboardWithFlags(EditText editText, int flags) {
        MethodCollector.i(77969);
        if (editText != null) {
            // Always asks to take focus.
            showKeyboardWithFocus(editText, flags, true);
        }
        MethodCollector.o(77969);
    }


    /**
     * 显示键盘
     */
    public static void showKeyboardWithFocus(EditText editText, int flags, boolean takeFocus) {
        MethodCollector.i(77968);
        if (editText == null) {
            MethodCollector.o(77968);
            return;
        }

        // The field is made visible and focusable first, because Android ignores requestFocus on a
        // view that is hidden or not focusable.
        editText.setVisibility(View.VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        if (takeFocus) {
            editText.requestFocus();
        }

        InputMethodManager inputMgr = ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Showing happens even when takeFocus is false, so the keyboard then targets a field that
        // may not hold focus.
        inputMgr.showSoftInput(editText, flags);

        // Moves the cursor past the last character so typing resumes at the end; skipped for empty
        // text.
        if (editText.getText().toString().length() > 0) {
            editText.setSelection(editText.getText().length());
        }
        MethodCollector.o(77968);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboardFromView(Context context, View view) {
        MethodCollector.i(77972);
        if ((context != null) && (view != null)) {
            // Unlike hideKeyboard, any exception from the input manager is caught and logged here.
            try {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                Logger.e(TAG, "hideSystemKeyBoard error", e);
            }
        }
        MethodCollector.o(77972);
    }

    public static void setHeight(int height) {
        mHeight = height;
    }
}
