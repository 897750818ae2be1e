/*
 * Maps the language enums in both directions by constant name. valueOf throws when the target enum
 * lacks that name.
 */
package org.cyridex.aiart.datasources.sources.remote

import org.cyridex.aiart.api.model.LangData
import org.cyridex.aiart.models.Lang

internal fun Lang.toData(): LangData {
    return LangData.valueOf(value = name)
}

internal fun LangData.toDomain(): Lang {
    return Lang.valueOf(value = name)
}
