/*
 * Room entity for one logo item: a LogoTypeDb type, date and dateUpdate timestamps, and string
 * content.
 */
package org.cyridex.aiart.database.model.logo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = LogoItemDb.TABLE_NAME)
data class LogoItemDb(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = LogoItemDb.COLUMN_ID)
    val logoId: Long = 0,
    val logoType: LogoTypeDb,
    val date: Calendar,
    val dateUpdate: Calendar,
    val dataContent: String,
){
    companion object {
        const val TABLE_NAME: String = "LogoItemDb"

        const val COLUMN_ID: String = "logoId"
    }
}
