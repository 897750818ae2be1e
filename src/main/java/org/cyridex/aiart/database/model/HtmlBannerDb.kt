/*
 * Room entity storing an HTML banner's type string and URL under a Long key.
 */
package org.cyridex.aiart.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * autoGenerate is off, so two rows left at the default id 0 share one primary key.
 */
@Entity(tableName = HtmlBannerDb.TABLE_NAME)
data class HtmlBannerDb(
  @PrimaryKey
  @ColumnInfo(name = "id")
  var id: Long = 0L,

  @ColumnInfo(name = "type")
  val type: String,

  @ColumnInfo(name = "url")
  val url: String,
) {
  companion object {
    const val TABLE_NAME = "HtmlBannerDb"
  }
}
