/*
 * Builds ImageSource.Local values for bundled asset images by joining a folder, an optional
 * language and a file name into a relative path. That path goes through
 * assetsManager.addAssetsPath, and its result becomes the image's path. The language overload
 * first maps Lang to LangDb with toData.
 */
package org.cyridex.aiart.app.data.datasources.local.assets

import org.cyridex.aiart.app.data.datasources.local.toData
import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.managers.IAssetsManager
import org.cyridex.aiart.database.model.LangDb

class AssetsLocalDataSource(
    private val assetsManager: IAssetsManager
) : IAssetsLocalDataSource {

    override suspend fun getAssetImage(lang: Lang, folderName: String, fileName: String): ImageSource.Local {
        return ImageSource.Local(getAssetsPathFile(lang.toData(), folderName, fileName))
    }

    override suspend fun getAssetImage(folderName: String, fileName: String): ImageSource.Local {
        return ImageSource.Local(getAssetsPathFile(folderName, fileName))
    }

    private fun getAssetsPathFile(lang: LangDb, folderName: String, fileName: String): String {
        // The language segment is LangDb's string form, so folder "styles" and file "a.png" give
        // "styles/<lang>/a.png".
        val filePath = "$folderName/$lang/$fileName"
        return assetsManager.addAssetsPath(filePath)
    }

    private fun getAssetsPathFile(folderName: String, fileName: String): String {
        // This is the same join without the language segment, giving "styles/a.png".
        val filePath = "$folderName/$fileName"
        return assetsManager.addAssetsPath(filePath)
    }
}
