/*
 * Holds one style with an id, a preview path, and a localized title and prompt, each of them a
 * TextLang.
 */
package org.cyridex.aiart.models

data class TagPackStyle(
    val id: String,
    val previewPath: String,
    val title: TextLang,
    val prompt: TextLang
) {
    /**
     * This when has no else branch, so it must cover every Lang value, and adding a Lang value
     * stops compilation until a branch is added here and below.
     */
    fun getTitle(lang: Lang) = when (lang) {
        Lang.EN -> title.en
        Lang.DE -> title.de
        Lang.ES -> title.es
        Lang.PT -> title.pt
        Lang.FR -> title.fr
        Lang.JA -> title.ja
        Lang.IT -> title.it
        Lang.KO -> title.ko
        Lang.HI -> title.hi
        Lang.TH -> title.th
        Lang.TR -> title.tr
        Lang.AR -> title.ar
    }

    /**
     * Picks the prompt field that matches the language, for example Lang.DE returns prompt.de.
     */
    fun getPromptByLang(lang: Lang) = when (lang) {
        Lang.EN -> prompt.en
        Lang.DE -> prompt.de
        Lang.ES -> prompt.es
        Lang.PT -> prompt.pt
        Lang.FR -> prompt.fr
        Lang.JA -> prompt.ja
        Lang.IT -> prompt.it
        Lang.KO -> prompt.ko
        Lang.HI -> prompt.hi
        Lang.TH -> prompt.th
        Lang.TR -> prompt.tr
        Lang.AR -> prompt.ar
    }
}
