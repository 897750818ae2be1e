/*
 * Holds one text in twelve languages, as a non-null String field per language code.
 */
package org.cyridex.aiart.database.model.dynamic_style

data class TextLangDb(
    val en: String,
    val de: String,
    val es: String,
    val pt: String,
    val fr: String,
    val ja: String,
    val it: String,
    val ko: String,
    val hi: String,
    val th: String,
    val tr: String,
    val ar: String,
)
