/*
 * Parcelable dialog arguments holding the file paths of the results, carried in the dialog's
 * Bundle.
 */
package org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultsWillBeGoneArgs(
    val results: List<Result>,
) : Parcelable {

    @Parcelize
    data class Result(
        val filePath: String,
    ) : Parcelable
}
