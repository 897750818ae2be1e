/*
 * Exposes dynamic prompt categories as a flow of lists for collectors.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper

interface IPromptsDataInteractor {

    val categories: Flow<List<DynamicPromptCategoryWrapper>>
}
