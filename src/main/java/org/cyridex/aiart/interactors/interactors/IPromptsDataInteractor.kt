/*
 * Declares how prompt content is loaded from meta content. Callers start a load, then observe the
 * prompt list and a shared content-update status. Failed loads can be marked with a common error
 * or retried. Detailed prompt info is fetched separately by id and may be null.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.MetaContent

interface IPromptsDataInteractor {

    data class PromptData(
        val id: String,
        val previewPath: String,
        val titleStyle: String,
        val originalStyle: String,
        val isPrem: Boolean,
        val info: PromptInfoData?,
    )

    data class PromptInfoData(
        val id: String,
        val originalStyle: String,
        val prompt: String,
        val chance: String,
    )

    val prompts: Flow<List<PromptData>>
    val statusUpdatePrompts: StateFlow<IContentDataInteractor.ContentUpdateState>

    fun startLoadContent(metaContent: MetaContent)
    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)

    fun retryLoadContent()

    suspend fun getPromptWithInfo(promptId: String): PromptInfoData?

}
