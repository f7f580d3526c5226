/*
 * Debug screen that lists mark tasks from MarkManager, lets each task's status be changed through
 * the adapter's radio buttons, and sends the combined statuses back. initView binds the views,
 * hands the shared taskList to H5MarkDebugAdapter and loads the list. The adapter edits the
 * MarkTask objects in that list in place, and the sure button reads them back from it. A
 * successful update or reset reloads the list from MarkManager.taskConfigs(), which drops any
 * edits that were not sent. onStop goes through dispatchPreDraw, so the framework stop runs before
 * an extra pre-draw dispatch.
 */
package com.draletro.beauty.markactivity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.annotation.RouteUri
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.draletro.beauty.libbaseuicomponent.base.FuActivity
import com.draletro.beauty.uimodule.view.TitleBar
import com.lm.components.utils.ToastUtils
import common.infra.core.app.base.CoreHolder
import common.beauty.module.mark.MarkCallback
import common.beauty.module.mark.MarkManager
import common.beauty.module.mark.MarkTask
import common.beauty.module.mark.TaskStatus
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

@RouteUri(value = ["//h5_mark_debug"])
class H5MarkDebugActivity : FuActivity() {
    private lateinit var btnSure: Button
    private lateinit var btnReset: Button
    private lateinit var rvDebugList: RecyclerView
    private lateinit var titleBar: TitleBar

    private lateinit var adapter: H5MarkDebugAdapter

    /**
     * This single list object is shared with the adapter; loadTasks refills it in place so the
     * adapter's reference stays current.
     */
    private val taskList: MutableList<MarkTask> = ArrayList()

    override fun initView(rootView: FrameLayout?, savedInstanceState: Bundle?) {
        btnSure = findViewById(R.id.btn_sure)
        btnReset = findViewById(R.id.btn_reset)
        rvDebugList = findViewById(R.id.rv_debug_list)
        titleBar = findViewById(R.id.title_bar)

        titleBar.setNavigationOnClickListener {
            onBackClicked(this, it)
        }
        titleBar.setBackColor(true)

        adapter = H5MarkDebugAdapter(taskList)
        rvDebugList.adapter = adapter
        rvDebugList.layoutManager = LinearLayoutManager(this)

        btnSure.setOnClickListener {
            onSureClicked(this, it)
        }

        btnReset.setOnClickListener {
            onResetClicked(this, it)
        }
        loadTasks()
    }

    /**
     * Rebuilds taskList with new MarkTask objects made from each config's title and status, then
     * redraws every row; edits that were not sent are lost.
     */
    fun loadTasks() {
        taskList.clear()
        MarkManager.taskConfigs().forEach {
            taskList.add(MarkTask(it.title(), it.status()))
        }
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_h5_mark_debug
    }

    fun superOnStop() {
        super.onStop()
    }

    /**
     * Does not call super directly; dispatchPreDraw calls superOnStop first, so the framework stop
     * still runs once per onStop.
     */
    override fun onStop() {
        dispatchPreDraw(this)
    }

    companion object {
        @JvmStatic
        @TargetClass(value = "android.app.Activity", scope = Scope.SELF)
        @Insert(value = "onStop", mayCreateSuper = true)
        fun dispatchPreDraw(activity: H5MarkDebugActivity) {
            activity.superOnStop()
            // The pre-draw pass is forced only when EnterTransitionCrashOptimizer has a context
            // and the API level is at least LOLLIPOP, and any throwable from it is swallowed so
            // that onStop still completes.
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                    // a failing pre-draw dispatch is ignored
                }
            }
        }

        fun onBackClicked(activity: H5MarkDebugActivity, view: View) {
            activity.finish()
        }

        fun onSureClicked(activity: H5MarkDebugActivity, view: View) {
            // Concatenates each task's status in list order, so statuses 1, 0 and 2 give "102",
            // and counts the tasks in PROCESS state.
            var codeStatus = ""
            var processCount = 0
            for (task in activity.taskList) {
                codeStatus += task.status()
                if (task.status() == TaskStatus.PROCESS.value) {
                    processCount++
                }
            }
            // More than one task in PROCESS rejects the update with a toast and sends nothing;
            // zero or one such task is accepted.
            if (processCount > 1) {
                ToastUtils.show(
                    CoreHolder.getAppContext(),
                    "只能有一次进行中的任务"
                )
                return
            }
            MarkManager.updateStatus(codeStatus, object : MarkCallback {
                override fun onSuccess() {
                    ToastUtils.show(
                        CoreHolder.getAppContext(), "更新成功"
                    )
                    // The reload replaces the locally edited MarkTask objects with whatever
                    // MarkManager now reports.
                    activity.loadTasks()
                }

                override fun onFailure(msg: String) {
                    ToastUtils.show(
                        CoreHolder.getAppContext(), "更新失败: $msg"
                    )
                }
            })
        }

        fun onResetClicked(activity: H5MarkDebugActivity, view: View) {
            // Sends the fixed status string "000" however many tasks are listed; on success the
            // list is reloaded before the toast is shown.
            MarkManager.updateStatus("000", object : MarkCallback {
                override fun onSuccess() {
                    activity.loadTasks()
                    ToastUtils.show(
                        CoreHolder.getAppContext(), "重置成功"
                    )
                }

                override fun onFailure(msg: String) {
                    ToastUtils.show(
                        CoreHolder.getAppContext(), "重置失败: $msg"
                    )
                }
            })
        }
    }
}
