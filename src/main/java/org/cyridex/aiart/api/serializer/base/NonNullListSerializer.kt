/*
 * Wraps kotlinx ListSerializer around the element serializer and reuses its descriptor; null
 * elements are dropped after decoding, and encoding passes the list through unchanged.
 */
package org.cyridex.aiart.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal open class NonNullListSerializer<T>(serializer: KSerializer<T>) : KSerializer<List<T>> {

    private val delegateSerializer: KSerializer<List<T>> = ListSerializer(serializer)
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        // Nulls can only appear when T itself is nullable, e.g. [a, null, b] decodes to [a, b];
        // for a non-null T the list stays as it was decoded.
        return decoder.decodeSerializableValue(delegateSerializer).filterNotNull()
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        encoder.encodeSerializableValue(delegateSerializer, value)
    }
}
