/*
 * Hosts the Compose screen for step-2 attention details. The Koin-built view model gets a
 * Parcelable read from the fragment arguments under ARGS, the same key buildArgs writes. Every
 * navigation direction uses Material shared-Y transitions.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos.attention

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.toPackIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsStep2AttentionDetailsFragment :
    BaseComposeFragment<AvatarsStep2AttentionDetailsViewModel>() {

    override val viewModel: AvatarsStep2AttentionDetailsViewModel by viewModel {
        val args: Parcelable? = try {
            // API 33 and later use the typed getParcelable overload, and older releases fall back
            // to the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ARGS, AvatarsStep2AttentionDetailsArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(ARGS)
            }
        } catch (e: Exception) {
            // Any failure while reading the arguments is printed and becomes null instead of
            // propagating.
            e.printStackTrace()
            null
        }

        // The value, which may be null, is the only parameter Koin gets for building the view
        // model.
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsStep2AttentionDetailsViewModel) {
        AvatarsStep2AdditionalDetailsScreen(viewModel = viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(@IdRes actionId: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    companion object {
        private const val ARGS = "args"

        /**
         * The returned Bundle stores the pack id under the same key the view model factory reads,
         * so it should be set as this fragment's arguments.
         */
        fun buildArgs(packId: Long): Bundle {
            return bundleOf(
                ARGS to AvatarsStep2AttentionDetailsArgs(
                    packIdArg = packId.toPackIdArg(),
                ),
            )
        }
    }
}
