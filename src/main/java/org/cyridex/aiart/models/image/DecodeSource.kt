/*
 * Says where image data to decode comes from: an already open stream or a file path.
 */
package org.cyridex.aiart.models.image

sealed class DecodeSource {
    data class InputStream(val inputStream: java.io.InputStream) : DecodeSource()
    data class Filepath(val filepath: String) : DecodeSource()
}
