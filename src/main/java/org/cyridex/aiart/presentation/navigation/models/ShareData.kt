package org.cyridex.aiart.presentation.navigation.models

import java.io.File

/**
 * @param mimeType
 * For getting mime type got to
 *      [android.webkit.MimeTypeMap].
 *      For example: MimeTypeMap.getSingleton()
 *          .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl("file_name.png")) // image/png
 */
data class ShareData(
    override val file: File,
    override val mimeType: String,
    override val authority: String,
    override val title: String? = null,
    override val message: String? = null,
) : IShareData
