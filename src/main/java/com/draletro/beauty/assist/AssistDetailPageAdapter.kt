/*
 * Feeds a ViewPager2 with one fragment per AssistContentItem: a video fragment for video resources
 * and a picture fragment for every other item. Each fragment gets its media path, cover path and
 * cover flag as arguments. Stable item ids come from the hash of each file path.
 */
package com.draletro.beauty.assist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draletro.beauty.assist.data.AssistContentItem
import com.draletro.beauty.assist.fragment.AssistDetailPictureFragment
import com.draletro.beauty.assist.fragment.AssistDetailVideoFragment

class AssistDetailPageAdapter(
    fragment: Fragment,
    private val list: List<AssistContentItem>
) : FragmentStateAdapter(fragment) {

    /**
     * Ids are computed once from the list given at construction and must match getItemId, or
     * containsItem would reject live items; items with equal paths get equal ids.
     */
    private val itemIds = list.map {
        it.filePath.hashCode().toLong()
    }

    /**
     * FragmentStateAdapter requires this override whenever getItemId is overridden, because it
     * uses it to decide whether a saved fragment's state is kept.
     */
    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    override fun createFragment(position: Int): Fragment {
        // isVideoRes alone picks the fragment type.
        val fragment = if (list[position].isVideoRes()) {
            AssistDetailVideoFragment()
        } else {
            AssistDetailPictureFragment()
        }
        fragment.arguments = Bundle().apply {
            putString("mediaPath", list[position].filePath)
            putString("coverPath", list[position].coverImgPath)
            putBoolean("isVideoCover", list[position].videoCover)
        }
        return fragment
    }

    override fun getItemCount(): Int = list.size

    override fun getItemId(position: Int): Long {
        return list[position].filePath.hashCode().toLong()
    }

}
