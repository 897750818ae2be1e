package org.cyridex.aiart.database.migration

import q3.a_2

/**
 * Empties the dynamic style and prompt caches; the table structure stays the same.
 */
class Migration5to6 : a_2(5, 6) {

    override fun migrate(db: v3.a_2) {
        db.A("DELETE FROM `DynamicStyleDb`")
        db.A("DELETE FROM `DynamicPromptDb`")
        db.A("DELETE FROM `DynamicPromptCategoryDb`")
    }

}
