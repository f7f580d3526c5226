/*
 * Finds the current process name by reading /proc/<pid>/cmdline and caches it in a static field. A
 * null or empty result is not kept as a cached hit, so the file is read again on the next call.
 */
package com.bytedance.framwork.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessNameUtils
{
    private static String sCurProcessName;
    
    public static String getCurProcessName(Context context)
    {
        MethodCollector.i(25122);
        String processName = sCurProcessName;
        // Only a non-empty cached name short-circuits; null or "" falls through to another read.
        if (!TextUtils.isEmpty(processName))
        {
            MethodCollector.o(25122);
            return processName;
        }
        sCurProcessName = getCurProcessNameFromProc();
        processName = sCurProcessName;
        MethodCollector.o(25122);
        return processName;
    }
    
    private static String getCurProcessNameFromProc()
    {
        MethodCollector.i(25123);
        BufferedReader reader = null;
        String processName;
        try
        {
            // ISO-8859-1 maps each byte to exactly one char, so the name's bytes pass through
            // unchanged.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder nameBuilder = new StringBuilder();
            // The name in cmdline ends at the first NUL byte
            for (;;)
            {
                int ch = reader.read();
                // Stops at the NUL terminator (0) or end of stream (-1); e.g. bytes
                // "proc.name\0arg" give "proc.name".
                if (ch <= 0) {
                    break;
                }
                nameBuilder.append((char)ch);
            }
            processName = nameBuilder.toString();
        }
        catch (Throwable readError)
        {
            // Any read or open failure closes the reader if it was created and returns null.
            if (reader != null) {
                try
                {
                    reader.close();
                }
                catch (Exception ignored) {}
            }
            MethodCollector.o(25123);
            return null;
        }
        try
        {
            reader.close();
        }
        catch (Exception ignored) {}
        MethodCollector.o(25123);
        return processName;
    }
}
