/*
 * Extension functions that convert prompt API responses into domain models.
 */
package org.cyridex.aiart.datasources.sources.remote.prompts

import java.io.IOException

import org.cyridex.aiart.api.response.content.ItemContentResponse
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicPromptInfoResponse
import org.cyridex.aiart.models.dynamic.DynamicPrompt
import org.cyridex.aiart.models.dynamic.DynamicPromptInfo
import org.cyridex.aiart.models.dynamic.StyleServerId

/**
 * Copies both fields by name; nothing here throws.
 */
fun DynamicPromptInfoResponse.toDomain(): DynamicPromptInfo {
    return DynamicPromptInfo(
        prompt = prompt,
        chanceOfGoodResult = chanceOfGoodResult
    )
}

/**
 * Maps a content item to a prompt; preview becomes previewPath.
 */
fun ItemContentResponse.toDynamicPromptDomain(): DynamicPrompt {
    // A missing uniqueId throws IOException, so in getDynamicPrompts one such item fails the whole
    // list. The id and preview pass through unchanged.
    return DynamicPrompt(
        id = id,
        styleId = StyleServerId(uniqueId ?: throw IOException("Prompt id not found")),
        previewPath = preview,
    )
}
