/*
 * Shows one policy's page: a nested five-column grid of entity states, a select-all checkbox and a
 * clean button. The constructor builds the nested list once, and `bind` points the holder at the
 * `StorageViewModel` stored under the policy's id. `bind` first runs and clears every recorded
 * removal, then registers new observers through `observeBound`, which records a removal for each
 * one. This order keeps a rebound holder from still reacting to its earlier policy's LiveData. The
 * views update only while the binding's lifecycle owner is active.
 */
package com.lm.components.disk.dm.ui.detail

import android.widget.Button
import android.widget.CheckBox
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.lm.components.disk.DiskUtils
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.disk.dm.ui.databinding.ListDetailBinding
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel

class DetailListViewHolder(val binding: ListDetailBinding) : RecyclerView.ViewHolder(binding.root) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.nested_recycler_view)
    val selectAllButton: CheckBox = itemView.findViewById(R.id.btn_select_all)
    val cleanButton: Button = itemView.findViewById(R.id.btn_clean)

    init {
        // The callback reads `binding.viewmodel` when it fires, so it reaches whichever viewmodel
        // the latest bind set, and does nothing before the first bind.
        val adapter = DetailItemAdapter {
            binding.viewmodel?.updateView()
        }
        recyclerView.adapter = adapter

        // The decoration gets the header's view ids and `adapter::isHeader` to tell which
        // positions are headers.
        recyclerView.addItemDecoration(
            HeaderItemDecoration(
                recyclerView,
                listOf(R.id.header_expand, R.id.header_check),
                adapter::isHeader
            )
        )

        // Each row has five spans, and the adapter's lookup sets how many of them each item takes.
        val layoutManager = GridLayoutManager(recyclerView.context, 5)
        layoutManager.spanSizeLookup = adapter.spanSizeLookup
        recyclerView.layoutManager = layoutManager
    }

    companion object

    /**
     * Removes what the last bind observed, so a holder bound again (recycled, or after
     * DetailPageAdapter.update) neither shows its earlier policy's entities nor keeps its observers.
     */
    private val removals = mutableListOf<() -> Unit>()

    /**
     * The removal captures this exact observer instance, so it removes only what this call added.
     */
    private fun <T> LiveData<T>.observeBound(owner: LifecycleOwner, observer: Observer<T>) {
        observe(owner, observer)
        removals.add { removeObserver(observer) }
    }

    fun bind(policy: Policy, viewModelStoreOwner: ViewModelStoreOwner) {
        // Observers must be removed before new ones are added, or the old policy's LiveData would
        // keep overwriting these views.
        removals.forEach { it() }
        removals.clear()
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner)
        // Keyed by policy id, this returns the same instance that `DetailPageAdapter.update` posts
        // entity lists into.
        val viewModel =
            viewModelProvider.get(policy.id, StorageViewModel::class.java).also { viewModel ->
                viewModel.filter = {
                    it.entity.policy == policy
                }
            }
        // With no lifecycle owner, nothing is observed and `binding.viewmodel` stays unset.
        binding.lifecycleOwner?.apply {
            viewModel.entityStateList.observeBound(this, Observer {
                (recyclerView.adapter as DetailItemAdapter).update(it)
            })
            // `executePendingBindings` applies the new viewmodel to the layout at once, not on the
            // next frame.
            binding.viewmodel = viewModel
            binding.executePendingBindings()
            viewModel.selectAllState.observeBound(this, Observer {
                selectAllButton.isChecked = it
                selectAllButton.text =
                    selectAllButton.resources.getString(if (it) R.string.yxdkm_unselect_all else R.string.yxdkm_select_all)
            })
            viewModel.totalBytes.observeBound(this, Observer {
                cleanButton.text =
                    cleanButton.resources.run {
                        // A total of 0 shows the plain delete label, and any other total adds its
                        // friendly size.
                        if (it != 0L) {
                            getString(
                                R.string.yxdkm_delete_detail,
                                DiskUtils.getFriendlySize(it).toString()
                            )
                        } else {
                            getString(R.string.yxdkm_delete)
                        }
                    }
            })
            viewModel.enableCleanButton.observeBound(this, Observer {
                cleanButton.isEnabled = it
            })
        }
    }
}
