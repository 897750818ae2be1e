/*
 * Hosts the upload step in Compose, using the shared-Y transition helpers where the other avatar
 * steps use shared-X. Its view model gets the AvatarsStep4Args from the Bundle made by buildArgs,
 * read under the ARGS key. A failed read is printed and passes null instead. The view model also
 * observes the view lifecycle, and it is registered for that in setupView.
 */
package org.cyridex.aiart.presentation.features.avatars.step4upload

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.toPackIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsStep4Fragment : BaseComposeFragment<AvatarsStep4ViewModel>() {

    override val viewModel: AvatarsStep4ViewModel by viewModel {
        val args: Parcelable? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ARGS, AvatarsStep4Args::class.java)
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
    override fun SetupScreen(viewModel: AvatarsStep4ViewModel) {
        AvatarsStep4Screen(viewModel)
    }

    override fun setupView() {
        // The base setup runs first. Reading viewModel afterwards creates it if needed, and the
        // observer goes on the view's lifecycle, so each recreated view registers it again.
        super.setupView()
        // The view model drops a pending error dialog when the screen pauses.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    companion object {
        private const val ARGS = "args"

        fun buildArgs(packId: AvatarPackId): Bundle {
            return bundleOf(ARGS to AvatarsStep4Args(packId.toPackIdArg()))
        }
    }
}
