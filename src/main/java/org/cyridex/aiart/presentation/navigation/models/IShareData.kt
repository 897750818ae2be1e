/*
 * File to share with its MIME type, authority and optional title and message.
 */
package org.cyridex.aiart.presentation.navigation.models

import java.io.File

interface IShareData {
    val file: File
    val mimeType: String
    val authority: String

    val title: String?

    val message: String?
}
