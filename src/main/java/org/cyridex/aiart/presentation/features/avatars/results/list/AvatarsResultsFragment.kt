/*
 * Hosts the results grid in a Compose screen and builds its view model from the fragment
 * arguments. buildArgs stores an AvatarsResultsArgs under the private ARGS key. The viewModel
 * delegate reads it back under that same key and hands it to the view model as a Koin parameter
 * when the view model is first requested.
 */
package org.cyridex.aiart.presentation.features.avatars.results.list

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.PackRequestIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Grid of the avatars of one pack request; its args are an AvatarsResultsArgs under "args".
 */
class AvatarsResultsFragment : BaseComposeFragment<AvatarsResultsViewModel>() {

    override val viewModel: AvatarsResultsViewModel by viewModel {
        // requireArguments throws IllegalStateException when the fragment has no Bundle, so
        // callers must attach one made by buildArgs.
        val args = requireArguments().let {
            // The typed getParcelable overload exists from API 33; older releases fall back to the
            // deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGS, AvatarsResultsArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARGS)
            }
        }
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsResultsViewModel) {
        AvatarsResultsScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() = setupMaterialSharedXEnterReturnTransitions()

    override fun setupExitReenterTransitions(actionId: Int) = setupMaterialSharedXExitReenterTransitions()

    companion object {
        private const val ARGS = "args"

        fun buildArgs(requestId: String, packPosition: Int): Bundle =
            bundleOf(ARGS to AvatarsResultsArgs(PackRequestIdArg(requestId), packPosition))
    }
}
