/*
 * Maps a response title to the domain Title field by field, copying all twelve per-language
 * strings unchanged.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic

import org.cyridex.aiart.api.response.dynamic.CommonTitle
import org.cyridex.aiart.app.data.model.Title

fun CommonTitle.toDomain(): Title {
    return Title(
        de = de,
        en = en,
        es = es,
        fr = fr,
        it = it,
        ja = ja,
        ko = ko,
        nl = nl,
        pt = pt,
        ru = ru,
        sv = sv,
        zh = zh,
    )
}
