/*
 * Decodes a pack status with its generated serializer and falls back to FAILED when decoding
 * throws, so an unrecognised or malformed status does not stop the parsing of the response that
 * contains it. Encoding uses the same generated serializer and has no fallback.
 */
package org.cyridex.aiart.api.serializer

import util.createDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.cyridex.aiart.api.response.avatars.PackStatusResponse

internal class AvatarPackStatusSerializer : KSerializer<PackStatusResponse.AvatarPackStatus> {

    override val descriptor: SerialDescriptor = createDescriptor("AvatarPackStatusSerializer")

    override fun deserialize(decoder: Decoder): PackStatusResponse.AvatarPackStatus =
        try {
            decoder.decodeSerializableValue(PackStatusResponse.AvatarPackStatus.serializer())
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Example: an unknown status string throws during decoding, the stack trace is
            // printed, and FAILED is returned.
            PackStatusResponse.AvatarPackStatus.FAILED
        }

    override fun serialize(encoder: Encoder, value: PackStatusResponse.AvatarPackStatus) {
        PackStatusResponse.AvatarPackStatus.serializer().serialize(encoder, value)
    }
}
