package com.draletro.beauty.uiwidget.util;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Edit-field helpers: whether a text still fits the view that shows it, and adding an input filter
 * beside the field's own.
 */
public class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * Whether the text, drawn with the view's paint, is wider than the view's content area. A view
     * not yet laid out (no width) takes any text.
     */
    public static boolean isOverflow(TextView textView, String text) {
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available <= 0 || text == null) {
            return false;
        }
        return textView.getPaint().measureText(text) > available;
    }

    /**
     * Appends the filter after the filters the field already has.
     */
    public static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] result = Arrays.copyOf(filters, filters.length + 1);
        result[filters.length] = filter;
        editText.setFilters(result);
    }
}
