/*
 * Shows one policy category's storage entities as tabbed pages. The category arrives in the
 * arguments bundle, or in saved state after recreation, and the page adapter is built from it; a
 * ViewPager linked to a TabLayout then shows the pages. Once the view exists, the shared
 * entity-state list is observed, filtered to this category and passed to the adapter, and an empty
 * result pops the fragment off the back stack. The category is written back into saved state under
 * the same key, so recreation finds it.
 */
package com.lm.components.disk.dm.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.lm.components.disk.DiskManager
import com.lm.components.disk.dm.ui.databinding.FragmentDetailBinding
import com.lm.components.disk.dm.ui.model.EntityStateData
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel

class DetailFragment : Fragment() {

    companion object {
        /**
         * The bundle key must match the one read in buildAdapter and written in
         * onSaveInstanceState.
         */
        fun newInstance(category: String): DetailFragment {
            val fragment = DetailFragment()
            fragment.arguments = Bundle().apply {
                putString("arg_policy_category", category)
            }
            return fragment
        }
    }

    private lateinit var binding: FragmentDetailBinding

    lateinit var category: String

    /**
     * This is set in onCreateView, so the observer in onViewCreated depends on that call order.
     */
    lateinit var adapter: DetailPageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Saved state takes priority over arguments. This call must come before bindViews, because
        // it sets category, which the tab callback reads.
        adapter = buildAdapter(savedInstanceState ?: arguments)
        bindViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewmodel = ViewModelProvider(requireActivity()).get(StorageViewModel::class.java)
        // Each emission replaces the adapter's pages with only the entities whose policy category
        // equals this fragment's category.
        EntityStateData.allEntityStates.observe(viewLifecycleOwner) { allEntityStates ->
            val selectedEntityStates = allEntityStates.filter { it.entity.policy.category == category }
            if (selectedEntityStates.isEmpty()) {
                // Nothing left in this category, so leave the detail page
                fragmentManager?.popBackStack()
            } else {
                adapter.update(selectedEntityStates)
            }
        }
        DiskManager.dataReporter?.reportEvent("yxdkm_detail_expose")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If category was never set, the original argument is saved instead, so the key still
        // survives recreation.
        outState.putString(
            "arg_policy_category",
            if (::category.isInitialized) category else arguments?.getString("arg_policy_category")
        )
    }

    private fun bindViews() {
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        viewPager.adapter = adapter

        // When there is exactly one page, the tab strip is hidden and the activity title becomes
        // that page's label; otherwise the title is the category.
        TabLayoutMediator(tabLayout, viewPager) { tab, pagePosition ->
            if (adapter.itemCount != 1) {
                tabLayout.visibility = View.VISIBLE
                activity?.title = category
            } else {
                tabLayout.visibility = View.GONE
                activity?.title = adapter.getTabLabel(pagePosition)
            }
            tab.text = adapter.getTabLabel(pagePosition)
        }.attach()
    }

    private fun buildAdapter(savedInstanceState: Bundle?): DetailPageAdapter {
        savedInstanceState?.let {
            val category = it.getString("arg_policy_category")
            if (category != null) {
                activity?.title = category
                this.category = category
                return DetailPageAdapter(this)
            }
        }
        // This is reached when both bundles are null or neither holds the key, since no page can
        // be shown without a category.
        throw IllegalArgumentException("Policy category NOT valid")
    }

}
