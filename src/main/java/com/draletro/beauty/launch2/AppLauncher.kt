package com.draletro.beauty.launch2

import android.content.Context
import android.content.SharedPreferences
import com.lemon.faceu.common.sharepreferenceanr.SpFactory
import com.draletro.beauty.login.legal.LegalDeclareManager as LegalManager

/**
 * legal_status is 1 after acceptLegal, 0 after revokeLegal, and -1 when never written.
 */
object AppLauncher {
    private lateinit var sLaunchPref: SharedPreferences
    private lateinit var appContext: Context
    /**
     * True while the legal consent is still pending (the dialog must show before the app starts).
     */
    var isLegalPending: Boolean = false
        private set

    @JvmStatic
    fun init(context: Context) {
        sLaunchPref = SpFactory.getSharedPreferences("launch_prefs", Context.MODE_PRIVATE)
        appContext = context.applicationContext

        val legalStatus = sLaunchPref.getInt("legal_status", -1)
        // Only status 1 yields false.
        isLegalPending = legalStatus != 1
        // On first run the value comes from LegalManager instead of the stored status.
        if (legalStatus == -1) {
            isLegalPending = LegalManager.getInstance().shouldShowLegalDialog()
        }
    }

    /**
     * True once init has read the launch preferences.
     */
    fun isReady(): Boolean = this::sLaunchPref.isInitialized

    fun acceptLegal() {
        isLegalPending = false
        sLaunchPref.edit().putInt("legal_status", 1).apply()
    }

    /**
     * Only the stored status changes. isLegalPending keeps its value until the next init.
     */
    fun revokeLegal() {
        sLaunchPref.edit().putInt("legal_status", 0).apply()
    }
}
