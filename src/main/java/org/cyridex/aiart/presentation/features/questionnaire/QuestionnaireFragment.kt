/*
 * Hosts the questionnaire Compose screen in a fragment: it reads an optional Parcelable from the
 * fragment arguments under "args", hands it to the Koin-built view model, and applies Material
 * shared-Y transitions on entering and leaving.
 */
package org.cyridex.aiart.presentation.features.questionnaire

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuestionnaireFragment : BaseComposeFragment<QuestionnaireViewModel>() {
    override val viewModel: QuestionnaireViewModel by viewModel {
        val args: Parcelable? = try {
            // With no arguments bundle or no "args" entry, args is null.
            arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The class-typed overload exists only from API 33, so older devices use the
                    // deprecated untyped call.
                    bundle.getParcelable("args", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("args")
                }
            }
        } catch (ex: Exception) {
            // Any read failure is logged and turns into null args instead of a crash.
            ex.printStackTrace()
            null
        }

        // The view model receives args even when null, so its definition must accept a missing
        // value.
        parametersOf(args)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        // The same transition is used whatever actionId is.
        setupMaterialSharedYExitReenterTransitions()
    }

    @Composable
    override fun SetupScreen(viewModel: QuestionnaireViewModel) {
        QuestionnaireScreen(viewModel)
    }
}
