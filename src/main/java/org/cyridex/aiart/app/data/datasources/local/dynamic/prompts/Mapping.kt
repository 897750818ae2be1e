/*
 * Converts API response objects for dynamic prompts into the app's domain models, turning a null
 * list in a response into an empty list.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.prompts

import org.cyridex.aiart.api.response.dynamic.prompts.DynamicCategoriesPromptsPathResponse
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicPromptResponse
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicPromptsPathResponse
import org.cyridex.aiart.app.data.datasources.local.dynamic.toDomain
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicPrompt
import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper

internal fun DynamicCategoriesPromptsPathResponse.toDomain(): List<DynamicPromptCategoryWrapper> {
    return categories
        ?.map {
            DynamicPromptCategoryWrapper(
                title = it.title.toDomain(),
                dynamicPath = DynamicPath(
                    path = it.path,
                    version = it.version,
                )
            )
        }
        ?: emptyList()
}

internal fun DynamicPromptsPathResponse.toDomain(): List<DynamicPath> {
    return prompts
        ?.map {
            DynamicPath(
                path = it.path,
                version = it.version,
            )
        }
        ?: emptyList()
}

/**
 * The response's preview field becomes previewPath, and sortIndex is set to 1 for every prompt
 * rather than read from the response.
 */
internal fun DynamicPromptResponse.toDomain() = DynamicPrompt(
    style = style,
    prompt = prompt,
    previewPath = preview,
    chanceOfGoodResult = chanceOfGoodResult,
    favourite = favourite,
    sortIndex = 1,
)
