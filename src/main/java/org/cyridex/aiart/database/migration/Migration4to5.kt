package org.cyridex.aiart.database.migration

import q3.a_2

class Migration4to5 : a_2(4, 5) {

    override fun migrate(db: v3.a_2) {
        // The new skin column is nullable, so existing packs get NULL.
        db.A("ALTER TABLE `AvatarPackDb` ADD COLUMN `skin` TEXT")
        // The WHERE clause limits the update to rows that change; rows with a NULL className are
        // not touched.
        db.A(
            """
            UPDATE `AvatarPackDb`
            SET className = UPPER(className)
            WHERE className != UPPER(className)
            """.trimIndent()
        )
    }

}
