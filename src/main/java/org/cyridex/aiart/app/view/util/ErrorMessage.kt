/*
 * Maps a failure to one of two fixed error dialogs, each made of a pair of string resources.
 * UnknownHostException and ConnectException give NoInternetConnection; SocketTimeoutException,
 * null and every other throwable give NotResponding.
 */
package org.cyridex.aiart.app.view.util

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.annotation.StringRes
import java.io.Serializable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Fixed error dialogs, each with a title and a text; passed to ErrorDialogFragment as Serializable.
 */
sealed class ErrorMessage(
    @StringRes val titleResId: Int,
    @StringRes val textResId: Int,
) : Serializable {

    object NoInternetConnection : ErrorMessage(
        titleResId = R.string.error_no_internet_connection_title,
        textResId = R.string.error_no_internet_connection_text,
    )

    object NotResponding : ErrorMessage(
        titleResId = R.string.error_not_responding_title,
        textResId = R.string.error_not_responding_text,
    )

    companion object {
        fun fromError(throwable: Throwable?): ErrorMessage {
            // A null throwable matches no is-branch, so it falls through to else.
            return when (throwable) {
                is SocketTimeoutException -> NotResponding
                is UnknownHostException,
                is ConnectException -> NoInternetConnection
                else -> NotResponding
            }
        }
    }
}
