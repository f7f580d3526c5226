package com.mimenix.feedx.base.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Success
import com.bytedance.jedi.arch.ext.list.CommonListViewModel
import com.bytedance.jedi.arch.ext.list.e
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.base.adapter.BaseItemListAdapter
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.model.PageListState
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.widget.callback.FeedPageListCallback
import javax.inject.Inject

/**
 * A two-column grid of one page list: its view model loads the first page when the view is made
 * (and the list is empty), the adapter shows the list, and the page list callback hears of each
 * load's start, end and whether more pages follow.
 */
abstract class BasePageListFragment<T : BaseBean, STATE : PageListState<T>> : BaseContentFragment(), JediView, FeedInjectable {

    @Inject
    lateinit var viewModelFactory: FeedViewModelFactory

    abstract val listViewModel: CommonListViewModel<T, STATE>

    open val viewModel: CommonListViewModel<T, STATE>
        get() = listViewModel

    abstract val listType: ListType

    abstract fun getItemListAdapter(): BaseItemListAdapter<BaseBean>

    private var pageListCallback: FeedPageListCallback? = null
    private var recyclerView: RecyclerView? = null

    override fun DJ(): ViewModelProvider.Factory = viewModelFactory

    /** This fragment's view model of viewModelClass, seeded by initializer when first used. */
    protected fun <S : com.bytedance.jedi.arch.State, VM : com.bytedance.jedi.arch.JediViewModel<S>> fragmentViewModel(
        viewModelClass: kotlin.reflect.KClass<VM>, initializer: S.() -> S
    ): Lazy<VM> = com.bytedance.jedi.arch.lifecycleAwareLazy(this) {
        ViewModelProvider(this, DJ()).get(viewModelClass.java.name, viewModelClass.java).also { it.a(initializer) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_page_list

    fun setPageListCallback(callback: FeedPageListCallback) {
        pageListCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.pageList)
        recyclerView = list
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        list.adapter = getItemListAdapter()
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                this@BasePageListFragment.onScrollStateChanged(recyclerView, newState)
            }
        })
        subscribeListState()
        if (a(listViewModel) { it.list.isEmpty() }) {
            triggerRefresh()
        }
    }

    /** Shows the list as it changes and tells the page list callback of each load. */
    open fun subscribeListState() {
        subscribeWhileAlive(listViewModel.stateObservable.map { it.list }.distinctUntilChanged()) { list ->
            @Suppress("UNCHECKED_CAST")
            getItemListAdapter().submitList(list as List<BaseBean>)
        }
        listViewModel.a(this, loadCallbacks(), loadCallbacks())
    }

    private fun loadCallbacks() = object : e<T, IdentitySubscriber> {
        override fun DQ(): (IdentitySubscriber) -> Unit = { pageListCallback?.onLoadStart() }

        override fun DR(): (IdentitySubscriber, Throwable) -> Unit = { _, _ ->
            pageListCallback?.onLoadFailed(false)
            pageListCallback?.onLoadFinished(false)
        }

        override fun DS(): (IdentitySubscriber, List<T>) -> Unit = { _, _ ->
            pageListCallback?.onHasMoreChanged(a(listViewModel) { it.Dy().payload.hasMore })
            pageListCallback?.onLoadFinished(true)
        }
    }

    open fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    fun triggerRefresh() = listViewModel.refresh()

    /** An empty list is loaded again. */
    open fun handleEmptyList() = triggerRefresh()

    fun scrollToPosition(position: Int) {
        recyclerView?.scrollToPosition(position)
    }

    override fun onDestroyView() {
        recyclerView = null
        super.onDestroyView()
    }
}
