/*
 * Hosts the rating questions screen in a dialog fragment. The composable screen receives the view
 * model and two callbacks. Each callback closes the dialog and posts an OK fragment result whose
 * key tells the caller whether rating was cancelled or finished. Tapping outside, cancelling and
 * pressing back all take the cancel path.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomAvatarQuestionsRateDialogFragment : BaseComposeDialogFragment() {

    val viewModel: CustomAvatarQuestionsRateViewModel by viewModel()

    private fun onCancelClicked() {
        // Unlike a plain dismiss, this does not throw if the fragment's state has already been
        // saved.
        dismissAllowingStateLoss()
        setFragmentResultOk(FragmentResult.Key.AvatarQuestionsRateCancel)
    }

    private fun onSuccessClicked() {
        dismissAllowingStateLoss()
        setFragmentResultOk(FragmentResult.Key.AvatarQuestionsRateSuccess)
    }

    @Composable
    override fun SetupScreen() {
        CustomAvatarQuestionsRateDialogScreen(
            viewModel,
            ::onCancelClicked,
            ::onSuccessClicked,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 and -2 are the platform's match-parent width and wrap-content height.
        dialog?.window?.setLayout(-1, -2)
        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnCancelListener { onCancelClicked() }
            dialog.setOnBackKeyListener { onCancelClicked() }
        }
    }
}
