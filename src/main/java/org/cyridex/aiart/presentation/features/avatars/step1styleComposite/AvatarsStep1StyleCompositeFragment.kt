/*
 * Hosts a Compose screen and builds its view model from the fragment's arguments. buildArgs stores
 * the pack id under one key, and the Koin viewModel delegate reads that entry back and injects it
 * as the view model's parameter. SetupScreen renders AvatarsStep1StylePoseControlledScreen with
 * that view model.
 */
package org.cyridex.aiart.presentation.features.avatars.step1styleComposite

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.toPackIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsStep1StyleCompositeFragment : BaseComposeFragment<AvatarsStep1StyleCompositeViewModel>() {

    companion object {
        private const val ARGS = "args"

        /**
         * Callers set this bundle as the fragment's arguments, and the viewModel delegate reads it
         * back under the same key.
         */
        fun buildArgs(packId: AvatarPackId): Bundle {
            return bundleOf(
                ARGS to AvatarsStep1StyleCompositeArgs(packId.toPackIdArg())
            )
        }
    }

    override val viewModel: AvatarsStep1StyleCompositeViewModel by viewModel {
        // Null when there are no arguments or reading fails. The value is typed only as
        // Parcelable, not as the args class.
        val args: Parcelable? = arguments?.let { bundle ->
            try {
                // The typed getter exists only from API 33 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    bundle.getParcelable(ARGS)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsStep1StyleCompositeViewModel) {
        AvatarsStep1StylePoseControlledScreen(viewModel)
    }

    override fun setupEnterReturnTransitions(): Unit = setupMaterialSharedXEnterReturnTransitions()
    /**
     * actionId is ignored, so every exit uses the same shared X transition.
     */
    override fun setupExitReenterTransitions(actionId: Int): Unit = setupMaterialSharedXExitReenterTransitions()
}
