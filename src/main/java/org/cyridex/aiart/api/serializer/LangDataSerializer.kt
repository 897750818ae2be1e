/*
 * Decodes LangData with its generated serializer and substitutes EN when decoding throws; encoding
 * writes the value with that same generated serializer and has no fallback.
 */
package org.cyridex.aiart.api.serializer

import util.createDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.cyridex.aiart.api.model.LangData

internal class LangDataSerializer : KSerializer<LangData> {

    constructor()

    override val descriptor: SerialDescriptor = createDescriptor("LangDataSerializer")

    override fun deserialize(decoder: Decoder): LangData =
        try {
            decoder.decodeSerializableValue(LangData.serializer())
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any Exception lands here, so an unknown language value and a token of the wrong
            // shape both become EN.
            LangData.EN
        }

    override fun serialize(encoder: Encoder, value: LangData) {
        LangData.serializer().serialize(encoder, value)
    }
}
