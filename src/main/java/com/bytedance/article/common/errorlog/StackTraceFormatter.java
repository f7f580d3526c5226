/*
 * Renders a throwable, its suppressed throwables and its cause chain into a string laid out like
 * printStackTrace, but caps how many frames each trace prints. stackTraceToString wraps a
 * StringWriter in a PrintWriter and calls printThrowable for the outer throwable. printThrowable
 * hands each suppressed entry and the cause to printThrowableChain, which recurses into their own
 * suppressed entries and causes with a halved frame budget. One identity set of visited throwables
 * is shared down the whole recursion, so a throwable reached a second time is shown only as a
 * circular-reference marker.
 */
package com.bytedance.article.common.errorlog;

import android.os.Build;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class StackTraceFormatter {
    /**
     * Prints the outermost throwable with a fixed budget, and does nothing when either argument is
     * null.
     */
    private static void printThrowable(Throwable throwable, PrintWriter writer) {
        MethodCollector.i(14019);
        if (throwable != null && writer != null) {
            // Identity, not equals, decides whether a throwable was already printed, so two
            // distinct but equal throwables are both shown. The root is marked before any nested
            // call, so a cause that points back to it ends as a circular marker.
            Set<Throwable> seen = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
            seen.add(throwable);
            writer.println(throwable);
            StackTraceElement[] trace = throwable.getStackTrace();
            // Very long traces keep only the head and the last 128 frames.
            boolean truncated = false;
            // Worked example: 500 frames exceed 384, so the loop prints 257 head frames, the
            // marker reports 500 - 257 - 128 = 115 skipped lines, and the tail prints frames 372
            // to 499. The parts add up, since 257 + 115 + 128 = 500.
            if (trace.length > 384) {
                truncated = true;
            }

            int printed = 0;
            int length = trace.length;

            for(int index = 0; index < length; ++index) {
                StackTraceElement element = trace[index];
                // The check runs before each print, so the head ends after 257 frames rather than
                // 256.
                if (truncated && printed > 256) {
                    writer.println("\t... skip " + (trace.length - printed - 128) + " lines");
                    break;
                }

                writer.println("\tat " + element);
                ++printed;
            }

            if (truncated) {
                for(int tail = trace.length - 128; tail < trace.length; ++tail) {
                    writer.println("\tat " + trace[tail]);
                }
            }

            // Throwable.getSuppressed exists on Android only from API 19, so older devices print
            // no suppressed section.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Throwable[] suppressed = throwable.getSuppressed();
                length = suppressed.length;

                for(int index = 0; index < length; ++index) {
                    // Suppressed entries start one tab deep with a 128-frame budget.
                    printThrowableChain(suppressed[index], writer, trace, "Suppressed: ", "\t", seen, 128);
                }
            }

            Throwable cause = throwable.getCause();
            if (cause != null) {
                // The cause is printed at the left margin with the same starting budget of 128.
                printThrowableChain(cause, writer, trace, "Caused by: ", "", seen, 128);
            }
        }
        MethodCollector.o(14019);
    }

    /**
     * Prints one nested throwable under caption and prefix, then recurses into its suppressed
     * entries and its cause. When the trace is truncated, the head keeps maxLines + 1 frames and
     * the tail keeps maxLines / 2.
     */
    private static void printThrowableChain(Throwable throwable, PrintWriter writer, StackTraceElement[] enclosingTrace, String caption, String prefix, Set<Throwable> seen, int maxLines) {
        MethodCollector.i(14020);
        if (!seen.contains(throwable)) {
            seen.add(throwable);
            StackTraceElement[] trace = throwable.getStackTrace();
            boolean truncated = false;
            // Worked example with maxLines 128: traces over 192 frames are cut. A 300-frame trace
            // prints 129 head frames, reports 300 - 129 - 64 = 107 skipped lines, and prints the
            // last 64.
            if (trace.length > maxLines + maxLines / 2) {
                truncated = true;
            }

            writer.println(prefix + caption + throwable);
            int printed = 0;
            int length = trace.length;

            for(int index = 0; index < length; ++index) {
                StackTraceElement element = trace[index];
                if (truncated && printed > maxLines) {
                    writer.println("\t... skip " + (trace.length - printed - maxLines / 2) + " lines");
                    break;
                }

                writer.println("\tat " + element);
                ++printed;
            }

            if (truncated) {
                // Only runs when the trace is longer than maxLines + maxLines / 2, so the start
                // index is past the printed head and never negative.
                for(int tail = trace.length - maxLines / 2; tail < trace.length; ++tail) {
                    writer.println("\tat " + trace[tail]);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Throwable[] suppressedList = throwable.getSuppressed();
                length = suppressedList.length;

                for(int index = 0; index < length; ++index) {
                    Throwable suppressed = suppressedList[index];
                    // Nested throwables get half the line budget, but at least 10.
                    int nestedMaxLines = maxLines / 2;
                    StringBuilder builder = new StringBuilder();
                    builder.append(prefix);
                    builder.append("\t");
                    String nestedPrefix = builder.toString();
                    String suppressedCaption = "Suppressed: ";
                    // Budgets shrink 128, 64, 32, 16, then stay at 10, because 16 / 2 = 8 and 10 /
                    // 2 = 5 are both raised to 10. This keeps some frames visible in deep chains.
                    if (nestedMaxLines <= 10) {
                        nestedMaxLines = 10;
                    }

                    printThrowableChain(suppressed, writer, trace, suppressedCaption, nestedPrefix, seen, nestedMaxLines);
                }
            }

            Throwable cause = throwable.getCause();
            if (cause != null) {
                String causeCaption = "Caused by: ";
                int nestedMaxLines = maxLines / 2;
                if (nestedMaxLines <= 10) {
                    nestedMaxLines = 10;
                }

                // The cause keeps the current prefix, so a cause chain stays at one indentation
                // level while suppressed entries step one tab deeper each time.
                printThrowableChain(cause, writer, trace, causeCaption, prefix, seen, nestedMaxLines);
            }
        } else {
            // Reached when this throwable was already printed earlier in the walk. Only its
            // toString is shown, without the prefix, and recursion stops here, so cyclic cause
            // chains terminate.
            StringBuilder builder = new StringBuilder();
            builder.append("\t[CIRCULAR REFERENCE:");
            builder.append(throwable);
            builder.append("]");
            writer.println(builder.toString());
        }
        MethodCollector.o(14020);
    }

    /**
     * Returns the formatted text. A null throwable gives an empty string, and so does any
     * exception thrown while formatting.
     */
    public static String stackTraceToString(Throwable throwable) {
        MethodCollector.i(14018);
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        String result;
        try {
            printThrowable(throwable, printWriter);
            result = stringWriter.toString();
        } catch (Throwable ignored) {
            // Any failure during formatting, including one thrown by a throwable's own toString,
            // discards the partial output.
            printWriter.close();
            MethodCollector.o(14018);
            return "";
        }

        printWriter.close();
        MethodCollector.o(14018);
        return result;
    }
}
