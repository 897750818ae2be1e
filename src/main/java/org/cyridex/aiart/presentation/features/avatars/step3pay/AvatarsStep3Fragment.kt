/*
 * Hosts the avatar payment screen in Compose, building its view model from the pack id read out of
 * the fragment arguments and reacting to the navigation events it emits. buildArgs writes the args
 * under the same key that the view model factory reads, so callers should create the fragment's
 * bundle with it.
 */
package org.cyridex.aiart.presentation.features.avatars.step3pay

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.extensions.showAlertMessageDialog
import org.cyridex.aiart.presentation.features.avatars.args.toPackIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getSystemBarsInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsStep3Fragment : BaseComposeFragment<AvatarsStep3ViewModel>() {

    /**
     * If the arguments are missing or reading them throws, the view model is handed a null
     * parameter instead of the fragment crashing.
     */
    override val viewModel by viewModel<AvatarsStep3ViewModel> {
        parametersOf(
            arguments?.let { bundle ->
                try {
                    // Android 13 and newer use the typed getParcelable overload; older versions
                    // fall back to the deprecated untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(ARGS, AvatarsStep3Args::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<AvatarsStep3Args>(
                            ARGS
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        )
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsStep3ViewModel) {
        AvatarsStep3PayScreen(viewModel)
    }

    override fun setupData() {
        super.setupData()

        // The coroutine is scoped to the view lifecycle owner, so collection is cancelled when the
        // fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns there, so events are not handled in the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.navigation.collect { value ->
                        when (value) {
                            NavigateUi.NextStep -> viewModel.onNavigateToUploadStep()
                            // An error shows the subscription sign-in alert, then asks the view
                            // model to reset its navigation state.
                            NavigateUi.Error -> {
                                showAlertMessageDialog(AlertMessageUi.SignInGooglePlayBySubscription)
                                viewModel.resetNavigation()
                            }
                            NavigateUi.Nothing -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    override fun setupSystemBarsOffsets() {
        with(binding.root) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val bars = getSystemBarsInsets(insets)
                // Only the bottom padding follows the system bar inset; the other sides keep their
                // current padding, and the insets are returned unchanged.
                setPadding(
                    /* left = */ paddingLeft,
                    /* top = */ paddingTop,
                    /* right = */ paddingRight,
                    /* bottom = */ bars.bottom
                )
                insets
            }
        }
    }

    companion object {
        private const val ARGS = "args"

        fun buildArgs(
            packId: Long
        ): Bundle {
            // The Long pack id is converted to a PackIdArg before being stored under ARGS.
            val args = AvatarsStep3Args(packId.toPackIdArg())
            return bundleOf(
                ARGS to args
            )
        }
    }
}
