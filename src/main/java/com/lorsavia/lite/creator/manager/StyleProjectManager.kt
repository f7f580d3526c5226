package com.lorsavia.lite.creator.manager

import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.common.creatorstyle.StylePackageDb
import com.lemon.faceu.plugin.vecamera.service.style.CreatorWorkHandler
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectDraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftQuery
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.StyleFilterInfo
import com.lemon.faceu.plugin.vecamera.service.style.models.AudioClip
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleDraft
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.lm.components.log.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The style project being edited in the creator: its package (kept in the creator's style package
 * storage, by package name) and its draft files (layers, effects), which the style engines read
 * and change through [StyleProjectHandler].
 *
 * @param projectPath the package name of a draft to open again; null starts a new project.
 */
class StyleProjectManager(
    projectPath: String?,
    private val workHandler: CreatorWorkHandler
) : StyleProjectHandler {

    private val reopened = projectPath != null

    private val packageName: String = projectPath ?: "$PACKAGE_PREFIX${System.currentTimeMillis()}"

    private val projectDir = File(FuCore.getCore().context.filesDir, "$PROJECT_DIR${File.separator}$packageName")

    private val packageInfo: StyleEditPackageInfo = loadPackage()

    private var draftManager: ProjectDraftManager? = null

    private var hasModeLayers = false

    private var layersChanged = false

    private val taskCallbacks = CopyOnWriteArrayList<Callback<StyleEffect>>()

    private fun loadPackage(): StyleEditPackageInfo {
        FuCore.getCore().stylePackageEditStorage.queryPackage(packageName)?.let { return it }
        val now = System.currentTimeMillis()
        // A new project is named after its creation date, which counts as a generated name: the
        // export asks for a name then.
        val displayName = SimpleDateFormat(DISPLAY_NAME_FORMAT, Locale.US).format(Date(now))
        return StyleEditPackageInfo(
            stylePackageName = packageName,
            styleDisplayName = displayName,
            localResourceId = now,
            editLastTimestamp = now
        ).apply { markAllDirty() }
    }

    private fun savePackage() {
        val storage = FuCore.getCore().stylePackageEditStorage as? StylePackageDb ?: return
        workHandler.post {
            storage.savePackage(packageInfo)
        }
    }

    /**
     * Makes sure the project's folder exists and hands its path to the caller (who opens the
     * draft there).
     */
    fun prepareDraftPath(onPrepared: (String) -> Unit) {
        if (!projectDir.exists()) {
            projectDir.mkdirs()
        }
        onPrepared(projectDir.absolutePath)
    }

    fun setDraftManager(draftManager: ProjectDraftManager) {
        this.draftManager = draftManager
    }

    private fun requireDraftManager(): ProjectDraftManager =
        checkNotNull(draftManager) { "the draft of $packageName is not open" }

    /**
     * Updates the package: its display name, the published state, the load state of the package,
     * and a layer change (layerAction 1 stamps the edit time). The package is saved afterwards.
     */
    fun updateProjectInfo(
        displayName: String? = null,
        published: Boolean? = null,
        loadState: Int? = null,
        layerAction: Int? = null
    ) {
        displayName?.let { packageInfo.setDisplayName(it) }
        if (published == true) {
            packageInfo.setStylePackageState(STATE_PUBLISHED)
        }
        loadState?.let { packageInfo.setStylePackageState(it) }
        if (layerAction == LAYER_ACTION_CHANGED) {
            packageInfo.setEditLastTimestamp(System.currentTimeMillis())
            layersChanged = true
        }
        savePackage()
    }

    /**
     * The style was published: the package is marked so and whoever waits for the export gets the
     * resulting effect.
     */
    fun onPublished() {
        packageInfo.setStylePackageState(STATE_PUBLISHED)
        savePackage()
        val effect = getStyleEffect()
        taskCallbacks.forEach { it.onResult(effect) }
        taskCallbacks.clear()
    }

    /**
     * What the save report tells of the project.
     */
    fun getProjectInfo(): ProjectSummary {
        val musicInfo = packageInfo.getMusicInfoRef()
        val layerTypes = draftManager?.getLoader()?.getLayerList()
            ?.map { it.panelType }?.distinct()?.joinToString(",") ?: ""
        return ProjectSummary(
            packageInfo.getHasMusic(),
            musicInfo.rangeStart,
            musicInfo.rangeEnd,
            layerTypes,
            musicInfo.sourceFrom.toString(),
            musicInfo.path,
            packageName
        )
    }

    override fun addTaskCallback(callback: Callback<StyleEffect>) {
        taskCallbacks.add(callback)
    }

    /**
     * The style's music: its path (the engine passes the music trigger's path) and duration.
     */
    override fun setMusicPathAndDuration(musicPath: String, duration: Long) {
        packageInfo.setMusicPathAndDuration(musicPath, duration)
    }

    /**
     * Whether the style's events hold an animation.
     */
    override fun setHasAnimation(hasAnimation: Boolean) {
        packageInfo.setHasAnimation(hasAnimation)
    }

    /**
     * Whether the style's events hold a trigger.
     */
    override fun setHasTrigger(hasTrigger: Boolean) {
        packageInfo.setHasTrigger(hasTrigger)
    }

    /**
     * Whether the style's events hold a music feature.
     */
    override fun setHasMusic(hasMusic: Boolean) {
        packageInfo.setHasMusic(hasMusic)
    }

    /**
     * Whether layers follow the music.
     */
    override fun setHasFollowMusicLayers(hasFollowMusicLayers: Boolean) {
        packageInfo.setHasFollowMusicLayers(hasFollowMusicLayers)
    }

    /**
     * The music's source (its sound id).
     */
    override fun setMusicSourceFrom(soundId: Int) {
        packageInfo.setMusicSourceFrom(soundId)
    }

    /**
     * The number of the style's features (the distortion feature left out).
     */
    override fun setFeatureSize(featureSize: Int) {
        packageInfo.setFeatureSize(featureSize)
    }

    /**
     * The camera ratio the style is made for.
     */
    override fun setCameraRatio(cameraRatio: Int) {
        packageInfo.setCameraRatio(cameraRatio)
    }

    /**
     * Of the package details only the name, the "rename shown" mark (isEdit) and the music volume
     * (percent) are kept in the package.
     */
    override fun updatePackageInfo(
        stickerId: String?,
        showMusicDisk: Boolean?,
        musicVolume: Int?,
        aiEffectType: Int?,
        name: String?,
        isEdit: Boolean?,
        isCommercial: Boolean?
    ) {
        name?.let { packageInfo.setDisplayName(it) }
        isEdit?.let { packageInfo.setHasShowRename(it) }
        musicVolume?.let { packageInfo.setMusicVolume(it / 100f) }
        savePackage()
    }

    /**
     * The music's range (start and end, ms).
     */
    override fun setMusicRange(rangeStart: Int, rangeEnd: Int) {
        packageInfo.setMusicRange(rangeStart, rangeEnd)
    }

    /**
     * The music's volume and its fade in / fade out lengths.
     */
    override fun setMusicVolumeAndFades(volume: Float, fadeInDuration: Int, fadeOutDuration: Int) {
        packageInfo.setMusicVolume(volume)
        packageInfo.setMusicFadeDurations(fadeInDuration, fadeOutDuration)
    }

    override fun getStyleParam(): StyleDraft {
        val musicInfo = packageInfo.getMusicInfoRef()
        return StyleDraft(
            packageName = packageName,
            exportSuccess = packageInfo.getStyleExportUrl().isNotEmpty(),
            needSyncDisplayName = !packageInfo.hasCustomName(),
            isConfigChange = packageInfo.isDirty(),
            displayName = packageInfo.getDisplayName(),
            useLowerResolution = packageInfo.getUseLowerResolution(),
            isLocked = packageInfo.getUnlockState() == UNLOCK_STATE_LOCKED,
            localResourceId = packageInfo.getLocalResourceId(),
            hasTrigger = packageInfo.getHasTrigger(),
            hasAnimation = packageInfo.getHasAnimation(),
            hasMusic = packageInfo.getHasMusic(),
            rangeStart = musicInfo.rangeStart,
            rangeEnd = musicInfo.rangeEnd,
            hasFollowMusicLayers = musicInfo.hasFollowMusicLayers,
            unlockAble = packageInfo.getUnlockState() != UNLOCK_STATE_LOCKED,
            isUnlockPackage = packageInfo.getUnlockState() == UNLOCK_STATE_UNLOCKED
        )
    }

    override fun getStyleEffect(): StyleEffect =
        packageInfo.toStyleProjectEntity().copy(draftPath = projectDir.absolutePath)

    override fun getMusicInfo(): AudioClip = packageInfo.getMusicInfoRef().toStyleMusicInfo()

    /**
     * Clears what the engine syncs back from the style's events (trigger, animation, music), so
     * the flags follow the events of the style being attached.
     */
    override fun clearState() {
        packageInfo.setHasTriggerSilently(false)
        packageInfo.setHasAnimationSilently(false)
        packageInfo.setHasMusicSilently(false)
    }

    override fun getStylePath(): String = projectDir.absolutePath

    override fun getStyleId(): String = packageName

    override fun getStyleName(): String = packageInfo.getDisplayName()

    /**
     * A draft opened again carries changes the engines load; a new project has changes once its
     * layers changed.
     */
    override fun isStyleDirty(): Boolean = reopened || layersChanged

    override fun setHasModeLayers(hasModeLayers: Boolean) {
        this.hasModeLayers = hasModeLayers
        Logger.d(TAG, "setHasModeLayers: $hasModeLayers")
    }

    override fun getDraftReader(): DraftQuery = requireDraftManager().getLoader()

    override fun getDraftWriter(): DraftManager = requireDraftManager().getSaver()

    override fun getFilterStore(): StyleFilterInfo = requireDraftManager().getVersionWriter()

    /**
     * The project as the save report reads it.
     */
    class ProjectSummary(
        private val hasMusicTrack: Boolean,
        val rangeStart: Int,
        val rangeEnd: Int,
        private val layerTypes: String,
        private val musicId: String,
        private val musicName: String,
        val packageName: String
    ) {
        fun hasMusic(): Boolean = hasMusicTrack

        fun getLayerTypes(): String = layerTypes

        fun getMusicId(): String = musicId

        fun getMusicName(): String = musicName
    }

    companion object {
        private const val TAG = "StyleProjectManager"
        private const val PACKAGE_PREFIX = "style_"
        private const val PROJECT_DIR = "creator_project"
        private const val DISPLAY_NAME_FORMAT = "yyMMdd_HHmm"
        private const val STATE_PUBLISHED = 3
        private const val LAYER_ACTION_CHANGED = 1
        private const val UNLOCK_STATE_UNLOCKED = 1
        private const val UNLOCK_STATE_LOCKED = 2
    }
}
