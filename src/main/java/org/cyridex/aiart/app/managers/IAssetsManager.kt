/*
 * Opens assets by path or by Uri and reads whole text files; the stream openers return a nullable
 * stream, so callers must handle null.
 */
package org.cyridex.aiart.app.managers

import android.net.Uri
import java.io.InputStream

/**
 * Reads files bundled in the app's assets and builds their file:///android_asset/ paths.
 */
interface IAssetsManager {
    fun addAssetsPath(path: String): String
    fun openFileInputStream(filePath: String): InputStream?
    fun openFileInputStream(uri: Uri): InputStream?
    fun readTextFromFile(filename: String): String
}
