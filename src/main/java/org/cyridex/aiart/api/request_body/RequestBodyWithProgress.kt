/*
 * Wraps a multipart body so uploads report percent progress: writeTo wraps the sink in a counting
 * sink, the multipart body writes through it, then everything is flushed.
 */
package org.cyridex.aiart.api.request_body

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class RequestBodyWithProgress(
private val multipartBody: MultipartBody,
var onUploadProgress: ((progress: Int) -> Unit)? = null
) : RequestBody() {

override fun contentLength(): Long = multipartBody.contentLength()

override fun contentType(): MediaType = multipartBody.contentType()

private var mCountingSink: CountingSink? = null

override fun writeTo(sink: BufferedSink) {
mCountingSink = CountingSink(sink)
val countingBufferedSink = mCountingSink?.buffer()
multipartBody.writeTo(countingBufferedSink!!)

// Flush certain that the entire body is written to the socket
countingBufferedSink.flush()
}

inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
private var bytesWritten = 0L
override fun write(source: Buffer, byteCount: Long) {
bytesWritten += byteCount
// Percent of the total length, for example 512 of 2048 bytes gives 25; float math keeps small
// fractions until truncation.
onUploadProgress?.invoke((100F * bytesWritten / contentLength()).toInt())

super.write(source, byteCount)
// Flushing each chunk pushes bytes on at once, so progress follows data handed downstream.
delegate.flush()
}
}
}
