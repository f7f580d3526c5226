/*
 * Keeps process-wide metadata state in a singleton: device, OS and app strings set through
 * setters, and the music id selected for each Scene. Selections for shoot-same scenes go into the
 * map on top of a stack, which enterShootSame pushes and exitShootSame pops, so they are dropped
 * when that session ends. Selections for other scenes go into one global map. Until enterShootSame
 * has been called, put and remove calls for shoot-same scenes find no map and store or remove
 * nothing. setRotation writes an EXIF orientation tag into an image file on disk.
 */
package com.lemon.faceu.common.utils.metadata

import androidx.exifinterface.media.ExifInterface
import com.google.gson.Gson
import com.lm.components.log.Logger
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

object MetaDataUtil {

    private const val tag = "MetaDataUtil"
    private val gson by lazy {
        Gson()
    }
    private var deviceMaker = ""
    private var deviceModel = ""
    private var osVersion = ""
    private var appVersion = ""
    private var appName = ""
    private var appChannel = ""
    private var buildNumber = ""
    /**
     * Selections for scenes outside shoot-same; they stay for the life of the process until
     * removed.
     */
    private val globalSelectedMusic = ConcurrentHashMap<Scene, String>()
    // One map per nested shoot-same session; the top one belongs to the current session
    private val shootSameStack = LinkedList<ConcurrentHashMap<Scene, String>>()

    /**
     * Exactly these three scenes are routed to the session stack; every other scene uses
     * globalSelectedMusic.
     */
    private fun isShootSameScene(scene: Scene) =
        scene == Scene.SHOOT_SAME_CAMERA || scene == Scene.SHOOT_SAME_DECORATE || scene == Scene.SHOOT_SAME_GALLERY


    fun addPictureMetaData(filePath: String, adaptiveStyle: Int) {
        return
        try {

        } catch (e: Exception) {
            Logger.d(tag, "addPictureMetaData fail: ${e.message}")
        }
    }


    fun removeSelectedMusic(scene: Scene) {
        if (isShootSameScene(scene)) {
            // push adds at the head and peek reads the head, so this reaches the newest session's
            // map; with no session, peek returns null and nothing is removed.
            shootSameStack.peek()?.let {
                val value = it.remove(scene)
                Logger.d(tag, "removeSelectedMusic, scene: $scene, musicId: $value")
            }
        } else {
            val value = globalSelectedMusic.remove(scene)
            Logger.d(tag, "removeSelectedMusic, scene: $scene, musicId: $value")
        }
    }

    fun putSelectedMusic(scene: Scene, musicId: String) {
        Logger.d(tag, "putSelectedMusic, scene: $scene, musicId: $musicId")
        if (isShootSameScene(scene)) {
            // With no active session the selection is logged above but not stored.
            shootSameStack.peek()?.let {
                it[scene] = musicId
            }
        } else {
            globalSelectedMusic[scene] = musicId
        }
    }

    fun getAppName() = appName
    fun getAppChannel() = appChannel

    fun enterShootSame() {
        shootSameStack.push(ConcurrentHashMap())
        Logger.d(tag, "enterShootSame")
    }

    fun exitShootSame() {
        // With no session open, the guard skips pop, so an unmatched exit does nothing instead of
        // throwing NoSuchElementException.
        if (shootSameStack.isNotEmpty()) {
            shootSameStack.pop()
        }
        Logger.d(tag, "exitShootSame")
    }

    fun setAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    fun setDeviceMaker(deviceMaker: String) {
        this.deviceMaker = deviceMaker
    }

    fun setDeviceModel(deviceModel: String) {
        this.deviceModel = deviceModel
    }

    fun setOsVersion(osVersion: String) {
        this.osVersion = osVersion
    }

    /** Sets the picture's EXIF orientation to a clockwise rotation of 0, 90, 180 or 270 degrees. */
    fun setRotation(filePath: String, degree: Int) {
        try {
            val exif = ExifInterface(filePath)
            // (degree % 360 + 360) % 360 maps any angle into 0..359, e.g. -90 becomes 270 and 450
            // becomes 90; any angle that is not a multiple of 90 falls to ORIENTATION_NORMAL.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, when ((degree % 360 + 360) % 360) {
                90 -> ExifInterface.ORIENTATION_ROTATE_90
                180 -> ExifInterface.ORIENTATION_ROTATE_180
                270 -> ExifInterface.ORIENTATION_ROTATE_270
                else -> ExifInterface.ORIENTATION_NORMAL
            }.toString())
            // saveAttributes rewrites the file; a missing file or unsupported format throws, which
            // is logged below and not rethrown.
            exif.saveAttributes()
        } catch (e: Exception) {
            Logger.d(tag, "setRotation fail: ${e.message}")
        }
    }
}
