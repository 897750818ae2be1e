/*
 * Shows the onboarding Compose screen inside a fragment and overrides both transition hooks to do
 * nothing. Its OnboardingViewModel is built by Koin from the Parcelable stored under the "args"
 * key in the fragment arguments.
 */
package org.cyridex.aiart.presentation.features.onboarding

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OnboardingFragment : BaseComposeFragment<OnboardingViewModel>() {
    @Composable
    override fun SetupScreen(viewModel: OnboardingViewModel) {
        OnboardingScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {}
    override fun setupExitReenterTransitions(actionId: Int) {}

    override val viewModel by viewModel<OnboardingViewModel> {
        // This runs on first access to viewModel. It sits outside the try block, so a fragment
        // with no arguments throws instead of falling back to null.
        val bundle = requireArguments()
        parametersOf(
            try {
                // On API 33 and above, the typed overload is used; older versions use the untyped
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("args", Parcelable::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("args")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            },
        )
    }
}
