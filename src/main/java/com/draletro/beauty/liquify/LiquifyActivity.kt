/*
 * Runs the liquify editing screen. It takes the source bitmap from BitmapHolder, builds a
 * LiquifyRenderer drawn by a GraphicView, and wires the level picker, export, undo, close and
 * hold-to-compare buttons to that renderer. Export goes through a BitmapExporter whose callback
 * returns RESULT_OK with whether edits exist and BitmapHolder's path; close returns RESULT_OK with
 * need-clear false. onRenderReady, called back by the renderer, enables undo once operations exist
 * and reports the current range. onStop runs through onStopSafely, which calls the real
 * Activity.onStop and then dispatches one pre-draw pass.
 */
package com.draletro.beauty.liquify

import android.app.Activity
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lemon.libgraphic.LMGraphic
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.liquify.render.LiquifyRenderer
import com.draletro.beauty.mc.preview.setting.module.controller.TimeoutTimer
import com.draletro.beauty.thinface.reportPushThinFaceBody
import com.draletro.beauty.thinface.reportThinFaceBodyApply
import com.draletro.beauty.thinface.reportThinFaceBodyContrast
import com.draletro.beauty.thinface.reportThinFaceBodyRange
import com.draletro.beauty.thinface.reportThinFaceBodyRepeal
import com.draletro.beauty.thinface.reportThinFaceBodyReturn
import com.draletro.beauty.uiwidget.view.LevelsView
import com.lm.components.utils.ClickThrottle
import kotlinx.android.synthetic.main.activity_liquify.*

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

@Suppress("DEPRECATION")
class LiquifyActivity : Activity(), RenderReadyListener {
    private lateinit var render: LiquifyRenderer
    private lateinit var graphicView: GraphicView

    /**
     * This is the 1-based index of the selected level in levelArray. It starts at 3, matching the
     * middle level set in onCreate.
     */
    private var range = 3

    /**
     * These are the radius values offered by the level picker, and each is also a key into
     * level2Intensity.
     */
    val levelArray = intArrayOf(55, 100, 150, 195, 240)
    /**
     * This maps each radius to a liquify intensity, and a radius missing from the map reads as
     * null.
     */
    val level2Intensity = SparseArray<Float>().apply {
        put(55, 0.6f)
        put(100, 0.3f)
        put(150, 0.3f)
        put(195, 0.3f)
        put(240, 0.2f)
    }

