/*
 * Converts the app's Lang to the database's LangDb and back, mapping EN, ES and DE one-to-one in
 * both directions.
 */
package org.cyridex.aiart.app.data.datasources.local

import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.database.model.LangDb

fun Lang.toData(): LangDb {
    return when (this) {
        Lang.EN -> LangDb.EN
        Lang.ES -> LangDb.ES
        Lang.DE -> LangDb.DE
    }
}

fun LangDb.toDomain(): Lang {
    return when (this) {
        LangDb.EN -> Lang.EN
        LangDb.ES -> Lang.ES
        LangDb.DE -> Lang.DE
    }
}
