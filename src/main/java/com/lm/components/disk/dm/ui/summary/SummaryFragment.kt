/*
 * Shows a storage summary screen with a list of cleanable categories and a disk-usage bar. When
 * the view is created it attaches the category adapter to the RecyclerView and fetches the
 * activity-scoped StorageViewModel. It then starts an IO coroutine that refreshes the disk size
 * and loads data, and observes the view model's LiveData to redraw the list and the bar. Tapping a
 * category acts by its delete level: deleting through the view model, opening a detail page, or
 * starting an intent parsed from a string. The load job is cancelled when the view is destroyed.
 */
package com.lm.components.disk.dm.ui.summary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.lorsavia.liteinternational.R
import com.lm.components.disk.DiskManager
import com.lm.components.disk.DiskUtils
import com.lm.components.disk.dm.model.policy.DeleteLevel
import com.lm.components.disk.dm.ui.databinding.FragmentSummaryBinding
import com.lm.components.disk.dm.ui.detail.DetailFragment
import com.lm.components.disk.dm.ui.model.EntityState
import com.lm.components.disk.dm.ui.viewmodel.StorageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SummaryFragment : Fragment() {
    /**
     * Set to true by the completion callback of loadData, and passed back into loadData on each
     * later onViewCreated of this instance.
     */
    var loaded = false
    private var loadJob: Job? = null
    private lateinit var viewModel: StorageViewModel
    private lateinit var binding: FragmentSummaryBinding
    /**
     * The callback reads viewModel and requireContext(), so it only works after onViewCreated has
     * run and while the fragment is attached. For DELEGATE entries the intent must be non-null,
     * because !! throws otherwise. Any other level is ignored.
     */
    private val categoryAdapter = CategoryAdapter {
        when (it.level) {
            DeleteLevel.AUTO_CLEAN ->
                viewModel.deleteByCategory(
                    requireContext(), requireFragmentManager(), resources.getString(R.string.yxdkm_deleting_message),
                    it.name
                )
            DeleteLevel.USER_CONFIRM -> launchDetailPage(it.name)
            DeleteLevel.DELEGATE -> launchDelegate(it.intent!!)
            else -> {}
        }
    }

    companion object {
        fun newInstance() = SummaryFragment()
    }

    private fun observeEntityState() {
        viewModel.entityStateList.observe(viewLifecycleOwner, Observer<List<EntityState>> { data ->
            categoryAdapter.updateData(data)
            // Redraws every row after each emission rather than diffing.
            categoryAdapter.notifyDataSetChanged()
        })
    }

    private fun observeDiskUsage() {
        viewModel.diskUsage.observe(viewLifecycleOwner, Observer { diskUsage ->
            if (diskUsage.totalBytes <= 0L) {
                binding.diskUsageContainer.isVisible = false
                return@Observer
            } else {
                binding.diskUsageContainer.isVisible = true
            }
            val usedSpaceRate = diskUsage.usedBytes.toFloat() / diskUsage.totalBytes
            // Example: 30 used of 120 total gives 0.25, which becomes 25. Coercing to 1..100 keeps
            // the bar at least 1 and no more than full.
            val secondaryProgress =
                (usedSpaceRate * 100f).toInt().coerceIn(1, 100)
            // percentage of the whole disk taken by this app
            val appRateInTotal = diskUsage.appBytes.toFloat() / diskUsage.totalBytes * 100f
            val progress =
                appRateInTotal.toInt().coerceIn(1, 100)

            binding.diskUsage.apply {
                max = 100
                this.secondaryProgress = secondaryProgress
                this.progress = progress
            }
            binding.appSize.text = DiskUtils.getFriendlySize(diskUsage.appBytes)
            // Equals appRateInTotal, because the ×100 and /100 cancel. For example, 0.4 shows "<1"
            // and 12.6 is formatted with no decimals as "13".
            val rate = appRateInTotal * 100f / 100f
            val rateString = if (rate < 1) "<1" else "%.0f".format(rate)
            binding.appSizeRate.text =
                resources.getString(
                    R.string.yxdkm_app_usage_rate,
                    rateString
                )
        })
    }

    private fun observeLiveData() {
        observeEntityState()
        observeDiskUsage()
    }

    fun launchDelegate(data: String) {
        // Parses an intent: URI string with no flags. A malformed string throws
        // URISyntaxException.
        val intent = Intent.parseUri(data, 0)
        requireActivity().startActivity(intent)
    }

    fun launchDetailPage(name: String) {
        // Puts the detail page in place of this fragment in R.id.container. The back-stack entry
        // lets Back return to the summary.
        requireFragmentManager()
            .beginTransaction()
            .replace(R.id.container, DetailFragment.newInstance(name))
            .addToBackStack(null)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentSummaryBinding.inflate(inflater, container, false).apply {
                // Lets data-bound expressions in the layout observe LiveData on the fragment's
                // view lifecycle.
                lifecycleOwner = viewLifecycleOwner
            }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.yxdkm_title_summary)
        binding.recyclerSummary.apply {
            adapter = categoryAdapter
            val dividerItemDecoration = DividerItemDecoration(
                binding.recyclerSummary.context,
                DividerItemDecoration.VERTICAL
            )
            val drawable =
                ContextCompat.getDrawable(context, R.drawable.yxdkm_item_space)
            dividerItemDecoration.setDrawable(drawable!!)
            addItemDecoration(dividerItemDecoration)
        }

        // Scoped to the activity, so every fragment in that activity using this provider gets the
        // same instance.
        viewModel = ViewModelProvider(requireActivity())[StorageViewModel::class.java].apply {
            binding.viewmodel = this

            // This scope is not tied to the fragment lifecycle, so the job is kept and cancelled
            // in onDestroyView. The context?.let check skips all work if the fragment is already
            // detached.
            this@SummaryFragment.loadJob = CoroutineScope(Dispatchers.IO).launch {
                this@SummaryFragment.context?.let {
                    updateDiskSize(it)
                    loadData(it, loaded) {
                        loaded = true
                    }
                }
            }
        }
        // Must run after viewModel is assigned above, since both observers read it.
        observeLiveData()

        DiskManager.dataReporter?.reportEvent("yxdkm_summary_expose")

    }

    override fun onDestroyView() {
        // Stops any load still running, so it does not outlive the destroyed view.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }
}
