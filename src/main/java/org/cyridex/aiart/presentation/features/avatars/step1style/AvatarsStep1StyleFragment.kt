/*
 * Shows the first avatar step as a Compose screen and hands its view model the navigation
 * arguments. buildArgs wraps a pack id into a bundle, and the view model factory reads it back
 * under the same key as a Koin construction parameter. Enter/return and exit/reenter transitions
 * use shared-X motion.
 */
package org.cyridex.aiart.presentation.features.avatars.step1style

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.toPackIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsStep1StyleFragment : BaseComposeFragment<AvatarsStep1StyleViewModel>() {

    override val viewModel: AvatarsStep1StyleViewModel by viewModel {
        // If there are no arguments, or reading them throws, args is null and the view model still
        // receives it as a null parameter.
        val args: Parcelable? = arguments?.let { arguments ->
            try {
                // API 33 and newer use the typed overload; older versions fall back to the
                // deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable(ARGS, AvatarsStep1StyleArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>(ARGS)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsStep1StyleViewModel) {
        AvatarsStep1StyleScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    /**
     * actionId is ignored, so every navigation action gets the same exit transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    companion object {

        /**
         * Shared by buildArgs and the view model factory, so both sides must keep using this
         * constant.
         */
        private const val ARGS = "args"

        fun buildArgs(packId: Long): Bundle {
            return bundleOf(
                ARGS to AvatarsStep1StyleArgs(packId.toPackIdArg())
            )
        }
    }
}
