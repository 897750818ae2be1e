package org.cyridex.aiart.database.migration

import q3.a_2

class Migration41to42 : a_2(41, 42) {

    /**
     * NOT NULL with DEFAULT 0 lets existing packs receive 0.
     */
    override fun migrate(db: v3.a_2) = db.A(
        "ALTER TABLE `AvatarPackDb` ADD COLUMN `estimatedTime` INTEGER DEFAULT 0 NOT NULL"
    )
}
