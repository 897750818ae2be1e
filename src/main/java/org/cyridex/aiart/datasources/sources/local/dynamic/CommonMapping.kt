/*
 * Turns server-sent multilingual text into domain text, using the English string wherever a
 * translation is null, so callers always get a string for every language.
 */
package org.cyridex.aiart.datasources.sources.local.dynamic

import org.cyridex.aiart.api.response.dynamic.CommonTextLang
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.TextLang

fun CommonTextLang.toDomain(): TextLang {
  return TextLang(
    en = en,
    de = de ?: en,
    es = es ?: en,
    pt = pt ?: en,
    fr = fr ?: en,
    ja = ja ?: en,
    it = it ?: en,
    ko = ko ?: en,
    hi = hi ?: en,
    th = th ?: en,
    tr = tr ?: en,
    ar = ar ?: en,
  )
}

/**
 * Picks one language's string with the same English fallback; for example, Lang.KO with ko null
 * returns en, which matches the ko field of the full conversion above.
 */
fun CommonTextLang.toDomain(lang: Lang): String {
  return when (lang) {
    Lang.EN -> en
    Lang.DE -> de ?: en
    Lang.ES -> es ?: en
    Lang.PT -> pt ?: en
    Lang.FR -> fr ?: en
    Lang.JA -> ja ?: en
    Lang.IT -> it ?: en
    Lang.KO -> ko ?: en
    Lang.HI -> hi ?: en
    Lang.TH -> th ?: en
    Lang.TR -> tr ?: en
    Lang.AR -> ar ?: en
  }
}
