package org.cyridex.aiart.app.data.model

/**
 * The images of one generation, in the order the server sent them.
 */
data class GenerationContainer(
    val items: List<GenerationRawItem>,
)
