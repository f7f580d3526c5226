/*
 * Runs a full-screen painting screen: the image path from the launching intent is shown on a
 * canvas view, and the user paints over it with brush resources picked from a horizontal list
 * grouped into categories. The presenter supplies cached brushes, categories and palette colors,
 * refreshes them from the network and downloads brush packages on demand. Brush engine calls are
 * queued onto the canvas view's event queue through runOnGlRender, and UI updates come back
 * through runOnUiThread. Confirming saves the canvas as a PNG, composes a cover on a worker thread
 * and opens a share screen whose result closes this activity.
 */
package com.lemon.brush

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lemon.brush.adapter.BrushPenResAdapter
import com.lemon.brush.adapter.BrushTypeBarAdapter
import com.lemon.brush.data.BrushRespData
import com.lemon.brush.file.BrushBitmapUtils
import com.lemon.brush.file.BrushConfig
import com.lemon.brush.file.BrushSession
import com.lemon.brush.file.GraffitiReport
import com.lemon.brush.view.BrushColorBar
import com.lemon.brush.view.BrushQuitDialog
import com.lemon.brush.view.BrushSelectorView
import com.lemon.brush.view.BrushSizePreviewView
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.units.DimensionUtil
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.draletro.beauty.uiwidget.util.StatusBarUtils
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView
import com.draletro.beauty.uiwidget.widget.CustomToast
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.NotchUtils
import com.lm.components.threads.ThreadPool
import java.util.Collections

class BrushActivity : Activity() {

    private var contentLayout: RelativeLayout? = null
    private var canvasView: BrushCanvasView? = null
    private var sizePreviewView: BrushSizePreviewView? = null
    /**
     * Resource id of the brush to select; read from the intent with -1 when absent, and updated by
     * selectPen. findSelectedBrush only matches it when it is above 0.
     */
    private var mSelectResourceId = 0L
    /**
     * The brush currently chosen; null until initSelectBrushData finds a match or the user taps a
     * pen. Many listeners skip their work while it is null.
     */
    private var mSelectBrushData: BrushRespData.BrushResource? = null
    /**
     * Set by setupCanvas when the image path contains "beauty_"; passed to composeCover when
     * saving.
     */
    private var mIsBeautyImage = false
    private lateinit var rvBrushType: RecyclerView
    private lateinit var brushTypeAdapter: BrushTypeBarAdapter
    private lateinit var mBrushPresenter: BrushPresenter

    // 0: 调节大小, 1: 调节透明度
    private var mPenMode = 0
    // 0: 画笔, 1: 橡皮擦
    private var mToolMode = 0

    private var penSizeSelector: BrushSelectorView? = null
    private var penAlphaSelector: BrushSelectorView? = null
    private var eraserButton: Button? = null
    private var adjustBar: FaceModeLevelAdjustBar? = null
    private var penResRecycler: RecyclerView? = null
    private var closeButton: ImageView? = null
    private var confirmButton: ImageView? = null
    private var colorBar: BrushColorBar? = null
    private var loadingContainer: FrameLayout? = null
    private var retryTips: TextView? = null
    private var loadingIndicator: AVLoadingIndicatorView? = null
    private var undoButton: ImageView? = null
    private var redoButton: ImageView? = null
    private var compareButton: ImageView? = null
    private var penAlphaContainer: LinearLayout? = null
    private var saveLoadingLayout: View? = null

    private val tag: String = "BrushActivity"
    private lateinit var mBrushPenResAdapter: BrushPenResAdapter

    /**
     * Height of the bottom control panel, 200 dp in pixels. Subtracting it from the screen height
     * gives the canvas area that adjustTopMargin compares the image's aspect ratio against.
     */
    private val bottomPanelHeight = DebugSwitch.dipToPx(200f)
    private val canvasHeight: Int = DebugSwitch.getScreenHeight() - bottomPanelHeight
    /**
     * Brush list shared with mBrushPenResAdapter through setData. onDataUpdated replaces its
     * contents in place rather than assigning a new list.
     */
    private var mBrushPenDataList: MutableList<BrushRespData.BrushResource> = ArrayList()
    private var mPaletteList: MutableList<String> = ArrayList()
    /**
     * Last detail type passed to updatePenType; toggleEraser reads it to keep single-size pens on
     * the size-only layout.
     */
    private var currentDetailType = ""
    private val mUiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Per-resource size and opacity levels on a 0–100 scale, keyed by resource_id. They are
     * wrapped with Collections.synchronizedMap because applyBrush writes them inside the render
     * queue, while UI listeners read and write them on the main thread.
     */
    private val mSizeMap: MutableMap<Long, Int> = Collections.synchronizedMap(LinkedHashMap<Long, Int>())
    private val mOpacityMap: MutableMap<Long, Int> = Collections.synchronizedMap(LinkedHashMap<Long, Int>())
    private var categoryList: MutableList<String> = ArrayList()
    private var categoryMap: HashMap<String, MutableList<Long>> = hashMapOf()
    /**
     * True while a programmatic scroll of the pen list runs. It is set when scrollToTargetPen or
     * smoothScrollToItem starts a scroll and cleared when the list goes idle. onScrolled only
     * calls adjustPenType while it is false, so pen-type updates follow only scrolls that begin
     * after the list settles.
     */
    private var mShouldScroll: Boolean = true
    private var enterFrom: String = "other"
    private var unzipPath: String = ""
    /**
     * Lets onResume skip the first resume, so only later returns from the background are reported
     * to GraffitiReport.
     */
    private var firstResume = true

