package org.cyridex.aiart.models

import java.io.File

/**
 * A file ready to share: its mime type, the FileProvider authority that builds its uri, and the
 * optional title and message of the share sheet.
 */
data class ShareData(
    val file: File,
    val mimeType: String,
    val authority: String,
    val title: String? = null,
    val message: String? = null,
)
