/*
 * Parcelable enum naming the two tutorial kinds, so one can travel in an Android Bundle.
 */
package org.cyridex.aiart.presentation.uikit.dialogs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TutorialTypeUi : Parcelable {
    TEXT_TO_IMAGE,
    IMAGE_TO_IMAGE,
}
