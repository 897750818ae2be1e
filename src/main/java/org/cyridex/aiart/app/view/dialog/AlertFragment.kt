/*
 * Shows a Material alert dialog described by an AlertMessageUi from the fragment arguments and
 * reports the user's choice as a fragment result. onCreateDialog reads the model and stores its
 * result key, which the buttons, the back key and cancel then use. The positive button sends OK,
 * while the negative button, the back key and cancelling all send cancel. When the model carries
 * no key, no result is sent.
 */
package org.cyridex.aiart.app.view.dialog

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultCancel
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener

class AlertFragment : DialogFragment() {

    /**
     * Set only in onCreateDialog, so handlers that run before it, or a model without a key, send
     * nothing.
     */
    private var fragmentResultKey: FragmentResult.Key<*>? = null

    fun setFragmentResultCancel() {
        fragmentResultKey?.let {
            setFragmentResultCancel(it)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResultCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ui = requireArguments()[ARG_ALERT_MESSAGE] as AlertMessageUi
        fragmentResultKey = ui.fragmentResultKey

        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AiArt_Material3_AlertDialog)
        if (ui.titleResId != 0) {
            builder.setTitle(ui.titleResId)
        }

        when {
            // Literal text takes priority over the resource id; if neither is set, the dialog
            // shows no message.
            !ui.textMessage.isNullOrEmpty() -> builder.setMessage(ui.textMessage)
            ui.textResId != 0 -> builder.setMessage(ui.textResId)
        }

        // A button is added only for the Text variant; any other ButtonUi leaves that button out.
        if (ui.btnPositive is AlertMessageUi.ButtonUi.Text) {
            builder.setPositiveButton(ui.btnPositive.resId) { dialog, _ ->
                dialog.dismiss()
                fragmentResultKey?.let { setFragmentResultOk(it) }
            }
        }

        if (ui.btnNegative is AlertMessageUi.ButtonUi.Text) {
            builder.setNegativeButton(ui.btnNegative.resId) { dialog, _ ->
                dialog.dismiss()
                setFragmentResultCancel()
            }
        }

        val dialog = builder.create()

        // If cancellable is true, an outside tap cancels the dialog, which reaches onCancel and
        // sends a cancel result.
        dialog.setCanceledOnTouchOutside(ui.cancellable)
        // Back press follows the same dismiss-then-cancel-result path as the negative button.
        dialog.setOnBackKeyListener {
            dialog.dismiss()
            setFragmentResultCancel()
        }

        return dialog
    }

    companion object {

        const val TAG = "AlertFragment"

        private const val ARG_ALERT_MESSAGE = "arg_alert_message"

        /**
         * The model goes into the arguments so onCreateDialog can read it again when the fragment
         * is recreated.
         */
        fun newInstance(alertMessageUi: AlertMessageUi): AlertFragment {
            return AlertFragment().apply {
                arguments = bundleOf(
                    ARG_ALERT_MESSAGE to alertMessageUi,
                )
            }
        }
    }
}
