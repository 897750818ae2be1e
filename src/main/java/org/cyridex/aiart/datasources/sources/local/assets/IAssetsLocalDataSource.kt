/*
 * Declares asset lookups: an image by folder and file, optionally under a language path segment,
 * and that language-specific relative path itself.
 */
package org.cyridex.aiart.datasources.sources.local.assets

import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.Lang

interface IAssetsLocalDataSource {

    suspend fun getAssetImage(folderName: String, fileName: String): ImageSource.Local
    suspend fun getAssetsPathFile(lang: Lang, folderName: String, fileName: String): String
    suspend fun getAssetImage(lang: Lang, folderName: String, fileName: String): ImageSource.Local
}
