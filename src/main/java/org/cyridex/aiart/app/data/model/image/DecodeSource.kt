/*
 * Sealed image decode input, which is either a file path or an InputStream.
 */
package org.cyridex.aiart.app.data.model.image

sealed class DecodeSource {
    data class Filepath(val filepath: String) : org.cyridex.aiart.app.data.model.image.DecodeSource()
    /**
     * The full name is needed because the nested class InputStream shadows java.io.InputStream
     * here.
     */
    data class InputStream(val inputStream: java.io.InputStream) :
        org.cyridex.aiart.app.data.model.image.DecodeSource()
}
