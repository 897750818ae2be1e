/*
 * Defines a Room table of avatar examples keyed by a supplied string id. Each row points to its
 * category through the categoryId column, which is a plain column rather than a declared foreign
 * key. The nullable className allows a row with no class.
 */
package org.cyridex.aiart.database.model.avatars.examples

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AvatarExampleDb.TABLE_NAME)
data class AvatarExampleDb(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    @ColumnInfo(name = COLUMN_CATEGORY_ID)
    val categoryId: String,
    val styleId: String,
    val title: String,
    val previewPath: String,
    val isPortrait: Boolean,
    val className: ClassName?,
) {
    enum class ClassName {
        WOMAN,
        MAN,
        PERSON,
        CAT,
        DOG,
        ;

        companion object {
            /**
             * Compares entry names case-insensitively, so "Dog" returns DOG; a string that matches
             * no entry returns null.
             */
            fun from(name: String): ClassName? {
                return ClassName.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            }
        }
    }

    companion object {
        const val TABLE_NAME = "AvatarExampleDb"

        const val COLUMN_ID = "id"
        const val COLUMN_CATEGORY_ID = "categoryId"
    }
}
