/*
 * Contract for reading bundled asset files as text or streams, and for building asset URIs from
 * relative paths.
 */
package org.cyridex.aiart.datasources.managers

import android.net.Uri
import java.io.InputStream

interface IAssetsManager {
    fun readTextFromFile(filename: String): String
    fun openFileInputStream(filePath: String): InputStream?
    fun openFileInputStream(uri: Uri): InputStream?
    fun addAssetsPath(path: String): String
    fun getAssetsPath(path: String): String
}
