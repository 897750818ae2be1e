/*
 * Hosts the skin step in Compose and passes its Parcelable args to AvatarsStep1SkinViewModel
 * through Koin. buildArgs turns a domain AvatarPackId into the PackIdArg stored in the Bundle. The
 * viewModel delegate reads it back under the same ARGS key the first time the view model is
 * requested.
 */
package org.cyridex.aiart.presentation.features.avatars.step1skin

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

class AvatarsStep1SkinFragment : BaseComposeFragment<AvatarsStep1SkinViewModel>() {

    override val viewModel: AvatarsStep1SkinViewModel by viewModel {
        val args: Parcelable? = try {
            // The class-typed getParcelable overload only exists from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ARGS, AvatarsStep1SkinArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(ARGS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsStep1SkinViewModel) {
        AvatarsStep1SkinScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    companion object {
        private const val ARGS = "args"

        fun buildArgs(packId: AvatarPackId): Bundle {
            return bundleOf(ARGS to AvatarsStep1SkinArgs(packId.toPackIdArg()))
        }
    }
}
