/*
 * Declares the result-setting and finishing calls the publish camera fragment needs from its host
 * activity.
 */
package com.draletro.beauty.publishcamera

import android.content.Intent

interface PublishCameraActivityContract {
  fun setResult(resultCode: Int)
  fun setResult(resultCode: Int, data: Intent)
  fun finish()

}
