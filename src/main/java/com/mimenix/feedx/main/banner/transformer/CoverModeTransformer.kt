/*
 * Lays out banner pages as a cover flow: the centred page is full size, while its neighbours
 * shrink to pageScale, slide inward by coverMargin to tuck under it, and fade toward pageAlpha.
 * The padding ratio and the first page's width are cached on first use, so all pages are assumed
 * to share that width.
 */
package com.mimenix.feedx.main.banner.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager

class CoverModeTransformer(private val viewPager: ViewPager,
                           private val coverMargin: Int,
                           private val pagePadding: Int,
                           private val pageScale: Float,
                           private val pageAlpha: Float) : ViewPager.PageTransformer {

    private var pageWidth: Float = 0F
    private var translationOffset: Float = 0F

    private var paddingRatio = 0F   //页面内边距占可用宽度的比例，首次计算后缓存
    override fun transformPage(view: View, position: Float) {
        if (paddingRatio == 0F) {
            // For example, a width of 1080 and a padding of 60 give 60 / 960 = 0.0625. A result of
            // zero is recomputed on every call.
            paddingRatio = pagePadding / (viewPager.measuredWidth.toFloat() - pagePadding - pagePadding)
        }

        val p = position - paddingRatio
        if (pageWidth == 0F) {
            pageWidth = view.width.toFloat()
            // This is the side gap of a page scaled about its centre: a width of 900 and a
            // pageScale of 0.8 give 90.
            translationOffset = pageWidth.times(1 - pageScale) / 2
        }

        when {
            p <= -1 -> { //在屏幕左边
                view.translationX = coverMargin.plus(translationOffset)
                view.scaleX = pageScale
                view.scaleY = pageScale
            }

            p <= 1 -> { //在屏幕内

                val absPosition = Math.abs(1f - Math.abs(p))
                // The added scale rises from 0 at |p| = 1 to 1 - pageScale at p = 0, so the
                // centred page is drawn at scale 1.
                val scale = absPosition * (1 - pageScale)
                // It equals +translationOffset at p = -1 and -translationOffset at p = 1, matching
                // the off-screen branches so pages do not jump there. The coverMargin terms below
                // likewise grow from 0 at |p| = 0.5 to coverMargin at |p| = 1.
                val translateXCompensation = (-translationOffset) * p

                if (p <= -0.5) { //前一页
                    view.translationX = translateXCompensation + coverMargin * Math.abs(Math.abs(p) - 0.5f) / 0.5f
                } else if (p <= 0) { //进入下一页
                    view.translationX = translateXCompensation
                } else if (p >= 0.5) { //下一页
                    view.translationX = translateXCompensation - coverMargin * Math.abs(Math.abs(p) - 0.5f) / 0.5f
                } else { //离开下一页

                    view.translationX = translateXCompensation

                }
                view.scaleX = pageScale + scale
                view.scaleY = pageScale + scale

            }
            else ->  //滑出屏幕
            {
                view.scaleX = pageScale
                view.scaleY = pageScale
                view.translationX = -translationOffset - coverMargin

            }
        }

        // Alpha uses the raw position, not p. For example, pageAlpha 0.5 at position -1 gives 0.5.
        val f = (if (position < 0) 1 + (1 - pageAlpha) * position else 1 - (1 - pageAlpha) * position)
        view.alpha = Math.abs(f)
    }
}
