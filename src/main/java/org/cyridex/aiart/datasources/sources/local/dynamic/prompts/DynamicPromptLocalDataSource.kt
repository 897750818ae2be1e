/*
 * Reads and writes dynamic prompts in the local database through the dynamic prompts DAO, mapping
 * rows to DynamicPrompt objects. A row's optional prompt text and chance of a good result form a
 * DynamicPromptInfo only when both are present. Plain saves build rows without those two fields,
 * leaving them to the row's constructor defaults. savePromptInfo later writes a row that includes
 * both fields.
 */
package org.cyridex.aiart.datasources.sources.local.dynamic.prompts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.DynamicPromptDb
import org.cyridex.aiart.models.dynamic.DynamicPrompt
import org.cyridex.aiart.models.dynamic.DynamicPromptInfo
import org.cyridex.aiart.models.dynamic.StyleServerId

class DynamicPromptLocalDataSource(
  private val database: AiArtDatabase,
) : IDynamicPromptLocalDataSource {

  override suspend fun getPromptById(promptId: String): DynamicPrompt? {
    return database.dynamicPromptsDao().getPromptsById(promptId)?.toDomain()
  }

  /**
   * Returns null when no row has this id, and also when the row lacks either the prompt text or
   * the chance.
   */
  override suspend fun getPromptInfo(promptId: String): DynamicPromptInfo? {
    return database.dynamicPromptsDao().getPromptsById(promptId)?.toDynamicPromptInfoDomain()
  }

  override suspend fun getPrompts(): List<DynamicPrompt> {
    return database.dynamicPromptsDao().getAllPrompts()
      .map { it.toDomain() }
  }

  /**
   * Each emission of the DAO flow is mapped anew into a domain list.
   */
  override fun promptsFlow(): Flow<List<DynamicPrompt>> {
    return database.dynamicPromptsDao()
      .getPromptsFlow()
      .map { prompts -> prompts.map { it.toDomain() } }
  }

  /**
   * Rows are built with toDb, so they carry no prompt text or chance even if stored rows for these
   * ids had them.
   */
  override suspend fun savePrompts(prompts: List<DynamicPrompt>) {
    database.dynamicPromptsDao().savePrompts(prompts.map { it.toDb() })
  }

  override suspend fun savePrompt(prompt: DynamicPrompt) {
    database.dynamicPromptsDao().insertPrompt(prompt.toDb())
  }

  /**
   * Writes a complete row that includes the info, through updatePrompt rather than an insert.
   */
  override suspend fun savePromptInfo(prompt: DynamicPrompt, promptInfo: DynamicPromptInfo) {
    database.dynamicPromptsDao().updatePrompt(prompt.toDbWithInfo(promptInfo))
  }

  private fun DynamicPromptDb.toDomain(): DynamicPrompt {
    return DynamicPrompt(
      id = id,
      styleId = StyleServerId(styleServerId),
      previewPath = previewPath,
      info = toDynamicPromptInfoDomain()
    )
  }

  private fun DynamicPromptDb.toDynamicPromptInfoDomain(): DynamicPromptInfo? {
    // Copying the properties into locals lets the null check below smart-cast them to non-null.
    val prompt = prompt
    val chanceOfGoodResult = chanceOfGoodResult

    if (prompt == null || chanceOfGoodResult == null) {
      return null
    }

    return DynamicPromptInfo(
      prompt = prompt,
      chanceOfGoodResult = chanceOfGoodResult
    )
  }

  private fun DynamicPrompt.toDb(): DynamicPromptDb {
    return DynamicPromptDb(
      id = id,
      styleServerId = styleId.value,
      previewPath = previewPath,
    )
  }

  private fun DynamicPrompt.toDbWithInfo(dynamicPromptInfo: DynamicPromptInfo): DynamicPromptDb {
    return DynamicPromptDb(
      id = id,
      styleServerId = styleId.value,
      previewPath = previewPath,
      prompt = dynamicPromptInfo.prompt,
      chanceOfGoodResult = dynamicPromptInfo.chanceOfGoodResult
    )
  }
}
