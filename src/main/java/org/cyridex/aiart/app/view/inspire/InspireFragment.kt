/*
 * Shows the inspire list in a RecyclerView fed by InspireViewModel, which is built with the main
 * fragment's state. setupView attaches the adapter held by a fragment-level wrapper, and setupData
 * collects categoriesUi into that adapter while the view is started. The scroll position and the
 * wrapper's adapter state go into the saved bundle and are read back on restore, and item prompt
 * clicks are routed to the view model.
 */
package org.cyridex.aiart.app.view.inspire

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentInspireBinding
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.view.base.BaseMainTabFragment
import org.cyridex.aiart.app.view.inspire.adapter.InspireAdapter
import org.cyridex.aiart.app.view.main.getMainFragmentState
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.recycler.FragmentStatefulAdapterListAdapterWrapper
import org.cyridex.aiart.app.view.util.recycler.decorators.SpaceItemDecoration
import org.cyridex.aiart.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InspireFragment : BaseMainTabFragment<InspireViewModel>(R.layout.fragment_inspire) {

    private var lastPosition: Int? = null

    override val viewModel: InspireViewModel by viewModel { parametersOf(getMainFragmentState()) }
    override val binding: FragmentInspireBinding by viewBinding(FragmentInspireBinding::bind)

    /**
     * Held for the fragment's lifetime rather than the view's, and get() supplies the adapter used
     * by both setupView and updateInspires.
     */
    private val inspiresAdapter: FragmentStatefulAdapterListAdapterWrapper<InspireAdapter> =
        listStatefulAdapterWrapper<InspireAdapter> {
            InspireAdapter(it, viewModel::onItemPromptClick)
        }

    private fun updateInspires(items: List<InspireItemUi>) {
        inspiresAdapter.get().submitList(items)
    }

    override fun onDestroyView() {
        // Detaches the adapter so the RecyclerView being destroyed no longer references the
        // fragment-held adapter.
        binding.rvInspires.adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Returns early when there is no view or the layout manager is not linear, and then
        // neither the position nor the adapter state is saved.
        val manager = (getRvInspires()?.layoutManager as? LinearLayoutManager) ?: return
        outState.putInt(KEY_SCROLL_POSITION, manager.findFirstVisibleItemPosition())
        inspiresAdapter.onSaveState(outState, getRvInspires())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val bundle = savedInstanceState ?: return
        inspiresAdapter.onStateRestored(bundle)
        if (bundle.containsKey(KEY_SCROLL_POSITION)) {
            lastPosition = bundle.getInt(KEY_SCROLL_POSITION)
        }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED, and a new collection starts each
            // time it returns to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.categoriesUi.collect(::updateInspires)
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()

        binding.rvInspires.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = inspiresAdapter.get()
            // With no item animator, submitted list changes are applied without change animations.
            itemAnimator = null
            addItemDecoration(SpaceItemDecoration(bottom = getDp(22).toInt()))
        }
    }

    /**
     * Looks the RecyclerView up through view, which yields null when no view exists, so
     * onSaveInstanceState can skip saving instead of failing.
     */
    private fun getRvInspires(): RecyclerView? = view?.findViewById(R.id.rvInspires)

    companion object {
        private const val KEY_SCROLL_POSITION = "key_scroll_position"
    }
}
