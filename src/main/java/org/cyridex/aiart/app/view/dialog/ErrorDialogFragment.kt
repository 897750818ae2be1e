/*
 * Shows a one-button error alert whose title and text come from an ErrorMessage stored in the
 * arguments. newInstance builds that message either directly or from a Throwable through
 * ErrorMessage.fromError. The dialog sends no result, and OK only dismisses it.
 */
package org.cyridex.aiart.app.view.dialog

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.cyridex.aiart.app.view.util.ErrorMessage

class ErrorDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The arguments must come from newInstance, because the cast needs a non-null
        // ErrorMessage.
        val message = arguments?.getSerializable(MESSAGE_KEY) as ErrorMessage
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AiArt_Material3_AlertDialog)
        // A title id of 0 means no title, but the text id is always used.
        if (message.titleResId != 0) {
            builder.setTitle(message.titleResId)
        }
        builder.setMessage(message.textResId)
        builder.setPositiveButton(R.string.common_ui_btn_ok) { dialog, _ ->
            dialog.dismiss()
        }
        return builder.create()
    }

    companion object {

        const val TAG = "ErrorDialogFragment"

        private const val MESSAGE_KEY = "id of message"

        /**
         * A null throwable is passed on to fromError, which picks the message.
         */
        fun newInstance(e: Throwable?): ErrorDialogFragment {
            return newInstance(ErrorMessage.fromError(e))
        }

        fun newInstance(errorMessage: ErrorMessage): ErrorDialogFragment {
            return ErrorDialogFragment().apply {
                arguments = bundleOf(
                    MESSAGE_KEY to errorMessage,
                )
            }
        }
    }
}
