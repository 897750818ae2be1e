/*
 * Declares how callers get a local asset image, either from a per-language subfolder or straight
 * from a folder, returned as ImageSource.Local.
 */
package org.cyridex.aiart.app.data.datasources.local.assets

import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.data.model.Lang

interface IAssetsLocalDataSource {

    suspend fun getAssetImage(
        lang: Lang,
        folderName: String,
        fileName: String,
    ): ImageSource.Local

    suspend fun getAssetImage(folderName: String, fileName: String): ImageSource.Local
}
