/*
 * Base for dialogs whose content is written in Compose. onCreateDialog makes the window background
 * transparent and allows cancelling by back press and outside touch. onCreateView returns a
 * ComposeView that renders the subclass's SetupScreen inside ArtaTheme.
 */
package org.cyridex.aiart.presentation.core

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

abstract class BaseComposeDialogFragment : DialogFragment() {

    @Composable
    abstract fun SetupScreen()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setupView()
    }

    private fun setupView(): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed and rebuilt along with it.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ArtaTheme {
                SetupScreen()
            }
        }
    }
}
