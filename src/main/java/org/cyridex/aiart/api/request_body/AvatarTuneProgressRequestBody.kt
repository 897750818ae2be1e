/*
 * RequestBody that copies a file to the sink in reads of up to 2048 bytes and, after each write,
 * calls back with the running total.
 */
package org.cyridex.aiart.api.request_body

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Sends one image file of a tune and reports, after each chunk, the file's name and the bytes of it
 * written so far.
 */
class AvatarTuneProgressRequestBody(
    private val file: File,
    private val contentType: MediaType,
    private val progressCallback: (filename: String, bytesWritten: Long) -> Unit,
) : RequestBody() {

    /**
     * Taken from the file size up front, so it matches the bytes written only if the file does not
     * change in the meantime.
     */
    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType = contentType

    /**
     * Each call reopens the file and restarts the count from zero, so a body written again reports
     * its progress again from the start.
     */
    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(BUFFER_SIZE)
        var written = 0L
        file.inputStream().use { input ->
            while (true) {
                val read = input.read(buffer)
                // read returns -1 at end of file, which ends the loop; the use block then closes
                // the stream.
                if (read == -1) break
                sink.write(buffer, 0, read)
                written += read
                // Called once per chunk: a 5000-byte file gives callbacks at 2048, 4096 and 5000.
                progressCallback(file.name, written)
            }
        }
    }

    private companion object {
        const val BUFFER_SIZE = 2048
    }
}
