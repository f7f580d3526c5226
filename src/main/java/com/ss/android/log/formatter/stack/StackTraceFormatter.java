/*
 * Renders a StackTraceElement array as tree-styled text, with one frame per line and a distinct
 * marker on the last frame.
 */
package com.ss.android.log.formatter.stack;

// formatter for StackTraceElement[]
public class StackTraceFormatter implements StackFormatter {
    @Override
    public String format(Object data) {
        // Any other type of data fails the cast with ClassCastException.
        return formatStackTrace((StackTraceElement[])data);
    }

    public String formatStackTrace(StackTraceElement[] elements) {
        StringBuilder stringBuilder = new StringBuilder(256);
        if (elements == null || elements.length == 0) {
            // Callers get null, not an empty string, for no frames.
            return null;
        } else if (elements.length == 1) {
            // A single frame gets no leading newline and a plain line marker.
            return "\t\u2500 " + elements[0].toString();
        } else {
            int length = elements.length;
            for (int i = 0; i < length; i++) {
                // With three frames a, b and c the result is "\n\t├ a\n\t├ b\n\t└ c", which has a
                // leading newline and no trailing one.
                if (i == 0) {
                    stringBuilder.append("\n");
                }
                if (i != length - 1) {
                    stringBuilder.append("\t\u251C ");
                    stringBuilder.append(elements[i].toString());
                    stringBuilder.append("\n");
                } else {
                    stringBuilder.append("\t\u2514 ");
                    stringBuilder.append(elements[i].toString());
                }
            }

            return stringBuilder.toString();
        }
    }
}
