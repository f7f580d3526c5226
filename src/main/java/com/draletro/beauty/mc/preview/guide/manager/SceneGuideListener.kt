/*
 * Empty interface that UserGuideManager holds through setFinishListener until onDestroy clears it.
 */
package com.draletro.beauty.mc.preview.guide.manager

interface SceneGuideListener {

}
