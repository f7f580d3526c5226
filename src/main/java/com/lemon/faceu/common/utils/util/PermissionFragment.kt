/*
 * Fragment without a view that runs runtime permission requests for its host. askPermissions
 * builds a request action, defers it in pendingActions while no activity is attached, and
 * otherwise runs it at once; each request gets its own code and configured PermissionCallbacks in
 * pendingRequests, and onRequestPermissionsResult looks the code up, reports the outcome and
 * removes the entry.
 */
package com.lemon.faceu.common.utils.util

import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.bytedance.frameworks.apm.trace.MethodCollector

class PermissionFragment : Fragment() {
    init {
        MethodCollector.i(78217)
        MethodCollector.o(78217)
    }

    @JvmField
    var nextRequestCode: Int = 1000
    @JvmField
    val pendingRequests = HashMap<Int, PermissionCallbacks>()
    @JvmField
    val pendingActions: MutableList<() -> Unit> = ArrayList()

    private fun runPendingActions() {
        MethodCollector.i(78214)
        pendingActions.forEach { it() }
        // Cleared after running so actions queued before attachment run only once.
        pendingActions.clear()
        MethodCollector.o(78214)
    }

    fun askPermissions(permissions: Array<out String>, block: PermissionCallbacks.() -> Unit) {
        MethodCollector.i(78215)
        val requestAction: () -> Unit = {
            MethodCollector.i(78212)
            val requestCode = nextRequestCode++
            val callbacks = PermissionCallbacks()
            block(callbacks)
            pendingRequests[requestCode] = callbacks
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode)
            } else {
                // Below API 23 permissions are granted at install time, so the request succeeds
                // without asking.
                callbacks.success()
            }
            MethodCollector.o(78212)
        }
        // Requests made before the fragment is attached wait until onActivityCreated
        postToMainThread {
            MethodCollector.i(78210)
            if (activity == null) {
                pendingActions.add(requestAction)
            } else {
                requestAction()
            }
            MethodCollector.o(78210)
        }
        MethodCollector.o(78215)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        MethodCollector.i(78213)
        super.onActivityCreated(savedInstanceState)
        runPendingActions()
        MethodCollector.o(78213)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        MethodCollector.i(78216)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val grantedPermissions = ArrayList<String>()
        val deniedPermissions = ArrayList<String>()
        for (i in grantResults.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i])
            } else {
                deniedPermissions.add(permissions[i])
            }
        }
        pendingRequests[requestCode]?.let {
            when {
                // Only a non-empty result whose every entry is granted counts as success; e.g. 2
                // of 2 granted succeeds, 1 of 2 goes to notifyDenied with the one denied name.
                grantedPermissions.size > 0 && grantedPermissions.size == grantResults.size -> it.success()
                // Both lists are empty only when grantResults is empty.
                grantedPermissions.isEmpty() && deniedPermissions.isEmpty() -> it.notifyNeverAsk()
                else -> it.notifyDenied(deniedPermissions)
            }
            // Removed after reporting; unknown codes are ignored.
            pendingRequests.remove(requestCode)
        }
        MethodCollector.o(78216)
    }
}
