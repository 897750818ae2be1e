/*
 * Maps languages one-to-one between the app and API models. Both whens are exhaustive, so adding a
 * language means updating both.
 */
package org.cyridex.aiart.app.data.datasources.remote

import org.cyridex.aiart.api.model.LangData
import org.cyridex.aiart.app.data.model.Lang

internal fun Lang.toData(): LangData = when(this) {
    Lang.EN -> LangData.EN
    Lang.ES -> LangData.ES
    Lang.DE -> LangData.DE
}

internal fun LangData.toDomain(): Lang = when(this) {
    LangData.EN -> Lang.EN
    LangData.ES -> Lang.ES
    LangData.DE -> Lang.DE
}
