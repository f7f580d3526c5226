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
    
    public static String getCurProcessName(Context paramContext)
    {
        MethodCollector.i(25122);
        String localString = sCurProcessName;
        if (!TextUtils.isEmpty(localString))
        {
            MethodCollector.o(25122);
            return localString;
        }
        sCurProcessName = getCurProcessNameFromProc();
        localString = sCurProcessName;
        MethodCollector.o(25122);
        return localString;
    }
    
    private static String getCurProcessNameFromProc()
    {
        MethodCollector.i(25123);
        BufferedReader localBufferedReader = null;
        String str;
        try
        {
            localBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder localStringBuilder = new StringBuilder();
            // The name in cmdline ends at the first NUL byte
            for (;;)
            {
                int i = localBufferedReader.read();
                if (i <= 0) {
                    break;
                }
                localStringBuilder.append((char)i);
            }
            str = localStringBuilder.toString();
        }
        catch (Throwable localThrowable)
        {
            if (localBufferedReader != null) {
                try
                {
                    localBufferedReader.close();
                }
                catch (Exception localException) {}
            }
            MethodCollector.o(25123);
            return null;
        }
        try
        {
            localBufferedReader.close();
        }
        catch (Exception localException) {}
        MethodCollector.o(25123);
        return str;
    }
}
