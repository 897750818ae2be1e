/*
 * Shows the questionnaire invitation dialog and reports the user's choice to the caller as a
 * fragment result under the Questionnaire key. The view model gets the "args" parcelable from the
 * fragment arguments. Starting sends Yes with the view model's source. Skipping, cancelling or
 * pressing back sends No. Each path dismisses the dialog before posting its result.
 */
package org.cyridex.aiart.presentation.features.questionnaire.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AskQuestionnaireDialogFragment : BaseComposeDialogFragment() {

    private val viewModel: AskQuestionnaireDialogViewModel by viewModel {
        // Read the navigation args; a failed read passes null on to the view model
        var args: Parcelable? = null
        arguments?.let { bundle ->
            try {
                // API 33 and later offer the typed getParcelable, while older versions only have
                // the deprecated untyped call.
                args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("args", QuestionnaireArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("args")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen() {
        // Keyed on Unit, so the shown event fires when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.onQuestionnaireShown()
        }

        AskQuestionnaireDialogScreen(
            onStartClicked = {
                dismissAllowingStateLoss()
                setFragmentResultOkWithData(FragmentResult.Key.Questionnaire, QuestionnaireResult.Yes(viewModel.source))
            },
            onSkip = ::onCancelClicked,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the dialog window full width while its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Cancel and back key both go through onCancelClicked, so leaving the dialog either way
        // reports No.
        dialog?.setOnCancelListener { onCancelClicked() }
        dialog?.setOnBackKeyListener { onCancelClicked() }
    }

    private fun onCancelClicked() {
        dismissAllowingStateLoss()
        setFragmentResultOkWithData(FragmentResult.Key.Questionnaire, QuestionnaireResult.No)
    }
}
