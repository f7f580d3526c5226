/*
 * Binds one history word row. It shows the word; a tap on the row records the word again through
 * addHistory and reports a click_search_confirm event, and a tap on the remove icon drops that
 * word. The SearchViewModel is resolved lazily by the nested resolver from the owner N returns for
 * this holder, walking from that fragment through its parents to the activity, and is reused after
 * the first tap.
 */
package com.mimenix.feedx.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.Dc
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.y
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.N
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.R
import com.mimenix.feedx.util.setClickListener
import kotlin.reflect.KClass

class HistoryItemHolder(itemView: View) : JediSimpleViewHolder<HistoryItem>(itemView) {

    class ViewModelResolver<VM : JediViewModel<*>>(
        private val holder: JediViewHolder<*, *>,
        private val modelClass: KClass<VM>,
        private val viewModelClass: KClass<VM>
    ) {

        fun resolveViewModel(): VM {
            val lifecycleOwner = N(holder.ET())
            val contextName: String = viewModelClass.java.name
            val viewModel: VM? = when (lifecycleOwner) {
                is Fragment -> {
                    var fragment: Fragment? = lifecycleOwner
                    var model: VM? = null
                    // Walk up the parent fragments until one of them holds the view model
                    while (fragment != null) {
                        try {
                            // Dc is the provider factory at every level, and the lookup key is
                            // viewModelClass's name.
                            model = ViewModelProviders
                                .of(fragment, Dc())
                                .get(contextName, modelClass.java)
                            break
                        } catch (e: y) {
                            // A y failure means this fragment did not yield the model, so its
                            // parent is tried next.
                            fragment = fragment.parentFragment
                        }
                    }
                    model ?: ViewModelProviders
                        .of(lifecycleOwner.requireActivity(), Dc())
                        .get(contextName, modelClass.java)
                }
                is FragmentActivity -> {
                    ViewModelProviders
                        .of(lifecycleOwner, Dc())
                        .get(contextName, modelClass.java)
                }
                else -> {
                    throw IllegalStateException()
                }
            }
            return viewModel!!
        }
    }

    /**
     * Created on first access, which happens inside a click handler, so binding alone does not
     * resolve it.
     */
    private val searchViewModel: SearchViewModel by lazy {
        val resolver = ViewModelResolver(
            this, SearchViewModel::class, SearchViewModel::class
        )
        return@lazy resolver.resolveViewModel()
    }

    /**
     * The inflated layout must contain views with ids word and remove, or these lookups fail in
     * the constructor.
     */
    private val wordView: TextView = itemView.findViewById(R.id.word)
    private val removeView: ImageView = itemView.findViewById(R.id.remove)

    override fun O(item: HistoryItem) {
        bind(item)
    }

    protected fun bind(item: HistoryItem) {
        wordView.text = item.word
        itemView.setClickListener {
            searchViewModel.addHistory(item)
            // The event carries the tapped word as search_keyword and marks the source as
            // history_search.
            EventReporter.report(
                "click_search_confirm",
                mapOf<String, String>("search_keyword" to item.word, "enter_from" to "history_search")
            )
        }
        removeView.setClickListener {
            searchViewModel.removeHistory(item)
        }
    }
}
