/*
 * Hosts the Compose result screen inside a fragment. Koin builds the view model from the parcelled
 * args, and SetupScreen renders it. A confirmed lost-progress alert comes back as a fragment
 * result and is passed to the view model. Shared Y-axis material transitions are used both
 * entering and leaving.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.result

import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.extensions.getParcelableCompat
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the image with the objects removed and lets the user save or share it. Leaving without
 * saving or sharing asks first; confirming that alert leaves for good.
 */
internal class RemoveObjectsResultFragment : BaseComposeFragment<RemoveObjectsResultViewModel>() {

    /**
     * Reads the key that RemoveObjectsResultArgs.buildArgs writes; requireArguments throws if the
     * fragment was created without arguments.
     */
    override val viewModel: RemoveObjectsResultViewModel by viewModel {
        parametersOf(requireArguments().getParcelableCompat<RemoveObjectsResultArgs>(RemoveObjectsResultArgs.ARGS))
    }

    @Composable
    override fun SetupScreen(viewModel: RemoveObjectsResultViewModel) {
        RemoveObjectsResultScreen(viewModel)
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // Only an OK result under this key reaches the view model, as a forced back that skips the
        // usual checks of onBackPressed.
        setFragmentResultOkListener(FragmentResult.Key.RemoveObjectsLostProgress) {
            viewModel.onBackPressedForcibly()
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }
}
