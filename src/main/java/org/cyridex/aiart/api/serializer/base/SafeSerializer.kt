/*
 * Delegates to the wrapped serializer and reuses its descriptor; any exception during decoding
 * becomes a null result after the stack trace is printed.
 */
package org.cyridex.aiart.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal open class SafeSerializer<T>(private val serializer: KSerializer<T>) : KSerializer<T> {

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): T = try {
        decoder.decodeSerializableValue(serializer)
    } catch (e: Exception) {
        e.printStackTrace()
        // The cast to T is unchecked, so this null reaches the caller even when T is a non-null
        // type.
        null
    } as T

    override fun serialize(encoder: Encoder, value: T) {
        // A null value makes no encoder call at all.
        if (value != null) {
            encoder.encodeSerializableValue(serializer, value)
        }
    }
}
