/*
 * Binds a nullable list of EffectInfo to InspirationViewHolder rows by turning each item's
 * resourceState and the download state kept in downloadManager into a numeric display code passed
 * to holder.updateState. onBindViewHolder picks the first look, then routes the icon's load
 * callbacks through an ItemStateHandler. That handler records each new state in downloadManager
 * and may re-derive the look from ResourceManager's effectStore. A tap on a ready item
 * (resourceState 3) stores its id as the selection and calls onEffectSelected. A tap on an item in
 * state 2 or 0 requests its resource and calls onEffectDownloadRequest.
 */
package com.draletro.beauty.inspiration.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.effect.data.EffectInfo
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.TwoFaceIcon
import lib.beauty.app.camera.module.panel.effect.download.state.DownloadManager
import com.draletro.beauty.albumimport.report.EffectReporter
import lib.effect.core.app.context.CoreHolder
import lib.effect.resource.ResourceManager
import com.lm.components.log.Logger
import java.util.Locale

open class InspirationAdapter(private val onItemClick: ItemClickListener) : RecyclerView.Adapter<InspirationViewHolder>() {
    /**
     * A null list yields zero rows, and lookups on it return null.
     */
    var effectList: List<EffectInfo>? = null
    /**
     * Bind compares this id with each item's effectId to show or hide the selection marker, and
     * getSelectedIndex searches for it.
     */
    private var selectedEffectId: String? = null
    /**
     * Only passed through to the select reports; it does not change binding.
     */
    var playEnabled = false
    /**
     * 0 loads iconPath and selectedIconPath; any other value, including the default 1, loads the
     * alt paths.
     */
    private var displayMode: Int = 1
    /**
     * Download states keyed by the effect id as a Long; the handler writes them and
     * onBindViewHolder reads them.
     */
    private var downloadManager: DownloadManager? = DownloadManager()

    interface ItemClickListener {

        fun onEffectSelected(info: EffectInfo, clickDownload: Boolean = false)

        fun onEffectDownloadRequest(info: EffectInfo)
    }

    /**
     * Bound to one holder and fed states by that row's icon load callbacks.
     */
    inner class ItemStateHandler(private val holder: InspirationViewHolder) {
        fun onResourceStateChanged(effectId: Long, resourceState: Int) {
            if (downloadManager != null) {
                downloadManager?.setState(effectId, resourceState)
            }
            // For a reported state 2 whose stored info still has resourceState 0, the look comes
            // from downloadState and the raw code is skipped. For example, state 2 with
            // downloadState 1 gives updateState(1), not updateState(2).
            if (resourceState == 2) {
                val info = ResourceManager.getInstance().effectStore[effectId.toString()]
                if (info != null && info.resourceState == 0) {
                    if (info.downloadState == 1) {
                        showDefault(holder)
                    } else {
                        showLocked(holder)
                    }
                    return
                }
            }
            // Runs with the raw state when no look was re-derived above.
            holder.updateState(resourceState)
        }
    }

    /**
     * 取得下标
     * @return 预览效果列表下标数值
     */
    fun getSelectedIndex() = selectedEffectId?.let {
        // Null when nothing is selected or the list is null, and -1 when the selected id is not in
        // the list.
        effectList?.indexOfFirst { item -> it == item.effectId }
    }

    fun getFirstEffect() = effectList?.getOrNull(0)

    fun indexOfEffect(info: EffectInfo?) = info?.let { effectList?.indexOf(it) }

    override fun getItemCount() = effectList?.size ?: 0

