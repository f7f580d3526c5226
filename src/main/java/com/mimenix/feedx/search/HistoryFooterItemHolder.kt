/*
 * Binds a footer row of the search history. It shows the item's word, and a tap clears the history
 * for a CLEAR item or expands it for any other type. The view model is read only inside the tap
 * handler, so the nested resolver first runs on the first tap and its result is kept for this
 * holder.
 */
package com.mimenix.feedx.search

import android.view.View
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
import com.mimenix.feedx.R
import com.mimenix.feedx.util.setClickListener
import kotlin.reflect.KClass

class HistoryFooterItemHolder(itemView: View) : JediSimpleViewHolder<HistoryItem>(itemView) {

    class ViewModelResolver<VM : JediViewModel<*>>(
        private val holder: JediViewHolder<*, *>,
        private val modelClass: KClass<VM>,
        private val viewModelClass: KClass<VM>
    ) {

        fun resolveViewModel(): VM {
            val lifecycleOwner = N(holder.ET())
            // The registry key is the name of viewModelClass while the returned type comes from
            // modelClass; both are SearchViewModel here.
            val contextName: String = viewModelClass.java.name
            val viewModel: VM? = when (lifecycleOwner) {
                is Fragment -> {
                    var fragment: Fragment? = lifecycleOwner
                    var model: VM? = null
                    // Walk up the parent fragments until one of them holds the view model
                    while (fragment != null) {
                        // When get throws y, the search moves up to the parent fragment, and the
                        // loop ends at a success or when no parent is left.
                        try {
                            model = ViewModelProviders
                                .of(fragment, Dc())
                                .get(contextName, modelClass.java)
                            break
                        } catch (e: y) {
                            fragment = fragment.parentFragment
                        }
                    }
                    // The hosting activity supplies the model only if no fragment in the chain
                    // gave one, and an error there is not caught.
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
                    // Any owner that is neither a Fragment nor a FragmentActivity stops resolution
                    // here.
                    throw IllegalStateException()
                }
            }
            return viewModel!!
        }
    }

    private val searchViewModel: SearchViewModel by lazy {
        val resolver = ViewModelResolver(
            this, SearchViewModel::class, SearchViewModel::class
        )
        return@lazy resolver.resolveViewModel()
    }

    private val textView: TextView = itemView.findViewById(R.id.text)

    override fun O(item: HistoryItem) {
        bind(item)
    }

    protected fun bind(item: HistoryItem) {
        textView.text = item.word
        // The handler captures the item from this bind, so the CLEAR check uses the item bound at
        // that time.
        itemView.setClickListener {
            if (item.type == HistoryItem.Type.CLEAR)
                searchViewModel.clearHistory()
            else
                searchViewModel.expandHistory()
        }
    }
}
