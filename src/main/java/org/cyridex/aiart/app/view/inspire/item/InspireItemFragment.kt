/*
 * Shows full prompt cards in a swipeable pager and keeps it in step with InspireItemViewModel.
 * Callers build the arguments with buildArgs, and the view model is created from the parcelable
 * read back under the same key. While the view is started, each prompts list goes to the adapter,
 * and once it is applied the pager jumps to the view model's current position. Page swipes report
 * the new position back, and back, copy and try-prompt clicks are passed to the view model.
 */
package org.cyridex.aiart.app.view.inspire.item

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentInspireItemBinding
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.inspire.item.adapters.PromptsFullAdapter
import org.cyridex.aiart.app.view.support.PageScrollListener
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InspireItemFragment : BaseFragment<InspireItemViewModel>(R.layout.fragment_inspire_item) {

    override val viewModel: InspireItemViewModel by viewModel {
        // Null arguments pass a null parameter to the view model; API 33 and later use the typed
        // getParcelable overload.
        parametersOf(
            arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    arguments.getParcelable<Parcelable>(ARGS)
                }
            }
        )
    }

    override val binding: FragmentInspireItemBinding by viewBinding(FragmentInspireItemBinding::bind)

    private val adapter: PromptsFullAdapter by listAdapter {
        PromptsFullAdapter { id, _ ->
            viewModel.onPromptCopyClicked(id)
            // The animation view starts fully transparent (see setupView), so it is only seen
            // through this call.
            binding.customAnimationView.showAnimation(0, true)
        }
    }

    private fun setupCurrentItem() {
        val position = viewModel.currentPosition.value
        // Only moves when the two differ: with position 3 and a freshly filled pager on page 0, it
        // jumps to 3 without animating; when both are already 3, nothing happens.
        if (binding.pager.getCurrentItem() != position) {
            binding.pager.setCurrentItem(position, false)
            binding.indicator.setCurrentPosition(position)
        }
    }

    private fun handleBackClick(view: View) {
        viewModel.onBackPressed()
    }

    private fun handleTryThisPromptClick(view: View) {
        viewModel.onTryThisPromptClicked()
    }

    private fun updateItems(items: List<PromptFullUi>) {
        // A single item hides the dots, and an empty list also skips the submit, so the pager
        // keeps its previous pages.
        binding.indicator.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        if (items.isNotEmpty()) {
            binding.indicator.setDotCount(items.size)
            // The callback runs after the list is applied, so the target page already exists when
            // setupCurrentItem runs.
            adapter.submitList(items, ::onItemsSubmitted)
        }
    }

    private fun onItemsSubmitted() {
        setupCurrentItem()
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts with a fresh collect on each return to
            // STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.prompts.collect { items -> updateItems(items) } }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(direction: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()
        binding.btnBack.setOnClickListener(::handleBackClick)
        binding.customAnimationView.alpha = 0f

        binding.pager.adapter = adapter
        binding.pager.clipToPadding = false
        binding.pager.registerOnPageChangeCallback(
            PageScrollListener({ position ->
                viewModel.updatePosition(position)
            })
        )
        binding.indicator.b(binding.pager, td.c_2())

        binding.btnTryThisPrompt.setOnClickListener(::handleTryThisPromptClick)
    }

    companion object {
        /**
         * Shared by buildArgs and the view model factory; both must use the same key.
         */
        private const val ARGS = "args"

        fun buildArgs(
            promptId: Long,
            categoryId: String?
        ): Bundle {
            val args = InspireItemArgs(
                promptId = promptId,
                categoryId = categoryId,
            )
            return bundleOf(ARGS to args)
        }
    }
}
