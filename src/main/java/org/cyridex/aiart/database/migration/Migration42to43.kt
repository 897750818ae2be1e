package org.cyridex.aiart.database.migration

import q3.a_2

class Migration42to43 : a_2(42, 43) {

    override fun migrate(db: v3.a_2) {
        // Rows are cleared first, so no old style is left with the 'CHAT' default.
        db.A("DELETE FROM `DynamicStyleDb`")
        db.A("ALTER TABLE `DynamicStyleDb` ADD COLUMN `generationType` TEXT NOT NULL DEFAULT 'CHAT'")
        // The logo table is new in this version, and its logoId values are generated
        // automatically.
        db.A(
            """
            CREATE TABLE IF NOT EXISTS `LogoItemDb` (
            `logoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `logoType` TEXT NOT NULL,
            `date` INTEGER NOT NULL,
            `dateUpdate` INTEGER NOT NULL,
            `dataContent` TEXT NOT NULL
            )
            """.trimIndent()
        )
    }

}
