/*
 * A banner that inflates a login reminder layout into itself. It passes taps on its login button
 * to loginClickListener and fades in each time it is made visible.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.ClickThrottle

internal class LoginRemindBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * While this is null, taps on the login button do nothing.
     */
    var loginClickListener: OnClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_login_remind_banner, this)
        val loginBtn = findViewById<TextView>(R.id.loginBtn)
        loginBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // When ClickThrottle reports a throttle for the 1000 ms window, the tap is dropped before
        // the id check.
        if (ClickThrottle.isThrottled(1000L)) {
            return
        }
        if (v?.id == R.id.loginBtn) {
            loginClickListener?.onClick(v)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                // The animation is loaded from the core app context rather than from this view's
                // context.
                val anim = AnimationUtils.loadAnimation(
                    FuCore.getCore().context,
                    android.R.anim.fade_in
                )
                // Clearing first restarts the fade from the beginning when the banner is already
                // animating.
                clearAnimation()
                startAnimation(anim)
            }
            // INVISIBLE matches neither branch, so any running animation is left alone in that
            // case.
            GONE -> {
                clearAnimation()
            }
        }
    }
}
