/*
 * Enumerates supported languages, each carrying a short code that toString returns.
 */
package org.cyridex.aiart.database.model

enum class LangDb(val value: String) {
    EN("en"),
    DE("de"),
    ES("es"),
    PT("pt"),
    FR("fr"),
    JA("ja"),
    IT("it"),
    KO("ko"),
    HI("hi"),
    TH("th"),
    TR("tr"),
    AR("ar"),
    ;

    override fun toString() = value

    companion object {
        fun fromString(value: String): LangDb? {
            // Rebuilds the code map on each call; an unknown code such as "xx" yields null.
            return entries.associateBy { it.value }[value]
        }
    }
}
