/*
 * Hosts the feed item pager and forwards its view model's chat navigation to the activity. The
 * view model is created with the InspireFeedItemArgs stored by buildArgs, and
 * InspireFeedItemScreen draws the content. Only the chat action is handled here; every other
 * NavigationUiAction is ignored.
 */
package org.cyridex.aiart.presentation.features.inspire.item.item_feed

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.navigation.SharedControlViewModel
import org.cyridex.aiart.presentation.features.inspire.item.NavigationUiAction
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InspireFeedItemFragment : BaseComposeFragment<InspireFeedItemViewModel>() {

    /**
     * Uses the typed getParcelable on API 33 and later and the deprecated one before that. Missing
     * args make requireNotNull throw when the view model is first created.
     */
    override val viewModel: InspireFeedItemViewModel by viewModel {
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(ARGS, InspireFeedItemArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<InspireFeedItemArgs>(ARGS)
        }
        parametersOf(requireNotNull(args))
    }

    private val sharedControlViewModel: SharedControlViewModel by activityViewModel()

    @Composable
    override fun SetupScreen(viewModel: InspireFeedItemViewModel) {
        InspireFeedItemScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        // No enter/return transitions
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        // No exit/reenter transitions
    }

    override fun setupData() {
        super.setupData()

        // Collection runs only while the view is resumed. The view model suspends before a
        // paywall-delayed emit until a subscriber exists, so a use confirmed during the paywall is
        // handled once this screen is resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.navigationActionState.collect {
                    when (it) {
                        is NavigationUiAction.NavigateToChatScreen -> {
                            // MainActivity opens the Generate tab, which takes this screen off the back stack.
                            sharedControlViewModel.onDoUsePrompt(it.args)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Wraps the preview path under the ARGS key that the view model factory reads back.
         */
        fun buildArgs(previewPath: String): Bundle = bundleOf(ARGS to InspireFeedItemArgs(previewPath))
    }
}
