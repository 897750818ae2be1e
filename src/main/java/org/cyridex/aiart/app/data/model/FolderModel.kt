package org.cyridex.aiart.app.data.model

import android.net.Uri

/**
 * A gallery folder (MediaStore bucket) with the uri of one of its images as preview.
 */
data class FolderModel(
    val id: Long,
    val title: String?,
    val previewUri: Uri,
)
