/*
 * Plays a timed sequence of makeup frame images over detected faces. On each update it turns the
 * elapsed time into a frame index, loads that frame's bitmap into one reused GL texture, and binds
 * that texture for the draw. Frames come from a merged resource file when one is found and opens,
 * and otherwise from one PNG per frame in the resource directory. The animation clock restarts
 * when no face is present, on reset, and after the last frame. pause() and resume() only freeze or
 * release the frame index.
 */
package com.lemon.faceu.openglfilter.gpuimage.makeup;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Pair;

import com.lemon.faceu.openglfilter.common.BitmapUtils;
import com.lemon.faceu.openglfilter.common.FilterCompat;
import com.lemon.faceu.openglfilter.gpuimage.base.MResFileIndexReader;
import com.lemon.faceu.openglfilter.gpuimage.base.MResFileReaderBase;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lm.components.log.Logger;
import com.lemon.faceu.sdk.utils.SizeUtils;

import java.io.IOException;

public class DynamicResMakeUpFilter extends MakeUpFilter {

  static final String TAG = "DynamicResMakeUpFilter";

  /**
   * Stays null when no merged resource pair is found or its init fails; frames are then read as
   * separate files.
   */
  MResFileIndexReader mergeResReader = null;
  /**
   * Frame index for the current update; kept across updates so a paused filter keeps showing the
   * same frame.
   */
  int index;
  // inputImageTexture2 的 uniform 位置
  int textureLocation2 = -1;
  // 当前帧纹理的 id
  protected int texture2Id = -1;
  /**
   * Size of the bitmap last uploaded to texture2Id; a different size forces a new texture.
   */
  protected SizeUtils.Size textureSize = new SizeUtils.Size(0, 0);

  // 上一帧的id
  int lastFrameIndex = -1;

  // 播放帧动画的时间值，单位毫秒
  long startTimeMillis = -1;

  // 暂停帧动画播放
  boolean paused = false;

  /**
   * Passed to the merged reader with the next load, and replaced after every load, even with null.
   */
  Bitmap lastBitmap;
  MakeUpConfig.FrameConfig frameConfig;

  public DynamicResMakeUpFilter(String res, MakeUpConfig config) {
    super(res, config);
    frameConfig = (MakeUpConfig.FrameConfig) config.frameConfig;
    Pair<String, String> mergeResPair = MResFileReaderBase.tryGetMergeFile(res);
    if (mergeResPair != null) {
      mergeResReader = new MResFileIndexReader(res + "/" + mergeResPair.first, res + "/" + mergeResPair.second);
    }
  }

  @Override
  public void pause() {
    paused = true;
  }

  @Override
  public void resume() {
    paused = false;
  }

  @Override
  public void onInit() {
    // The uniform lookup below needs the program the parent sets up in onInit.
    super.onInit();
    if (mergeResReader != null) {
      try {
        mergeResReader.init();
      } catch (IOException e) {
        Logger.e(TAG, "init merge res reader failed", e);
        // Dropping the reader makes every later frame come from separate PNG files.
        mergeResReader = null;
      }
    }
    textureLocation2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
    // Forces the next frame to allocate a fresh texture.
    texture2Id = -1;
  }

  @Override
  public void onReset() {
    super.onReset();
    startTimeMillis = -1;
    lastFrameIndex = -1;
  }

  @Override
  public void updateFrame() {
    super.updateFrame();
    if (faceData.faceCount <= 0) {
      // With no face the clock is cleared, so the animation starts from frame 0 when a face comes
      // back.
      startTimeMillis = -1;
      return;
    }

    if (startTimeMillis == -1) {
      startTimeMillis = System.currentTimeMillis();
    }

    // 当前时间点应该落在第几帧
    if (!paused) {
      // Example: started 130 ms ago with 40 ms per frame gives 130 / 40 = 3, frame 3.
      index = (int) ((System.currentTimeMillis() - startTimeMillis) / frameConfig.intervalMillis);
    }
    // Past the last frame, playback wraps to frame 0 and the clock restarts from now.
    if (index >= frameConfig.frameCount) {
      index = 0;
      startTimeMillis = System.currentTimeMillis();
    }
    // A negative index comes from elapsed time below zero; the frame falls back to 0 and the times
    // are logged.
    if (index < 0) {
      index = 0;
      Logger.e(TAG, "currentTimeMills: %d, mStartTimes: %d", System.currentTimeMillis(), startTimeMillis);
    }
    // The same frame is already in the texture, so no reload is needed.
    if (lastFrameIndex == index) {
      return;
    }
    Bitmap bitmap = null;
    if (mergeResReader != null) {
      bitmap = mergeResReader.loadBitmapAtIndex(index, lastBitmap);
    }
    if (bitmap == null) {
      // Example: a config named "lips" at index 7 gives "lips_007.png".
      String frameName = String.format(makeUpConfig.name + "_%03d.png", index);
      bitmap = BitmapUtils.loadBitmap(resourceDir + "/" + frameName);
    }
    if (bitmap != null && (bitmap.getWidth() != textureSize.width || bitmap.getHeight() != textureSize.height)) {
      if (texture2Id != -1 && !FilterCompat.noFaceuAssist) {
        onTextureSizeChanged();
      }
      // The old texture is deleted so loadTexture below allocates one at the new size.
      OpenGlUtils.deleteTexture(texture2Id);
      texture2Id = -1;
      textureSize.width = bitmap.getWidth();
      textureSize.height = bitmap.getHeight();
    }

    if (bitmap != null) {
      texture2Id = OpenGlUtils.loadTexture(bitmap, texture2Id, false);
      lastFrameIndex = index;
    } else {
      OpenGlUtils.deleteTexture(texture2Id);
      texture2Id = -1;
      lastFrameIndex = -1;
    }
    lastBitmap = bitmap;
  }


  @Override
  protected void onPreDraw(int textureId) {
    super.onPreDraw(textureId);

    // With no frame texture, the samplers are set to unit 0.
    for (int k = 0; k < 5; k++) {
      if (texture2Id != -1) {
        GLES20.glActiveTexture(textureUnits[k]);
        OpenGlUtils.bindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
        GLES20.glUniform1i(textureUniforms[k], k + 3);
      } else {
        GLES20.glUniform1i(textureUniforms[k], 0);
      }
    }
  }

  @Override
  public void onDestroy() {
    OpenGlUtils.deleteTexture(texture2Id);
    texture2Id = -1;
    super.onDestroy();
  }

}
