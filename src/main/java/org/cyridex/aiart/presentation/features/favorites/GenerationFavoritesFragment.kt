/*
 * Hosts the favorites grid: it builds the view model from the favorites args and uses the shared-Y
 * material transitions both on entering and on leaving.
 */
package org.cyridex.aiart.presentation.features.favorites

import android.os.Build
import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.global_args.GenerationFavoritesArgs
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GenerationFavoritesFragment : BaseComposeFragment<GenerationFavoritesViewModel>() {

    override val viewModel: GenerationFavoritesViewModel by viewModel {
        // The args carry no data; a missing entry is replaced by an empty one.
        val args: GenerationFavoritesArgs? = arguments?.let {
            // From API 33 the typed getParcelable is used; older versions use the untyped call,
            // which is deprecated from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(GenerationFavoritesArgs.ARGS, GenerationFavoritesArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(GenerationFavoritesArgs.ARGS)
            }
        }
        // Koin passes the args to the GenerationFavoritesViewModel constructor, so that view model
        // never receives null.
        parametersOf(args ?: GenerationFavoritesArgs())
    }

    @Composable
    override fun SetupScreen(viewModel: GenerationFavoritesViewModel) {
        GenerationFavoritesScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    /**
     * The same transition is set whatever actionId the exit goes to.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }
}
