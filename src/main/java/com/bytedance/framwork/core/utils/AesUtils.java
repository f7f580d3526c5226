/*
 * Decodes Base64 input, decrypts it with AES in ECB mode without padding using the key string's
 * bytes, and returns the text before the first '$'; every failure yields an empty string.
 */
package com.bytedance.framwork.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils
{
    public static String decrypt(byte[] data, String key)
    {
        MethodCollector.i(25114);
        try
        {
            data = Base64.decode(data, Base64.DEFAULT);
            // A null or empty key, or undecodable Base64, returns an empty string before any
            // decryption.
            if (TextUtils.isEmpty(key))
            {
                MethodCollector.o(25114);
                return "";
            }
        }
        catch (Exception e)
        {
            MethodCollector.o(25114);
            return "";
        }
        String result = "";
        try
        {
            // Key bytes use the platform default charset; AES accepts only 16, 24 or 32 of them,
            // otherwise init throws.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            // Without padding, the decoded data must be a whole number of 16-byte blocks or
            // doFinal throws.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            String plaintext = new String(cipher.doFinal(data));
            // The plaintext ends at the first '$'
            int end = plaintext.indexOf("$");
            result = plaintext;
            // E.g. "abc$$$$" becomes "abc"; text with no '$' is returned whole.
            if (end != -1) {
                result = plaintext.substring(0, end);
            }
        }
        catch (Exception e) {}
        MethodCollector.o(25114);
        return result;
    }
}
