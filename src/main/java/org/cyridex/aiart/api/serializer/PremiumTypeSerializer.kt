/*
 * Decodes PremiumType with its generated serializer and returns FREE whenever decoding throws;
 * encoding writes the value with the same generated serializer and has no fallback.
 */
package org.cyridex.aiart.api.serializer

import util.createDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.cyridex.aiart.api.response.PremiumType

internal class PremiumTypeSerializer : KSerializer<PremiumType> {

    constructor()

    override val descriptor: SerialDescriptor = createDescriptor("PremiumTypeSerializer")

    override fun deserialize(decoder: Decoder): PremiumType =
        try {
            decoder.decodeSerializableValue(PremiumType.serializer())
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The stack trace is only printed, so a malformed premium type from the server reads
            // as FREE and the caller sees no error.
            PremiumType.FREE
        }

    override fun serialize(encoder: Encoder, value: PremiumType) {
        PremiumType.serializer().serialize(encoder, value)
    }
}
