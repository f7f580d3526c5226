/*
 * Shows MediaItem cells in the RecyclerView it attaches itself to, and marks each cell's duration,
 * imported state and selection state. updateData replaces the list and can scroll back to the last
 * clicked cell. bindItem decides per item whether it is selectable and wires clicks that go
 * through the GalleryListener selector and the GalleryConfig filters. loadThumbnail loads images
 * with Glide and uses a view tag to skip repeat loads. The last click is kept in the companion
 * object, so every adapter instance shares it.
 */
package com.mimenix.gallery.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mimenix.gallery.EventReporter
import com.mimenix.gallery.GalleryListener
import com.mimenix.gallery.GalleryResources
import com.mimenix.gallery.SelectableItem
import com.mimenix.gallery.media.MediaItem
import com.mimenix.infrastructure.base.ResourceUtil
import com.mimenix.infrastructure.util.ViewUtils
import java.io.File
import kotlin.math.min

/**
 * previewCallback runs when the cell body is tapped in the mode where the select icon is shown.
 */
class LocalMediaAdapter(
    private val view: RecyclerView,
    private val selector: GalleryListener<SelectableItem>,
    private val params: GalleryConfig,
    private val previewCallback: (MediaItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the adapter's own list; updateData copies into it instead of keeping the caller's
     * list.
     */
    private val data = mutableListOf<MediaItem>()

    /**
     * Attaching in init means building the adapter is enough to show it in the view.
     */
    init {
        view.adapter = this
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createMediaViewHolder only ever makes LocalMediaViewHolder;
        // viewType is not used.
        bindItem(holder as LocalMediaViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createMediaViewHolder(parent, viewType)
    }

    fun updateData(data: List<MediaItem>, scrollToLastClicked: Boolean) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
        if (scrollToLastClicked) {
            // The default of 0 means a stale or mismatched last click scrolls to the top. For
            // example, with lastPos 5 and a new list of size 3, the view scrolls to 0.
            var idx = 0
            val lastPos = lastClickedPosition
            val dataSize = data.size
            if (lastPos in 0 until dataSize && data[lastPos].path == lastClickedPath) {
                // 上次点击的位置仍是同一项时滚动回该位置
                idx = lastPos
            }
            view.scrollToPosition(idx)
        }
    }


    fun createMediaViewHolder(parent: ViewGroup, viewType: Int): LocalMediaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                GalleryResources.LayoutResources.layout_local_multi_media,
                parent,
                false
            )
        return LocalMediaViewHolder(view)
    }

    override fun getItemCount() = data.size

    /**
     * isImported is a path lookup in the configured imported paths, and the selectable filter
     * decides the cell's mode. The file is checked on disk on every bind.
     */
    fun bindItem(holder: LocalMediaViewHolder, position: Int) {
        val item = data[position]
        val isImported = params.getImportedPaths().contains(item.path)
        val isMediaImportSupported = params.getSelectableFilter().invoke(item)
        val isExist = File(item.path).exists()
        // Type 0 is the only type without a duration label; reportImportPreview reports it as
        // "photo".
        if (item.type == 0) {
            ViewUtils.hide(holder.durationView)
        } else {
            ViewUtils.show(holder.durationView)
            // The duration is divided by 1000 and formatted as zero-padded minutes:seconds with no
            // hour part. For example, 125500 gives 125 s, which shows as "02:05", and 6000 s shows
            // as "100:00".
            val duration = item.duration / 1000
            val min = duration / 60
            val second = duration % 60
            holder.durationView.text =
                "${if (min < 10) "0$min" else "$min"}:${if (second < 10) "0$second" else "$second"}"
        }
        if (isImported) {
            ViewUtils.show(holder.importedView)
        } else {
            ViewUtils.hide(holder.importedView)
        }

        // The click handlers below capture this index from bind time, so they depend on the cell
        // being rebound after the selection changes.
        val index = selector.indexOf(item)
        // The mask colour is reset on each bind because holders are recycled and the unselectable
        // branch darkens it.
        holder.selectMaskView.setBackgroundColor(Color.parseColor("#1A000000"))
        if (isMediaImportSupported && isExist) {
            // In click-to-select mode the whole cell toggles selection, and the select icon and
            // order number are hidden.
            if (params.isClickToSelect()) {
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The import-supported filter is checked at click time, separately from
                        // the selectable filter. When it rejects the item, a toast is shown and
                        // neither the selection nor the last click changes.
                        if (!params.getImportSupportedFilter().invoke(item)) {
                            Toast.makeText(
                                view.context,
                                GalleryResources.StringResources.material_import_not_supported,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // An index other than -1 means the item is already selected, so the tap
                        // removes it. Only additions are reported.
                        if (index != -1) {
                            selector.unselect(item)
                        } else {
                            selector.select(item)
                            reportImportPreview(item, "add")
                        }
                        lastClickedPosition = position
                        lastClickedPath = item.path
                    }
                })
                ViewUtils.hide(holder.selectView)
                ViewUtils.hide(holder.selectIndexView)
            } else {
                ViewUtils.show(holder.selectView)
                if (index == -1) {
                    holder.selectView.setImageResource(GalleryResources.DrawableResources.btn_select_n)
                    ViewUtils.hide(holder.selectIndexView)
                    holder.selectMaskView.setBackgroundColor(Color.parseColor("#1A000000"))
                } else {
                    if (selector.getSelectMode() == GalleryListener.SelectionMode.MULTI) {
                        holder.selectView.setImageResource(GalleryResources.DrawableResources.icon_select)
                        ViewUtils.show(holder.selectIndexView)
                        // The order number is 1-based, so selection index 0 shows "1".
                        holder.selectIndexView.text = "${(index + 1)}"
                    } else {
                        holder.selectView.setImageResource(GalleryResources.DrawableResources.btn_select_p)
                        ViewUtils.hide(holder.selectIndexView)
                    }
                    holder.selectMaskView.setBackgroundColor(Color.parseColor("#1A000000"))
                }
                holder.selectView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (!params.getImportSupportedFilter().invoke(item)) {
                            Toast.makeText(
                                view.context,
                                GalleryResources.StringResources.material_import_not_supported,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // After an unselect, the items selected after it shift down one place. The
                        // loop refreshes positions from index to the new count minus one so their
                        // numbers update. For example, with [A,B,C] selected, unselecting A leaves
                        // a count of 2, so B and C are refreshed and show 1 and 2. Selected items
                        // not in data give -1 and are skipped.
                        if (index != -1) {
                            selector.unselect(item)
                            notifyItemChanged(position)
                            val selectCnt = selector.getSelectedCount()
                            for (i in index until selectCnt) {
                                data.indexOf(selector.getSelected(i) as? MediaItem)
                                    .takeIf { !(it == null || it == -1) }?.let { pos ->
                                        notifyItemChanged(pos)
                                    }
                            }
                        } else {
                            // This runs before select so that getSelected(0) still returns the
                            // previously selected item when its position is looked up.
                            if (selector.getSelectMode() == GalleryListener.SelectionMode.RADIO) {
                                // 单选时通知原先的mediaTab更新数据
                                data.indexOf(selector.getSelected(0) as? MediaItem)
                                    .takeIf { !(it == null || it == -1) }?.let { pos ->
                                        notifyItemChanged(pos)
                                    }
                            }
                            selector.select(item)
                            notifyItemChanged(position)
                            reportImportPreview(item, "add")
                        }
                        lastClickedPosition = position
                        lastClickedPath = item.path
                    }
                })
                // In this mode the select icon toggles selection, while the cell body opens the
                // preview and reports "preview".
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        previewCallback(item)
                        reportImportPreview(item, "preview")
                    }

                })
            }
        } else {
            // For unselectable cells, the missing-file tip takes precedence over the configured
            // tip. An empty tip shows no toast.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val tip = if (!isExist) {
                        ResourceUtil.getString(GalleryResources.StringResources.file_not_exist)
                    } else {
                        params.getUnselectableTip()
                    }
                    if (tip.isNotEmpty()) {
                        Toast.makeText(view.context, tip, Toast.LENGTH_SHORT).show()
                    }
                }
            })
            ViewUtils.show(holder.selectMaskView)
            // This mask is much more opaque than the 0x1A black used for selectable cells.
            holder.selectMaskView.setBackgroundColor(0xcc000000L.toInt())
            ViewUtils.hide(holder.selectView)
            ViewUtils.hide(holder.selectIndexView)
        }
        loadThumbnail(item, holder.thumbnailView, isExist)
    }

    /**
     * Every missing file shares the "not_exists" tag, so a recycled cell that already shows the
     * placeholder is not reloaded.
     */
    private fun loadThumbnail(item: MediaItem, view: ImageView, isExist: Boolean) {
        // 以路径作为tag，路径未变时不重复加载
        val relativePath = if (isExist) item.path else "not_exists"
        if (view.getTag(GalleryResources.IdResources.image_key) == relativePath) return
        view.setTag(GalleryResources.IdResources.image_key, relativePath)
        if (isExist) {
            // The requested size is half the view size, capped at the media's own size. For
            // example, a 300x300 view and a 100x400 image give override(100, 150).
            val reqWidth = min(view.width / 2, item.width)
            val reqHeight = min(view.height / 2, item.height)
            val option = RequestOptions().override(reqWidth, reqHeight).centerCrop()
            Glide.with(view).load(File(item.path)).apply(option).into(view)
        } else {
            Glide.with(view).load(GalleryResources.DrawableResources.select_delete_empty).into(view)
        }
    }

    /**
     * Calls the optional report action with type, then logs click_import_album_preview with
     * enter_from, type, and "photo" for type 0 or "video" otherwise.
     */
    private fun reportImportPreview(item: MediaItem, type: String) {
        params.getReportAction()?.invoke(type)
        EventReporter.instance.onEvent(
            "click_import_album_preview",
            mapOf(
                "enter_from" to params.getEnterFrom(),
                "type" to type,
                "material_type" to (if (item.type == 0) "photo" else "video")
            )
        )
    }

    /**
     * Companion fields are shared by every adapter instance for the life of the process, so a
     * newly built adapter's updateData still sees the last click.
     */
    companion object {
        private var lastClickedPosition = 0
        private var lastClickedPath = ""
    }

}
