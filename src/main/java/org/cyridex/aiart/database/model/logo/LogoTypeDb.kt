package org.cyridex.aiart.database.model.logo

/**
 * Type kinds whose string value round-trips through toString and fromString.
 */
enum class LogoTypeDb(val value: String) {
    ERROR("ERROR"),
    GENERATION_REQUEST("GENERATION_REQUEST"),
    GENERATION_RESULT("GENERATION_RESULT");

    override fun toString(): String {
        return value
    }

    companion object {

        fun fromString(value: String): LogoTypeDb? {
            // Builds a fresh map on each call, and matching is case-sensitive, so "error" returns
            // null.
            return entries.associateBy(LogoTypeDb::value)[value]
        }
    }
}
