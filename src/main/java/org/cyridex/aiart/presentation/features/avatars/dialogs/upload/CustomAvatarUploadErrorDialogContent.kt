/*
 * Renders one text line from a string resource inside a column, styled with the theme's Roboto 15
 * regular typography.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.upload

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

// Content of the upload error alert dialog
@Composable
fun ColumnScope.CustomAvatarUploadingPhotoText() {
    // Being a ColumnScope extension, it can only be called inside a Column; it fills the column's
    // width, inset by the medium margin on both sides.
    TextUiCompose(
        text = R.string.avatar_step_uploading_photo_dialog_text.toTextUi(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ArtaTheme.dimens.mediumMargin),
        style = ArtaTheme.typography.roboto15Regular
    )
}
