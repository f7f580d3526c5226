/*
 * Splits one flat list of entity states into one page per policy. `update` groups the states by
 * their entity's policy and orders the policies by id to form the tabs. It then posts each group
 * into the `StorageViewModel` stored under that policy's id in the fragment. Binding hands each
 * tab's policy to its holder, which fetches that same viewmodel.
 */
package com.lm.components.disk.dm.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.disk.dm.ui.databinding.ListDetailBinding
import com.lm.components.disk.dm.ui.model.EntityState
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel

class DetailPageAdapter(private val fragment: DetailFragment) : RecyclerView.Adapter<DetailListViewHolder>() {
    private val tabs = mutableListOf<Policy>()

    override fun getItemCount(): Int = tabs.size

    /**
     * Falls back to the policy id when it has no name.
     */
    fun getTabLabel(position: Int): String =
        tabs[position].run { name ?: id }

    override fun onBindViewHolder(holder: DetailListViewHolder, position: Int) {
        val policy = tabs[position]
        holder.bind(policy, fragment)
    }

    private var inflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailListViewHolder {
        // The inflater comes from the first parent's context and is reused after that.
        val inflater = this.inflater ?: LayoutInflater.from(parent.context)
        this.inflater = inflater
        val binding: ListDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.list_detail,
            parent,
            false
        )
        binding.lifecycleOwner = fragment
        return DetailListViewHolder(binding)
    }

    fun update(entityStateList: List<EntityState>) {
        // An empty input leaves zero pages.
        tabs.clear()
        val map = mutableMapOf<Policy, MutableList<EntityState>>()
        entityStateList.forEach {
            map.getOrPut(it.entity.policy) {
                mutableListOf()
            }.add(it)
        }
        // Sorting by id keeps the tab order stable between updates.
        map.toSortedMap { p1, p2 -> p1.id.compareTo(p2.id) }.forEach { entry ->
            entry.key.apply {
                tabs.add(this)
                // `postValue` delivers on the main thread later, after the tabs are already set.
                val viewModel = ViewModelProvider(fragment).get(this.id, StorageViewModel::class.java)
                (viewModel.entityStateList as MutableLiveData).postValue(entry.value)
            }
        }
        // Rebinding every holder makes each one drop its old observers in `bind`.
        notifyDataSetChanged()
    }
}
