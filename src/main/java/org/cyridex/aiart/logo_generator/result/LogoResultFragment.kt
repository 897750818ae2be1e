/*
 * Hosts the logo result screen. The companion puts LogoResultArgs into a bundle under one key, and
 * the lazily created view model reads it back as its Koin parameter. The transition hooks apply
 * the Material shared Y-axis transitions.
 */
package org.cyridex.aiart.logo_generator.result

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LogoResultFragment : BaseComposeFragment<LogoResultViewModel>() {
    override val viewModel: LogoResultViewModel by viewModel {
        // This is null when there are no arguments, when the key is missing or when reading
        // throws, so the view model gets a null parameter.
        val args: Parcelable? = arguments?.let { bundle ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Requesting Parcelable rather than a subtype accepts both LogoResultArgs
                    // variants.
                    bundle.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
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
    override fun SetupScreen(viewModel: LogoResultViewModel) {
        LogoGeneratorResultScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    /**
     * actionId is ignored, so every exit and reenter uses the same transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    companion object {
        /**
         * The build functions and the lookup in viewModel share this key, so renaming it on one
         * side leaves the arguments null.
         */
        private const val ARGS = "args"

        fun buildGenerateArgs(params: IInferParams.Logo) = bundleOf(
            ARGS to LogoResultArgs.Generate(params)
        )

        fun buildPreviewArgs(selectedLogoId: Long) = bundleOf(
            ARGS to LogoResultArgs.Preview(selectedLogoId)
        )
    }
}
