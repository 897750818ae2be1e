/*
 * Room entity holding prompts with a preview path, optional prompt text and a chance value.
 */
package org.cyridex.aiart.database.model

import androidx.room.Entity

/**
 * With this composite key, one id can appear once for each styleServerId.
 */
@Entity(tableName = DynamicPromptDb.TABLE_NAME, primaryKeys = ["id", "styleServerId"])
data class DynamicPromptDb(
  val id: String,
  val styleServerId: String,
  val previewPath: String,
  val prompt: String? = null,
  val chanceOfGoodResult: Int? = null,
) {
  companion object {
    const val TABLE_NAME = "DynamicPromptDb"
  }
}
