/*
 * Lists the supported language codes; each constant holds its lowercase two-letter code.
 */
package org.cyridex.aiart.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LangData(val value: String) {
    @SerialName("en")
    EN("en"),

    @SerialName("de")
    DE("de"),

    @SerialName("es")
    ES("es"),

    @SerialName("pt")
    PT("pt"),

    @SerialName("fr")
    FR("fr"),

    @SerialName("ja")
    JA("ja"),

    @SerialName("it")
    IT("it"),

    @SerialName("ko")
    KO("ko"),

    @SerialName("hi")
    HI("hi"),

    @SerialName("th")
    TH("th"),

    @SerialName("tr")
    TR("tr"),

    @SerialName("ar")
    AR("ar"),
}
