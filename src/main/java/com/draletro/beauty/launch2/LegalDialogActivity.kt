/*
 * Hosts the legal consent flow: onCreate inflates activity_legal and hands this activity to a new
 * LegalFlow, which shows the dialog and later finishes it. onStop forces a pre-draw dispatch on
 * the decor view when EnterTransitionCrashOptimizer has a context, ignoring any error.
 */
package com.draletro.beauty.launch2

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R

/**
 * 隐私政策以及用户协议弹窗界面
 */
class LegalDialogActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)
        LegalFlow(this).startAgreement()
    }

    override fun onStop() {
        super.onStop()
        // 启用 EnterTransitionCrashOptimizer 时，在 onStop 后主动分发 onPreDraw
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
