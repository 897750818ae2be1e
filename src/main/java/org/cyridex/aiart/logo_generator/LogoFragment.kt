/*
 * Hosts the Compose logo generator screen with a Koin-provided LogoViewModel, and sets shared-Y
 * material transitions for entering, returning, exiting and reentering. It also listens on the
 * parent fragment manager for results from the input prompt and pro banner screens. Both listeners
 * expect the same envelope: a "key_status" string equal to "result_ok", then a nested Bundle under
 * "key_data_bundle" whose own "key_data_bundle" entry holds the payload object. Positive prompts
 * are passed on to the view model.
 */
package org.cyridex.aiart.logo_generator

import androidx.compose.runtime.Composable
import org.cyridex.aiart.logo_generator.compose.LogoGeneratorScreen
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.GenerationTypePrompt
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.global_args.InputPromptArgs
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LogoFragment : BaseComposeFragment<LogoViewModel>() {

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    /**
     * Resolved lazily through Koin's viewModel delegate, scoped to this fragment.
     */
    override val viewModel: LogoViewModel by viewModel()

    @Composable
    override fun SetupScreen(viewModel: LogoViewModel) {
        LogoGeneratorScreen(
            viewModel = viewModel,
        )
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        val inputPromptKey: IFragmentResult.Key<*> = FragmentResult.Key.InputPrompt
        // Passing this as the lifecycle owner means results arrive only while the fragment is at
        // least STARTED, and the listener is removed when the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener(inputPromptKey.requestKey, this) { _, bundle ->
            if (bundle.getString("key_status") != "result_ok") return@setFragmentResultListener
            // A missing inner bundle is silently ignored, but a payload of the wrong type throws
            // below and crashes the app.
            val dataBundle = bundle.getBundle("key_data_bundle") ?: return@setFragmentResultListener
            val data = dataBundle.get("key_data_bundle")
            if (data !is InputPromptArgs) {
                throw IllegalAccessException("Wrong data type! ${inputPromptKey.requestKey} $data")
            }

            // Only POSITIVE prompt results reach the view model; every other prompt type is
            // dropped.
            when (data.promptType) {
                GenerationTypePrompt.POSITIVE -> {
                    // A result carrying no prompt is ignored rather than clearing the current one.
                    val generateInputPrompt = data.generateInputPrompt ?: return@setFragmentResultListener
                    Timber.tag("TestCA").d(generateInputPrompt.toString())
                    updatePositiveInputPrompt(generateInputPrompt)
                }
                else -> Unit
            }
        }

        val bannerProKey: IFragmentResult.Key<*> = FragmentResult.Key.BannerProResult
        // Uses the same status and nested-bundle envelope as the input prompt listener, and throws
        // on a payload that is not a ProResult.
        parentFragmentManager.setFragmentResultListener(bannerProKey.requestKey, this) { _, bundle ->
            if (bundle.getString("key_status") != "result_ok") return@setFragmentResultListener
            val dataBundle = bundle.getBundle("key_data_bundle") ?: return@setFragmentResultListener
            val data = dataBundle.get("key_data_bundle")
            if (data !is ProResult) {
                throw IllegalAccessException("Wrong data type! ${bannerProKey.requestKey} $data")
            }
        }
    }

    /**
     * Forwards the selected positive prompt to the view model, which owns the screen state.
     */
    private fun updatePositiveInputPrompt(inputPrompt: GenerateInputPrompt) {
        viewModel.onUpdatePositiveInputPrompt(inputPrompt)
    }
}
