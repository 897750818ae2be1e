/*
 * Hosts the class-name step in Compose and builds its view model from an optional
 * AvatarsStep1ClassNameArgs. Unlike the results fragment, it never requires arguments. A missing
 * Bundle, a missing key or a failed read all fall back to args with a null pack id, so the view
 * model always receives a non-null AvatarsStep1ClassNameArgs.
 */
package org.cyridex.aiart.presentation.features.avatars.step1className

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class AvatarsStep1ClassNameFragment : BaseComposeFragment<AvatarsStep1ClassNameViewModel>() {

    override val viewModel: AvatarsStep1ClassNameViewModel by viewModel {
        val args: Parcelable? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ARGS, AvatarsStep1ClassNameArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(ARGS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Example: buildArgs() with no parameter stores args with a null pack id, which gives the
        // view model the same input as this fallback.
        parametersOf(args ?: AvatarsStep1ClassNameArgs(packIdArg = null))
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsStep1ClassNameViewModel) {
        AvatarsStep1ClassNameScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Without a pack id the step creates a new pack on continue.
         */
        fun buildArgs(packIdArg: PackIdArg? = null): Bundle {
            return bundleOf(ARGS to AvatarsStep1ClassNameArgs(packIdArg))
        }
    }
}
