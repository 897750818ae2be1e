/*
 * Streams one file as a request body in 2048-byte chunks, reporting the file path and percent
 * uploaded after each chunk until a report reaches 100.
 */
package org.cyridex.aiart.api.request_body

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class RequestBodyWithProgressByOnePart(

private val file: File,
private val contentType: MediaType,
private val callback: (String, Int) -> Unit
) : RequestBody() {

companion object {
private const val DEFAULT_BUFFER_SIZE = 2048
}

/**
 * Stays true once 100 was reported, so a repeated writeTo sends no further callbacks.
 */
private var isProgressDone = false

override fun contentLength() = file.length()

override fun contentType() = contentType

override fun writeTo(sink: BufferedSink) {
val fileLength = file.length()
val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
val inSt = file.inputStream()
var uploaded = 0L
inSt.use {
var read = inSt.read(buffer)
do {
if (-1 == read) break
uploaded += read.toLong()
sink.write(buffer, 0, read)
if (!isProgressDone) {
// Integer math, for example 1024 of 4096 bytes gives 25.
val progressPercentage = (100 * uploaded / fileLength).toInt()
callback(file.absolutePath, progressPercentage)
isProgressDone = progressPercentage == 100
}
read = inSt.read(buffer)
} while (true)
}
}
}
