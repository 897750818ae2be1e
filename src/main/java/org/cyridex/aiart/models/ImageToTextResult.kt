/*
 * Image-to-text outcome: a success with its prompt, a cancel, or an error, each parcelable.
 */
package org.cyridex.aiart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ImageToTextResult : Parcelable {
    @Parcelize
    data class Success(val prompt: String) : ImageToTextResult

    @Parcelize
    object Cancel : ImageToTextResult

    @Parcelize
    object Error : ImageToTextResult
}
