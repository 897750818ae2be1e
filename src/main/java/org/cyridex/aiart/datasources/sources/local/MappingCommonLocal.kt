/*
 * Converts language enums and per-language text between the database and domain models in both
 * directions, field by field and constant by constant.
 */
package org.cyridex.aiart.datasources.sources.local

import org.cyridex.aiart.database.model.LangDb
import org.cyridex.aiart.database.model.dynamic_style.TextLangDb
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.TextLang

fun LangDb.toDomain(): Lang {
    // The when is exhaustive over the enum with no else branch, so adding a LangDb constant fails
    // to compile until a case is added here.
    return when (this) {
        LangDb.EN -> Lang.EN
        LangDb.DE -> Lang.DE
        LangDb.ES -> Lang.ES
        LangDb.PT -> Lang.PT
        LangDb.FR -> Lang.FR
        LangDb.JA -> Lang.JA
        LangDb.IT -> Lang.IT
        LangDb.KO -> Lang.KO
        LangDb.HI -> Lang.HI
        LangDb.TH -> Lang.TH
        LangDb.TR -> Lang.TR
        LangDb.AR -> Lang.AR
    }
}

fun TextLangDb.toDomain(): TextLang {
    // Named arguments place each language string in its matching slot, so reordering constructor
    // parameters cannot swap languages.
    return TextLang(
        en = en,
        de = de,
        es = es,
        pt = pt,
        fr = fr,
        ja = ja,
        it = it,
        ko = ko,
        hi = hi,
        th = th,
        tr = tr,
        ar = ar,
    )
}

fun Lang.toData(): LangDb {
    return when (this) {
        Lang.EN -> LangDb.EN
        Lang.DE -> LangDb.DE
        Lang.ES -> LangDb.ES
        Lang.PT -> LangDb.PT
        Lang.FR -> LangDb.FR
        Lang.JA -> LangDb.JA
        Lang.IT -> LangDb.IT
        Lang.KO -> LangDb.KO
        Lang.HI -> LangDb.HI
        Lang.TH -> LangDb.TH
        Lang.TR -> LangDb.TR
        Lang.AR -> LangDb.AR
    }
}

fun TextLang.toDb(): TextLangDb {
    return TextLangDb(
        en = en,
        de = de,
        es = es,
        pt = pt,
        fr = fr,
        ja = ja,
        it = it,
        ko = ko,
        hi = hi,
        th = th,
        tr = tr,
        ar = ar,
    )
}
