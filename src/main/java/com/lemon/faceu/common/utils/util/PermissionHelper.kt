/*
 * Runs permission requests through a headless PermissionFragment that is kept in the activity's
 * fragment manager under a fixed tag, so repeated requests reuse one fragment. The fragment's
 * denied, granted and never-ask outcomes are mapped onto the caller's PermissionCallback. Static
 * helpers check whether permissions are held and whether a request may be refused without a
 * rationale.
 */
package com.lemon.faceu.common.utils.util

import android.app.Activity
import android.content.Context

import androidx.core.app.ActivityCompat

import com.lemon.faceu.common.permission.PermissionUtils

object PermissionHelper {

    private const val FRAGMENT_TAG = "com.lemon.tag.fragment.permission"

    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        callback: PermissionCallback?
    ) {
        val fragmentManager = activity.fragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        var permissionFragment =
            fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PermissionFragment
        // A fragment is only added when the tag lookup misses, which keeps more than one
        // permission fragment from being attached.
        if (permissionFragment == null) {
            permissionFragment = PermissionFragment()
            fragmentTransaction.add(permissionFragment, FRAGMENT_TAG)
        }
        // commitAllowingStateLoss keeps the commit from throwing if the activity has already saved
        // its state.
        fragmentTransaction.commitAllowingStateLoss()
        permissionFragment.askPermissions(permissions) {
            // A denial reports false whatever permissions are listed, and a null callback makes
            // every outcome a no-op.
            setDenied { s ->
                callback?.onPermissionResult(false)
            }
            setGranted {
                callback?.onPermissionResult(true)
            }
            setNeverAsk {
                callback?.onNeverAskAgain()
            }
        }
    }


    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        PermissionUtils.hasAllPermissions(context, permissions)


    /**
     * This is true whenever the system says no rationale should be shown for the permission.
     */
    @JvmStatic
    fun isPermanentlyDenied(activity: Activity, permission: String) =
        !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

}
