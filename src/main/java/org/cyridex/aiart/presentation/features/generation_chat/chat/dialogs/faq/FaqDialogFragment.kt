/*
 * Shows an FAQ message in a dialog stretched to full width, with its content drawn by
 * FaqDialogScreen. Callers pass the message in through buildArgs, and SetupScreen reads it back
 * from the arguments, rendering nothing when it is absent or cannot be read. The cancel listener,
 * the back key and the screen's close button all end in onBtnBackClicked, which dismisses the
 * dialog.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.faq

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.features.generation_chat.chat.FaqMessageUi
import org.koin.androidx.viewmodel.ext.android.viewModel

class FaqDialogFragment : BaseComposeDialogFragment() {

    private val viewModel by viewModel<FaqDialogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        dialog?.let { dialog ->

            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setOnCancelListener(::onDialogCancel)
            dialog.setOnBackKeyListener(::onBtnBackClicked)
        }
    }

    @Composable
    override fun SetupScreen() {

        val arguments = requireArguments()
        // Uses the typed getter from API 33 and the deprecated one below it; any exception while
        // reading is printed and treated as no message.
        val safeStorageParcelable = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(ARG_FAQ_MESSAGE, FaqMessageUi::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<FaqMessageUi>(ARG_FAQ_MESSAGE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Returning early emits no content, which leaves an empty dialog.
        val message = safeStorageParcelable ?: return


        FaqDialogScreen(
            viewModel = viewModel,
            styleInfo = message,
            onCloseClicked = ::onBtnBackClicked
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDialogCancel(di: DialogInterface) {
        onBtnBackClicked()
    }

    private fun onBtnBackClicked() {
        // Unlike plain dismiss, this does not throw when the state has already been saved.
        dismissAllowingStateLoss()
    }

    companion object {

        private const val ARG_FAQ_MESSAGE = "arg_faq_message"

        fun buildArgs(message: FaqMessageUi): Bundle =
            bundleOf(ARG_FAQ_MESSAGE to message)
    }

}
