/*
 * Contract for building the Intent that opens a management page from a given Context.
 */
package com.lm.components.disk.dm.api

import android.content.Context
import android.content.Intent

interface IManagePage {

    fun buildLaunchIntent(context: Context): Intent
}
