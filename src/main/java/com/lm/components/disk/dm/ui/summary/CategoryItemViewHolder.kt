/*
 * Fills one summary row from a CategoryData. bind writes the name, description and readable size,
 * styles the right button by whether the level is AUTO_CLEAN, and routes button clicks to the
 * adapter's callback. The four views are looked up once at construction and reused whenever
 * RecyclerView recycles the holder. For that reason each bind sets every visible property again
 * instead of relying on what an earlier row left behind.
 */
package com.lm.components.disk.dm.ui.summary

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.lorsavia.liteinternational.R
import com.lm.components.disk.DiskUtils
import com.lm.components.disk.dm.model.policy.DeleteLevel
import com.lm.components.disk.dm.ui.model.CategoryData

internal class CategoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val categoryName: TextView = view.findViewById(R.id.category_name)
    private val categorySize: TextView = view.findViewById(R.id.category_size)
    private val categoryDescription: TextView = view.findViewById(R.id.category_description)
    private val rightButton: Button = view.findViewById(R.id.btn_right)


    /**
     * The button is enabled for delegate categories or any positive size. For example, a
     * non-delegate row with size 0 gets a disabled button.
     */
    private fun enableRightButton(data: CategoryData) =
        if (data.isDelegate || data.size > 0) {
            true
        } else {
            false
        }

    private fun updateView(
        context: Context,
        sizeCache: Long,
        hiddenSize: Boolean,
        name: String,
        description: String,
        autoClean: Boolean
    ) {
        // hiddenSize receives isDelegate, so delegate rows hide the size, though its text is still
        // updated.
        categorySize.visibility = if (hiddenSize) View.GONE else View.VISIBLE
        categorySize.text = DiskUtils.getFriendlySize(sizeCache)
        categoryName.text = name
        categoryDescription.text = description

        val label: String
        val btnRes: Int
        val btnTextColor: ColorStateList

        // AUTO_CLEAN rows get the clean label with the inverse background and text colours, and
        // every other level gets the manage label with the normal styling. The !! throws if a
        // colour state list cannot be resolved.
        if (autoClean) {
            label = context.getString(R.string.yxdkm_label_clean)
            btnRes = R.drawable.yxdkm_bg_btn_right_inverse
            btnTextColor = AppCompatResources.getColorStateList(context, R.color.btn_right_text_inverse)!!
        } else {
            label = context.getString(R.string.yxdkm_label_manage)
            btnRes = R.drawable.yxdkm_bg_btn_right
            btnTextColor = AppCompatResources.getColorStateList(context, R.color.btn_right_text)!!
        }
        rightButton.text = label
        rightButton.setBackgroundResource(btnRes)
        rightButton.setTextColor(btnTextColor)
    }

    fun bind(data: CategoryData, onCategoryButtonClick: ((CategoryData) -> (Unit))) {
        val context = itemView.context
        updateView(
            context, data.size, data.isDelegate,
            data.name, data.description, data.level == DeleteLevel.AUTO_CLEAN
        )
        // The enabled state and listener are reset on each bind, so a recycled holder's click
        // reports the current row's data and not an earlier one.
        rightButton.isEnabled = enableRightButton(data)
        rightButton.setOnClickListener {
            onCategoryButtonClick(data)
        }
    }
}
