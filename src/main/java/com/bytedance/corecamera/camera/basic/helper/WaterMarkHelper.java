/*
 * Supplies the camera watermark as a Bitmap and as a PNG file. The watermark type from
 * CameraConfig decides how loadBitmap gets the image from the settings context: "default" caches
 * it behind a soft reference, "user" fetches it on each call, and other types give null.
 * getWaterMarkPath writes the bitmap to waterMark.png in the settings file directory and then
 * reuses that file. saveBitmap removes an old file through deleteFile, which asks DeletePathGuard
 * first. A static disabled flag makes the bitmap and path getters return null.
 */
package com.bytedance.corecamera.camera.basic.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.corecamera.CoreCamera;
import com.bytedance.util.a.CameraConfig;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.lm.components.log.Logger;
import com.draletro.beauty.filehook.DeletePathGuard;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class WaterMarkHelper {

  /**
   * The soft reference lets the cached default bitmap be reclaimed under memory pressure, after
   * which loadBitmap fetches it again.
   */
  private static SoftReference<Bitmap> cachedBitmap;
  private static boolean disabled = false;

  public static Bitmap getWaterMarkBitmap() {
    return loadBitmap(CameraConfig.INSTANCE.getWaterMarkType());
  }

  public static boolean hasWaterMark() {
    // Only the literal type "empty" counts as no watermark; an empty-string type counts as having
    // one, and loadBitmap treats it as "default".
    return !CameraConfig.INSTANCE.getWaterMarkType().equals("empty");
  }

  public static String getWaterMarkPath() {
    if (disabled || CoreCamera.instance.getSettingsContext() == null) return null;

    String waterMarkPath = CoreCamera.instance.getSettingsContext().getFileDir() +"/waterMark.png";

    File waterMarkFile = new File(waterMarkPath);
    // An existing file is reused as is, so the bitmap is produced and written only when the file
    // is absent.
    if (waterMarkFile.exists()) {
      return waterMarkPath;
    }

    saveBitmap(getWaterMarkBitmap(), waterMarkPath);

    return waterMarkPath;
  }

  public static boolean isDisabled() { return disabled; }

  // Deletes the file only when the path guard allows it.
  public static boolean deleteFile(File file) {
    Logger.w("FileHook", "hook_delete");
    // Returns false without deleting both for a null file and when the guard refuses the path.
    if (file != null && DeletePathGuard.canDelete(file.getAbsolutePath())) {
      return file.delete();
    }
    return false;
  }

  public static boolean saveBitmap(Bitmap bm, String savePath) {
    if (bm == null || TextUtils.isEmpty(savePath)) {
      return false;
    }

    File saveFile = new File(savePath);
    if (saveFile.exists()) {
      deleteFile(saveFile);
    }

    // Missing parent directories are created so the output stream can open the file.
    File targetFileFolder = new File(saveFile.getParent());
    if (!targetFileFolder.exists()) {
      targetFileFolder.mkdirs();
    }

    FileOutputStream outStream = null;
    try {
      outStream = new FileOutputStream(saveFile);
      // PNG is lossless, so compress ignores the quality value 90.
      bm.compress(Bitmap.CompressFormat.PNG, 90, outStream);
      outStream.flush();
      logInfo("WaterMarkHelper", "已经保存");
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      // Runs in finally so the stream is released on success and on IOException alike.
      closeQuietly(outStream);
    }
  }

  /**
   * Returns true when closing succeeds or there is nothing to close, and false if close throws.
   */
  public static boolean closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static void setDisabled(boolean disabled) {
    WaterMarkHelper.disabled = disabled;
  }

  public static int logInfo(String tag, String msg) {
    return Log.i(tag, LogTextFormatter.format(msg));
  }

  private static Bitmap loadBitmap(String style) {
    if (disabled) return null;

    // A null or empty type is treated as "default".
    if (TextUtils.isEmpty(style)) {
      style = "default";
    }

    Bitmap bitmap = null;

    if (style.equals("default")) {
      if (cachedBitmap != null && cachedBitmap.get() != null) {
        return cachedBitmap.get();
      }

      if (CoreCamera.instance.getSettingsContext() != null) {
        bitmap = CoreCamera.instance.getSettingsContext().getWatermark();
        // The reference is stored even when getWatermark returns null; the get() check above then
        // forces a fresh fetch on the next call.
        cachedBitmap = new SoftReference<>(bitmap);
      }
    }

    // "user" watermarks are fetched on every call and are never cached.
    if (style.equals("user") && CoreCamera.instance.getSettingsContext() != null) {
      bitmap = CoreCamera.instance.getSettingsContext().getWatermark();
    }

    return bitmap;
  }
}