    private fun showTipsAnimation() {
        MethodCollector.i(91137)
        // The flag defaults to 1, so the first entry shows the tip with no auto-hide and writes 0.
        // Later entries fade the tip out after 2000 ms.
        val showAlways = SysConfigStorage.getInstance().getInt(
            "sys.enter.liquify.tips.flag",
            1) == 1

        val animation = AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_in)
        animation.duration = 600
        findViewById<TextView>(R.id.tv_tips).startAnimation(animation)
        findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
        if (showAlways) {
            SysConfigStorage.getInstance()
                .setInt("sys.enter.liquify.tips.flag", 0)
        } else {
            TimeoutTimer(object : TimeoutTimer.TimeOutListener {
                override fun timeOut() {
                    MethodCollector.i(91151)
                    // Only a tip that is still visible fades out. One already hidden, for example
                    // by onRenderReady, is left alone.
                    findViewById<TextView>(R.id.tv_tips)?.apply {
                        if (this.visibility == View.VISIBLE) {
                            findViewById<TextView>(R.id.tv_tips)
                                .startAnimation(
                                    AnimationUtils.loadAnimation(
                                        applicationContext,
                                        android.R.anim.fade_out
                                    )
                                )
                            findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
                        }
                    }
                    MethodCollector.o(91151)
                }
            }, 2000).start();
        }
        MethodCollector.o(91137)
    }

    override fun onRenderReady() {
        MethodCollector.i(91131)
        // Undo is switched on here once operations exist, but it is switched off only in the
        // go_back handler.
        if (render.hasOperations()) {
            findViewById<ImageButton>(R.id.go_back).isClickable = true
            findViewById<ImageButton>(R.id.go_back).setImageResource(R.drawable.ic_liquify_back_p)
        }

        findViewById<TextView>(R.id.tv_tips).visibility = View.GONE

        reportPushThinFaceBody(range)
        MethodCollector.o(91131)
    }

    fun getRender(): LiquifyRenderer {
        MethodCollector.i(91132)
        val result = render
        MethodCollector.o(91132)
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(91133)
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so these calls come ahead of
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }

        //源图不可用时直接关闭页面
        val sourceBitmap = BitmapHolder.getInstance().getBitmap()
        // For a null or recycled bitmap the screen finishes at once. MethodCollector.o runs before
        // each early return so every i keeps its matching o.
        if (null == sourceBitmap || sourceBitmap.isRecycled) {
            finish()
            MethodCollector.o(91133)
            return
        }

        LMGraphic.init(this)

        val graphicLayout = GraphicLayout(this)
        graphicView = graphicLayout.graphicView
        // setLiquifyCallback(this) is what lets the renderer call onRenderReady.
        render = LiquifyRenderer(this, graphicLayout, sourceBitmap)
        render.setLiquifyCallback(this)
        graphicView.setRenderer(render)
        // Keeping the EGL context, together with the onPause/onResume forwarding below, lets GL
        // state survive backgrounding where the device allows it.
        graphicView.setPreserveEGLContextOnPause(true)
        // In this mode a frame is drawn only on requestRender, so every handler that changes
        // renderer state requests one.
        graphicView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY)

        // The synthetic views levels, export, go_back, ib_close, ib_original and container resolve
        // only after this call.
        setContentView(R.layout.activity_liquify)
        levels.setLevels(levelArray)
        levels.setOnLevelsSelectListener(object : LevelsView.LevelSelectListener {
            override fun onLevelSelected(level: Int) {
                MethodCollector.i(91144)
                if (ClickThrottle.isFastClick(50)) {
                    MethodCollector.o(91144)
                    return
                }

                // Selecting 195, for example, sets radius 195, intensity 0.3 and range 4, which is
                // index 3 plus one.
                getRender().setRadius(level.toFloat(), true)
                getRender().setIntensity(level2Intensity[level])
                // A level outside levelArray gives indexOf -1, so range becomes 0.
                range = levelArray.indexOf(level) + 1
                reportThinFaceBodyRange(range)
                MethodCollector.o(91144)
            }
        })
        //默认是最中间的那个等级
        render.setRadius(levelArray[2].toFloat(), false)
        // The middle level, 150, gives intensity 0.3.
        render.setIntensity(level2Intensity[levelArray[2]])

        export.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodCollector.i(91145)
                // The exporter's callback runs only when onExport finds a cached bitmap. It then
                // sets the result and finishes the screen.
                getRender().doExport(BitmapExporter(application) {
                    MethodCollector.i(91146)
                    MethodCollector.i(91147)
                    val intent = Intent()
                    // extra_need_clear tells the caller whether the renderer holds any edits.
                    intent.putExtra("extra_need_clear", getRender().hasOperations())
                    intent.putExtra("extra_file_path", BitmapHolder.getInstance().path)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    MethodCollector.o(91147)
                    MethodCollector.o(91146)
                })
                // In when-dirty mode, no frame is drawn for the pending export until this request.
                graphicView.requestRender()
                reportThinFaceBodyApply(getRender().isUsed())
                MethodCollector.o(91145)
            }
        })
        go_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodCollector.i(91148)
                getRender().doGoBack()
                // Undo is disabled and shown with its inactive icon only after the last operation
                // is undone, and onRenderReady turns it back on.
                if (!getRender().hasOperations()) {
                    findViewById<ImageButton>(R.id.go_back).isClickable = false
                    findViewById<ImageButton>(R.id.go_back)
                        .setImageResource(R.drawable.ic_liquify_back_n)
                }

                graphicView.requestRender()
                reportThinFaceBodyRepeal()
                MethodCollector.o(91148)
            }
        })
        ib_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodCollector.i(91149)
                reportThinFaceBodyReturn(getRender().isUsed())
                val intent = Intent()
                // Closing always reports need-clear false, whatever edits were made.
                intent.putExtra("extra_need_clear", false)
                intent.putExtra("extra_file_path", BitmapHolder.getInstance().path)
                setResult(Activity.RESULT_OK, intent)
                finish()
                MethodCollector.o(91149)
            }
        })
        ib_original.setOnTouchListener(object : View.OnTouchListener {
            // Returning true consumes ACTION_DOWN, so ACTION_UP is delivered here and turns
            // liquify on again.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                MethodCollector.i(91150)
                // Other actions, such as ACTION_CANCEL, leave the liquify state as it is but still
                // request a frame.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        getRender().setLiquifyActive(false)
                    }
                    MotionEvent.ACTION_UP -> {
                        getRender().setLiquifyActive(true)
                        reportThinFaceBodyContrast()
                    }
                }
                graphicView.requestRender()
                MethodCollector.o(91150)
                return true
            }
        })
        // Index 0 draws the GL layout beneath the views from the layout file.
        container.addView(graphicLayout, 0)
        showTipsAnimation()
        MethodCollector.o(91133)
    }

    override fun onDestroy() {
        MethodCollector.i(91136)
        super.onDestroy()
        // render is unset when onCreate finished early, and this check avoids
        // UninitializedPropertyAccessException.
        if (this::render.isInitialized) {
            render.destroy()
        }
        MethodCollector.o(91136)
    }

    override fun onPause() {
        MethodCollector.i(91134)
        super.onPause()
        // Forwarding pause and resume lets GLSurfaceView pause and restart its render thread.
        graphicView.onPause()
        MethodCollector.o(91134)
    }

    override fun onResume() {
        MethodCollector.i(91135)
        super.onResume()
        graphicView.onResume()
        MethodCollector.o(91135)
    }

    override fun onStop() {
        MethodCollector.i(91142)
        // This is routed through onStopSafely, which calls back into superOnStop for the real
        // Activity.onStop.
        onStopSafely(this)
        MethodCollector.o(91142)
    }

    /**
     * This exposes Activity.onStop to the companion, which cannot make a super call itself.
     */
    fun superOnStop() {
        MethodCollector.i(91143)
        super.onStop()
        MethodCollector.o(91143)
    }

    companion object {
        // 先执行super.onStop，再主动分发一次预绘制
        @TargetClass(value = "android.app.Activity", scope = Scope.SELF)
        @Insert(value = "onStop")
        @JvmStatic
        fun onStopSafely(activity: LiquifyActivity) {
            MethodCollector.i(91141)
            activity.superOnStop()
            val ctx = EnterTransitionCrashOptimizer.getContext()
            // The pre-draw pass is skipped when EnterTransitionCrashOptimizer has no context or
            // the API level is below Lollipop.
            if (ctx == null || (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
                MethodCollector.o(91141)
                return
            } else {
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (t: Throwable) {
                    MethodCollector.o(91141)
                    return
                }
            }
            MethodCollector.o(91141)
        }
    }

}
