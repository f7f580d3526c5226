/*
 * Loads a colour lookup cube of 17 x 17 x 17 RGB entries from an asset text file into one flat
 * float array. Each non-blank line holds three space-separated floats, and its running count
 * decides where the triple is stored.
 */
package com.lemon.libgraphic.bridging;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CubeExtractor {

    /**
     * This must be assigned before getCube is called. It is static, so every extractor shares it.
     */
    public static AssetManager sAssetManager = null;
    private static final String TAG = CubeExtractor.class.getSimpleName();

    public float[] getCube(String assetsPath) {
        // That is 4913 entries of 3 floats, or 14739 floats; any entry the file does not reach
        // stays 0.
        float[] info = new float[17 * 17 * 17 * 3];
        InputStream is = null;
        try {
            is = sAssetManager.open(assetsPath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            int pass = 0;

            String line = null;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped and do not advance pass.
                if (line.trim().length() <= 0)
                    continue;

                float rgb[] = new float[3];
                String[] tmp = line.split(" ");
                for (int i = 0; i < rgb.length; i++) {
                    // Only the first three tokens are read. A short or non-numeric line throws,
                    // which ends the whole read.
                    rgb[i] = Float.valueOf((tmp[i]));
                }
                // 交换 17x17x17 立方体前两维的排列顺序
                int index = pass % 289 / 17 * 289 + pass / 289 * 17 + pass % 17 ;
                info[3*index] = rgb[0];
                info[3*index+1] = rgb[1];
                info[3*index+2] = rgb[2];
                pass++;
            }
        } catch (Exception ex) {
            // Any failure is printed, and the array is returned as filled so far.
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return info;
    }
}
