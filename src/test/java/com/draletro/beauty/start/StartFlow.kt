package com.draletro.beauty.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Looper
import android.os.SystemClock
import android.preference.Preference
import android.view.SurfaceView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.mc.preview.page.main.MainCameraFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowView
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the program as the launcher would, in the Robolectric application made from the
 * manifest: the launcher activity, then each activity that one starts, through the legal consent,
 * until an activity stays.
 */
object StartFlow {
    const val MAIN_ACTIVITY = "com.draletro.beauty.mainpage.MainActivity"
    const val CAMERA_PAGE = "com.draletro.beauty.mc.preview.page.main.UlikeMainPage"

    fun application(): Application = RuntimeEnvironment.getApplication()

    /**
     * Runs the launch; log gets one line per step. Returns the activity that stayed on screen.
     */
    fun launch(log: (String) -> Unit): Activity {
        val app = application()
        log("application: ${app.javaClass.name}")
        var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: throw IllegalStateException("the manifest names no launcher activity")
        var current: Activity? = null
        for (step in 0 until 8) {
            val activity = start(intent)
            log("started: ${activity.javaClass.name}")
            current = activity
            idle()
            agreeToLegalDialog(activity, log)
            val next = shadowOf(activity).nextStartedActivity ?: break
            if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                // The system's permission dialog: the user allows what the page asks for.
                val names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
                log("permissions: allowing ${names.joinToString()}")
                shadowOf(app).grantPermissions(*names)
                idle()
                break
            }
            intent = next
        }
        return current!!
    }

    /** The activities the launch started, in order. */
    private val started = ArrayList<ActivityController<out Activity>>()

    private fun start(intent: Intent): Activity {
        val app = application()
        val className = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: throw IllegalStateException("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        started += controller
        return controller.get()
    }

    /**
     * The user leaves the app (the home button): every activity the launch started is paused and
     * stopped, the newest first, so the app goes to the background.
     */
    fun leaveApp() {
        left = started.lastOrNull()
        started.asReversed().forEach { it.pause().stop() }
        started.clear()
        idle()
    }

    /** The activity on top when the user left the app. */
    private var left: ActivityController<out Activity>? = null

    /**
     * The user comes back to the app (its icon or the recent apps): the activity on top when
     * leaveApp ran is restarted and resumed, so the app is in the foreground again.
     */
    fun comeBack() {
        val top = left ?: throw IllegalStateException("the app was not left")
        left = null
        started += top.restart().resume()
        idle()
    }

    /**
     * Taps the legal dialog's agree button, through the dialog's window, when the latest dialog
     * shows one.
     */
    private fun agreeToLegalDialog(activity: Activity, log: (String) -> Unit) {
        val dialog = ShadowDialog.getLatestDialog() ?: return
        if (!dialog.isShowing) return
        val agree = activity.resources.getIdentifier("str_legal_agree", "string", activity.packageName)
        val agreeText = if (agree != 0) activity.getString(agree) else return
        val button = views(dialog.window!!.decorView).firstOrNull {
            it is TextView && it.isClickable && it.text.toString() == agreeText
        } ?: return
        log("consent: pressing \"$agreeText\"")
        tapOnScreen(button)
    }

    /**
     * What the system does for the camera page once it is on screen: the permission dialog's
     * answer (allowed) reaches the page that asked, and the preview's surface is created, on which
     * the camera stand-in starts its preview. From then on the camera's frame monitor asks for a
     * frame at every frame, so frames come only when the test lets time pass (idleFor).
     */
    fun cameraOn(activity: Activity) {
        allowPermissions(activity)
        idle()
        ShadowChoreographer.setPaused(true)
        views(activity.window.decorView).filterIsInstance<SurfaceView>().forEach { view ->
            val holder = shadowOf(view).fakeSurfaceHolder
            holder.callbacks.toList().forEach {
                it.surfaceCreated(holder)
                it.surfaceChanged(holder, PixelFormat.RGBA_8888, view.width, view.height)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Answers each permission dialog the activity has opened as the user who allows it: the
     * permissions are granted and the answer goes back to the page that asked.
     */
    fun allowPermissions(activity: Activity) {
        val requests = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        for (request in requests) {
            if (request.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") continue
            val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
            shadowOf(application()).grantPermissions(*names)
            val answer = Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size))
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer)
        }
    }

    /**
     * The app's click throttle keeps its last click in a static field: a click left by an earlier
     * case's (or an earlier step's) clock would drop the next tap as a fast repeat.
     */
    fun clearClickThrottle() {
        Class.forName("com.lm.components.utils.ClickThrottle").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    /** A tap on the settings list's row of this key, as the settings list hands the click on. */
    fun clickPreference(activity: Activity, key: String) {
        val list = activity.findViewById<ListView>(android.R.id.list)
        val adapter = list.adapter
        val position = (0 until adapter.count).first { (adapter.getItem(it) as? Preference)?.key == key }
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position))
        idle()
    }

    /**
     * Waits until done() holds, letting the main looper's time pass; fails after a generous
     * deadline (for a slower machine's pools and servers), never sleeping a fixed time instead. A
     * failure tells what state() sees then.
     */
    fun waitFor(what: String, state: () -> String = { "" }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what ${state()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** One touch event (down, move, up...) at the middle of the view, at the current time. */
    fun touch(view: View, action: Int) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.width / 2f, view.height / 2f, 0))
    }

    /** A finger down and up on a button; an effect button's click is its release animation's end. */
    fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        endAnimation(view, now)
        idle()
    }

    /**
     * A finger down and up at the middle of the view, given to its window as the screen gives it:
     * whatever lies over the view there takes the touch instead. The animations it starts end.
     */
    fun tapOnScreen(view: View) {
        val (x, y) = centreInWindow(view)
        val root = view.rootView
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The animations the touch started run to their end (a button's click is its release animation's end).
        views(root).forEach { endAnimation(it, now) }
        idle()
    }

    /** Runs the view's animation, started at the time given, to its end. */
    fun endAnimation(view: View, started: Long) {
        view.animation?.let {
            val t = android.view.animation.Transformation()
            it.getTransformation(started, t)
            it.getTransformation(started + it.duration + 1000, t)
        }
    }

    /**
     * Why a control can't be used on this screen: it is 0 px, not wholly on its window, or a finger
     * put down at its middle reaches another view; null when it can be used.
     */
    fun unusable(view: View): String? {
        val name = idName(view) ?: view.javaClass.simpleName
        if (!view.isShown) return "$name is not shown"
        if (view.width == 0 || view.height == 0) return "$name is ${view.width}x${view.height} px"
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        if (at[0] < 0 || at[1] < 0 || at[0] + view.width > root.width || at[1] + view.height > root.height) {
            return "$name at [${at[0]},${at[1]} ${view.width}x${view.height}] is off the ${root.width}x${root.height} screen"
        }
        val reached = touchedAt(view)
        val ok = reached != null && (isAncestor(view, reached) || isAncestor(reached, view))
        return if (ok) null else "a touch on $name reaches ${reached?.let { idName(it) ?: it.javaClass.simpleName }}"
    }

    /** Whether a is b or holds it. */
    private fun isAncestor(a: View, b: View): Boolean = generateSequence(b) { it.parent as? View }.any { it === a }

    /**
     * The view that takes a finger put down at the middle of this one, as the window hands the
     * touch on (each group's first touch target); the touch is then cancelled.
     */
    private fun touchedAt(view: View): View? {
        val (x, y) = centreInWindow(view)
        val root = view.rootView
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        var target: View? = null
        while (true) {
            val touch = (target ?: root).let { if (it is ViewGroup) first.get(it) else null } ?: break
            target = touch.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(touch) as View
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, x, y, 0))
        return target
    }

    /** The middle of the view in its window's coordinates, where a finger is put down on it. */
    fun centreInWindow(view: View): Pair<Float, Float> {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Pair(at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** Measures and lays out a list at a phone's width and a tall height, so that all its rows are bound. */
    fun laidOut(list: androidx.recyclerview.widget.RecyclerView): androidx.recyclerview.widget.RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    /** The camera page's decorate page of this type (picture or video), once a capture has opened it. */
    inline fun <reified T : Fragment> decoratePage(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<MainCameraFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    fun cameraPageShown(activity: Activity): Boolean =
        activity is FragmentActivity && activity.supportFragmentManager.fragments.any {
            it.javaClass.name == CAMERA_PAGE && it.isAdded && it.view != null
        }

    /**
     * What the screen shows: the activity, its fragments, a showing dialog, and each visible
     * text and button.
     */
    fun describe(activity: Activity): List<String> {
        val lines = ArrayList<String>()
        lines += "activity: ${activity.javaClass.name}"
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.forEach { lines += "fragment: ${it.javaClass.name}" }
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val roots = listOfNotNull(activity.window.decorView, dialog?.window?.decorView)
        for (root in roots) {
            if (root !== activity.window.decorView) lines += "dialog: ${dialog!!.javaClass.name}"
            for (view in views(root)) {
                if (!view.isShown) continue
                val label = when (view) {
                    is CompoundButton, is Button -> "button"
                    is TextView -> if (view.isClickable) "button" else "text"
                    is ImageButton -> "button"
                    is ImageView -> if (view.isClickable) "button" else null
                    else -> if (view.isClickable && view.contentDescription != null) "button" else null
                } ?: continue
                val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                    ?: view.contentDescription?.toString()
                    ?: idName(view)
                    ?: continue
                lines += "$label: $text"
            }
        }
        return lines
    }

    /**
     * Draws the window into a PNG; only Robolectric's native graphics mode draws real pixels.
     */
    fun screenshot(activity: Activity, file: File): Boolean {
        if (!ShadowView.useRealGraphics()) return false
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return false
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { drawn(view).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return true
    }

    private fun drawn(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }

    /**
     * The colour drawn behind the middle of a text view's word: its window drawn as the screenshot
     * draws it, with the word left out.
     */
    fun colourBehind(text: TextView): Int {
        val colours = text.textColors
        text.setTextColor(Color.TRANSPARENT)
        val bitmap = drawn(text.rootView)
        text.setTextColor(colours)
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        return bitmap.getPixel(at[0] + text.width / 2, at[1] + text.height / 2)
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** Each view under root, root first, depth first. */
    fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
        }
    }
}