    override fun onBindViewHolder(holder: InspirationViewHolder, position: Int) {
        val info: EffectInfo? = effectList?.getOrNull(position)
        if (info != null) {
            // Runs on every bind, so each notifyDataSetChanged reports the visible rows again.
            EffectReporter.reportItemState(info, position)
        }
        if (info != null) {
            if (info.resourceState != 3) {
                // An item with resourceState 2 shows display code 4 directly.
                if (info.resourceState == 2) {
                    holder.updateState(4)
                } else {
                    Logger.info(TAG, String.format(Locale.getDefault(), "start request resource,effectId is %s", info.effectId))
                    if (info.resourceState == 0) {
                        // A non-local item whose download state is neither 5 nor 2 shows default.
                        // Otherwise downloadState 1 shows default and anything else shows locked.
                        // For example, a local item with downloadState 0 gets code 6.
                        val state = downloadManager!!.getState(info.effectId.toLong())
                        if (!info.isLocal && state != 5 && state != 2) {
                            showDefault(holder)
                        } else if (info.downloadState == 1) {
                            showDefault(holder)
                        } else {
                            showLocked(holder)
                        }
                    } else {
                        // Any other non-ready resourceState, such as 1, shows default.
                        showDefault(holder)
                    }
                }
            } else {
                // For a ready item, a remote one not yet at download state 5 shows pending (3),
                // paused (2) or default. A local item, or one at state 5, shows selected (5).
                val state = downloadManager!!.getState(info.effectId.toLong())
                if (!info.isLocal && state != 5) {
                    if (state == 3) {
                        showPending(holder)
                    } else if (state == 2) {
                        showPaused(holder)
                    } else {
                        showDefault(holder)
                    }
                } else {
                    showSelected(holder)
                }
            }

            //handle icon
            val handler = ItemStateHandler(holder)
            val useStaticIcon = displayMode == 0
            holder.ivIcon.loadIcon(if (useStaticIcon) info.iconPath else info.altIconPath,
                    if (useStaticIcon) info.selectedIconPath else info.altSelectedIconPath,
                    listener = object : TwoFaceIcon.StateListener {
                        // Only remote items record state 3 when loading starts.
                        override fun onPrepare() {
                            if (!info.isLocal) {
                                handler.onResourceStateChanged(info.effectId.toLong(), 3)
                            }
                        }

                        // Failure maps a ready item to 5 and any other item to 2, and 2 can then
                        // trigger the re-derived look in the handler.
                        override fun onFail() {
                            if (info.resourceState == 3) {
                                handler.onResourceStateChanged(info.effectId.toLong(), 5)
                            } else {
                                handler.onResourceStateChanged(info.effectId.toLong(), 2)
                            }
                        }

                        // Same mapping as onFail.
                        override fun onRetry() {
                            if (info.resourceState == 3) {
                                handler.onResourceStateChanged(info.effectId.toLong(), 5)
                            } else {
                                handler.onResourceStateChanged(info.effectId.toLong(), 2)
                            }
                        }

                        // Only remote items record 5 when the icon is ready; local ones keep their
                        // bound look.
                        override fun onReady() {
                            if (!info.isLocal) {
                                handler.onResourceStateChanged(info.effectId.toLong(), 5)
                            }
                        }
                    })

            holder.ivIcon.setOnClickListener {
                // useless is computed before selectedEffectId is overwritten, so it is true only
                // when the already selected item is tapped again.
                if (info.resourceState == 3) {
                    notifyDataSetChanged()
                    EffectReporter.reportSelect(effectInfo = info, position = position,
                            useless = selectedEffectId == info.effectId,
                            clickDownload = false,
                            playEnabled = playEnabled)
                    selectedEffectId = info.effectId
                    onItemClick.onEffectSelected(info)
                } else {
                    // Items in state 2 or 0 request their resource and show default at once. Taps
                    // on any other state do nothing.
                    if (info.resourceState == 2 ||
                            info.resourceState == 0) {
                        ResourceManager.getInstance().requestResource(info.effectId.toLong())
                        holder.updateState(1)
                        onItemClick.onEffectDownloadRequest(info)
                        EffectReporter.reportSelect(effectInfo = info, position = position,
                                useless = true, clickDownload = false,
                                playEnabled = playEnabled)
                    }
                }
            }

            holder.refreshIcon.setOnClickListener {
                // Requests the resource again for every state except ready.
                if (info.resourceState != 3) {
                    ResourceManager.getInstance().requestResource(info.effectId.toLong())
                }
            }

            // The selection marker is set apart from the updateState code, so a row can carry
            // both.
            if (selectedEffectId == info.effectId) {
                holder.showSelected()
            } else {
                holder.hideSelected()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspirationViewHolder {
        // Inflates with the context from CoreHolder, not the parent's context.
        return InspirationViewHolder(LayoutInflater.from(CoreHolder.getInstance().context).
                inflate(R.layout.normal_inspiration_item, parent, false))
    }

    /**
     * The id is not checked against the list. An unknown id just leaves every row unselected.
     */
    fun selectEffect(effectId: String) {
        selectedEffectId = effectId
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedEffectId = null
        notifyDataSetChanged()
    }

    /**
     * Stores the given reference, so later changes to that list show up on the next bind.
     */
    fun updateEffectList(mutableList: List<EffectInfo>?) {
        effectList = mutableList
        notifyDataSetChanged()
    }

    /**
     * Display codes used here: 3 pending, 2 paused, 1 default, 6 locked, 5 selected; code 4 is set
     * directly in bind.
     */
    private fun showPending(holder: InspirationViewHolder) {
        holder.updateState(3)
    }

    private fun showPaused(holder: InspirationViewHolder) {
        holder.updateState(2)
    }

    fun showDefault(holder: InspirationViewHolder) {
        holder.updateState(1)
    }

    fun showLocked(holder: InspirationViewHolder) {
        holder.updateState(6)
    }

    private fun showSelected(holder: InspirationViewHolder) {
        holder.updateState(5)
    }

    companion object {

        private const val TAG = "InspirationAdapter"
    }
}
