/*
 * Three navigation outcomes for this step: none, error, or the photo upload step.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

sealed class NavigateUi {
    object Nothing : NavigateUi()
    object Error : NavigateUi()
    object UploadPhotosStep : NavigateUi()
}
