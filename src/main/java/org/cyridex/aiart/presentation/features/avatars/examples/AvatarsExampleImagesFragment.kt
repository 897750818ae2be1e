/*
 * Hosts the example-images Compose screen. The parcelled arguments are read from the bundle and
 * passed to the view model through Koin, and SetupScreen only forwards to
 * AvatarsExampleImagesScreen. Enter, return, exit and reenter all use the shared-X-axis transition
 * helpers.
 */
package org.cyridex.aiart.presentation.features.avatars.examples

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.ExampleIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Example images of an avatar style; its args are an AvatarsExampleArgs under "args".
 */
class AvatarsExampleImagesFragment : BaseComposeFragment<AvatarsExampleImagesViewModel>() {

    /**
     * Runs when Koin first creates the view model; the typed getParcelable exists only from API
     * 33, so older versions use the deprecated one.
     */
    override val viewModel: AvatarsExampleImagesViewModel by viewModel {
        val args = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGS, AvatarsExampleArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARGS)
            }
        }
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsExampleImagesViewModel) {
        AvatarsExampleImagesScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() = setupMaterialSharedXEnterReturnTransitions()

    /**
     * actionId is not used, so every exit uses the same transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) = setupMaterialSharedXExitReenterTransitions()

    companion object {
        // buildArgs writes under this key and the viewModel block reads it back.
        private const val ARGS = "args"

        /**
         * fromMainScreen is false when the example is opened from a category list.
         */
        fun buildArgs(exampleId: ExampleIdArg, fromMainScreen: Boolean = false): Bundle =
            bundleOf(ARGS to AvatarsExampleArgs(exampleId, fromMainScreen))
    }
}
