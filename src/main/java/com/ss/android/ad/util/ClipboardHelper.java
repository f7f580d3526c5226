/*
 * Copies text to the system clipboard through one of two strategies, chosen once in the static
 * initializer by platform version. copyText does nothing when any argument is null and otherwise
 * hands the work to the shared impl. ModernClipboard builds a plain-text ClipData and writes it
 * through setPrimaryClip, which logs and runs SensitiveMonitor.checkThrowException before the
 * write. LegacyClipboard uses the older text ClipboardManager and ignores the label.
 */
package com.ss.android.ad.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.login.legal.SensitiveMonitor;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class ClipboardHelper {
    /**
     * In this contract hoverText is the text placed on the clipboard and label is only its
     * description.
     */
    interface ClipboardImpl {
        public void copy(Context context, CharSequence label, CharSequence hoverText);
    }
    
    /**
     * 复制文本到剪切板
     * 
     * @param context
     *            上下文
     * @param label
     *            复制到剪切板后，出现的描述信息
     * @param text
     *            复制到剪切板的文本
     */
    public static void copyText(Context context, CharSequence label, CharSequence text) {
        MethodCollector.i(62465);
        // A null context, label or text is a silent no-op, so callers get no sign that nothing was
        // copied.
        if (context == null || label == null || text == null) {
            MethodCollector.o(62465);
            return;
        }
        try {
            // Any Throwable from the strategy is caught and discarded, including one thrown by the
            // monitor check before the write.
            impl.copy(context, label, text);
        } catch (Throwable e) {
        }
        MethodCollector.o(62465);
    }

    static class LegacyClipboard implements ClipboardImpl {
        @Override
        public void copy(Context context, CharSequence label, CharSequence hoverText) {
            MethodCollector.i(62462);
            android.text.ClipboardManager manager = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The legacy manager stores only the text, so the label passed to copy is dropped on
            // this path.
            manager.setText(hoverText);
            MethodCollector.o(62462);
        }
    }

    static class ModernClipboard implements ClipboardImpl {
        @Proxy("setPrimaryClip")
        @TargetClass("android.content.ClipboardManager")
        public static void setPrimaryClip(ClipboardManager clipboard, ClipData data) {
            MethodCollector.i(62464);
            com.lm.components.log.Logger.d("SensitiveMonitor", "setPrimaryClip");
            // The check runs before the write, so if it throws, nothing reaches the clipboard and
            // copyText swallows the exception.
            SensitiveMonitor.checkThrowException();
            clipboard.setPrimaryClip(data);
            MethodCollector.o(62464);
        }

        @Override
        public void copy(Context context, CharSequence label, CharSequence hoverText) {
            MethodCollector.i(62463);
                ClipboardManager manager = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(label, hoverText);
                setPrimaryClip(manager, data);
            MethodCollector.o(62463);
        }
    }
    
    static {
        MethodCollector.i(62466);
        // The choice is made once per class load and is shared by every later copyText call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new ModernClipboard();
        } else {
            impl = new LegacyClipboard();
        }
        MethodCollector.o(62466);
    }

    /**
     * This declaration has no initializer, so it keeps the value the static block assigned before
     * any static method can run.
     */
    static ClipboardImpl impl;
}
