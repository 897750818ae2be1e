package org.cyridex.aiart.datasources.managers

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import logging.LoggerHolder

class AssetsManager(context: Context) : IAssetsManager {

    private val assets: AssetManager = context.assets

    /**
     * The reader is closed by use. On IOException the stack trace is printed, the message is
     * logged, and an empty string is returned.
     */
    override fun readTextFromFile(filename: String): String {
        return try {
            assets.open(filename).bufferedReader().use(BufferedReader::readText)
        } catch (t: IOException) {
            t.printStackTrace()
            LoggerHolder.logger.log(t.message)
            ""
        }
    }

    /**
     * Returns a buffered stream that the caller must close, or null if the asset cannot be opened.
     */
    override fun openFileInputStream(filePath: String): InputStream? {
        var inputStream: InputStream? = null
        try {
            val inputStreamBase = assets.open(filePath)
            inputStream = inputStreamBase.buffered()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return inputStream
    }

    override fun openFileInputStream(uri: Uri): InputStream? {
        // Strip the asset URI prefix to get the path inside the assets folder
        val fileRawUri = uri.toString().substring(ASSETS_PATH.length)
        return openFileInputStream(fileRawUri)
    }

    private fun String.toAssetsPath(): String {
        return "$ASSETS_PATH$this"
    }

    override fun addAssetsPath(path: String): String {
        return path.toAssetsPath()
    }

    override fun getAssetsPath(path: String): String {
        return "$ASSETS_PATH$path"
    }

    companion object {
        private const val ASSETS_PATH = "file:///android_asset/"
    }
}
