package com.mimenix.feedx.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mimenix.feedx.R

/**
 * A frame over some content that shows one state at a time in its place: loading, an error with a
 * retry, or a plain text, each added under a tag. showContent shows the content again.
 * showTaggedChild shows the one of the layout's own tagged children whose tag is given.
 */
class StateViewGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val states = LinkedHashMap<String, View>()

    fun addLoadingState(tag: String) {
        addStateView(tag, ProgressBar(context).apply { isIndeterminate = true })
    }

    fun addErrorState(tag: String, textResId: Int, retry: OnClickListener?) {
        addStateView(tag, textView(context.getString(textResId)).apply { setOnClickListener(retry) })
    }

    fun addState(tag: String, text: String) {
        addStateView(tag, textView(text))
    }

    /** Runs onClick when the state of tag is tapped; an error state is added for it when missing. */
    fun setStateClickListener(tag: String, onClick: () -> Unit) {
        val view = states[tag] ?: textView(context.getString(R.string.connect_to_internet_retry)).also { addStateView(tag, it) }
        view.setOnClickListener { onClick() }
    }

    /** Shows the state of tag in place of the content. */
    fun showState(tag: String) {
        val state = states[tag] ?: return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === state) View.VISIBLE else View.GONE
        }
        visibility = View.VISIBLE
    }

    /** Hides the states and shows the content. */
    fun showContent() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (states.containsValue(child)) View.GONE else View.VISIBLE
        }
    }

    fun hideState() = showContent()

    fun hideSelf() {
        visibility = View.GONE
    }

    /** Shows the child whose tag is tag (a state added here or a child of the layout) and hides the other tagged children. */
    fun showTaggedChild(tag: String) {
        visibility = View.VISIBLE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag != null) {
                child.visibility = if (child.tag == tag) View.VISIBLE else View.GONE
            }
        }
    }

    fun currentState(): String? = states.entries.firstOrNull { it.value.visibility == View.VISIBLE }?.key

    private fun addStateView(tag: String, view: View) {
        states.remove(tag)?.let { removeView(it) }
        view.visibility = View.GONE
        view.tag = tag
        states[tag] = view
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    private fun textView(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }
}
