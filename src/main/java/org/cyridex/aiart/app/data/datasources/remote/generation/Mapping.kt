/*
 * Converts a GenerationResponse into a GenerationContainer, turning each returned file, in order,
 * into a GenerationRawItem that keeps only its base64 data.
 */
package org.cyridex.aiart.app.data.datasources.remote.generation

import org.cyridex.aiart.api.response.File
import org.cyridex.aiart.api.response.GenerationResponse
import org.cyridex.aiart.app.data.model.GenerationContainer
import org.cyridex.aiart.app.data.model.GenerationRawItem

fun GenerationResponse.toDomain(): GenerationContainer {
    return GenerationContainer(
        items = files.map { it.toDomain() },
    )
}

private fun File.toDomain(): GenerationRawItem {
    return GenerationRawItem(
        data = base64,
    )
}
