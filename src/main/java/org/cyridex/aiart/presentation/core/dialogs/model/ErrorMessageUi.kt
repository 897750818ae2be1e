/*
 * Describes the error dialogs the presentation layer can show, each as a fixed title string, body
 * string and positive button, and maps a thrown error to one of them. The sealed class holds the
 * three resource values, each object fills them in, and fromError picks an object by the runtime
 * type of the throwable.
 */
package org.cyridex.aiart.presentation.core.dialogs.model

import androidx.annotation.StringRes
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.app.data.model.error.NoInternetException
import org.cyridex.aiart.models.error.InternetConnectionException
import org.cyridex.aiart.presentation.core.extensions.logWTF
import org.cyridex.aiart.presentation.core.R
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi.Button

internal sealed class ErrorMessageUi(
    @StringRes override val titleResId: Int,
    @StringRes override val textResId: Int,
    override val btnPositive: Button,
) : IErrorMessageUi {

    @Parcelize
    object NoInternetConnection : ErrorMessageUi(
        titleResId = R.string.error_no_internet_connection_title,
        textResId = R.string.error_no_internet_connection_text,
        btnPositive = Button.Text(R.string.common_ui_btn_ok)
    )

    @Parcelize
    object GooglePlay : ErrorMessageUi(
        titleResId = R.string.error_google_play_title,
        textResId = R.string.error_google_play_text,
        btnPositive = Button.Text(R.string.common_ui_btn_ok)
    )

    @Parcelize
    object NotResponding : ErrorMessageUi(
        titleResId = R.string.error_not_responding_title,
        textResId = R.string.error_not_responding_text,
        btnPositive = Button.Text(R.string.common_ui_btn_ok)
    )

    companion object {
        fun fromError(throwable: Throwable): ErrorMessageUi {
            // Branches are tested top to bottom by runtime type, so subclasses of the listed
            // exceptions match too. For example, a SocketTimeoutException gives NotResponding and
            // an UnknownHostException gives NoInternetConnection. GooglePlay is never returned
            // here.
            return when (throwable) {
                is SocketTimeoutException -> {
                    NotResponding
                }
                is UnknownHostException,
                is ConnectException,
                is NoInternetException,
                is InternetConnectionException -> {
                    NoInternetConnection
                }
                else -> {
                    // Any other type is logged, then treated as NotResponding, so the caller still
                    // gets a dialog.
                    logWTF {
                        "Error Message UI for ${throwable::class.java} not found"
                    }
                    NotResponding
                }
            }
        }
    }
}
