/*
 * Shows a dot badge on a bound target view for one data key, and reports to PanelReporter the
 * first time that badge appears and the first time it disappears. bindBadgeWithReport stores the
 * key, attaches the badge to the target and can ask DataCacheManager to refresh that key's badge.
 * The view listens to DataCacheManager only while attached to a window. Each PanelNotice with a
 * matching key sets the badge. Reporting also needs the key to map to a module name and
 * DataCacheManager to call the key active.
 */
package com.draletro.beauty.mc.preview.panel.module.badge

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.lorsavia.liteinternational.R
import com.draletro.beauty.panel.report.PanelReporter
import com.lemon.dataprovider.panel.DataCacheManager
import com.lemon.dataprovider.panel.PanelNotice
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.ErrorLogger
import java.lang.reflect.InvocationTargetException
import java.util.Observable
import java.util.Observer
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * 小红点数字角标
 */
class PanelBadgeView(cxt: Context):QBadgeView(cxt),Observer {
    /**
     * Empty until bindBadgeWithReport runs, and update ignores every notice while it stays empty.
     */
    private var key:String = ""

    /**
     * Set once a disappear report is sent and never cleared, so each badge instance sends that
     * report at most once.
     */
    private var reportedHidden = false

    /**
     * Set once an appear report is sent and never cleared, so each badge instance sends that
     * report at most once.
     */
    private var reportedVisible = false

    /**
     * Same as bindBadgeWithReport with showReport left false.
     */
    fun bindBadge(view: View, key: String, initBadge: Boolean): PanelBadgeView {
        return bindBadgeWithReport(view, key, initBadge)
    }

    fun bindBadgeWithReport(targetView: View, key: String, initBadge: Boolean = true, showReport: Boolean = false): PanelBadgeView {
        this.key = key
        bindTarget(targetView)
        if (initBadge) {
            DataCacheManager.getInstance().updateBadge(key, "user", showReport)
        }
        return this
    }

    /**
     * Maps a key to the module name used in reports, e.g. "5" gives "filter"; any other key gives
     * an empty string, which turns reporting off for that badge.
     */
    private fun toModuleName(key: String): String {
        return when (key) {
            "15" -> {
                "looks"
            }
            "5" -> {
                "filter"
            }
            "top_level_pose" -> {
                "pose"
            }
            "top_level_beauty" -> {
                "beauty"
            }
            else -> ""
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered here and removed on detach, so notices arrive only while the badge is in a
        // window.
        DataCacheManager.getInstance().addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DataCacheManager.getInstance().deleteObserver(this)
    }

    init {
        key = ""
        setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.progress_color))
        setBadgeGravity(Gravity.END or Gravity.TOP)
        setShowShadow(false)
        setBadgeTextSize(10f, true)
        // Turn off fake bold on the badge text paint through reflection
        try {
            // Reads the text paint field declared on the parent class and calls
            // setFakeBoldText(false) on it through the paint type's superclass; if a listed
            // reflection error occurs it is logged and the paint is left as it was.
            val paint = javaClass.superclass.getDeclaredField("mBadgeTextPaint")
            paint.isAccessible = true
            val untyped: Class<Any> = paint.getType().superclass as Class<Any>
            val method = untyped.getMethod("setFakeBoldText", Boolean::class.javaPrimitiveType)
            method.invoke(paint.get(this), false)
        } catch (e: NoSuchFieldException) {
            ErrorLogger.logThrowable(e)
        } catch (e: NoSuchMethodException) {
            ErrorLogger.logThrowable(e)
        } catch (e: IllegalAccessException) {
            ErrorLogger.logThrowable(e)
        } catch (e: InvocationTargetException) {
            ErrorLogger.logThrowable(e)
        } catch (e: InstantiationException) {
            ErrorLogger.logThrowable(e)
        }
    }

    override fun setBadgeNumber(badgeNumber: Int): Badge {
        // Padding is set again before every number change.
        setBadgePadding(2.5f, true)
        return super.setBadgeNumber(badgeNumber)
    }

    override fun update(o: Observable?, arg: Any?) {
        // Notices are ignored while the view has no parent or when FuCore says the user is not
        // new.
        if (parent == null || FuCore.getCore().isNewUser.not()) {
            return
        }
        if (arg is PanelNotice) {
            if (!TextUtils.isEmpty(key) && key == arg.key) {
                // -1 and 0 are the QBadgeView values for a plain dot and for no badge.
                setBadgeNumber(if (arg.show) {
                    -1
                } else {
                    0
                } )

                if (arg.show) {
                    val module = toModuleName(key)
                    if (!TextUtils.isEmpty(module) && !reportedVisible && DataCacheManager.getInstance().isActiveKey(key)) {
                        reportedVisible = true
                        PanelReporter.reportEffectTips(module)
                    }
                    return
                }

                val module = toModuleName(key)

                if (!TextUtils.isEmpty(module) && reportedHidden.not() && DataCacheManager.getInstance().isActiveKey(key)) {
                    reportedHidden = true
                    PanelReporter.reportTipsDisappear(module, arg.source)
                }
            }
        }
    }

}
