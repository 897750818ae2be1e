package org.cyridex.aiart.database.migration

import q3.a_2

class Migration8to9 : a_2(8, 9) {

    /**
     * Existing packs get NULL for style.
     */
    override fun migrate(db: v3.a_2) = db.A(
        "ALTER TABLE `AvatarPackDb` ADD COLUMN `style` TEXT DEFAULT NULL"
    )

}
