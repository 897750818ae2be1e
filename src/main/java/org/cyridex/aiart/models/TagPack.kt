/*
 * Holds one tag pack: an id, a preview path, and a title and prompt that are each stored in twelve
 * languages as a TextLang.
 */
package org.cyridex.aiart.models

data class TagPack(
    val id: String,
    val previewPath : String,
    val title: TextLang,
    val prompt: TextLang
) {
    /**
     * Maps each Lang to the TextLang field with the same code, with no fallback. Because the when
     * has no else branch, adding a Lang constant will not compile until a branch is added here.
     */
    fun getTitle(lang: Lang): String {
        return when (lang) {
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
    }

    /**
     * Mirrors getTitle but reads from prompt instead of title. Both when blocks must be extended
     * together.
     */
    fun getPromptByLang(lang: Lang): String {
        return when (lang) {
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
}
