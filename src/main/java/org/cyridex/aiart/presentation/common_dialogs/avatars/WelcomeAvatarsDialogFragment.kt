/*
 * Shows a Compose welcome dialog and reports the user's choice to the caller as a fragment result
 * under the WelcomeAvatars key. The try action reports Yes. The screen's dismiss callback, the
 * dialog's cancel listener and the back key all report No. Each path tells the view model first,
 * then dismisses, then sets the result.
 */
package org.cyridex.aiart.presentation.common_dialogs.avatars

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import org.cyridex.aiart.models.WelcomeAvatarsResult
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeAvatarsDialogFragment : BaseComposeDialogFragment() {

    private val viewModel: WelcomeAvatarsDialogViewModel by viewModel()

    @Composable
    override fun SetupScreen() {
        // Keyed on Unit, so onScreenShowed runs once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.onScreenShowed()
        }
        WelcomeAvatarsDialogScreen(
            onTryClicked = {
                viewModel.onBtnPositiveClicked()
                dismissAllowingStateLoss()
                setFragmentResultOkWithData(
                    fragmentResultKey = FragmentResult.Key.WelcomeAvatars,
                    result = WelcomeAvatarsResult.Yes,
                )
            },
            onDismiss = ::onCancelClicked,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stretches the window to full width while its height follows the content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog?.apply {
            // Cancel and back press share onCancelClicked, so they give the same No result as the
            // screen's dismiss.
            setOnCancelListener { onCancelClicked() }
            setOnBackKeyListener { onCancelClicked() }
        }
    }

    private fun onCancelClicked() {
        viewModel.onCancelClicked()
        dismissAllowingStateLoss()
        setFragmentResultOkWithData(
            fragmentResultKey = FragmentResult.Key.WelcomeAvatars,
            result = WelcomeAvatarsResult.No,
        )
    }
}
