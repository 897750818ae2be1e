package org.cyridex.aiart.app.managers

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.io.InputStream

class AssetsManager(
    context: Context
) : IAssetsManager {

    companion object {
        private const val ASSETS_PATH = "file:///android_asset/"
    }

    private val assets = context.assets

    private fun String.toAssetsPath(): String = "$ASSETS_PATH$this"

    override fun addAssetsPath(path: String): String {
        return path.toAssetsPath()
    }

    override fun openFileInputStream(filePath: String): InputStream? {
        return try {
            // The stream is returned open, so the caller must close it.
            assets.open(filePath).buffered()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    override fun readTextFromFile(filename: String): String {
        return try {
            assets.open(filename).bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    override fun openFileInputStream(uri: Uri): InputStream? {
        // Drops as many characters as the prefix has, without checking them, which undoes
        // addAssetsPath: the example URI gives "img/a.png" again.
        val accManualPath = uri.toString().substring(ASSETS_PATH.length, uri.toString().length)
        return openFileInputStream(accManualPath)
    }
}
