package org.cyridex.aiart.database.migration

import q3.a_2

/**
 * Clears the same three dynamic tables as the 5-to-6 migration.
 */
class Migration7to8 : a_2(7, 8) {

    override fun migrate(db: v3.a_2) {
        db.A("DELETE FROM `DynamicStyleDb`")
        db.A("DELETE FROM `DynamicPromptDb`")
        db.A("DELETE FROM `DynamicPromptCategoryDb`")
    }

}