    /**
     * Dot colors for the adjust bar: colorSelected in size mode, colorOpacity in opacity mode, and
     * transparent when the alpha option is hidden.
     */
    private val colorSelected = Color.parseColor("#A6EEE0")
    private var colorOpacity = Color.parseColor("#FF88AB")
    private var colorTransparent = Color.parseColor("#00000000")

    /**
     * Binds every view and installs all listeners; onCreate calls it before initData because
     * initData uses brushTypeAdapter, which is created here.
     */
    private fun initViews() {
        contentLayout = findViewById(R.id.view_brush_content)
        canvasView = findViewById(R.id.view_brush_canvas)
        sizePreviewView = findViewById(R.id.view_brush_size_preview)
        penSizeSelector = findViewById(R.id.brush_pen_size)
        penAlphaSelector = findViewById(R.id.brush_pen_alpha)
        eraserButton = findViewById(R.id.brush_eraser)
        adjustBar = findViewById(R.id.adjust_bar)
        penResRecycler = findViewById(R.id.brush_pen_res_recycler)
        closeButton = findViewById(R.id.brush_close_btn)
        confirmButton = findViewById(R.id.brush_confirm_btn)
        colorBar = findViewById(R.id.brush_color_bar)
        saveLoadingLayout = findViewById(R.id.save_loading_layout)
        penAlphaContainer = findViewById(R.id.pen_alpha_container)
        rvBrushType = findViewById(R.id.rv_brush_type)
        rvBrushType.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Tapping a category asks the pen adapter for that category's first position, then scrolls
        // the pen list there through scrollToTargetPen.
        brushTypeAdapter = BrushTypeBarAdapter(this) { category ->
            GraffitiReport.reportTypeClick(category)
            val position = mBrushPenResAdapter.getCategoryFirstPosition(category)
            scrollToTargetPen(position)
        }
        rvBrushType.adapter = brushTypeAdapter

        penSizeSelector?.setPointBackground(R.drawable.bg_brush_size_selector)
        penSizeSelector?.setContentText(R.string.brush_size_title, true)

        penAlphaSelector?.setContentText(R.string.brush_pen_alpha_title, true)

        penResRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        penSizeSelector?.setIsSelected(true)
        adjustBar?.setCircleDotColor(colorSelected)
        // Switches the adjust bar to size mode and loads the selected brush's stored size, with 0
        // when no level is stored yet.
        penSizeSelector?.setOnClickListener {
            penAlphaSelector?.setIsSelected(false)
            penSizeSelector?.setIsSelected(true)
            adjustBar?.setCircleDotColor(colorSelected)
            mPenMode = 0
            mSelectBrushData?.let { data ->
                val size = mSizeMap[data.resource_id] ?: 0
                adjustBar?.setFaceModelLevel(size)
            }
        }
        // Same as the size selector, but for opacity mode and the opacity map.
        penAlphaSelector?.setOnClickListener {
            penAlphaSelector?.setIsSelected(true)
            penSizeSelector?.setIsSelected(false)
            adjustBar?.setCircleDotColor(colorOpacity)
            mPenMode = 1
            mSelectBrushData?.let { data ->
                val alpha = mOpacityMap[data.resource_id] ?: 0
                adjustBar?.setFaceModelLevel(alpha)
            }
        }
        eraserButton?.setOnClickListener {
            toggleEraser()
        }

        // Closing with strokes that can still be undone asks for confirmation; otherwise the page
        // exits at once.
        closeButton?.setOnClickListener {
            if (hasUndo()) {
                showQuitDialog()
            } else {
                exitPage("exit")
            }
        }
        // Saving flows through three threads: saveAsPng reports the bitmap, composeCover runs on
        // ThreadPool, and the result comes back to the main thread through canvasView.post. A
        // non-null path reports "finish" and opens the share screen. A null path only hides the
        // save overlay.
        confirmButton?.setOnClickListener {
            val path = Constants.brushCoverDir + "/cover"
            canvasView?.saveAsPng(path,object : BrushCanvasView.SaveCallback{
                override fun onSaved(path: String, bitmap: Bitmap?) {
                    ThreadPool.execute(Runnable {
                        bitmap?.let { savedBitmap ->
                            val savedPath = BrushBitmapUtils.instance.composeCover(savedBitmap, path, mIsBeautyImage)
                            if (savedPath == null) {
                                Logger.i(tag, "save bitmap failed")
                            }
                            Logger.i(tag, "save bitmap finish")
                            canvasView?.post {
                                savedPath?.let { tmpRelativePath->
                                    reportExit("finish",true)
                                    startShareActivity(tmpRelativePath)
                                } ?: run {
                                    saveLoadingLayout?.visibility = View.GONE
                                }
                            }
                            GraffitiReport.reportSaveStatus(savedPath != null)
                        } ?: run {
                            GraffitiReport.reportSaveStatus(false)
                            Logger.i(tag, "save bitmap failed")
                            runOnUiThread { saveLoadingLayout?.visibility = View.GONE }
                        }
                    }, tag)
                }
            })
            // The overlay is shown right after the save is requested; only the failure branches or
            // startShareActivity hide it again.
            saveLoadingLayout?.visibility = View.VISIBLE
        }

        // Clears mShouldScroll when scrolling settles, so the next scroll that starts after that
        // updates the pen type.
        penResRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.i(tag, "onScrollStateChanged mShouldScroll: $mShouldScroll ")
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Logger.i(tag, "onScrolled mShouldScroll: $mShouldScroll ")
                if (!mShouldScroll) {
                    adjustPenType()
                }
            }
        })

        // The bar level is a 0–100 value stored per resource and divided by 100 for the engine, so
        // a level of 45 sets a size or opacity of 0.45. In size mode the preview view is updated
        // too, and the tool mode is sent again with each size change.
        adjustBar?.setOnLevelChangeListener(object : FaceModeLevelAdjustBar.OnLevelChangeListener {
            override fun onValueChanged(level: Int) {
                if (mPenMode == 0) {
                    mSelectBrushData?.let { data ->
                        mSizeMap[data.resource_id] = level
                    }
                    sizePreviewView?.setValue(level)
                    runOnGlRender {
                        BrushEngineManager.setBrushSize(level / 100f)
                        BrushEngineManager.setBrushMode(mToolMode)
                    }
                } else if (mPenMode == 1) {
                    mSelectBrushData?.let { data ->
                        mOpacityMap[data.resource_id] = level
                    }
                    runOnGlRender {
                        BrushEngineManager.setBrushOpacity(level / 100f)
                    }
                }
                adjustBar!!.setTextVisible(View.VISIBLE)
            }

            override fun onValueConfirmed(level: Int) {

            }

            override fun onTouchEnd() {

            }
        })

        undoButton = findViewById(R.id.action_undo)
        // Undo runs on the render queue, so button state is sent back to the main thread. Undo is
        // disabled once nothing is left to undo, and redo is enabled whenever the engine reports
        // canRedo after the step.
        undoButton?.setOnClickListener {
            runOnGlRender {
                if(BrushEngineManager.canUndo()){
                    BrushEngineManager.undo()
                    canvasView?.requestRender()
                    if (!BrushEngineManager.canUndo()) {
                        runOnUiThread {undoButton?.isEnabled = false }
                    }
                }else{
                    runOnUiThread {undoButton?.isEnabled = false }
                }
                runOnUiThread {redoButton?.isEnabled = BrushEngineManager.canRedo()}
            }
        }
        redoButton = findViewById(R.id.action_redo)
        // Redo starts disabled, since nothing has been undone yet.
        redoButton?.isEnabled = false
        // Mirror of the undo handler: it redoes one step, disables redo when none remain and
        // refreshes the undo button.
        redoButton?.setOnClickListener {
            runOnGlRender {
                if(BrushEngineManager.canRedo()){
                    BrushEngineManager.redo()
                    canvasView?.requestRender()
                    if (!BrushEngineManager.canRedo()) {
                        runOnUiThread {redoButton?.isEnabled = false }
                    }
                }else{
                    runOnUiThread {redoButton?.isEnabled = false }
                }
                runOnUiThread {undoButton?.isEnabled = BrushEngineManager.canUndo()}
            }
        }
        compareButton = findViewById(R.id.action_compare)
        // While the compare button is held, the engine is asked to render only the original image.
        // Returning true consumes ACTION_DOWN, so the ACTION_UP or ACTION_CANCEL that ends the
        // comparison is also delivered here.
        compareButton?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> BrushEngineManager.renderOriginOnly(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> BrushEngineManager.renderOriginOnly(false)
            }
            true
        }
        // The canvas is given the image path before the preselected resource id and the entry
        // source are read; an empty path leaves the canvas unset.
        setupCanvas(intent.getStringExtra("file_path") ?: "")
        initLoadingViews()
        mSelectResourceId = intent.getLongExtra("brush_resource_id", -1)
        enterFrom = intent.getStringExtra("brush_enter_from") ?: "other"
        Logger.i(tag, "initViews mSelectResourceId: $mSelectResourceId")
        colorBar?.setColorPick(object : BrushColorBar.ColorPickListener {
            override fun onColorPicked(color: Int) {
                // Picking a color while the eraser is active switches back to the pen first, so
                // the color applies to a visible stroke.
                if (eraserButton != null && eraserButton!!.isSelected) {
                    toggleEraser()
                }
                runOnGlRender {
                    BrushEngineManager.setBrushColor(color)
                }
            }
        })
        // The palette hides while a stroke is drawn. On release, undo, redo and compare appear
        // once a brush is selected, the palette comes back for palette-enabled brushes, and the
        // brush is recorded with its category for reporting.
        canvasView?.setTouchCallback(object : BrushCanvasView.TouchCallback {
            override fun onTouchDown() {
                colorBar?.visibility = View.GONE
            }

            override fun onTouchUp() {
                Logger.i(tag,"onTouchUp")
                if(mSelectBrushData != null){
                    undoButton?.visibility = View.VISIBLE
                    redoButton?.visibility = View.VISIBLE
                    compareButton?.visibility = View.VISIBLE
                    undoButton?.isEnabled = true
                }
                if(mSelectBrushData?.is_palette_enable == true){
                    colorBar?.visibility = View.VISIBLE
                }
                mSelectBrushData?.let {brushRes->
                    GraffitiReport.addTypeItem(brushRes.report_name,
                        mBrushPenResAdapter.getCategoryName(brushRes.resource_id))
                }
            }
        })
    }

    /**
     * Estimates the pen list's current horizontal scroll in pixels. It multiplies the first
     * visible position by the item pitch, subtracts (pitch − 25 dp) for each category boundary
     * before it, and then subtracts that item's left edge. For example, if toPx gave pitch 148 and
     * 25 dp as 50, position 10 with category index 2 gives 1480 − 196 = 1284; with left = −20 the
     * result is 1304.
     */
    private fun calcScrollOffset(manager: LinearLayoutManager, paddingLeft: Int): Int {
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val firstVisibleItemView = manager.findViewByPosition(firstVisibleItemPosition)
        val firstCategoryPosition = mBrushPenResAdapter.getCategoryIndex(firstVisibleItemPosition)

        val totalSpace = firstVisibleItemPosition * paddingLeft
        val categorySpace = (paddingLeft - DimensionUtil.toPx(25).toInt()) * firstCategoryPosition
        val offset = totalSpace - categorySpace
        return offset - firstVisibleItemView!!.left
    }

    /**
     * The retry text reloads data and shows the loading indicator again. The forced flag passed to
     * loadBrushData is true only when no brushes are cached yet.
     */
    private fun initLoadingViews() {
        loadingContainer = findViewById(R.id.loading_container)
        retryTips = findViewById(R.id.retry_tips)
        loadingIndicator = findViewById(R.id.loading_tips)
        retryTips?.setOnClickListener {
            showLoading()
            loadBrushData(mBrushPenDataList.isEmpty())
        }
    }

    /**
     * Fills the lists from the presenter's local cache first, so the screen works before the
     * network refresh in loadBrushData answers.
     */
    private fun initData() {
        mBrushPresenter = BrushPresenter()
        mBrushPenDataList = mBrushPresenter.getSavedResources(mBrushPresenter.getLocalBrushes().toMutableList()).toMutableList()
        categoryList = mBrushPresenter.getCategoryList()
        categoryMap = mBrushPresenter.buildCategoryMap(categoryList)
        brushTypeAdapter.setData(categoryList,categoryMap)
        mPaletteList = mBrushPresenter.getPaletteList()
        colorBar?.setColorList(mPaletteList)
        val enableColor = mSelectBrushData?.is_palette_enable
        if (enableColor == true) {
            colorBar?.visibility = View.VISIBLE
        } else if (enableColor == false) {
            colorBar?.visibility = View.GONE
        }
        mBrushPenResAdapter = BrushPenResAdapter(this) { position, category ->
            Logger.i(tag, "invokeItemClick position: $position")
            selectPen(position)
            val scrollPosition = brushTypeAdapter.getCategoryPosition(category)
            rvBrushType.smoothScrollToPosition(scrollPosition)
        }
        penResRecycler?.adapter = mBrushPenResAdapter
        var isEnabled = true
        mBrushPenResAdapter.setData(mBrushPenDataList,categoryMap)
        // The flag defaults to 1, so a forced refresh happens when it was never stored. The flag
        // is then cleared and the pen info cache time reset to 0.
        val forceRefresh =
            GlobalStorage.getInt("sys.need.force.update.brush.resources", 1) == 1
        if (forceRefresh) {
            GlobalStorage.setInt("sys.need.force.update.brush.resources", 0)
            GlobalStorage.setLong(BrushConfig.PEN_INFO_CACHE_TIME, 0L)
        }
        // Loading is shown only when the cache is empty or a refresh is forced. For example, 12
        // cached brushes with the flag at 0 refresh quietly in the background.
        if (mBrushPenDataList.isNotEmpty() && !forceRefresh) {
            isEnabled = false
        }
        Logger.e(tag, "mBrushPenDataList.size: ${mBrushPenDataList.size}" + "   mPaletteList.size: ${mPaletteList.size}")
        loadBrushData(isEnabled)
        if (isEnabled) {
            showLoading()
        }
        unzipPath = mBrushPresenter.getUnzipPath()
        // Selection is posted so it runs after the recycler has handled the adapter just set.
        penResRecycler?.post {
            initSelectBrushData()
        }
    }


    /**
     * Returns the first brush whose resource_id equals mSelectResourceId and marks it selected. It
     * returns null when the id is 0 or below or no brush matches.
     */
    private fun findSelectedBrush(): BrushRespData.BrushResource? {
        if (mSelectResourceId > 0) {
            mBrushPenDataList.forEach { data ->
                if (data.resource_id == mSelectResourceId) {
                    data.isSelectd = true
                    return data
                }
            }
        }
        return null
    }

    /**
     * sizeEnable is true for pens with size and opacity, and false for single-size pens and the
     * eraser. False hides the alpha selector, titles the size selector for the eraser or the
     * single-size pen, makes the bar's dot transparent and widens the left margins to 31 dp (20
     * and 23 dp otherwise).
     */
    private fun updateSelectorLayout(sizeEnable: Boolean) {
        penAlphaSelector?.setVisibility(if (sizeEnable) View.VISIBLE else View.GONE)

        val textId =if (sizeEnable) {
            R.string.brush_size_title
        } else {
            if (eraserButton != null && eraserButton!!.isSelected){
                R.string.earser_pen_size_title
            } else{
                R.string.brush_pen_size_title
            }
        }
        penSizeSelector?.setContentText(textId,sizeEnable)

        val paddingColor = if (sizeEnable) {
            if (penAlphaSelector != null && penAlphaSelector!!.isSelected) colorOpacity else colorSelected
        } else {
            colorTransparent
        }
        adjustBar?.setCircleDotColor(paddingColor)

        adjustBar?.let { bar->
            val adjustBarLayoutParams = bar.layoutParams as RelativeLayout.LayoutParams
            adjustBarLayoutParams.leftMargin = DimensionUtil.toPx(if (sizeEnable) 20 else 31).toInt()
            bar.layoutParams = adjustBarLayoutParams
        }

        penAlphaContainer?.let {container->
            val alphaLayoutParams = container.layoutParams as RelativeLayout.LayoutParams
            alphaLayoutParams.leftMargin = DimensionUtil.toPx(if (sizeEnable) 23 else 31).toInt()
            container.layoutParams = alphaLayoutParams
        }
    }

    /**
     * Reads only the image bounds, since inJustDecodeBounds skips decoding pixels. When the image
     * is narrower in aspect than the canvas area, the content gets a top margin of the notch
     * height on notched screens, or the status bar height otherwise. For example, 1000×2000 gives
     * 0.5, which is below 1080 / 1800 = 0.6, so the margin is applied.
     */
    private fun adjustTopMargin(filePath: String) {
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, opt)
        if (opt.outWidth.toFloat() / opt.outHeight < DebugSwitch.getScreenWidth().toFloat() / canvasHeight) {
            var topMargin = StatusBarUtils.getStatusBarHeight(applicationContext)
            if (NotchUtils.hasNotch(applicationContext)) {
                topMargin = NotchUtils.getNotchHeight(applicationContext)
            }
            val layoutParams = contentLayout?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topMargin
        }
    }

    /**
     * Detail types other than the two known pen types leave the selector layout as it is. The
     * eraser branch runs after that and forces the size-only layout again.
     */
    private fun updatePenType(detailType: String) {
        currentDetailType = detailType
        if (detailType == BrushConfig.PEN_TYPE_SIZE_ALPHA) {
            updateSelectorLayout(true)
        } else if (detailType == BrushConfig.PEN_TYPE_SINGLE_SIZE) {
            updateSelectorLayout(false)
            penSizeSelector?.setIsSelected(true)
        }
        when (mToolMode) {
            0 -> {
                eraserButton?.isSelected = false
                mBrushPenResAdapter.setEraserMode(false)
            }

            1 -> {
                eraserButton?.isSelected = true
                mBrushPenResAdapter.setEraserMode(true)
                updateSelectorLayout(false)
            }
        }
    }

    /**
     * Applying a brush always leaves eraser mode, and single-size pens are forced back to size
     * mode. Engine calls run on the render queue, and the bar level is then updated on the main
     * thread.
     */
    fun applyBrush(brush: BrushRespData.BrushResource) {
        if (brush.detail_type == BrushConfig.PEN_TYPE_SINGLE_SIZE) {
            mPenMode = 0
            penAlphaSelector?.setIsSelected(false)
        }
        sizePreviewView?.setPreviewSize(brush.detail_type != BrushConfig.PEN_TYPE_SINGLE_SIZE)
        mToolMode = 0
        updatePenType(brush.detail_type)
        this.runOnGlRender {
            canvasView?.setResApply(true)
            BrushEngineManager.applyBrushRes(brush.unzipUrl)
            // -1 marks a level never stored for this resource. Missing values come from the engine
            // defaults, scaled to 0–100 and stored; for example, a default size of 0.35 is stored
            // as 35. A value already stored is divided by 100 and multiplied back, so 60 stays 60.
            var opacity = mOpacityMap[brush.resource_id] ?: -1
            var size = mSizeMap[brush.resource_id] ?: -1
            if (opacity == -1 || size == -1) {
                val sizeValue = if (size == -1) BrushEngineManager.getDefaultSize() else size / 100f
                val opacityValue = if (opacity == -1) BrushEngineManager.getDefaultOpacity() else opacity / 100f
                opacity = (opacityValue * 100).toInt()
                size = (sizeValue * 100).toInt()
                mOpacityMap[brush.resource_id] = opacity
                mSizeMap[brush.resource_id] = size
            }

            //应用透明度和大小
            BrushEngineManager.setBrushOpacity(opacity / 100f)
            BrushEngineManager.setBrushSize(size / 100f)

            this@BrushActivity.runOnUiThread{
                when (mPenMode) {
                    0 -> {
                        adjustBar?.setFaceModelLevel(size)
                    }

                    1 -> {
                        adjustBar?.setFaceModelLevel(opacity)
                    }
                }
            }

        }
    }

    /**
     * reportFinish set to false still records the stop time but skips the home-click and duration
     * reports; the share-result paths use this.
     */
    fun exitPage(type: String, reportFinish: Boolean = true) {
        reportExit(type, reportFinish)
        finish()
    }

    fun reportExit(type: String, reportFinish: Boolean = true) {
        GraffitiReport.recordStopTime()
        if(reportFinish){
            GraffitiReport.reportHomeClick(type)
            GraffitiReport.reportDuration(type)
        }
    }


    private fun setupCanvas(path: String) {
        if (!MiscUtils.isEmptyString(path)) {
            adjustTopMargin(path)
            canvasView?.setFilePath(path)
            mIsBeautyImage = path.contains("beauty_")
        }
    }

    fun showLoading() {
        loadingContainer?.visibility = View.VISIBLE
        loadingIndicator?.visibility = View.VISIBLE
        retryTips?.visibility = View.GONE
    }

    fun showRetry() {
        loadingContainer?.visibility = View.VISIBLE
        loadingIndicator?.visibility = View.GONE
        retryTips?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingContainer?.visibility = View.GONE
    }

    fun showQuitDialog() {
        BrushQuitDialog.showDialog(this, { _, _ ->
            exitPage("exit")
        })
    }

    /**
     * Gives the companion's callOnStopWithPreDraw a way to reach Activity.onStop, since it cannot
     * call super itself.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    fun getPresenter(): BrushPresenter = mBrushPresenter

    /**
     * Flips between pen and eraser. Entering the eraser forces size mode and the size-only layout.
     * Single-size pens also keep that layout when leaving the eraser. The bar then shows the
     * selected brush's stored size, or 0 when none is stored.
     */
    fun toggleEraser() {
        val eraser = eraserButton?.isSelected != true
        mBrushPenResAdapter.setEraserMode(eraser)
        eraserButton?.isSelected = eraser
        mToolMode = if (eraser) 1 else 0
        mPenMode = if (eraser) 0 else mPenMode
        updateSelectorLayout(!eraser)
        if (currentDetailType == BrushConfig.PEN_TYPE_SINGLE_SIZE) {
            updateSelectorLayout(false)
        }
        penAlphaSelector?.setIsSelected(false)
        penSizeSelector?.setIsSelected(true)
        mSelectBrushData?.let { data ->
            val size = mSizeMap[data.resource_id] ?: 0
            adjustBar?.setFaceModelLevel(size)
        }
        // The eraser uses the resource at the presenter's unzip path; leaving the eraser reapplies
        // the selected brush's package. Either way the tool mode is sent after the resource.
        this.runOnGlRender {
            if (eraser) {
                BrushEngineManager.applyBrushRes(unzipPath)
            } else {
                mSelectBrushData?.let { data ->
                    BrushEngineManager.applyBrushRes(data.unzipUrl)
                }
            }
            BrushEngineManager.setBrushMode(mToolMode)
        }
    }

    fun hasUndo() = BrushEngineManager.canUndo()

    fun initSelectBrushData() {
        mSelectBrushData = findSelectedBrush()
        Logger.i(tag, "initSelectBrushData mSelectBrushData: $mSelectBrushData")
        mSelectBrushData?.let { data ->
            mBrushPenResAdapter.setSelectedData(data)
        }
    }

    /**
     * Runs on scrolls of the pen list after it settles; the layout follows the selected brush's
     * detail type, and nothing changes while no brush is selected.
     */
    fun adjustPenType() {
        val layoutManager = penResRecycler?.layoutManager
        if (layoutManager != null && layoutManager is LinearLayoutManager) {
            val visibleItemPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            val data = mBrushPenResAdapter.getItem(visibleItemPosition)
            Logger.i(tag, "adjustPenType data.detail_type: ${data.detail_type} ")
            mSelectBrushData?.let {
                updatePenType(it.detail_type)
            }
        }
    }

    /**
     * The showLoading argument goes to the presenter's refresh. onFetchFinished shows retry only
     * when no brushes exist, even from the cache. onDataUpdated rebuilds categories, brushes and
     * palette on the main thread and is ignored once the activity is finishing.
     */
    fun loadBrushData(showLoading: Boolean) {
        mBrushPresenter.refresh(object : BrushPresenter.Callback2 {
            override fun onFetchFinished() {
                runOnUiThread {
                    if (mBrushPenDataList.isEmpty()) {
                        //当缓存的数据也获取失败时，显示重试
                        showRetry()
                    } else {
                        hideLoading()
                    }
                }
            }

            override fun onDataUpdated(brushPenData: List<BrushRespData.BrushResource>, palette: MutableList<String>) {
                runOnUiThread {
                    if (isFinishing) {
                        return@runOnUiThread
                    }
                    Logger.i(tag, "brushPenData.size: ${brushPenData.size}" + "  palette.size: ${palette.size}")

                    categoryList.clear()
                    categoryList = getPresenter().getCategoryList()
                    categoryMap = getPresenter().buildCategoryMap(categoryList)
                    brushTypeAdapter.setData(categoryList,categoryMap)

                    mBrushPenDataList.clear()
                    mBrushPenDataList.addAll(getPresenter().getSavedResources(brushPenData.toMutableList()))
                    mPaletteList.clear()
                    mPaletteList.addAll(palette)
                    colorBar?.setColorList(mPaletteList)
                    mBrushPenResAdapter.setData(mBrushPenDataList,categoryMap)
                    hideLoading()
                    // A selection found earlier is kept; only a missing one is searched again in
                    // the refreshed list.
                    if (mSelectBrushData == null) {
                        initSelectBrushData()
                    }
                }
            }
        }, showLoading)
    }

    /**
     * Runs the block at once when already on the main looper, or otherwise posts it to the
     * main-thread handler, so callers on the render queue can update views.
     */
    fun runOnUiThread(uiRun: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uiRun.invoke()
        } else {
            mUiHandler.post { uiRun.invoke() }
        }
    }

    /**
     * Queues the block on the canvas view's event queue; when canvasView is null, the block is not
     * run.
     */
    fun runOnGlRender(uiRun: () -> Unit) {
        canvasView?.queueEvent {
            uiRun.invoke()
        }
    }

    /**
     * Scrolls the pen list toward a category's first position, using positions of fully visible
     * items. A target before the first visible one scrolls to it directly. A target that is
     * already visible, but not first, is slid left by the gap between the first item's right edge
     * and the target's left edge. A target equal to the first visible position matches no branch,
     * so no scroll happens.
     */
    fun scrollToTargetPen(targetPosition: Int) {
        if (penResRecycler != null) {
            val lm = penResRecycler!!.layoutManager as LinearLayoutManager
            val firstItemPosition = lm.findFirstCompletelyVisibleItemPosition()
            val lastItemPosition = lm.findLastCompletelyVisibleItemPosition()
            Logger.i(tag, "scrollToTargetPen targetPosition:$targetPosition firstItemPosition: $firstItemPosition")
            if (targetPosition < firstItemPosition) {
                penResRecycler!!.smoothScrollToPosition(targetPosition)
                mShouldScroll = true
            } else if (firstItemPosition + 1 <= targetPosition && lastItemPosition >= targetPosition) {
                val firstVisibleItem = penResRecycler!!.getChildAt(0)
                // Child views are indexed from the first attached child, so the target's child
                // index is its offset from the first fully visible position. For example, with
                // first 3 and target 5 the index is 2.
                val targetVisibleItem = penResRecycler!!.getChildAt(targetPosition - firstItemPosition)
                val movePosition = targetVisibleItem.left - firstVisibleItem.right
                Logger.i(tag, "scrollToTargetPen movePosition:$movePosition  targetPosition: $targetPosition")
                penResRecycler!!.smoothScrollBy(movePosition, 0)
                mShouldScroll = true
            } else if (targetPosition > lastItemPosition) {
                // Asks to reveal a position one visible span past the target. For example, with
                // first 2, last 5 and target 9, the list scrolls toward position 12, so it travels
                // beyond the point where the target first comes into view.
                val movePosition = targetPosition + (lastItemPosition - firstItemPosition)
                penResRecycler!!.smoothScrollToPosition(movePosition)
                mShouldScroll = true
            }
        }
    }

    /**
     * Centers the item at position: its content offset uses the same pitch and category formula as
     * calcScrollOffset, minus half the list width, plus half a pitch. For example, offset 1284,
     * width 1080 and pitch 148 give 1284 − 540 + 74 = 818; with a current estimate of 300, the
     * list scrolls by 518.
     */
    fun smoothScrollToItem(position: Int) {
        if (penResRecycler != null && penResRecycler!!.getChildAt(0) != null) {
            val padding = DimensionUtil.toPx(74).toInt()
            val firstCategoryPosition = mBrushPenResAdapter.getCategoryIndex(position)
            val totalSpace = position * padding
            val categorySpace = (padding - DimensionUtil.toPx(25).toInt()) * firstCategoryPosition
            val offset = totalSpace - categorySpace
            val centerOffset = offset - penResRecycler!!.width / 2
            mShouldScroll = true
            val scrollPosition = centerOffset + padding / 2
            val layoutManager = penResRecycler!!.layoutManager as LinearLayoutManager
            penResRecycler!!.smoothScrollBy(scrollPosition - calcScrollOffset(layoutManager, padding), 0)
        }
    }

    /**
     * Scrolling waits for attachment, since child views are needed to measure it. The previous
     * selection is cleared and redrawn. The detail click is reported only when the brush was not
     * already selected.
     */
    fun selectPen(pos: Int) {
        val previewPosition = mBrushPenResAdapter.getSelectedPosition()
        val brushData = mBrushPenResAdapter.getItem(pos)
        if (penResRecycler != null && penResRecycler!!.isAttachedToWindow) {
            smoothScrollToItem(pos)
        } else {
            penResRecycler?.post { smoothScrollToItem(pos) }
        }
        if (brushData.is_palette_enable) {
            colorBar?.visibility = View.VISIBLE
            colorBar?.setColor(brushData.default_color)
            this.runOnGlRender {
                BrushEngineManager.setBrushColor(Color.parseColor(brushData.default_color))
            }
        } else {
            colorBar?.visibility = View.GONE
        }
        mSelectBrushData = brushData
        mSelectResourceId = brushData.resource_id
        if (previewPosition >= 0 && previewPosition != pos) {
            mBrushPenResAdapter.getItem(previewPosition).isSelectd = false
            mBrushPenResAdapter.notifyItemChanged(previewPosition)
        }
        if (!brushData.isSelectd) {
            val firstCategoryId = mBrushPenResAdapter.getCategoryName(brushData.resource_id)
            GraffitiReport.reportDetailClick(firstCategoryId, brushData.report_name)
        }
        brushData.isSelectd = true

        // The download status decides the path. A brush still downloading is only redrawn. A
        // failed or never-downloaded brush is marked downloading and fetched. Any other status
        // applies the brush at once.
        if (brushData.downloadStatus  == BrushConfig.STATUS_DOWNLOADING) {
            mBrushPenResAdapter.notifyItemChanged(pos)
        } else if (brushData.downloadStatus  == BrushConfig.STATUS_DOWNLOAD_FAILED || brushData.downloadStatus  == BrushConfig.STATUS_UNDOWNLOAD) {
            brushData.downloadStatus = BrushConfig.STATUS_DOWNLOADING
            mBrushPresenter.downloadBrush(brushData, object : BrushPresenter.DownloadCallback {
                override fun onDownloadSuccess(resId : Long, dstPath: String) {
                    runOnUiThread {
                        if (isFinishing) {
                            return@runOnUiThread
                        }
                        // The item is looked up again, since a data refresh may have moved it. It
                        // is applied only if it is still the selected brush when its download
                        // finishes.
                        val itemPosition = mBrushPenResAdapter.indexOf(brushData)
                        if (itemPosition >= 0) {
                            val data = mBrushPenResAdapter.getItem(itemPosition)
                            data.unzipUrl = dstPath
                            data.downloadStatus = BrushConfig.STATUS_DOWNLOAD_OK
                            mBrushPenResAdapter.notifyItemChanged(itemPosition)
                            if(mSelectBrushData != null && mSelectBrushData!!.resource_id == resId){
                                applyBrush(data)
                            }
                        }
                    }
                }

                override fun onDownloadFailed(resId: Long) {
                    runOnUiThread {
                        if (isFinishing) {
                            return@runOnUiThread
                        }
                        CustomToast.makeText(this@BrushActivity, R.string.str_network_error_please_retry, Toast.LENGTH_SHORT).show()
                        brushData.downloadStatus = BrushConfig.STATUS_DOWNLOAD_FAILED
                        val itemPosition = mBrushPenResAdapter.indexOf(brushData)
                        if (itemPosition >= 0) {
                            mBrushPenResAdapter.notifyItemChanged(itemPosition)
                        }
                    }
                }
            })
            mBrushPenResAdapter.notifyItemChanged(pos)
        } else {
            mBrushPenResAdapter.notifyItemChanged(pos)
            applyBrush(brushData)
        }
    }

    /**
     * Both share outcomes close this page without the finish reports. The error code also sets
     * RESULT_OK for the caller first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BrushConfig.SHARE_REQUEST_CODE) {
            if (resultCode == BrushConfig.SHARE_RESULT_CODE_OK) {
                exitPage("exit",false)
            } else if (resultCode == BrushConfig.SHARE_RESULT_CODE_ERROR) {
                setResult(RESULT_OK)
                exitPage("exit",false)
            }
        }
    }

    /**
     * Back behaves like the close button: pending undo history asks for confirmation first.
     */
    override fun onBackPressed() {
        if (hasUndo()) {
            showQuitDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Prepares the temp directory and resets reporting and the brush session before the layout is
     * inflated and initViews and initData run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, R.color.status_color)
        StatusBarUtils.setStatusBarMode(this,true)
        MiscUtils.createDirectory(Constants.brushTmpDir)
        GraffitiReport.reset()
        BrushSession.factory.getInstance().init()
        GraffitiReport.reportGraffitiHomeEnter()
        setContentView(R.layout.activity_brush)
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        canvasView?.let {
            it.destroy()
        }
        // The engine is destroyed on ThreadPool, after the canvas view has been destroyed on this
        // thread.
        ThreadPool.execute(Runnable { BrushEngineManager.destroy() }, tag)
        BrushSession.factory.getInstance().release()
        mBrushPresenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if(firstResume){
            firstResume = false
        }else{
            GraffitiReport.recordBackgroundEnd()
        }
    }

    /**
     * Activity.onStop is still reached, through callOnStopWithPreDraw and callSuperOnStop, which
     * keeps the framework's check that super.onStop ran.
     */
    override fun onStop() {
        callOnStopWithPreDraw(this)
    }

    /**
     * Opens the share screen through its action string with the saved path and entry source;
     * onActivityResult handles the reply under SHARE_REQUEST_CODE.
     */
    fun startShareActivity(path: String) {
        saveLoadingLayout?.visibility = View.GONE;
        val intent = Intent()
        intent.action = "com.draletro.beauty.activity.BrushShareActivity"
        intent.putExtra("file_path", path)
        intent.putExtra("brush_enter_from", enterFrom)
        startActivityForResult(intent, BrushConfig.SHARE_REQUEST_CODE)
    }

    companion object {
        @JvmStatic
        fun callOnStopWithPreDraw(activity: BrushActivity) {
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                val target: Activity = activity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 停止后手动派发一次 preDraw
                    try {
                        target.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }
}
