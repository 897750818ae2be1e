/*
 * Dialog fragment that shows an IErrorMessageUi in a CommonAlertDialog. newInstance stores the
 * message in the fragment arguments. SetupScreen reads it back and uses its title and text
 * resource ids. A positive button appears only when btnPositive is the Text variant, and clicking
 * it dismisses the dialog.
 */
package org.cyridex.aiart.presentation.core

import android.os.Build
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi
import org.cyridex.aiart.presentation.uikit.compose.CommonAlertDialog
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

class ErrorDialogFragment : BaseComposeDialogFragment() {

    companion object {
        /**
         * Bundle key used both to write and to read the message argument.
         */
        private const val MESSAGE_KEY = "id of message"
        const val TAG = "ErrorDialogFragment"

        fun newInstance(errorMessage: IErrorMessageUi): ErrorDialogFragment {
            return ErrorDialogFragment().apply {
                // bundleOf stores the message as a Parcelable; a value of an unsupported type
                // makes bundleOf throw IllegalArgumentException.
                arguments = bundleOf(MESSAGE_KEY to errorMessage)
            }
        }
    }

    @Composable
    override fun SetupScreen() {
        val message = arguments?.let { bundle ->
            val parcelable: Parcelable? = try {
                // From API 33 the typed getParcelable is used; older releases only have the
                // untyped, deprecated form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(MESSAGE_KEY, IErrorMessageUi::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(MESSAGE_KEY)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            parcelable as IErrorMessageUi?
        }!!

        CommonAlertDialog(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ArtaTheme.colors.background, shape = RectangleShape)
                .padding(ArtaTheme.dimens.smallMargin),
            title = if (message.titleResId != 0) {
                // A titleResId of 0 means no title and gives TextUi.NoText.
                message.titleResId.toTextUi()
            } else {
                TextUi.NoText
            },
            positiveButtonTitle = (message.btnPositive as? IErrorMessageUi.Button.Text)?.resId?.toTextUi(),
            negativeButtonTitle = null,
            onClickPositive = remember(this) {
                {
                    // remember(this) keeps one click lambda for this fragment across
                    // recompositions.
                    dialog?.dismiss()
                }
            },
        ) {
            TextUiCompose(
                if (message.textResId != 0) {
                    // The body follows the same rule: a textResId of 0 shows no text.
                    message.textResId.toTextUi()
                } else {
                    TextUi.NoText
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                style = ArtaTheme.typography.roboto15Regular,
            )
        }
    }
}
