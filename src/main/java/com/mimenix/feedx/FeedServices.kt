package com.mimenix.feedx

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lm.components.passport.PassportManager
import com.mimenix.feedx.main.bean.BannerListData
import com.lemon.faceu.common.core.FuCore

/**
 * What the feed asks of the app: its image loader, the signed-in account and the banners cached
 * for the feed's lists.
 */
object FeedServices {

    private val imageLoader = FeedImageLoader()
    private val accountService = AccountService()
    private val bannerCache = BannerCache()

    fun getImageLoader() = imageLoader

    fun imageLoader() = imageLoader

    fun accountService() = accountService

    /** Whether the viewer may publish templates: only a signed-in account can. */
    fun isCreator(): Boolean = accountService.isLogin()

    fun getBannerCache() = bannerCache

    fun featureFlags() = FeatureFlags

    /** The feed's switchable features: no remote setting turns the comment like off here, so it is on. */
    object FeatureFlags {
        fun isEnabled(): Boolean = true
    }

    /** Loads pictures into image views (the placeholder shows until one is there). */
    class FeedImageLoader {
        fun load(
            context: Context, url: String, placeholder: Int, view: ImageView,
            width: Int = 0, height: Int = 0, radius: Int = 0,
            startedCallback: (() -> Unit)? = null, finishedCallback: (() -> Unit)? = null
        ) {
            startedCallback?.invoke()
            if (url.isEmpty()) {
                if (placeholder != 0) view.setImageResource(placeholder)
                finishedCallback?.invoke()
                return
            }
            var request = Glide.with(context).load(url)
            if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
            if (width > 0 && height > 0) request = request.override(width, height)
            if (radius > 0) request = request.transform(RoundedCorners(radius))
            request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    finishedCallback?.invoke()
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    finishedCallback?.invoke()
                    return false
                }
            }).into(view)
        }
    }

    class AccountService {
        fun isLogin(): Boolean = PassportManager.isLogin(FuCore.getCore().context)

        fun getUserId(): Long = PassportManager.getUserId(FuCore.getCore().context)
    }

    /**
     * The banners of the feed's lists, by list id. No call of the feed's API brings banners, so no
     * list has one.
     */
    class BannerCache {
        fun getBannerData(listId: Long): BannerListData? = null
    }
}
