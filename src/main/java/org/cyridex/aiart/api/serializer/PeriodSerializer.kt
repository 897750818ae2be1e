/*
 * Converts java.time.Period to and from its ISO-8601 text form, e.g. one year and two months is
 * "P1Y2M" in both directions.
 */
package org.cyridex.aiart.api.serializer

import util.createDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Period

internal class PeriodSerializer : KSerializer<Period> {

    constructor()

    override val descriptor = createDescriptor("Period")

    /**
     * There is no fallback here: text that Period.parse rejects, such as "1M", throws
     * DateTimeParseException to the caller.
     */
    override fun deserialize(decoder: Decoder): Period =
        Period.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Period) {
        encoder.encodeString(value.toString())
    }
}
