/*
 * Hosts the full-screen avatar pager. The four values of AvatarsPackFullscreenPreviewArgs travel
 * in the bundle under one key and are read when Koin creates the view model, which gets them as a
 * constructor parameter. After the base setup, setupView hands the rewarded-ads view model held by
 * the screen's view model to collectNavigationCommands, so navigation requested from the ads flow
 * is collected here too.
 */
package org.cyridex.aiart.presentation.features.avatars.results.fullscreen

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg
import org.cyridex.aiart.presentation.features.avatars.args.PackImageIdArg
import org.cyridex.aiart.presentation.features.avatars.args.PackRequestIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Full-screen pager over a pack's avatars; its args are an AvatarsPackFullscreenPreviewArgs.
 */
class AvatarsPackFullscreenPreviewFragment : BaseComposeFragment<AvatarsPackFullscreenPreviewViewModel>() {

    /**
     * Runs when Koin first creates the view model; the typed getParcelable exists only from API
     * 33, so older versions use the deprecated one.
     */
    override val viewModel: AvatarsPackFullscreenPreviewViewModel by viewModel {
        val args = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGS, AvatarsPackFullscreenPreviewArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARGS)
            }
        }
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsPackFullscreenPreviewViewModel) {
        AvatarsPackFullscreenPreviewScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() = setupMaterialSharedXEnterReturnTransitions()

    override fun setupExitReenterTransitions(actionId: Int) = setupMaterialSharedXExitReenterTransitions()

    override fun setupView() {
        super.setupView()
        // The viewModel delegate is lazy, so reaching adsRewardedViewModel here creates the view
        // model if nothing has yet.
        collectNavigationCommands(listOf(viewModel.adsRewardedViewModel))
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Packs the four values into one Parcelable under ARGS, the key the viewModel block reads;
         * position is also passed on to the pack query.
         */
        fun buildArgs(
            packRequestIdArg: PackRequestIdArg,
            packIdArg: PackIdArg,
            packImageIdArg: PackImageIdArg,
            position: Int,
        ): Bundle = bundleOf(ARGS to AvatarsPackFullscreenPreviewArgs(packRequestIdArg, packIdArg, packImageIdArg, position))
    }
}
