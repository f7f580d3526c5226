/*
 * Shows a horizontal strip of material slots and keeps one slot selected, in one of two modes
 * chosen by the `model` XML attribute: 0 is add mode, which fills unset slots in order, and any
 * other value is edit mode, which lets the user pick a slot and open a replace/edit popup. The
 * inner adapter owns the slot list and `selectPosition`, and the view's public methods change slot
 * data, move the selection and notify the adapter. Selection uses sentinel values: -1 means none,
 * -3 means no unset slot is left, and -2 is ignored by `selectPosition`. In edit mode,
 * `setMaterials` switches between two filtered lists and remembers each list's selection in
 * `selectPositions`. Callers register lambdas through the setters, and each one starts as a no-op
 * object.
 */
package com.mimenix.libcutsame.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mimenix.infrastructure.base.ApplicationHolder
import com.mimenix.infrastructure.base.ResourceUtil as ResourceUtils
import com.lemon.faceu.common.units.hide
import com.mimenix.libcutsame.EventLogger
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.config.ConfigStore
import com.mimenix.libcutsame.utils.CenterLayoutManager
import com.mimenix.libcutsame.utils.DensityUtils
import com.mimenix.libcutsame.utils.ImageRequestHelper
import com.mimenix.libcutsame.utils.TemplateInfoStore
import com.mimenix.libguide.GuideManager
import com.mimenix.libvideoedit.data.CutSameData
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SelectMaterialView : RecyclerView, CoroutineScope {

    /**
     * 0 picks the add layout and holders; any other value picks the edit ones. It is read only in
     * the two-argument constructor, and every method casts `adapter` to SelectMaterialAdapter,
     * which that constructor installs.
     */
    private var model: Int = 0
    /**
     * 0 until the first setMaterials call, then 1 for the photo/video list (canReplace false) or 2
     * for the mediaType 2 list (canReplace true).
     */
    var selectState = 0
    /**
     * Set by applySelectState; the next edit-mode bind of the selected row scrolls to it once and
     * clears the flag, and a row click also clears it.
     */
    var init = false
    /**
     * Key under which applySelectState saves the selection being left; it is always the opposite
     * of the new selectState.
     */
    var lastSelectState = 0

    /**
     * Every callback starts as a no-op object, so the adapter can invoke any of them without null
     * checks before a setter is called.
     */
    private var onItemClick: (CutSameData) -> Unit = DefaultItemClickListener
    private var onItemMaskClick: (CutSameData) -> Unit = DefaultItemMaskClickListener
    private var onSelectFinish: (List<CutSameData>) -> Unit = DefaultSelectFinishListener
    private var onSelect: (List<CutSameData>) -> Unit = DefaultSelectListener
    private var onBeforeDelete: (Int, String) -> Unit = DefaultBeforeDeleteListener
    private var onDeleted: (List<CutSameData>) -> Unit = DefaultDeletedListener
    private var onSelecting: (Int) -> Unit = DefaultSelectingListener
    private var onMenuItemClick: (Int, CutSameData) -> Unit = DefaultMenuItemClickListener
    private var onMenuStateChanged: (Int) -> Unit = DefaultMenuStateChangedListener

    /**
     * Maps selectState (1 or 2) to the adapter selection saved when switching away from that
     * state; the reset methods store -1 here.
     */
    private val selectPositions = ArrayMap<Int, Int>()

    private val config = ConfigStore(ApplicationHolder.application, "try_camera.config")

    /**
     * Main dispatcher, so coroutines launched in this scope run on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    constructor(context: Context) : super(context)
    /**
     * Only this constructor reads the attribute and installs the layout manager and adapter.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectMaterialView)
        // A missing attribute gives 0, which means add mode.
        if (typedArray != null) model = typedArray.getInt(R.styleable.SelectMaterialView_model, 0)
        typedArray?.recycle()
        layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = SelectMaterialAdapter()
        // With no item animator, the notifyItemChanged calls made on selection changes rebind rows
        // in place without the default change animation.
        itemAnimator = null

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Replaces the slot list and selects the first slot whose `seted` is false;
     * findFirstUnsetPosition also fires onSelecting for that index. Example: seted flags [true,
     * true, false] select index 2, and [true, true, true] give -3, which clears the highlight and
     * then reports completion.
     */
    fun setInitData(data: List<CutSameData>) {
        val mAdapter = adapter as SelectMaterialAdapter
        mAdapter.setData(data)
        val firstUnsetPos = mAdapter.findFirstUnsetPosition()
        selectPosition(firstUnsetPos)

        //没有空位置
        if (firstUnsetPos == -3) {
            // Passes the adapter's own list, whereas replaceSelectedMaterial passes a copy.
            onSelectFinish(mAdapter.materialList)
        }
    }

    /**
     * Edit-mode loader: canReplace keeps only mediaType 2 items, otherwise only mediaType 0 and 1
     * items. A call asking for the state that is already active returns before touching the list,
     * so repeating setMaterials(x, false) keeps the current list and selection.
     */
    fun setMaterials(datas: List<CutSameData>, canReplace: Boolean, selectFirstUnlock: Boolean = false) {
        if (model == 0) throw IllegalStateException("编辑模式专用数据设置方法")
        if (selectState == (if (canReplace) 2 else 1))
            return
        val newDatas = datas.filter {
            if (canReplace) {
                it.mediaType == 2
            } else {
                it.mediaType == 1 || it.mediaType == 0
            }
        }
        // Runs before setData so the selection is already set when notifyDataSetChanged rebinds
        // the rows.
        applySelectState(canReplace, selectFirstUnlock)
        val mAdapter = adapter as SelectMaterialAdapter
        mAdapter.setData(newDatas)
        // indexOfFirst gives -1 when every item is locked or the list is empty, so nothing ends up
        // selected.
        if (selectFirstUnlock) mAdapter.selectPosition = mAdapter.findFirstUnlockedPosition()

    }

    /**
     * Flips between state 1 and state 2, saves the current selection under the state being left,
     * and restores the saved selection of the new state, or 0 if none was saved. Example: first
     * call with canReplace false stores the adapter default -1 under key 2 and selects 0; a later
     * switch to canReplace true stores the current row under key 1 and restores -1.
     */
    private fun applySelectState(canReplace: Boolean, selectFirstUnlock: Boolean) {

        if (!canReplace) {
            lastSelectState = 2
            selectState = 1

        } else {
            lastSelectState = 1
            selectState = 2
        }

        val mAdapter = adapter as SelectMaterialAdapter

        selectPositions[lastSelectState] = mAdapter.selectPosition
        mAdapter.selectPosition = when {
            selectFirstUnlock -> {
                -1
            }
            else -> {
                // ArrayMap.get returns null for an absent key, so a state entered for the first
                // time starts on row 0, while a stored -1 restores no selection.
                selectPositions.get(selectState) ?: 0
            }
        }
        // Makes the selected edit row scroll into view on its next bind.
        init = true
    }

    /**
     * Copies path, mediaType, transform and duration from `data` into the selected slot's own
     * object, keeping that object and its id, then resets its start to 0. Returns true only when
     * the selection was a valid index; with -1 or -3 nothing is copied.
     */
    fun replaceSelectedMaterial(data: CutSameData): Boolean {
        var canReplace = false
        val mAdapter = adapter as SelectMaterialAdapter
        if (mAdapter.selectPosition >= 0 &&
            mAdapter.selectPosition < mAdapter.materialList.size) {

            val editData = mAdapter.materialList.get(mAdapter.selectPosition)
            editData.path = data.path
            editData.seted = true
            editData.mediaType = data.mediaType
            editData.translateY = data.translateY
            editData.translateX = data.translateX
            editData.scaleFactor = data.scaleFactor
            editData.totalDuration = data.totalDuration
            editData.start = 0

            //选中下一个空位
            val nextEmpty = mAdapter.findFirstUnsetPosition()
            // The old index passed to notifyItemChanged is the slot just filled, so its new
            // preview is bound.
            selectPosition(nextEmpty)
            onSelect(mAdapter.materialList.toList())
            trackSelectMaterial(data)
            canReplace = true
        }
        //没有空位置
        if (mAdapter.selectPosition == -3) {
            onSelectFinish(mAdapter.materialList.toList())
        }
        return canReplace
    }

    /**
     * Moves the highlight. In-range targets are rebound and scrolled to, while -1 or -3 only
     * refresh the previously selected row. Choosing the current index does nothing.
     */
    fun selectPosition(position: Int, forceSelect : Boolean = false) {

        // position pre check
        if (position == -2) return

        val mAdapter = adapter as SelectMaterialAdapter
        if (position != mAdapter.selectPosition) {
            // With forceSelect, a view that currently has nothing selected keeps that state.
            if (forceSelect && mAdapter.selectPosition == -1) return
            val oldPosition = mAdapter.selectPosition
            mAdapter.selectPosition = position
            mAdapter.notifyItemChanged(oldPosition)
            if (position >= 0 && position < mAdapter.materialList.size) {
                mAdapter.notifyItemChanged(mAdapter.selectPosition)
                smoothScrollToPosition(mAdapter.selectPosition)
            }
        }
    }

    /**
     * Clears every slot whose non-empty path no longer exists on disk and marks it unset. If any
     * slot was cleared, the selection moves to the first unset slot and the whole list is rebound.
     */
    fun clearInvalidPaths() {
        var hasInvalid = false
        val mAdapter = adapter as SelectMaterialAdapter
        mAdapter.materialList.forEach {
            if (it.path.isNotEmpty().and(File(it.path).exists().not())) {
                it.path = ""
                it.seted = false
                if (!hasInvalid) {
                    hasInvalid = true
                }
            }
        }
        if (hasInvalid) {
            //选中第一个空位置
            val pos = mAdapter.findFirstUnsetPosition()
            selectPosition(pos)

            // A full refresh is needed because cleared slots can be anywhere, not only the old and
            // new selected rows.
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Checks paths, not the `seted` flags; an empty list also returns true.
     */
    fun isEmpty(): Boolean {
        val mAdapter = adapter as SelectMaterialAdapter
        return mAdapter.materialList.all {
            it.path.isEmpty()
        }
    }

    fun clearSelection() {
        // -1 fails the range check in selectPosition, so only the old row is rebound and nothing
        // scrolls.
        selectPosition(-1)
    }

    fun resetAddSelection() {
        // Key 1 is the canReplace=false state; -1 makes the next switch into it restore no
        // selection instead of row 0.
        selectPositions[1] = -1
    }

    fun resetEditSelection() {
        // Key 2 is the canReplace=true state; same rule as resetAddSelection.
        selectPositions[2] = -1
    }

    /**
     * Swaps in `data` itself at the first index with the same id, rather than copying fields as
     * replaceSelectedMaterial does. The selection is left as it is. Falls back to index 0 when no
     * id matches, and returns the adapter's own list.
     */
    fun replaceMaterial(data: CutSameData): ArrayList<CutSameData> {
        val mAdapter = adapter as SelectMaterialAdapter
        var replacePosition = 0
        for (i in 0 until mAdapter.materialList.size) {
            if (mAdapter.materialList.get(i).id == data.id) {
                replacePosition = i
                break
            }
        }
        mAdapter.materialList[replacePosition] = data
        mAdapter.notifyItemChanged(replacePosition)
        return mAdapter.materialList
    }

    fun setOnItemClickListener(onItemClick: (CutSameData) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setOnItemMaskClickListener(onItemMaskClick: (CutSameData) -> Unit) {
        this.onItemMaskClick = onItemMaskClick
    }

    /**
     * Called with the full slot list once no unset slot remains.
     */
    fun setOnSelectFinishListener(onSelected: (List<CutSameData>) -> Unit) {
        onSelectFinish = onSelected
    }

    /**
     * Fired from findFirstUnsetPosition each time it finds an unset index, before the selection
     * moves to it.
     */
    fun setOnSelectingListener(onSelecting: (Int) -> Unit) {
        this.onSelecting = onSelecting
    }

    /**
     * Receives the adapter position and the path before the slot is cleared.
     */
    fun setOnBeforeDeleteListener(beforeDeleteLsn: (Int, String) -> Unit) {
        onBeforeDelete = beforeDeleteLsn
    }

    /**
     * Receives a copy of the list after the slot has been cleared and the selection has moved.
     */
    fun setOnDeletedListener(onDeleted: (List<CutSameData>) -> Unit) {
        this.onDeleted = onDeleted
    }

    fun setOnSelectListener(onSelect: (List<CutSameData>) -> Unit) {
        this.onSelect = onSelect
    }

    /**
     * The id passed on is either R.id.changeMaterial or R.id.editMaterial.
     */
    fun setOnMenuItemClickListener(onMenuItemClickListener: (Int, CutSameData) -> Unit) {
        onMenuItemClick = onMenuItemClickListener
    }

    /**
     * Receives View.VISIBLE when the edit popup is shown and View.GONE when it is dismissed.
     */
    fun setOnMenuStateChangedListener(onMenuStateChangedListener: (Int) -> Unit) {
        onMenuStateChanged = onMenuStateChangedListener
    }

    /**
     * Used by both holders to choose between the missing-file image and a real preview.
     */
    fun fileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    //上报选中素材类型
    private fun trackSelectMaterial(data: CutSameData) {
        val type = when(data.mediaType) {
            0 -> "photo"
            1 -> "video"
            else -> ""
        }
        TemplateInfoStore.reportMaterialSelected(type)
    }

    //上报删除素材类型
    private fun trackEditMaterial(data: CutSameData) {
        val type = when(data.mediaType) {
            0 -> "photo"
            1 -> "video"
            else -> ""
        }
        TemplateInfoStore.reportMaterialDeleted(type)
    }

    /**
     * Owns the slot list and the selected index. The outer view and the holders read and write
     * both directly.
     */
    inner class SelectMaterialAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val materialList = ArrayList<CutSameData>()

        /**
         * -1 means none and -3 is stored when no unset slot is left. The value can fall outside
         * the list, so readers check bounds before indexing.
         */
        var selectPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // Every holder created is a ViewHolderRoot subclass, so the type check in
            // onBindViewHolder always passes.
            return if (model == 0) AddViewHolder(parent)
            else EditViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return materialList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolderRoot) {
                holder.bindData(position, holder)
            }
        }

        /**
         * addAll copies references, so the CutSameData objects are shared with the caller, and
         * in-place edits by replace or delete are visible there too.
         */
        fun setData(dataList: List<CutSameData>) {
            materialList.clear()
            materialList.addAll(dataList)
            notifyDataSetChanged()
        }

        fun findFirstUnlockedPosition(): Int {
            return materialList.indexOfFirst { it.lock.not() }
        }


        /**
         * Walks from index 0 while slots are set and stops at the first unset one. Example: [true,
         * false, true] gives 1 and fires onSelecting(1). Returns -3 when every slot is set or the
         * list is empty.
         */
        fun findFirstUnsetPosition(): Int {
            var index = 0
            while (index < materialList.size) {
                val material = materialList[index]
                if (material.seted) {
                    index++
                } else {
                    break
                }
            }
            if (index >= 0 && index < materialList.size) {
                onSelecting(index)
                return index
            }
            return -3
        }

        /**
         * Inflates the add or edit item layout according to `model`. Each view below is a non-null
         * Kotlin type, so a layout missing one of these ids fails when the holder is created.
         */
        abstract inner class ViewHolderRoot(private val parent: ViewGroup)
            : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    (if (model == 0) R.layout.item_material_add else R.layout.item_material_edit),
                    parent,
                    false
                )
        ) {
            val imageRootView: View = itemView.findViewById(R.id.rlImageRoot)
            val coverImageView: ImageView = itemView.findViewById(R.id.cralView)
            val editLockIcon: ImageView = itemView.findViewById(R.id.editLock)
            val coverMaskView: ImageView = itemView.findViewById(R.id.cralViewMask)
            val editIcon: View = itemView.findViewById(R.id.editIC)
            val timeText: TextView = itemView.findViewById(R.id.tvTime)
            val textView: TextView = itemView.findViewById(R.id.tvText)
            val muxHintText: TextView = itemView.findViewById(R.id.tvMuxHint)
            val indexLabel: TextView = itemView.findViewById(R.id.tvIndexLabel)

            open fun getParent() : ViewGroup {
                return parent
            }

            /**
             * bindState runs first, so bindPreview can override the visibility and images it sets.
             */
            fun bindData(position: Int, holder: ViewHolderRoot) {
                val data = materialList[position]
                bindState(position, holder, data)
                bindPreview(position, holder, data)
            }

            abstract fun bindState(position: Int, holder: ViewHolderRoot, data: CutSameData)
            abstract fun bindPreview(position: Int, holder: ViewHolderRoot, data: CutSameData)

        }

        /**
         * Adds the cover and delete views that add-mode rows use.
         */
        abstract inner class AddView(private val parent: ViewGroup)
            : ViewHolderRoot(parent) {
            val cover: View = itemView.findViewById(R.id.cralViewCover)
            val deleteIcon: View = itemView.findViewById(R.id.ivDelete)

            override fun getParent() : ViewGroup {
                return parent
            }
        }

        inner class AddViewHolder(private val parent : ViewGroup) : AddView(parent) {

            override fun getParent() : ViewGroup {
                return parent
            }

            /**
             * Shows the cover only on the selected row and the delete icon only on set slots.
             * Binding row 0 dismisses any guide and shows the add-material guide anchored to that
             * row, so each rebind of row 0 shows it again.
             */
            override fun bindState(
                position: Int,
                holder: ViewHolderRoot,
                data: CutSameData
            ) {
                editLockIcon.visibility = View.GONE
                coverMaskView.visibility = View.GONE
                editIcon.visibility = View.GONE
                //状态值
                cover.visibility = if (selectPosition == position) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (data.seted) View.VISIBLE else View.GONE
                if (position == 0) {
                    GuideManager.dismissGuide(immediately = false)
                    GuideManager.showGuide(
                        "cut.same.add.material",
                        imageRootView,
                        listener = AddMaterialGuideListener
                    )
                }
            }

            @SuppressLint("SetTextI18n")
            override fun bindPreview(position: Int, holder: ViewHolderRoot, data: CutSameData) {
                // Duration is in milliseconds; e.g. 2500 becomes "2.5s".
                indexLabel.text = "${position + 1}"
                timeText.text =
                    String.format("%.1fs", (data.duration.toFloat() / 1000))
                // Only a set slot with a path gets a preview; a path whose file is gone shows the
                // missing-file image.
                if (data.seted.and(data.path != "")) {
                    if (fileExists(data.path).not()) {
                        coverImageView.setImageResource(R.drawable.clip_img_lose)
                    } else {
                        // Returning here also skips the mask, text colour and both click listeners
                        // below for this bind.
                        if (coverImageView.context is Activity && (coverImageView.context as Activity).isDestroyed) {
                            return
                        }
                        val requestManager = Glide.with(coverImageView)
                        requestManager.load(ImageRequestHelper.getLoadModel(
                            File(data.path),
                            coverImageView.context
                        ))
                            .centerCrop()
                            .into(coverImageView)
                    }
                    coverMaskView.visibility = View.VISIBLE
                    // 0x33 alpha over black is about a 20% dark tint.
                    coverMaskView.setBackgroundColor(0x33000000)
                    timeText.setTextColor(Color.WHITE)
                } else {
                    coverImageView.setImageResource(R.color.select_item_hint_color)
                    timeText.setTextColor(holder.itemView.context.resources.getColor(R.color.select_item_text_color))
                }

                // Order matters: the caller sees the path before it is cleared, the selection then
                // moves to the first unset slot (often this one), and onDeleted gets the list
                // after the change.
                deleteIcon.setOnClickListener {
                    onBeforeDelete(adapterPosition, data.path)
                    data.seted = false
                    data.path = ""
                    //选中第一个空位置
                    val pos = findFirstUnsetPosition()
                    selectPosition(pos)
                    notifyItemChanged(position)

                    onDeleted(materialList.toList())

                    trackEditMaterial(data)

                }

                // Clicks on unset slots are ignored.
                itemView.setOnClickListener {
                    if (data.seted) {
                        EventLogger.d("SelectMaterialView", "itemView onClick")
                        onItemClick(data)
                    }
                }
            }

        }

        /**
         * Edit-mode row: clicking selects it, and clicking the selected row edits it.
         */
        inner class EditViewHolder(private val parent : ViewGroup) : ViewHolderRoot(parent) {

            override fun getParent() : ViewGroup {
                return parent
            }

            override fun bindState(
                position: Int,
                holder: ViewHolderRoot,
                data: CutSameData
            ) {
                // A locked item hides time, text and edit icon and shows the lock; mediaType 2
                // items get a darker mask colour than other types.
                editIcon.visibility = View.GONE

                // update lock state
                var lockVisible = View.GONE
                if (data.lock) {
                    timeText.visibility = View.GONE
                    editIcon.visibility = View.GONE
                    textView.visibility = View.GONE
                    lockVisible = View.VISIBLE
                } else {
                    timeText.visibility = View.VISIBLE
                }

                editLockIcon.visibility = lockVisible

                if (data.mediaType == 2) {
                    coverMaskView.setImageResource(
                        R.color.transparent_30p
                    )
                } else {
                    coverMaskView.setImageResource(
                        R.color.transparent_20p
                    )
                }

                //异常提示置不可见
                muxHintText.hide()
            }

            /**
             * The path "tail.mark" marks an epilogue slot, which gets a plain fill and a text
             * label instead of a preview and index. Other rows load from disk, with the
             * missing-file image as Glide's error fallback.
             */
            override fun bindPreview(position: Int, holder: ViewHolderRoot, data: CutSameData) {
                indexLabel.text = "${position + 1}"
                if (data.path == "tail.mark") {
                    coverImageView.setImageResource(R.color.transparent_20p_white)
                    indexLabel.text = ResourceUtils.getString(R.string.epilogue)
                } else if (fileExists(data.path).not()) {
                    coverImageView.setImageResource(R.drawable.clip_img_lose)
                } else {
                    // As in add mode, returning here skips the text, click listener and selection
                    // styling below.
                    if (coverImageView.context is Activity && (coverImageView.context as Activity).isDestroyed) {
                        return
                    }
                    val requestManager = Glide.with(coverImageView)
                    requestManager.load(ImageRequestHelper.getLoadModel(
                        File(data.path),
                        coverImageView.context
                    ))
                        .centerCrop().error(R.drawable.clip_img_lose)
                        .into(coverImageView)
                }
                EventLogger.d("SelectMaterialView", data.path)
                timeText.setTextColor(Color.WHITE)

                // mediaType 2 items show their text; the others show duration in seconds via
                // R.string.tvtime.
                if (data.mediaType == 2) {
                    textView.text = data.text
                    textView.visibility = View.VISIBLE
                    timeText.visibility = View.GONE
                } else {
                    timeText.text =
                        ResourceUtils.getString(R.string.tvtime, data.duration.toFloat() / 1000)
                    textView.visibility = View.GONE
                }


                // The first click on an unselected row only selects it. The adapter has no
                // function named selectPosition, so this call resolves to the outer view's method.
                // A click on the selected row opens the menu, the mask callback or a toast,
                // depending on lock and mediaType. onItemClick fires on every click.
                itemView.setOnClickListener { _ ->

                    if (selectPosition != position) {
                        selectPosition(position)
                        init = false
                    } else if (!data.lock) {
                        if (data.mediaType != 2) {
                            showEditMenu(imageRootView, data)
                        } else {
                            onItemMaskClick(data)
                        }
                    } else {
                        Toast.makeText(
                            context,
                            R.string.material_revise_not_supported,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    onItemClick(data)
                }

                // The selected row always shows the mask in the highlight colour, replacing the
                // colour bindState chose. An unlocked selected row also hides text and time and
                // shows the edit icon.
                if (selectPosition == position) {

                    if (!data.lock) {
                        textView.text =
                            resources.getString(R.string.click_to_edit)

                        textView.setTextColor(Color.WHITE)
                        editIcon.visibility = View.VISIBLE
                        textView.visibility = View.GONE
                        timeText.visibility = View.GONE

                    }

                    coverMaskView.visibility = View.VISIBLE

                    coverMaskView.setImageResource(
                        R.color.select_item_text_alpha_color
                    )

                    // Scrolls once after applySelectState set the flag, then clears it so later
                    // rebinds don't scroll again.
                    if (init) {
                        smoothScrollToPosition(position)
                        init = false
                    }
                }
            }

            /**
             * Inflates the replace/edit popup above the anchor. The anonymous subclass hooks
             * showAsDropDown and dismiss, so onMenuStateChanged sees both the show and every close
             * that goes through dismiss().
             */
            @SuppressLint("InflateParams")
            private fun showEditMenu(
                view: View,
                data: CutSameData
            ) {
                val popContentView = LayoutInflater.from(getParent().context).inflate(
                    R.layout.menu_cut_same_edit,
                    null
                )

                val popWindow: PopupWindow =
                    object : PopupWindow(
                        popContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true
                    ) {
                        override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
                            super.showAsDropDown(anchor, xoff, yoff)
                            onMenuStateChanged(View.VISIBLE)//菜单显示事件
                        }

                        override fun dismiss() {
                            super.dismiss()
                            onMenuStateChanged(View.GONE)//菜单关闭事件
                        }
                    }

                val changePicBtn = popContentView.findViewById<View>(R.id.changeMaterial)
                changePicBtn.setOnClickListener {
                    onMenuItemClick(R.id.changeMaterial, data)
                    popWindow.dismiss()
                    TemplateInfoStore.reportMenuClick("replace")
                }

                // For a photo with editType 0, the edit entry is dimmed and gets no click
                // listener, so only replace does anything.
                if (data.mediaType == 0 && data.editType == 0) {
                    popContentView.findViewById<TextView>(R.id.editMaterial).alpha = 0.2f
                } else {
                    val editPicBtn = popContentView.findViewById<View>(R.id.editMaterial)
                    editPicBtn.setOnClickListener {
                        onMenuItemClick(R.id.editMaterial, data)
                        popWindow.dismiss()
                        TemplateInfoStore.reportMenuClick("edit")
                    }
                }

                popWindow.isTouchable = true

                popWindow.setBackgroundDrawable(context.resources.getDrawable(R.drawable.guide_bg_transparent))
                // Centres a menu 121dp wide on the anchor. Example: a 200px anchor at density 2
                // gives 100 - 242/2 = -21px.
                val offset =
                    view.width / 2 - DensityUtils.dp2px(view.context, 121) / 2
                // The negative y offset moves the popup up from below the anchor by its height
                // plus 60dp, leaving it 60dp above the anchor's top.
                popWindow.showAsDropDown(
                    view,
                    offset,
                    -(view.height + DensityUtils.dp2px(view.context, 60))
                )
                popWindow.update()
            }
        }

    }

    companion object


}
