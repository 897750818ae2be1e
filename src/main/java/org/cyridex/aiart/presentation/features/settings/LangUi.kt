/*
 * Lists twelve UI languages, each paired with textRes, a string key naming its label resource
 * rather than a numeric resource id.
 */
package org.cyridex.aiart.presentation.features.settings

enum class LangUi(
    val textRes: String,
) {
    EN("lang_locale_en"),
    DE("lang_locale_de"),
    ES("lang_locale_es"),
    PT("lang_locale_pt"),
    FR("lang_locale_fr"),
    JA("lang_locale_ja"),
    IT("lang_locale_it"),
    KO("lang_locale_ko"),
    HI("lang_locale_hi"),
    TH("lang_locale_th"),
    TR("lang_locale_tr"),
    AR("lang_locale_ar"),
}
