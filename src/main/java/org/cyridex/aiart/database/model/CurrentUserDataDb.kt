/*
 * Room entity holding the current user's profile in the CurrentUser table: a Long primary key plus
 * nullable display name, email, provider and avatar URI.
 */
package org.cyridex.aiart.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CurrentUserDataDb.TABLE_NAME)
data class CurrentUserDataDb(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @ColumnInfo(name = "display_name")
    var displayName: String? = null,

    @ColumnInfo(name = "email")
    var email: String? = null,


    @ColumnInfo(name = "provider")
    var provider: String? = null,

    @ColumnInfo(name = "avatar_uri")
    var avatarUri: String? = null
) {
    companion object {
        const val TABLE_NAME = "CurrentUser"
    }
}
