/*
 * Text helpers for drawing and for limiting input by display length. Display length counts a
 * character in the range U+4E00 to U+9FA5 as 2 and any other UTF-16 char as 1; getDisplayLength,
 * the length-limit watcher, getTruncateIndex and getAdaptiveSizePx all use this rule. Measuring
 * helpers work on a Paint's font metrics and per-character widths.
 */
package com.lemon.faceu.common.utils.file;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;

/**
 * 文本字体以及创建文本输入监听帮助类
 */
public class TextMeasureHelper {
    /**
     * 获取文字竖直居中baseline
     */
    public static int getCenteredBaseline(Paint textPaint) {
        MethodCollector.i(77977);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full line height from the font metrics, plus 1 pixel.
        int height = (int) (fontMetrics.bottom - fontMetrics.top) + 1;

        Rect bounds = new Rect();
        // The height of the digit 0 stands in for the visible glyph height.
        textPaint.getTextBounds("0", 0, 1, bounds);
        int textHeight = bounds.height();
        // Centers the glyph box inside the line and returns its bottom edge as the baseline; for
        // example, top -30 and bottom 8 give height 39, and a glyph height of 21 gives (39 - 21) /
        // 2 + 21 = 30.
        int baseLine = (height - textHeight) / 2 + textHeight;
        MethodCollector.o(77977);
        return baseLine;
    }

    /**
     * 获取字体像素 宽度
     */
    public static int getTextWidth(Paint mPaint, String text) {
        MethodCollector.i(77978);
        int width = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            mPaint.getTextWidths(text, widths);
            // Each char's width is rounded up before summing, so widths 3.2 and 4.0 give 4 + 4 =
            // 8; the total can exceed the Paint's own measure of the whole string.
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        MethodCollector.o(77978);
        return width;
    }

    /**
     * 中英文表情混合输入，计数
     */
    public static TextWatcher createLengthLimitWatcher(final EditText mEditText, final int size) {
        MethodCollector.i(77976);
        // The watcher only acts when the text goes over size, then rewrites the field with the
        // longest prefix that fits.
        TextWatcher watcher = new TextWatcher() {
            // Holds the rebuilt text between the loop and setText; it is reset to "" on each
            // over-limit pass.
            String truncated;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MethodCollector.i(77975);
                String text = s.toString();
                int displayLength = 0;
                // Counts per UTF-16 char, so a character made of a surrogate pair counts 2.
                for (int i = 0; i < text.length(); i++) {
                    if (text.substring(i, i + 1).matches("[\\u4E00-\\u9FA5]+")) {
                        displayLength += 2;
                    } else {
                        displayLength += 1;
                    }
                }

                if (displayLength > size) {
                    truncated = "";
                    displayLength = 0;
                    for (int i = 0; i < text.length(); i++) {
                        String character = text.substring(i, i + 1);
                        if (character.matches("[\\u4E00-\\u9FA5]+")) {
                            displayLength += 2;
                        } else {
                            displayLength += 1;
                        }
                        // The running total only grows, so once it passes size no later char is
                        // kept; with size 5, "ab" plus two CJK characters and "c" counts 1, 2, 4,
                        // 6, so "ab" and the first CJK character survive.
                        if (displayLength <= size)
                            truncated += character;
                    }
                    // A kept high surrogate would split a surrogate pair, so it is dropped.
                    if (truncated.length() > 0 && Character.isHighSurrogate(truncated.charAt(truncated.length() - 1))) {
                        truncated = truncated.substring(0, truncated.length() - 1);
                    }
                    // setText fires afterTextChanged again, but the new text already fits, so that
                    // second pass does nothing.
                    mEditText.setText(truncated);
                    mEditText.setSelection(truncated.length());
                }
                MethodCollector.o(77975);
            }
        };
        MethodCollector.o(77976);
        return watcher;
    }

    /**
     * 获取字符长度
     */
    public static int getDisplayLength(String text) {
        MethodCollector.i(77979);
        int displayLength = 0;
        // Null text throws a NullPointerException; empty text gives 0.
        for (int i = 0; i < text.length(); i++) {
            if (text.substring(i, i + 1).matches("[\\u4E00-\\u9FA5]+")) {
                displayLength += 2;
            } else {
                displayLength += 1;
            }
        }
        MethodCollector.o(77979);
        return displayLength;
    }

    /**
     * 获取截断字符串长度
     */
    public static int getTruncateIndex(String text) {
        MethodCollector.i(77980);
        int index = 0;
        // Scanning starts at prefix length 9; text of 9 chars or fewer returns 0.
        for (int i = 9; i < text.length(); i++) {
            // Returns the first prefix length whose display length reaches 18, else the last index
            // tried; 20 ASCII chars give 18, while 10 CJK characters give 9.
            if (getDisplayLength(text.substring(0, i)) >= 18) {
                index = i;
                break;
            }
            index = i;
        }
        MethodCollector.o(77980);
        return index;
    }

    /**
     * 根据字符显示长度自适应字体大小
     * @param text
     */
    public static int getAdaptiveSizePx(String text) {
        MethodCollector.i(77981);
        int textDisplayLength = getDisplayLength(text);
        // Up to 10 display units use the full size 62, passed with the FuCore context to
        // DebugSwitch.dipToPxWithContext.
        if (textDisplayLength <= 10) {
            int px = DebugSwitch.dipToPxWithContext(FuCore.getInstance().getContext(), 62.0F);
            MethodCollector.o(77981);
            return px;
        } else if (textDisplayLength > 10) {
            // Each unit over 10 takes off 4: a length of 13 gives 62 - 12 = 50.
            int textSize = 62 - (textDisplayLength - 10) * 4;
            // The size never drops below 36; a length of 17 computes 34 and is raised to 36.
            textSize = textSize < 36 ? 36 : textSize;
            int px = DebugSwitch.dipToPxWithContext(FuCore.getInstance().getContext(), textSize);
            MethodCollector.o(77981);
            return px;
        }
        int px = DebugSwitch.dipToPxWithContext(FuCore.getInstance().getContext(), 62.0F);
        MethodCollector.o(77981);
        return px;
    }
}
