/*
 * Contract for the local store of dynamic prompts: single and bulk reads, an observable list,
 * single and bulk saves, and attaching prompt info to a prompt.
 */
package org.cyridex.aiart.datasources.sources.local.dynamic.prompts

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.dynamic.DynamicPrompt
import org.cyridex.aiart.models.dynamic.DynamicPromptInfo

interface IDynamicPromptLocalDataSource {

  suspend fun getPromptById(promptId: String): DynamicPrompt?

  suspend fun getPromptInfo(promptId: String): DynamicPromptInfo?

  suspend fun getPrompts(): List<DynamicPrompt>

  /**
   * Not a suspend function; it returns a Flow that callers collect to follow changes.
   */
  fun promptsFlow(): Flow<List<DynamicPrompt>>

  suspend fun savePrompts(prompts: List<DynamicPrompt>)

  suspend fun savePrompt(prompt: DynamicPrompt)

  suspend fun savePromptInfo(prompt: DynamicPrompt, promptInfo: DynamicPromptInfo)
}
