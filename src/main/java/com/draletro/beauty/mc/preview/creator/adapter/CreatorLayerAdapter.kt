/*
 * Backs a RecyclerView list of creator layers, one row per LayerItemInfo in dataList, with
 * selection highlighting, a visibility toggle and a drag handle for reordering. Callers fill the
 * list with setData, addItem or insertLayerCopy, and the adapter mirrors user actions into the
 * style engine and PanelHostViewModel. selectedPosition and previousPosition track the highlighted
 * row, and each row change notifies the RecyclerView. Text layers show a bitmap cached per layer
 * uuid in layerIconList, which is filled either by decoding iconUrl on an IO coroutine or by
 * asking the engine to render the layer into a reusable bitmap. During a drag, onItemMove swaps
 * rows and records the first source and last target, and commitSort later applies that move to the
 * engine once and reports it.
 */
package com.draletro.beauty.mc.preview.creator.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lorsavia.lite.creator.bean.LayerCopyInfo
import com.lorsavia.lite.creator.bean.LayerItemInfo
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.lorsavia.lite.creator.manager.LayerNameManager
import com.lorsavia.lite.creator.manager.MusicPanelManager
import com.lorsavia.lite.creator.preview.CreatorBitmapLoader
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.units.ImageLoader
import com.lemon.faceu.common.units.load
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.BaseStyleService
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.draletro.beauty.audio.utils.WorkerThread
import com.lm.components.log.Logger
import com.lm.components.utils.ClickThrottle
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lifecycle scope runs the IO-thread icon loads in loadIconAsync, so they are tied to the
 * owner's lifecycle.
 */
class CreatorLayerAdapter(private val lifecycleCoroutineScope: LifecycleCoroutineScope) : RecyclerView.Adapter<CreatorLayerAdapter.LayerViewHolder>() {

