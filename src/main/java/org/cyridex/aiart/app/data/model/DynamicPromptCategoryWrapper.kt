/*
 * Couples a category title with its path.
 */
package org.cyridex.aiart.app.data.model

/**
 * A prompt category and where it is listed; the category path serves as its id.
 */
data class DynamicPromptCategoryWrapper(
    val title: Title,
    val dynamicPath: DynamicPath,
) {
    /**
     * Two wrappers with the same path share one id, whatever their titles.
     */
    val categoryId: String
        get() = dynamicPath.path
}
