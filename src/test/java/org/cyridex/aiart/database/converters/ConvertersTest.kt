/*
 * Checks that each MessageTypeDb entry is written and read back unchanged, that an unknown stored
 * name and a null type both give null, and that a Calendar keeps its exact milliseconds.
 */
package org.cyridex.aiart.database.converters

import org.cyridex.aiart.database.model.MessageTypeDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConvertersTest {

    @Test
    fun messageTypeIsStoredByValueAndReadBack() {
        val converter = MessageTypeConverter()
        MessageTypeDb.entries.forEach { type ->
            assertEquals(type, converter.toType(converter.fromType(type)))
        }
        // An unknown name yields null instead of throwing.
        assertNull(converter.toType("NO_SUCH_TYPE"))
        assertNull(converter.fromType(null))
    }

    @Test
    fun calendarIsStoredAsMillisAndNullStaysNull() {
        val converter = NullableCalendarConverter()
        assertEquals(1_700_000_000_123L, converter.fromCalendar(converter.toCalendar(1_700_000_000_123L)))
        assertNull(converter.toCalendar(null))
    }
}
