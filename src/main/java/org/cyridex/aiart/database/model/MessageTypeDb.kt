/*
 * Lists the message kinds, each paired with the string stored for it; toString returns that string
 * and fromString maps it back.
 */
package org.cyridex.aiart.database.model

@Suppress("ClassName")
enum class MessageTypeDb(val value: String) {
    TEXT("TEXT"),
    TEXT_RICH("TEXT_RICH"),

    ERROR("ERROR"),
    ERROR_WITH_ACTION("ERROR_WITH_ACTION"),

    GENERATION_REQUEST("GENERATION_REQUEST"),
    GENERATION_PROGRESS("GENERATION_PROGRESS"),
    GENERATION_RESULT("GENERATION_RESULT"),
    GENERATION_RESULT_IN_PROGRESS("GENERATION_RESULT_IN_PROGRESS");

    companion object {
        /**
         * Rebuilds the lookup map on every call, and an unknown string gives null instead of
         * throwing.
         */
        fun fromString(value: String) =
            entries.associateBy(MessageTypeDb::value)[value]
    }

    override fun toString() = value
}
