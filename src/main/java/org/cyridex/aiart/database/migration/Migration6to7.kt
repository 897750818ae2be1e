package org.cyridex.aiart.database.migration

import q3.a_2

class Migration6to7 : a_2(6, 7) {

    /**
     * Existing packs get 0 for viewed because of the default.
     */
    override fun migrate(db: v3.a_2) = db.A(
        "ALTER TABLE `AvatarPackDb` ADD COLUMN `viewed` INTEGER DEFAULT 0 NOT NULL"
    )

}