    class LayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layerRoot: View = view.findViewById(R.id.layer_rl)
        val enableContainer: View = view.findViewById(R.id.layer_enable_fl)
        val enableIcon: ImageView = view.findViewById(R.id.layer_enable_iv)
        val nameView: TextView = view.findViewById(R.id.layer_name_tv)
        val triggerView: TextView = view.findViewById(R.id.layer_trigger_tv)
        val iconView: ImageView = view.findViewById(R.id.layer_icon_iv)
        val typeIcon: ImageView = view.findViewById(R.id.layer_type_iv)
        val orderContainer: View = view.findViewById(R.id.layer_order_fl)
        val iconContainer: View = view.findViewById(R.id.layer_icon_fl)
    }

    /**
     * Index of the highlighted row, or -1 when nothing is selected; bindItem paints this row
     * white.
     */
    var selectedPosition = -1
    /**
     * Row that lost the highlight on the last selection change, kept so that row can be rebound
     * with a transparent background.
     */
    var previousPosition = -1
    val dataList = arrayListOf<LayerItemInfo>()
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * First source index of the current drag, or -1 when no drag is pending; commitSort resets it
     * after reporting.
     */
    private var moveFromPosition = -1
    private var movedLayerType = ""
    private var movedToPosition = -1
    // 用于保存特效图标 bitmap
    private val layerIconList = Collections.synchronizedMap(hashMapOf<String, Bitmap>())

    var lastMovedLayer: Layer? = null
    var movedTargetLayer: Layer? = null

    /**
     * Side length in pixels, from 40 dp, for both decoded and engine-rendered icons.
     */
    private val iconSize = WorkerThread.dp2px(40f)

    override fun onBindViewHolder(holder: LayerViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerViewHolder {
        return LayerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.creator_layer_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    // 判断是否没有 layer
    fun isEmpty(): Boolean {
        return dataList.size == 0
    }

    fun setLayerVisible(layer: Layer?, visible: Boolean) {
        (StyleEngineManager.getService<Any>(ComponentScene.CAMERA_SCENE) as CameraStyleEngine).styleFeatureHandler.activeLayer(layer, visible)
    }

    fun setMusicVisible(visible: Boolean) {
        MusicPanelManager.setVisible(!visible)
    }

    fun isMusicEdit(panelType: PanelType): Boolean {
        return panelType == PanelType.PANEL_TYPE_MUSIC_EDIT
    }

    private fun getIconResForType(panelType: PanelType): Int {
        return when (panelType) {
            PanelType.PANEL_TYPE_STICKER_FRONT -> R.drawable.creator_layer_sticker_icon
            PanelType.PANEL_TYPE_STICKER_FOLLOW -> R.drawable.creator_layer_sticker_icon
            PanelType.PANEL_TYPE_STICKER_FACE -> R.drawable.creator_layer_sticker_icon

            PanelType.PANEL_TYPE_TEXT_FRONT -> R.drawable.creator_layer_text_icon
            PanelType.PANEL_TYPE_TEXT_FOLLOW -> R.drawable.creator_layer_text_icon
            PanelType.PANEL_TYPE_TEXT_FACE -> R.drawable.creator_layer_text_icon

            PanelType.PANEL_TYPE_EFFECT -> R.drawable.creator_layer_effect_icon
            PanelType.PANEL_TYPE_FILTER -> R.drawable.creator_layer_filter_icon
            PanelType.PANEL_TYPE_MAKEUP -> R.drawable.creator_layer_makeup_icon
            PanelType.PANEL_TYPE_FACE -> R.drawable.creator_layer_face_icon
            else -> R.drawable.bg_transparent
        }
    }

    /**
     * Maps a panel type to the label passed to CreatorConfig.reporter; types not listed give an
     * empty string.
     */
    fun getLayerTypeName(panelType: PanelType): String {
       return when (panelType) {
            PanelType.PANEL_TYPE_STICKER_FOLLOW -> "face_sticker"
            PanelType.PANEL_TYPE_STICKER_FRONT -> "view_sticker"
            PanelType.PANEL_TYPE_STICKER_FACE -> "face_only_sticker"

            PanelType.PANEL_TYPE_TEXT_FRONT -> "view_text"
            PanelType.PANEL_TYPE_TEXT_FACE -> "face_only_text"
            PanelType.PANEL_TYPE_TEXT_FOLLOW -> "face_text"

            PanelType.PANEL_TYPE_EFFECT -> "image"
            PanelType.PANEL_TYPE_MAKEUP -> "makeup"
            PanelType.PANEL_TYPE_FILTER -> "filter"

           PanelType.PANEL_TYPE_MUSIC -> "bgm"
           PanelType.PANEL_TYPE_ADJUST -> "adjust"
           PanelType.PANEL_TYPE_FACE -> "faceshape"
           else -> ""
       }
    }

    /**
     * True only for the three text panel types; these rows get cached bitmaps instead of
     * URL-loaded icons.
     */
    private fun isTextType(panelType: PanelType): Boolean {
        return when (panelType) {
            PanelType.PANEL_TYPE_TEXT_FRONT -> {
                true
            }
            PanelType.PANEL_TYPE_TEXT_FOLLOW -> {
                true
            }
            PanelType.PANEL_TYPE_TEXT_FACE -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Rebinds every visual part of a row, because holders are recycled and values from the
     * previous item would otherwise stay on screen.
     */
    private fun bindItem(holder: LayerViewHolder, position: Int) {
        val item = dataList.get(position)
        val isMusicEdit = isMusicEdit(item.panelType)

        // 1 判断item是否是选中状态
        if (position == selectedPosition) {
            holder.layerRoot.setBackgroundColor(ContextCompat.getColor(FuCore.getCore().context, R.color.white))
        } else {
            holder.layerRoot.setBackgroundColor(ContextCompat.getColor(FuCore.getCore().context, R.color.transparent))
        }

        // Cleared first because only text rows set a background on the icon container below.
        holder.iconContainer.background = null

        // 2 展示 layer 名称和icon
        if (item.panelType == PanelType.PANEL_TYPE_MAKEUP) {
            holder.iconView.load(R.drawable.creator_layer_makeup_material_icon)
            holder.nameView.text = FuCore.getCore().context.getString(R.string.creator_layer_makeup_name)
        } else if (isTextType(item.panelType)) {
            // If the bitmap is not cached yet, the icon is cleared; a later notifyItemChanged from
            // updateFeatureIcon or loadIconAsync rebinds the row once the bitmap exists.
            val bitmap = layerIconList.get(item.layerUuid)
            val drawable = if (bitmap != null) {
                BitmapDrawable(FuCore.getCore().context.resources, bitmap)
            } else {
                null
            }
            holder.iconView.setImageDrawable(drawable)
            holder.nameView.text = item.name
            // 文字 layer 单独设置背景
            holder.iconContainer.setBackgroundResource(R.drawable.creator_layer_text_bg)
        } else if (isMusicEdit) {
            holder.iconView.setImageResource(R.drawable.ic_creator_layer_music)
            holder.nameView.setText(R.string.music)
        } else {
            ImageLoader.loadUri(holder.iconView, item.iconUrl, 2.5f)
            holder.nameView.text = item.name
        }

        // 3 显示 layer显示/隐藏 icon
        if (item.isEnable) {
            holder.enableIcon.setBackgroundResource(
                if (isMusicEdit) R.drawable.creator_layer_music_open_icon
                else R.drawable.creator_layer_visible_icon
            )
        } else {
            holder.enableIcon.setBackgroundResource(
                if (isMusicEdit) R.drawable.creator_layer_music_close_icon
                else R.drawable.creator_layer_invisible_icon
            )
        }

        holder.typeIcon.setBackgroundResource(getIconResForType(item.panelType))

        // Music rows hide the drag handle, and onItemMove also refuses them as a drop target.
        holder.orderContainer.visibility = if (isMusicEdit) View.GONE else View.VISIBLE

        // 4 添加点击回调
        bindClickListeners(holder)

        // The trigger label is read by layer uuid, and the view is hidden when the manager returns
        // an empty name.
        val layerName = LayerNameManager.getLayerName(item.layerUuid)
        holder.triggerView.text = layerName
        holder.triggerView.visibility = if (layerName.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * With clickThresholdMs at 0, any ACTION_MOVE after ACTION_DOWN starts a drag at once.
     */
    private var clickThresholdMs = 0L
    private var startTime = 0L
    private fun bindClickListeners(holder: LayerViewHolder) {
        holder.layerRoot.setOnClickListener {
            // Taps within 500 ms of the previous throttled click are ignored.
            if (ClickThrottle.isThrottled(500)) {
                return@setOnClickListener
            }
            val item = dataList.get(holder.adapterPosition)
            // The report uses the 1-based index of the selection held before this tap.
            CreatorConfig.reporter.report("user_choose", getLayerTypeName(item.panelType), selectedPosition + 1, selectedPosition + 1)
            if (selectedPosition != holder.adapterPosition) {
                if (selectedPosition >= 0) {
                    // Before selection moves, the tapped item records the panel type of the
                    // previously selected row, or null if nothing was selected.
                    item.setPrePanelType(dataList[selectedPosition].panelType)
                } else {
                    item.setPrePanelType(null)
                }
                previousPosition = selectedPosition
                selectedPosition = holder.adapterPosition
                // The new row is painted directly and only the old row is refreshed; a later
                // rebind of this row also paints it white, since selectedPosition now points to
                // it.
                holder.layerRoot.setBackgroundColor(ContextCompat.getColor(FuCore.getCore().context, R.color.white))
                notifyItemChanged(previousPosition) // 刷新取消选择的 item
                // Tapping the row that is already selected still forwards it to the view model.
                PanelHostViewModel.getInstance().selectItem(item)
            } else {
                PanelHostViewModel.getInstance().selectItem(item)
            }
        }
        // Toggles visibility: the engine or music manager is updated first, then the item flag and
        // icon, then a report and an "on_effect_enable_change" message carrying the item.
        holder.enableContainer.setOnClickListener {
            // 切换显示
            val item = dataList[holder.adapterPosition]
            val isMusicEdit = isMusicEdit(item.panelType)

            if (item.isEnable) { // 变为隐藏
                if (!isMusicEdit) {
                    setLayerVisible(item.layer, false)
                } else {
                    setMusicVisible(false)
                }
                item.isEnable = false
                holder.enableIcon.setBackgroundResource(
                    if (isMusicEdit) R.drawable.creator_layer_music_close_icon
                    else R.drawable.creator_layer_invisible_icon
                )

                CreatorConfig.reporter.report("hide", getLayerTypeName(item.panelType), holder.adapterPosition + 1, holder.adapterPosition + 1)
            } else { // 变为显示
                if (!isMusicEdit) {
                    setLayerVisible(item.layer, true)
                } else {
                    setMusicVisible(true)
                }
                item.isEnable = true
                holder.enableIcon.setBackgroundResource(
                    if (isMusicEdit) R.drawable.creator_layer_music_open_icon
                    else R.drawable.creator_layer_visible_icon
                )
                // Showing a music row is not reported, while hiding one is.
                if (!isMusicEdit) {
                    CreatorConfig.reporter.report("cancel_hide", getLayerTypeName(item.panelType), holder.adapterPosition + 1, holder.adapterPosition + 1)
                }
            }
            PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(item.panelType, "on_effect_enable_change"), item)
        }
        // Dragging starts only from the order handle; returning true consumes every touch event on
        // that handle.
        holder.orderContainer.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    startTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    startTime = 0
                }
                MotionEvent.ACTION_MOVE -> {
                    val endTime = System.currentTimeMillis()
                    if (endTime - startTime > clickThresholdMs) {
                        itemTouchHelper?.startDrag(holder)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    startTime = 0
                }
            }
            return@setOnTouchListener true
        }
    }

    // 根据 layer 渲染图标，成功后刷新对应位置
    fun updateFeatureIcon(position: Int, layer: Layer, forceRender: Boolean = false) {
        // Allocates one square ARGB_8888 bitmap per layer uuid and reuses it on later calls, so
        // repeated renders draw into the same bitmap.
        if (layerIconList.get(layer.uuid) == null) {
            val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            layerIconList.put(layer.uuid, bitmap)
        }
        val bitmap = layerIconList.get(layer.uuid)
        if (bitmap != null) {
            val styleFeatureService = (StyleEngineManager.getService<Any>() as BaseStyleService).styleFeatureHandler
            // The engine draws the layer into the bitmap and reports success through the callback;
            // only a true result refreshes the row at the position given by the caller.
            styleFeatureService.setStyleBitmap(layer, bitmap, object : Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    Logger.d("CreatorLayerAdapter", "updateFeatureIcon forceRender = ${forceRender}, result = $result, ${bitmap.hashCode()}")
                    if (result) {
                        layerIconList.put(layer.uuid, bitmap)
                        notifyItemChanged(position)
                    }
                }

            }, forceRender)
        }
    }

    // 插入新的 layer 信息
    fun insertLayerCopy(layerCopyInfo: LayerCopyInfo) {
        // Scans for the source layer; the copy is added at the source's index, which pushes the
        // source down one row. Only the first match is copied.
        for (index in 0..(dataList.size - 1)) {
            val item = dataList.get(index)
            if (item.layerUuid == layerCopyInfo.sourceLayer.uuid) {
                // copy一份layer插入到当前图层的位置
                val newItem = item.withLayer(layerCopyInfo.copiedLayer)
                dataList.add(index, newItem)

                // Refreshes the row one below the selection index as it was before the insert.
                previousPosition = selectedPosition + 1
                notifyItemInserted(index)
                notifyItemChanged(previousPosition)

                if (isTextType(newItem.panelType)) {
                    // Text copies need their icon rendered, with forceRender set, since no cached
                    // bitmap exists for the new uuid yet.
                    newItem.layer?.let { updateFeatureIcon(index, it, true) }
                }
                break
            }
        }
    }

    // 在指定位置添加新的layer信息并选中
    fun addItem(item: LayerItemInfo, position: Int) {
        // position equal to dataList.size appends; anything larger throws in debug builds and is
        // silently ignored otherwise.
        if (position > dataList.size) {
            if (StyleModel.isDebug) {
                throw IllegalArgumentException("add item fail insertIndex can't bigger than dataList.size")
            }

            return
        }

        dataList.add(position, item)
        // The new row becomes the selection; the old selection index is refreshed so its highlight
        // clears.
        previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemInserted(selectedPosition)
        var layerName = getLayerTypeName(dataList[selectedPosition].panelType)
        // The report uses the new list size and the 1-based selected position; for example, adding
        // at index 0 into two rows reports 3 and 1.
        CreatorConfig.reporter.report("auto_choose", layerName, dataList.size, selectedPosition + 1)

        if (isTextType(item.panelType)) {
            item.layer?.let { updateFeatureIcon(position, layer = it, forceRender = true) }
        }
    }

    // 手动更新layer信息
    fun updateItem(item: LayerItemInfo) {
        val size = dataList.size
        val temp = dataList
        for (index in 0 until size) {
            val originItem = temp[index]
            if (originItem.layer == item.layer) {
                originItem.layerUuid = item.layerUuid
                originItem.iconUrl = item.iconUrl
                originItem.name = item.name
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * Replaces the whole list; the icon cache is cleared before text icons are reloaded so that
     * bitmaps of layers no longer listed are dropped.
     */
    fun setData(data: List<LayerItemInfo>) {
        dataList.clear()
        dataList.addAll(data)
        // 清空旧图标后重新加载文字 layer 的图标
        release()
        data.forEachIndexed { index, info ->
            if (isTextType(info.panelType)) {
                loadIconAsync(index, info)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Decodes iconUrl on the IO dispatcher at iconSize; on success it caches the bitmap by uuid
     * and rebinds the row on the main thread, otherwise it asks the engine to render the icon
     * instead.
     */
    private fun loadIconAsync(position: Int, item: LayerItemInfo) {
        val iconUrl = item.iconUrl
        lifecycleCoroutineScope.launch(Dispatchers.IO) {
            val bitmap = CreatorBitmapLoader.load(iconUrl, iconSize, iconSize, false)
            if (bitmap != null) {
                layerIconList[item.layerUuid] = bitmap
                withContext(Dispatchers.Main) {
                    notifyItemChanged(position)
                }
            } else {
                updateFeatureIcon(position, item.layer, true)
            }
        }
    }

    /**
     * Called for each step of a drag. Swapping neighbours one step at a time moves the dragged
     * row; for example, dragging row 2 to row 4 calls this twice, leaving moveFromPosition 2 and
     * movedToPosition 4.
     */
    fun onItemMove(curViewHolder: RecyclerView.ViewHolder, targetViewHolder: RecyclerView.ViewHolder): Boolean {
        val currentPosition = curViewHolder.adapterPosition
        val targetPosition = targetViewHolder.adapterPosition

        // A music row can never be a drop target, so rows cannot move past it.
        if (isMusicEdit(dataList[targetPosition].panelType)) return false

        val targetLayer = dataList[targetPosition].layer
        val currentLayer = dataList[currentPosition].layer
        val layerType = getLayerTypeName(dataList[currentPosition].panelType)

        // 保存原始位置
        if (moveFromPosition == -1) {
            moveFromPosition = currentPosition
            lastMovedLayer = currentLayer
            movedLayerType = layerType
        }

        movedToPosition = targetPosition
        movedTargetLayer = targetLayer

        // 更新选中状态
        if (currentPosition == selectedPosition) {
            selectedPosition = targetPosition
        } else if (targetPosition == selectedPosition) {
            selectedPosition = currentPosition
        }

        Collections.swap(dataList, currentPosition, targetPosition)
        notifyItemMoved(currentPosition, targetPosition)
        return true
    }

    /**
     * For a selected text row, the icon is rendered again without forcing before the selection is
     * cleared.
     */
    fun clearSelection() {
        if (selectedPosition >= 0 && selectedPosition < dataList.size) {
            if (isTextType(dataList.get(selectedPosition).panelType)) {
                dataList.get(selectedPosition).layer?.let { updateFeatureIcon(selectedPosition, layer = it) }
            }
        }

        previousPosition = selectedPosition
        selectedPosition = -1
        // Refreshing the old index repaints that row with a transparent background.
        notifyItemChanged(previousPosition)
    }

    /**
     * Rebinds only the first row with the given uuid; an unknown uuid does nothing.
     */
    fun refreshLayer(layerUUID: String) {
        val size = dataList.size
        for (index in 0 until size) {
            if (dataList.get(index).layerUuid == layerUUID) {
                notifyItemChanged(index)
                break
            }
        }
    }

    fun removeLayer(layerUUID: String) {
        val size = dataList.size
        for (index in 0 until size) {
            val item = dataList.get(index)
            if (item.layerUuid == layerUUID) {
                dataList.remove(item)
                notifyItemRemoved(index)
                // The cached icon is dropped along with the row so a later layer with the same
                // uuid gets a fresh bitmap.
                layerIconList.remove(layerUUID)

                // Only a removed selection is cleared. A selection below the removed row moves up
                // by one.
                if (selectedPosition == index) {
                    selectedPosition = -1
                } else if (selectedPosition > index) {
                    selectedPosition--
                }
                break
            }
        }
    }

    /**
     * Returns the first matching index, or -1 when no row has that uuid.
     */
    fun indexOfLayer(layerUUID: String): Int {
        val size = dataList.size
        for (index in 0 until size) {
            if (dataList.get(index).layerUuid == layerUUID) {
                return index
            }
        }
        return -1
    }

    /**
     * Applies a finished drag once: the engine move and the two "layer_moved" messages run in a
     * post to the UI thread, while the report and the reset of moveFromPosition happen right away.
     */
    fun commitSort() {
        if (moveFromPosition != -1) {
            UiThreadUtils.post {
                // The engine receives the last target layer and the first dragged layer, so a drag
                // of several steps becomes a single order change.
                if (movedTargetLayer != null && lastMovedLayer != null) {
                    (StyleEngineManager.getService<Any>() as BaseStyleService).styleFeatureHandler.moveLayerOrder(movedTargetLayer!!, lastMovedLayer!!)
                }
                PanelHostViewModel.getInstance().postMessage(PanelMsgInfo(type = PanelType.PANEL_TYPE_ALL, "layer_moved"), true)
                PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(type = PanelType.PANEL_TYPE_ALL, "layer_moved"), true)
            }
            // Positions are reported 1-based, so a drag from index 2 to index 4 reports 3 and 5.
            CreatorConfig.reporter.report("change_sort", movedLayerType, moveFromPosition + 1, movedToPosition + 1)
            moveFromPosition = -1
        }
    }

    // 选中图层
    fun selectLayer(layerUUID: String) {
        val size = dataList.size
        for (index in 0 until size) {
            if (dataList.get(index).layerUuid == layerUUID) {
                if (selectedPosition != index) {
                    previousPosition = selectedPosition
                    selectedPosition = index
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(selectedPosition)
                    var layerName = getLayerTypeName(dataList[index].panelType)

                    CreatorConfig.reporter.report("auto_choose", layerName, index + 1, index + 1)
                    break
                }
            }
        }
    }

    /**
     * Clears the uuid-to-bitmap cache; rows bound later show no text icon until one is loaded or
     * rendered again.
     */
    fun release() {
        layerIconList.clear()
    }
}
