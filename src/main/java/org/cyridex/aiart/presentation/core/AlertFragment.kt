/*
 * Shows an alert dialog built from an IAlertMessageUi in its arguments and reports the user's
 * choice as a fragment result. newInstance stores the message in the argument bundle. SetupScreen
 * reads it back, keeps its result key and renders the title, text and buttons. onViewCreated reads
 * it again to set outside-touch cancelling and the back key. The positive button sends an OK
 * result, while the negative button, the back key and cancelling each send a cancel result, in
 * every case only when a key was given.
 */
package org.cyridex.aiart.presentation.core

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultCancel
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.navigation.models.IAlertMessageUi
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult
import org.cyridex.aiart.presentation.uikit.compose.CommonAlertDialog
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

class AlertFragment : BaseComposeDialogFragment() {

    /**
     * Stays null until SetupScreen runs, and while it is null no result is sent.
     */
    private var fragmentResultKey: IFragmentResult.Key<*>? = null

    private fun setFragmentResultCancel() {
        fragmentResultKey?.let { setFragmentResultCancel(it) }
    }

    @Composable
    override fun SetupScreen() {
        val bundle = requireArguments()
        // A failed read falls back to null, but the !! below then throws, so the arguments must
        // hold an IAlertMessageUi.
        val parcelable: Parcelable? =
            try {
                // API 33 adds the typed getParcelable; older versions use the deprecated untyped
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(ARG_ALERT_MESSAGE, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(ARG_ALERT_MESSAGE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        val alertMessageUi = parcelable!! as IAlertMessageUi
        fragmentResultKey = alertMessageUi.fragmentResultKey
        val positiveButton = alertMessageUi.btnPositive
        val negativeButton = alertMessageUi.btnNegative

        // Button titles come only from Button.Text variants; any other variant gives null.
        CommonAlertDialog(
            modifier = Modifier
                .fillMaxSize()
                .background(ArtaTheme.colors.background)
                .padding(ArtaTheme.dimens.smallMargin),
            title = when {
                // The title prefers a non-blank string, then a non-zero resource id, else no text;
                // the body text below checks for emptiness rather than blankness.
                alertMessageUi.titleMessage.isNullOrBlank().not() -> alertMessageUi.titleMessage.toTextUi()
                alertMessageUi.titleResId != 0 -> alertMessageUi.titleResId.toTextUi()
                else -> TextUi.NoText
            },
            positiveButtonTitle = when (positiveButton) {
                is IAlertMessageUi.Button.Text -> positiveButton.resId.toTextUi()
                else -> null
            },
            negativeButtonTitle = when (negativeButton) {
                is IAlertMessageUi.Button.Text -> negativeButton.resId.toTextUi()
                else -> null
            },
            onClickPositive = {
                dialog?.dismiss()
                fragmentResultKey?.let { setFragmentResultOk(it) }
            },
            onClickNegative = {
                dialog?.dismiss()
                setFragmentResultCancel()
            },
            content = {
                TextUiCompose(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                    style = ArtaTheme.typography.roboto15Regular,
                    text = when {
                        alertMessageUi.textMessage.isNullOrEmpty().not() -> alertMessageUi.textMessage.toTextUi()
                        alertMessageUi.textResId != 0 -> alertMessageUi.textResId.toTextUi()
                        else -> TextUi.NoText
                    }
                )
            }
        )
    }

    /**
     * Calling dialog.dismiss() does not trigger onCancel, which is why the buttons and the back
     * key send their own results.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResultCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        val parcelable: Parcelable? =
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(ARG_ALERT_MESSAGE, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(ARG_ALERT_MESSAGE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        val alertMessageUi = parcelable!! as IAlertMessageUi

        // Outside-touch cancelling follows the message and replaces the true set in onCreateDialog
        // of the base class.
        dialog?.setCanceledOnTouchOutside(alertMessageUi.cancellable)

        // The handler does the same as the negative button: it dismisses, then sends a cancel
        // result.
        dialog?.setOnBackKeyListener {
            dialog?.dismiss()
            setFragmentResultCancel()
        }
    }

    companion object {
        const val TAG = "AlertFragment"

        /**
         * The message travels as a Parcelable in the arguments, so it survives fragment recreation
         * and is read by both SetupScreen and onViewCreated.
         */
        fun newInstance(alertMessageUi: IAlertMessageUi): AlertFragment {
            return AlertFragment().apply {
                arguments = bundleOf(ARG_ALERT_MESSAGE to alertMessageUi)
            }
        }

        private const val ARG_ALERT_MESSAGE = "arg_alert_message"
    }
}
