package org.cyridex.aiart.api.serializer

import util.createDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class ServerDateSerializer : KSerializer<Date> {

    constructor()

    /**
     * SimpleDateFormat is not thread-safe, so one instance must not be shared across concurrent
     * decodes. The time zone is set to UTC to match the literal 'Z'.
     */
    private val dateFormat = SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

    override val descriptor: SerialDescriptor = createDescriptor("ServerDate")

    override fun deserialize(decoder: Decoder): Date =
        try {
            dateFormat.parse(decoder.decodeString())!!
        } catch (ex: Exception) {
            // An unparseable date becomes the current time instead of an error.
            Date()
        }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(dateFormat.format(value))
    }

    private companion object {
        private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
