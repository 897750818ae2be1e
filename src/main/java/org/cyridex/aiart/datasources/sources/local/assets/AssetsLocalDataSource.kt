/*
 * Builds asset paths from a folder, an optional language segment and a file name; the image
 * methods pass the joined path through the assets manager and wrap it as a local image source.
 */
package org.cyridex.aiart.datasources.sources.local.assets

import org.cyridex.aiart.database.model.LangDb
import org.cyridex.aiart.datasources.managers.IAssetsManager
import org.cyridex.aiart.datasources.sources.local.toData
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.Lang

class AssetsLocalDataSource(
    private val assetsManager: IAssetsManager,
) : IAssetsLocalDataSource {

    override suspend fun getAssetImage(folderName: String, fileName: String): ImageSource.Local {
        return ImageSource.Local(getAssetsPathFile(folderName, fileName))
    }

    private fun getAssetsPathFile(folderName: String, fileName: String): String {
        return assetsManager.addAssetsPath("${folderName}/${fileName}")
    }

    /**
     * Unlike both image methods, returns the relative folder/lang/file path without addAssetsPath;
     * the middle segment is the string form of the converted LangDb value.
     */
    override suspend fun getAssetsPathFile(lang: Lang, folderName: String, fileName: String): String {
        return "${folderName}/${lang.toData()}/${fileName}"
    }

    private fun getAssetsPathFile(lang: LangDb, folderName: String, fileName: String): String {
        return assetsManager.addAssetsPath("${folderName}/${lang}/${fileName}")
    }

    override suspend fun getAssetImage(lang: Lang, folderName: String, fileName: String): ImageSource.Local {
        return ImageSource.Local(getAssetsPathFile(lang.toData(), folderName, fileName))
    }
}
