/*
 * Shows an author list whose view model state comes from the fragment arguments that the factory
 * writes. The factory packs an id, a list type sign and a search keyword into a Bundle and
 * attaches the FmProvider. On first use, the view model copies those values into its initial
 * state.
 */
package com.mimenix.feedx.main.ui

import android.os.Bundle
import com.mimenix.feedx.ListType
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.model.AuthorPageListViewModel
import com.mimenix.feedx.main.model.AuthorPageState

class AuthorPageListFragment : BaseFooterPageListFragment<Author, AuthorPageState>() {

    companion object Factory {
        /**
         * The Bundle keys must match the ones read below and in the list type getter of the base
         * class.
         */
        fun newInstance(
            id: Long,
            listType: ListType,
            fmProvider: FmProvider,
            keyword: String = ""
        ): AuthorPageListFragment {
            val fragment = AuthorPageListFragment()
            val bundle = Bundle()
            bundle.putLong("ARG_KEY_ID", id)
            bundle.putInt("ARG_KEY_FEED_TYPE_SIGN", listType.sign)
            bundle.putString("ARG_KEY_SEARCH_KEYWORD", keyword)
            fragment.arguments = bundle
            fragment.apply {
                setFmProvider(fmProvider)
            }
            return fragment
        }
    }

    /**
     * Returns the same lazily built instance as listViewModel, so both names share one state.
     */
    override val viewModel
        get() = listViewModel

    // The initial state takes its list type, id and search keyword from the fragment arguments.
    private val listViewModelLazy = fragmentViewModel(AuthorPageListViewModel::class) {
        copy(
            listType = this@AuthorPageListFragment.listType,
            id = arguments?.getLong("ARG_KEY_ID") ?: 0,
            params = mapOf("PARAMS_KEY_SEARCH_KEYWORD" to (arguments?.getString(
                "ARG_KEY_SEARCH_KEYWORD"
            ) ?: ""))
        )
    }
    override val listViewModel by listViewModelLazy
}
