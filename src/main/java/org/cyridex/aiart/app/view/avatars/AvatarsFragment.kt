/*
 * Displays the avatars tab, showing either a promo group or a list of avatar packs depending on
 * the view model's screen state. Two view model flows drive what is shown: group visibility, the
 * create button's enabled flag and the list contents. Pack taps and both buttons call back into
 * the view model. setupView wires the list and listeners, and setupData starts collecting the
 * flows for the view's lifecycle.
 */
package org.cyridex.aiart.app.view.avatars

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentAvatarsBinding
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.view.avatars.adapter.AvatarPacksAdapter
import org.cyridex.aiart.app.view.base.BaseMainTabFragment
import org.cyridex.aiart.app.view.main.getMainFragmentState
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.recycler.decorators.SpaceItemDecoration
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsFragment : BaseMainTabFragment<AvatarsViewModel>(R.layout.fragment_avatars) {
    /**
     * Koin builds the view model, passing the result of getMainFragmentState as its parameter.
     */
    override val viewModel: AvatarsViewModel by viewModel {
        parametersOf(
            getMainFragmentState<AvatarsFragment>(),
        )
    }
    override val binding: FragmentAvatarsBinding by viewBinding(FragmentAvatarsBinding::bind)

    /**
     * Pack taps are forwarded unchanged to the view model's onItemPackClick.
     */
    private val packsAdapter by listAdapter {
        AvatarPacksAdapter(viewModel::onItemPackClick)
    }

    /**
     * Default hides both groups, Promo shows only the promo group, and Packs shows only the
     * packages group. Any other state leaves the views as they were.
     */
    private fun updateStateUi(ui: ScreenStateUi) = with(binding) {
        if (ui == ScreenStateUi.Default) {
            groupPromo.visibility = View.GONE
            groupPackages.visibility = View.GONE

        } else if (ui == ScreenStateUi.Promo) {
            groupPromo.visibility = View.VISIBLE
            groupPackages.visibility = View.GONE

        } else if (ui is ScreenStateUi.Packs) {
            groupPromo.visibility = View.GONE
            groupPackages.visibility = View.VISIBLE

            // Only Packs carries this flag, so in other states the button keeps its last enabled
            // value.
            btnCreateNew.isEnabled = ui.isCreateNewAvatarAvailable
        }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child launches let both flows collect at once, because a single collect
                // suspends indefinitely.
                launch { viewModel.screenStateUi.collect(::updateStateUi) }
                launch { viewModel.packsUi.collect { packsAdapter.submitList(it.items) } }
            }
        }
    }

    override fun setupView() {
        super.setupView()

        with(binding.rvPackages) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = packsAdapter
            // With no animator, rows change without animation when a new list is submitted.
            itemAnimator = null

            // Adds 22 dp of bottom spacing, converted to pixels and truncated to Int.
            addItemDecoration(
                SpaceItemDecoration(
                    bottom = 22.getDp().toInt()
                )
            )
        }

        with(binding) {
            btnCreateNew.setOnClickListener {
                viewModel.onBtnCreateNewClicked()
            }

            btnPromoTryNow.setOnClickListener {
                viewModel.onBtnPromoTryNowClicked()
            }
        }
    }
}
