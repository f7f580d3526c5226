package com.bytedance.framwork.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils
{
    public static String decrypt(byte[] paramArrayOfByte, String paramString)
    {
        MethodCollector.i(25114);
        try
        {
            paramArrayOfByte = Base64.decode(paramArrayOfByte, 0);
            if (TextUtils.isEmpty(paramString))
            {
                MethodCollector.o(25114);
                return "";
            }
        }
        catch (Exception localException)
        {
            MethodCollector.o(25114);
            return "";
        }
        String result = "";
        try
        {
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(paramString.getBytes(), "AES");
            Cipher localCipher = Cipher.getInstance("AES/ECB/NoPadding");
            localCipher.init(2, localSecretKeySpec);
            String localString = new String(localCipher.doFinal(paramArrayOfByte));
            // The plaintext ends at the first '$'
            int i = localString.indexOf("$");
            result = localString;
            if (i != -1) {
                result = localString.substring(0, i);
            }
        }
        catch (Exception localException) {}
        MethodCollector.o(25114);
        return result;
    }
}
