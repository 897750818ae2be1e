/*
 * Languages the user can pick; inserting or reordering constants shifts later ordinals and breaks
 * the LangUi index match.
 */
package org.cyridex.aiart.models

/**
 * Supported app languages. LangUi declares its constants in this same order, since the settings
 * dialog passes Lang.ordinal as an index into LangUi.values().
 */
enum class Lang {
    EN,
    DE,
    ES,
    PT,
    FR,
    JA,
    IT,
    KO,
    HI,
    TH,
    TR,
    AR,
}
