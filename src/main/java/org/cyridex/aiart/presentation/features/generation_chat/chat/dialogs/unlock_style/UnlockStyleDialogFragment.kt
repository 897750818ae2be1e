/*
 * Hosts a Compose dialog screen bound to a Koin-provided view model, and turns user exits and
 * view-model events into dialog actions. Once the view exists, the window is sized, cancel and
 * back-key presses are forwarded to the view model, and collection of its event stream begins.
 * Each event then either opens an external link or dismisses the dialog.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.unlock_style

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnlockStyleDialogFragment : BaseComposeDialogFragment() {

    private val viewModel by viewModel<UnlockStyleDialogViewModel>()

    @Composable
    override fun SetupScreen() {
        UnlockStyleDialogScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupData()
    }

    private fun setupView() {
        dialog?.let {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and
            // its height fits the content.
            it.window?.setLayout(-1, -2)
            // Cancel and back presses both report to the view model; this fragment's own dismiss
            // call runs only on the Cancel event.
            it.setOnCancelListener { viewModel.onCancelClicked() }
            it.setOnBackKeyListener {
                viewModel.onCancelClicked()
            }
        }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the view returns to STARTED, so
            // links aren't opened while the view is in the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventUi.collect { eventUi ->
                        when (eventUi) {
                            is EventUi.OpenLink -> openUrl(eventUi.prompt)
                            // The state-loss variant avoids an exception if an event arrives after
                            // the fragment's state has been saved.
                            EventUi.Cancel -> dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the OpenLink event's prompt text and hands it, parsed as a URI, to whichever app
     * handles ACTION_VIEW.
     */
    internal fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

}
